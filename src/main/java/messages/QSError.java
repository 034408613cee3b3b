/*
 * Reports an error as two ints, a request id and an error code, with no mapping of codes to
 * meanings in this class.
 */
package messages;

import common.Message;

public class QSError extends Message {
    private static final String MESSAGE_NAME = "QSError";
    private int requestId;
    private int errorCode;

    public QSError() {
    }

    /**
     * The first argument is msgNumber, so the order is (msgNumber, requestId, errorCode). Swapping
     * them still compiles because all three are ints.
     */
    public QSError(int msgNumber, int requestId, int errorCode) {
        super(msgNumber);
        this.requestId = requestId;
        this.errorCode = errorCode;
    }

    public QSError(int requestId, int errorCode) {
        this.requestId = requestId;
        this.errorCode = errorCode;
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

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|rI-" + requestId + "|eC-" + errorCode;
    }
}
