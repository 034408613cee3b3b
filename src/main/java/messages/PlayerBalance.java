/*
 * Pairs one byte seat number with one long balance; constructors and setters store them, getters
 * return them, and toString prints both after the name and msgNumber.
 */
package messages;

import common.Message;

public class PlayerBalance extends Message {
    private static final String MESSAGE_NAME = "PlayerBalance";
    /**
     * Byte range -128 to 127, the same Byte type that PlayerBalances uses for its map keys.
     */
    private byte seatNo;
    private long balance;

    public PlayerBalance() {
    }

    public PlayerBalance(int msgNumber, byte seatNo, long balance) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.balance = balance;
    }

    public PlayerBalance(byte seatNo, long balance) {
        this.seatNo = seatNo;
        this.balance = balance;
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

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    /**
     * Prints seat then balance; seat 3 with 2500 ends the line with |sN-3|b-2500.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sN-" + seatNo + "|b-" + balance;
    }
}
