/*
 * Converts the lobby service's messages to and from a stream. The constructor builds a table that
 * ties each wire id from 16385 to 16451 to one message class, and the inherited ids map holds the
 * reverse lookup. The generic read and write look up the id of the message object's runtime class
 * and switch on it to a typed overload. That overload moves the class's fields between the object
 * and the stream one at a time. A read fills a message object the caller has already created, and
 * each typed read must take exactly what its matching write produced, in the same order and width,
 * or every later field is misread.
 */
package common.serializers;

import common.Message;
import common.PGMessageFactory;
import common.interfaces.IMessageInputStream;
import common.interfaces.IMessageOutputStream;

import java.io.IOException;
import java.util.Map;

/**
 * Maps wire ids (4 << 12) + n to the messages of this service and reads and writes each
 * class's fields in a fixed order: the message number first, then the fields as declared.
 * Generated from the message classes; keep read and write in step.
 */
public class LobbyServiceSerializer extends PGMessageFactory
{
  /**
   * Registers 67 classes under consecutive ids, so id = 16384 + position. For example,
   * CanPlayerRegister is 16384 + 1 = 16385 and UserClubRemoved is 16384 + 67 = 16451. A class
   * appended here would take 16452 and would also need a case in both switches below and its own
   * pair of typed methods; the table alone adds no encoding.
   */
  public LobbyServiceSerializer()
  {
    // put replaces any class already stored under the same key, so a repeated id here would leave
    // only the later class reachable by that id.
    this.classes.put(Integer.valueOf(16385), messages.CanPlayerRegister.class);
    this.classes.put(Integer.valueOf(16386), messages.CanPlayerRegisterResponse.class);
    this.classes.put(Integer.valueOf(16387), messages.ClubNameApproved.class);
    this.classes.put(Integer.valueOf(16388), messages.DepositedFriendCount.class);
    this.classes.put(Integer.valueOf(16389), messages.ITMInformation.class);
    this.classes.put(Integer.valueOf(16390), messages.JoinPoolRequest.class);
    this.classes.put(Integer.valueOf(16391), messages.JoinPoolResponse.class);
    this.classes.put(Integer.valueOf(16392), messages.LSMTCTPrizePoolChangeEvent.class);
    this.classes.put(Integer.valueOf(16393), messages.LSMultiDayWiseData.class);
    this.classes.put(Integer.valueOf(16394), messages.LSPoolInfoDetails.class);
    this.classes.put(Integer.valueOf(16395), messages.LSReentryInfo.class);
    this.classes.put(Integer.valueOf(16396), messages.LSTableInfoDetails.class);
    this.classes.put(Integer.valueOf(16397), messages.LeavePool.class);
    this.classes.put(Integer.valueOf(16398), messages.LobbyMtct.class);
    this.classes.put(Integer.valueOf(16399), messages.LobbyPool.class);
    this.classes.put(Integer.valueOf(16400), messages.LobbyRingTable.class);
    this.classes.put(Integer.valueOf(16401), messages.MTCTRegister.class);
    this.classes.put(Integer.valueOf(16402), messages.MTCTResponse.class);
    this.classes.put(Integer.valueOf(16403), messages.MTCTUnRegister.class);
    this.classes.put(Integer.valueOf(16404), messages.PoolAvailabilityRequest.class);
    this.classes.put(Integer.valueOf(16405), messages.PoolAvailabilityResponse.class);
    this.classes.put(Integer.valueOf(16406), messages.PoolEntryEvent.class);
    this.classes.put(Integer.valueOf(16407), messages.PoolEntryInfo.class);
    this.classes.put(Integer.valueOf(16408), messages.PoolRebuy.class);
    this.classes.put(Integer.valueOf(16409), messages.PoolReconnect.class);
    this.classes.put(Integer.valueOf(16410), messages.PoolReconnectResponse.class);
    this.classes.put(Integer.valueOf(16411), messages.PoolSitIn.class);
    this.classes.put(Integer.valueOf(16412), messages.ProPlayerList.class);
    this.classes.put(Integer.valueOf(16413), messages.PromoWinnerPlayerList.class);
    this.classes.put(Integer.valueOf(16414), messages.QSError.class);
    this.classes.put(Integer.valueOf(16415), messages.RequestLobbyActive.class);
    this.classes.put(Integer.valueOf(16416), messages.RequestLobbyUpdate.class);
    this.classes.put(Integer.valueOf(16417), messages.RequestQuickSeatFastForward.class);
    this.classes.put(Integer.valueOf(16418), messages.RequestQuickSeatRing.class);
    this.classes.put(Integer.valueOf(16419), messages.RequestSNGJPPlayNowUpdate.class);
    this.classes.put(Integer.valueOf(16420), messages.RequestSimilarMTCT.class);
    this.classes.put(Integer.valueOf(16421), messages.RequestTableForMTCTParticipant.class);
    this.classes.put(Integer.valueOf(16422), messages.RequestUserClubDetails.class);
    this.classes.put(Integer.valueOf(16423), messages.ResponseLobbyMtctUpdate.class);
    this.classes.put(Integer.valueOf(16424), messages.ResponseLobbyPoolUpdate.class);
    this.classes.put(Integer.valueOf(16425), messages.ResponseLobbyRingUpdate.class);
    this.classes.put(Integer.valueOf(16426), messages.ResponseQuickSeatFastForward.class);
    this.classes.put(Integer.valueOf(16427), messages.ResponseQuickSeatRing.class);
    this.classes.put(Integer.valueOf(16428), messages.ResponseSNGJPPlayNowDeltaChanges.class);
    this.classes.put(Integer.valueOf(16429), messages.ResponseSNGJPPlayNowUpdate.class);
    this.classes.put(Integer.valueOf(16430), messages.ResponseSNGQuickRegister.class);
    this.classes.put(Integer.valueOf(16431), messages.ResponseSimilarMTCT.class);
    this.classes.put(Integer.valueOf(16432), messages.ResponseUserClubDetails.class);
    this.classes.put(Integer.valueOf(16433), messages.ResultQuickSeatRing.class);
    this.classes.put(Integer.valueOf(16434), messages.SNGJPCard.class);
    this.classes.put(Integer.valueOf(16435), messages.SNGJPCardDeleteEvent.class);
    this.classes.put(Integer.valueOf(16436), messages.SNGJPInstanceCard.class);
    this.classes.put(Integer.valueOf(16437), messages.SNGJPPayoutInfo.class);
    this.classes.put(Integer.valueOf(16438), messages.SNGJPPlayNow.class);
    this.classes.put(Integer.valueOf(16439), messages.SNGJPPlayNowResponse.class);
    this.classes.put(Integer.valueOf(16440), messages.SNGJPRegistration.class);
    this.classes.put(Integer.valueOf(16441), messages.SNGJPRegistrationFailureDetails.class);
    this.classes.put(Integer.valueOf(16442), messages.SNGJPRegistrationResponse.class);
    this.classes.put(Integer.valueOf(16443), messages.SNGJPUnRegistration.class);
    this.classes.put(Integer.valueOf(16444), messages.SNGJPUnRegistrationResponse.class);
    this.classes.put(Integer.valueOf(16445), messages.SNGJackpotInfo.class);
    this.classes.put(Integer.valueOf(16446), messages.TourneyRanked.class);
    this.classes.put(Integer.valueOf(16447), messages.TourneyTableAssigned.class);
    this.classes.put(Integer.valueOf(16448), messages.UserClubDetails.class);
    this.classes.put(Integer.valueOf(16449), messages.UserClubMemeberShipApproved.class);
    this.classes.put(Integer.valueOf(16450), messages.UserClubMemeberTypeChange.class);
    this.classes.put(Integer.valueOf(16451), messages.UserClubRemoved.class);

    // Builds the reverse lookup from class to id that the generic read and write depend on. It
    // must run after every put above, or a class registered later would have no id. Each class is
    // listed once, so each class gets exactly one id here. If a class were listed under two ids,
    // which one ids kept would depend on the iteration order of classes.
    for (Map.Entry<Integer, Class> e : this.classes.entrySet())
    {
      this.ids.put(e.getValue(), e.getKey());
    }
  }

