/*
 * Fills the rebuy/add-on dialog with the message proposal's title, body and button labels when the
 * view attaches. It turns the container's yes/no answer into one result for its Listener. The
 * answer path clears the listener, dismisses the dialog and only then reports, so each presenter
 * reports at most once.
 */
package com.zenrino.poker.mtct.proposals.dialog.ui;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

/**
 * Shows a rebuy / add-on offer (a yes/no message proposal) in the rebuy dialog and reports the
 * answer.
 */
@DialogIdTag("MtctRebuyAddonDialogView")
public class TableActionMtctRebuyAddonDialogPresenter extends DialogPresenter implements TableActionMtctRebuyAddonDialogContainer.Listener {

    public interface Listener {
        void onRebuyAddonDialogResult(TableActionMtctRebuyAddonDialogPresenter presenter, boolean buy);
    }

    private final TableActionGenericMessageProposal proposal;
    private Listener listener;

    public TableActionMtctRebuyAddonDialogPresenter(TableActionGenericMessageProposal proposal, Listener listener) {
        super(IDialogPresenter.REPLACE_POLICY_REPLACE, 0, "MtctRebuyAddonDialog");
        this.proposal = proposal;
        this.listener = listener;
    }

    @Override
    protected void attachedToView() {
        AppDialogContainer c = getContainer();
        // Any other container type leaves the dialog unfilled.
        if (c instanceof TableActionMtctRebuyAddonDialogContainer) {
            ((TableActionMtctRebuyAddonDialogContainer) c).setup(proposal.getTitle(), proposal.getBody(),
                    proposal.getYesOrOkButtonTitle(), proposal.getNoButtonTitle());
        }
    }

    @Override
    public void onRebuyAddonAnswer(TableActionMtctRebuyAddonDialogContainer container, boolean buy) {
        Listener l = listener;
        // Cleared before dismiss, so a second tap cannot report a second answer.
        listener = null;
        dismiss();
        if (l != null) {
            l.onRebuyAddonDialogResult(this, buy);
        }
    }
}
