/*
 * Maps eleven numeric message ids to message classes and converts those messages to and from an
 * IMessageInputStream or IMessageOutputStream. The constructor fills the inherited classes map (id
 * to class) and then derives the inherited ids map (class to id) from it. The generic read and
 * write look up the id of the message's runtime class through getClassId and dispatch to a typed
 * overload. Each typed reader consumes fields in exactly the order its matching writer emits them,
 * starting with the message number, so the two sides must be changed together.
 */
package lanviBex;

import common.Message;
import common.PGMessageFactory;
import common.interfaces.IMessageInputStream;
import common.interfaces.IMessageOutputStream;

import java.io.IOException;
import java.util.Map;

import messages.PCLClientLogoutMessage;
import messages.PCLMessage;
import messages.ReqRegisterChallengeDetails;
import messages.ReqRewardsPing;
import messages.ReqUnregisterChallengeDetails;
import messages.RequestClaimReward;
import messages.RequestOptinChallenge;
import messages.ResRewardsPingReconnect;
import messages.ResponeClaimReward;
import messages.ResponseOpenChallengeDetails;
import messages.ResponseOptinChallenge;

public class PCLServiceSerializer extends PGMessageFactory
{
  public PCLServiceSerializer()
  {
    // Ids run consecutively from 126977 to 126987 and each class appears once, which keeps the
    // reverse map built below one-to-one.
    this.classes.put(Integer.valueOf(126977), PCLClientLogoutMessage.class);
    this.classes.put(Integer.valueOf(126978), PCLMessage.class);
    this.classes.put(Integer.valueOf(126979), ReqRegisterChallengeDetails.class);
    this.classes.put(Integer.valueOf(126980), RequestClaimReward.class);
    this.classes.put(Integer.valueOf(126981), RequestOptinChallenge.class);
    this.classes.put(Integer.valueOf(126982), ResponeClaimReward.class);
    this.classes.put(Integer.valueOf(126983), ResponseOpenChallengeDetails.class);
    this.classes.put(Integer.valueOf(126984), ResponseOptinChallenge.class);
    this.classes.put(Integer.valueOf(126985), ReqUnregisterChallengeDetails.class);
    this.classes.put(Integer.valueOf(126986), ResRewardsPingReconnect.class);
    this.classes.put(Integer.valueOf(126987), ReqRewardsPing.class);

    // Build the reverse lookup from class to id
    for (Map.Entry value : this.classes.entrySet())
    {
      // Raw Map types let the untyped key and value from the entry be stored without casts.
      Map ids = this.ids;
      ids.put(value.getValue(), value.getKey());
    }
  }
  
  /**
   * Fills an already constructed message from src. The concrete class of in picks the case, and
   * the cast selects the overload that knows that class's field layout. An id that matches none of
   * the cases reads nothing and leaves both the stream and the message unchanged.
   */
  public void read(IMessageInputStream src, Message in)
    throws IOException
  {
    switch (getClassId(in.getClass()))
    {
    case 126977:
      read(src, (PCLClientLogoutMessage)in);
      break;
    case 126978:
      read(src, (PCLMessage)in);
      break;
    case 126979:
      read(src, (ReqRegisterChallengeDetails)in);
      break;
    case 126980:
      read(src, (RequestClaimReward)in);
      break;
    case 126981:
      read(src, (RequestOptinChallenge)in);
      break;
    case 126982:
      read(src, (ResponeClaimReward)in);
      break;
    case 126983:
      read(src, (ResponseOpenChallengeDetails)in);
      break;
    case 126984:
      read(src, (ResponseOptinChallenge)in);
      break;
    case 126985:
      read(src, (ReqUnregisterChallengeDetails)in);
      break;
    case 126986:
      read(src, (ResRewardsPingReconnect)in);
      break;
    case 126987:
      read(src, (ReqRewardsPing)in);
    }
  }
  
  public void read(IMessageInputStream in, PCLClientLogoutMessage o) throws IOException
  {
    o.setMsgNumber(in.getInt());
  }
  
  /**
   * Wire order is the int message number, then four strings (pl, type, name, time), then a long id
   * and an int toast. Reading them in any other order would misalign every later field.
   */
  public void read(IMessageInputStream in, PCLMessage o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setPl(in.getString());
    o.setType(in.getString());
    o.setName(in.getString());
    o.setTime(in.getString());
    o.setId(in.getLong());
    o.setToast(in.getInt());
  }
  
  /**
   * ReqUnregisterChallengeDetails has this same layout of an int followed by two strings.
   */
  public void read(IMessageInputStream in, ReqRegisterChallengeDetails o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAccountName(in.getString());
    o.setBrandId(in.getString());
  }
  
  public void read(IMessageInputStream in, ReqRewardsPing o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAccountName(in.getString());
  }
  
