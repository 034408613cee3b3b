/*
 * Keeps popup presenters in a list sorted by priority, higher first. Every access runs under
 * DialogManager.grandLock, which the presenters also use. push places a presenter after all
 * entries of equal or higher priority, and keeps or replaces a queued entry with the same
 * presenter id. It registers the queue with the presenter so dismiss can remove it later.
 * Dismissing the replaced presenter and notifying the listener happen after the lock is released.
 */
package com.zenrino.ui.dialog.impl;

import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * IDialogQueue kept sorted by priority (higher first, FIFO among equals). The listener, when
 * given, hears of every change.
 */
public class DialogPriorityQueue implements IDialogQueue {

    public interface Listener {
        void onDialogQueueChanged(IDialogQueue queue);
    }

    private final List<IDialogPresenter> entries = new ArrayList<IDialogPresenter>();
    private final Listener listener;

    public DialogPriorityQueue(Listener listener) {
        this.listener = listener;
    }

    @Override
    public IDialogPresenter push(IDialogPresenter presenter) {
        IDialogPresenter result;
        IDialogPresenter replaced = null;
        synchronized (DialogManager.grandLock) {
            if (presenter == null || presenter.isDismissed()) {
                return null;
            }
            // Pushing a presenter that is already queued changes nothing and fires no
            // notification.
            if (entries.contains(presenter)) {
                return presenter;
            }
            IDialogPresenter sameId = findById(presenter.presenterId());
            // The incoming presenter's policy decides: with KEEP_EXISTING the queued one stays and
            // is returned, and the new one is never added.
            if (sameId != null && presenter.replaceViewPolicy() == IDialogPresenter.REPLACE_POLICY_KEEP_EXISTING) {
                return sameId;
            }
            if (sameId != null) {
                entries.remove(sameId);
            }
            int index = 0;
            // Stops at the first entry of strictly lower priority, so equal priorities stay in
            // push order. With 5, 3, 3, 1, a new 3 goes in at index 3, before the 1.
            while (index < entries.size() && entries.get(index).presenterPriority() >= presenter.presenterPriority()) {
                index++;
            }
            entries.add(index, presenter);
            presenter.queuedIn(this);
            result = presenter;
            replaced = sameId;
        }
        // Done after the lock is released, so the dismissal's calls into DialogManager do not run
        // while grandLock is held.
        if (replaced != null) {
            // the replaced popup is closed for good
            replaced.dismiss();
        }
        notifyChanged();
        return result;
    }

    @Override
    public IDialogPresenter peekTopEntry() {
        synchronized (DialogManager.grandLock) {
            return entries.isEmpty() ? null : entries.get(0);
        }
    }

    @Override
    public IDialogPresenter remove(IDialogPresenter presenter) {
        boolean removed;
        synchronized (DialogManager.grandLock) {
            removed = entries.remove(presenter);
        }
        if (removed) {
            notifyChanged();
            return presenter;
        }
        return null;
    }

    /**
     * Returns a copy, so a caller such as removeAllGlobalPresenters can remove entries while
     * iterating it.
     */
    public List<IDialogPresenter> entries() {
        synchronized (DialogManager.grandLock) {
            return new ArrayList<IDialogPresenter>(entries);
        }
    }

    public int size() {
        synchronized (DialogManager.grandLock) {
            return entries.size();
        }
    }

    private IDialogPresenter findById(String presenterId) {
        // A null id matches nothing, so presenters without an id are never replaced or kept by id.
        if (presenterId == null) {
            return null;
        }
        for (IDialogPresenter p : entries) {
            if (presenterId.equals(p.presenterId())) {
                return p;
            }
        }
        return null;
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onDialogQueueChanged(this);
        }
    }
}
