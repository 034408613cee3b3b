/*
 * Wraps a single raw Map as a message named ProbabilityOfWinning. The map is stored and handed
 * back by reference, so neither its key and value types nor whether its values are percentages are
 * checked here.
 */
package messages;

import common.Message;

import java.util.Map;

public class ProbabilityOfWinning extends Message {

    private static final String MESSAGE_NAME = "ProbabilityOfWinning";

    private Map playerWinPercent;

    public ProbabilityOfWinning() {     }

    public ProbabilityOfWinning(Map playerWinPercent){
        this.playerWinPercent = playerWinPercent;
    }

    public ProbabilityOfWinning(int msgNumber, Map playerWinPercent){
        super(msgNumber);
        this.playerWinPercent = playerWinPercent;
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public Map getPlayerWinPercent(){
        return playerWinPercent;
    }

    public void setPlayerWinPercent(Map playerWinPercent){
        this.playerWinPercent = playerWinPercent;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();

        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        // The map's own toString supplies this entry, so its layout depends on the Map
        // implementation.
        s.append("|pWP-").append(this.playerWinPercent);

        return s.toString();
    }
}
