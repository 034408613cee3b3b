/*
 * Turns the table-service messages into a sequence of primitive fields and rebuilds them from one.
 * The constructor registers each of the 77 message classes under one id in classes, then fills ids
 * as the reverse lookup from class to id. The two generic entry points, read(src, Message) and
 * write(dest, Message), get the id of the runtime class from getClassId, switch on it, cast, and
 * call the typed overload for that class. Each typed pair reads with getInt, getLong, getByte,
 * getBoolean, getString, getStringEx or getObject, and writes the same getters through put or
 * putObject. The two halves of a pair must therefore list the same fields in the same order and at
 * the same widths.
 */
package common.serializers;

import common.Message;
import common.PGMessageFactory;
import common.interfaces.IMessageInputStream;
import common.interfaces.IMessageOutputStream;

import java.io.IOException;
import java.util.Map;

/**
 * Maps wire ids (2 << 12) + n to the messages of this service and reads and writes each
 * class's fields in a fixed order: the message number first, then the fields as declared.
 * Generated from the message classes; keep read and write in step.
 */
public class TableServiceSerializer extends PGMessageFactory
{
  /**
   * Registers ids 8193 through 8269 with no gaps and no repeats. Both switch statements below use
   * exactly these numbers. Adding a message therefore takes a new put here, a new case in read and
   * in write, and a new typed read/write pair.
   */
  public TableServiceSerializer()
  {
    // The id given here must equal the case label for the same class in both switches. For
    // example, AddCommunityCards is 8193 here, and case 8193 casts to AddCommunityCards and calls
    // its typed overloads.
    this.classes.put(Integer.valueOf(8193), messages.AddCommunityCards.class);
    this.classes.put(Integer.valueOf(8194), messages.AddPlayer.class);
    this.classes.put(Integer.valueOf(8195), messages.AnonymousPlayerInfo.class);
    this.classes.put(Integer.valueOf(8196), messages.Ante.class);
    this.classes.put(Integer.valueOf(8197), messages.Blind.class);
    this.classes.put(Integer.valueOf(8198), messages.BroadcastShowRabbit.class);
    this.classes.put(Integer.valueOf(8199), messages.ChangePlayerState.class);
    this.classes.put(Integer.valueOf(8200), messages.CurrentPlayer.class);
    this.classes.put(Integer.valueOf(8201), messages.DealCards.class);
    this.classes.put(Integer.valueOf(8202), messages.DealHighCards.class);
    this.classes.put(Integer.valueOf(8203), messages.EndTheRound.class);
    this.classes.put(Integer.valueOf(8204), messages.GameStatus.class);
    this.classes.put(Integer.valueOf(8205), messages.HandStrength.class);
    this.classes.put(Integer.valueOf(8206), messages.HighlightWinCards.class);
    this.classes.put(Integer.valueOf(8207), messages.MuckCards.class);
    this.classes.put(Integer.valueOf(8208), messages.NewGame.class);
    this.classes.put(Integer.valueOf(8209), messages.PlayerBalance.class);
    this.classes.put(Integer.valueOf(8210), messages.PlayerBalances.class);
    this.classes.put(Integer.valueOf(8211), messages.PlayerDealCards.class);
    this.classes.put(Integer.valueOf(8212), messages.PlayerStates.class);
    this.classes.put(Integer.valueOf(8213), messages.PlayerStatus.class);
    this.classes.put(Integer.valueOf(8214), messages.PlayerStatuses.class);
    this.classes.put(Integer.valueOf(8215), messages.PlayersBountyInfo.class);
    this.classes.put(Integer.valueOf(8216), messages.PlayersBountyWonInfo.class);
    this.classes.put(Integer.valueOf(8217), messages.PotWinners.class);
    this.classes.put(Integer.valueOf(8218), messages.ProbabilityOfWinning.class);
    this.classes.put(Integer.valueOf(8219), messages.ProgressiveBountyAnimationInfo.class);
    this.classes.put(Integer.valueOf(8220), messages.RemovePlayer.class);
    this.classes.put(Integer.valueOf(8221), messages.RequestEndOfTheGame.class);
    this.classes.put(Integer.valueOf(8222), messages.SelectedOption.class);
    this.classes.put(Integer.valueOf(8223), messages.ShowCards.class);
    this.classes.put(Integer.valueOf(8224), messages.ShowPlayNow.class);
    this.classes.put(Integer.valueOf(8225), messages.ShowRabbit.class);
    this.classes.put(Integer.valueOf(8226), messages.ShowEmoji.class);
    this.classes.put(Integer.valueOf(8227), messages.ReqShowEmoji.class);
    this.classes.put(Integer.valueOf(8228), messages.ThrowAnimation.class);
    this.classes.put(Integer.valueOf(8229), messages.ReqThrowAnimation.class);
    this.classes.put(Integer.valueOf(8230), messages.ResThrowAnimation.class);
    this.classes.put(Integer.valueOf(8231), messages.SidePot.class);
    this.classes.put(Integer.valueOf(8232), messages.TimeOut.class);
    this.classes.put(Integer.valueOf(8233), messages.Winner.class);
    this.classes.put(Integer.valueOf(8234), messages.WinnerCards.class);
    this.classes.put(Integer.valueOf(8235), messages.RequestRealName.class);
    this.classes.put(Integer.valueOf(8236), messages.ResponseRealName.class);
    this.classes.put(Integer.valueOf(8237), messages.RequestAutoRebuyOn.class);
    this.classes.put(Integer.valueOf(8238), messages.RequestAutorebuyOff.class);
    this.classes.put(Integer.valueOf(8239), messages.ReqEnableRabbit.class);
    this.classes.put(Integer.valueOf(8240), messages.ReqEnablePlayerRunittwiceState.class);
    this.classes.put(Integer.valueOf(8241), messages.TourneyLevelInfo.class);
    this.classes.put(Integer.valueOf(8242), messages.GameTableStatus.class);
    this.classes.put(Integer.valueOf(8243), messages.RequestJoinTableAutoBuyin.class);
    this.classes.put(Integer.valueOf(8244), messages.RequestPlayerNoteId.class);
    this.classes.put(Integer.valueOf(8245), messages.ResponsePlayerNoteId.class);
    this.classes.put(Integer.valueOf(8246), messages.HUEvenGame.class);
    this.classes.put(Integer.valueOf(8247), messages.HUPairTableSelectStatus.class);
    this.classes.put(Integer.valueOf(8248), messages.ShowHUPairTable.class);
    this.classes.put(Integer.valueOf(8249), messages.RequestHUPairTable.class);
    this.classes.put(Integer.valueOf(8250), messages.JoinTable.class);
    this.classes.put(Integer.valueOf(8251), messages.JoinTableResponse.class);
    this.classes.put(Integer.valueOf(8252), messages.TakeSeat.class);
    this.classes.put(Integer.valueOf(8253), messages.TakeSeatResponse.class);
    this.classes.put(Integer.valueOf(8254), messages.BuyIn.class);
    this.classes.put(Integer.valueOf(8255), messages.BuyInResponse.class);
    this.classes.put(Integer.valueOf(8256), messages.BuyMoreChips.class);
    this.classes.put(Integer.valueOf(8257), messages.BuyMoreChipsResponse.class);
    this.classes.put(Integer.valueOf(8258), messages.LeaveTable.class);
    this.classes.put(Integer.valueOf(8259), messages.CloseTable.class);
    this.classes.put(Integer.valueOf(8260), messages.TurnOptions.class);
    this.classes.put(Integer.valueOf(8261), messages.SelectOption.class);
    this.classes.put(Integer.valueOf(8262), messages.PostBlindOffer.class);
    this.classes.put(Integer.valueOf(8263), messages.PostBlind.class);
    this.classes.put(Integer.valueOf(8264), messages.ShowCardsOffer.class);
    this.classes.put(Integer.valueOf(8265), messages.ShowCardsReply.class);
    this.classes.put(Integer.valueOf(8266), messages.SitOutRequest.class);
    this.classes.put(Integer.valueOf(8267), messages.AutoOptions.class);
    this.classes.put(Integer.valueOf(8268), messages.SelectAutoOption.class);
    // UseTimeBank holds the highest id. Any id registered past it needs matching case labels, or
    // its messages fall into the default branch and throw.
    this.classes.put(Integer.valueOf(8269), messages.UseTimeBank.class);

    // Builds ids as the inverse of classes, from Class to Integer, using whatever entries classes
    // holds at this point. Every class above is registered once, so each one maps back to exactly
    // one id. If a class were put under two ids, only one would survive, chosen by the map's
    // iteration order.
    for (Map.Entry<Integer, Class> e : this.classes.entrySet())
    {
      this.ids.put(e.getValue(), e.getKey());
    }
  }

