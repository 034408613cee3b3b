/*
 * Carries an account name and a brand id as a message named ReqRegisterChallengeDetails. Its
 * fields and toString keys are the same as in ReqUnregisterChallengeDetails, so in printed output
 * only the |MN- entry tells the two apart. Both strings are stored as given, and a missing one
 * prints as null.
 */
package messages;

import common.Message;

public class ReqRegisterChallengeDetails extends Message {

    private static final String MESSAGE_NAME = "ReqRegisterChallengeDetails";

    private String accountName;
    private String brandId;

    public ReqRegisterChallengeDetails() {      }

    public ReqRegisterChallengeDetails(String accountName, String brandId){
        this.accountName = accountName;
        this.brandId = brandId;
    }

    /**
     * msgNumber reaches Message before the strings are stored; the two-argument constructor leaves
     * it to Message's no-argument constructor.
     */
    public ReqRegisterChallengeDetails(int msgNumber, String accountName, String brandId){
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
