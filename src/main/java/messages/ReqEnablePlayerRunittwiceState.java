/*
 * Carries a single int as a message named ReqEnablePlayerRunittwiceState, with the usual
 * constructors, accessor pair and pipe-delimited toString.
 */
package messages;

import common.Message;

public class ReqEnablePlayerRunittwiceState extends Message {

    private static final String MESSAGE_NAME = "ReqEnablePlayerRunittwiceState";

    /**
     * No range or set of allowed values is enforced here; an instance made with the no-argument
     * constructor holds 0.
     */
    private int playerRITState;

    public ReqEnablePlayerRunittwiceState() {   }

    public ReqEnablePlayerRunittwiceState(int playerRITState){
        this.playerRITState = playerRITState;
    }

    public ReqEnablePlayerRunittwiceState(int msgNumber, int playerRITState){
        super(msgNumber);
        this.playerRITState = playerRITState;
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public int getPlayerRITState(){
        return playerRITState;
    }

    public void setPlayerRITState(int playerRITState){
        this.playerRITState = playerRITState;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        // The int prints as plain decimal text after pRITS-.
        s.append("|pRITS-").append(this.playerRITState);
        return s.toString();
    }
}