  /**
   * Fills an instance the caller supplies. The typed overload is chosen by that instance's class,
   * not by anything in the stream. The stream must be positioned at the message number, because
   * every typed read starts with getInt for it.
   */
  public void read(IMessageInputStream src, Message in)
    throws IOException
  {
    // Dispatch follows the Java class of in. If registration and case labels ever disagree, the
    // cast in the taken case throws ClassCastException instead of reading the wrong layout.
    switch (getClassId(in.getClass()))
    {
    case 8193:
      read(src, (messages.AddCommunityCards) in);
      break;
    case 8194:
      read(src, (messages.AddPlayer) in);
      break;
    case 8195:
      read(src, (messages.AnonymousPlayerInfo) in);
      break;
    case 8196:
      read(src, (messages.Ante) in);
      break;
    case 8197:
      read(src, (messages.Blind) in);
      break;
    case 8198:
      read(src, (messages.BroadcastShowRabbit) in);
      break;
    case 8199:
      read(src, (messages.ChangePlayerState) in);
      break;
    case 8200:
      read(src, (messages.CurrentPlayer) in);
      break;
    case 8201:
      read(src, (messages.DealCards) in);
      break;
    case 8202:
      read(src, (messages.DealHighCards) in);
      break;
    case 8203:
      read(src, (messages.EndTheRound) in);
      break;
    case 8204:
      read(src, (messages.GameStatus) in);
      break;
    case 8205:
      read(src, (messages.HandStrength) in);
      break;
    case 8206:
      read(src, (messages.HighlightWinCards) in);
      break;
    case 8207:
      read(src, (messages.MuckCards) in);
      break;
    case 8208:
      read(src, (messages.NewGame) in);
      break;
    case 8209:
      read(src, (messages.PlayerBalance) in);
      break;
    case 8210:
      read(src, (messages.PlayerBalances) in);
      break;
    case 8211:
      read(src, (messages.PlayerDealCards) in);
      break;
    case 8212:
      read(src, (messages.PlayerStates) in);
      break;
    case 8213:
      read(src, (messages.PlayerStatus) in);
      break;
    case 8214:
      read(src, (messages.PlayerStatuses) in);
      break;
    case 8215:
      read(src, (messages.PlayersBountyInfo) in);
      break;
    case 8216:
      read(src, (messages.PlayersBountyWonInfo) in);
      break;
    case 8217:
      read(src, (messages.PotWinners) in);
      break;
    case 8218:
      read(src, (messages.ProbabilityOfWinning) in);
      break;
    case 8219:
      read(src, (messages.ProgressiveBountyAnimationInfo) in);
      break;
    case 8220:
      read(src, (messages.RemovePlayer) in);
      break;
    case 8221:
      read(src, (messages.RequestEndOfTheGame) in);
      break;
    case 8222:
      read(src, (messages.SelectedOption) in);
      break;
    case 8223:
      read(src, (messages.ShowCards) in);
      break;
    case 8224:
      read(src, (messages.ShowPlayNow) in);
      break;
    case 8225:
      read(src, (messages.ShowRabbit) in);
      break;
    case 8226:
      read(src, (messages.ShowEmoji) in);
      break;
    case 8227:
      read(src, (messages.ReqShowEmoji) in);
      break;
    case 8228:
      read(src, (messages.ThrowAnimation) in);
      break;
    case 8229:
      read(src, (messages.ReqThrowAnimation) in);
      break;
    case 8230:
      read(src, (messages.ResThrowAnimation) in);
      break;
    case 8231:
      read(src, (messages.SidePot) in);
      break;
    case 8232:
      read(src, (messages.TimeOut) in);
      break;
    case 8233:
      read(src, (messages.Winner) in);
      break;
    case 8234:
      read(src, (messages.WinnerCards) in);
      break;
    case 8235:
      read(src, (messages.RequestRealName) in);
      break;
    case 8236:
      read(src, (messages.ResponseRealName) in);
      break;
    case 8237:
      read(src, (messages.RequestAutoRebuyOn) in);
      break;
    case 8238:
      read(src, (messages.RequestAutorebuyOff) in);
      break;
    case 8239:
      read(src, (messages.ReqEnableRabbit) in);
      break;
    case 8240:
      read(src, (messages.ReqEnablePlayerRunittwiceState) in);
      break;
    case 8241:
      read(src, (messages.TourneyLevelInfo) in);
      break;
    case 8242:
      read(src, (messages.GameTableStatus) in);
      break;
    case 8243:
      read(src, (messages.RequestJoinTableAutoBuyin) in);
      break;
    case 8244:
      read(src, (messages.RequestPlayerNoteId) in);
      break;
    case 8245:
      read(src, (messages.ResponsePlayerNoteId) in);
      break;
    case 8246:
      read(src, (messages.HUEvenGame) in);
      break;
    case 8247:
      read(src, (messages.HUPairTableSelectStatus) in);
      break;
    case 8248:
      read(src, (messages.ShowHUPairTable) in);
      break;
    case 8249:
      read(src, (messages.RequestHUPairTable) in);
      break;
    case 8250:
      read(src, (messages.JoinTable) in);
      break;
    case 8251:
      read(src, (messages.JoinTableResponse) in);
      break;
    case 8252:
      read(src, (messages.TakeSeat) in);
      break;
    case 8253:
      read(src, (messages.TakeSeatResponse) in);
      break;
    case 8254:
      read(src, (messages.BuyIn) in);
      break;
    case 8255:
      read(src, (messages.BuyInResponse) in);
      break;
    case 8256:
      read(src, (messages.BuyMoreChips) in);
      break;
    case 8257:
      read(src, (messages.BuyMoreChipsResponse) in);
      break;
    case 8258:
      read(src, (messages.LeaveTable) in);
      break;
    case 8259:
      read(src, (messages.CloseTable) in);
      break;
    case 8260:
      read(src, (messages.TurnOptions) in);
      break;
    case 8261:
      read(src, (messages.SelectOption) in);
      break;
    case 8262:
      read(src, (messages.PostBlindOffer) in);
      break;
    case 8263:
      read(src, (messages.PostBlind) in);
      break;
    case 8264:
      read(src, (messages.ShowCardsOffer) in);
      break;
    case 8265:
      read(src, (messages.ShowCardsReply) in);
      break;
    case 8266:
      read(src, (messages.SitOutRequest) in);
      break;
    case 8267:
      read(src, (messages.AutoOptions) in);
      break;
    case 8268:
      read(src, (messages.SelectAutoOption) in);
      break;
    case 8269:
      read(src, (messages.UseTimeBank) in);
      break;
    // Taken when getClassId yields any id outside 8193–8269. A message of another service handed
    // to this factory fails with an IOException naming its class, before anything is read from
    // src.
    default:
      throw new IOException("Not a message of this service: " + in.getClass().getName());
    }
  }

