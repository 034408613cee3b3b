package com.zenrino.core.notifications;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps listeners per notification type and calls them on dispatch, on the calling thread. A
 * listener added without a type hears every type.
 */
public class NotificationDispatcher<T> {

    private final Map<T, List<NotificationListener<T>>> listeners = new LinkedHashMap<>();
    private final List<NotificationListener<T>> allTypesListeners = new ArrayList<>();

    public synchronized void addListener(T type, NotificationListener<T> listener) {
        List<NotificationListener<T>> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void addListener(NotificationListener<T> listener) {
        if (!allTypesListeners.contains(listener)) {
            allTypesListeners.add(listener);
        }
    }

    public synchronized void removeListener(T type, NotificationListener<T> listener) {
        List<NotificationListener<T>> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Removes the listener from every type.
     */
    public synchronized void removeListener(NotificationListener<T> listener) {
        allTypesListeners.remove(listener);
        for (List<NotificationListener<T>> list : listeners.values()) {
            list.remove(listener);
        }
    }

    /**
     * Listeners are called from a copy of the list, so they may add or remove listeners meanwhile.
     */
    public void dispatchNotification(T type, Object data) {
        List<NotificationListener<T>> targets;
        synchronized (this) {
            targets = new ArrayList<>(allTypesListeners);
            List<NotificationListener<T>> list = listeners.get(type);
            if (list != null) {
                for (NotificationListener<T> l : list) {
                    if (!targets.contains(l)) {
                        targets.add(l);
                    }
                }
            }
        }
        for (NotificationListener<T> l : targets) {
            l.onNotification(type, data);
        }
    }
}
