/*
 * Client request naming a game and an option id, with only a no-argument and a two-argument
 * constructor, neither of which passes a msgNumber to Message.
 */
package messages;

import common.Message;

/** The player's pick among the offered auto options (0 clears it); the server plays it at the turn. */
public class SelectAutoOption extends Message {
    private static final String MESSAGE_NAME = "SelectAutoOption";
    private long gameId;
    private int optionId;

    public SelectAutoOption() {
    }

    public SelectAutoOption(long gameId, int optionId) {
        this.gameId = gameId;
        this.optionId = optionId;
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

    /**
     * Uses a bracketed name=value format instead of the pipe format of most sibling messages, and
     * leaves out msgNumber.
     */
    public String toString() {
        return MESSAGE_NAME + "[gameId=" + gameId + ", optionId=" + optionId + "]";
    }
}
