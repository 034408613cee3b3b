/*
 * Message object carrying a full table snapshot: player, card, pot and reserved-seat lists, game
 * id, dealer, a seat number, stake and rake values, waiting counters, tourneyGameStatus,
 * trnyLevelInfo, trnyStartedAt and two more card lists. It can be built in one step by either
 * 19-field constructor, the second of which also hands msgNumber to Message. It can also be built
 * empty and filled through setters. Every list field is a raw List kept by reference, so the
 * caller and this object share it. toString prints every field in declaration order after the name
 * and msgNumber.
 */
package messages;

import common.Message;

import java.util.List;

public class GameStatus
  extends Message
{
  private static final String MESSAGE_NAME = "GameStatus";
  /**
   * Raw List fields carry no element type; readers must cast, and any of them may be null until
   * set.
   */
  private List players;
  private List communityHand;
  private List pots;
  private long gameId;
  private int dealer;
  /**
   * Byte range is -128 to 127; setting (byte) 200 stores -56.
   */
  private byte seatNo;
  private int roundCount;
  private int currentStake;
  private int rake;
  private List reservedSeats;
  private int waitingStatus;
  private int waitingNo;
  /**
   * The three waiting counters are independent ints; no code here relates waitingNo to
   * waitingUsersCount.
   */
  private int waitingUsersCount;
  private int tourneyGameStatus;
  /**
   * Held by reference and printed through its own toString.
   */
  private TourneyLevelInfo trnyLevelInfo;
  /**
   * An int kept apart from rake; toString prints the two under |r- and |jR-.
   */
  private int jackpotRake;
  /**
   * A long value, zero when built by the no-argument constructor and never set.
   */
  private long trnyStartedAt;
  /**
   * Second card list, held separately from communityHand but printed under the same |cH- key.
   */
  private List communityHand2;
  private List rabbitCommunityCards;
  
  public GameStatus() {}
  
  /**
   * Takes nineteen positional arguments, with runs of adjacent int parameters (roundCount,
   * currentStake, rake, and waitingStatus, waitingNo, waitingUsersCount, tourneyGameStatus). A
   * swapped pair still compiles, so match the order exactly.
   */
  public GameStatus(List players, List communityHand, List pots, long gameId, int dealer, byte seatNo, int roundCount, int currentStake, int rake, List reservedSeats, int waitingStatus, int waitingNo, int waitingUsersCount, int tourneyGameStatus, TourneyLevelInfo trnyLevelInfo, int jackpotRake, long trnyStartedAt, List communityHand2, List rabbitCommunityCards)
  {
    this.players = players;
    this.communityHand = communityHand;
    this.pots = pots;
    this.gameId = gameId;
    this.dealer = dealer;
    this.seatNo = seatNo;
    this.roundCount = roundCount;
    this.currentStake = currentStake;
    this.rake = rake;
    this.reservedSeats = reservedSeats;
    this.waitingStatus = waitingStatus;
    this.waitingNo = waitingNo;
    this.waitingUsersCount = waitingUsersCount;
    this.tourneyGameStatus = tourneyGameStatus;
    this.trnyLevelInfo = trnyLevelInfo;
    this.jackpotRake = jackpotRake;
    this.trnyStartedAt = trnyStartedAt;
    this.communityHand2 = communityHand2;
    this.rabbitCommunityCards = rabbitCommunityCards;
  }
  
  /**
   * Identical to the previous constructor, except that msgNumber is first passed to Message.
   */
  public GameStatus(int msgNumber, List players, List communityHand, List pots, long gameId, int dealer, byte seatNo, int roundCount, int currentStake, int rake, List reservedSeats, int waitingStatus, int waitingNo, int waitingUsersCount, int tourneyGameStatus, TourneyLevelInfo trnyLevelInfo, int jackpotRake, long trnyStartedAt, List communityHand2, List rabbitCommunityCards)
  {
    super(msgNumber);
    this.players = players;
    this.communityHand = communityHand;
    this.pots = pots;
    this.gameId = gameId;
    this.dealer = dealer;
    this.seatNo = seatNo;
    this.roundCount = roundCount;
    this.currentStake = currentStake;
    this.rake = rake;
    this.reservedSeats = reservedSeats;
    this.waitingStatus = waitingStatus;
    this.waitingNo = waitingNo;
    this.waitingUsersCount = waitingUsersCount;
    this.tourneyGameStatus = tourneyGameStatus;
    this.trnyLevelInfo = trnyLevelInfo;
    this.jackpotRake = jackpotRake;
    this.trnyStartedAt = trnyStartedAt;
    this.communityHand2 = communityHand2;
    this.rabbitCommunityCards = rabbitCommunityCards;
  }
  
  /**
   * Final, so subclasses cannot change the reported name, which matches MESSAGE_NAME.
   */
  public final String _getMessageName()
  {
    return "GameStatus";
  }
  
  public List getPlayers()
  {
    return this.players;
  }
  
  /**
   * Stores the list itself, not a copy; later edits by the caller show through getPlayers.
   */
  public void setPlayers(List players)
  {
    this.players = players;
  }
  
  public List getCommunityHand()
  {
    return this.communityHand;
  }
  
  public void setCommunityHand(List communityHand)
  {
    this.communityHand = communityHand;
  }
  
  public List getPots()
  {
    return this.pots;
  }
  
  public void setPots(List pots)
  {
    this.pots = pots;
  }
  
  public long getGameId()
  {
    return this.gameId;
  }
  
  public void setGameId(long gameId)
  {
    this.gameId = gameId;
  }
  
  public int getDealer()
  {
    return this.dealer;
  }
  
  public void setDealer(int dealer)
  {
    this.dealer = dealer;
  }
  
  public byte getSeatNo()
  {
    return this.seatNo;
  }
  
  /**
   * Callers with an int must cast, and the cast keeps only the low eight bits.
   */
  public void setSeatNo(byte seatNo)
  {
    this.seatNo = seatNo;
  }
  
  public int getRoundCount()
  {
    return this.roundCount;
  }
  
  public void setRoundCount(int roundCount)
  {
    this.roundCount = roundCount;
  }
  
  public int getCurrentStake()
  {
    return this.currentStake;
  }
  
  public void setCurrentStake(int currentStake)
  {
    this.currentStake = currentStake;
  }
  
  public int getRake()
  {
    return this.rake;
  }
  
  public void setRake(int rake)
  {
    this.rake = rake;
  }
  
  public List getReservedSeats()
  {
    return this.reservedSeats;
  }
  
  public void setReservedSeats(List reservedSeats)
  {
    this.reservedSeats = reservedSeats;
  }
  
  public int getWaitingStatus()
  {
    return this.waitingStatus;
  }
  
  public void setWaitingStatus(int waitingStatus)
  {
    this.waitingStatus = waitingStatus;
  }
  
  public int getWaitingNo()
  {
    return this.waitingNo;
  }
  
  public void setWaitingNo(int waitingNo)
  {
    this.waitingNo = waitingNo;
  }
  
  public int getWaitingUsersCount()
  {
    return this.waitingUsersCount;
  }
  
  public void setWaitingUsersCount(int waitingUsersCount)
  {
    this.waitingUsersCount = waitingUsersCount;
  }
  
  public int getTourneyGameStatus()
  {
    return this.tourneyGameStatus;
  }
  
  public void setTourneyGameStatus(int tourneyGameStatus)
  {
    this.tourneyGameStatus = tourneyGameStatus;
  }
  
  public TourneyLevelInfo getTrnyLevelInfo()
  {
    return this.trnyLevelInfo;
  }
  
  public void setTrnyLevelInfo(TourneyLevelInfo trnyLevelInfo)
  {
    this.trnyLevelInfo = trnyLevelInfo;
  }
  
  public int getJackpotRake()
  {
    return this.jackpotRake;
  }
  
  public void setJackpotRake(int jackpotRake)
  {
    this.jackpotRake = jackpotRake;
  }
  
  public long getTrnyStartedAt()
  {
    return this.trnyStartedAt;
  }
  
  public void setTrnyStartedAt(long trnyStartedAt)
  {
    this.trnyStartedAt = trnyStartedAt;
  }
  
  public List getCommunityHand2()
  {
    return this.communityHand2;
  }
  
  public void setCommunityHand2(List communityHand2)
  {
    this.communityHand2 = communityHand2;
  }
  
  public List getRabbitCommunityCards()
  {
    return this.rabbitCommunityCards;
  }
  
  public void setRabbitCommunityCards(List rabbitCommunityCards)
  {
    this.rabbitCommunityCards = rabbitCommunityCards;
  }
  
  /**
   * Keys repeat: players and pots both use |p-, and communityHand and communityHand2 both use
   * |cH-, so only order separates them. Lists and trnyLevelInfo print via their own toString, or
   * as null. Example: gameId 42 and dealer 3 give ...|gI-42|d-3|sN-... in the output.
   */
  public String toString()
  {
    return "|MN-" + "GameStatus" + "|mN-" + this.msgNumber + "|p-" + this.players + "|cH-" + this.communityHand + "|p-" + this.pots + "|gI-" + this.gameId + "|d-" + this.dealer + "|sN-" + this.seatNo + "|rC-" + this.roundCount + "|cS-" + this.currentStake + "|r-" + this.rake + "|rS-" + this.reservedSeats + "|wS-" + this.waitingStatus + "|wN-" + this.waitingNo + "|wUC-" + this.waitingUsersCount + "|tGS-" + this.tourneyGameStatus + "|tLI-" + this.trnyLevelInfo + "|jR-" + this.jackpotRake + "|tSA-" + this.trnyStartedAt + "|cH-" + this.communityHand2 + "|rCC-" + this.rabbitCommunityCards;
  }
}
