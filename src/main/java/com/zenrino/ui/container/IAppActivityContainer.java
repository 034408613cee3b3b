package com.zenrino.ui.container;

import com.zenrino.core.ui.state.IActivityContainer;
import com.zenrino.ui.dialog.IDialogPresenter;

/**
 * A screen of the app: besides its state id it can show popups and a progress indicator.
 */
public interface IAppActivityContainer extends IActivityContainer {

    void showDialog(IDialogPresenter dialog);

    void dismissDialog();

    void showProgressDialog(String message);

    void hideProgressDialog();
}
