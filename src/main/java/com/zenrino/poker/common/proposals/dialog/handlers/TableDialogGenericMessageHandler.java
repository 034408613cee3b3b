/*
 * Shows a generic table message as a popup and reports how it was closed to the proposal's
 * listener. allocateDialogPresenter picks one of four popup kinds from the proposal's flags and
 * wires a listener that forwards the result, with the proposal captured, to onDialogDismissed.
 * That method answers only when the popup and proposal are still the active ones, then chooses the
 * response form from the proposal's dialog types or checkbox flags.
 */
package com.zenrino.poker.common.proposals.dialog.handlers;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.dialog.ui.PlayAnotherTableDialogPresenter;
import com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers.BaseTableDialogHandler;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupV2Presenter;

public class TableDialogGenericMessageHandler extends BaseTableDialogHandler<TableActionGenericMessageProposal> {

    public TableDialogGenericMessageHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }

    @Override
    protected IDialogPresenter allocateDialogPresenter(final TableActionGenericMessageProposal proposal) {
        // Captures this proposal so the dismissal can later be matched against the active one.
        BasicMessagePopupPresenter.Listener listener = new BasicMessagePopupPresenter.Listener() {
            @Override
            public void onBasicMessagePopupResult(BasicMessagePopupPresenter popupPresenter, boolean isLaunchExternal) {
                onDialogDismissed(popupPresenter, proposal, isLaunchExternal);
            }
        };

        IDialogPresenter p = null;
        // Flags are checked in this order, so a yes/no proposal gets the plain yes/no popup even
        // if a checkbox flag is also set; with no flag set an OK-only popup is used.
        if (proposal.isYesNoDialog()) {
            p = BasicMessagePopupPresenter.yesNoDialog(proposal.getTitle(), proposal.getBody(), proposal.getYesOrOkButtonTitle(), proposal.getNoButtonTitle(), listener);
        } else if (proposal.isYesNoWithCheckBox()) {
            p = BasicMessagePopupV2Presenter.yesNoDialogWithCheckbox(proposal.getTitle(), proposal.getBody(), proposal.getYesOrOkButtonTitle(), proposal.getNoButtonTitle(), proposal.getCheckBoxTitle(), listener);
        } else if (proposal.isOkDialogWithCheckbox()) {
            p = PlayAnotherTableDialogPresenter.okDialogWithCheckbox(proposal.getTitle(), proposal.getBody(), proposal.getYesOrOkButtonTitle(), proposal.getCheckBoxTitle(), listener);
        } else {
            p = BasicMessagePopupPresenter.okDialog(proposal.getTitle(), proposal.getBody(), proposal.getYesOrOkButtonTitle(), listener);
        }

        return p;
    }



    protected void onDialogDismissed(BasicMessagePopupPresenter popupPresenter, TableActionGenericMessageProposal proposal, boolean isLaunchExternal) {
        // Results from a popup or proposal that has since been replaced are dropped, and the
        // presenter is cleared before the response goes out.
        if (popupPresenter == activePresenter && proposal == activeProposal) {
            activePresenter = null;

                // Dialog types come first; checkbox popups add their checked state; any other
                // dialog reports only isLaunchExternal.
                if(proposal.getDialogTypes()!=null){
                    activeProposal.getResponseListener().handleTableActionResponse(proposal.makeResponse(isLaunchExternal, proposal.getDialogTypes()));
                }
             else if(proposal.isYesNoWithCheckBox() || proposal.isOkDialogWithCheckbox()){
                    activeProposal.getResponseListener().handleTableActionResponse(proposal.makeResponse(isLaunchExternal, popupPresenter.isChecked()));
                }
                else {
                    activeProposal.getResponseListener().handleTableActionResponse(proposal.makeResponse(isLaunchExternal));
                }
        }
    }
}
