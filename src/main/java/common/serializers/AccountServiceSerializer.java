/*
 * Converts 22 account-service messages between objects and ordered body fields. The constructor
 * registers each class under an id in classes and then derives the reverse map ids. MessageCodec
 * picks this factory through handles and calls the generic read or write. Those methods look up
 * the id of the message's exact runtime class and cast it to select the typed overload. Each typed
 * pair writes and reads the same fields in the same order. Three responses nest other messages of
 * this service through putObject and getObject.
 */
package common.serializers;

import common.Message;
import common.PGMessageFactory;
import common.interfaces.IMessageInputStream;
import common.interfaces.IMessageOutputStream;

import java.io.IOException;
import java.util.Map;

/**
 * Maps wire ids (3 << 12) + n to the messages of this service and reads and writes each
 * class's fields in a fixed order: the message number first, then the fields as declared.
 * Generated from the message classes; keep read and write in step.
 */
public class AccountServiceSerializer extends PGMessageFactory
{
  public AccountServiceSerializer()
  {
    // The ids run from 12289 to 12310 with no gap, so 12289 is 12288 + 1. The class at 12302 =
    // 12288 + 14 is the only one taken from common.messages rather than messages.
    this.classes.put(Integer.valueOf(12289), messages.RequestUserBalanceInfo.class);
    this.classes.put(Integer.valueOf(12290), messages.ResponseUserBalanceInfo.class);
    this.classes.put(Integer.valueOf(12291), messages.RequestNetUserBalanceInfo.class);
    this.classes.put(Integer.valueOf(12292), messages.ResponseNetUserBalanceInfo.class);
    this.classes.put(Integer.valueOf(12293), messages.RealBalance.class);
    this.classes.put(Integer.valueOf(12294), messages.NetRealBalance.class);
    this.classes.put(Integer.valueOf(12295), messages.PlayBalance.class);
    this.classes.put(Integer.valueOf(12296), messages.TourneyCurrencyBalance.class);
    this.classes.put(Integer.valueOf(12297), messages.DiamondBalance.class);
    this.classes.put(Integer.valueOf(12298), messages.GetPokerDiamondBalance.class);
    this.classes.put(Integer.valueOf(12299), messages.RealityCheckSummaryPopUp.class);
    this.classes.put(Integer.valueOf(12300), messages.RealityCheckSummaryPopUpAck.class);
    this.classes.put(Integer.valueOf(12301), messages.RCPUActionAcknowledgement.class);
    this.classes.put(Integer.valueOf(12302), common.messages.FXConversionFactor.class);
    this.classes.put(Integer.valueOf(12303), messages.RequestPlayerTableCounts.class);
    this.classes.put(Integer.valueOf(12304), messages.PlayerTableCounts.class);
    this.classes.put(Integer.valueOf(12305), messages.LastLoginInfo.class);
    this.classes.put(Integer.valueOf(12306), messages.UpdateUserPreferences.class);
    this.classes.put(Integer.valueOf(12307), messages.ServerTimeZone.class);
    this.classes.put(Integer.valueOf(12308), messages.UserPreferences.class);
    this.classes.put(Integer.valueOf(12309), messages.RefillPlayMoney.class);
    this.classes.put(Integer.valueOf(12310), messages.RefillPlayMoneyResponse.class);

    // ids is filled only after every put, so the two maps stay exact inverses. Each class appears
    // once above, so no class ends up with two ids. A new message needs a classes.put line here, a
    // case in both switches and a typed read and write pair.
    for (Map.Entry<Integer, Class> e : this.classes.entrySet())
    {
      this.ids.put(e.getValue(), e.getKey());
    }
  }

