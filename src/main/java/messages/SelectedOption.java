/*
 * Reports an option taken at a seat: the option id, the seat number as a byte, an amount and an
 * all-in flag. Unlike SelectOption and TurnOptions it has no game id field. toString prints every
 * field in the pipe format after the name and msgNumber.
 */
package messages;

import common.Message;

public class SelectedOption extends Message {
    private static final String MESSAGE_NAME = "SelectedOption";
    private int optionId;
    /**
     * A byte, so a seat number above 127 would go negative if narrowed into it; TakeSeat and
     * TakeSeatResponse use int for their seat field.
     */
    private byte seatNo;
    private long amount;
    private boolean isAllIn;

    public SelectedOption() {
    }

    public SelectedOption(int msgNumber, int optionId, byte seatNo, long amount, boolean isAllIn) {
        super(msgNumber);
        this.optionId = optionId;
        this.seatNo = seatNo;
        this.amount = amount;
        this.isAllIn = isAllIn;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public SelectedOption(int optionId, byte seatNo, long amount, boolean isAllIn) {
        this.optionId = optionId;
        this.seatNo = seatNo;
        this.amount = amount;
        this.isAllIn = isAllIn;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public byte getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(byte seatNo) {
        this.seatNo = seatNo;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public boolean getIsAllIn() {
        return isAllIn;
    }

    public void setIsAllIn(boolean isAllIn) {
        this.isAllIn = isAllIn;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|oI-" + optionId + "|sN-" + seatNo + "|a-" + amount + "|iAI-" + isAllIn;
    }
}
