/*
 * Links a tournament, by mtctId, to a table id; both are ints, matching the mtctId type in
 * TourneyRanked, and toString prints them in pipe form.
 */
package messages;

import common.Message;

public class TourneyTableAssigned extends Message {
    private static final String MESSAGE_NAME = "TourneyTableAssigned";
    private int mtctId;
    private int tableId;

    public TourneyTableAssigned() {
    }

    public TourneyTableAssigned(int msgNumber, int mtctId, int tableId) {
        super(msgNumber);
        this.mtctId = mtctId;
        this.tableId = tableId;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor; the three-argument form passes it up.
     */
    public TourneyTableAssigned(int mtctId, int tableId) {
        this.mtctId = mtctId;
        this.tableId = tableId;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getMtctId() {
        return mtctId;
    }

    public void setMtctId(int mtctId) {
        this.mtctId = mtctId;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|mI-" + mtctId + "|tI-" + tableId;
    }
}
