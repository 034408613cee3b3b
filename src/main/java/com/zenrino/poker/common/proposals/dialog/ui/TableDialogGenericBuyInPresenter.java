package com.zenrino.poker.common.proposals.dialog.ui;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

/**
 * Drives the buy-in dialog (the "InitialCashBuyInView" container, an ITableDialogGenericBuyInView)
 * for one buy-in proposal and answers the proposal with the player's choice.
 */
@DialogIdTag(TableDialogGenericBuyInPresenter.DIALOG_ID)
public class TableDialogGenericBuyInPresenter extends DialogPresenter implements ITableDialogGenericBuyInView.Listener {

    public static final String DIALOG_ID = "InitialCashBuyInView";

    private final TableActionGenericBuyInProposal proposal;
    private boolean answered;

    public TableDialogGenericBuyInPresenter(TableActionGenericBuyInProposal proposal) {
        super(0, 1000, DIALOG_ID);
        this.proposal = proposal;
    }

    public TableActionGenericBuyInProposal getProposal() {
        return proposal;
    }

    @Override
    protected void attachedToView() {
        ITableDialogGenericBuyInView view = (ITableDialogGenericBuyInView) getContainer();
        view.setListener(this);
        view.setup(proposal);
    }

    @Override
    public void onBuyInClicked(ITableDialogGenericBuyInView view, long amount, boolean autoRebuy) {
        answer(proposal.makeResponse(amount, autoRebuy));
    }

    @Override
    public void onCancelClicked(ITableDialogGenericBuyInView view) {
        answer(proposal.makeCancelResponse());
    }

    @Override
    public void onRefillClicked(ITableDialogGenericBuyInView view) {
        if (proposal.getResponseListener() != null) {
            proposal.getResponseListener().handleTableActionResponse(proposal.makeRefillResponse());
        }
    }

    private void answer(TableActionGenericBuyInProposal.Response response) {
        if (answered) {
            return;
        }
        answered = true;
        if (proposal.getResponseListener() != null) {
            proposal.getResponseListener().handleTableActionResponse(response);
        }
        dismiss();
    }
}
