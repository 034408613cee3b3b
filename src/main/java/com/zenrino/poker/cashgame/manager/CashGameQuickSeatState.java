/*
 * Runs the quick-seat wait of a cash table entry. enter() asks the quick-seat table center for a
 * table and keeps the returned handle, and exit() cancels that request if it is still open. A
 * found table is passed to the entry's connectToTableQs, which starts joining it. A failed request
 * moves the entry to a closing state that shows the error.
 */
package com.zenrino.poker.cashgame.manager;

import com.zenrino.poker.pg.session.PGQuickSeatCashTableCenter;
import com.zenrino.poker.pg.session.vo.ResultQuickSeatRingVo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class CashGameQuickSeatState extends CashGameTableEntry.State implements PGQuickSeatCashTableCenter.Listener {
    /**
     * Handle returned by quickSeatCashTable. It is non-null only while a request is pending, so
     * exit() cancels at most once and never after a reply.
     */
    Object quickSeatRequestRef;
    /**
     * Decides what happens when the offered table is already open in the game manager: in portrait
     * mode the entry still connects, otherwise the request ends with a seat-failed error.
     */
    boolean isPortraitModeEnabled;
    
    public CashGameQuickSeatState(CashGameTableEntry gameEntry, boolean isPortraitModeEnabled) {
        super(gameEntry);
        this.isPortraitModeEnabled = isPortraitModeEnabled;
    }

    @Override
    public void enter() {
        // start the request here
        quickSeatRequestRef = gameEntry.appContext.sessionState().tournamentsManager()
                .getQuickSeatTableCenter().quickSeatCashTable(gameEntry.tableInfo, gameEntry, this);
    }

    @Override
    public void exit() {
        if (quickSeatRequestRef != null) {
            gameEntry.appContext.sessionState().tournamentsManager().getQuickSeatTableCenter()
                    .cancelQuickSeat(quickSeatRequestRef);
            quickSeatRequestRef = null;
        }        
    }

    @Override
    public void quickSeatResponse(Object requestRefParam, ResultQuickSeatRingVo responseVo, String errorMsg) {
        // A reply still reaches this listener after the state was left (cancelQuickSeat only
        // stops the timeout): it counts only while this state is the entry's active one.
        if (gameEntry.getActiveState() != this) {
            return;
        }
        // Marks the request as answered so the later exit() does not cancel a request that has
        // already replied.
        quickSeatRequestRef = null;
        if (responseVo != null) {
        	int tableId = responseVo.getTableId();
        	if(gameEntry.appContext.sessionState().gameManager().isTableIdAlreadyExists(gameEntry.getGameMoneyType(), tableId)) {
        		if(!isPortraitModeEnabled) {
        			String errMsg =  ResourcesManager.getString(RR_basepokerapp.string.block_seat_failed_general);
        			showError(errMsg);        		
        		} else {
        			gameEntry.connectToTableQs(responseVo);
        		}
        	} else {        		
        		gameEntry.connectToTableQs(responseVo);
        	}
        } else {
            // A null response means the request failed, and the center's errorMsg becomes the
            // dialog body.
            showError(errorMsg);
        }
    }
    
    private void showError(String errorMsg) {
        // The title is always the common error string, and only the body differs per failure.
        String errTitle = ResourcesManager.getString(RR_basepokerapp.string.common_error);
        switchToState(new CashGameClosingState(gameEntry, errTitle, errorMsg));        
    }
}
