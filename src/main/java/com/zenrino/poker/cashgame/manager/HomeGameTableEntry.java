/*
 * Home-game variant that changes only connectTable: the PayPal transfer dialog is shown whenever
 * quick-seat is set, regardless of the portrait or restore flags. Otherwise it connects to the
 * stored table id, and like the base version it runs from the base constructor.
 */
package com.zenrino.poker.cashgame.manager;

import com.zenrino.context.AppContext;
import com.zenrino.poker.common.proposals.state.StatePayPalTransfer;
import com.zenrino.poker.table.vo.CashTableInfo;

public class HomeGameTableEntry extends CashGameTableEntry {

    
    public HomeGameTableEntry(String gameEntryUniqueId, AppContext appContext, CashTableInfo tableInfo, boolean isQuickSeat, boolean isPortraitTableEnabled, boolean isRestoreTable,int clubId) {
        super(gameEntryUniqueId, appContext, tableInfo, isQuickSeat, isPortraitTableEnabled, isRestoreTable, clubId);
    }

    @Override
    protected void connectTable() {
        if(isQuickSeat) {
            statePayPalTransfer = new StatePayPalTransfer(this, appContext, grandLock, center, getGameMoneyType(), isPortraitTableEnabled);
            center.addProposalState(statePayPalTransfer);
            statePayPalTransfer.showDialog();
        } else {
            connectToTable(tableInfo.tableId); 
        }
    }
}
