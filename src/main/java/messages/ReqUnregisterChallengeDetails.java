/*
 * Carries an account name and a brand id as a message named ReqUnregisterChallengeDetails. Its
 * fields and toString keys are the same as in ReqRegisterChallengeDetails, so only the |MN- entry
 * tells the two apart in printed output. Both strings are stored and returned unchanged, and a
 * null one prints as null.
 */
package messages;

import common.Message;

public class ReqUnregisterChallengeDetails extends Message {

    private static final String MESSAGE_NAME = "ReqUnregisterChallengeDetails";

    private String accountName;
    private String brandId;

    public ReqUnregisterChallengeDetails() {        }

    public ReqUnregisterChallengeDetails(String accountName, String brandId){
        this.accountName = accountName;
        this.brandId = brandId;
    }

    /**
     * msgNumber goes to Message before the fields are assigned, because the super call has to come
     * first.
     */
    public ReqUnregisterChallengeDetails(int msgNumber, String accountName, String brandId){
        super(msgNumber);
        this.accountName = accountName;
        this.brandId = brandId;
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public String getAccountName(){
        return accountName;
    }

    public String getBrandId(){
        return brandId;
    }

    public void setAccountName(String accountName){
        this.accountName = accountName;
    }

    public void setBrandId(String brandId){
        this.brandId = brandId;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        s.append("|aN-").append(this.accountName);
        s.append("|bI-").append(this.brandId);
        return s.toString();
    }
}
