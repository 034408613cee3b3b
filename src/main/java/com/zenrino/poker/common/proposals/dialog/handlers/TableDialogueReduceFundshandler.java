/*
 * Reuses the generic message handler's flow but swaps in the reduce-funds popup: the yes / no
 * message proposal is shown in ReduceFundsPopupPresenter, or its Portrait subclass when the app
 * config enables portrait. The popup's result is routed back through the parent handler's
 * onDialogDismissed together with the proposal and the yes flag.
 */
package com.zenrino.poker.common.proposals.dialog.handlers;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.dialog.ui.ReduceFundsPopupPresenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;

/**
 * Shows the reduce-funds confirmation (a yes / no message proposal) in the reduce-funds popup,
 * the portrait one on portrait tables; the answer goes back like any table message.
 */
public class TableDialogueReduceFundshandler extends TableDialogGenericMessageHandler {

    public TableDialogueReduceFundshandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }

    @Override
    protected IDialogPresenter allocateDialogPresenter(final TableActionGenericMessageProposal proposal) {
        // Bridges the popup callback to the handler: the button choice is forwarded with the
        // proposal captured here, which is why the parameter is final.
        BasicMessagePopupPresenter.Listener listener = new BasicMessagePopupPresenter.Listener() {
            @Override
            public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean yes) {
                onDialogDismissed(presenter, proposal, yes);
            }
        };
        PokerAppConfig config = BaseApplicationController.instance().appContext().appConfig();
        // A missing config counts as landscape, so the plain popup is used.
        boolean portrait = config != null && config.isPortraitEnabled();
        // Both branches pass the same four proposal texts and listener; only the presenter class,
        // and with it the dialog id tag, differs.
        return portrait
                ? new ReduceFundsPopupPresenter.Portrait(proposal.getTitle(), proposal.getBody(),
                proposal.getYesOrOkButtonTitle(), proposal.getNoButtonTitle(), listener)
                : new ReduceFundsPopupPresenter(proposal.getTitle(), proposal.getBody(),
                proposal.getYesOrOkButtonTitle(), proposal.getNoButtonTitle(), listener);
    }
}
