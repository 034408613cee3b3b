/*
 * Carries one long game id as a message named ReqEnableRabbit, with constructors with and without
 * msgNumber, a getter, a setter and a pipe-delimited toString.
 */
package messages;

import common.Message;

public class ReqEnableRabbit extends Message {
    private static final String MESSAGE_NAME = "ReqEnableRabbit";

    /**
     * Held as a long, so ids beyond the int range fit; it defaults to 0 when left unset.
     */
    private long gameId;

    public ReqEnableRabbit() {          }

    public ReqEnableRabbit(long gameId) {
        this.gameId = gameId;
    }

    public ReqEnableRabbit(int msgNumber, long gameId) {
        super(msgNumber);
        this.gameId = gameId;
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public long getGameId(){
        return gameId;
    }

    public void setGameId(long gameId){
        this.gameId = gameId;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        s.append("|gI-").append(this.gameId);
        return s.toString();
    }
}
