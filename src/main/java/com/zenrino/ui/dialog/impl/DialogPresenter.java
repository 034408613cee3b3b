package com.zenrino.ui.dialog.impl;

import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * Base popup presenter. Its dialog id is the DialogIdTag of its class; subclasses set up the
 * container in attachedToView and close with dismiss().
 */
public class DialogPresenter implements IDialogPresenter {

    private final int replaceViewPolicy;
    private final int presenterPriority;
    private final String presenterId;

    private final List<IDialogQueue> queues = new ArrayList<IDialogQueue>();
    private AppDialogContainer container;
    private volatile boolean dismissed;

    public DialogPresenter(int replaceViewPolicy, int presenterPriority, String presenterId) {
        this.replaceViewPolicy = replaceViewPolicy;
        this.presenterPriority = presenterPriority;
        this.presenterId = presenterId;
    }

    @Override
    public int replaceViewPolicy() {
        return replaceViewPolicy;
    }

    @Override
    public int presenterPriority() {
        return presenterPriority;
    }

    @Override
    public String presenterId() {
        return presenterId;
    }

    @Override
    public String dialogId() {
        DialogIdTag tag = getClass().getAnnotation(DialogIdTag.class);
        return tag != null ? tag.value() : null;
    }

    @Override
    public AppDialogContainer getContainer() {
        return container;
    }

    public boolean isShown() {
        return container != null;
    }

    @Override
    public final void attachContainer(AppDialogContainer container) {
        this.container = container;
        attachedToView();
    }

    @Override
    public final void detachContainer() {
        if (container != null) {
            detachedFromView();
            container = null;
        }
    }

    @Override
    public void queuedIn(IDialogQueue queue) {
        synchronized (DialogManager.grandLock) {
            if (!queues.contains(queue)) {
                queues.add(queue);
            }
        }
    }

    @Override
    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * Takes the popup out of every queue it was pushed to and down from the screen; the next
     * queued popup shows.
     */
    @Override
    public void dismiss() {
        List<IDialogQueue> from;
        synchronized (DialogManager.grandLock) {
            if (dismissed) {
                return;
            }
            dismissed = true;
            from = new ArrayList<IDialogQueue>(queues);
            queues.clear();
        }
        for (IDialogQueue q : from) {
            q.remove(this);
        }
        DialogManager.presenterDismissed(this);
        onDismissed();
    }

    /** The container is attached and ready to be filled. */
    protected void attachedToView() {
    }

    /** The container is about to go away (dismissed or hidden for a more important popup). */
    protected void detachedFromView() {
    }

    protected void onDismissed() {
    }
}
