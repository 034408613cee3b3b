package com.zenrino.components;

/**
 * A long-lived part of the app or of a login session, kept in a ComponentManager and told about
 * app-wide events.
 */
public interface IComponent {

    enum Notification {
        CONFIG_UPDATED,
        SESSION_UPDATED,
        BACKEND_CONNECTED,
        BACKEND_LOGGED_IN,
        BACKEND_DISCONNECTED,
    }

    void onComponentNotification(Notification message);
}
