/*
 * Reply to an SNGJP unregistration carrying the SNGJP id, a response code and a single StringEx
 * message, where the registration reply carries a list of failure entries instead. All fields are
 * mutable through setters, and toString prints them after the message name and msgNumber in
 * pipe-delimited form.
 */
package messages;

import common.Message;
import common.StringEx;

public class SNGJPUnRegistrationResponse extends Message {
    private static final String MESSAGE_NAME = "SNGJPUnRegistrationResponse";
    private int sngJPId;
    private int responseCode;
    /**
     * StringEx rather than String; toString prints it through StringEx's own toString, or as
     * "null" when unset.
     */
    private StringEx responseMessage;

    public SNGJPUnRegistrationResponse() {
    }

    /**
     * Sets msgNumber through Message; the three-argument form leaves it to Message's no-argument
     * constructor.
     */
    public SNGJPUnRegistrationResponse(int msgNumber, int sngJPId, int responseCode, StringEx responseMessage) {
        super(msgNumber);
        this.sngJPId = sngJPId;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public SNGJPUnRegistrationResponse(int sngJPId, int responseCode, StringEx responseMessage) {
        this.sngJPId = sngJPId;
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
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sJPI-" + sngJPId + "|rC-" + responseCode + "|rM-" + responseMessage;
    }
}