  /**
   * Dispatches on the message's runtime class rather than on the wire id. MessageCodec.readBody
   * creates the instance from that id, so the two agree. Unlike in the typed overloads below, the
   * stream is named src and the message is named in.
   */
  public void read(IMessageInputStream src, Message in)
    throws IOException
  {
    // getClassId matches the exact class only, so an instance of a subclass of a registered
    // message gives -1 and falls to the default branch.
    switch (getClassId(in.getClass()))
    {
    // The cast narrows the type and selects the typed overload at compile time. The id in each
    // case must be the one the constructor put for that class, or the cast fails with
    // ClassCastException.
    case 12289:
      read(src, (messages.RequestUserBalanceInfo) in);
      break;
    case 12290:
      read(src, (messages.ResponseUserBalanceInfo) in);
      break;
    case 12291:
      read(src, (messages.RequestNetUserBalanceInfo) in);
      break;
    case 12292:
      read(src, (messages.ResponseNetUserBalanceInfo) in);
      break;
    case 12293:
      read(src, (messages.RealBalance) in);
      break;
    case 12294:
      read(src, (messages.NetRealBalance) in);
      break;
    case 12295:
      read(src, (messages.PlayBalance) in);
      break;
    case 12296:
      read(src, (messages.TourneyCurrencyBalance) in);
      break;
    case 12297:
      read(src, (messages.DiamondBalance) in);
      break;
    case 12298:
      read(src, (messages.GetPokerDiamondBalance) in);
      break;
    case 12299:
      read(src, (messages.RealityCheckSummaryPopUp) in);
      break;
    case 12300:
      read(src, (messages.RealityCheckSummaryPopUpAck) in);
      break;
    case 12301:
      read(src, (messages.RCPUActionAcknowledgement) in);
      break;
    case 12302:
      read(src, (common.messages.FXConversionFactor) in);
      break;
    case 12303:
      read(src, (messages.RequestPlayerTableCounts) in);
      break;
    case 12304:
      read(src, (messages.PlayerTableCounts) in);
      break;
    case 12305:
      read(src, (messages.LastLoginInfo) in);
      break;
    case 12306:
      read(src, (messages.UpdateUserPreferences) in);
      break;
    case 12307:
      read(src, (messages.ServerTimeZone) in);
      break;
    case 12308:
      read(src, (messages.UserPreferences) in);
      break;
    case 12309:
      read(src, (messages.RefillPlayMoney) in);
      break;
    case 12310:
      read(src, (messages.RefillPlayMoneyResponse) in);
      break;
    // MessageCodec asks handles before calling here, so this branch is reached only when read is
    // called directly with a message of another service.
    default:
      throw new IOException("Not a message of this service: " + in.getClass().getName());
    }
  }

  /**
   * Mirrors read. MessageCodec.writeBody calls it after factoryFor(message.getClass()) has matched
   * this factory, so the same exact-class rule decides which case runs.
   */
  public void write(IMessageOutputStream dest, Message in)
    throws IOException
  {
    switch (getClassId(in.getClass()))
    {
    case 12289:
      write(dest, (messages.RequestUserBalanceInfo) in);
      break;
    case 12290:
      write(dest, (messages.ResponseUserBalanceInfo) in);
      break;
    case 12291:
      write(dest, (messages.RequestNetUserBalanceInfo) in);
      break;
    case 12292:
      write(dest, (messages.ResponseNetUserBalanceInfo) in);
      break;
    case 12293:
      write(dest, (messages.RealBalance) in);
      break;
    case 12294:
      write(dest, (messages.NetRealBalance) in);
      break;
    case 12295:
      write(dest, (messages.PlayBalance) in);
      break;
    case 12296:
      write(dest, (messages.TourneyCurrencyBalance) in);
      break;
    case 12297:
      write(dest, (messages.DiamondBalance) in);
      break;
    case 12298:
      write(dest, (messages.GetPokerDiamondBalance) in);
      break;
    case 12299:
      write(dest, (messages.RealityCheckSummaryPopUp) in);
      break;
    case 12300:
      write(dest, (messages.RealityCheckSummaryPopUpAck) in);
      break;
    case 12301:
      write(dest, (messages.RCPUActionAcknowledgement) in);
      break;
    case 12302:
      write(dest, (common.messages.FXConversionFactor) in);
      break;
    case 12303:
      write(dest, (messages.RequestPlayerTableCounts) in);
      break;
    case 12304:
      write(dest, (messages.PlayerTableCounts) in);
      break;
    case 12305:
      write(dest, (messages.LastLoginInfo) in);
      break;
    case 12306:
      write(dest, (messages.UpdateUserPreferences) in);
      break;
    case 12307:
      write(dest, (messages.ServerTimeZone) in);
      break;
    case 12308:
      write(dest, (messages.UserPreferences) in);
      break;
    case 12309:
      write(dest, (messages.RefillPlayMoney) in);
      break;
    case 12310:
      write(dest, (messages.RefillPlayMoneyResponse) in);
      break;
    // As in read, a class missing from ids ends here and nothing is written to the stream.
    default:
      throw new IOException("Not a message of this service: " + in.getClass().getName());
    }
  }

  /**
   * This message has no fields of its own, so its body holds only the message number.
   */
  public void read(IMessageInputStream in, messages.RequestUserBalanceInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RequestUserBalanceInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
  }

