/*
 * A message named RequestAutoRebuyOn with no fields of its own; its type and name are its whole
 * content, and toString prints only the name and msgNumber.
 */
package messages;

import common.Message;

public class RequestAutoRebuyOn extends Message {
    private static final String MESSAGE_NAME = "RequestAutoRebuyOn";

    public RequestAutoRebuyOn() {       }

    /**
     * Passes msgNumber straight to Message; there is nothing else to set.
     */
    public RequestAutoRebuyOn(int msgNumber){
        super(msgNumber);
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        return s.toString();
    }

}
