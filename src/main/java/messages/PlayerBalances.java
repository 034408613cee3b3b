/*
 * Sends balances for many seats at once as a map from byte seat number to long amount, held by
 * reference and printed through the map's own toString.
 */
package messages;

import common.Message;
import java.util.Map;

public class PlayerBalances extends Message {
    private static final String MESSAGE_NAME = "PlayerBalances";
    /**
     * Stored by reference: the constructor, setter and getter all share the caller's map, so later
     * changes to that map show in this message; it is null after the empty constructor.
     */
    private Map<Byte, Long> balances;

    public PlayerBalances() {
    }

    public PlayerBalances(int msgNumber, Map<Byte, Long> balances) {
        super(msgNumber);
        this.balances = balances;
    }

    public PlayerBalances(Map<Byte, Long> balances) {
        this.balances = balances;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public Map<Byte, Long> getBalances() {
        return balances;
    }

    public void setBalances(Map<Byte, Long> balances) {
        this.balances = balances;
    }

    /**
     * A HashMap with seats 1 and 2 prints like {1=500, 2=750}; a null map prints null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|b-" + balances;
    }
}
