/*
 * Shows a two-button panel that lets the player either muck or show cards when a muck/show options
 * proposal is active. The table container delivers proposals through handleProposal and a view
 * provider through attached and detached. The panel is fetched from the provider only once both a
 * proposal and a provider are present, so either one may arrive first. Button clicks come back
 * through the listener callbacks, which answer the active proposal through its response listener.
 * Clearing the proposal or detaching dismisses the panel and drops the reference, so the next
 * proposal fetches a panel again.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow;

import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayMuckShowOptionsProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;

public class PokerActionMuckShowhandler implements PokerActionTableContainer.IHandler, IPokerActionMuckShowButtonPanelView.Listener {
    
    LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    
    /**
     * The proposal type this handler serves is passed in by the caller instead of being fixed, and
     * type() returns it unchanged.
     */
    private final TableActionProposalType muckShow;
    
    public PokerActionMuckShowhandler(TableActionProposalType muckShow){
        this.muckShow = muckShow;
    }
    
    IPokerActionTableViewProvider provider;
    IPokerActionMuckShowButtonPanelView container;
    TableActionGamePlayMuckShowOptionsProposal activeProposal;

    @Override
    public void onMuckbuttonClick(IPokerActionMuckShowButtonPanelView panelView) {
        // Clicks are ignored if they come from a panel other than the one currently held, such as
        // one already dismissed, or if no proposal is active. Muck answers with
        // makeResponse(false).
        if (container != panelView || activeProposal == null) return;
        ITableActionResponse response = activeProposal.makeResponse(false);
        // Both buttons are disabled. They stay disabled until updateWithProposal enables
        // both again for a new proposal.
        container.setMuckButtonEnabled(false);
        container.setShowButtonEnabled(false);
        activeProposal.getResponseListener().handleTableActionResponse(response);
    }

    @Override
    public void onShowbuttonClick(IPokerActionMuckShowButtonPanelView panelView) {
        if (container != panelView || activeProposal == null) return;
        // This is the same guard as for muck; show answers with makeResponse(true), and both
        // buttons are disabled before replying.
        ITableActionResponse response = activeProposal.makeResponse(true);
        container.setMuckButtonEnabled(false);
        container.setShowButtonEnabled(false);
        activeProposal.getResponseListener().handleTableActionResponse(response);
    }

    @Override
    public TableActionProposalType type() { return muckShow; }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        // The provider is stored first because allocateContainer and updateWithProposal both read
        // it; a proposal that arrived while detached is shown now.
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
        // Delivering the same proposal instance again changes nothing, so buttons disabled by a
        // click are not re-enabled by a repeat. The cast lets null through, and null means no
        // proposal.
        if (activeProposal == proposal) return;
        this.activeProposal = (TableActionGamePlayMuckShowOptionsProposal) proposal;
        if (activeProposal == null) { // no proposal -> dismiss panel
            dismiss();
            return;
        }
        // Without a provider the proposal is only remembered, and attached builds the panel later.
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
        container = provider.getMuckShowPanelView();
        container.setListener(this);
        container.makeVisible();
    }

    private void updateWithProposal() {
        // Portrait tables use the ptm_ string variants for both titles; other tables use the
        // regular ones.
        if (!provider.isTablePortraitType()) {
            container.setMuckButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_action_muck));
            container.setShowButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_action_show));
        } else {
            container.setMuckButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_muck));
            container.setShowButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_show));
        }
        container.setMuckButtonEnabled(true);
        container.setShowButtonEnabled(true);
    }
}
