/*
 * Message that wraps a single GameTableStatus object, stored by reference as given; toString folds
 * the status's own text into the tagged line.
 */
package messages;

import common.Message;

public class RequestJoinTableAutoBuyin extends Message {
    private static final String MESSAGE_NAME = "RequestJoinTableAutoBuyin";
    private GameTableStatus tableStatus;

    /**
     * tableStatus stays null here, and toString then prints it as "null".
     */
    public RequestJoinTableAutoBuyin() {
    }

    /**
     * The status object is kept by reference, so later changes to that object show up in this
     * message.
     */
    public RequestJoinTableAutoBuyin(int msgNumber, GameTableStatus tStatus) {
        super(msgNumber);
        this.tableStatus = tStatus;
    }

    public RequestJoinTableAutoBuyin(GameTableStatus tableStatus) {
        this.tableStatus = tableStatus;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public GameTableStatus getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(GameTableStatus newValue) {
        tableStatus = newValue;
    }

    /**
     * The |tS- segment is whatever the status object's toString returns, or "null" when no status
     * is set.
     */
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("|MN-").append("RequestJoinTableAutoBuyin");
        strBuff.append("|mN-").append(msgNumber);
        strBuff.append("|tS-").append(tableStatus);
        return strBuff.toString();
    }
}
