/*
 * Answers a CanPlayerRegister for an mtctId with a numeric response id and an error message of
 * type StringEx. The fields are plain and mutable, and neither full constructor validates its
 * arguments, so any combination of id and message can be built.
 */
package messages;

import common.Message;
import common.StringEx;

public class CanPlayerRegisterResponse extends Message {
    private static final String MESSAGE_NAME = "CanPlayerRegisterResponse";
    private int mtctId;
    private int responseId;
    /**
     * Concatenation in toString renders this through the StringEx object's own toString, or as the
     * text null when the field is null.
     */
    private StringEx errorMessage;

    public CanPlayerRegisterResponse() {
    }

    public CanPlayerRegisterResponse(int msgNumber, int mtctId, int responseId, StringEx errorMessage) {
        super(msgNumber);
        this.mtctId = mtctId;
        this.responseId = responseId;
        this.errorMessage = errorMessage;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor, as super(int) is not called.
     */
    public CanPlayerRegisterResponse(int mtctId, int responseId, StringEx errorMessage) {
        this.mtctId = mtctId;
        this.responseId = responseId;
        this.errorMessage = errorMessage;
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

    public int getResponseId() {
        return responseId;
    }

    public void setResponseId(int responseId) {
        this.responseId = responseId;
    }

    public StringEx getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(StringEx errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|mI-" + mtctId + "|rI-" + responseId + "|eM-" + errorMessage;
    }
}
