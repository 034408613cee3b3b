/*
 * Keeps one screen state's lifecycle flags in step with the callbacks the stack sends, and
 * forwards each callback to an overridable hook. The paired callbacks are guarded, so a repeated
 * call does nothing. Popups go into a queue owned by the state and are shown only while an
 * Activity container is attached and resumed and the state is not destroyed. Pausing or detaching
 * takes the shown popup down, and resuming shows the best pending popup again. A wanted progress
 * overlay is remembered by its message, so it is rebuilt on each newly attached container. Popup
 * and progress calls made from other threads are re-posted to the main thread.
 */
package com.zenrino.ui.state;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityContainer;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.factories.IFactoryClub;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.dialog.impl.DialogPriorityQueue;

/**
 * The logic of one screen. ActivityStateStack creates it, attaches the container activity to it
 * and reports the container's lifecycle; subclasses hook in through onCreated, onAttached,
 * onResume, onPause, onDetached, onBackPressed, onLeaveTop and onDestroyed. The state also owns
 * the queue of its popups and shows the most important one over its container.
 */
public class BaseActivityState implements IActivityState {

    /** Set from the app config (IsStackFixEnabled): a replaced container is finished only once the next one is up. */
    public static boolean isStackFixEnabled = false;

    /**
     * One handler, shared by every state, re-runs popup and progress calls on the main thread when
     * they arrive from another thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays -1 until stackStateCreated stores the id the stack assigned.
     */
    private int stateId = -1;
    private Object openingData;
    /**
     * Null between stackDetachContainer and the next stackAttachContainer. Popups and the progress
     * overlay need it to be an Activity.
     */
    private IActivityContainer container;
    /**
     * resumed and top make the paired stack callbacks idempotent. destroyed makes teardown run
     * once and blocks showing popups afterwards.
     */
    private boolean resumed;
    private boolean top;
    private boolean destroyed;

    /**
     * Set in stackStateCreated, or lazily by getPresenterQueue if something asks earlier.
     */
    private IDialogQueue presenterQueue;
    /**
     * The single popup currently presented over the container, or null.
     */
    private IDialogPresenter shownPresenter;

    /**
     * Non-null while a progress indicator is wanted, even with no container attached. An empty
     * string shows the bar without text.
     */
    private String progressMessage;
    /**
     * The overlay added to the activity's content view, or null when none is added.
     */
    private View progressView;

    // ------------------------------------------------------------------ identity and data

    @Override
    public int stateId() {
        return stateId;
    }

    @Override
    public String activityId() {
        // Read from the runtime class; null when no tag is found there.
        ActivityIdTag tag = getClass().getAnnotation(ActivityIdTag.class);
        return tag != null ? tag.value() : null;
    }

    /**
     * The name the trackers use for this screen.
     */
    public String symbolicId() {
        String id = activityId();
        // Example: an untagged class named FooState is reported as FooState.
        return id != null ? id : getClass().getSimpleName();
    }

    @Override
    public Object getOpeningData() {
        return openingData;
    }

    @Override
    public void setOpeningData(Object openingData) {
        this.openingData = openingData;
    }

    public IActivityContainer getContainer() {
        return container;
    }

    @Override
    public IActivityContainer stackGetAttachedContainer() {
        return container;
    }

    /** The container as an Activity, or null while none is attached. */
    public Activity getActivity() {
        // instanceof is false for null, so a detached state yields null rather than throwing.
        return container instanceof Activity ? (Activity) container : null;
    }