  /**
   * Mirror of read: the same ids, the same casts, and typed overloads that emit fields in the
   * order the matching read consumes them. For a message that reaches default, nothing is written
   * to dest.
   */
  public void write(IMessageOutputStream dest, Message in)
    throws IOException
  {
    // Repeats the read switch case for case. Editing one without the other leaves a class that can
    // be written but not read back, or the reverse.
    switch (getClassId(in.getClass()))
    {
    case 8193:
      write(dest, (messages.AddCommunityCards) in);
      break;
    case 8194:
      write(dest, (messages.AddPlayer) in);
      break;
    case 8195:
      write(dest, (messages.AnonymousPlayerInfo) in);
      break;
    case 8196:
      write(dest, (messages.Ante) in);
      break;
    case 8197:
      write(dest, (messages.Blind) in);
      break;
    case 8198:
      write(dest, (messages.BroadcastShowRabbit) in);
      break;
    case 8199:
      write(dest, (messages.ChangePlayerState) in);
      break;
    case 8200:
      write(dest, (messages.CurrentPlayer) in);
      break;
    case 8201:
      write(dest, (messages.DealCards) in);
      break;
    case 8202:
      write(dest, (messages.DealHighCards) in);
      break;
    case 8203:
      write(dest, (messages.EndTheRound) in);
      break;
    case 8204:
      write(dest, (messages.GameStatus) in);
      break;
    case 8205:
      write(dest, (messages.HandStrength) in);
      break;
    case 8206:
      write(dest, (messages.HighlightWinCards) in);
      break;
    case 8207:
      write(dest, (messages.MuckCards) in);
      break;
    case 8208:
      write(dest, (messages.NewGame) in);
      break;
    case 8209:
      write(dest, (messages.PlayerBalance) in);
      break;
    case 8210:
      write(dest, (messages.PlayerBalances) in);
      break;
    case 8211:
      write(dest, (messages.PlayerDealCards) in);
      break;
    case 8212:
      write(dest, (messages.PlayerStates) in);
      break;
    case 8213:
      write(dest, (messages.PlayerStatus) in);
      break;
    case 8214:
      write(dest, (messages.PlayerStatuses) in);
      break;
    case 8215:
      write(dest, (messages.PlayersBountyInfo) in);
      break;
    case 8216:
      write(dest, (messages.PlayersBountyWonInfo) in);
      break;
    case 8217:
      write(dest, (messages.PotWinners) in);
      break;
    case 8218:
      write(dest, (messages.ProbabilityOfWinning) in);
      break;
    case 8219:
      write(dest, (messages.ProgressiveBountyAnimationInfo) in);
      break;
    case 8220:
      write(dest, (messages.RemovePlayer) in);
      break;
    case 8221:
      write(dest, (messages.RequestEndOfTheGame) in);
      break;
    case 8222:
      write(dest, (messages.SelectedOption) in);
      break;
    case 8223:
      write(dest, (messages.ShowCards) in);
      break;
    case 8224:
      write(dest, (messages.ShowPlayNow) in);
      break;
    case 8225:
      write(dest, (messages.ShowRabbit) in);
      break;
    case 8226:
      write(dest, (messages.ShowEmoji) in);
      break;
    case 8227:
      write(dest, (messages.ReqShowEmoji) in);
      break;
    case 8228:
      write(dest, (messages.ThrowAnimation) in);
      break;
    case 8229:
      write(dest, (messages.ReqThrowAnimation) in);
      break;
    case 8230:
      write(dest, (messages.ResThrowAnimation) in);
      break;
    case 8231:
      write(dest, (messages.SidePot) in);
      break;
    case 8232:
      write(dest, (messages.TimeOut) in);
      break;
    case 8233:
      write(dest, (messages.Winner) in);
      break;
    case 8234:
      write(dest, (messages.WinnerCards) in);
      break;
    case 8235:
      write(dest, (messages.RequestRealName) in);
      break;
    case 8236:
      write(dest, (messages.ResponseRealName) in);
      break;
    case 8237:
      write(dest, (messages.RequestAutoRebuyOn) in);
      break;
    case 8238:
      write(dest, (messages.RequestAutorebuyOff) in);
      break;
    case 8239:
      write(dest, (messages.ReqEnableRabbit) in);
      break;
    case 8240:
      write(dest, (messages.ReqEnablePlayerRunittwiceState) in);
      break;
    case 8241:
      write(dest, (messages.TourneyLevelInfo) in);
      break;
    case 8242:
      write(dest, (messages.GameTableStatus) in);
      break;
    case 8243:
      write(dest, (messages.RequestJoinTableAutoBuyin) in);
      break;
    case 8244:
      write(dest, (messages.RequestPlayerNoteId) in);
      break;
    case 8245:
      write(dest, (messages.ResponsePlayerNoteId) in);
      break;
    case 8246:
      write(dest, (messages.HUEvenGame) in);
      break;
    case 8247:
      write(dest, (messages.HUPairTableSelectStatus) in);
      break;
    case 8248:
      write(dest, (messages.ShowHUPairTable) in);
      break;
    case 8249:
      write(dest, (messages.RequestHUPairTable) in);
      break;
    case 8250:
      write(dest, (messages.JoinTable) in);
      break;
    case 8251:
      write(dest, (messages.JoinTableResponse) in);
      break;
    case 8252:
      write(dest, (messages.TakeSeat) in);
      break;
    case 8253:
      write(dest, (messages.TakeSeatResponse) in);
      break;
    case 8254:
      write(dest, (messages.BuyIn) in);
      break;
    case 8255:
      write(dest, (messages.BuyInResponse) in);
      break;
    case 8256:
      write(dest, (messages.BuyMoreChips) in);
      break;
    case 8257:
      write(dest, (messages.BuyMoreChipsResponse) in);
      break;
    case 8258:
      write(dest, (messages.LeaveTable) in);
      break;
    case 8259:
      write(dest, (messages.CloseTable) in);
      break;
    case 8260:
      write(dest, (messages.TurnOptions) in);
      break;
    case 8261:
      write(dest, (messages.SelectOption) in);
      break;
    case 8262:
      write(dest, (messages.PostBlindOffer) in);
      break;
    case 8263:
      write(dest, (messages.PostBlind) in);
      break;
    case 8264:
      write(dest, (messages.ShowCardsOffer) in);
      break;
    case 8265:
      write(dest, (messages.ShowCardsReply) in);
      break;
    case 8266:
      write(dest, (messages.SitOutRequest) in);
      break;
    case 8267:
      write(dest, (messages.AutoOptions) in);
      break;
    case 8268:
      write(dest, (messages.SelectAutoOption) in);
      break;
    case 8269:
      write(dest, (messages.UseTimeBank) in);
      break;
    // Same failure as in read, so the caller gets an IOException rather than a silently skipped
    // message.
    default:
      throw new IOException("Not a message of this service: " + in.getClass().getName());
    }
  }

