package com.zenrino.ui.dialog.impl;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Looper;

import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityContainer;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.state.BaseActivityState;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows popups: the presenter's dialog container (AppDialogContainer.newInstance) is added as a
 * fragment over the activity content. Global presenters are shown over whichever state is on top; the
 * states show their own queues (BaseActivityState.showDialog).
 */
public class DialogManager {

    /** Guards every dialog queue. */
    public static final Object grandLock = new Object();

    private static final DialogPriorityQueue globalQueue = new DialogPriorityQueue(null);
    private static final Map<IDialogPresenter, Shown> shown = new HashMap<IDialogPresenter, Shown>();
    private static Handler mainHandler;

    private static final String FRAGMENT_TAG = "AppDialogContainer";

    private static class Shown {
        final AppDialogContainer container;
        final BaseActivityState host;
        final Activity activity;

        Shown(AppDialogContainer container, BaseActivityState host, Activity activity) {
            this.container = container;
            this.host = host;
            this.activity = activity;
        }
    }

    private DialogManager() {
    }

    /**
     * The presenter of higher priority; on equal priority the first one.
     */
    public static IDialogPresenter selectHigherPriorityPresenter(IDialogPresenter first, IDialogPresenter second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        return first.presenterPriority() >= second.presenterPriority() ? first : second;
    }

    /** Queues a popup shown over any screen that is on top. */
    public static void showGlobalPresenter(IDialogPresenter presenter) {
        globalQueue.push(presenter);
        refreshTopState();
    }

    /** Dismisses every global popup. */
    public static void removeAllGlobalPresenters() {
        for (IDialogPresenter p : globalQueue.entries()) {
            globalQueue.remove(p);
            p.dismiss();
        }
    }

    /** Dismisses the popup shown over the container's state, if any. */
    public static void dismissShownOnContainer(IActivityContainer container) {
        IActivityState state = ActivityStateStack.stateById(container.getAssociatedStateId());
        if (state instanceof BaseActivityState) {
            IDialogPresenter shownPresenter = ((BaseActivityState) state).getShownPresenter();
            if (shownPresenter != null) {
                shownPresenter.dismiss();
            }
        }
    }

    public static IDialogPresenter peekGlobalPresenter() {
        return globalQueue.peekTopEntry();
    }

    /**
     * Puts the presenter's popup over the activity; false when its dialog id has no container or
     * layout.
     */
    public static boolean present(Activity activity, IDialogPresenter presenter, BaseActivityState host) {
        if (shown.containsKey(presenter)) {
            takeDown(presenter);
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        AppDialogContainer container = AppDialogContainer.newInstance(presenter);
        if (container == null || container.layoutResId() == 0) {
            return false;
        }
        shown.put(presenter, new Shown(container, host, activity));
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, container, FRAGMENT_TAG);
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // inside another fragment transaction: runs right after it
            transaction.commitAllowingStateLoss();
        }
        return true;
    }

    /**
     * Removes the popup from the screen; the presenter stays queued unless it was dismissed.
     */
    public static void takeDown(IDialogPresenter presenter) {
        Shown s = shown.remove(presenter);
        if (s == null) {
            return;
        }
        Activity activity = s.activity;
        if (activity == null || activity.isDestroyed()) {
            presenter.detachContainer();
            return;
        }
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction().remove(s.container);
        if (!s.container.isAdded()) {
            // the add may still be pending: queue the removal behind it
            transaction.commitAllowingStateLoss();
            presenter.detachContainer();
            return;
        }
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            transaction.commitAllowingStateLoss();
        }
    }

    public static boolean isShown(IDialogPresenter presenter) {
        return shown.containsKey(presenter);
    }

    /** Back while the popup is shown goes to its container; the popup consumes it. */
    public static boolean onBackPressed(IDialogPresenter presenter) {
        Shown s = shown.get(presenter);
        if (s == null) {
            return false;
        }
        s.container.backButtonPressed();
        return true;
    }

    /** Called by a presenter's dismiss(): takes it down and lets the next popup show. */
    static void presenterDismissed(final IDialogPresenter presenter) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    presenterDismissed(presenter);
                }
            });
            return;
        }
        globalQueue.remove(presenter);
        Shown s = shown.get(presenter);
        if (s != null && s.host != null) {
            s.host.onPresenterDismissed(presenter);
        } else {
            takeDown(presenter);
        }
        refreshTopState();
    }

    private static void refreshTopState() {
        IActivityState top = ActivityStateStack.getTopState();
        if (top instanceof BaseActivityState) {
            ((BaseActivityState) top).showPendingDialogs();
        }
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
