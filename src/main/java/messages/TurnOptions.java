/*
 * Tells a seat in a game what it may do on its turn: the allowed option ids, a call amount,
 * minimum and maximum amounts and a timeOutAt value, plus a time bank and a pot amount. The option
 * list is stored and returned by reference. Both constructors set only the first seven fields, so
 * timeBank and potAmount stay 0 until their setters run, which by their own comments means none
 * and not given. toString prints all fields, those two included.
 */
package messages;

import common.Message;
import java.util.List;

public class TurnOptions extends Message {
    private static final String MESSAGE_NAME = "TurnOptions";
    private long gameId;
    private byte seatNo;
    /**
     * Boxed Integer ids; toString uses the list's own bracketed form, or prints "null" when unset.
     */
    private List<Integer> optionIds;
    private long callAmount;
    /**
     * minAmount and maxAmount are a pair of longs with no check here that the minimum is at most
     * the maximum.
     */
    private long minAmount;
    private long maxAmount;
    private long timeOutAt;
    /** Time bank the player has left for this turn, in ms (0: none). */
    private long timeBank;
    /** A pot-sized bet, as a total for the round (0: not given). */
    private long potAmount;

    public TurnOptions() {
    }

    public TurnOptions(int msgNumber, long gameId, byte seatNo, List<Integer> optionIds, long callAmount, long minAmount, long maxAmount, long timeOutAt) {
        super(msgNumber);
        this.gameId = gameId;
        this.seatNo = seatNo;
        this.optionIds = optionIds;
        this.callAmount = callAmount;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.timeOutAt = timeOutAt;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public TurnOptions(long gameId, byte seatNo, List<Integer> optionIds, long callAmount, long minAmount, long maxAmount, long timeOutAt) {
        this.gameId = gameId;
        this.seatNo = seatNo;
        this.optionIds = optionIds;
        this.callAmount = callAmount;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.timeOutAt = timeOutAt;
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

    public long getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(long minAmount) {
        this.minAmount = minAmount;
    }

    public long getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(long maxAmount) {
        this.maxAmount = maxAmount;
    }

    public long getTimeOutAt() {
        return timeOutAt;
    }

    public void setTimeOutAt(long timeOutAt) {
        this.timeOutAt = timeOutAt;
    }

    public long getTimeBank() {
        return timeBank;
    }

    /**
     * No constructor takes timeBank or potAmount, so this setter and setPotAmount below are the
     * only ways to give them a value other than 0.
     */
    public void setTimeBank(long timeBank) {
        this.timeBank = timeBank;
    }

    public long getPotAmount() {
        return potAmount;
    }

    public void setPotAmount(long potAmount) {
        this.potAmount = potAmount;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|gI-" + gameId + "|sN-" + seatNo + "|oI-" + optionIds + "|cA-" + callAmount + "|mA-" + minAmount + "|mA-" + maxAmount + "|tOA-" + timeOutAt + "|tB-" + timeBank + "|pA-" + potAmount;
    }
}
