/*
 * Carries a message named AnonymousPlayerInfo that pairs a seat number with a screen name, plus
 * the message number inherited from Message. toString writes them as one pipe-delimited line
 * tagged MN, mN and sN.
 */
package messages;

import common.Message;

public class AnonymousPlayerInfo extends Message {
    private static final String MESSAGE_NAME = "AnonymousPlayerInfo";
    private int seatNo;
    private String screenName;

    public AnonymousPlayerInfo() {
    }

    public AnonymousPlayerInfo(int msgNumber, int seatNo, String screenName) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.screenName = screenName;
    }

    /**
     * Takes no msgNumber, so that value comes from Message's no-argument constructor.
     */
    public AnonymousPlayerInfo(int seatNo, String screenName) {
        this.seatNo = seatNo;
        this.screenName = screenName;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNo + "|sN-" + screenName;
    }
}
