/*
 * Holds the reply to a fast-forward quick-seat request as three ints: the request id, a response
 * code and a pool id.
 */
package messages;

import common.Message;

public class ResponseQuickSeatFastForward extends Message {
    private static final String MESSAGE_NAME = "ResponseQuickSeatFastForward";
    /**
     * Has the same name and int type as RequestQuickSeatFastForward.requestId; this class does no
     * matching itself.
     */
    private int requestId;
    private int responseCode;
    /**
     * Stored as given whatever responseCode holds; the class keeps no link between the two values.
     */
    private int poolId;

    public ResponseQuickSeatFastForward() {
    }

    public ResponseQuickSeatFastForward(int msgNumber, int requestId, int responseCode, int poolId) {
        super(msgNumber);
        this.requestId = requestId;
        this.responseCode = responseCode;
        this.poolId = poolId;
    }

    public ResponseQuickSeatFastForward(int requestId, int responseCode, int poolId) {
        this.requestId = requestId;
        this.responseCode = responseCode;
        this.poolId = poolId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getPoolId() {
        return poolId;
    }

    public void setPoolId(int poolId) {
        this.poolId = poolId;
    }

    public String toString() {
        // With requestId 7, responseCode 0 and poolId 12, the tail reads |rI-7|rC-0|pI-12.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|rI-" + requestId + "|rC-" + responseCode + "|pI-" + poolId;
    }
}