  public void read(IMessageInputStream in, ReqUnregisterChallengeDetails o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAccountName(in.getString());
    o.setBrandId(in.getString());
  }
  
  /**
   * RequestOptinChallenge reads the same four fields in the same order: message number, account
   * name, brand id and challenge binding name.
   */
  public void read(IMessageInputStream in, RequestClaimReward o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAccountName(in.getString());
    o.setBrandId(in.getString());
    o.setChallengeBindingName(in.getString());
  }
  
  public void read(IMessageInputStream in, RequestOptinChallenge o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setAccountName(in.getString());
    o.setBrandId(in.getString());
    o.setChallengeBindingName(in.getString());
  }
  
  public void read(IMessageInputStream in, ResRewardsPingReconnect o) throws IOException
  {
    o.setMsgNumber(in.getInt());
  }
  
  /**
   * The int response code sits between two strings. The layout is message number, binding name,
   * response code, reward type and reward message.
   */
  public void read(IMessageInputStream in, ResponeClaimReward o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setChallengeBindingName(in.getString());
    o.setResponseCode(in.getInt());
    o.setRewardType(in.getString());
    o.setRewardMessage(in.getString());
  }
  
  public void read(IMessageInputStream in, ResponseOpenChallengeDetails o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setChallengeDetails(in.getString());
    o.setNudgeDetails(in.getString());
  }
  
  public void read(IMessageInputStream in, ResponseOptinChallenge o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setChallengeBindingName(in.getString());
    o.setResponseCode(in.getInt());
  }
  
  /**
   * Mirrors the generic read by dispatching on the id of the runtime class. It writes nothing for
   * an id outside the eleven cases.
   */
  public void write(IMessageOutputStream dest, Message in) throws IOException
  {
    switch (getClassId(in.getClass()))
    {
    case 126977:
      write(dest, (PCLClientLogoutMessage)in);
      break;
    case 126978:
      write(dest, (PCLMessage)in);
      break;
    case 126979:
      write(dest, (ReqRegisterChallengeDetails)in);
      break;
    case 126980:
      write(dest, (RequestClaimReward)in);
      break;
    case 126981:
      write(dest, (RequestOptinChallenge)in);
      break;
    case 126982:
      write(dest, (ResponeClaimReward)in);
      break;
    case 126983:
      write(dest, (ResponseOpenChallengeDetails)in);
      break;
    case 126984:
      write(dest, (ResponseOptinChallenge)in);
      break;
    case 126985:
      write(dest, (ReqUnregisterChallengeDetails)in);
      break;
    case 126986:
      write(dest, (ResRewardsPingReconnect)in);
      break;
    case 126987:
      write(dest, (ReqRewardsPing)in);
    }
  }
  
  public void write(IMessageOutputStream out, PCLClientLogoutMessage o) throws IOException
  {
    out.put(o.getMsgNumber());
  }
  
  /**
   * Fields must go out in the same order that read(IMessageInputStream, PCLMessage) consumes them,
   * or the receiving side will assign values to the wrong setters.
   */
  public void write(IMessageOutputStream out, PCLMessage o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getPl());
    out.put(o.getType());
    out.put(o.getName());
    out.put(o.getTime());
    out.put(o.getId());
    out.put(o.getToast());
  }
  
  public void write(IMessageOutputStream out, ReqRegisterChallengeDetails o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAccountName());
    out.put(o.getBrandId());
  }
  
  public void write(IMessageOutputStream out, ReqRewardsPing o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAccountName());
  }
  
  public void write(IMessageOutputStream out, ReqUnregisterChallengeDetails o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAccountName());
    out.put(o.getBrandId());
  }
  
  public void write(IMessageOutputStream out, RequestClaimReward o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAccountName());
    out.put(o.getBrandId());
    out.put(o.getChallengeBindingName());
  }
  
  public void write(IMessageOutputStream out, RequestOptinChallenge o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getAccountName());
    out.put(o.getBrandId());
    out.put(o.getChallengeBindingName());
  }
  
  public void write(IMessageOutputStream out, ResRewardsPingReconnect o) throws IOException
  {
    out.put(o.getMsgNumber());
  }
  
  /**
   * Writes in the same order the matching reader expects: number, binding name, response code,
   * reward type, reward message.
   */
  public void write(IMessageOutputStream out, ResponeClaimReward o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getChallengeBindingName());
    out.put(o.getResponseCode());
    out.put(o.getRewardType());
    out.put(o.getRewardMessage());
  }
  
  public void write(IMessageOutputStream out, ResponseOpenChallengeDetails o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getChallengeDetails());
    out.put(o.getNudgeDetails());
  }
  
  /**
   * Ends with the int response code after the binding name, matching read(IMessageInputStream,
   * ResponseOptinChallenge).
   */
  public void write(IMessageOutputStream out, ResponseOptinChallenge o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getChallengeBindingName());
    out.put(o.getResponseCode());
  }
}
