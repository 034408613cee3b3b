package com.zenrino.ui.container;

import com.zenrino.core.ui.BaseActivityContainer;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.state.BaseActivityState;

/**
 * Base of the app's screens. Popups and the progress indicator belong to the screen's state,
 * which keeps them while the screen is rebuilt; these methods hand them over.
 */
public class AppActivityContainer extends BaseActivityContainer implements IAppActivityContainer {

    /**
     * The state this screen shows, or null while none is attached.
     */
    protected BaseActivityState associatedState() {
        IActivityState state = ActivityStateStack.stateById(getAssociatedStateId());
        return state instanceof BaseActivityState ? (BaseActivityState) state : null;
    }

    @Override
    public void showDialog(IDialogPresenter dialog) {
        BaseActivityState state = associatedState();
        if (state != null) {
            state.showDialog(dialog);
        }
    }

    @Override
    public void dismissDialog() {
        DialogManager.dismissShownOnContainer(this);
    }

    @Override
    public void showProgressDialog(String message) {
        BaseActivityState state = associatedState();
        if (state != null) {
            state.showProgressDialog(message);
        }
    }

    @Override
    public void hideProgressDialog() {
        BaseActivityState state = associatedState();
        if (state != null) {
            state.hideProgressDialog();
        }
    }
}