  public void read(IMessageInputStream in, messages.ResponseUserBalanceInfo o) throws IOException
  {
    // getObject returns Object, so each cast assumes the peer wrote a message of that class in
    // this slot. A different message in the slot fails here with ClassCastException instead of
    // misreading bytes.
    o.setMsgNumber(in.getInt());
    o.setRealBalance((messages.RealBalance) in.getObject());
    o.setPlayBalance((messages.PlayBalance) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ResponseUserBalanceInfo o) throws IOException
  {
    // The nested balances go through putObject, so their type travels with them. The order, real
    // balance and then play balance, must match the reader above.
    out.put(o.getMsgNumber());
    out.putObject(o.getRealBalance());
    out.putObject(o.getPlayBalance());
  }

  public void read(IMessageInputStream in, messages.RequestNetUserBalanceInfo o) throws IOException
  {
    o.setMsgNumber(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RequestNetUserBalanceInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
  }

  public void read(IMessageInputStream in, messages.ResponseNetUserBalanceInfo o) throws IOException
  {
    // There are three nested messages here, in the order net real, play and tourney currency. A
    // reader that swaps two of them fails at the cast rather than silently.
    o.setMsgNumber(in.getInt());
    o.setNetRealBalance((messages.NetRealBalance) in.getObject());
    o.setPlayBalance((messages.PlayBalance) in.getObject());
    o.setTourneyCurrencyBalance((messages.TourneyCurrencyBalance) in.getObject());
  }

  public void write(IMessageOutputStream out, messages.ResponseNetUserBalanceInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.putObject(o.getNetRealBalance());
    out.putObject(o.getPlayBalance());
    out.putObject(o.getTourneyCurrencyBalance());
  }

  public void read(IMessageInputStream in, messages.RealBalance o) throws IOException
  {
    // There are two longs, account balance and then PayPal balance. Because both have the same
    // type, swapping the order on one side only would swap the values with no error.
    o.setMsgNumber(in.getInt());
    o.setAccountBalance(in.getLong());
    o.setPayPalBalance(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.RealBalance o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAccountBalance());
    out.put(o.getPayPalBalance());
  }

  public void read(IMessageInputStream in, messages.NetRealBalance o) throws IOException
  {
    // This follows the same layout as RealBalance but fills the net account balance. The same risk
    // applies: two longs in a row cannot be told apart on the wire.
    o.setMsgNumber(in.getInt());
    o.setNetAccountBalance(in.getLong());
    o.setPayPalBalance(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.NetRealBalance o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getNetAccountBalance());
    out.put(o.getPayPalBalance());
  }

  public void read(IMessageInputStream in, messages.PlayBalance o) throws IOException
  {
    // A single long for chips follows the message number.
    o.setMsgNumber(in.getInt());
    o.setChips(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.PlayBalance o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getChips());
  }

  public void read(IMessageInputStream in, messages.TourneyCurrencyBalance o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTourneyCurrencyBalance(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.TourneyCurrencyBalance o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getTourneyCurrencyBalance());
  }

  public void read(IMessageInputStream in, messages.DiamondBalance o) throws IOException
  {
    // A single long, filled through setCurrPromoCurrBalance, follows the message number.
    o.setMsgNumber(in.getInt());
    o.setCurrPromoCurrBalance(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.DiamondBalance o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getCurrPromoCurrBalance());
  }

  /**
   * Like the other requests in this service, this message has no fields beyond the message number.
   */
  public void read(IMessageInputStream in, messages.GetPokerDiamondBalance o) throws IOException
  {
    o.setMsgNumber(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.GetPokerDiamondBalance o) throws IOException
  {
    out.put(o.getMsgNumber());
  }

  public void read(IMessageInputStream in, messages.RealityCheckSummaryPopUp o) throws IOException
  {
    // The fields are a long, an int and a string in that order. Because their widths differ, a
    // change in order on one side misaligns every later field instead of just swapping values.
    o.setMsgNumber(in.getInt());
    o.setNetWinAmount(in.getLong());
    o.setSessionDuration(in.getInt());
    o.setCurrencyCode(in.getString());
  }

  public void write(IMessageOutputStream out, messages.RealityCheckSummaryPopUp o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getNetWinAmount());
    out.put(o.getSessionDuration());
    out.put(o.getCurrencyCode());
  }

  public void read(IMessageInputStream in, messages.RealityCheckSummaryPopUpAck o) throws IOException
  {
    // One int follows the message number. The values it may take are not checked here.
    o.setMsgNumber(in.getInt());
    o.setClientActionType(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RealityCheckSummaryPopUpAck o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getClientActionType());
  }

  public void read(IMessageInputStream in, messages.RCPUActionAcknowledgement o) throws IOException
  {
    // The body holds two strings, account name and then action, followed by an int response id.
    // The two strings have the same type, so their order must match exactly on both sides.
    o.setMsgNumber(in.getInt());
    o.setAccountName(in.getString());
    o.setRcpuAction(in.getString());
    o.setResponseId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RCPUActionAcknowledgement o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAccountName());
    out.put(o.getRcpuAction());
    out.put(o.getResponseId());
  }

  public void read(IMessageInputStream in, common.messages.FXConversionFactor o) throws IOException
  {
    // The forward factor is read before the reverse one, matching the write below and the
    // constructor order in FXConversionFactor.
    o.setMsgNumber(in.getInt());
    o.setConversionFactor4Client(in.getDouble());
    o.setReverseConversionFactor4Client(in.getDouble());
  }

  public void write(IMessageOutputStream out, common.messages.FXConversionFactor o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getConversionFactor4Client());
    out.put(o.getReverseConversionFactor4Client());
  }

