/*
 * Holds a quick-seat reply for ring tables: a request id, a response code and a list of
 * ResultQuickSeatRing entries, each with its own error code, seat and table. The list is stored
 * and returned by reference, so changes made through getResultList show up in this message.
 */
package messages;

import common.Message;
import java.util.List;

public class ResponseQuickSeatRing extends Message {
    private static final String MESSAGE_NAME = "ResponseQuickSeatRing";
    private int requestId;
    private int responseCode;
    /**
     * Null when unset; in toString an empty list prints as the list's own text, while a null list
     * prints as null.
     */
    private List<ResultQuickSeatRing> resultList;

    public ResponseQuickSeatRing() {
    }

    public ResponseQuickSeatRing(int msgNumber, int requestId, int responseCode, List<ResultQuickSeatRing> resultList) {
        super(msgNumber);
        this.requestId = requestId;
        this.responseCode = responseCode;
        this.resultList = resultList;
    }

    /**
     * Takes no msgNumber argument, so Message's no-argument constructor decides it.
     */
    public ResponseQuickSeatRing(int requestId, int responseCode, List<ResultQuickSeatRing> resultList) {
        this.requestId = requestId;
        this.responseCode = responseCode;
        this.resultList = resultList;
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

    public List<ResultQuickSeatRing> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultQuickSeatRing> resultList) {
        this.resultList = resultList;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|rI-" + requestId + "|rC-" + responseCode + "|rL-" + resultList;
    }
}
