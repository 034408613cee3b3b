/*
 * Routes messages by class to registered handlers, shared across the whole process through static
 * state. register and unregister change a map from message class to handler list under the class
 * lock. post picks every handler whose class matches the message by isInstance, then calls them
 * after the lock is released. A handler may therefore register or unregister from inside
 * handleNotification without disturbing the current delivery.
 */
package com.zenrino.core.notifications;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process wide message bus: handlers register for a message class and get every posted message of
 * that class (or a subclass), on the posting thread.
 */
public class NotificationMessageCenter {

    /** Marker of the messages posted through the center. */
    public interface MessageInterface {
    }

    public interface CommonHandlerInterface {
        void handleNotification(MessageInterface message);
    }

    /**
     * Keyed by the class a handler asked for; a list can stay empty after unregister, and it is
     * never removed from the map.
     */
    private static final Map<Class<? extends MessageInterface>, List<CommonHandlerInterface>> handlers = new HashMap<>();

    private NotificationMessageCenter() {
    }

    public static synchronized void register(Class<? extends MessageInterface> messageClass, CommonHandlerInterface handler) {
        List<CommonHandlerInterface> list = handlers.get(messageClass);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(messageClass, list);
        }
        // Registering the same handler twice for one class leaves a single entry.
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public static synchronized void unregister(Class<? extends MessageInterface> messageClass, CommonHandlerInterface handler) {
        List<CommonHandlerInterface> list = handlers.get(messageClass);
        if (list != null) {
            list.remove(handler);
        }
    }

    /**
     * Removes the handler from every message class.
     */
    public static synchronized void unregister(CommonHandlerInterface handler) {
        // The handler is removed from each list it appears in; handlers registered only for other
        // classes are untouched.
        for (List<CommonHandlerInterface> list : handlers.values()) {
            list.remove(handler);
        }
    }

    public static void post(MessageInterface message) {
        // A null message is dropped without reaching any handler.
        if (message == null) {
            return;
        }
        List<CommonHandlerInterface> targets = new ArrayList<>();
        synchronized (NotificationMessageCenter.class) {
            for (Map.Entry<Class<? extends MessageInterface>, List<CommonHandlerInterface>> e : handlers.entrySet()) {
                if (e.getKey().isInstance(message)) {
                    for (CommonHandlerInterface h : e.getValue()) {
                        // A handler registered for both a class and its superclass, for example
                        // NotificationUpdateTime and MessageInterface, is called once per message.
                        if (!targets.contains(h)) {
                            targets.add(h);
                        }
                    }
                }
            }
        }
        // Calls run on the posting thread. The order follows HashMap iteration across classes, so
        // it is not fixed between classes.
        for (CommonHandlerInterface h : targets) {
            h.handleNotification(message);
        }
    }
}
