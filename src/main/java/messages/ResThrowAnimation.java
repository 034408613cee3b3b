/*
 * Message that carries one boolean status, set by constructor or setter and printed by toString
 * after the name and message number.
 */
package messages;

import common.Message;

public class ResThrowAnimation extends Message {
    private static final String MESSAGE_NAME = "ResThrowAnimation";
    private boolean status;

    /**
     * status defaults to false here.
     */
    public ResThrowAnimation() {
    }

    public ResThrowAnimation(int msgNumber, boolean status) {
        super(msgNumber);
        this.status = status;
    }

    public ResThrowAnimation(boolean status) {
        this.status = status;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean newValue) {
        status = newValue;
    }

    /**
     * A true status with msgNumber 12 prints "|MN-ResThrowAnimation|mN-12|s-true".
     */
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("|MN-").append("ResThrowAnimation");
        strBuff.append("|mN-").append(msgNumber);
        strBuff.append("|s-").append(status);
        return strBuff.toString();
    }
}
