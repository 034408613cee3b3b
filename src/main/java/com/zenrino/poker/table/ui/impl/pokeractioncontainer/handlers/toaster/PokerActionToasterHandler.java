/*
 * Shows a table toaster message for SHOW_TABLE_TOASTER proposals and keeps the latest proposal
 * even while detached. Attaching later gets the toaster view from the provider and replays that
 * proposal without animation. While attached, a new proposal is shown with animation. Detaching
 * dismisses the view and drops both the view and the provider.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster;

import com.zenrino.poker.common.proposals.cooked.TableActionToasterProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class PokerActionToasterHandler implements PokerActionTableContainer.IHandler {

    private IPokerActionToasterView container;
    private IPokerActionTableViewProvider provider;

    /**
     * Latest proposal received; it survives detach so that attached() can replay it.
     */
    private TableActionToasterProposal activeProposal;

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.SHOW_TABLE_TOASTER;
    }

    @Override
    public void attached(IPokerActionTableViewProvider tableLayout) {
        provider = tableLayout;
        if (activeProposal != null) {
            allocateContainer();
            // False so the replay on attach appears without animation.
            updateWithProposal(false);
        }
    }

    @Override
    public void detached() {
        if (container != null) {
            container.dismiss();
            container = null;
        }
        provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        // Reference comparison, so only the very same instance is skipped; an equal but distinct
        // proposal is shown again.
        if (activeProposal == proposal) {
            return;
        }

        // A proposal of any other class throws ClassCastException here; null passes and later
        // hides the toaster.
        activeProposal = (TableActionToasterProposal) proposal;

        // The proposal stays stored and is shown on the next attach.
        if (provider == null) {
            return;
        }

        if (container == null) {
            allocateContainer();
        }

        updateWithProposal(true);
    }

    private void allocateContainer() {
        if (provider == null) {
            return;
        }
        // The provider may return null, and every later view call then checks for that.
        container = provider.getTableToasterView();
        if (container != null) {
            container.makeVisible();
        }
    }

    private void updateWithProposal(boolean animate) {
        if (activeProposal == null) {
            if (container != null) {
                container.hide(true);
            }
            return;
        }

        // Exact class match, so subclasses of the proposal are stored but never shown.
        if (activeProposal.getClass() == TableActionToasterProposal.class) {
            if (container != null) {
                container.show(activeProposal.getMessage(), animate);
            }
        }
    }
}