  /**
   * Layout: message number, card type read with getByte, card number as an int, then the cards as
   * one object. Example: msgNumber 5, cardType 1, cardNo 3 and a card list go out as 5, 1, 3 and
   * then the list, and getInt, getByte, getInt and getObject take them back in that order.
   */
  public void read(IMessageInputStream in, messages.AddCommunityCards o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setCardType(in.getByte());
    o.setCardNo(in.getInt());
    // The raw List cast only checks that getObject returned a List, and lets null through. Element
    // types are not checked here, so a wrong element type surfaces only where the cards are used.
    o.setCards((java.util.List) in.getObject());
  }

  /**
   * Each getter's value reaches put as its declared type, so the width of cardType on the wire
   * follows the getter's return type. It must stay the byte-wide form that read takes with
   * getByte, or every later field shifts.
   */
  public void write(IMessageOutputStream out, messages.AddCommunityCards o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getCardType());
    out.put(o.getCardNo());
    out.putObject(o.getCards());
  }

  /**
   * Reads 17 fields: 11 strings, three ints, one long and two booleans, interleaved as below.
   * Several strings follow one another, so swapping two of these lines would not fail at runtime;
   * the values would simply land in each other's fields.
   */
  public void read(IMessageInputStream in, messages.AddPlayer o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPlayerId(in.getString());
    o.setSeatingPosition(in.getInt());
    o.setBalance(in.getLong());
    o.setCountry(in.getString());
    o.setImageUrl(in.getString());
    o.setSex(in.getString());
    o.setCity(in.getString());
    o.setIsSeatedPlayer(in.getBoolean());
    o.setIsCustomAvatar(in.getBoolean());
    o.setBrandId(in.getString());
    o.setAvatarImageName(in.getString());
    o.setAvatarImagePath(in.getString());
    o.setPlayerAccountId(in.getInt());
    o.setPlayerFullName(in.getString());
    o.setPlayerRealName(in.getString());
    o.setPlayerNoteId(in.getString());
  }

  /**
   * The seat here is seatingPosition as an int, unlike the byte-wide seatNo of most messages in
   * this service. The order must match read field for field, ending with the full name, the real
   * name and the note id.
   */
  public void write(IMessageOutputStream out, messages.AddPlayer o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPlayerId());
    out.put(o.getSeatingPosition());
    out.put(o.getBalance());
    out.put(o.getCountry());
    out.put(o.getImageUrl());
    out.put(o.getSex());
    out.put(o.getCity());
    out.put(o.getIsSeatedPlayer());
    out.put(o.getIsCustomAvatar());
    out.put(o.getBrandId());
    out.put(o.getAvatarImageName());
    out.put(o.getAvatarImagePath());
    out.put(o.getPlayerAccountId());
    out.put(o.getPlayerFullName());
    out.put(o.getPlayerRealName());
    out.put(o.getPlayerNoteId());
  }

  /**
   * The seat number travels as an int here, while Ante, Blind and most later messages read seatNo
   * with getByte. Each message keeps its own width.
   */
  public void read(IMessageInputStream in, messages.AnonymousPlayerInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getInt());
    o.setScreenName(in.getString());
  }

  /**
   * Writes the three fields in read order. screenName goes through the same put as every other
   * string in this class.
   */
  public void write(IMessageOutputStream out, messages.AnonymousPlayerInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
    out.put(o.getScreenName());
  }

  /**
   * Field order is accepted, seatNo, amount. Blind starts with the same fields but inserts
   * blindType before the amount, so the two layouts are not interchangeable.
   */
  public void read(IMessageInputStream in, messages.Ante o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAccepted(in.getBoolean());
    o.setSeatNo(in.getByte());
    o.setAmount(in.getLong());
  }

  /**
   * Emits accepted, the byte-wide seat and the long amount in the order read expects.
   */
  public void write(IMessageOutputStream out, messages.Ante o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAccepted());
    out.put(o.getSeatNo());
    out.put(o.getAmount());
  }

  /**
   * Seven fields. After the seat come blindType as an int and three longs: amount, deadAmt and
   * deadAnteAmount. All three longs are read alike, so only matching this method to write keeps
   * them in place.
   */
  public void read(IMessageInputStream in, messages.Blind o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAccepted(in.getBoolean());
    o.setSeatNo(in.getByte());
    o.setBlindType(in.getInt());
    o.setAmount(in.getLong());
    o.setDeadAmt(in.getLong());
    o.setDeadAnteAmount(in.getLong());
  }

  /**
   * deadAmt must stay before deadAnteAmount. Reversing them would still decode without error but
   * swap the two values.
   */
  public void write(IMessageOutputStream out, messages.Blind o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAccepted());
    out.put(o.getSeatNo());
    out.put(o.getBlindType());
    out.put(o.getAmount());
    out.put(o.getDeadAmt());
    out.put(o.getDeadAnteAmount());
  }

  /**
   * A byte-wide seat, then the game id as a long. ShowRabbit carries an int rabbitValue before the
   * game id instead of a seat.
   */
  public void read(IMessageInputStream in, messages.BroadcastShowRabbit o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getByte());
    o.setGameId(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.BroadcastShowRabbit o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
    out.put(o.getGameId());
  }

  /**
   * The state is a full int while the seat is byte-wide. PlayerStatus also reads its state with
   * getInt.
   */
  public void read(IMessageInputStream in, messages.ChangePlayerState o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getByte());
    o.setState(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.ChangePlayerState o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
    out.put(o.getState());
  }

  /**
   * One of the two-field layouts: the message number, then the byte-wide seat.
   */
  public void read(IMessageInputStream in, messages.CurrentPlayer o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getByte());
  }

  public void write(IMessageOutputStream out, messages.CurrentPlayer o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
  }

  /**
   * The whole deal travels as one object from getObject, cast to a raw List. DealHighCards uses an
   * identical layout, so the two differ only in the class and id they are registered under.
   */
  public void read(IMessageInputStream in, messages.DealCards o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPlayerDealCards((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.DealCards o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getPlayerDealCards());
  }

  /**
   * Same two steps as DealCards. A change to one layout does not carry over to the other.
   */
  public void read(IMessageInputStream in, messages.DealHighCards o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPlayerDealCards((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.DealHighCards o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getPlayerDealCards());
  }

  /**
   * Mixes widths. roundCount, rake, jackpotRake and uncalledBetPlrSeatNo are ints;
   * currentPotAmount and uncalledBetAmount are longs; the side pots sit between them as one
   * object. Amounts are read as longs but rake values with getInt, so a rake outside the int range
   * cannot be read back through this layout.
   */
  public void read(IMessageInputStream in, messages.EndTheRound o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setRoundCount(in.getInt());
    o.setCurrentPotAmount(in.getLong());
    o.setSidePots((java.util.List) in.getObject());
    o.setRake(in.getInt());
    o.setJackpotRake(in.getInt());
    o.setUncalledBetAmount(in.getLong());
    o.setUncalledBetPlrSeatNo(in.getInt());
  }

  /**
   * sidePots goes through putObject between the long pot amount and the int rake. getObject must
   * consume exactly what putObject wrote for the reader to resume at the rake.
   */
  public void write(IMessageOutputStream out, messages.EndTheRound o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getRoundCount());
    out.put(o.getCurrentPotAmount());
    out.putObject(o.getSidePots());
    out.put(o.getRake());
    out.put(o.getJackpotRake());
    out.put(o.getUncalledBetAmount());
    out.put(o.getUncalledBetPlrSeatNo());
  }

  /**
   * Reads 20 fields, seven of them whole objects, the second-largest layout here after
   * PlayerStatus. The dealer is an int while the seat read right after it is a byte.
   */
  public void read(IMessageInputStream in, messages.GameStatus o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPlayers((java.util.List) in.getObject());
    o.setCommunityHand((java.util.List) in.getObject());
    o.setPots((java.util.List) in.getObject());
    o.setGameId(in.getLong());
    o.setDealer(in.getInt());
    o.setSeatNo(in.getByte());
    o.setRoundCount(in.getInt());
    o.setCurrentStake(in.getInt());
    o.setRake(in.getInt());
    o.setReservedSeats((java.util.List) in.getObject());
    o.setWaitingStatus(in.getInt());
    o.setWaitingNo(in.getInt());
    o.setWaitingUsersCount(in.getInt());
    o.setTourneyGameStatus(in.getInt());
    // Cast to TourneyLevelInfo, the class registered at 8241, so a tourney level can arrive inside
    // GameStatus as well as on its own. A null passes the cast unchanged; any other class throws
    // ClassCastException.
    o.setTrnyLevelInfo((messages.TourneyLevelInfo) in.getObject());
    o.setJackpotRake(in.getInt());
    o.setTrnyStartedAt(in.getLong());
    o.setCommunityHand2((java.util.List) in.getObject());
    o.setRabbitCommunityCards((java.util.List) in.getObject());
  }

  /**
   * communityHand2 and rabbitCommunityCards are written last, after trnyStartedAt, and the reader
   * takes them in the same tail position.
   */
  public void write(IMessageOutputStream out, messages.GameStatus o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getPlayers());
    out.putObject(o.getCommunityHand());
    out.putObject(o.getPots());
    out.put(o.getGameId());
    out.put(o.getDealer());
    out.put(o.getSeatNo());
    out.put(o.getRoundCount());
    out.put(o.getCurrentStake());
    out.put(o.getRake());
    out.putObject(o.getReservedSeats());
    out.put(o.getWaitingStatus());
    out.put(o.getWaitingNo());
    out.put(o.getWaitingUsersCount());
    out.put(o.getTourneyGameStatus());
    out.putObject(o.getTrnyLevelInfo());
    out.put(o.getJackpotRake());
    out.put(o.getTrnyStartedAt());
    out.putObject(o.getCommunityHand2());
    out.putObject(o.getRabbitCommunityCards());
  }

  /**
   * The description is read with getStringEx while write hands it to put like the other strings.
   * Whatever format getStringEx expects is what that put must produce for this field.
   */
  public void read(IMessageInputStream in, messages.HandStrength o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setHandDescription(in.getStringEx());
    o.setIsHigh(in.getBoolean());
    o.setBoardType(in.getInt());
  }

  /**
   * isHigh sits between the description and the int boardType, in the same place as in read.
   */
  public void write(IMessageOutputStream out, messages.HandStrength o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getHandDescription());
    out.put(o.getIsHigh());
    out.put(o.getBoardType());
  }

  /**
   * winnersCards is the only payload. Its element types are left to whatever getObject rebuilds.
   */
  public void read(IMessageInputStream in, messages.HighlightWinCards o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setWinnersCards((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.HighlightWinCards o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getWinnersCards());
  }

  /**
   * Same two-field layout as CurrentPlayer: the message number, then the byte-wide seat.
   */
  public void read(IMessageInputStream in, messages.MuckCards o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getByte());
  }

  public void write(IMessageOutputStream out, messages.MuckCards o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
  }

  /**
   * The game id as a long comes before the byte seat, the reverse of BroadcastShowRabbit's
   * seat-then-id order. The order matters per class because getLong and getByte read different
   * widths.
   */
  public void read(IMessageInputStream in, messages.NewGame o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
    o.setSeatNo(in.getByte());
  }

  public void write(IMessageOutputStream out, messages.NewGame o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
    out.put(o.getSeatNo());
  }

  /**
   * A byte-wide seat, then the long balance. PlayerBalances sends many balances at once as a
   * single Map object instead of repeating this layout.
   */
  public void read(IMessageInputStream in, messages.PlayerBalance o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getByte());
    o.setBalance(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.PlayerBalance o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
    out.put(o.getBalance());
  }

  /**
   * The Map cast is raw, so key and value types are not checked. A map with unexpected types
   * passes here and fails only at use.
   */
  public void read(IMessageInputStream in, messages.PlayerBalances o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setBalances((java.util.Map) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PlayerBalances o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getBalances());
  }

  /**
   * The seat is seatingPosition as an int, followed by the cards as one object. This is one of the
   * messages that carries the seat as an int rather than a byte.
   */
  public void read(IMessageInputStream in, messages.PlayerDealCards o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatingPosition(in.getInt());
    o.setCards((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PlayerDealCards o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatingPosition());
    out.putObject(o.getCards());
  }

  /**
   * One Map object holds every state. Unlike ChangePlayerState, there is no per-seat layout here.
   */
  public void read(IMessageInputStream in, messages.PlayerStates o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setStates((java.util.Map) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PlayerStates o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getStates());
  }

  /**
   * The widest layout in this service, 25 fields: 12 strings, four ints, two longs, two objects,
   * three booleans and two values read with getByte. It ends with the same account id, full name,
   * real name and note id as AddPlayer, in the same order.
   */
  public void read(IMessageInputStream in, messages.PlayerStatus o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPlayerId(in.getString());
    o.setSeatingPosition(in.getInt());
    o.setCountry(in.getString());
    o.setImageURL(in.getString());
    o.setBet(in.getLong());
    o.setBalance(in.getLong());
    o.setState(in.getInt());
    o.setCards((java.util.List) in.getObject());
    o.setSex(in.getString());
    o.setCity(in.getString());
    o.setBetVector((java.util.List) in.getObject());
    o.setIsSeatedPlayer(in.getBoolean());
    o.setChatIndicator(in.getBoolean());
    o.setIsCustomAvatar(in.getBoolean());
    o.setAvatarImage(in.getString());
    o.setPointCardStatus(in.getByte());
    o.setBrandId(in.getString());
    o.setAvatarImageName(in.getString());
    o.setAvatarImagePath(in.getString());
    o.setForceSitOutReasonId(in.getByte());
    o.setPlayerAccountId(in.getInt());
    o.setPlayerFullName(in.getString());
    o.setPlayerRealName(in.getString());
    o.setPlayerNoteId(in.getString());
  }

  /**
   * pointCardStatus and forceSitOutReasonId are the byte-wide fields. Their getters must return
   * the type whose put matches getByte, or every field after them shifts.
   */
  public void write(IMessageOutputStream out, messages.PlayerStatus o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPlayerId());
    out.put(o.getSeatingPosition());
    out.put(o.getCountry());
    out.put(o.getImageURL());
    out.put(o.getBet());
    out.put(o.getBalance());
    out.put(o.getState());
    out.putObject(o.getCards());
    out.put(o.getSex());
    out.put(o.getCity());
    out.putObject(o.getBetVector());
    out.put(o.getIsSeatedPlayer());
    out.put(o.getChatIndicator());
    out.put(o.getIsCustomAvatar());
    out.put(o.getAvatarImage());
    out.put(o.getPointCardStatus());
    out.put(o.getBrandId());
    out.put(o.getAvatarImageName());
    out.put(o.getAvatarImagePath());
    out.put(o.getForceSitOutReasonId());
    out.put(o.getPlayerAccountId());
    out.put(o.getPlayerFullName());
    out.put(o.getPlayerRealName());
    out.put(o.getPlayerNoteId());
  }

  /**
   * A list of statuses in one object. Whether its elements are PlayerStatus instances is not
   * checked here.
   */
  public void read(IMessageInputStream in, messages.PlayerStatuses o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPlayerStatuses((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PlayerStatuses o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getPlayerStatuses());
  }

  /**
   * The only payload is the map that ProgressiveBountyAnimationInfo also carries first, under the
   * same setter name.
   */
  public void read(IMessageInputStream in, messages.PlayersBountyInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAllPlayersBountyOnHeadValues((java.util.Map) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PlayersBountyInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getAllPlayersBountyOnHeadValues());
  }

  /**
   * One map, stored through setBoountyAmountWon exactly as that setter is named.
   */
  public void read(IMessageInputStream in, messages.PlayersBountyWonInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setBoountyAmountWon((java.util.Map) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PlayersBountyWonInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getBoountyAmountWon());
  }

  /**
   * The pot number is an int, as potNo is in SidePot, and it comes before the winners list.
   */
  public void read(IMessageInputStream in, messages.PotWinners o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPotNumber(in.getInt());
    o.setWinners((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PotWinners o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPotNumber());
    out.putObject(o.getWinners());
  }

  /**
   * playerWinPercent is a raw Map. The type of the percentages is decided by getObject, not here.
   */
  public void read(IMessageInputStream in, messages.ProbabilityOfWinning o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPlayerWinPercent((java.util.Map) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ProbabilityOfWinning o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getPlayerWinPercent());
  }

  /**
   * Two maps and then a list, read by three getObject calls in a row. Their order is the only
   * thing that tells them apart, so it must match write exactly.
   */
  public void read(IMessageInputStream in, messages.ProgressiveBountyAnimationInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAllPlayersBountyOnHeadValues((java.util.Map) in.getObject());
    o.setWinnersBountyValues((java.util.Map) in.getObject());
    o.setKoPlayersScrNames((java.util.List) in.getObject());
  }

  /**
   * Writes the two maps and the list through putObject in the order read takes them back.
   */
  public void write(IMessageOutputStream out, messages.ProgressiveBountyAnimationInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getAllPlayersBountyOnHeadValues());
    out.putObject(o.getWinnersBountyValues());
    out.putObject(o.getKoPlayersScrNames());
  }

  /**
   * The seat travels as an int under the name seatNumber, not as the byte-wide seatNo.
   */
  public void read(IMessageInputStream in, messages.RemovePlayer o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNumber(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RemovePlayer o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNumber());
  }

  /**
   * Carries only the game id, as a long.
   */
  public void read(IMessageInputStream in, messages.RequestEndOfTheGame o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.RequestEndOfTheGame o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
  }

  /**
   * optionId as an int, the byte seat, the long amount, then the all-in flag. SelectOption at 8261
   * carries gameId instead of a seat and has no all-in flag.
   */
  public void read(IMessageInputStream in, messages.SelectedOption o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setOptionId(in.getInt());
    o.setSeatNo(in.getByte());
    o.setAmount(in.getLong());
    o.setIsAllIn(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.SelectedOption o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getOptionId());
    out.put(o.getSeatNo());
    out.put(o.getAmount());
    out.put(o.getIsAllIn());
  }

  /**
   * Seven fields, with strings read two ways: bestCards with getString, and both hand-strength
   * texts with getStringEx, as in HandStrength.
   */
  public void read(IMessageInputStream in, messages.ShowCards o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setShow(in.getBoolean());
    o.setCards((java.util.List) in.getObject());
    o.setBestCards(in.getString());
    o.setSeatNo(in.getByte());
    o.setHandStrengthHi(in.getStringEx());
    o.setHandStrengthLo(in.getStringEx());
  }

  /**
   * bestCards and both hand-strength strings all go through put. Only their position tells the
   * reader which string reader to use.
   */
  public void write(IMessageOutputStream out, messages.ShowCards o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getShow());
    out.putObject(o.getCards());
    out.put(o.getBestCards());
    out.put(o.getSeatNo());
    out.put(o.getHandStrengthHi());
    out.put(o.getHandStrengthLo());
  }

  /**
   * A single flag after the message number.
   */
  public void read(IMessageInputStream in, messages.ShowPlayNow o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setShowPlayNowBtn(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.ShowPlayNow o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getShowPlayNowBtn());
  }

  /**
   * rabbitValue as an int comes before the long game id.
   */
  public void read(IMessageInputStream in, messages.ShowRabbit o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setRabbitValue(in.getInt());
    o.setGameId(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.ShowRabbit o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getRabbitValue());
    out.put(o.getGameId());
  }

  /**
   * The sender's seat is byte-wide. ReqShowEmoji carries only the emoji id, with no seat.
   */
  public void read(IMessageInputStream in, messages.ShowEmoji o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setEmojiId(in.getInt());
    o.setFromPlayerSeatNo(in.getByte());
  }

  public void write(IMessageOutputStream out, messages.ShowEmoji o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getEmojiId());
    out.put(o.getFromPlayerSeatNo());
  }

  public void read(IMessageInputStream in, messages.ReqShowEmoji o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setEmojiId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.ReqShowEmoji o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getEmojiId());
  }

  /**
   * Two byte-wide seats, sender and then target. Swapping them would decode without error but
   * reverse the two roles.
   */
  public void read(IMessageInputStream in, messages.ThrowAnimation o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAnimationId(in.getInt());
    o.setFromPlayerSeatNo(in.getByte());
    o.setToPlayerSeatNo(in.getByte());
  }

  public void write(IMessageOutputStream out, messages.ThrowAnimation o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAnimationId());
    out.put(o.getFromPlayerSeatNo());
    out.put(o.getToPlayerSeatNo());
  }

  /**
   * Carries only the destination seat. Unlike ThrowAnimation, there is no sender seat in this
   * layout.
   */
  public void read(IMessageInputStream in, messages.ReqThrowAnimation o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAnimationId(in.getInt());
    o.setDestinationPlayerSeatNo(in.getByte());
  }

  public void write(IMessageOutputStream out, messages.ReqThrowAnimation o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAnimationId());
    out.put(o.getDestinationPlayerSeatNo());
  }

  /**
   * A single boolean status after the message number.
   */
  public void read(IMessageInputStream in, messages.ResThrowAnimation o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setStatus(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.ResThrowAnimation o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getStatus());
  }

  /**
   * potNo as an int, then the long amount.
   */
  public void read(IMessageInputStream in, messages.SidePot o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPotNo(in.getInt());
    o.setAmount(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.SidePot o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPotNo());
    out.put(o.getAmount());
  }

  /**
   * period and timeOutType are ints and showClockAt is a long, with the byte-wide seat between
   * period and showClockAt.
   */
  public void read(IMessageInputStream in, messages.TimeOut o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPeriod(in.getInt());
    o.setSeatNo(in.getByte());
    o.setShowClockAt(in.getLong());
    o.setTimeOutType(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.TimeOut o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPeriod());
    out.put(o.getSeatNo());
    out.put(o.getShowClockAt());
    out.put(o.getTimeOutType());
  }

  /**
   * Names the winner by a string id rather than a seat, followed by the long amount.
   */
  public void read(IMessageInputStream in, messages.Winner o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setWinnerId(in.getString());
    o.setAmount(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.Winner o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getWinnerId());
    out.put(o.getAmount());
  }

  /**
   * A byte-wide seat, then the winning cards as one object.
   */
  public void read(IMessageInputStream in, messages.WinnerCards o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getByte());
    o.setWinningCards((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.WinnerCards o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
    out.putObject(o.getWinningCards());
  }

  /**
   * The screen name, the long game id, then the byte seat. ResponseRealName repeats these fields
   * with fullName and realName inserted after the screen name.
   */
  public void read(IMessageInputStream in, messages.RequestRealName o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setScreenName(in.getString());
    o.setGameId(in.getLong());
    o.setSeatNo(in.getByte());
  }

  public void write(IMessageOutputStream out, messages.RequestRealName o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getScreenName());
    out.put(o.getGameId());
    out.put(o.getSeatNo());
  }

  /**
   * Three strings in a row, so the order here and in write is what keeps screenName, fullName and
   * realName apart.
   */
  public void read(IMessageInputStream in, messages.ResponseRealName o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setScreenName(in.getString());
    o.setFullName(in.getString());
    o.setRealName(in.getString());
    o.setGameId(in.getLong());
    o.setSeatNo(in.getByte());
  }

  public void write(IMessageOutputStream out, messages.ResponseRealName o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getScreenName());
    out.put(o.getFullName());
    out.put(o.getRealName());
    out.put(o.getGameId());
    out.put(o.getSeatNo());
  }

  /**
   * Carries nothing but the message number. RequestAutorebuyOff and RequestPlayerNoteId use the
   * same one-field layout.
   */
  public void read(IMessageInputStream in, messages.RequestAutoRebuyOn o) throws IOException
  {
    o.setMsgNumber(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RequestAutoRebuyOn o) throws IOException
  {
    out.put(o.getMsgNumber());
  }

  public void read(IMessageInputStream in, messages.RequestAutorebuyOff o) throws IOException
  {
    o.setMsgNumber(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RequestAutorebuyOff o) throws IOException
  {
    out.put(o.getMsgNumber());
  }

  /**
   * Carries only the game id, as a long.
   */
  public void read(IMessageInputStream in, messages.ReqEnableRabbit o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.ReqEnableRabbit o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
  }

  /**
   * playerRITState is read as an int.
   */
  public void read(IMessageInputStream in, messages.ReqEnablePlayerRunittwiceState o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPlayerRITState(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.ReqEnablePlayerRunittwiceState o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPlayerRITState());
  }

  /**
   * Four longs in a row follow the int level: smallBlind, bigBlind, ante and levelEndsAt. Only
   * their order separates them.
   */
  public void read(IMessageInputStream in, messages.TourneyLevelInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setLevel(in.getInt());
    o.setSmallBlind(in.getLong());
    o.setBigBlind(in.getLong());
    o.setAnte(in.getLong());
    o.setLevelEndsAt(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.TourneyLevelInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getLevel());
    out.put(o.getSmallBlind());
    out.put(o.getBigBlind());
    out.put(o.getAnte());
    out.put(o.getLevelEndsAt());
  }

  /**
   * The int table id, the byte-wide seat, the long buy-in amount, then the int status.
   */
  public void read(IMessageInputStream in, messages.GameTableStatus o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTableId(in.getInt());
    o.setSeatNo(in.getByte());
    o.setBuyInAmount(in.getLong());
    o.setStatus(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.GameTableStatus o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getTableId());
    out.put(o.getSeatNo());
    out.put(o.getBuyInAmount());
    out.put(o.getStatus());
  }

  /**
   * Wraps a whole GameTableStatus as one object. A non-null value of any other class fails the
   * cast.
   */
  public void read(IMessageInputStream in, messages.RequestJoinTableAutoBuyin o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTableStatus((messages.GameTableStatus) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.RequestJoinTableAutoBuyin o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getTableStatus());
  }

  /**
   * Message number only. ResponsePlayerNoteId at 8245 adds a note id string after the same start.
   */
  public void read(IMessageInputStream in, messages.RequestPlayerNoteId o) throws IOException
  {
    o.setMsgNumber(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RequestPlayerNoteId o) throws IOException
  {
    out.put(o.getMsgNumber());
  }

  public void read(IMessageInputStream in, messages.ResponsePlayerNoteId o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPlayerNoteId(in.getString());
  }

  public void write(IMessageOutputStream out, messages.ResponsePlayerNoteId o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPlayerNoteId());
  }

  /**
   * A single boolean after the message number.
   */
  public void read(IMessageInputStream in, messages.HUEvenGame o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setEvenGame(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.HUEvenGame o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getEvenGame());
  }

  /**
   * The selected flag, then the tables list. RequestHUPairTable carries the flag alone.
   */
  public void read(IMessageInputStream in, messages.HUPairTableSelectStatus o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSelected(in.getBoolean());
    o.setTables((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.HUPairTableSelectStatus o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSelected());
    out.putObject(o.getTables());
  }

  /**
   * One string, stored through setOpponetName exactly as that setter is named.
   */
  public void read(IMessageInputStream in, messages.ShowHUPairTable o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setOpponetName(in.getString());
  }

  public void write(IMessageOutputStream out, messages.ShowHUPairTable o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getOpponetName());
  }

  public void read(IMessageInputStream in, messages.RequestHUPairTable o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSelected(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.RequestHUPairTable o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSelected());
  }

  /**
   * The table id as an int. LeaveTable uses the same layout.
   */
  public void read(IMessageInputStream in, messages.JoinTable o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTableId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.JoinTable o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getTableId());
  }

  /**
   * The table id, an int response code, then a message string. The code values are not interpreted
   * in this class.
   */
  public void read(IMessageInputStream in, messages.JoinTableResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTableId(in.getInt());
    o.setResponseCode(in.getInt());
    o.setMessage(in.getString());
  }

  public void write(IMessageOutputStream out, messages.JoinTableResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getTableId());
    out.put(o.getResponseCode());
    out.put(o.getMessage());
  }

  /**
   * Here the seat is an int, not a byte. TakeSeatResponse, BuyIn and BuyInResponse also carry the
   * seat as an int.
   */
  public void read(IMessageInputStream in, messages.TakeSeat o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.TakeSeat o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
  }

  /**
   * After the code and the message come three longs, minBuyIn, maxBuyIn and userBalance, kept
   * apart only by their order.
   */
  public void read(IMessageInputStream in, messages.TakeSeatResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getInt());
    o.setResponseCode(in.getInt());
    o.setMessage(in.getString());
    o.setMinBuyIn(in.getLong());
    o.setMaxBuyIn(in.getLong());
    o.setUserBalance(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.TakeSeatResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
    out.put(o.getResponseCode());
    out.put(o.getMessage());
    out.put(o.getMinBuyIn());
    out.put(o.getMaxBuyIn());
    out.put(o.getUserBalance());
  }

  /**
   * The int seat, the long amount, then the autoRebuy flag.
   */
  public void read(IMessageInputStream in, messages.BuyIn o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getInt());
    o.setAmount(in.getLong());
    o.setAutoRebuy(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.BuyIn o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
    out.put(o.getAmount());
    out.put(o.getAutoRebuy());
  }

  /**
   * Starts like TakeSeatResponse with seat, code and message, then ends with a single long stack.
   */
  public void read(IMessageInputStream in, messages.BuyInResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSeatNo(in.getInt());
    o.setResponseCode(in.getInt());
    o.setMessage(in.getString());
    o.setStack(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.BuyInResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSeatNo());
    out.put(o.getResponseCode());
    out.put(o.getMessage());
    out.put(o.getStack());
  }

  /**
   * Carries only the amount, as a long; there is no seat or table id.
   */
  public void read(IMessageInputStream in, messages.BuyMoreChips o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAmount(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.BuyMoreChips o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAmount());
  }

  /**
   * The same as BuyInResponse without the seat.
   */
  public void read(IMessageInputStream in, messages.BuyMoreChipsResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setResponseCode(in.getInt());
    o.setMessage(in.getString());
    o.setStack(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.BuyMoreChipsResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getResponseCode());
    out.put(o.getMessage());
    out.put(o.getStack());
  }

  public void read(IMessageInputStream in, messages.LeaveTable o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTableId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.LeaveTable o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getTableId());
  }

  /**
   * The table id, then a message string.
   */
  public void read(IMessageInputStream in, messages.CloseTable o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTableId(in.getInt());
    o.setMessage(in.getString());
  }

  public void write(IMessageOutputStream out, messages.CloseTable o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getTableId());
    out.put(o.getMessage());
  }

  /**
   * Ten fields: the game id, the byte seat, the option id list, then six longs in a row:
   * callAmount, minAmount, maxAmount, timeOutAt, timeBank and potAmount.
   */
  public void read(IMessageInputStream in, messages.TurnOptions o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
    o.setSeatNo(in.getByte());
    o.setOptionIds((java.util.List) in.getObject());
    o.setCallAmount(in.getLong());
    o.setMinAmount(in.getLong());
    o.setMaxAmount(in.getLong());
    o.setTimeOutAt(in.getLong());
    o.setTimeBank(in.getLong());
    o.setPotAmount(in.getLong());
  }

  /**
   * AutoOptions starts with the same four fields, then carries only callAmount and an int
   * selectedOptionId.
   */
  public void write(IMessageOutputStream out, messages.TurnOptions o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
    out.put(o.getSeatNo());
    out.putObject(o.getOptionIds());
    out.put(o.getCallAmount());
    out.put(o.getMinAmount());
    out.put(o.getMaxAmount());
    out.put(o.getTimeOutAt());
    out.put(o.getTimeBank());
    out.put(o.getPotAmount());
  }

  /**
   * gameId, an int optionId and a long amount, with no seat.
   */
  public void read(IMessageInputStream in, messages.SelectOption o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
    o.setOptionId(in.getInt());
    o.setAmount(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.SelectOption o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
    out.put(o.getOptionId());
    out.put(o.getAmount());
  }

  /**
   * gameId, the byte seat, blindType and amount. PostBlind carries gameId, blindType and accept,
   * with no seat or amount.
   */
  public void read(IMessageInputStream in, messages.PostBlindOffer o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
    o.setSeatNo(in.getByte());
    o.setBlindType(in.getInt());
    o.setAmount(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.PostBlindOffer o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
    out.put(o.getSeatNo());
    out.put(o.getBlindType());
    out.put(o.getAmount());
  }

  public void read(IMessageInputStream in, messages.PostBlind o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
    o.setBlindType(in.getInt());
    o.setAccept(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.PostBlind o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
    out.put(o.getBlindType());
    out.put(o.getAccept());
  }

  /**
   * gameId and the byte seat. ShowCardsReply replaces the seat with the show flag.
   */
  public void read(IMessageInputStream in, messages.ShowCardsOffer o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
    o.setSeatNo(in.getByte());
  }

  public void write(IMessageOutputStream out, messages.ShowCardsOffer o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
    out.put(o.getSeatNo());
  }

  public void read(IMessageInputStream in, messages.ShowCardsReply o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
    o.setShow(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.ShowCardsReply o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
    out.put(o.getShow());
  }

  /**
   * A single flag after the message number.
   */
  public void read(IMessageInputStream in, messages.SitOutRequest o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSitOut(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.SitOutRequest o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSitOut());
  }

  /**
   * Shares its first four fields with TurnOptions, then a long callAmount and an int
   * selectedOptionId.
   */
  public void read(IMessageInputStream in, messages.AutoOptions o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
    o.setSeatNo(in.getByte());
    o.setOptionIds((java.util.List) in.getObject());
    o.setCallAmount(in.getLong());
    o.setSelectedOptionId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.AutoOptions o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
    out.put(o.getSeatNo());
    out.putObject(o.getOptionIds());
    out.put(o.getCallAmount());
    out.put(o.getSelectedOptionId());
  }

  /**
   * gameId, then an int optionId, with no amount, unlike SelectOption.
   */
  public void read(IMessageInputStream in, messages.SelectAutoOption o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
    o.setOptionId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.SelectAutoOption o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
    out.put(o.getOptionId());
  }

  /**
   * Carries only the game id. UseTimeBank is registered under the highest id, 8269.
   */
  public void read(IMessageInputStream in, messages.UseTimeBank o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameId(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.UseTimeBank o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameId());
  }

}
