/*
 * Names one mtctId to unregister from, with a toString that prints the message name, msgNumber and
 * that id.
 */
package messages;

import common.Message;

public class MTCTUnRegister extends Message {
    private static final String MESSAGE_NAME = "MTCTUnRegister";
    private int mtctId;

    public MTCTUnRegister() {
    }

    /**
     * Takes no msgNumber, so the base class is built by its no-argument constructor.
     */
    public MTCTUnRegister(int mtctId) {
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
