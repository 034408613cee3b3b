/*
 * Fills a message popup with yes/no text only, with no OK button and no check box. It relays the
 * answer to its own listener and then dismisses the popup. It implements the message popup
 * Listener, so the container's onBasicMessagePopupResult comes here; the check box state is
 * ignored.
 */
package com.zenrino.ui.dialog.shelf;

import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

/**
 * The rate-the-app popup: a yes/no question whose answer goes to the listener once.
 */
@DialogIdTag(BaseAppDialogIds.RateUSPopup)
public class RateUSPopupPresenter extends DialogPresenter implements IBasicMessagePopupContainer.Listener {

    public interface Listener {
        void onRateUsPopupPopupResult(RateUSPopupPresenter dialog, boolean yesButtonSelected);
    }

    private final String titleString;
    private final String bodyString;
    private final String yesBtnTitle;
    private final String noBtnTitle;
    /**
     * Not final because it is cleared after the first answer.
     */
    private Listener listener;

    protected RateUSPopupPresenter(String titleString, String bodyString, String yesBtnTitle, String noBtnTitle, Listener listener) {
        // Uses the dialog id as its presenter id and keeps an existing dialog rather than
        // replacing it.
        super(IDialogPresenter.REPLACE_POLICY_KEEP_EXISTING, 1000, BaseAppDialogIds.RateUSPopup);
        this.titleString = titleString;
        this.bodyString = bodyString;
        this.yesBtnTitle = yesBtnTitle;
        this.noBtnTitle = noBtnTitle;
        this.listener = listener;
    }

    public static RateUSPopupPresenter yesNoDialog(String titleString, String bodyString, String yesBtnTitle,
                                                   String noBtnTitle, Listener listener) {
        return new RateUSPopupPresenter(titleString, bodyString, yesBtnTitle, noBtnTitle, listener);
    }

    @Override
    protected void attachedToView() {
        IBasicMessagePopupContainer container = (IBasicMessagePopupContainer) getContainer();
        // The null OK title and null check box title hide those views, so the popup shows only yes
        // and no.
        container.setup(titleString, bodyString, null, yesBtnTitle, noBtnTitle, null, false);
    }

    @Override
    public void onBasicMessagePopupResult(IBasicMessagePopupContainer container, boolean okBtnOrYesBtnPressed, boolean checkBoxState) {
        // the listener hears the answer once
        Listener l = listener;
        // Cleared before the call, so a second result arriving during or after the callback
        // reaches no one.
        listener = null;
        if (l != null) {
            l.onRateUsPopupPopupResult(this, okBtnOrYesBtnPressed);
        }
        // Runs even when the listener was already cleared, so every result closes the popup.
        dismiss();
    }
}
