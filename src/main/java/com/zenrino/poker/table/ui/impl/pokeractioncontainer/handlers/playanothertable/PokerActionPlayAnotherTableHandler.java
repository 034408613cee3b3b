/*
 * Offers a toggle button to play another table with the opponent named by the proposal, and
 * reports each toggle back to the proposal's response listener. Proposals come in through
 * handleProposal, and the panel comes from the provider passed to attached. Unlike the other table
 * action handlers, this one hides the panel by switching its layer off instead of dismissing it. A
 * null proposal keeps the panel object and only hides the layer, while detaching hides the layer
 * and drops the panel.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.cashgame.proposals.cooked.TableActionPlayAnotherTableProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.LoggerD;

public class PokerActionPlayAnotherTableHandler implements PokerActionTableContainer.IHandler, IBigTablePlayAnotherTablePanelView.Listener {

    private LoggerD.Log log = LoggerD.getLogger("PlayAnotherTable");
    private final TableActionProposalType playAnotherTableType;
    private TableActionPlayAnotherTableProposal activeProposal;
    private IPokerActionTableViewProvider provider;

    private IBigTablePlayAnotherTablePanelView container;

    public PokerActionPlayAnotherTableHandler(TableActionProposalType playAnotherTableType) {
        this.playAnotherTableType = playAnotherTableType;
    }

    @Override
    public TableActionProposalType type() {
        return playAnotherTableType;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        // When debug logging is on, this line calls provider.hashCode(), so it expects a non-null
        // provider.
        if (LoggerD.isLoggableD()) {
            log.d("attached " + hashCode() + "  provider = " + provider.hashCode());
        }

        this.provider = provider;
        if (activeProposal != null) {
            allocateContainer();
            updateWithProposal();
        }
    }

    @Override
    public void detached() {
        if (LoggerD.isLoggableD()) {
            log.d("detached " + hashCode());
        }

        dismiss();
        provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        if (activeProposal == proposal) return;

        // There is no dismiss here for null: updateWithProposal sees the null proposal and hides
        // the layer, and the container is kept for reuse.
        this.activeProposal = (TableActionPlayAnotherTableProposal) proposal;
        if (provider != null) {
            if (container == null) {
                allocateContainer();
            }
            updateWithProposal();
        }
    }

    private void dismiss() {
        if (container != null) {
            container.setLayerVisible(false);
            container = null;
        }
    }

    private void allocateContainer() {
        // Called only with a provider set, because attached assigns it first and handleProposal
        // checks it. The panel returned may be null.
        container = provider.getPlayAnotherTablePanelView();
        if (container != null) {
            if (LoggerD.isLoggableD()) {
                log.d("allocateContainer = " + container.hashCode());
            }
            container.setListener(this);
        }
    }

    private void updateWithProposal() {
        if (container == null) return;
        if (activeProposal != null) {

            container.setMessageTextWithOpponent(activeProposal.getOpponentName());
            // The toggle starts from the proposal's own selected flag each time a proposal is
            // applied.
            container.setButtonState(activeProposal.isSelected());
            container.setLayerVisible(true);

        } else {
            container.setLayerVisible(false);
        }
    }

    @Override
    public void onPlusButtonClick(boolean isPressed) {
        if (activeProposal != null) {
            // The response is sent on every click whatever the outcome below. The button shows the
            // pressed state only if another table can be added and the real-money balance is
            // strictly above the proposal's minimum buy-in. For example, with a balance of 500 and
            // a minimum of 500, the button is left unchanged.
            PlayAnotherTableSelectionResponse response = new PlayAnotherTableSelectionResponse(activeProposal, isPressed);
            activeProposal.getResponseListener().handleTableActionResponse(response);
            boolean allowedMoreTables = BaseApplicationController.instance().appContext().sessionState().gameManager().canAddGameTable();
            long realMoneyBalance = BaseApplicationController.instance().appContext().sessionState().backendDataState().getRealMoneyBalance();
            if (allowedMoreTables && realMoneyBalance > activeProposal.getMinBuyInAmount() && container != null) {
                 container.setButtonState(isPressed);
            }
        }
    }

    /**
     * Carries the proposal it answers plus the toggle state chosen by the player.
     */
    public static class PlayAnotherTableSelectionResponse implements ITableActionResponse {
        private ITableActionProposal proposal;
        private boolean selected;

        PlayAnotherTableSelectionResponse(ITableActionProposal proposal, boolean selected) {
            this.proposal = proposal;
            this.selected = selected;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return proposal;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