  /**
   * Fills an already constructed message from src. The class of in, not anything read from src,
   * chooses the layout, so the caller must have identified the message type beforehand. Each typed
   * read starts by consuming the message number, so src must be positioned at the start of this
   * message's body.
   */
  public void read(IMessageInputStream src, Message in)
    throws IOException
  {
    // Switches on the id found for in.getClass(). Each case casts to the class that the
    // constructor paired with that id, so the cast matches the object only while the table and the
    // case list agree.
    switch (getClassId(in.getClass()))
    {
    case 16385:
      read(src, (messages.CanPlayerRegister) in);
      break;
    case 16386:
      read(src, (messages.CanPlayerRegisterResponse) in);
      break;
    case 16387:
      read(src, (messages.ClubNameApproved) in);
      break;
    case 16388:
      read(src, (messages.DepositedFriendCount) in);
      break;
    case 16389:
      read(src, (messages.ITMInformation) in);
      break;
    case 16390:
      read(src, (messages.JoinPoolRequest) in);
      break;
    case 16391:
      read(src, (messages.JoinPoolResponse) in);
      break;
    case 16392:
      read(src, (messages.LSMTCTPrizePoolChangeEvent) in);
      break;
    case 16393:
      read(src, (messages.LSMultiDayWiseData) in);
      break;
    case 16394:
      read(src, (messages.LSPoolInfoDetails) in);
      break;
    case 16395:
      read(src, (messages.LSReentryInfo) in);
      break;
    case 16396:
      read(src, (messages.LSTableInfoDetails) in);
      break;
    case 16397:
      read(src, (messages.LeavePool) in);
      break;
    case 16398:
      read(src, (messages.LobbyMtct) in);
      break;
    case 16399:
      read(src, (messages.LobbyPool) in);
      break;
    case 16400:
      read(src, (messages.LobbyRingTable) in);
      break;
    case 16401:
      read(src, (messages.MTCTRegister) in);
      break;
    case 16402:
      read(src, (messages.MTCTResponse) in);
      break;
    case 16403:
      read(src, (messages.MTCTUnRegister) in);
      break;
    case 16404:
      read(src, (messages.PoolAvailabilityRequest) in);
      break;
    case 16405:
      read(src, (messages.PoolAvailabilityResponse) in);
      break;
    case 16406:
      read(src, (messages.PoolEntryEvent) in);
      break;
    case 16407:
      read(src, (messages.PoolEntryInfo) in);
      break;
    case 16408:
      read(src, (messages.PoolRebuy) in);
      break;
    case 16409:
      read(src, (messages.PoolReconnect) in);
      break;
    case 16410:
      read(src, (messages.PoolReconnectResponse) in);
      break;
    case 16411:
      read(src, (messages.PoolSitIn) in);
      break;
    case 16412:
      read(src, (messages.ProPlayerList) in);
      break;
    case 16413:
      read(src, (messages.PromoWinnerPlayerList) in);
      break;
    case 16414:
      read(src, (messages.QSError) in);
      break;
    case 16415:
      read(src, (messages.RequestLobbyActive) in);
      break;
    case 16416:
      read(src, (messages.RequestLobbyUpdate) in);
      break;
    case 16417:
      read(src, (messages.RequestQuickSeatFastForward) in);
      break;
    case 16418:
      read(src, (messages.RequestQuickSeatRing) in);
      break;
    case 16419:
      read(src, (messages.RequestSNGJPPlayNowUpdate) in);
      break;
    case 16420:
      read(src, (messages.RequestSimilarMTCT) in);
      break;
    case 16421:
      read(src, (messages.RequestTableForMTCTParticipant) in);
      break;
    case 16422:
      read(src, (messages.RequestUserClubDetails) in);
      break;
    case 16423:
      read(src, (messages.ResponseLobbyMtctUpdate) in);
      break;
    case 16424:
      read(src, (messages.ResponseLobbyPoolUpdate) in);
      break;
    case 16425:
      read(src, (messages.ResponseLobbyRingUpdate) in);
      break;
    case 16426:
      read(src, (messages.ResponseQuickSeatFastForward) in);
      break;
    case 16427:
      read(src, (messages.ResponseQuickSeatRing) in);
      break;
    case 16428:
      read(src, (messages.ResponseSNGJPPlayNowDeltaChanges) in);
      break;
    case 16429:
      read(src, (messages.ResponseSNGJPPlayNowUpdate) in);
      break;
    case 16430:
      read(src, (messages.ResponseSNGQuickRegister) in);
      break;
    case 16431:
      read(src, (messages.ResponseSimilarMTCT) in);
      break;
    case 16432:
      read(src, (messages.ResponseUserClubDetails) in);
      break;
    case 16433:
      read(src, (messages.ResultQuickSeatRing) in);
      break;
    case 16434:
      read(src, (messages.SNGJPCard) in);
      break;
    case 16435:
      read(src, (messages.SNGJPCardDeleteEvent) in);
      break;
    case 16436:
      read(src, (messages.SNGJPInstanceCard) in);
      break;
    case 16437:
      read(src, (messages.SNGJPPayoutInfo) in);
      break;
    case 16438:
      read(src, (messages.SNGJPPlayNow) in);
      break;
    case 16439:
      read(src, (messages.SNGJPPlayNowResponse) in);
      break;
    case 16440:
      read(src, (messages.SNGJPRegistration) in);
      break;
    case 16441:
      read(src, (messages.SNGJPRegistrationFailureDetails) in);
      break;
    case 16442:
      read(src, (messages.SNGJPRegistrationResponse) in);
      break;
    case 16443:
      read(src, (messages.SNGJPUnRegistration) in);
      break;
    case 16444:
      read(src, (messages.SNGJPUnRegistrationResponse) in);
      break;
    case 16445:
      read(src, (messages.SNGJackpotInfo) in);
      break;
    case 16446:
      read(src, (messages.TourneyRanked) in);
      break;
    case 16447:
      read(src, (messages.TourneyTableAssigned) in);
      break;
    case 16448:
      read(src, (messages.UserClubDetails) in);
      break;
    case 16449:
      read(src, (messages.UserClubMemeberShipApproved) in);
      break;
    case 16450:
      read(src, (messages.UserClubMemeberTypeChange) in);
      break;
    case 16451:
      read(src, (messages.UserClubRemoved) in);
      break;
    // Any id outside the 67 cases ends here before src is touched. The exception names the class
    // so the caller can see which message type had no case.
    default:
      throw new IOException("Not a message of this service: " + in.getClass().getName());
    }
  }

  /**
   * Mirrors the read above: it uses the same id lookup, the same 67 cases and the same rejection
   * of unknown classes. Each case calls the typed write that emits exactly what the typed read of
   * that class consumes.
   */
  public void write(IMessageOutputStream dest, Message in)
    throws IOException
  {
    // The id comes from the message's runtime class. The value of the message number field plays
    // no part in choosing the layout, in this switch or in the read switch.
    switch (getClassId(in.getClass()))
    {
    case 16385:
      write(dest, (messages.CanPlayerRegister) in);
      break;
    case 16386:
      write(dest, (messages.CanPlayerRegisterResponse) in);
      break;
    case 16387:
      write(dest, (messages.ClubNameApproved) in);
      break;
    case 16388:
      write(dest, (messages.DepositedFriendCount) in);
      break;
    case 16389:
      write(dest, (messages.ITMInformation) in);
      break;
    case 16390:
      write(dest, (messages.JoinPoolRequest) in);
      break;
    case 16391:
      write(dest, (messages.JoinPoolResponse) in);
      break;
    case 16392:
      write(dest, (messages.LSMTCTPrizePoolChangeEvent) in);
      break;
    case 16393:
      write(dest, (messages.LSMultiDayWiseData) in);
      break;
    case 16394:
      write(dest, (messages.LSPoolInfoDetails) in);
      break;
    case 16395:
      write(dest, (messages.LSReentryInfo) in);
      break;
    case 16396:
      write(dest, (messages.LSTableInfoDetails) in);
      break;
    case 16397:
      write(dest, (messages.LeavePool) in);
      break;
    case 16398:
      write(dest, (messages.LobbyMtct) in);
      break;
    case 16399:
      write(dest, (messages.LobbyPool) in);
      break;
    case 16400:
      write(dest, (messages.LobbyRingTable) in);
      break;
    case 16401:
      write(dest, (messages.MTCTRegister) in);
      break;
    case 16402:
      write(dest, (messages.MTCTResponse) in);
      break;
    case 16403:
      write(dest, (messages.MTCTUnRegister) in);
      break;
    case 16404:
      write(dest, (messages.PoolAvailabilityRequest) in);
      break;
    case 16405:
      write(dest, (messages.PoolAvailabilityResponse) in);
      break;
    case 16406:
      write(dest, (messages.PoolEntryEvent) in);
      break;
    case 16407:
      write(dest, (messages.PoolEntryInfo) in);
      break;
    case 16408:
      write(dest, (messages.PoolRebuy) in);
      break;
    case 16409:
      write(dest, (messages.PoolReconnect) in);
      break;
    case 16410:
      write(dest, (messages.PoolReconnectResponse) in);
      break;
    case 16411:
      write(dest, (messages.PoolSitIn) in);
      break;
    case 16412:
      write(dest, (messages.ProPlayerList) in);
      break;
    case 16413:
      write(dest, (messages.PromoWinnerPlayerList) in);
      break;
    case 16414:
      write(dest, (messages.QSError) in);
      break;
    case 16415:
      write(dest, (messages.RequestLobbyActive) in);
      break;
    case 16416:
      write(dest, (messages.RequestLobbyUpdate) in);
      break;
    case 16417:
      write(dest, (messages.RequestQuickSeatFastForward) in);
      break;
    case 16418:
      write(dest, (messages.RequestQuickSeatRing) in);
      break;
    case 16419:
      write(dest, (messages.RequestSNGJPPlayNowUpdate) in);
      break;
    case 16420:
      write(dest, (messages.RequestSimilarMTCT) in);
      break;
    case 16421:
      write(dest, (messages.RequestTableForMTCTParticipant) in);
      break;
    case 16422:
      write(dest, (messages.RequestUserClubDetails) in);
      break;
    case 16423:
      write(dest, (messages.ResponseLobbyMtctUpdate) in);
      break;
    case 16424:
      write(dest, (messages.ResponseLobbyPoolUpdate) in);
      break;
    case 16425:
      write(dest, (messages.ResponseLobbyRingUpdate) in);
      break;
    case 16426:
      write(dest, (messages.ResponseQuickSeatFastForward) in);
      break;
    case 16427:
      write(dest, (messages.ResponseQuickSeatRing) in);
      break;
    case 16428:
      write(dest, (messages.ResponseSNGJPPlayNowDeltaChanges) in);
      break;
    case 16429:
      write(dest, (messages.ResponseSNGJPPlayNowUpdate) in);
      break;
    case 16430:
      write(dest, (messages.ResponseSNGQuickRegister) in);
      break;
    case 16431:
      write(dest, (messages.ResponseSimilarMTCT) in);
      break;
    case 16432:
      write(dest, (messages.ResponseUserClubDetails) in);
      break;
    case 16433:
      write(dest, (messages.ResultQuickSeatRing) in);
      break;
    case 16434:
      write(dest, (messages.SNGJPCard) in);
      break;
    case 16435:
      write(dest, (messages.SNGJPCardDeleteEvent) in);
      break;
    case 16436:
      write(dest, (messages.SNGJPInstanceCard) in);
      break;
    case 16437:
      write(dest, (messages.SNGJPPayoutInfo) in);
      break;
    case 16438:
      write(dest, (messages.SNGJPPlayNow) in);
      break;
    case 16439:
      write(dest, (messages.SNGJPPlayNowResponse) in);
      break;
    case 16440:
      write(dest, (messages.SNGJPRegistration) in);
      break;
    case 16441:
      write(dest, (messages.SNGJPRegistrationFailureDetails) in);
      break;
    case 16442:
      write(dest, (messages.SNGJPRegistrationResponse) in);
      break;
    case 16443:
      write(dest, (messages.SNGJPUnRegistration) in);
      break;
    case 16444:
      write(dest, (messages.SNGJPUnRegistrationResponse) in);
      break;
    case 16445:
      write(dest, (messages.SNGJackpotInfo) in);
      break;
    case 16446:
      write(dest, (messages.TourneyRanked) in);
      break;
    case 16447:
      write(dest, (messages.TourneyTableAssigned) in);
      break;
    case 16448:
      write(dest, (messages.UserClubDetails) in);
      break;
    case 16449:
      write(dest, (messages.UserClubMemeberShipApproved) in);
      break;
    case 16450:
      write(dest, (messages.UserClubMemeberTypeChange) in);
      break;
    case 16451:
      write(dest, (messages.UserClubRemoved) in);
      break;
    // Reached for any class without a case. Nothing is written to dest before the exception, so
    // the output is not left holding part of a message.
    default:
      throw new IOException("Not a message of this service: " + in.getClass().getName());
    }
  }

