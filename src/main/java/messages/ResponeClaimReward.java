/*
 * Holds the reply to a reward claim: the challenge binding name it concerns, an int response code,
 * and reward type and message strings. It is filled through either constructor or the setters,
 * while Message holds the message number. Nothing here interprets the response code or checks the
 * strings. toString prints the fields in declaration order, and the binding name uses the same
 * |cBN- tag as RequestClaimReward.
 */
package messages;

import common.Message;

public class ResponeClaimReward extends Message {
    private static final String MESSAGE_NAME = "ResponeClaimReward";
    private String challengeBindingName;
    private int responseCode;
    private String rewardType;
    private String rewardMessage;

    /**
     * Leaves responseCode at 0 and the three strings null.
     */
    public ResponeClaimReward() {
    }

    public ResponeClaimReward(int msgNumber, String challengeBindingName, int responseCode, String rewardType, String rewardMessage) {
        super(msgNumber);
        this.challengeBindingName = challengeBindingName;
        this.responseCode = responseCode;
        this.rewardType = rewardType;
        this.rewardMessage = rewardMessage;
    }

    /**
     * No message number here, so Message's no-argument constructor runs.
     */
    public ResponeClaimReward(String challengeBindingName, int responseCode, String rewardType, String rewardMessage) {
        this.challengeBindingName = challengeBindingName;
        this.responseCode = responseCode;
        this.rewardType = rewardType;
        this.rewardMessage = rewardMessage;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public String getChallengeBindingName() {
        return challengeBindingName;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getRewardMessage() {
        return rewardMessage;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setChallengeBindingName(String newValue) {
        challengeBindingName = newValue;
    }

    public void setResponseCode(int newValue) {
        responseCode = newValue;
    }

    public void setRewardMessage(String newValue) {
        rewardMessage = newValue;
    }

    public void setRewardType(String newValue) {
        rewardType = newValue;
    }

    /**
     * Null reward fields print as "null". For example, msgNumber 1, binding "c", code 0, type "t"
     * and a null message give "|MN-ResponeClaimReward|mN-1|cBN-c|rC-0|rT-t|rM-null".
     */
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("|MN-").append("ResponeClaimReward");
        strBuff.append("|mN-").append(msgNumber);
        strBuff.append("|cBN-").append(challengeBindingName);
        strBuff.append("|rC-").append(responseCode);
        strBuff.append("|rT-").append(rewardType);
        strBuff.append("|rM-").append(rewardMessage);
        return strBuff.toString();
    }
}
