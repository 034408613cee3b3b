/*
 * Identifies one seat by its int seat number, with no range check.
 */
package messages;

import common.Message;

public class RemovePlayer extends Message {
    private static final String MESSAGE_NAME = "RemovePlayer";
    private int seatNumber;

    public RemovePlayer() {
    }

    /**
     * Takes no msgNumber, so that field is left to the superclass no-arg constructor.
     */
    public RemovePlayer(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNumber;
    }
}
