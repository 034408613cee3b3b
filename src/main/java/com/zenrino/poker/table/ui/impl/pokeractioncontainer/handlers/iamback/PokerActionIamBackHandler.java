package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback;

import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayIamBackProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;

public class PokerActionIamBackHandler implements PokerActionTableContainer.IHandler, IPokerActionIamBackPanelView.Listener {

    LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    /**
     * Panel currently shown. It is set only by allocateContainer and is null after dismiss or
     * while no provider is attached.
     */
    IPokerActionIamBackPanelView container;
    IPokerActionTableViewProvider provider;
    /**
     * Kept across detach, so a later attach can rebuild the panel for the same proposal.
     */
    TableActionGamePlayIamBackProposal activeProposal;

    /**
     * Returned by type(), so one class can serve whichever proposal type it is constructed with.
     */
    private final TableActionProposalType sitoutType;

    public PokerActionIamBackHandler(TableActionProposalType sitoutType) {
        this.sitoutType = sitoutType;
    }

    @Override
    public TableActionProposalType type() {
        return sitoutType;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;
        // A proposal may have arrived while no provider was attached, so it is drawn now.
        if (activeProposal != null) {
            allocateContainer();
            updateWithProposal();
        }
    }

    @Override
    public void detached() {
        // The proposal is kept, so only the view and the provider are released here.
        dismiss();
        provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        // Receiving the same instance again returns early. Otherwise updateWithProposal would
        // re-enable a button that a click had already disabled.
        if (activeProposal == proposal) {
            return;
        }

        // A null proposal passes the cast and is handled just below.
        activeProposal = (TableActionGamePlayIamBackProposal) proposal;

        if (activeProposal == null) {
            dismiss();
            return;
        }

        // possible re-allocation after deviceOrientation
        if (container == null && provider != null) {
            allocateContainer();
        }

        // The container stays null when no provider is attached, and attached draws the panel
        // later.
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
        if (provider == null) {
            return;
        }

        container = provider.getIamBackPanelView();

        // Registering this handler routes the panel's clicks to onIamBackClick.
        container.setListener(this);
        container.makeVisible();
    }

    private void updateWithProposal() {
        if (provider != null) {
            if (provider.isTablePortraitType()) {
                // In portrait tables the unregister action is switched off with false.
                container.isUnregisterAction(false); // hide unregisterTournamentPortrait tournament button
            }
            container.setButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_action_im_back));
            container.setReasonText(activeProposal.getReason(), true);
            // Re-enables the button that onIamBackClick disables.
            container.setButtonEnabled(true);
        }
    }

    @Override
    public void onIamBackClick(IPokerActionIamBackPanelView iamBackPanelView) {
        // Clicks from any panel other than the one held now are ignored, for example a view left
        // over after reallocation.
        if (container == iamBackPanelView && activeProposal != null) {
            if (container != null) {
                ITableActionResponse response = activeProposal.makeResponse();
                // The button is disabled before the response is sent, so a second tap cannot send
                // another response. It stays disabled until updateWithProposal runs again.
                container.setButtonEnabled(false);

                activeProposal.getResponseListener().handleTableActionResponse(response);
            }
        }
    }
}
