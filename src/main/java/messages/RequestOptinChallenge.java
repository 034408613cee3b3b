/*
 * Holds a challenge opt-in request keyed by account name, brand id and challenge binding name. Its
 * fields and tags match RequestClaimReward; only the message name differs. Instances are built
 * with or without a message number and can be changed through setters. toString prints each field
 * behind a short tag.
 */
package messages;

import common.Message;

public class RequestOptinChallenge extends Message {
    private static final String MESSAGE_NAME = "RequestOptinChallenge";
    private String accountName;
    private String brandId;
    private String challengeBindingName;

    /**
     * All three strings start null.
     */
    public RequestOptinChallenge() {
    }

    public RequestOptinChallenge(int msgNumber, String accountName, String brandId, String challengeBindingName) {
        super(msgNumber);
        this.accountName = accountName;
        this.brandId = brandId;
        this.challengeBindingName = challengeBindingName;
    }

    /**
     * Omits the message number, leaving it to Message's no-argument constructor.
     */
    public RequestOptinChallenge(String accountName, String brandId, String challengeBindingName) {
        this.accountName = accountName;
        this.brandId = brandId;
        this.challengeBindingName = challengeBindingName;
    }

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
     * Fields appear in a fixed order: name, number, account, brand, binding. For example,
     * msgNumber 2 with "x", "y", "z" gives "|MN-RequestOptinChallenge|mN-2|aN-x|bI-y|cBN-z".
     */
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("|MN-").append("RequestOptinChallenge");
        strBuff.append("|mN-").append(msgNumber);
        strBuff.append("|aN-").append(accountName);
        strBuff.append("|bI-").append(brandId);
        strBuff.append("|cBN-").append(challengeBindingName);
        return strBuff.toString();
    }
}
