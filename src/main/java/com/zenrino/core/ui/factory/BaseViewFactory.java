package com.zenrino.core.ui.factory;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps activity, dialog and view ids to layout resource ids. Subclasses fill viewMap in setup(),
 * which the constructor calls; an id missing here is asked of the fallback factory.
 */
public class BaseViewFactory {

    private static BaseViewFactory instance;

    protected final Map<String, Object> viewMap = new HashMap<String, Object>();
    protected final boolean isPortModeEnabled;
    private final BaseViewFactory fallbackFactory;

    public BaseViewFactory(BaseViewFactory fallbackFactory) {
        this(fallbackFactory, false);
    }

    public BaseViewFactory(BaseViewFactory fallbackFactory, boolean portModeEnabled) {
        this.fallbackFactory = fallbackFactory;
        this.isPortModeEnabled = portModeEnabled;
        setup();
    }

    public static void registerFactory(BaseViewFactory factory) {
        instance = factory;
    }

    public static BaseViewFactory instance() {
        return instance;
    }

    public void setup() {
    }

    /**
     * The layout id (an Integer) for the id, or null when no factory in the chain maps it.
     */
    public Object viewById(String viewId) {
        Object view = viewMap.get(viewId);
        if (view == null && fallbackFactory != null) {
            view = fallbackFactory.viewById(viewId);
        }
        return view;
    }
}
