package com.zenrino.core.ui.factory;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps activity ids (ActivityIdTag values) to container activity classes. Subclasses fill map in
 * setup(), which the constructor calls; an id missing here is asked of the fallback factory.
 */
public class BaseActivityContainerFactory {

    private static BaseActivityContainerFactory instance;

    protected final Map<String, Class> map = new HashMap<String, Class>();
    private final BaseActivityContainerFactory fallbackFactory;

    public BaseActivityContainerFactory(BaseActivityContainerFactory fallbackFactory) {
        this.fallbackFactory = fallbackFactory;
        setup();
    }

    public static void registerFactory(BaseActivityContainerFactory factory) {
        instance = factory;
    }

    public static BaseActivityContainerFactory instance() {
        return instance;
    }

    public void setup() {
    }

    /**
     * The container class for the id, or null when neither this factory nor its fallbacks know it.
     */
    public Class containerForActivityId(String activityId) {
        Class cls = map.get(activityId);
        if (cls == null && fallbackFactory != null) {
            cls = fallbackFactory.containerForActivityId(activityId);
        }
        return cls;
    }
}
