/*
 * Wraps one raw Map as a message named PlayersBountyWonInfo, with a getter, a setter and a
 * pipe-delimited toString. The map is stored and returned by reference, so its key and value types
 * and its contents are set entirely by the code that fills it.
 */
package messages;

import common.Message;

import java.util.Map;

public class PlayersBountyWonInfo extends Message {

    private static final String MESSAGE_NAME = "PlayersBountyWonInfo";

    private Map boountyAmountWon;

    public PlayersBountyWonInfo() {     }

    public PlayersBountyWonInfo(Map boountyAmountWon){
        this.boountyAmountWon = boountyAmountWon;
    }

    public PlayersBountyWonInfo(int msgNumber, Map boountyAmountWon){
        super(msgNumber);
        this.boountyAmountWon = boountyAmountWon;
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public Map getBoountyAmountWon(){
        return boountyAmountWon;
    }

    public void setBoountyAmountWon(Map boountyAmountWon){
        this.boountyAmountWon = boountyAmountWon;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        // The map prints through its own toString, and a null map prints as null.
        s.append("|bAW-").append(this.boountyAmountWon);
        return s.toString();
    }
}