  /**
   * Layout: the message number, then the tournament id, both ints. Fields are read one after
   * another with nothing between them that this code checks, so both sides must agree field by
   * field.
   */
  public void read(IMessageInputStream in, messages.CanPlayerRegister o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
  }

  /**
   * Emits the same two values in the same order as the read above. Java picks the put overload at
   * compile time from each getter's declared type, so changing a getter's return type silently
   * changes the width written and breaks the matching read.
   */
  public void write(IMessageOutputStream out, messages.CanPlayerRegister o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
  }

  /**
   * Extends the CanPlayerRegister layout with a response id and a text. The text is read with
   * getStringEx, not getString. The two are distinct calls, and each text field must keep the same
   * one here as in the files that use this layout, or the text and everything after it are
   * misread.
   */
  public void read(IMessageInputStream in, messages.CanPlayerRegisterResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
    o.setResponseId(in.getInt());
    o.setErrorMessage(in.getStringEx());
  }

  /**
   * Writes the error text with the same put used for other strings. The matching read above uses
   * getStringEx for this field, so any change to how this text is read or written must be made on
   * both sides together.
   */
  public void write(IMessageOutputStream out, messages.CanPlayerRegisterResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
    out.put(o.getResponseId());
    out.put(o.getErrorMessage());
  }

  /**
   * Club id, then the name. The name uses getString, unlike the error and response texts of the
   * response messages in this file, which use getStringEx.
   */
  public void read(IMessageInputStream in, messages.ClubNameApproved o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setClubId(in.getInt());
    o.setClubName(in.getString());
  }

