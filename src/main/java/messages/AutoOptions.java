/*
 * Carries a message named AutoOptions for one game and seat: the offered option ids, the amount to
 * call and the chosen option id. Unlike the other messages it has no constructor that takes a
 * message number, so msgNumber comes only from Message's no-argument constructor. Its toString
 * uses a bracketed name=value layout instead of pipe tags.
 */
package messages;

import common.Message;
import java.util.List;

/**
 * The options a seated player may pick before their turn (PGPokerData auto option codes), sent while
 * another player is to act; selectedOptionId is the pick the server holds for them (0: none).
 */
public class AutoOptions extends Message {
    private static final String MESSAGE_NAME = "AutoOptions";
    private long gameId;
    private byte seatNo;
    /**
     * The list is held by reference, not copied, so the caller's list and getOptionIds share one
     * list.
     */
    private List<Integer> optionIds;
    private long callAmount;
    private int selectedOptionId;

    public AutoOptions() {
    }

    public AutoOptions(long gameId, byte seatNo, List<Integer> optionIds, long callAmount, int selectedOptionId) {
        this.gameId = gameId;
        this.seatNo = seatNo;
        this.optionIds = optionIds;
        this.callAmount = callAmount;
        this.selectedOptionId = selectedOptionId;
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

    public List<Integer> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(List<Integer> optionIds) {
        this.optionIds = optionIds;
    }

    public long getCallAmount() {
        return callAmount;
    }

    public void setCallAmount(long callAmount) {
        this.callAmount = callAmount;
    }

    public int getSelectedOptionId() {
        return selectedOptionId;
    }

    public void setSelectedOptionId(int selectedOptionId) {
        this.selectedOptionId = selectedOptionId;
    }

    public String toString() {
        // optionIds is printed through the list's own toString, and appears as null when the list
        // is unset.
        return MESSAGE_NAME + "[gameId=" + gameId + ", seatNo=" + seatNo + ", optionIds=" + optionIds
                + ", callAmount=" + callAmount + ", selectedOptionId=" + selectedOptionId + "]";
    }
}
