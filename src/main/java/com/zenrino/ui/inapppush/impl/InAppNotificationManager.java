/*
 * Queues banner presenters and shows the oldest one by inflating its layout into the top
 * activity's content frame, pinned to the top. The queue and the shown fields change only in code
 * that runs on the main thread, either handler runnables or the banner's click listener.
 * showInAppNotification posts the enqueue there, and showNext runs again each time a banner is
 * removed by a tap or a timeout. Entries waiting over a minute are dropped from the head the next
 * time showNext runs.
 */
package com.zenrino.ui.inapppush.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrino.core.ui.factory.BaseViewFactory;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.ui.view.inappnotification.BaseInAppNotificationPresenter;
import com.zenrino.utils.LoggerD;

import java.util.ArrayDeque;

/**
 * Shows push banners at the top of the current screen, one at a time, each for its display time
 * or until tapped. While the state on top is marked @InAppNotificationNotAllowed (or no screen is
 * up) banners wait, and are tried again every second for at most a minute.
 */
public final class InAppNotificationManager {

    private static final LoggerD.Log log = LoggerD.getLogger("InAppNotificationManager");

    private static final long RETRY_MS = 1000;
    private static final long MAX_WAIT_MS = 60 * 1000;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Oldest first. Each Pending records when it was queued, which limits how long it waits.
     */
    private static final ArrayDeque<Pending> queue = new ArrayDeque<>();

    /**
     * Non-null exactly while a banner is on screen. The tap and timeout callbacks compare against
     * it to check that their banner is still the one shown.
     */
    private static BaseInAppNotificationPresenter shownPresenter;
    private static View shownView;

    private static final class Pending {
        final BaseInAppNotificationPresenter presenter;
        final long since;

        Pending(BaseInAppNotificationPresenter presenter, long since) {
            this.presenter = presenter;
            this.since = since;
        }
    }

    /**
     * A single instance, so removeCallbacks in showNext cancels any waiting retry and at most one
     * retry is pending at a time.
     */
    private static final Runnable tryShowNext = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    private InAppNotificationManager() {
    }

    public static void showInAppNotification(final BaseInAppNotificationPresenter presenter) {
        if (presenter == null) {
            return;
        }
        // Posting lets callers on any thread enqueue, because the queue is only touched on the
        // main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                queue.add(new Pending(presenter, System.currentTimeMillis()));
                showNext();
            }
        });
    }

    public static boolean isNotificationShown() {
        return shownPresenter != null;
    }

    private static void showNext() {
        handler.removeCallbacks(tryShowNext);
        // While a banner is shown, the next one waits until a tap or timeout calls showNext.
        if (shownPresenter != null || queue.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Only the head is checked, and entries are queued in time order. For example, an entry
        // queued at 0 and checked at 60500 has waited over 60000 ms and is dropped.
        while (!queue.isEmpty() && now - queue.peek().since > MAX_WAIT_MS) {
            queue.poll();
        }
        if (queue.isEmpty()) {
            return;
        }
        IActivityState top = ActivityStateStack.getTopState();
        Activity activity = top != null ? ActivityStateStack.containerActivityOf(top) : null;
        // No usable screen, or a screen that forbids banners, schedules a retry. The entry stays
        // queued until it shows or ages out.
        if (top == null || activity == null || activity.isFinishing()
                || top.getClass().isAnnotationPresent(InAppNotificationNotAllowed.class)) {
            handler.postDelayed(tryShowNext, RETRY_MS);
            return;
        }
        BaseInAppNotificationPresenter presenter = queue.poll().presenter;
        // If the banner can't be placed, it is discarded and the next entry is tried at once.
        if (!show(activity, presenter)) {
            showNext();
        }
    }

    private static boolean show(Activity activity, final BaseInAppNotificationPresenter presenter) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The view factory must map the presenter's view id to an Integer layout resource; any
        // other result makes show return false.
        Object layout = BaseViewFactory.instance() != null ? BaseViewFactory.instance().viewById(presenter.viewId()) : null;
        if (content == null || !(layout instanceof Integer)) {
            if (LoggerD.isLoggableE()) log.e("no place or layout for " + presenter.viewId());
            return false;
        }
        View view = LayoutInflater.from(activity).inflate((Integer) layout, content, false);
        presenter.bindView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap on a banner that is no longer the shown one.
                if (shownPresenter != presenter) {
                    return;
                }
                // The banner is removed before the presenter's click handling runs, and the next
                // banner is tried after it.
                removeShown();
                presenter.onClick();
                showNext();
            }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(view, lp);
        // Activities marked InAppNotificationShowOnTop raise the banner above their other content.
        if (activity.getClass().isAnnotationPresent(InAppNotificationShowOnTop.class)) {
            view.bringToFront();
            view.setElevation(1000f);
        }
        shownPresenter = presenter;
        shownView = view;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Acts only if this banner is still shown; after a tap, the timeout does nothing.
                if (shownPresenter == presenter) {
                    removeShown();
                    showNext();
                }
            }
        }, presenter.displayTimeMs());
        return true;
    }

    private static void removeShown() {
        // The view is removed only if it is still attached to a parent; both fields are cleared
        // either way.
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        shownView = null;
        shownPresenter = null;
    }
}
