package com.zenrino.ui.view.inappnotification;

import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

/**
 * A banner with a title and a message (view id "BaseInAppNotificationViewId", layout
 * simple_in_app_notification_view), shown by InAppNotificationManager at the top of the screen.
 */
public class BaseInAppNotificationPresenter {

    private final String title;
    private final String message;

    public BaseInAppNotificationPresenter(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /** View factory id of the banner layout. */
    public String viewId() {
        return "BaseInAppNotificationViewId";
    }

    /** How long the banner stays, in milliseconds. */
    public long displayTimeMs() {
        return 5000;
    }

    /**
     * Fills the inflated banner.
     */
    public void bindView(View view) {
        TextView titleTV = (TextView) view.findViewById(R.id.mnu_notification_title);
        TextView messageTV = (TextView) view.findViewById(R.id.mnu_notification_message);
        if (titleTV != null) titleTV.setText(title);
        if (messageTV != null) {
            messageTV.setText(message);
            messageTV.setVisibility(message == null || message.trim().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A tap on the banner; the banner closes afterwards.
     */
    public void onClick() {
    }
}
