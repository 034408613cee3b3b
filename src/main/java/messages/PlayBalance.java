/*
 * Reports one chip count as a long, stored and returned unchanged and printed with the name and
 * msgNumber by toString.
 */
package messages;

import common.Message;

public class PlayBalance extends Message {
    private static final String MESSAGE_NAME = "PlayBalance";
    /**
     * Held as given; negative values are not rejected here.
     */
    private long chips;

    public PlayBalance() {
    }

    public PlayBalance(int msgNumber, long chips) {
        super(msgNumber);
        this.chips = chips;
    }

    public PlayBalance(long chips) {
        this.chips = chips;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getChips() {
        return chips;
    }

    public void setChips(long chips) {
        this.chips = chips;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|c-" + chips;
    }
}
