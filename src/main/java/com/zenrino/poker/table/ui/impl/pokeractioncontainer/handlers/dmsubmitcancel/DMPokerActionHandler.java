/*
 * Keeps one deal-making panel in step with the current proposal and the attached provider.
 * handleProposal and attached both lead to update, which either fetches and shows the panel or
 * dismisses it; detached dismisses and drops the provider. The panel is fetched lazily from the
 * provider and released on each dismiss, so the next show asks the provider again.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Shows the deal-making submit / cancel panel while a deal-making proposal is active. Portrait
 * tables show deal making on the table itself, so they get no panel.
 */
public class DMPokerActionHandler implements PokerActionTableContainer.IHandler {

    private final TableActionProposalType type;
    private IPokerActionTableViewProvider provider;
    private IDMPokerActionSubmitCancelButtonPanelView container;
    private ITableActionProposal activeProposal;

    public DMPokerActionHandler(TableActionProposalType type) {
        this.type = type;
    }

    @Override
    public TableActionProposalType type() {
        return type;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;
        update();
    }

    @Override
    public void detached() {
        // Dismissing before the provider is dropped hides the panel this provider handed out.
        dismiss();
        provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        // The same instance returns at once, so a repeated proposal does not show the panel again.
        if (activeProposal == proposal) {
            return;
        }
        activeProposal = proposal;
        update();
    }

    private void update() {
        // Before attach or after detach only the proposal is stored; attached replays it through
        // update.
        if (provider == null) {
            return;
        }
        if (activeProposal == null || provider.isTablePortraitType()) {
            dismiss();
            return;
        }
        if (container == null) {
            // The provider may return null; then nothing is shown and the next update asks again.
            container = provider.getDMSubmitCancelPanelView();
        }
        if (container != null) {
            container.makeVisible();
        }
    }

    private void dismiss() {
        if (container != null) {
            container.dismiss();
            container = null;
        }
    }
}
