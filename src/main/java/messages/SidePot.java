/*
 * Pairs an int pot number with a long amount, both mutable and printed in pipe form.
 */
package messages;

import common.Message;

public class SidePot extends Message {
    private static final String MESSAGE_NAME = "SidePot";
    private int potNo;
    /**
     * A long, like the chip amounts in SelectOption and TurnOptions, while potNo is an int.
     */
    private long amount;

    public SidePot() {
    }

    public SidePot(int msgNumber, int potNo, long amount) {
        super(msgNumber);
        this.potNo = potNo;
        this.amount = amount;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public SidePot(int potNo, long amount) {
        this.potNo = potNo;
        this.amount = amount;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getPotNo() {
        return potNo;
    }

    public void setPotNo(int potNo) {
        this.potNo = potNo;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|pN-" + potNo + "|a-" + amount;
    }
}
