/*
 * Shows a show / don't-show panel while a show-don't-show options proposal is active, and answers
 * the proposal with the player's choice. Proposals arrive through handleProposal and the view
 * provider through attached and detached, and the panel is built only when both exist. Clicks
 * return through the listener callbacks, and removing the proposal or detaching dismisses the
 * panel. Unlike the muck/show handler, each click disables only the button that was tapped.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow;

import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayShowDontShowOptionsProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;

public class PokerActionShowDontShowHandler implements PokerActionTableContainer.IHandler, IPokerActionShowDontShowButtonPanelView.Listener {
    
    LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    
    /**
     * The proposal type is supplied by the caller and returned as-is by type().
     */
    private final TableActionProposalType showDontShow;
    
    public PokerActionShowDontShowHandler(TableActionProposalType showDontShow){
        this.showDontShow = showDontShow;
    }
    
    IPokerActionTableViewProvider provider;
    IPokerActionShowDontShowButtonPanelView container;
    TableActionGamePlayShowDontShowOptionsProposal activeProposal;

    @Override
    public void onDontShowbuttonClick(IPokerActionShowDontShowButtonPanelView panelView) {
        // Stale panels and clicks with no active proposal are ignored. Don't-show sends
        // makeResponse(false) and disables only its own button, so the show button keeps its
        // current state.
        if (container != panelView || activeProposal == null) return;
            ITableActionResponse response = activeProposal.makeResponse(false);
            container.setDontShowButtonEnabled(false);
            activeProposal.getResponseListener().handleTableActionResponse(response);
    }

    @Override
    public void onShowbuttonClick(IPokerActionShowDontShowButtonPanelView panelView) {
        if (container != panelView || activeProposal == null) return;
        // Show sends makeResponse(true) and disables only the show button.
        ITableActionResponse response = activeProposal.makeResponse(true);
        container.setShowButtonEnabled(false);
        activeProposal.getResponseListener().handleTableActionResponse(response);
    }

    @Override
    public TableActionProposalType type() { return showDontShow; }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        // The provider must be set before allocateContainer, which returns early while it is null.
        this.provider = provider;
        if (activeProposal != null) {
            allocateContainer();
            updateWithProposal();
        }
    }

    @Override
    public void detached() {
        dismiss();
        this.provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        // The same instance is skipped, so a click's disabled state survives a repeated delivery.
        // A null proposal dismisses the panel.
        if (activeProposal == proposal) return;
        this.activeProposal = (TableActionGamePlayShowDontShowOptionsProposal) proposal;
        if (activeProposal == null) { // no proposal -> dismiss panel
            dismiss();
            return;
        }
        // If the provider is missing, the proposal waits for attached, which allocates the panel
        // and applies the proposal.
        if (container == null && provider != null) {
            allocateContainer();
        }
        if (container != null) {
            updateWithProposal();
        }
    }

    private void dismiss() {
        if (container != null) {
            container.dismiss();
            container = null;
        }
    }
    
    private void allocateContainer() {
        if (provider == null) return;
        container = provider.getShowDontShowPanelView();
        // The provider may return no panel; container then stays null and updateWithProposal does
        // nothing until a later allocation succeeds.
        if (container != null) {
            container.setListener(this);
            container.makeVisible();
        }
    }

    private void updateWithProposal() {
        if (container != null){
            // Titles come from the ptm_ strings on portrait tables and from the regular strings
            // otherwise, and then both buttons are enabled for the new proposal.
            if (!provider.isTablePortraitType()) {
                container.setDontShowButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_action_dont_show));
                container.setShowButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_action_show));
            } else {
                container.setDontShowButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_dont_show));
                container.setShowButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_show));
            }
            container.setDontShowButtonEnabled(true);
            container.setShowButtonEnabled(true);
        }
    }

}
