package com.zenrino.core.notifications;

/**
 * Receives the notifications of a NotificationDispatcher; data is whatever the sender passed.
 */
public interface NotificationListener<T> {
    void onNotification(T notification, Object data);
}
