/*
 * Carries one map from String keys to Integer values, stored and returned as the same map object
 * and printed through the map's own toString after the name and msgNumber.
 */
package messages;

import common.Message;
import java.util.Map;

public class PlayersBountyInfo extends Message {
    private static final String MESSAGE_NAME = "PlayersBountyInfo";
    /**
     * Keyed by String rather than by seat, unlike PlayerBalances and PlayerStates; looking up an
     * absent key with Map.get gives null, not 0.
     */
    private Map<String, Integer> allPlayersBountyOnHeadValues;

    public PlayersBountyInfo() {
    }

    public PlayersBountyInfo(int msgNumber, Map<String, Integer> allPlayersBountyOnHeadValues) {
        super(msgNumber);
        this.allPlayersBountyOnHeadValues = allPlayersBountyOnHeadValues;
    }

    public PlayersBountyInfo(Map<String, Integer> allPlayersBountyOnHeadValues) {
        this.allPlayersBountyOnHeadValues = allPlayersBountyOnHeadValues;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public Map<String, Integer> getAllPlayersBountyOnHeadValues() {
        return allPlayersBountyOnHeadValues;
    }

    public void setAllPlayersBountyOnHeadValues(Map<String, Integer> allPlayersBountyOnHeadValues) {
        this.allPlayersBountyOnHeadValues = allPlayersBountyOnHeadValues;
    }

    /**
     * The map prints in its own format; a null map prints null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|aPBOHV-" + allPlayersBountyOnHeadValues;
    }
}
