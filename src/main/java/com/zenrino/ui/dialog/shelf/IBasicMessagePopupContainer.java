package com.zenrino.ui.dialog.shelf;

/**
 * A message popup: title, body, either an OK button or yes/no buttons, and an optional check box.
 * A null title or body hides it; a null button title hides that button; a null check box title
 * hides the check box.
 */
public interface IBasicMessagePopupContainer {

    interface Listener {
        void onBasicMessagePopupResult(IBasicMessagePopupContainer container, boolean okBtnOrYesBtnPressed, boolean checkBoxState);
    }

    void setup(String title, String body, String okBtnTitle, String yesBtnTitle, String noBtnTitle,
               String checkBoxTitle, boolean checkBoxState);

    /** Shows the body with its <b>..</b> parts in bold. */
    void setupBoldBody(String body);
}
