package com.zenrino.ui.dialog;

/**
 * The logic of one popup. DialogManager gives it an AppDialogContainer (the view side, picked by
 * the presenter's dialog id) while it is shown.
 */
public interface IDialogPresenter {

    /** Presenters of a queue with the same replace policy and id replace (0) or keep (1) each other. */
    int REPLACE_POLICY_REPLACE = 0;
    int REPLACE_POLICY_KEEP_EXISTING = 1;

    int replaceViewPolicy();

    int presenterPriority();

    String presenterId();

    /** The DialogIdTag value: the key of the dialog container and its layout. */
    String dialogId();

    AppDialogContainer getContainer();

    /** Called by DialogManager when the container is shown for this presenter. */
    void attachContainer(AppDialogContainer container);

    /** Called by DialogManager when the container is taken down. */
    void detachContainer();

    /** Called by the queues the presenter is pushed to, so dismiss can take it out of them. */
    void queuedIn(IDialogQueue queue);

    boolean isDismissed();

    /** Closes the popup for good. */
    void dismiss();
}
