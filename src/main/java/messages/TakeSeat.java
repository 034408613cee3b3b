/*
 * Requests a seat by int number, with no constructor that passes msgNumber; the seat is an int
 * here but a byte in SelectedOption and ShowCardsOffer.
 */
package messages;

import common.Message;

public class TakeSeat extends Message {
    private static final String MESSAGE_NAME = "TakeSeat";
    private int seatNo;

    public TakeSeat() {
    }

    public TakeSeat(int seatNo) {
        this.seatNo = seatNo;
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

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNo;
    }
}
