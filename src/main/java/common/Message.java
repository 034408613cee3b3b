package common;

/**
 * Base of every message exchanged with the game server. The message number is the first field of
 * every body; the request server peer id tells which table, pool or registration (0 for the
 * session) the message belongs to. It travels in the frame, not in the body.
 */
public abstract class Message {

    protected int msgNumber;

    private int reqServerPeerId;

    public Message() {
    }

    public Message(int msgNumber) {
        this.msgNumber = msgNumber;
    }

    public int getMsgNumber() {
        return msgNumber;
    }

    public void setMsgNumber(int msgNumber) {
        this.msgNumber = msgNumber;
    }

    public int getReqServerPeerId() {
        return reqServerPeerId;
    }

    public void setReqServerPeerId(int reqServerPeerId) {
        this.reqServerPeerId = reqServerPeerId;
    }

    public abstract String _getMessageName();

    public String toString() {
        return "|MN-" + _getMessageName() + "|mN-" + msgNumber;
    }
}
