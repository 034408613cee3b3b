/*
 * Fills the rank dialog from a TableActionMtctCommonRankProposal when the view attaches. It turns
 * the container's button callbacks into a single register-again or close result for its own
 * Listener. attachedToView builds the title, message and button labels. onRankDialogAction and
 * onRankDialogClose both go through finish, which drops the listener, dismisses the dialog and
 * then reports once.
 */
package com.zenrino.poker.mtct.proposals.dialog.ui;

import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

/**
 * Shows a TableActionMtctCommonRankProposal in the rank dialog and reports the answer: register
 * again (re-entry or replay) with the proposal's buy-in, or close.
 */
@DialogIdTag("MtctCommonRankDialogView")
public class TableActionMtctCommonRankDialogPresenter extends DialogPresenter implements TableActionMtctCommonRankDialogContainer.Listener {

    public interface Listener {
        void onRankDialogResult(TableActionMtctCommonRankDialogPresenter presenter, boolean registerAgain);
    }

    private final TableActionMtctCommonRankProposal proposal;
    private Listener listener;

    public TableActionMtctCommonRankDialogPresenter(TableActionMtctCommonRankProposal proposal, Listener listener) {
        super(IDialogPresenter.REPLACE_POLICY_REPLACE, 0, "MtctCommonRankDialog");
        this.proposal = proposal;
        this.listener = listener;
    }

    @Override
    protected void attachedToView() {
        AppDialogContainer c = getContainer();
        // With any other container type nothing is filled in.
        if (!(c instanceof TableActionMtctCommonRankDialogContainer)) {
            return;
        }
        String title = ResourcesManager.getString(RR_basepokerapp.string.table_sng_tournamen_ended_message_title);
        // A null rank message becomes an empty string so the texts below can be appended to it.
        String message = proposal.getRankMessage() != null ? proposal.getRankMessage() : "";
        String actionTitle = null;
        // Every rank type other than GENERIC_RANK gets the re-entry text, the price and an action
        // button.
        if (proposal.getRankType() != TableActionMtctCommonRankProposal.RankType.GENERIC_RANK) {
            message = message + "\n\n" + ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_message);
            if (proposal.getCurrencyConverter() != null) {
                // The price shown is buy-in plus fee, e.g. buyIn 1000 and fee 100 are formatted as
                // 1100.
                message = message + "\n" + proposal.getCurrencyConverter().gameStr(proposal.getBuyIn() + proposal.getFee());
            }
            actionTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_action_button);
        }
        // With an action button the second button uses the cancel label; without one it uses the
        // close label.
        String closeTitle = actionTitle != null
                ? ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_cancel_button)
                : ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_close_button);
        ((TableActionMtctCommonRankDialogContainer) c).setup(title, message, actionTitle, closeTitle);
    }

    @Override
    public void onRankDialogAction(TableActionMtctCommonRankDialogContainer container) {
        finish(true);
    }

    @Override
    public void onRankDialogClose(TableActionMtctCommonRankDialogContainer container) {
        finish(false);
    }

    private void finish(boolean registerAgain) {
        Listener l = listener;
        // Cleared before dismiss, so the result is reported at most once even if both buttons or
        // repeated taps arrive.
        listener = null;
        // The dialog is dismissed before the listener hears the result.
        dismiss();
        if (l != null) {
            l.onRankDialogResult(this, registerAgain);
        }
    }
}
