/*
 * Converts six connection-service messages between objects and ordered body fields, using the same
 * scheme as the other service serializers. The constructor registers the classes and inverts the
 * map into ids. The generic read and write look up the exact runtime class's id and cast the
 * message to reach its typed overload. Each typed pair writes the message number and then its
 * fields in one fixed order. ResponseLogin is the only message here that carries a StringEx.
 */
package common.serializers;

import common.Message;
import common.PGMessageFactory;
import common.interfaces.IMessageInputStream;
import common.interfaces.IMessageOutputStream;

import java.io.IOException;
import java.util.Map;

/**
 * Maps wire ids (1 << 12) + n to the messages of this service and reads and writes each
 * class's fields in a fixed order: the message number first, then the fields as declared.
 * Generated from the message classes; keep read and write in step.
 */
public class ConnectionServiceSerializer extends PGMessageFactory
{
  public ConnectionServiceSerializer()
  {
    // The ids run from 4097 to 4102, which is 4096 + 1 through 4096 + 6. They cannot collide with
    // the account range starting at 12289, so factoryFor(int) finds at most one of the two
    // factories.
    this.classes.put(Integer.valueOf(4097), messages.Ping.class);
    this.classes.put(Integer.valueOf(4098), messages.Logout.class);
    this.classes.put(Integer.valueOf(4099), messages.RequestHandshake.class);
    this.classes.put(Integer.valueOf(4100), messages.ResponseHandshake.class);
    this.classes.put(Integer.valueOf(4101), messages.RequestLogin.class);
    this.classes.put(Integer.valueOf(4102), messages.ResponseLogin.class);

    // ids is built after all puts, so each class maps back to the single id it was registered
    // under.
    for (Map.Entry<Integer, Class> e : this.classes.entrySet())
    {
      this.ids.put(e.getValue(), e.getKey());
    }
  }

  /**
   * The dispatch keys on the exact runtime class. A subclass of a registered message yields -1 and
   * reaches the IOException below.
   */
  public void read(IMessageInputStream src, Message in)
    throws IOException
  {
    switch (getClassId(in.getClass()))
    {
    case 4097:
      read(src, (messages.Ping) in);
      break;
    case 4098:
      read(src, (messages.Logout) in);
      break;
    case 4099:
      read(src, (messages.RequestHandshake) in);
      break;
    case 4100:
      read(src, (messages.ResponseHandshake) in);
      break;
    case 4101:
      read(src, (messages.RequestLogin) in);
      break;
    case 4102:
      read(src, (messages.ResponseLogin) in);
      break;
    // Reached only when the message belongs to no class of this service. MessageCodec avoids it by
    // asking handles first.
    default:
      throw new IOException("Not a message of this service: " + in.getClass().getName());
    }
  }

  /**
   * Mirrors read, with the same cases and the same exact-class rule.
   */
  public void write(IMessageOutputStream dest, Message in)
    throws IOException
  {
    switch (getClassId(in.getClass()))
    {
    case 4097:
      write(dest, (messages.Ping) in);
      break;
    case 4098:
      write(dest, (messages.Logout) in);
      break;
    case 4099:
      write(dest, (messages.RequestHandshake) in);
      break;
    case 4100:
      write(dest, (messages.ResponseHandshake) in);
      break;
    case 4101:
      write(dest, (messages.RequestLogin) in);
      break;
    case 4102:
      write(dest, (messages.ResponseLogin) in);
      break;
    default:
      throw new IOException("Not a message of this service: " + in.getClass().getName());
    }
  }

  /**
   * The body holds a long sent-at value after the message number. Nothing here fills it in, so the
   * sender must set it before writing.
   */
  public void read(IMessageInputStream in, messages.Ping o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setSentAt(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.Ping o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getSentAt());
  }

  /**
   * A single int game client peer id follows the message number.
   */
  public void read(IMessageInputStream in, messages.Logout o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setGameClientPeerId(in.getInt());
  }

  public void write(IMessageOutputStream out, messages.Logout o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getGameClientPeerId());
  }

  /**
   * The body holds an int domain and then five strings: brand, product, frontend, channel and
   * session key. Five strings in a row make order mistakes silent.
   */
  public void read(IMessageInputStream in, messages.RequestHandshake o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setDomain(in.getInt());
    o.setBrandId(in.getString());
    o.setProductId(in.getString());
    o.setFrontendId(in.getString());
    o.setChannelId(in.getString());
    o.setSessionKey(in.getString());
  }

  public void write(IMessageOutputStream out, messages.RequestHandshake o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getDomain());
    out.put(o.getBrandId());
    out.put(o.getProductId());
    out.put(o.getFrontendId());
    out.put(o.getChannelId());
    out.put(o.getSessionKey());
  }

  /**
   * The fields are two ints, then a long server time, then a string session key. This must match
   * the write below exactly.
   */
  public void read(IMessageInputStream in, messages.ResponseHandshake o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setResponseCode(in.getInt());
    o.setGameClientPeerId(in.getInt());
    o.setServerTime(in.getLong());
    o.setSessionKey(in.getString());
  }

  public void write(IMessageOutputStream out, messages.ResponseHandshake o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getResponseCode());
    out.put(o.getGameClientPeerId());
    out.put(o.getServerTime());
    out.put(o.getSessionKey());
  }

  /**
   * The body holds six strings after the message number. Brand, product, frontend and channel
   * appear in the same relative order as in RequestHandshake.
   */
  public void read(IMessageInputStream in, messages.RequestLogin o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setUserName(in.getString());
    o.setSso(in.getString());
    o.setBrandId(in.getString());
    o.setProductId(in.getString());
    o.setFrontendId(in.getString());
    o.setChannelId(in.getString());
  }

  public void write(IMessageOutputStream out, messages.RequestLogin o) throws IOException
  {
    out.put(o.getMsgNumber());
    out.put(o.getUserName());
    out.put(o.getSso());
    out.put(o.getBrandId());
    out.put(o.getProductId());
    out.put(o.getFrontendId());
    out.put(o.getChannelId());
  }

  /**
   * The message field goes through getStringEx, a typed read, not getObject. The writer must
   * therefore use put(StringEx), which the static type of getMessage selects.
   */
  public void read(IMessageInputStream in, messages.ResponseLogin o) throws IOException
  {
    o.setMsgNumber(in.getInt());
    o.setResponseCode(in.getInt());
    o.setMessage(in.getStringEx());
    o.setPin(in.getString());
    o.setScreenName(in.getString());
    o.setAccountId(in.getInt());
    o.setAccountCurrencyCode(in.getString());
    o.setUserCountry(in.getString());
    o.setAccountType(in.getInt());
    o.setServerTime(in.getLong());
  }

  public void write(IMessageOutputStream out, messages.ResponseLogin o) throws IOException
  {
    // This writes ten values in total, including the message number. Each overload is chosen by
    // the getter's return type, so changing a field's type in ResponseLogin changes its wire form.
    out.put(o.getMsgNumber());
    out.put(o.getResponseCode());
    out.put(o.getMessage());
    out.put(o.getPin());
    out.put(o.getScreenName());
    out.put(o.getAccountId());
    out.put(o.getAccountCurrencyCode());
    out.put(o.getUserCountry());
    out.put(o.getAccountType());
    out.put(o.getServerTime());
  }

}
