/*
 * Holds two lists for payout information, integer multipliers and long prizes, each stored and
 * returned by reference.
 */
package messages;

import common.Message;
import java.util.List;

public class SNGJPPayoutInfo extends Message {
    private static final String MESSAGE_NAME = "SNGJPPayoutInfo";
    private List<Integer> multipliers;
    /**
     * Holds Long elements, while multipliers holds Integer; nothing here checks that the two lists
     * have the same length or line up by index.
     */
    private List<Long> prizes;

    public SNGJPPayoutInfo() {
    }

    public SNGJPPayoutInfo(int msgNumber, List<Integer> multipliers, List<Long> prizes) {
        super(msgNumber);
        this.multipliers = multipliers;
        this.prizes = prizes;
    }

    public SNGJPPayoutInfo(List<Integer> multipliers, List<Long> prizes) {
        this.multipliers = multipliers;
        this.prizes = prizes;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public List<Integer> getMultipliers() {
        return multipliers;
    }

    public void setMultipliers(List<Integer> multipliers) {
        this.multipliers = multipliers;
    }

    public List<Long> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<Long> prizes) {
        this.prizes = prizes;
    }

    public String toString() {
        // Both lists print through their own toString, or as null when unset.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|m-" + multipliers + "|p-" + prizes;
    }
}
