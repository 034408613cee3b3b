/*
 * A message named RequestAutorebuyOff with no fields of its own; toString prints only the name and
 * msgNumber.
 */
package messages;

import common.Message;

public class RequestAutorebuyOff extends Message {
    /**
     * The name keeps the lowercase r of the class name, so any code that matches on this string
     * needs this exact spelling.
     */
    private static final String MESSAGE_NAME = "RequestAutorebuyOff";

    public RequestAutorebuyOff() {      }

    public RequestAutorebuyOff(int msgNumber){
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
