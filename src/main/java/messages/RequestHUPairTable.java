/*
 * Message that holds one boolean flag, selected; toString prints the message name, the message
 * number and the flag.
 */
package messages;

import common.Message;

public class RequestHUPairTable extends Message {
    private static final String MESSAGE_NAME = "RequestHUPairTable";
    private boolean selected;

    /**
     * The flag starts false when this constructor is used.
     */
    public RequestHUPairTable() {
    }

    public RequestHUPairTable(int msgNumber, boolean selected) {
        super(msgNumber);
        this.selected = selected;
    }

    public RequestHUPairTable(boolean selected) {
        this.selected = selected;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean newValue) {
        selected = newValue;
    }

    /**
     * With msgNumber 7 and selected true this yields "|MN-RequestHUPairTable|mN-7|s-true".
     */
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("|MN-").append("RequestHUPairTable");
        strBuff.append("|mN-").append(msgNumber);
        strBuff.append("|s-").append(selected);
        return strBuff.toString();
    }
}
