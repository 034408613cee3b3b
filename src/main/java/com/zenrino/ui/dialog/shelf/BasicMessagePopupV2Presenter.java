/*
 * Builds yes/no popups for the V2 layout through BuilderYesNoDialogV2. For the bold variant, it
 * sets the body again after the base setup so its <b> tags are styled. The base class fills the
 * container in attachedToView. This subclass then calls setupBoldBody with the kept body string,
 * but only when boldSupport is true, which only yesNoDialogWithBoldSupport sets.
 */
package com.zenrino.ui.dialog.shelf;

import com.zenrino.ui.dialog.impl.DialogIdTag;

/**
 * Message popup shown in the BasicMessagePopupV2 layout.
 */
@DialogIdTag(BaseAppDialogIds.BasicMessagePopupV2)
public class BasicMessagePopupV2Presenter extends BasicMessagePopupPresenter {

    /**
     * Kept so that attachedToView can pass the raw body, tags included, to setupBoldBody.
     */
    private final String bodyString;
    /**
     * False unless yesNoDialogWithBoldSupport sets it on the built presenter; no constructor
     * argument sets it.
     */
    private boolean boldSupport;

    protected BasicMessagePopupV2Presenter(int reaplceViewPolicy, int presenterPriority, String presenterId,
                                           String titleString,
                                           String bodyString,
                                           String okBtnTitle,
                                           String yesBtnTitle,
                                           String noBtnTitle,
                                           String checkBoxTitle,
                                           boolean checkBoxState,
                                           Listener listener) {
        super(reaplceViewPolicy, presenterPriority, presenterId, titleString, bodyString, okBtnTitle,
                yesBtnTitle, noBtnTitle, checkBoxTitle, checkBoxState, listener);
        this.bodyString = bodyString;
    }

    @Override
    protected void attachedToView() {
        // super.attachedToView runs first, so the styled text that setupBoldBody sets replaces
        // whatever the body view held before.
        super.attachedToView();
        if (boldSupport) {
            ((IBasicMessagePopupContainer) getContainer()).setupBoldBody(bodyString);
        }
    }

    /**
     * Yes/no popup whose body may mark bold parts with <b>..</b>.
     */
    public static BasicMessagePopupV2Presenter yesNoDialogWithBoldSupport(String titleString, String bodyString,
                                                                          String yesBtnTitle, String noBtnTitle,
                                                                          Listener listener) {
        BuilderYesNoDialogV2 builder = new BuilderYesNoDialogV2();
        builder.setTitle(titleString).setBody(bodyString).setYesBtnTitle(yesBtnTitle).setNoBtnTitle(noBtnTitle)
                .setListener(listener);
        BasicMessagePopupV2Presenter presenter = builder.build();
        // Set on the built presenter before it is returned, so the flag is already in place when
        // attachedToView later runs.
        presenter.boldSupport = true;
        return presenter;
    }

    /**
     * Adds a check box titled checkBoxTitle. boldSupport stays false, so setupBoldBody is not
     * called and the body stays plain text.
     */
    public static BasicMessagePopupV2Presenter yesNoDialogWithCheckbox(String titleString, String bodyString,
                                                                       String yesBtnTitle, String noBtnTitle,
                                                                       String checkBoxTitle, Listener listener) {
        BuilderYesNoDialogV2 builder = new BuilderYesNoDialogV2();
        builder.setTitle(titleString).setBody(bodyString).setYesBtnTitle(yesBtnTitle).setNoBtnTitle(noBtnTitle)
                .setCheckBoxTitle(checkBoxTitle).setListener(listener);
        return builder.build();
    }
}
