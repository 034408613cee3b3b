/*
 * Holds a request to claim a reward, keyed by account name, brand id and challenge binding name,
 * as a mutable message built on Message. A caller either passes a message number on to Message's
 * constructor or leaves it to Message's no-argument constructor. The setters can also fill the
 * fields in later. toString renders every field as one pipe-separated tagged line.
 */
package messages;

import common.Message;

public class RequestClaimReward extends Message {
    private static final String MESSAGE_NAME = "RequestClaimReward";
    private String accountName;
    private String brandId;
    private String challengeBindingName;

    /**
     * Leaves all three strings null until the setters are called.
     */
    public RequestClaimReward() {
    }

    public RequestClaimReward(int msgNumber, String accountName, String brandId, String challengeBindingName) {
        super(msgNumber);
        this.accountName = accountName;
        this.brandId = brandId;
        this.challengeBindingName = challengeBindingName;
    }

    /**
     * Sets no message number here; Message's no-argument constructor runs implicitly.
     */
    public RequestClaimReward(String accountName, String brandId, String challengeBindingName) {
        this.accountName = accountName;
        this.brandId = brandId;
        this.challengeBindingName = challengeBindingName;
    }

    /**
     * Final, so subclasses cannot change the name returned.
     */
    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getChallengeBindingName() {
        return challengeBindingName;
    }

    public void setAccountName(String newValue) {
        accountName = newValue;
    }

    public void setBrandId(String newValue) {
        brandId = newValue;
    }

    public void setChallengeBindingName(String newValue) {
        challengeBindingName = newValue;
    }

    /**
     * Null fields are appended as the text "null". For example, msgNumber 4, account "a", brand
     * "b" and a null binding give "|MN-RequestClaimReward|mN-4|aN-a|bI-b|cBN-null".
     */
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("|MN-").append("RequestClaimReward");
        strBuff.append("|mN-").append(msgNumber);
        strBuff.append("|aN-").append(accountName);
        strBuff.append("|bI-").append(brandId);
        strBuff.append("|cBN-").append(challengeBindingName);
        return strBuff.toString();
    }
}
