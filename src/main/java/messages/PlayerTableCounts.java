/*
 * Reports two ints, a player count and a table count, stored as given, returned unchanged and
 * printed after the name and msgNumber by toString.
 */
package messages;

import common.Message;

public class PlayerTableCounts extends Message {
    private static final String MESSAGE_NAME = "PlayerTableCounts";
    /**
     * The two counts are independent; nothing here derives one from the other or rejects negative
     * values.
     */
    private int playerCount;
    private int tableCount;

    public PlayerTableCounts() {
    }

    /**
     * msgNumber goes to Message; the counts follow in player-then-table order, and swapping them
     * still compiles because both are int.
     */
    public PlayerTableCounts(int msgNumber, int playerCount, int tableCount) {
        super(msgNumber);
        this.playerCount = playerCount;
        this.tableCount = tableCount;
    }

    public PlayerTableCounts(int playerCount, int tableCount) {
        this.playerCount = playerCount;
        this.tableCount = tableCount;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public int getTableCount() {
        return tableCount;
    }

    public void setTableCount(int tableCount) {
        this.tableCount = tableCount;
    }

    /**
     * For 120 players on 15 tables the output ends with |pC-120|tC-15.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|pC-" + playerCount + "|tC-" + tableCount;
    }
}
