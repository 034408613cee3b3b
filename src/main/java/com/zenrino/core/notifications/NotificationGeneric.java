package com.zenrino.core.notifications;

/**
 * Notification types that are not bound to one component; the user settings send
 * USER_SETTINGS_CHANGED with themselves as data.
 */
public enum NotificationGeneric {
    USER_SETTINGS_CHANGED
}
