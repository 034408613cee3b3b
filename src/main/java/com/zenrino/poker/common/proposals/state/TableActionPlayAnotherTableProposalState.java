/*
 * Offers a heads-up "play another table with this opponent" proposal and sends the player's choice
 * to the backend. PGPlayAnotherTableHelper reports an opponent through showOpponent, which builds
 * the proposal from the current selection and the table's minimum buy-in. Answering the proposal
 * checks the open-table limit and the real-money balance before sending a RequestHUPairTable;
 * otherwise an OK error is put in the TAKE_SEAT_ERROR slot. GamesManager broadcasts selection
 * changes for a set of peer ids, and when this table's peer id is among them the selected flag is
 * updated and any shown proposal is rebuilt.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.cashgame.proposals.cooked.TableActionPlayAnotherTableProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.pg.PGPlayAnotherTableHelper;
import com.zenrino.poker.manager.GameManagerNotification;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.PokerActionPlayAnotherTableHandler;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import messages.RequestHUPairTable;

public class TableActionPlayAnotherTableProposalState extends BaseTableActionProposalState implements PGPlayAnotherTableHelper.Listener, GamesManager.Listener
{
    public final static String STATE_ID = "TableActionPlayAnotherTableProposalState";
    
    /**
     * Payload of HU_PLAY_ANOTHER_SELECTION_STATE. The list is copied into a set, so duplicates
     * collapse, later changes to the caller's list have no effect, and a null list fails in the
     * HashSet constructor.
     */
    public static class PlayAnotherSelectionDataVo
    {
        private final Set<Integer> tables;
        private final boolean selected;
        public PlayAnotherSelectionDataVo(List<Integer> tables, boolean selected)
        {
            this.tables = new HashSet<Integer> (tables);
            this.selected = selected;
        }

        public Set<Integer> getTables()
        {
            // Returns the internal set itself, so callers can change what later lookups see.
            return tables;
        }

        public boolean isSelected()
        {
            return selected;
        }
    }
    
    private TableActionPlayAnotherTableProposal activeProposal;
    /**
     * Last selection broadcast for this table, false until then. showOpponent uses it as the
     * initial state of each new proposal.
     */
    private boolean selected;
    private com.zenrino.utils.LoggerD.Log log = LoggerD.getLogger("PlayAnotherTable");
    private CashTableInfo cashTableInfo;
    
    
	final private PGPlayAnotherTableHelper playAnotherTableHelper;
	
	public TableActionPlayAnotherTableProposalState(AppContext appContext, 
			Object sessionId,
			TableActionProposalCenter center, 
			BaseMessageHandlerList handlerList,
			CashTableInfo cashTableInfo)
	{
		// The superclass keeps the handler list whose peer id onNotification uses to recognise
		// this table.
		super(STATE_ID, appContext, sessionId, center, handlerList);
		this.cashTableInfo = cashTableInfo;
		playAnotherTableHelper = new PGPlayAnotherTableHelper(
				appContext,
				handlerList, 
				this);
		
		GamesManager gameManager = appContext.sessionState().gameManager();
		// Registers with the games manager in two ways, but onNotification acts only on
		// HU_PLAY_ANOTHER_SELECTION_STATE.
		gameManager.addNotificationListener(this, false);
		gameManager.addNotificationListener(GameManagerNotification.HU_PLAY_ANOTHER_SELECTION_STATE, this);
	}

    @Override
    public void onAttached(TableActionProposalCenter center)
    {
        if (LoggerD.isLoggableD()) {
            log.d("state attached" + hashCode());
        }
        this.center = center;
        // Re-puts a proposal only if one is still held; onDetached nulls it, so it is normally
        // absent after a detach.
        if(this.activeProposal != null) {
            this.center.putCookedProposal(activeProposal.getType(), activeProposal);
        }
    }

    @Override
    public void onDetached()
    {
        if (LoggerD.isLoggableD()) {
            log.d("state deattached" + hashCode());
        }
        removeProposalIfAny();
    }

    /**
     * Table events are ignored, because the proposal is driven only by the backend helper and
     * notifications.
     */
    @Override
    public void handleEvent(TableProposalEventType event, Object param)
    {
    }
    
    @Override
    public void handleProposalResponse(ITableActionResponse response)
    {
        ITableActionProposal originalProposal = response.originalProposal();
        // The balance is read before the type checks, even for responses that only dismiss an
        // error.
        long realBalance = BaseApplicationController.instance().appContext().sessionState().backendDataState().getRealMoneyBalance();
        if (originalProposal == activeProposal) {
        	// The cast relies on responses to the play-another proposal being a
        	// PlayAnotherTableSelectionResponse.
        	PokerActionPlayAnotherTableHandler.PlayAnotherTableSelectionResponse askResponse = (PokerActionPlayAnotherTableHandler.PlayAnotherTableSelectionResponse) response;
        	// The table-limit check comes first, so the max-tables error wins over a low balance.
        	if (BaseApplicationController.instance().appContext().sessionState().gameManager().canAddGameTable()) {
                // Greater or equal: with a minimum buy-in of 500, a balance of 499 shows the error
                // and 500 sends the request.
                if (realBalance >= cashTableInfo.minBuyInAmount) {
                    RequestHUPairTable req = new RequestHUPairTable(askResponse.isSelected());
                    // Marks the proposal with the value sent before the backend has answered.
                    activeProposal.setSelected( req.getSelected() ) ;
                    playAnotherTableHelper.send(req);
                  
                } else {
                    // display insufficient balance error
                    TableActionGenericMessageProposal errorProposal = TableActionGenericMessageProposal.okMessage(
                        getStateId(), TableActionProposalType.TAKE_SEAT_ERROR, 
                        "", 
                        ResourcesManager.getString(RR_basepokerapp.string.play_another_table_insufficient_bal_err)
                        , center);
                    // Uses an empty headline, unlike the max-tables error, which shows the common
                    // error title.
                    center.putCookedProposal(errorProposal.getType(), errorProposal);
                    
                }
        	} else {
        	    // display max table number reached error
                TableActionGenericMessageProposal errorProposal = TableActionGenericMessageProposal.okMessage(
                     getStateId(), TableActionProposalType.TAKE_SEAT_ERROR, 
                     ResourcesManager.getString(RR_basepokerapp.string.common_error), 
                     ResourcesManager.getString(RR_basepokerapp.string.lobby_max_table_number_reached_generic)
                     , center);
                 center.putCookedProposal(errorProposal.getType(), errorProposal);
        	}
		} else if (originalProposal.getType() == TableActionProposalType.TAKE_SEAT_ERROR) {
		    center.putCookedProposal(TableActionProposalType.TAKE_SEAT_ERROR, null);
		}

    }
    
    private void removeProposalIfAny() {
        if(activeProposal !=null)
        {
            // Clears the slot by its fixed type rather than the proposal's own getType.
            center.putCookedProposal(TableActionProposalType.PLAY_ANOTHER_TABLE_WITH_OPPONENT, null);
            activeProposal = null;
        }
    }

	@Override
	public void showOpponent(String opponent)
	{
		if (LoggerD.isLoggableD()) {
			log.d("showOpponent " + opponent);
		}
		// Each call replaces any earlier proposal, and center and cashTableInfo must already be
		// set, as the constructor does.
		activeProposal = new TableActionPlayAnotherTableProposal(getStateId(), 
				TableActionProposalType.PLAY_ANOTHER_TABLE_WITH_OPPONENT, 
				center, 
				opponent,
				selected, 
				cashTableInfo.minBuyInAmount);
		center.putCookedProposal(TableActionProposalType.PLAY_ANOTHER_TABLE_WITH_OPPONENT,activeProposal);
	}

    @Override
    public void onNotification(GameManagerNotification theNotification, Object param0)
    {
        if (theNotification == GameManagerNotification.HU_PLAY_ANOTHER_SELECTION_STATE) {
            PlayAnotherSelectionDataVo vo = (PlayAnotherSelectionDataVo) param0;
            Set<Integer> dataTables = vo.getTables();
            // Example: for tables {3, 7}, a handler list with peer id 7 takes the new selection,
            // while peer id 5 ignores the broadcast.
            int handlerListPeerId = this.handlerList.getPeerId();
            if (dataTables.contains(handlerListPeerId))
            {
                selected = vo.isSelected();
                if (activeProposal != null)
                {
                    // Builds a copy with the new flag and puts it in the same slot, so the shown
                    // proposal reflects the change.
                    activeProposal = new TableActionPlayAnotherTableProposal(
                            activeProposal, 
                            selected);
                    center.putCookedProposal(TableActionProposalType.PLAY_ANOTHER_TABLE_WITH_OPPONENT,activeProposal);                    
                }
            }
        } 
    }
    
    /**
     * Public entry for removing the proposal without detaching the state.
     */
    public void clear(){
        removeProposalIfAny();
    }

}
