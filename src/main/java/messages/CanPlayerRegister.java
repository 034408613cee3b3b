/*
 * Asks whether the player may register for the entry identified by mtctId, the only field.
 */
package messages;

import common.Message;

public class CanPlayerRegister extends Message {
    private static final String MESSAGE_NAME = "CanPlayerRegister";
    private int mtctId;

    public CanPlayerRegister() {
    }

    /**
     * No constructor here takes msgNumber; both leave it to Message's no-argument constructor.
     */
    public CanPlayerRegister(int mtctId) {
        this.mtctId = mtctId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getMtctId() {
        return mtctId;
    }

    public void setMtctId(int mtctId) {
        this.mtctId = mtctId;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|mI-" + mtctId;
    }
}
