package com.zenrino.core.notifications;

/**
 * Tells the tables whether the "I am back" button has to be removed.
 */
public class DisableIAMButtonNotification implements NotificationMessageCenter.MessageInterface {

    private final boolean removeIAMBackButton;

    public DisableIAMButtonNotification(boolean removeIAMBackButton) {
        this.removeIAMBackButton = removeIAMBackButton;
    }

    public boolean shouldRemoveIAMBackButton() {
        return removeIAMBackButton;
    }
}
