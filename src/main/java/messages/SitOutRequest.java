/*
 * Carries one boolean, so both true and false values travel in this single message type; toString
 * prints it in pipe form.
 */
package messages;

import common.Message;

public class SitOutRequest extends Message {
    private static final String MESSAGE_NAME = "SitOutRequest";
    private boolean sitOut;

    public SitOutRequest() {
    }

    public SitOutRequest(int msgNumber, boolean sitOut) {
        super(msgNumber);
        this.sitOut = sitOut;
    }

    /**
     * Leaves msgNumber to Message.
     */
    public SitOutRequest(boolean sitOut) {
        this.sitOut = sitOut;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public boolean getSitOut() {
        return sitOut;
    }

    public void setSitOut(boolean sitOut) {
        this.sitOut = sitOut;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sO-" + sitOut;
    }
}