  public void write(IMessageOutputStream out, messages.ClubNameApproved o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getClubId());
    out.put(o.getClubName());
  }

  /**
   * The referred count is a long, although most counts in this file are ints. The write emits a
   * long only while getReferredCount is declared to return long.
   */
  public void read(IMessageInputStream in, messages.DepositedFriendCount o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setReferredCount(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.DepositedFriendCount o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getReferredCount());
  }

  /**
   * Four ints in a row: the number, prize amount, next prize rank and next prize amount. All four
   * have the same type, so swapping two of them in only one of the two methods would still compile
   * and would exchange the values silently instead of failing.
   */
  public void read(IMessageInputStream in, messages.ITMInformation o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPrizeAmount(in.getInt());
    o.setNextPrizeRank(in.getInt());
    o.setNextPrizeAmount(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.ITMInformation o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPrizeAmount());
    out.put(o.getNextPrizeRank());
    out.put(o.getNextPrizeAmount());
  }

  /**
   * Mixed widths: a long buy-in, an int entry count and a boolean flag. Reading the buy-in as an
   * int, for example, would leave the count and the flag reading the wrong bytes.
   */
  public void read(IMessageInputStream in, messages.JoinPoolRequest o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setBuyInAmount(in.getLong());
    o.setNoOfEntries(in.getInt());
    o.setRebuyToMax(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.JoinPoolRequest o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getBuyInAmount());
    out.put(o.getNoOfEntries());
    out.put(o.getRebuyToMax());
  }

  /**
   * Three of the seven fields are objects read with getObject and then cast: a raw List of entry
   * ids, an FXConversionFactor from common.messages and a PlayerStatus. The List cast does not
   * check element types, so a wrong element type shows up only when the list is used. A wrong
   * object type throws ClassCastException at its step and leaves o with the fields set before it.
   */
  public void read(IMessageInputStream in, messages.JoinPoolResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPoolJoinStatus(in.getInt());
    o.setEntryIds((java.util.List) in.getObject());
    o.setUserBalance(in.getLong());
    o.setMessageToClient(in.getStringEx());
    o.setFXConversionFactor((common.messages.FXConversionFactor) in.getObject());
    o.setPlayerStatus((messages.PlayerStatus) in.getObject());
  }

  /**
   * The three object fields go through putObject so that the read can rebuild them with getObject.
   * A null from a getter is passed on to putObject as is, and how it is encoded depends on the
   * stream implementation.
   */
  public void write(IMessageOutputStream out, messages.JoinPoolResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPoolJoinStatus());
    out.putObject(o.getEntryIds());
    out.put(o.getUserBalance());
    out.put(o.getMessageToClient());
    out.putObject(o.getFXConversionFactor());
    out.putObject(o.getPlayerStatus());
  }

  /**
   * An int tournament id, a long prize pool and an int count of places paid. The prize pool is the
   * only long, and all four must keep this order on both sides.
   */
  public void read(IMessageInputStream in, messages.LSMTCTPrizePoolChangeEvent o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
    o.setTotalPrizePool(in.getLong());
    o.setPlacesPaid(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.LSMTCTPrizePoolChangeEvent o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
    out.put(o.getTotalPrizePool());
    out.put(o.getPlacesPaid());
  }

  /**
   * The resume time is a java.sql.Timestamp object placed between int fields, so it is encoded by
   * getObject and putObject rather than as a number, and the read casts the result back to
   * Timestamp. The remaining two ints follow only after that object has been fully consumed.
   */
  public void read(IMessageInputStream in, messages.LSMultiDayWiseData o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPauseType(in.getInt());
    o.setPauseValue(in.getInt());
    o.setResumeTime((java.sql.Timestamp) in.getObject());
    o.setResumeLevel(in.getInt());
    o.setDisplayType(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.LSMultiDayWiseData o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPauseType());
    out.put(o.getPauseValue());
    out.putObject(o.getResumeTime());
    out.put(o.getResumeLevel());
    out.put(o.getDisplayType());
  }

  /**
   * Seventeen fields. The pool name uses getStringEx, but the game currency uses getString. Color
   * code and category are single bytes read with getByte, so their getters must return byte for
   * the write to emit one byte each.
   */
  public void read(IMessageInputStream in, messages.LSPoolInfoDetails o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPoolId(in.getInt());
    o.setPoolName(in.getStringEx());
    o.setNoOfSeats(in.getInt());
    o.setGameType(in.getInt());
    o.setTableInfoId(in.getInt());
    o.setSmallBlindAmount(in.getInt());
    o.setBigBlindAmount(in.getInt());
    o.setGameCurrency(in.getString());
    o.setPoolTypeId(in.getInt());
    o.setLimitType(in.getInt());
    o.setColorCode(in.getByte());
    o.setCategory(in.getByte());
    o.setMinBuyInAmount(in.getInt());
    o.setMaxBuyInAmount(in.getInt());
    o.setSubLiquidityType(in.getInt());
    o.setAnteCashAmount(in.getInt());
  }

  /**
   * Mirrors the seventeen reads above. Every field here is a primitive or a string, so each goes
   * through put and none through putObject.
   */
  public void write(IMessageOutputStream out, messages.LSPoolInfoDetails o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPoolId());
    out.put(o.getPoolName());
    out.put(o.getNoOfSeats());
    out.put(o.getGameType());
    out.put(o.getTableInfoId());
    out.put(o.getSmallBlindAmount());
    out.put(o.getBigBlindAmount());
    out.put(o.getGameCurrency());
    out.put(o.getPoolTypeId());
    out.put(o.getLimitType());
    out.put(o.getColorCode());
    out.put(o.getCategory());
    out.put(o.getMinBuyInAmount());
    out.put(o.getMaxBuyInAmount());
    out.put(o.getSubLiquidityType());
    out.put(o.getAnteCashAmount());
  }

  /**
   * The buy-in and fee are ints and the chip count is a long, which keeps chip totals wider than
   * money amounts in this message.
   */
  public void read(IMessageInputStream in, messages.LSReentryInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setReentryBuyIn(in.getInt());
    o.setReentryFee(in.getInt());
    o.setReentryChips(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.LSReentryInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getReentryBuyIn());
    out.put(o.getReentryFee());
    out.put(o.getReentryChips());
  }

  /**
   * Reads 49 fields, the longest layout in this file. Widths change from field to field: bytes for
   * type, category, group, seat count, game type, limit type, color code and similar codes; a
   * short for the countdown; a long for tournament chips; booleans for flags; and objects for the
   * two id lists. A new field must go at the same position here and in the write below, and
   * appending it keeps every existing position unchanged.
   */
  public void read(IMessageInputStream in, messages.LSTableInfoDetails o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTableInfoId(in.getInt());
    o.setTableTypeId(in.getByte());
    o.setTableCategory(in.getByte());
    o.setGroupId(in.getByte());
    o.setMaxNoOfSeats(in.getByte());
    o.setGameTypeId(in.getByte());
    o.setStakesLowerLimit(in.getInt());
    o.setStakesUpperLimit(in.getInt());
    o.setTourneyBuyIn(in.getInt());
    o.setTourneyEntryFee(in.getInt());
    o.setTableLimitType(in.getByte());
    o.setMinBuyInAmount(in.getInt());
    o.setMaxBuyInAmount(in.getInt());
    o.setSmallBlind(in.getInt());
    o.setBigBlind(in.getInt());
    o.setAnte(in.getInt());
    o.setBringIn(in.getInt());
    o.setAutoLoad(in.getBoolean());
    o.setAllowPlayerToSit(in.getBoolean());
    // The tab ids list sits in the middle of the message. Every field after it is read only once
    // getObject has consumed the whole list.
    o.setTabIds((java.util.List) in.getObject());
    o.setDisconProtectType(in.getInt());
    o.setJackpotId(in.getInt());
    // The only short in this message. The write below emits a short here only if getCountDownTime
    // is declared to return short.
    o.setCountDownTime(in.getShort());
    o.setTableColorCode(in.getByte());
    o.setSttCountryRestrictionId(in.getInt());
    o.setPvtTableType(in.getByte());
    o.setGamePlayType(in.getInt());
    o.setFamilyId(in.getByte());
    o.setFppBuyIn(in.getInt());
    o.setTbtMaxTime(in.getByte());
    o.setIsTBTRandomized(in.getBoolean());
    o.setTrnyChips(in.getLong());
    o.setGameCurrency(in.getString());
    o.setIsChampionshipTable(in.getBoolean());
    o.setHuTableType(in.getByte());
    // Second list in the message, read the same way as the tab ids; the List cast does not check
    // its element type.
    o.setBrandIdList((java.util.List) in.getObject());
    o.setIsBeginner(in.getBoolean());
    o.setProtectionLevel(in.getInt());
    o.setTableProfileType(in.getInt());
    o.setFeaturedTableImageUrl(in.getString());
    o.setFeaturedTableFeedOrder(in.getInt());
    o.setFfPool(in.getBoolean());
    o.setTrickettsRoom(in.getBoolean());
    o.setSubLiquidityType(in.getInt());
    o.setRealNameTable(in.getBoolean());
    o.setAnteCashAmount(in.getInt());
    o.setRestrictedRoomId(in.getInt());
    o.setClubId(in.getInt());
  }

  /**
   * Mirrors the read above line for line. The two id lists go through putObject and every other
   * field goes through put, with the overload chosen by the getter's declared type.
   */
  public void write(IMessageOutputStream out, messages.LSTableInfoDetails o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getTableInfoId());
    out.put(o.getTableTypeId());
    out.put(o.getTableCategory());
    out.put(o.getGroupId());
    out.put(o.getMaxNoOfSeats());
    out.put(o.getGameTypeId());
    out.put(o.getStakesLowerLimit());
    out.put(o.getStakesUpperLimit());
    out.put(o.getTourneyBuyIn());
    out.put(o.getTourneyEntryFee());
    out.put(o.getTableLimitType());
    out.put(o.getMinBuyInAmount());
    out.put(o.getMaxBuyInAmount());
    out.put(o.getSmallBlind());
    out.put(o.getBigBlind());
    out.put(o.getAnte());
    out.put(o.getBringIn());
    out.put(o.getAutoLoad());
    out.put(o.getAllowPlayerToSit());
    out.putObject(o.getTabIds());
    out.put(o.getDisconProtectType());
    out.put(o.getJackpotId());
    out.put(o.getCountDownTime());
    out.put(o.getTableColorCode());
    out.put(o.getSttCountryRestrictionId());
    out.put(o.getPvtTableType());
    out.put(o.getGamePlayType());
    out.put(o.getFamilyId());
    out.put(o.getFppBuyIn());
    out.put(o.getTbtMaxTime());
    out.put(o.getIsTBTRandomized());
    out.put(o.getTrnyChips());
    out.put(o.getGameCurrency());
    out.put(o.getIsChampionshipTable());
    out.put(o.getHuTableType());
    out.putObject(o.getBrandIdList());
    out.put(o.getIsBeginner());
    out.put(o.getProtectionLevel());
    out.put(o.getTableProfileType());
    out.put(o.getFeaturedTableImageUrl());
    out.put(o.getFeaturedTableFeedOrder());
    out.put(o.getFfPool());
    out.put(o.getTrickettsRoom());
    out.put(o.getSubLiquidityType());
    out.put(o.getRealNameTable());
    out.put(o.getAnteCashAmount());
    out.put(o.getRestrictedRoomId());
    out.put(o.getClubId());
  }

  /**
   * Single entry ids are longs in every pool entry message here (LeavePool, PoolEntryEvent,
   * PoolEntryInfo, PoolRebuy, PoolSitIn), while tournament, table and pool ids are ints.
   */
  public void read(IMessageInputStream in, messages.LeavePool o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setEntryId(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.LeavePool o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getEntryId());
  }

  /**
   * Twenty-six fields. Buy-in, entry fee, point buy-in, prize pool, guarantee and start time are
   * longs, the four flags are booleans, and the rest are ints or strings. The start time is a long
   * here, while LSMultiDayWiseData, SNGJPInstanceCard and UserClubDetails carry their times as
   * Timestamp objects.
   */
  public void read(IMessageInputStream in, messages.LobbyMtct o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
    o.setName(in.getString());
    o.setCategory(in.getInt());
    o.setMtctType(in.getInt());
    o.setStatus(in.getInt());
    o.setGameType(in.getInt());
    o.setLimitType(in.getInt());
    o.setSpeedType(in.getInt());
    o.setMaxSeats(in.getInt());
    o.setBuyIn(in.getLong());
    o.setEntryFee(in.getLong());
    o.setPartyPointBuyIn(in.getLong());
    o.setBuyInType(in.getInt());
    o.setCurrencyCode(in.getString());
    o.setParticipants(in.getInt());
    o.setMaxParticipants(in.getInt());
    o.setMinParticipants(in.getInt());
    o.setStartTime(in.getLong());
    o.setPrizePool(in.getLong());
    o.setGuaranteed(in.getLong());
    o.setLateRegistration(in.getBoolean());
    o.setRealName(in.getBoolean());
    o.setPasswordProtected(in.getBoolean());
    o.setRegistered(in.getBoolean());
    o.setServerPeerId(in.getInt());
  }

  /**
   * Emits the 26 fields in the read's order. The five money fields and the start time are all
   * longs, so their relative order is held only by this listing and would not be caught by the
   * compiler.
   */
  public void write(IMessageOutputStream out, messages.LobbyMtct o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
    out.put(o.getName());
    out.put(o.getCategory());
    out.put(o.getMtctType());
    out.put(o.getStatus());
    out.put(o.getGameType());
    out.put(o.getLimitType());
    out.put(o.getSpeedType());
    out.put(o.getMaxSeats());
    out.put(o.getBuyIn());
    out.put(o.getEntryFee());
    out.put(o.getPartyPointBuyIn());
    out.put(o.getBuyInType());
    out.put(o.getCurrencyCode());
    out.put(o.getParticipants());
    out.put(o.getMaxParticipants());
    out.put(o.getMinParticipants());
    out.put(o.getStartTime());
    out.put(o.getPrizePool());
    out.put(o.getGuaranteed());
    out.put(o.getLateRegistration());
    out.put(o.getRealName());
    out.put(o.getPasswordProtected());
    out.put(o.getRegistered());
    out.put(o.getServerPeerId());
  }

  /**
   * Fourteen fields. Blinds, ante and buy-in bounds are longs here, while LSPoolInfoDetails
   * carries its blinds and buy-ins as ints, so neither layout can be read with the other's method.
   */
  public void read(IMessageInputStream in, messages.LobbyPool o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPoolId(in.getInt());
    o.setPoolName(in.getString());
    o.setGameType(in.getInt());
    o.setLimitType(in.getInt());
    o.setSpeedType(in.getInt());
    o.setMaxSeats(in.getInt());
    o.setSmallBlind(in.getLong());
    o.setBigBlind(in.getLong());
    o.setAnte(in.getLong());
    o.setMinBuyIn(in.getLong());
    o.setMaxBuyIn(in.getLong());
    o.setCurrencyCode(in.getString());
    o.setPlayerCount(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.LobbyPool o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPoolId());
    out.put(o.getPoolName());
    out.put(o.getGameType());
    out.put(o.getLimitType());
    out.put(o.getSpeedType());
    out.put(o.getMaxSeats());
    out.put(o.getSmallBlind());
    out.put(o.getBigBlind());
    out.put(o.getAnte());
    out.put(o.getMinBuyIn());
    out.put(o.getMaxBuyIn());
    out.put(o.getCurrencyCode());
    out.put(o.getPlayerCount());
  }

  /**
   * Twenty-three fields. The message starts with table and template ids before the shared game and
   * stake fields, adds waiting count and average pot, and ends with the three booleans and then
   * pool id, club id and club name.
   */
  public void read(IMessageInputStream in, messages.LobbyRingTable o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTableId(in.getInt());
    o.setTemplateId(in.getInt());
    o.setTableName(in.getString());
    o.setGameType(in.getInt());
    o.setLimitType(in.getInt());
    o.setSpeedType(in.getInt());
    o.setMaxSeats(in.getInt());
    o.setSmallBlind(in.getLong());
    o.setBigBlind(in.getLong());
    o.setAnte(in.getLong());
    o.setMinBuyIn(in.getLong());
    o.setMaxBuyIn(in.getLong());
    o.setCurrencyCode(in.getString());
    o.setPlayerCount(in.getInt());
    o.setWaitingCount(in.getInt());
    o.setAveragePot(in.getLong());
    o.setRealName(in.getBoolean());
    o.setRestricted(in.getBoolean());
    o.setFeatured(in.getBoolean());
    o.setPoolId(in.getInt());
    o.setClubId(in.getInt());
    o.setClubName(in.getString());
  }

  public void write(IMessageOutputStream out, messages.LobbyRingTable o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getTableId());
    out.put(o.getTemplateId());
    out.put(o.getTableName());
    out.put(o.getGameType());
    out.put(o.getLimitType());
    out.put(o.getSpeedType());
    out.put(o.getMaxSeats());
    out.put(o.getSmallBlind());
    out.put(o.getBigBlind());
    out.put(o.getAnte());
    out.put(o.getMinBuyIn());
    out.put(o.getMaxBuyIn());
    out.put(o.getCurrencyCode());
    out.put(o.getPlayerCount());
    out.put(o.getWaitingCount());
    out.put(o.getAveragePot());
    out.put(o.getRealName());
    out.put(o.getRestricted());
    out.put(o.getFeatured());
    out.put(o.getPoolId());
    out.put(o.getClubId());
    out.put(o.getClubName());
  }

  /**
   * The buy-in type comes before the long buy-in, and a password string ends the message.
   */
  public void read(IMessageInputStream in, messages.MTCTRegister o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
    o.setBuyInType(in.getInt());
    o.setBuyIn(in.getLong());
    o.setPassword(in.getString());
  }

  public void write(IMessageOutputStream out, messages.MTCTRegister o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
    out.put(o.getBuyInType());
    out.put(o.getBuyIn());
    out.put(o.getPassword());
  }

  /**
   * Same layout as CanPlayerRegisterResponse: the number, the tournament id, a response id and
   * then a text read with getStringEx.
   */
  public void read(IMessageInputStream in, messages.MTCTResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
    o.setResponseId(in.getInt());
    o.setMessage(in.getStringEx());
  }

  public void write(IMessageOutputStream out, messages.MTCTResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
    out.put(o.getResponseId());
    out.put(o.getMessage());
  }

  /**
   * Just the number and the tournament id, the same layout as CanPlayerRegister.
   */
  public void read(IMessageInputStream in, messages.MTCTUnRegister o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.MTCTUnRegister o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
  }

  /**
   * After the number, the whole body is one object: the list of current entries, cast to a raw
   * List.
   */
  public void read(IMessageInputStream in, messages.PoolAvailabilityRequest o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setCurrentEntries((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PoolAvailabilityRequest o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getCurrentEntries());
  }

  /**
   * Seventeen fields. The time-out is a long, not a Timestamp object, and the FX conversion factor
   * comes last as an object, just as in JoinPoolResponse. The pool name and currency code are read
   * with getString.
   */
  public void read(IMessageInputStream in, messages.PoolAvailabilityResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPoolAvailabiltyStatus(in.getInt());
    o.setPoolId(in.getInt());
    o.setPoolName(in.getString());
    o.setGameType(in.getInt());
    o.setLimitType(in.getInt());
    o.setSmallBlind(in.getLong());
    o.setBigBlind(in.getLong());
    o.setMaxSeats(in.getInt());
    o.setMinBuyIn(in.getLong());
    o.setMaxBuyIn(in.getLong());
    o.setSpeedType(in.getInt());
    o.setTableCategory(in.getInt());
    o.setCurrencyCode(in.getString());
    o.setTimeOutAt(in.getLong());
    o.setUserBalance(in.getLong());
    o.setFXConversionFactor((common.messages.FXConversionFactor) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PoolAvailabilityResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPoolAvailabiltyStatus());
    out.put(o.getPoolId());
    out.put(o.getPoolName());
    out.put(o.getGameType());
    out.put(o.getLimitType());
    out.put(o.getSmallBlind());
    out.put(o.getBigBlind());
    out.put(o.getMaxSeats());
    out.put(o.getMinBuyIn());
    out.put(o.getMaxBuyIn());
    out.put(o.getSpeedType());
    out.put(o.getTableCategory());
    out.put(o.getCurrencyCode());
    out.put(o.getTimeOutAt());
    out.put(o.getUserBalance());
    out.putObject(o.getFXConversionFactor());
  }

  /**
   * Nine fields, in order: the long entry id, event type and table id as ints, three longs for
   * balance, pay-in and next rebuy amount, an int status and a string message.
   */
  public void read(IMessageInputStream in, messages.PoolEntryEvent o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setEntryId(in.getLong());
    o.setEventType(in.getInt());
    o.setTableId(in.getInt());
    o.setBalance(in.getLong());
    o.setPayIn(in.getLong());
    o.setNextRebuyAmount(in.getLong());
    o.setStatus(in.getInt());
    o.setMessage(in.getString());
  }

  public void write(IMessageOutputStream out, messages.PoolEntryEvent o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getEntryId());
    out.put(o.getEventType());
    out.put(o.getTableId());
    out.put(o.getBalance());
    out.put(o.getPayIn());
    out.put(o.getNextRebuyAmount());
    out.put(o.getStatus());
    out.put(o.getMessage());
  }

  /**
   * A long entry id, two ints for status and active table, then a long balance. A subset of the
   * PoolEntryEvent fields in a different order, so the two layouts are not interchangeable.
   */
  public void read(IMessageInputStream in, messages.PoolEntryInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setEntryId(in.getLong());
    o.setEntryStatus(in.getInt());
    o.setActiveTableId(in.getInt());
    o.setBalance(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.PoolEntryInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getEntryId());
    out.put(o.getEntryStatus());
    out.put(o.getActiveTableId());
    out.put(o.getBalance());
  }

  /**
   * Two longs after the number, the entry id and then the amount. Both are longs, so swapping them
   * on one side only would go unnoticed by the compiler.
   */
  public void read(IMessageInputStream in, messages.PoolRebuy o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setEntryId(in.getLong());
    o.setAmount(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.PoolRebuy o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getEntryId());
    out.put(o.getAmount());
  }

  /**
   * The entry ids arrive as a single list object, unlike the single long entry id of LeavePool and
   * PoolSitIn.
   */
  public void read(IMessageInputStream in, messages.PoolReconnect o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setEntryIds((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PoolReconnect o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getEntryIds());
  }

  /**
   * The entries list is one object read with getObject. What its elements are is decided by that
   * object encoding, not by this method.
   */
  public void read(IMessageInputStream in, messages.PoolReconnectResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setEntries((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PoolReconnectResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getEntries());
  }

  /**
   * Same layout as LeavePool: the number, then a long entry id.
   */
  public void read(IMessageInputStream in, messages.PoolSitIn o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setEntryId(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.PoolSitIn o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getEntryId());
  }

  /**
   * Two lists read back to back. No length check is made here, so the screen names and full names
   * are not checked to line up by index.
   */
  public void read(IMessageInputStream in, messages.ProPlayerList o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setProPlayerScreenNames((java.util.List) in.getObject());
    o.setProPlayerFullNames((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ProPlayerList o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getProPlayerScreenNames());
    out.putObject(o.getProPlayerFullNames());
  }

  /**
   * Same shape as ProPlayerList: two lists in the same order on both sides, screen names first.
   */
  public void read(IMessageInputStream in, messages.PromoWinnerPlayerList o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPromoWinnerPlayerScreenNames((java.util.List) in.getObject());
    o.setPromoWinnerPlayerFullNames((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.PromoWinnerPlayerList o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getPromoWinnerPlayerScreenNames());
    out.putObject(o.getPromoWinnerPlayerFullNames());
  }

  /**
   * Three ints: the number, the request id it answers and an error code.
   */
  public void read(IMessageInputStream in, messages.QSError o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setRequestId(in.getInt());
    o.setErrorCode(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.QSError o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getRequestId());
    out.put(o.getErrorCode());
  }

  /**
   * The number, then one boolean flag.
   */
  public void read(IMessageInputStream in, messages.RequestLobbyActive o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setActive(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.RequestLobbyActive o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getActive());
  }

  /**
   * Two ints, the tab ids list and then the subscribe flag. The boolean is read only after
   * getObject has consumed the list.
   */
  public void read(IMessageInputStream in, messages.RequestLobbyUpdate o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setDomain(in.getInt());
    o.setLobbyType(in.getInt());
    o.setTabIds((java.util.List) in.getObject());
    o.setSubscribe(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.RequestLobbyUpdate o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getDomain());
    out.put(o.getLobbyType());
    out.putObject(o.getTabIds());
    out.put(o.getSubscribe());
  }

  /**
   * Seven ints and one long; the buy-in value closes the message as the only long.
   */
  public void read(IMessageInputStream in, messages.RequestQuickSeatFastForward o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setRequestId(in.getInt());
    o.setGameType(in.getInt());
    o.setLimitType(in.getInt());
    o.setLowerStakesOrBlinds(in.getInt());
    o.setMaxSeats(in.getInt());
    o.setSpeedType(in.getInt());
    o.setBuyInValue(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.RequestQuickSeatFastForward o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getRequestId());
    out.put(o.getGameType());
    out.put(o.getLimitType());
    out.put(o.getLowerStakesOrBlinds());
    out.put(o.getMaxSeats());
    out.put(o.getSpeedType());
    out.put(o.getBuyInValue());
  }

  /**
   * Twenty-three fields, with two lists at different places: the table id list comes right after
   * the request id and the previously searched seats come after the beginner flag. Buy-in values
   * are longs, the action button id is a single byte and the real-name flag is the only boolean.
   */
  public void read(IMessageInputStream in, messages.RequestQuickSeatRing o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setRequestId(in.getInt());
    o.setTableIdList((java.util.List) in.getObject());
    o.setGameType(in.getInt());
    o.setLimitType(in.getInt());
    o.setLowerStakesOrBlinds(in.getInt());
    o.setMaxSeats(in.getInt());
    o.setSpeedType(in.getInt());
    o.setSelectedBuyIn(in.getLong());
    o.setMinBuyIn(in.getLong());
    o.setNoOfTables(in.getInt());
    o.setAnonymousFlag(in.getInt());
    o.setActionType(in.getInt());
    o.setCardId(in.getInt());
    o.setBeginnerFlag(in.getInt());
    o.setPrevSearchedSeats((java.util.List) in.getObject());
    o.setProtectionLevel(in.getInt());
    o.setActionButtonId(in.getByte());
    o.setSubLiquidityType(in.getInt());
    o.setRealNameTable(in.getBoolean());
    o.setAnteAmount(in.getInt());
    o.setRestrictedRoomId(in.getInt());
    o.setClubId(in.getInt());
  }

  /**
   * Mirrors the read above. Both lists go through putObject at the same two positions, and the
   * action button id is written as a byte only while its getter is declared to return byte.
   */
  public void write(IMessageOutputStream out, messages.RequestQuickSeatRing o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getRequestId());
    out.putObject(o.getTableIdList());
    out.put(o.getGameType());
    out.put(o.getLimitType());
    out.put(o.getLowerStakesOrBlinds());
    out.put(o.getMaxSeats());
    out.put(o.getSpeedType());
    out.put(o.getSelectedBuyIn());
    out.put(o.getMinBuyIn());
    out.put(o.getNoOfTables());
    out.put(o.getAnonymousFlag());
    out.put(o.getActionType());
    out.put(o.getCardId());
    out.put(o.getBeginnerFlag());
    out.putObject(o.getPrevSearchedSeats());
    out.put(o.getProtectionLevel());
    out.put(o.getActionButtonId());
    out.put(o.getSubLiquidityType());
    out.put(o.getRealNameTable());
    out.put(o.getAnteAmount());
    out.put(o.getRestrictedRoomId());
    out.put(o.getClubId());
  }

  /**
   * The domain here is a single byte, while the SNG jackpot play-now responses and the lobby
   * update messages carry domain as an int.
   */
  public void read(IMessageInputStream in, messages.RequestSNGJPPlayNowUpdate o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setDomain(in.getByte());
  }

  public void write(IMessageOutputStream out, messages.RequestSNGJPPlayNowUpdate o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getDomain());
  }

  /**
   * Template id, then tournament id, both ints. Their order must match on both sides because the
   * types are the same.
   */
  public void read(IMessageInputStream in, messages.RequestSimilarMTCT o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTemplateId(in.getInt());
    o.setMtctId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RequestSimilarMTCT o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getTemplateId());
    out.put(o.getMtctId());
  }

  /**
   * Tournament id, screen name, tournament category and participant number, with the string
   * between the first two ints.
   */
  public void read(IMessageInputStream in, messages.RequestTableForMTCTParticipant o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
    o.setScreenName(in.getString());
    o.setTournamentCategory(in.getInt());
    o.setParticipantNo(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RequestTableForMTCTParticipant o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
    out.put(o.getScreenName());
    out.put(o.getTournamentCategory());
    out.put(o.getParticipantNo());
  }

  /**
   * Carries only the message number, but it must still be read and written so the stream stays
   * aligned with what follows.
   */
  public void read(IMessageInputStream in, messages.RequestUserClubDetails o) throws IOException
  {
    o.setMsgNumber(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RequestUserClubDetails o) throws IOException
  {
    out.put(o.getMsgNumber());
  }

  /**
   * Domain and lobby type ints, a full-update flag and two lists: entries first, then deleted ids.
   * Of the lobby update responses, only this one carries lobby type.
   */
  public void read(IMessageInputStream in, messages.ResponseLobbyMtctUpdate o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setDomain(in.getInt());
    o.setLobbyType(in.getInt());
    o.setIsFullUpdate(in.getBoolean());
    o.setEntries((java.util.List) in.getObject());
    o.setDeletedIds((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ResponseLobbyMtctUpdate o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getDomain());
    out.put(o.getLobbyType());
    out.put(o.getIsFullUpdate());
    out.putObject(o.getEntries());
    out.putObject(o.getDeletedIds());
  }

  /**
   * Like ResponseLobbyMtctUpdate but without lobby type: the domain, the flag and then the two
   * lists.
   */
  public void read(IMessageInputStream in, messages.ResponseLobbyPoolUpdate o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setDomain(in.getInt());
    o.setIsFullUpdate(in.getBoolean());
    o.setEntries((java.util.List) in.getObject());
    o.setDeletedIds((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ResponseLobbyPoolUpdate o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getDomain());
    out.put(o.getIsFullUpdate());
    out.putObject(o.getEntries());
    out.putObject(o.getDeletedIds());
  }

  /**
   * Same layout as ResponseLobbyPoolUpdate. The two differ only by class and id, so the class
   * chosen by the caller decides which one is produced.
   */
  public void read(IMessageInputStream in, messages.ResponseLobbyRingUpdate o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setDomain(in.getInt());
    o.setIsFullUpdate(in.getBoolean());
    o.setEntries((java.util.List) in.getObject());
    o.setDeletedIds((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ResponseLobbyRingUpdate o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getDomain());
    out.put(o.getIsFullUpdate());
    out.putObject(o.getEntries());
    out.putObject(o.getDeletedIds());
  }

  /**
   * Three ints after the number: request id, response code and pool id.
   */
  public void read(IMessageInputStream in, messages.ResponseQuickSeatFastForward o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setRequestId(in.getInt());
    o.setResponseCode(in.getInt());
    o.setPoolId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.ResponseQuickSeatFastForward o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getRequestId());
    out.put(o.getResponseCode());
    out.put(o.getPoolId());
  }

  /**
   * Request id and response code, then the result list as one object.
   */
  public void read(IMessageInputStream in, messages.ResponseQuickSeatRing o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setRequestId(in.getInt());
    o.setResponseCode(in.getInt());
    o.setResultList((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ResponseQuickSeatRing o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getRequestId());
    out.put(o.getResponseCode());
    out.putObject(o.getResultList());
  }

  /**
   * The domain is an int, followed by the delta events as one list object.
   */
  public void read(IMessageInputStream in, messages.ResponseSNGJPPlayNowDeltaChanges o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setDomain(in.getInt());
    o.setDeltaEvents((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ResponseSNGJPPlayNowDeltaChanges o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getDomain());
    out.putObject(o.getDeltaEvents());
  }

  /**
   * Same layout as ResponseLobbyPoolUpdate: domain, full-update flag, entries list and deleted ids
   * list.
   */
  public void read(IMessageInputStream in, messages.ResponseSNGJPPlayNowUpdate o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setDomain(in.getInt());
    o.setIsFullUpdate(in.getBoolean());
    o.setEntries((java.util.List) in.getObject());
    o.setDeletedIds((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ResponseSNGJPPlayNowUpdate o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getDomain());
    out.put(o.getIsFullUpdate());
    out.putObject(o.getEntries());
    out.putObject(o.getDeletedIds());
  }

  /**
   * Same layout as CanPlayerRegisterResponse, with the error text read with getStringEx.
   */
  public void read(IMessageInputStream in, messages.ResponseSNGQuickRegister o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
    o.setResponseId(in.getInt());
    o.setErrorMessage(in.getStringEx());
  }

  public void write(IMessageOutputStream out, messages.ResponseSNGQuickRegister o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
    out.put(o.getResponseId());
    out.put(o.getErrorMessage());
  }

  /**
   * Only the number and a tournament id.
   */
  public void read(IMessageInputStream in, messages.ResponseSimilarMTCT o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.ResponseSimilarMTCT o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
  }

  /**
   * The club details arrive as one list object. The list's elements are not decoded through the
   * typed UserClubDetails method here; getObject alone produces them.
   */
  public void read(IMessageInputStream in, messages.ResponseUserClubDetails o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setUserClubDetails((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ResponseUserClubDetails o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getUserClubDetails());
  }

  /**
   * Four ints: the number, error code, seat number and table id.
   */
  public void read(IMessageInputStream in, messages.ResultQuickSeatRing o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setErrorCode(in.getInt());
    o.setSeatNo(in.getInt());
    o.setTableId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.ResultQuickSeatRing o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getErrorCode());
    out.put(o.getSeatNo());
    out.put(o.getTableId());
  }

  /**
   * Thirty-five fields. Name and summary use getStringEx and the other strings use getString. Type
   * codes, maximum registrations, game play type, buy-in type and payout type are bytes, the fee
   * percent is a short, and chips, win-up-to amount and total prize are longs. The ticket list is
   * the only object. Maximum seats is an int here, while SNGJackpotInfo reads its maximum seats as
   * a byte.
   */
  public void read(IMessageInputStream in, messages.SNGJPCard o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSngJPId(in.getInt());
    o.setName(in.getStringEx());
    o.setBuyIn(in.getInt());
    o.setTourneyFee(in.getInt());
    o.setIsTrnyFeeTypePercent(in.getBoolean());
    // A short between a boolean and a string. The write emits a short only if getTrnyFeePercent is
    // declared to return short.
    o.setTrnyFeePercent(in.getShort());
    o.setGameCurrency(in.getString());
    o.setSngJPType(in.getByte());
    o.setGameType(in.getInt());
    o.setLimitType(in.getInt());
    o.setMaxSeats(in.getInt());
    o.setMaxRegistrations(in.getByte());
    o.setGamePlayType(in.getByte());
    o.setMinMultiplier(in.getInt());
    o.setMaxMultiplier(in.getInt());
    o.setDefaultChips(in.getLong());
    o.setBuyInType(in.getByte());
    o.setTournmentTicketList((java.util.List) in.getObject());
    o.setIsPasswordProtected(in.getBoolean());
    o.setServerPeerId(in.getInt());
    o.setWinUptoAmount(in.getLong());
    o.setPromotionalTitle(in.getString());
    o.setPromotionalSubTitle(in.getString());
    o.setPayOutType(in.getByte());
    o.setTotalPrizeValue(in.getLong());
    o.setJackpotTemplateId(in.getInt());
    o.setSummary(in.getStringEx());
    o.setMoreInfoUrl(in.getString());
    o.setBlindDuration(in.getInt());
    o.setSubLiquidityType(in.getInt());
    o.setImageId(in.getString());
    o.setCustomisedImage(in.getBoolean());
    o.setCardType(in.getInt());
    o.setCardPropertiesId(in.getInt());
  }

  /**
   * Mirrors the 35 reads above in order. Only the ticket list uses putObject, and each byte or
   * short field relies on its getter's declared type to keep its width.
   */
  public void write(IMessageOutputStream out, messages.SNGJPCard o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSngJPId());
    out.put(o.getName());
    out.put(o.getBuyIn());
    out.put(o.getTourneyFee());
    out.put(o.getIsTrnyFeeTypePercent());
    out.put(o.getTrnyFeePercent());
    out.put(o.getGameCurrency());
    out.put(o.getSngJPType());
    out.put(o.getGameType());
    out.put(o.getLimitType());
    out.put(o.getMaxSeats());
    out.put(o.getMaxRegistrations());
    out.put(o.getGamePlayType());
    out.put(o.getMinMultiplier());
    out.put(o.getMaxMultiplier());
    out.put(o.getDefaultChips());
    out.put(o.getBuyInType());
    out.putObject(o.getTournmentTicketList());
    out.put(o.getIsPasswordProtected());
    out.put(o.getServerPeerId());
    out.put(o.getWinUptoAmount());
    out.put(o.getPromotionalTitle());
    out.put(o.getPromotionalSubTitle());
    out.put(o.getPayOutType());
    out.put(o.getTotalPrizeValue());
    out.put(o.getJackpotTemplateId());
    out.put(o.getSummary());
    out.put(o.getMoreInfoUrl());
    out.put(o.getBlindDuration());
    out.put(o.getSubLiquidityType());
    out.put(o.getImageId());
    out.put(o.getCustomisedImage());
    out.put(o.getCardType());
    out.put(o.getCardPropertiesId());
  }

  /**
   * Only the number and the card id that the event refers to.
   */
  public void read(IMessageInputStream in, messages.SNGJPCardDeleteEvent o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSngJPId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.SNGJPCardDeleteEvent o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSngJPId());
  }

  /**
   * Twenty-five fields. The start time is a Timestamp object, unlike LobbyMtct's long start time.
   * Display type and SNG jackpot type are bytes, the fee percent is a short and the total prize
   * pool is a long. The name uses getStringEx and the other strings use getString.
   */
  public void read(IMessageInputStream in, messages.SNGJPInstanceCard o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSngJPId(in.getInt());
    o.setTournamentID(in.getInt());
    o.setTableId(in.getInt());
    o.setBuyIn(in.getInt());
    o.setTourneyFee(in.getInt());
    o.setIsTrnyFeeTypePercent(in.getBoolean());
    o.setTrnyFeePercent(in.getShort());
    o.setTotalPrizePool(in.getLong());
    o.setGameCurrency(in.getString());
    o.setObserverCardId(in.getInt());
    o.setStatus(in.getInt());
    o.setRemainingPlayers(in.getInt());
    o.setName(in.getStringEx());
    o.setGameType(in.getInt());
    o.setMaxSeats(in.getInt());
    o.setGamePlayType(in.getInt());
    o.setLimitType(in.getInt());
    o.setInstanceDisplayType(in.getByte());
    o.setSngJPType(in.getByte());
    o.setWatchersCount(in.getInt());
    o.setStartTime((java.sql.Timestamp) in.getObject());
    o.setImageId(in.getString());
    o.setCustomisedImage(in.getBoolean());
    o.setCardType(in.getInt());
  }

  /**
   * Mirrors the read above. Only the start time goes through putObject, at the same position where
   * the read calls getObject.
   */
  public void write(IMessageOutputStream out, messages.SNGJPInstanceCard o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSngJPId());
    out.put(o.getTournamentID());
    out.put(o.getTableId());
    out.put(o.getBuyIn());
    out.put(o.getTourneyFee());
    out.put(o.getIsTrnyFeeTypePercent());
    out.put(o.getTrnyFeePercent());
    out.put(o.getTotalPrizePool());
    out.put(o.getGameCurrency());
    out.put(o.getObserverCardId());
    out.put(o.getStatus());
    out.put(o.getRemainingPlayers());
    out.put(o.getName());
    out.put(o.getGameType());
    out.put(o.getMaxSeats());
    out.put(o.getGamePlayType());
    out.put(o.getLimitType());
    out.put(o.getInstanceDisplayType());
    out.put(o.getSngJPType());
    out.put(o.getWatchersCount());
    out.putObject(o.getStartTime());
    out.put(o.getImageId());
    out.put(o.getCustomisedImage());
    out.put(o.getCardType());
  }

  /**
   * Two list objects in a fixed order, multipliers first and then prizes. They are not checked to
   * have matching lengths here.
   */
  public void read(IMessageInputStream in, messages.SNGJPPayoutInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMultipliers((java.util.List) in.getObject());
    o.setPrizes((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.SNGJPPayoutInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getMultipliers());
    out.putObject(o.getPrizes());
  }

  /**
   * Just the number and the SNG jackpot id.
   */
  public void read(IMessageInputStream in, messages.SNGJPPlayNow o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSngJPId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.SNGJPPlayNow o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSngJPId());
  }

  /**
   * Three ints, then a response text read with getStringEx.
   */
  public void read(IMessageInputStream in, messages.SNGJPPlayNowResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSngJPId(in.getInt());
    o.setMtctId(in.getInt());
    o.setResponseCode(in.getInt());
    o.setResponseMessage(in.getStringEx());
  }

  public void write(IMessageOutputStream out, messages.SNGJPPlayNowResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSngJPId());
    out.put(o.getMtctId());
    out.put(o.getResponseCode());
    out.put(o.getResponseMessage());
  }

  /**
   * Three ints after the number: the SNG jackpot id, the buy-in type and the entry count.
   */
  public void read(IMessageInputStream in, messages.SNGJPRegistration o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSngJPId(in.getInt());
    o.setBuyInType(in.getInt());
    o.setEntries(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.SNGJPRegistration o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSngJPId());
    out.put(o.getBuyInType());
    out.put(o.getEntries());
  }

  /**
   * An error code, then a text read with getStringEx.
   */
  public void read(IMessageInputStream in, messages.SNGJPRegistrationFailureDetails o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setErrorCode(in.getInt());
    o.setErrorMessage(in.getStringEx());
  }

  public void write(IMessageOutputStream out, messages.SNGJPRegistrationFailureDetails o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getErrorCode());
    out.put(o.getErrorMessage());
  }

  /**
   * The failure details come as one list object. Its elements are decoded by getObject, not by the
   * typed SNGJPRegistrationFailureDetails method in this class.
   */
  public void read(IMessageInputStream in, messages.SNGJPRegistrationResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSngJPId(in.getInt());
    o.setResponseCode(in.getInt());
    o.setSngjpRegistrationFailureDetails((java.util.List) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.SNGJPRegistrationResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSngJPId());
    out.put(o.getResponseCode());
    out.putObject(o.getSngjpRegistrationFailureDetails());
  }

  /**
   * Same layout as SNGJPPlayNow: the number and the SNG jackpot id.
   */
  public void read(IMessageInputStream in, messages.SNGJPUnRegistration o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSngJPId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.SNGJPUnRegistration o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSngJPId());
  }

  /**
   * Same layout as SNGJPPlayNowResponse but without the tournament id.
   */
  public void read(IMessageInputStream in, messages.SNGJPUnRegistrationResponse o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSngJPId(in.getInt());
    o.setResponseCode(in.getInt());
    o.setResponseMessage(in.getStringEx());
  }

  public void write(IMessageOutputStream out, messages.SNGJPUnRegistrationResponse o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSngJPId());
    out.put(o.getResponseCode());
    out.put(o.getResponseMessage());
  }

  /**
   * Twenty-one fields. Maximum seats is a byte here, and the server peer id is a string, while
   * LobbyMtct and SNGJPCard carry it as an int. The payout info is embedded as an object read with
   * getObject and cast, so it is encoded by the object encoding, not by this class's typed
   * SNGJPPayoutInfo method.
   */
  public void read(IMessageInputStream in, messages.SNGJackpotInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSngJackpotID(in.getInt());
    o.setName(in.getStringEx());
    o.setBuyIn(in.getInt());
    o.setTourneyFee(in.getInt());
    o.setGameCurrency(in.getString());
    o.setSngJPType(in.getByte());
    o.setGameType(in.getInt());
    o.setLimitType(in.getInt());
    o.setMaxSeats(in.getByte());
    o.setMaxRegistrations(in.getByte());
    o.setGamePlayType(in.getByte());
    o.setMinMultiplier(in.getInt());
    o.setMaxMultiplier(in.getInt());
    o.setServerPeerId(in.getString());
    o.setSngJPPayoutInfo((messages.SNGJPPayoutInfo) in.getObject());
    o.setSelectedMultiplier(in.getInt());
    o.setMinMultiplierNew(in.getInt());
    o.setMaxMultiplierNew(in.getInt());
    o.setTableBackgroundImage(in.getString());
    o.setCardType(in.getInt());
  }

  /**
   * Mirrors the read above. Keep the server peer id going through put as a string and the payout
   * info through putObject, at the same positions.
   */
  public void write(IMessageOutputStream out, messages.SNGJackpotInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSngJackpotID());
    out.put(o.getName());
    out.put(o.getBuyIn());
    out.put(o.getTourneyFee());
    out.put(o.getGameCurrency());
    out.put(o.getSngJPType());
    out.put(o.getGameType());
    out.put(o.getLimitType());
    out.put(o.getMaxSeats());
    out.put(o.getMaxRegistrations());
    out.put(o.getGamePlayType());
    out.put(o.getMinMultiplier());
    out.put(o.getMaxMultiplier());
    out.put(o.getServerPeerId());
    out.putObject(o.getSngJPPayoutInfo());
    out.put(o.getSelectedMultiplier());
    out.put(o.getMinMultiplierNew());
    out.put(o.getMaxMultiplierNew());
    out.put(o.getTableBackgroundImage());
    out.put(o.getCardType());
  }

  /**
   * Tournament id and rank as ints, the win amount as a long, then a string message.
   */
  public void read(IMessageInputStream in, messages.TourneyRanked o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
    o.setRank(in.getInt());
    o.setWinAmount(in.getLong());
    o.setMessage(in.getString());
  }

  public void write(IMessageOutputStream out, messages.TourneyRanked o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
    out.put(o.getRank());
    out.put(o.getWinAmount());
    out.put(o.getMessage());
  }

  /**
   * Three ints: the number, the tournament id and the assigned table id.
   */
  public void read(IMessageInputStream in, messages.TourneyTableAssigned o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setMtctId(in.getInt());
    o.setTableId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.TourneyTableAssigned o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getMtctId());
    out.put(o.getTableId());
  }

  /**
   * Club id, club name, membership status and user type, then a join date sent as a Timestamp
   * object. This is the layout for UserClubDetails sent on its own, not for the elements inside
   * ResponseUserClubDetails' list.
   */
  public void read(IMessageInputStream in, messages.UserClubDetails o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setClubId(in.getInt());
    o.setClubName(in.getString());
    o.setClubMememberShipStatus(in.getInt());
    o.setUserType(in.getInt());
    o.setJoinDate((java.sql.Timestamp) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.UserClubDetails o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getClubId());
    out.put(o.getClubName());
    out.put(o.getClubMememberShipStatus());
    out.put(o.getUserType());
    out.putObject(o.getJoinDate());
  }

  /**
   * Only the number and the club id, the same layout as UserClubRemoved.
   */
  public void read(IMessageInputStream in, messages.UserClubMemeberShipApproved o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setClubId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.UserClubMemeberShipApproved o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getClubId());
  }

  /**
   * Club id and then the new user type, both ints.
   */
  public void read(IMessageInputStream in, messages.UserClubMemeberTypeChange o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setClubId(in.getInt());
    o.setUserType(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.UserClubMemeberTypeChange o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getClubId());
    out.put(o.getUserType());
  }

  /**
   * The number and the club id. This layout matches UserClubMemeberShipApproved byte for byte, so
   * only the class chosen by the caller tells the two apart.
   */
  public void read(IMessageInputStream in, messages.UserClubRemoved o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setClubId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.UserClubRemoved o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getClubId());
  }

}
