/*
 * Carries one error code and its StringEx message text as a Message subtype;
 * SNGJPRegistrationResponse holds a list of these, one entry per failure. Fields are plain mutable
 * values set through constructors or setters, and toString prints them after the name and
 * msgNumber in a pipe-delimited line.
 */
package messages;

import common.Message;
import common.StringEx;

public class SNGJPRegistrationFailureDetails extends Message {
    private static final String MESSAGE_NAME = "SNGJPRegistrationFailureDetails";
    private int errorCode;
    private StringEx errorMessage;

    public SNGJPRegistrationFailureDetails() {
    }

    /**
     * Passes msgNumber up to Message; the two-argument form below leaves it to Message's
     * no-argument constructor.
     */
    public SNGJPRegistrationFailureDetails(int msgNumber, int errorCode, StringEx errorMessage) {
        super(msgNumber);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public SNGJPRegistrationFailureDetails(int errorCode, StringEx errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public StringEx getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(StringEx errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|eC-" + errorCode + "|eM-" + errorMessage;
    }
}
