/*
 * Runs the PayPal release step before a table is joined. showDialog either calls the listener at
 * once or posts a yes/no proposal with a checkbox under the PAYPAL_BALANCE_TRANSFER type. The
 * matching response removes the proposal and may turn the dialog off for the session or ask for
 * the balance again. Only then does it call the listener. Detaching removes a pending proposal
 * without calling the listener. activeProposal is shared by these paths under grandLock.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.vo.PokerGameMoneyType;

/**
 * Before a table is joined: on PayPal brands the release dialog (PayPalStateHelper) is shown on
 * the table; elsewhere, or once answered, the table entry goes on (Listener.onPayPalTransfer).
 */
public class StatePayPalTransfer extends BaseTableActionProposalState {

    public static final String STATE_ID = "StatePayPalTransfer";

    public interface Listener {
        void onPayPalTransfer(boolean isPortraitEnabled);
    }

    private final Listener listener;
    private final PokerGameMoneyType moneyType;
    private final boolean isPortraitEnabled;
    /**
     * The proposal on screen, or null when none is pending; responses are matched against it by
     * identity.
     */
    private TableActionGenericMessageProposal activeProposal;

    public StatePayPalTransfer(Listener listener, AppContext appContext, Object owner, TableActionProposalCenter center,
                               PokerGameMoneyType moneyType, boolean isPortraitEnabled) {
        super(STATE_ID, appContext, owner, center);
        this.listener = listener;
        this.moneyType = moneyType;
        this.isPortraitEnabled = isPortraitEnabled;
    }

    public void showDialog() {
        synchronized (grandLock) {
            // If the money is not REAL, the brand is not the PayPal brand, or the session has
            // turned the dialog off, the table entry goes on at once without a dialog.
            if (!PayPalStateHelper.showPayPalTransferDialog(moneyType, appContext)) {
                listener.onPayPalTransfer(isPortraitEnabled);
                return;
            }
            activeProposal = TableActionGenericMessageProposal.yesNoWithCheckBoxMessage(getStateId(),
                    TableActionProposalType.PAYPAL_BALANCE_TRANSFER, PayPalStateHelper.getTitle(),
                    PayPalStateHelper.getBody(appContext), PayPalStateHelper.getYesTitle(), PayPalStateHelper.getNoTitle(),
                    PayPalStateHelper.getCheckBoxTitle(), center);
            center.putCookedProposal(activeProposal.getType(), activeProposal);
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            // Responses to other or earlier proposals are ignored. Clearing activeProposal below
            // means a repeated response cannot call the listener twice.
            if (activeProposal == null || response.originalProposal() != activeProposal) {
                return;
            }
            center.putCookedProposal(activeProposal.getType(), null);
            activeProposal = null;
            // The cast relies on any response to this proposal being a generic-message Response.
            TableActionGenericMessageProposal.Response answer = (TableActionGenericMessageProposal.Response) response;
            // A ticked box turns the dialog off, so later showDialog calls in this session go
            // straight to the listener.
            if (answer.isChecked()) {
                appContext.sessionState().setShowPayPalDialog(false);
            }
            // Yes also asks for the balance again; No just lets the entry go on.
            if (answer.isYesOrOkClicked()) {
                PayPalStateHelper.releaseFund(appContext);
            }
        }
        // Called outside the lock after the proposal is cleared, whichever button was pressed.
        listener.onPayPalTransfer(isPortraitEnabled);
    }

    @Override
    public void onDetached() {
        // Detaching removes a pending dialog but does not call the listener, so the table entry
        // does not go on from here.
        synchronized (grandLock) {
            if (activeProposal != null) {
                center.putCookedProposal(activeProposal.getType(), null);
                activeProposal = null;
            }
        }
    }
}
