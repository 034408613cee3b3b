package com.zenrino.components;

import com.zenrino.utils.LoggerD;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Components by name. Registering under a name already in use replaces the earlier component.
 * Notifications go to the components in registration order.
 */
public class ComponentManager {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    private final Map<String, IComponent> components = new LinkedHashMap<>();

    public synchronized void registerComponent(String name, IComponent component) {
        if (component == null) {
            components.remove(name);
            return;
        }
        IComponent old = components.put(name, component);
        if (old != null && old != component && log.isLoggableD()) {
            log.d("component " + name + " replaced by " + component.getClass().getSimpleName());
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends IComponent> T getComponent(String name) {
        return (T) components.get(name);
    }

    /**
     * Works on a snapshot, so a component may register or remove components while handling the
     * notification.
     */
    public void notifyComponents(IComponent.Notification notification) {
        List<IComponent> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(components.values());
        }
        for (IComponent component : snapshot) {
            component.onComponentNotification(notification);
        }
    }
}
