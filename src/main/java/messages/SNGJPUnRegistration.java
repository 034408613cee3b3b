/*
 * Asks to drop an SNGJP registration by its int id; with no constructor taking msgNumber, that
 * value is left to Message.
 */
package messages;

import common.Message;

public class SNGJPUnRegistration extends Message {
    private static final String MESSAGE_NAME = "SNGJPUnRegistration";
    private int sngJPId;

    public SNGJPUnRegistration() {
    }

    public SNGJPUnRegistration(int sngJPId) {
        this.sngJPId = sngJPId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSngJPId() {
        return sngJPId;
    }

    public void setSngJPId(int sngJPId) {
        this.sngJPId = sngJPId;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sJPI-" + sngJPId;
    }
}
