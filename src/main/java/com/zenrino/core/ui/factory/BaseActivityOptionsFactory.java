/*
 * Holds a process-wide registered instance that keeps an ActivityOption per activity id, along
 * with a default option.
 */
package com.zenrino.core.ui.factory;

import com.zenrino.ui.state.ActivityOption;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ActivityOption of each activity id; ids without an entry get the default option.
 */
public class BaseActivityOptionsFactory {

    private static BaseActivityOptionsFactory instance;

    private final Map<String, ActivityOption> options;
    private final ActivityOption defaultOption;

    public BaseActivityOptionsFactory(HashMap<String, ActivityOption> options, ActivityOption defaultOption) {
        // A null map is replaced by an empty one, so the field is never null.
        this.options = options != null ? options : new HashMap<String, ActivityOption>();
        this.defaultOption = defaultOption;
    }

    public static void registerFactory(BaseActivityOptionsFactory factory) {
        instance = factory;
    }

    public static BaseActivityOptionsFactory instance() {
        return instance;
    }
}
