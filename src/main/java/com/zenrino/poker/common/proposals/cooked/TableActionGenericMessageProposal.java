/*
 * Describes a table dialog by its texts and three mode flags: yesNoDialog, yesNoWithCheckBox and
 * okDialogWithCheckbox. The static factories set fixed flag combinations. okMessage uses a
 * localized OK title and no other buttons, yesNoMessage uses localized or given yes and no titles,
 * and yesNoWithCheckBoxMessage adds a check box title. withDialogType tags an instance after
 * construction, and the makeResponse overloads record which button closed the dialog, the check
 * box state and, optionally, a dialog type.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * A message shown to the user on a table as a dialog: OK only, yes/no, or with a check box. The
 * answer tells which button closed it (and the check box state where there is one).
 */
public class TableActionGenericMessageProposal extends BaseTableActionProposal {

    /** Marks dialogs whose answer the state handles in a special way. */
    public enum DialogTypes {
        /**
         * The only constant; a null dialogTypes means no special handling.
         */
        VIEW_RULES
    }

    private final String title;
    private final String body;
    private final String yesOrOkButtonTitle;
    private final String noButtonTitle;
    private final String checkBoxTitle;
    private final boolean yesNoDialog;
    private final boolean yesNoWithCheckBox;
    private final boolean okDialogWithCheckbox;
    /**
     * The only non-final field. It stays null unless withDialogType is called, which sets it on
     * this instance in place rather than on a copy.
     */
    private DialogTypes dialogTypes;

    public TableActionGenericMessageProposal(String stateId, TableActionProposalType type, String title, String body,
                                             String yesOrOkButtonTitle, String noButtonTitle, String checkBoxTitle,
                                             boolean yesNoDialog, boolean yesNoWithCheckBox, boolean okDialogWithCheckbox,
                                             IResponseListener responseListener) {
        super(stateId, type, responseListener);
        this.title = title;
        this.body = body;
        this.yesOrOkButtonTitle = yesOrOkButtonTitle;
        this.noButtonTitle = noButtonTitle;
        this.checkBoxTitle = checkBoxTitle;
        this.yesNoDialog = yesNoDialog;
        this.yesNoWithCheckBox = yesNoWithCheckBox;
        this.okDialogWithCheckbox = okDialogWithCheckbox;
    }

    /**
     * All three mode flags false means a plain OK dialog; noButtonTitle and checkBoxTitle are
     * null, so a view reading them must handle null.
     */
    public static TableActionGenericMessageProposal okMessage(String stateId, TableActionProposalType type, String title,
                                                              String body, IResponseListener responseListener) {
        return new TableActionGenericMessageProposal(stateId, type, title, body,
                ResourcesManager.getString(RR_basepokerapp.string.common_ok), null, null,
                false, false, false, responseListener);
    }

    /**
     * Button titles are looked up through ResourcesManager each time a factory runs.
     */
    public static TableActionGenericMessageProposal yesNoMessage(String stateId, TableActionProposalType type, String title,
                                                                 String body, IResponseListener responseListener) {
        return new TableActionGenericMessageProposal(stateId, type, title, body,
                ResourcesManager.getString(RR_basepokerapp.string.common_yes),
                ResourcesManager.getString(RR_basepokerapp.string.common_no), null,
                true, false, false, responseListener);
    }

    public static TableActionGenericMessageProposal yesNoMessage(String stateId, TableActionProposalType type, String title,
                                                                 String body, String yesTitle, String noTitle,
                                                                 IResponseListener responseListener) {
        return new TableActionGenericMessageProposal(stateId, type, title, body, yesTitle, noTitle, null,
                true, false, false, responseListener);
    }

    public static TableActionGenericMessageProposal yesNoWithCheckBoxMessage(String stateId, TableActionProposalType type,
                                                                             String title, String body, String yesTitle,
                                                                             String noTitle, String checkBoxTitle,
                                                                             IResponseListener responseListener) {
        // yesNoDialog stays false here and only yesNoWithCheckBox is set, so code that tests
        // isYesNoDialog alone will not treat this as a yes/no dialog.
        return new TableActionGenericMessageProposal(stateId, type, title, body, yesTitle, noTitle, checkBoxTitle,
                false, true, false, responseListener);
    }

    /**
     * Changes the receiver and returns it for chaining, as in
     * okMessage(...).withDialogType(DialogTypes.VIEW_RULES).
     */
    public TableActionGenericMessageProposal withDialogType(DialogTypes dialogTypes) {
        this.dialogTypes = dialogTypes;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getYesOrOkButtonTitle() {
        return yesOrOkButtonTitle;
    }

    public String getNoButtonTitle() {
        return noButtonTitle;
    }

    public String getCheckBoxTitle() {
        return checkBoxTitle;
    }

    public boolean isYesNoDialog() {
        return yesNoDialog;
    }

    public boolean isYesNoWithCheckBox() {
        return yesNoWithCheckBox;
    }

    public boolean isOkDialogWithCheckbox() {
        return okDialogWithCheckbox;
    }

    public DialogTypes getDialogTypes() {
        return dialogTypes;
    }

    public Response makeResponse(boolean yesOrOkClicked) {
        // Check box false and no dialog type; meant for dialogs without a check box.
        return new Response(this, yesOrOkClicked, false, null);
    }

    /**
     * checked carries the check box state and is stored whatever mode flags the proposal has.
     */
    public Response makeResponse(boolean yesOrOkClicked, boolean checked) {
        return new Response(this, yesOrOkClicked, checked, null);
    }

    /**
     * The response gets the dialog type passed here; the proposal's own dialogTypes is not copied
     * into it.
     */
    public Response makeResponse(boolean yesOrOkClicked, DialogTypes dialogTypes) {
        return new Response(this, yesOrOkClicked, false, dialogTypes);
    }

    public static class Response extends BaseResponse {
        private final boolean yesOrOkClicked;
        private final boolean checked;
        private final DialogTypes dialogTypes;

        public Response(TableActionGenericMessageProposal proposal, boolean yesOrOkClicked, boolean checked, DialogTypes dialogTypes) {
            super(proposal);
            this.yesOrOkClicked = yesOrOkClicked;
            this.checked = checked;
            this.dialogTypes = dialogTypes;
        }

        public boolean isYesOrOkClicked() {
            return yesOrOkClicked;
        }

        public boolean isChecked() {
            return checked;
        }

        public DialogTypes getDialogTypes() {
            return dialogTypes;
        }
    }
}
