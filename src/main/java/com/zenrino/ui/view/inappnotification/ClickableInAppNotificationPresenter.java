package com.zenrino.ui.view.inappnotification;

import com.zenrino.utils.DeepLinkingNotificationClickHandler;

/**
 * A push banner that acts on its deep link when tapped (view id "ClickableInAppNotificationViewId",
 * layout clickable_in_app_notification_view).
 */
public class ClickableInAppNotificationPresenter extends BaseInAppNotificationPresenter {

    private final DeepLinkingNotificationClickHandler clickHandler;

    public ClickableInAppNotificationPresenter(String title, String message, DeepLinkingNotificationClickHandler clickHandler) {
        super(title, message);
        this.clickHandler = clickHandler;
    }

    @Override
    public String viewId() {
        return "ClickableInAppNotificationViewId";
    }

    @Override
    public void onClick() {
        if (clickHandler != null) {
            clickHandler.onClick();
        }
    }
}
