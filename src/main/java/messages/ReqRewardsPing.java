/*
 * Carries just an account name as a message named ReqRewardsPing. It is built through a
 * constructor or the setter, read back through the getter, and printed by toString as |MN-, |mN-
 * and |aN- entries.
 */
package messages;

import common.Message;

public class ReqRewardsPing extends Message {

    private static final String MESSAGE_NAME = "ReqRewardsPing";

    private String accountName;

    public ReqRewardsPing() {       }

    /**
     * No explicit super call, so msgNumber comes from Message's no-argument constructor.
     */
    public ReqRewardsPing(String accountName){
        this.accountName =accountName;
    }

    public ReqRewardsPing(int msgNumber, String accountName){
        super(msgNumber);
        this.accountName = accountName;
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public String getAccountName(){
        return accountName;
    }

    public void setAccountName(String accountName){
        this.accountName = accountName;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        s.append("|aN-").append(this.accountName);
        return s.toString();
    }
}