    public <T extends AppContext> T appContext() {
        return BaseApplicationController.instance().appContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends PokerAppConfig> T appConfig() {
        AppContext ctx = appContext();
        // The cast is unchecked, so asking for the wrong config subclass fails at the caller's
        // assignment, not here.
        return ctx != null ? (T) ctx.appConfig() : null;
    }

    public IFactoryClub factoryClub() {
        return appContext().factoryClub();
    }

    // ------------------------------------------------------------------ navigation

    public IActivityState startActivityState(Class stateClass) {
        return startActivityState(stateClass, null);
    }

    public IActivityState startActivityState(Class stateClass, Object openingData) {
        return ActivityStateStack.startActivityState(stateClass, openingData);
    }

    /** Replaces this state on the stack by a new state of stateClass. */
    public IActivityState switchToState(Class stateClass, Object openingData) {
        return ActivityStateStack.switchToState(this, stateClass, openingData);
    }

    public void popToState(Class stateClass) {
        ActivityStateStack.popToStateClass(this, stateClass, null);
    }

    public void popToState(Class stateClass, Object openingData) {
        ActivityStateStack.popToStateClass(this, stateClass, openingData);
    }

    /** Drops the states below this one down to the nearest state of stateClass. */
    public void removeParentTillState(Class stateClass) {
        ActivityStateStack.removeParentTillState(this, stateClass);
    }

    /** Takes this state (and its container) off the stack, e.g. after starting its successor. */
    public void removeFromBackstack() {
        ActivityStateStack.popState(this);
    }

    /** Closes this state; the state below it shows again. */
    public void finish() {
        ActivityStateStack.popState(this);
    }

    // ------------------------------------------------------------------ hooks

    protected void onCreated() {
    }

    protected void onAttached() {
    }

    protected void onDetached() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onBecomeTop() {
    }

    protected void onLeaveTop() {
    }

    protected void onOpeningDataUpdate() {
    }

    protected void onDestroyed() {
    }

    protected void onUserInteraction() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Back closes the state unless a subclass decides otherwise. */
    protected void onBackPressed() {
        finish();
    }

    // ------------------------------------------------------------------ stack callbacks

    @Override
    public void stackStateCreated(int stateId, Object openingData) {
        // The id, data and popup queue are set before onCreated runs, so the hook can read its
        // data and queue popups.
        this.stateId = stateId;
        this.openingData = openingData;
        this.presenterQueue = createPresenterQueue();
        onCreated();
    }

    @Override
    public void stackAttachContainer(IActivityContainer container) {
        // Re-attaching the same container is a no-op, so onAttached is not repeated.
        if (this.container == container) {
            return;
        }
        // A different container replaces the old one only after a full detach (pause, popup and
        // overlay taken down, onDetached), so hooks always see detach before the next attach.
        if (this.container != null) {
            stackDetachContainer();
        }
        this.container = container;
        onAttached();
        // A progress request made while detached is shown on the new container here.
        if (progressMessage != null) {
            showProgressView();
        }
    }

    @Override
    public void stackDetachContainer() {
        if (container == null) {
            return;
        }
        // Pausing first keeps onPause paired with the earlier onResume and ahead of onDetached.
        if (resumed) {
            stackContainerPaused();
        }
        // The popup is only taken down; it stays in the queue and can show again after the next
        // resume.
        hideShownPresenter();
        // Only the overlay view goes; progressMessage stays, so the next attach rebuilds the
        // overlay.
        removeProgressView();
        onDetached();
        container = null;
    }

    @Override
    public void stackContainerResumed() {
        if (resumed) {
            return;
        }
        resumed = true;
        onResume();
        // Runs after onResume, so popups queued by the hook or while paused appear now.
        showPendingDialogs();
    }

    @Override
    public void stackContainerPaused() {
        if (!resumed) {
            return;
        }
        resumed = false;
        // The popup goes down before onPause and stays queued.
        hideShownPresenter();
        onPause();
    }

    @Override
    public void stackBackPressed() {
        // An open popup gets the back press first. When DialogManager.onBackPressed returns true,
        // the press ends there; otherwise the state's own onBackPressed runs.
        if (shownPresenter != null && DialogManager.onBackPressed(shownPresenter)) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void stackActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void stackUserInteraction() {
        onUserInteraction();
    }

    @Override
    public void stackBecameTop() {
        if (top) {
            return;
        }
        top = true;
        onBecomeTop();
    }

    @Override
    public void stackLeftTop() {
        if (!top) {
            return;
        }
        top = false;
        onLeaveTop();
    }

    @Override
    public void stackOpeningDataUpdated() {
        onOpeningDataUpdate();
    }

    @Override
    public void stackStateDestroyed() {
        // Runs once. It leaves top, then pauses and detaches the container, and only then calls
        // onDestroyed, so the hook sees a state with no container.
        if (destroyed) {
            return;
        }
        destroyed = true;
        stackLeftTop();
        stackDetachContainer();
        onDestroyed();
    }

    // ------------------------------------------------------------------ popups

    protected IDialogQueue createPresenterQueue() {
        // Subclasses may override this to supply another queue. It is called from
        // stackStateCreated, or from getPresenterQueue while the queue is still unset.
        return new DialogPriorityQueue(null);
    }

    public IDialogQueue getPresenterQueue() {
        // Created lazily, so popups can be queued even before stackStateCreated has run.
        if (presenterQueue == null) {
            presenterQueue = createPresenterQueue();
        }
        return presenterQueue;
    }

    /**
     * Queues the popup for this state; it shows when it is the most important one and the
     * container is up.
     */
    public void showDialog(IDialogPresenter presenter) {
        if (presenter == null) {
            return;
        }
        // Queued even with no container up; showPendingDialogs only presents it while the state is
        // attached, resumed and not destroyed.
        getPresenterQueue().push(presenter);
        showPendingDialogs();
    }

    /**
     * Shows the most important queued popup (this state's or a global one) over the container,
     * taking down the one shown before when another one wins.
     */
    public void showPendingDialogs() {
        // Off the main thread the call is re-posted and returns at once, so the popup appears
        // after this method has returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showPendingDialogs();
                }
            });
            return;
        }
        Activity activity = getActivity();
        // Nothing is shown without an attached activity, while paused, or after destruction; the
        // queue keeps its entries until then.
        if (activity == null || !resumed || destroyed) {
            return;
        }
        // Chooses between the head of the global popups and the head of this state's queue, using
        // DialogManager's priority rule.
        IDialogPresenter next = DialogManager.selectHigherPriorityPresenter(
                DialogManager.peekGlobalPresenter(), getPresenterQueue().peekTopEntry());
        // When the winner is already shown, it is not taken down and presented again.
        if (next == shownPresenter) {
            return;
        }
        // The old popup goes down before the new one is presented. If presenting fails, nothing is
        // shown and shownPresenter stays null.
        hideShownPresenter();
        if (next != null && DialogManager.present(activity, next, this)) {
            shownPresenter = next;
        }
    }

    /** Called by DialogManager when a popup is dismissed. */
    public void onPresenterDismissed(IDialogPresenter presenter) {
        // The popup is dropped from this state's queue first, so the showPendingDialogs call below
        // moves on to the next one.
        getPresenterQueue().remove(presenter);
        if (shownPresenter == presenter) {
            DialogManager.takeDown(presenter);
            shownPresenter = null;
        }
        showPendingDialogs();
    }

    public IDialogPresenter getShownPresenter() {
        return shownPresenter;
    }

    private void hideShownPresenter() {
        if (shownPresenter != null) {
            DialogManager.takeDown(shownPresenter);
            shownPresenter = null;
        }
    }

    // ------------------------------------------------------------------ progress

    /**
     * Shows a blocking progress indicator with the message over the container (also when the
     * container attaches later) until hideProgressDialog.
     */
    public void showProgressDialog(final String message) {
        // Re-posted to the main thread, like showPendingDialogs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog(message);
                }
            });
            return;
        }
        // Null becomes an empty string, so a wanted indicator is never confused with no indicator
        // (null); an empty message shows only the bar.
        progressMessage = message != null ? message : "";
        showProgressView();
    }

    public void hideProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });
            return;
        }
        // Cleared first, so a container attaching later does not show the indicator again.
        progressMessage = null;
        removeProgressView();
    }

    private void showProgressView() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The overlay goes into the activity's root content frame. It is added last, so it lies
        // above the views already there.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Rebuilt when missing or when it sits in another content view, as after a new container
        // attaches; otherwise only the text is updated.
        if (progressView == null || progressView.getParent() != content) {
            removeProgressView();
            FrameLayout overlay = new FrameLayout(activity);
            // Half-transparent black (alpha 128 of 255). The overlay is made clickable so touches
            // do not reach the screen below.
            overlay.setBackgroundColor(Color.argb(128, 0, 0, 0));
            overlay.setClickable(true);
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.addView(new ProgressBar(activity));
            TextView text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            box.addView(text);
            overlay.addView(box, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            content.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progressView = overlay;
        }
        // Walks the fixed tree built above: child 0 of the overlay is the box, and child 1 of the
        // box is the TextView after the ProgressBar. Any change to that layout must change these
        // indexes.
        TextView text = (TextView) ((ViewGroup) ((ViewGroup) progressView).getChildAt(0)).getChildAt(1);
        text.setText(progressMessage);
        // Example: showProgressDialog(null) stores an empty string, so the text view is GONE and
        // only the spinner shows.
        text.setVisibility(progressMessage == null || progressMessage.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void removeProgressView() {
        if (progressView != null) {
            // The parent may already be null if the view was removed elsewhere; the reference is
            // cleared either way.
            ViewGroup parent = (ViewGroup) progressView.getParent();
            if (parent != null) {
                parent.removeView(progressView);
            }
            progressView = null;
        }
    }
}
