/*
 * Carries an account name, an action string and an integer response id as a message named
 * RCPUActionAcknowledgement. The fields are set through one of the constructors or the setters,
 * returned unchanged, and printed in declaration order by toString. No value is checked, so an
 * unset instance reports null, null and 0.
 */
package messages;

import common.Message;

public class RCPUActionAcknowledgement extends Message {

    private static final String MESSAGE_NAME = "RCPUActionAcknowledgement";

    private String accountName;
    private String rcpuAction;
    /**
     * A plain int with no range check; whatever the sender stores is what getResponseId returns
     * and what toString prints after rI-.
     */
    private int responseId;

    public RCPUActionAcknowledgement() {        }

    public RCPUActionAcknowledgement(String accountName, String rcpuAction, int responseId){
        this.accountName = accountName;
        this.rcpuAction = rcpuAction;
        this.responseId = responseId;
    }

    /**
     * Identical to the constructor above, except that msgNumber is passed to Message before the
     * fields are assigned.
     */
    public RCPUActionAcknowledgement(int msgNumber, String accountName, String rcpuAction, int responseId){
        super(msgNumber);
        this.accountName = accountName;
        this.rcpuAction = rcpuAction;
        this.responseId = responseId;
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public String getAccountName(){
        return accountName;
    }

    public String getRcpuAction(){
        return rcpuAction;
    }

    public int getResponseId(){
        return responseId;
    }

    public void setAccountName(String accountName){
        this.accountName = accountName;
    }

    public void setRcpuAction(String rcpuAction){
        this.rcpuAction = rcpuAction;
    }

    public void setResponseId(int responseId){
        this.responseId = responseId;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        s.append("|aN-").append(this.accountName);
        s.append("|rA-").append(this.rcpuAction);
        // Output for msgNumber 5 and response id 2 starts |MN-RCPUActionAcknowledgement|mN-5 and
        // ends |rI-2.
        s.append("|rI-").append(this.responseId);
        return s.toString();
    }
}
