package com.zenrino.factories.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps dialog ids (a presenter's @DialogIdTag value) to dialog container classes. Subclasses fill
 * map in setup(), which the constructor calls.
 */
public class BaseDialogContainerFactory {

    private static BaseDialogContainerFactory instance;

    protected final Map<String, Class> map = new HashMap<String, Class>();

    public BaseDialogContainerFactory() {
        setup();
    }

    public static void registerFactory(BaseDialogContainerFactory factory) {
        instance = factory;
    }

    public static BaseDialogContainerFactory instance() {
        return instance;
    }

    public void setup() {
    }

    /**
     * Null when the id is unknown.
     */
    public Class containerForDialogId(String dialogId) {
        return dialogId == null ? null : map.get(dialogId);
    }
}
