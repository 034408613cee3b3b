/*
 * Carries bounty animation data: two maps from a String key to an Integer value and a list of
 * strings. The constructors and setters store the given collections without copying, and the
 * getters return those same objects. A caller that keeps a reference can therefore still change
 * what this message holds. toString relies on each collection's own toString to print their
 * contents.
 */
package messages;

import common.Message;
import java.util.List;
import java.util.Map;

public class ProgressiveBountyAnimationInfo extends Message {
    private static final String MESSAGE_NAME = "ProgressiveBountyAnimationInfo";
    /**
     * Integer values are boxed, so this class does not stop a map from holding null values;
     * nothing here checks keys or values.
     */
    private Map<String, Integer> allPlayersBountyOnHeadValues;
    private Map<String, Integer> winnersBountyValues;
    private List<String> koPlayersScrNames;

    public ProgressiveBountyAnimationInfo() {
    }

    public ProgressiveBountyAnimationInfo(int msgNumber, Map<String, Integer> allPlayersBountyOnHeadValues, Map<String, Integer> winnersBountyValues, List<String> koPlayersScrNames) {
        super(msgNumber);
        this.allPlayersBountyOnHeadValues = allPlayersBountyOnHeadValues;
        this.winnersBountyValues = winnersBountyValues;
        this.koPlayersScrNames = koPlayersScrNames;
    }

    public ProgressiveBountyAnimationInfo(Map<String, Integer> allPlayersBountyOnHeadValues, Map<String, Integer> winnersBountyValues, List<String> koPlayersScrNames) {
        this.allPlayersBountyOnHeadValues = allPlayersBountyOnHeadValues;
        this.winnersBountyValues = winnersBountyValues;
        this.koPlayersScrNames = koPlayersScrNames;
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

    public Map<String, Integer> getWinnersBountyValues() {
        return winnersBountyValues;
    }

    public void setWinnersBountyValues(Map<String, Integer> winnersBountyValues) {
        this.winnersBountyValues = winnersBountyValues;
    }

    public List<String> getKoPlayersScrNames() {
        return koPlayersScrNames;
    }

    public void setKoPlayersScrNames(List<String> koPlayersScrNames) {
        this.koPlayersScrNames = koPlayersScrNames;
    }

    /**
     * With standard map types the output looks like {name=3}, and the entry order follows the
     * map's own iteration order.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|aPBOHV-" + allPlayersBountyOnHeadValues + "|wBV-" + winnersBountyValues + "|kPSN-" + koPlayersScrNames;
    }
}
