/*
 * Shows a post-blind panel for a blind offer proposal and answers it. handleProposal stores each
 * new proposal, allocates the panel when a provider is attached, and fills it through
 * updateWithProposal. attached replays a stored proposal, and detached dismisses the panel and
 * drops the provider. updateWithProposal hides both buttons, builds reason text from the amount
 * and any dead amount, and sends an accept response at once, while clicks from the current panel
 * send the chosen answer.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds;

import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayPostBlindOfferProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;

public class PokerActionPostBlindHandler implements PokerActionTableContainer.IHandler, IPokerActionPostBlindPanelView.Listener {

    LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    IPokerActionPostBlindPanelView container;
    TableActionGamePlayPostBlindOfferProposal activeProposal;
    IPokerActionTableViewProvider provider;

    @Override public TableActionProposalType type() {
        return TableActionProposalType.POKER_POST_BLIND;
    }

    @Override public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;

        if (activeProposal != null) {
            allocateContainer();
            updateWithProposal();
        }

    }

    @Override public void detached() {
        dismiss();
        provider = null;
    }

    @Override public void handleProposal(ITableActionProposal proposal) {
        // Unlike the auto-options handler, every different proposal instance redraws the panel and
        // so sends another response.
        if (activeProposal == proposal) {
            return;
        }
        activeProposal = (TableActionGamePlayPostBlindOfferProposal)proposal;
        if (activeProposal == null) {
            dismiss();
        } else {
            if (container == null && provider != null) {
                allocateContainer();
            }
            if (container != null) {
                updateWithProposal();
            }
        }
    }

    private void dismiss() {
        if (container != null) {
            container.dismiss();
            container = null;
        }
    }

    private void allocateContainer() {
        if (provider != null) {
            container = provider.getPostBlindPanelView();
            // The listener is set before the panel is shown, so a click on the shown panel reaches
            // this handler.
            container.setListener(this);
            container.makeVisible();
        }
    }

    private void updateWithProposal() {
        // Both buttons are left enabled but hidden.
        container.setAcceptButtonEnabled(true);
        container.setAcceptButtonVisible(false);
        container.setCancelButtonEnabled(true);
        container.setCancelButtonVisible(false);

        container.setupAcceptButton(null, ResourcesManager.getString(RR_basepokerapp.string.common_accept));
        container.setupCancelButton(null, ResourcesManager.getString(RR_basepokerapp.string.common_cancel));

        NumberFormatter formatter = activeProposal.getFormatter();
        // With an amount of 100 and a dead amount of 20, the text is the start string, formatted
        // 100, " + ", formatted 20 and the end string; a dead amount of 0 drops the middle part.
        String reasonText = ResourcesManager.getString(RR_basepokerapp.string.table_blinds_dialog_start)
                + formatter.format(activeProposal.getAmount());
        if (activeProposal.getDeadAmt() != 0) {
            reasonText += " + " + formatter.format(activeProposal.getDeadAmt());
        }
        reasonText += ResourcesManager.getString(RR_basepokerapp.string.table_blinds_dialog_end);
        container.setReasonText(reasonText);

        // the blind is posted right away without waiting for user input
        ITableActionResponse response = activeProposal.makeResponse(true);
        activeProposal.getResponseListener().handleTableActionResponse(response);
    }

    @Override public void onPokerPostBlindButtonClick(IPokerActionPostBlindPanelView cont, boolean postBlind) {
        // Clicks from a panel other than the current one, or after the proposal is cleared, are
        // ignored.
        if (container != cont || activeProposal == null) {
            return;
        }
        ITableActionResponse response = activeProposal.makeResponse(postBlind);
        // The accept button is hidden and the cancel button disabled before the response goes out.
        container.setAcceptButtonVisible(false);
        container.setCancelButtonEnabled(false);
        activeProposal.getResponseListener().handleTableActionResponse(response);
    }
}
