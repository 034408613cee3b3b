/*
 * Sends back one int, a client action type, and offers no constructor that takes a message number.
 */
package messages;

import common.Message;

public class RealityCheckSummaryPopUpAck extends Message {
    private static final String MESSAGE_NAME = "RealityCheckSummaryPopUpAck";
    private int clientActionType;

    public RealityCheckSummaryPopUpAck() {
    }

    /**
     * Message's no-arg constructor runs implicitly here, so msgNumber holds whatever that
     * constructor leaves.
     */
    public RealityCheckSummaryPopUpAck(int clientActionType) {
        this.clientActionType = clientActionType;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getClientActionType() {
        return clientActionType;
    }

    public void setClientActionType(int clientActionType) {
        this.clientActionType = clientActionType;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|cAT-" + clientActionType;
    }
}
