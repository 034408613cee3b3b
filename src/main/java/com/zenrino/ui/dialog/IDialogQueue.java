package com.zenrino.ui.dialog;

/**
 * A queue of popups ordered by priority (higher first; equal priorities keep their order).
 */
public interface IDialogQueue {

    /**
     * Adds the presenter and returns the presenter the queue now holds for it: the presenter
     * itself, or the queued one with the same presenter id when that one is kept.
     */
    IDialogPresenter push(IDialogPresenter presenter);

    /** The most important presenter, or null when the queue is empty. */
    IDialogPresenter peekTopEntry();

    /** Removes the presenter; returns it, or null when it was not queued here. */
    IDialogPresenter remove(IDialogPresenter presenter);
}
