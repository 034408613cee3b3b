/*
 * Player's chosen option for a game, pairing the option id with an amount; compared with
 * SelectAutoOption it adds that amount and a msgNumber constructor, and it prints in the pipe
 * format.
 */
package messages;

import common.Message;

public class SelectOption extends Message {
    private static final String MESSAGE_NAME = "SelectOption";
    private long gameId;
    private int optionId;
    /**
     * Stored exactly as given; nothing in this class checks it against TurnOptions' minAmount or
     * maxAmount.
     */
    private long amount;

    public SelectOption() {
    }

    public SelectOption(int msgNumber, long gameId, int optionId, long amount) {
        super(msgNumber);
        this.gameId = gameId;
        this.optionId = optionId;
        this.amount = amount;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public SelectOption(long gameId, int optionId, long amount) {
        this.gameId = gameId;
        this.optionId = optionId;
        this.amount = amount;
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

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|gI-" + gameId + "|oI-" + optionId + "|a-" + amount;
    }
}
