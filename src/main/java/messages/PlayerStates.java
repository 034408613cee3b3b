/*
 * Maps byte seat numbers to int state codes in one message, held by reference and printed through
 * the map's own toString.
 */
package messages;

import common.Message;
import java.util.Map;

public class PlayerStates extends Message {
    private static final String MESSAGE_NAME = "PlayerStates";
    /**
     * The caller's map is stored as is; keys are Byte seats and values are int codes whose meaning
     * is not defined here.
     */
    private Map<Byte, Integer> states;

    public PlayerStates() {
    }

    public PlayerStates(int msgNumber, Map<Byte, Integer> states) {
        super(msgNumber);
        this.states = states;
    }

    public PlayerStates(Map<Byte, Integer> states) {
        this.states = states;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public Map<Byte, Integer> getStates() {
        return states;
    }

    public void setStates(Map<Byte, Integer> states) {
        this.states = states;
    }

    /**
     * A null map prints null; otherwise the map's own format is used, such as {2=1, 5=0}.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|s-" + states;
    }
}
