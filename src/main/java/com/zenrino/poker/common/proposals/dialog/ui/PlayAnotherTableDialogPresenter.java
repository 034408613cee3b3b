/*
 * A BasicMessagePopupPresenter registered under its own dialog id, so the dialog system can give
 * it a dedicated view. The constructor forwards every popup option to the base unchanged, and
 * okDialogWithCheckbox covers the OK-with-check-box case.
 */
package com.zenrino.poker.common.proposals.dialog.ui;

import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;

/**
 * OK message with a check box (for example the heads-up "play another table" onboarding with
 * "do not show again").
 */
@DialogIdTag("PlayAnotherTableView")
public class PlayAnotherTableDialogPresenter extends BasicMessagePopupPresenter {

    /**
     * Takes the full set of popup options in the base class's order and passes them through as
     * they are.
     */
    public PlayAnotherTableDialogPresenter(int replaceViewPolicy, int presenterPriority, String presenterId,
                                           String titleString, String bodyString, String okBtnTitle, String yesBtnTitle,
                                           String noBtnTitle, String checkBoxTitle, boolean checkBoxState,
                                           Listener listener) {
        super(replaceViewPolicy, presenterPriority, presenterId, titleString, bodyString, okBtnTitle, yesBtnTitle,
                noBtnTitle, checkBoxTitle, checkBoxState, listener);
    }

    /**
     * Builds through BuilderOkDialogForPlayAnotherTable with only title, body, OK title, check-box
     * title and listener set; the yes / no titles and the initial check-box state are left to the
     * builder's defaults.
     */
    public static PlayAnotherTableDialogPresenter okDialogWithCheckbox(String titleString, String bodyString, String okBtnTitle,
                                                                       String checkBoxTitle, Listener listener) {
        BuilderOkDialogForPlayAnotherTable builder = new BuilderOkDialogForPlayAnotherTable();
        builder.setTitle(titleString).setBody(bodyString).setOkBtnTitle(okBtnTitle).setCheckBoxTitle(checkBoxTitle)
                .setListener(listener);
        return builder.build();
    }
}
