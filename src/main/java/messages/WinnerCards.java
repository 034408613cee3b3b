/*
 * A message pairing a byte seat number with a list of card strings. The constructors and the
 * setter keep the caller's list itself, so later changes to that list show through getWinningCards
 * and toString.
 */
package messages;

import common.Message;
import java.util.List;

public class WinnerCards extends Message {
    private static final String MESSAGE_NAME = "WinnerCards";
    private byte seatNo;
    private List<String> winningCards;

    public WinnerCards() {
    }

    public WinnerCards(int msgNumber, byte seatNo, List<String> winningCards) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.winningCards = winningCards;
    }

    public WinnerCards(byte seatNo, List<String> winningCards) {
        this.seatNo = seatNo;
        this.winningCards = winningCards;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(byte seatNo) {
        this.seatNo = seatNo;
    }

    public List<String> getWinningCards() {
        return winningCards;
    }

    public void setWinningCards(List<String> winningCards) {
        this.winningCards = winningCards;
    }

    public String toString() {
        // The list prints with List.toString: number 1, seat 2 and [Ah, Kd] give
        // |MN-WinnerCards|mN-1|sN-2|wC-[Ah, Kd], and a null list prints null.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNo + "|wC-" + winningCards;
    }
}