  public void read(IMessageInputStream in, messages.RequestPlayerTableCounts o) throws IOException
  {
    // A single boolean follows the message number.
    o.setMsgNumber(in.getInt());
    o.setSubscribe(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.RequestPlayerTableCounts o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSubscribe());
  }

  public void read(IMessageInputStream in, messages.PlayerTableCounts o) throws IOException
  {
    // The body holds two ints, player count and then table count. Swapping them on one side would
    // raise no error.
    o.setMsgNumber(in.getInt());
    o.setPlayerCount(in.getInt());
    o.setTableCount(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.PlayerTableCounts o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPlayerCount());
    out.put(o.getTableCount());
  }

  public void read(IMessageInputStream in, messages.LastLoginInfo o) throws IOException
  {
    // The last login time is a single long, and nothing here converts or checks its unit.
    o.setMsgNumber(in.getInt());
    o.setLastLoginTime(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.LastLoginInfo o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getLastLoginTime());
  }

  public void read(IMessageInputStream in, messages.UpdateUserPreferences o) throws IOException
  {
    // The body holds three booleans. UserPreferences carries the same three flags but after a
    // string and another boolean, so the two layouts are not interchangeable even though the
    // fields overlap.
    o.setMsgNumber(in.getInt());
    o.setUseCashBuyInFirst(in.getBoolean());
    o.setRewardsDeckEnabled(in.getBoolean());
    o.setRewardsDeckNudgeEnabled(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.UpdateUserPreferences o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getUseCashBuyInFirst());
    out.put(o.getRewardsDeckEnabled());
    out.put(o.getRewardsDeckNudgeEnabled());
  }

  public void read(IMessageInputStream in, messages.ServerTimeZone o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setTimeZoneId(in.getString());
  }

  public void write(IMessageOutputStream out, messages.ServerTimeZone o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getTimeZoneId());
  }

  public void read(IMessageInputStream in, messages.UserPreferences o) throws IOException
  {
    // The body holds a string and then four booleans. The last three booleans match the
    // UpdateUserPreferences flags in the same order.
    o.setMsgNumber(in.getInt());
    o.setRewardSurfacingStatus(in.getString());
    o.setShowRewardSurfacingSettings(in.getBoolean());
    o.setUseCashBuyInFirst(in.getBoolean());
    o.setRewardsDeckEnabled(in.getBoolean());
    o.setRewardsDeckNudgeEnabled(in.getBoolean());
  }

  public void write(IMessageOutputStream out, messages.UserPreferences o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getRewardSurfacingStatus());
    out.put(o.getShowRewardSurfacingSettings());
    out.put(o.getUseCashBuyInFirst());
    out.put(o.getRewardsDeckEnabled());
    out.put(o.getRewardsDeckNudgeEnabled());
  }

  public void read(IMessageInputStream in, messages.RefillPlayMoney o) throws IOException
  {
    // A single int pool id follows the message number.
    o.setMsgNumber(in.getInt());
    o.setPoolId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.RefillPlayMoney o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPoolId());
  }

  public void read(IMessageInputStream in, messages.RefillPlayMoneyResponse o) throws IOException
  {
    // The fields are an int response code, a long balance and a string message, in that order.
    // Only the balance is a long, so a misordered reader would misread it and everything after it.
    o.setMsgNumber(in.getInt());
    o.setResponseCode(in.getInt());
    o.setBalance(in.getLong());
    o.setMessage(in.getString());
  }

  public void write(IMessageOutputStream out, messages.RefillPlayMoneyResponse o) throws IOException
  {
    // This must mirror the read above field for field: code, balance, message.
    out.put(o.getMsgNumber());
    out.put(o.getResponseCode());
    out.put(o.getBalance());
    out.put(o.getMessage());
  }

}
