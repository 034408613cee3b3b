/*
 * Message that carries two strings, challenge details and nudge details, without parsing them.
 * Constructors and setters store both as given, and toString appends them after the name and
 * message number.
 */
package messages;

import common.Message;

public class ResponseOpenChallengeDetails extends Message {
    private static final String MESSAGE_NAME = "ResponseOpenChallengeDetails";
    private String challengeDetails;
    private String nudgeDetails;

    /**
     * Both strings start null.
     */
    public ResponseOpenChallengeDetails() {
    }

    public ResponseOpenChallengeDetails(int msgNumber, String challengeDetails, String nudgeDetails) {
        super(msgNumber);
        this.challengeDetails = challengeDetails;
        this.nudgeDetails = nudgeDetails;
    }

    public ResponseOpenChallengeDetails(String challengeDetails, String nudgeDetails) {
        this.challengeDetails = challengeDetails;
        this.nudgeDetails = nudgeDetails;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public String getChallengeDetails() {
        return challengeDetails;
    }

    public String getNudgeDetails() {
        return nudgeDetails;
    }

    public void setChallengeDetails(String newValue) {
        challengeDetails = newValue;
    }

    public void setNudgeDetails(String newValue) {
        nudgeDetails = newValue;
    }

    /**
     * The detail strings are appended whole, so a long payload makes a long line. With msgNumber
     * 2, "a" and "b" the result is "|MN-ResponseOpenChallengeDetails|mN-2|cD-a|nD-b".
     */
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("|MN-").append("ResponseOpenChallengeDetails");
        strBuff.append("|mN-").append(msgNumber);
        strBuff.append("|cD-").append(challengeDetails);
        strBuff.append("|nD-").append(nudgeDetails);
        return strBuff.toString();
    }
}
