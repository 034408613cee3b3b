/*
 * Holds the reply to a play-now request as an sngJPId, an mtct id, a response code and a StringEx
 * response message. Either constructor or the setters store the values as given, and toString
 * prints them after the name and msgNumber.
 */
package messages;

import common.Message;
import common.StringEx;

public class SNGJPPlayNowResponse extends Message {
    private static final String MESSAGE_NAME = "SNGJPPlayNowResponse";
    private int sngJPId;
    /**
     * Set independently of sngJPId; the class keeps no link between the two ids.
     */
    private int mtctId;
    private int responseCode;
    /**
     * May be null, and toString then shows |rM-null.
     */
    private StringEx responseMessage;

    public SNGJPPlayNowResponse() {
    }

    public SNGJPPlayNowResponse(int msgNumber, int sngJPId, int mtctId, int responseCode, StringEx responseMessage) {
        super(msgNumber);
        this.sngJPId = sngJPId;
        this.mtctId = mtctId;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    /**
     * Makes the same assignments as the five-argument constructor without passing msgNumber up.
     */
    public SNGJPPlayNowResponse(int sngJPId, int mtctId, int responseCode, StringEx responseMessage) {
        this.sngJPId = sngJPId;
        this.mtctId = mtctId;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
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

    public int getMtctId() {
        return mtctId;
    }

    public void setMtctId(int mtctId) {
        this.mtctId = mtctId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public StringEx getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(StringEx responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String toString() {
        // With sngJPId 3, mtctId 40 and responseCode 0, the tail reads |sJPI-3|mI-40|rC-0 before
        // |rM-.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sJPI-" + sngJPId + "|mI-" + mtctId + "|rC-" + responseCode + "|rM-" + responseMessage;
    }
}
