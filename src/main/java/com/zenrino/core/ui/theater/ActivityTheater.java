package com.zenrino.core.ui.theater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenrino.core.ui.BaseActivityContainer;

/**
 * Starts and finishes the container activities for ActivityStateStack. A container is started
 * from the current container activity when there is one, otherwise from the application context
 * as a new task.
 */
public class ActivityTheater {

    private static ActivityTheater theater;

    private final Context context;

    public ActivityTheater(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void assignTheater(ActivityTheater activityTheater) {
        theater = activityTheater;
    }

    public static ActivityTheater instance() {
        return theater;
    }

    public Context context() {
        return context;
    }

    /**
     * Starts containerClass; the new activity learns its state through the intent extra
     * BaseActivityContainer.KEY_INTENT_INSTANCEID.
     */
    public void presentContainer(Class containerClass, int stateId, Activity fromActivity) {
        Context starter = (fromActivity != null && !fromActivity.isFinishing()) ? fromActivity : context;
        Intent intent = new Intent(starter, containerClass);
        intent.putExtra(BaseActivityContainer.KEY_INTENT_INSTANCEID, stateId);
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    public void dismissContainer(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
