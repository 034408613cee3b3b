/*
 * Runs the leave-table flow at a poker table by placing proposals in a TableActionProposalCenter.
 * On attach it puts a leave-table proposal. Tapping it, or an INFO_LEAVE_TABLE event, replaces it
 * with a yes/no confirmation, or leaves at once when no confirmation is required. A yes answer
 * calls the listener and clears all proposals, and a no answer puts the leave-table proposal back.
 * The two active fields mirror what this state has put in the center's slots and are nulled
 * whenever a slot is cleared, so onAttached must run before any event or response.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionLeaveTableProposal;
import com.zenrino.poker.common.proposals.pg.PGLeaveTableHelper;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class TableActionLeaveTableProposalState extends BaseTableActionProposalState implements PGLeaveTableHelper.Listener  {
    public final static String STATE_ID = "TableActionLeaveTableProposalState";
    
    /**
     * Called once the user has committed to leaving, either after a yes answer or directly when
     * confirmation is off.
     */
    public interface Listener {
        void onUserClickLeaveTable();
    }
    
    private final Listener listener;
    /**
     * Read only in activateLeaveTable, where it chooses between the confirmation dialog and
     * leaving straight away.
     */
    private boolean confirmationRequired = true;
    private final boolean tournamentMode;
    private TableActionLeaveTableProposal activeLeaveTableProposal;
    private TableActionGenericMessageProposal activeConfirmationProposal;
    private PGLeaveTableHelper leaveTableHelper;
    /**
     * Last value reported through onHUEvenGame. It is false until the first report, which still
     * lets the equal-hand message be chosen.
     */
    private boolean isEvenHand;
    private final AppContext appContext;
    /**
     * Stays null with the three-argument constructor, so activeSeats stays -1 and the equal-hand
     * message can never be chosen.
     */
    private CashGameTableEntry cashGameTableEntry;
    
    public TableActionLeaveTableProposalState(Object tableSessionId, boolean tournamentMode, Listener listener) {
        super(STATE_ID, tableSessionId);
        this.listener = listener;
        this.tournamentMode = tournamentMode;
        // Subscribes only to INFO_LEAVE_TABLE, the one event handleEvent acts on.
        this.eventMask = TableProposalEventType.mask(TableProposalEventType.INFO_LEAVE_TABLE);
        this.appContext = BaseApplicationController.instance().appContext();
    }
    
    public TableActionLeaveTableProposalState(Object sessionId, boolean tournamentMode, Listener listener, CashGameTableEntry cashGameTableEntry) {
        this(sessionId, tournamentMode, listener);
        this.cashGameTableEntry = cashGameTableEntry;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        this.center = center;
        
        // put initial proposal (leave table)
        enableLeaveTableProposal();
    }
    
    /**
     * Builds the backend helper only once, so a later call with another handler list keeps the
     * first helper.
     */
    public void registerMessageHandler(BaseMessageHandlerList messageHandlerList) {
        if (leaveTableHelper == null) {
            // listen to leave table backend results
            leaveTableHelper = new PGLeaveTableHelper(messageHandlerList, this);
        }
    }
    
    @Override
    public void onDetached() {
        // Clears both proposals before cancelling the helper; a later onAttached restores only the
        // leave-table proposal.
        removeProposalIfAny();
        if (leaveTableHelper != null) {
            leaveTableHelper.cancel();
        }
    }
    
    // listen to table events to intercept leave-table proposals
    @Override
    public void handleEvent(TableProposalEventType event, Object param) {
        // leave table only triggered via info bubble tapped
        if (event == TableProposalEventType.INFO_LEAVE_TABLE && activeLeaveTableProposal != null && activeConfirmationProposal == null) {
            
            // The guards require a leave proposal to be showing and no confirmation to be pending.
            // Without them, repeated taps would stack dialogs or make activateLeaveTable read the
            // type of a null proposal.
            activateLeaveTable();
        }
    }

    // process responses to leave-table and confirmations
    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        // Matches by identity, so responses to proposals this state did not create fall through
        // both branches and are ignored.
        if (response.originalProposal() == activeLeaveTableProposal) {

            activateLeaveTable();

        } else if (response.originalProposal() == activeConfirmationProposal) {

            // remove proposal -- object has been answered
            center.putCookedProposal(activeConfirmationProposal.getType(), null);
            activeConfirmationProposal = null;

            // The cast relies on the proposal built by yesNoMessage answering with a
            // TableActionGenericMessageProposal.Response.
            TableActionGenericMessageProposal.Response confirmationResponse = (TableActionGenericMessageProposal.Response) response;
            
            if (confirmationResponse.isYesOrOkClicked()) {
                // positive answer in confirmation? leave table
                listener.onUserClickLeaveTable();
                // The leave proposal was already nulled in activateLeaveTable, so this only makes
                // sure nothing of this state stays in the center after leaving.
                removeProposalIfAny();
                
            } else {
                // negative confirmation? put back leave table proposal
                enableLeaveTableProposal();
            }
        }
    }

    /**
     * Expects activeLeaveTableProposal to be set, because its type is read first. handleEvent
     * checks for this, and handleProposalResponse matched it by identity.
     */
    public void activateLeaveTable() {
        // remove proposal -- object has been answered
        center.putCookedProposal(activeLeaveTableProposal.getType(), null);
        activeLeaveTableProposal = null;

        if (confirmationRequired) {
            // confirm leave table
            showConfirmationProposal();
        } else {
            // leave table without confirmation
            listener.onUserClickLeaveTable();
            removeProposalIfAny();
        }
    }
    
    private void showConfirmationProposal() {
        // already an active confirmation request pending -- return
        if (activeConfirmationProposal != null) {
            return;
        }

        // -1 stands for an unknown seat count and never equals 2.
        int activeSeats = -1;
        if (cashGameTableEntry != null)
            activeSeats = cashGameTableEntry.getActiveSeats();

        // display confirmation dialog
        String headlineString = ResourcesManager
                .getString(RR_basepokerapp.string.table_leave_dialog_headline);

        String dialogMessage;

        // Tournament mode takes precedence. Example: on a cash table with 2 seats, the config flag
        // on, isEvenHand false and activeSeats 2, the equal-hand text is used. With activeSeats 1
        // or -1 the generic text is used.
        if (tournamentMode) {
            dialogMessage = ResourcesManager.getString(RR_basepokerapp.string.table_sng_table_leave_dialog_text);
        } else if (center.getGameTableEntry().getTableSeatCount() == 2
                && appContext.appConfig().isDisplayEqualHuInfoApplicable() && !isEvenHand && activeSeats == 2) {
            dialogMessage = ResourcesManager.getString(RR_basepokerapp.string.table_leave_equal_hand_dialog_text);
        } else {
            dialogMessage = ResourcesManager.getString(RR_basepokerapp.string.table_leave_dialog_text);
        }

        // The answer to this yes/no proposal comes back through handleProposalResponse in the
        // confirmation branch.
        activeConfirmationProposal = TableActionGenericMessageProposal.yesNoMessage(getStateId(),
                TableActionProposalType.LEAVE_TABLE_CONFIRM, headlineString, dialogMessage, center);

        center.putCookedProposal(activeConfirmationProposal.getType(), activeConfirmationProposal);
    }

    private void enableLeaveTableProposal() {
        // already an active leave table proposal -- return
        if (activeLeaveTableProposal != null) {
            return;
        }
        
        activeLeaveTableProposal = new TableActionLeaveTableProposal(getStateId(), center);
        center.putCookedProposal(activeLeaveTableProposal.getType(), activeLeaveTableProposal);
    }

    private void removeProposalIfAny() {
        if (activeLeaveTableProposal != null) {
            center.putCookedProposal(activeLeaveTableProposal.getType(), null);
            activeLeaveTableProposal = null;
        }
        
        if (activeConfirmationProposal != null) {
            center.putCookedProposal(activeConfirmationProposal.getType(), null);
            activeConfirmationProposal = null;
        }
    }


    /**
     * The flag is read only when the next confirmation is built, so a dialog already on screen
     * keeps its text.
     */
    @Override
    public void onHUEvenGame(boolean evenGame) {
        log.d("onHUEvenGame " + evenGame);
        isEvenHand = evenGame;
    }
}
