/*
 * Announces a game by its long id together with a byte seat number; both are plain stored values
 * that toString prints after the name and msgNumber.
 */
package messages;

import common.Message;

public class NewGame extends Message {
    private static final String MESSAGE_NAME = "NewGame";
    /**
     * A long, so it can hold ids beyond the int range used by the ids in the lobby messages.
     */
    private long gameId;
    /**
     * A byte holding -128 to 127, the same seat type used by MuckCards and PlayerBalance.
     */
    private byte seatNo;

    public NewGame() {
    }

    public NewGame(int msgNumber, long gameId, byte seatNo) {
        super(msgNumber);
        this.gameId = gameId;
        this.seatNo = seatNo;
    }

    public NewGame(long gameId, byte seatNo) {
        this.gameId = gameId;
        this.seatNo = seatNo;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public byte getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(byte seatNo) {
        this.seatNo = seatNo;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|gI-" + gameId + "|sN-" + seatNo;
    }
}
