/*
 * Reply to an SNGJP registration, holding the SNGJP id, a response code and a list of
 * SNGJPRegistrationFailureDetails entries. The list is stored by reference in the constructors and
 * the setter and is returned as is by the getter, so a change made through either side is seen by
 * the other. toString appends the list's own toString, which calls each entry's pipe-delimited
 * toString.
 */
package messages;

import common.Message;
import java.util.List;

public class SNGJPRegistrationResponse extends Message {
    private static final String MESSAGE_NAME = "SNGJPRegistrationResponse";
    private int sngJPId;
    private int responseCode;
    /**
     * Null when built through the no-argument constructor; string concatenation in toString then
     * prints "null" for it.
     */
    private List<SNGJPRegistrationFailureDetails> sngjpRegistrationFailureDetails;

    public SNGJPRegistrationResponse() {
    }

    public SNGJPRegistrationResponse(int msgNumber, int sngJPId, int responseCode, List<SNGJPRegistrationFailureDetails> sngjpRegistrationFailureDetails) {
        super(msgNumber);
        this.sngJPId = sngJPId;
        this.responseCode = responseCode;
        this.sngjpRegistrationFailureDetails = sngjpRegistrationFailureDetails;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public SNGJPRegistrationResponse(int sngJPId, int responseCode, List<SNGJPRegistrationFailureDetails> sngjpRegistrationFailureDetails) {
        this.sngJPId = sngJPId;
        this.responseCode = responseCode;
        this.sngjpRegistrationFailureDetails = sngjpRegistrationFailureDetails;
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

    public List<SNGJPRegistrationFailureDetails> getSngjpRegistrationFailureDetails() {
        return sngjpRegistrationFailureDetails;
    }

    public void setSngjpRegistrationFailureDetails(List<SNGJPRegistrationFailureDetails> sngjpRegistrationFailureDetails) {
        this.sngjpRegistrationFailureDetails = sngjpRegistrationFailureDetails;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sJPI-" + sngJPId + "|rC-" + responseCode + "|sRFD-" + sngjpRegistrationFailureDetails;
    }
}
