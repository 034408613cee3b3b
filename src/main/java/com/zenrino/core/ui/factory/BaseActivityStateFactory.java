package com.zenrino.core.ui.factory;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a base state class to the state class the application really uses. registerClass(cls)
 * maps cls to itself and each of its superclasses that has no entry yet to cls, so the first
 * registered subclass wins for a base class. A class no factory in the chain knows maps to
 * itself.
 */
public class BaseActivityStateFactory {

    private static BaseActivityStateFactory instance;

    private final Map<Class, Class> map = new HashMap<Class, Class>();
    private final BaseActivityStateFactory fallbackFactory;

    public BaseActivityStateFactory(BaseActivityStateFactory fallbackFactory) {
        this.fallbackFactory = fallbackFactory;
        setup();
    }

    public static void registerFactory(BaseActivityStateFactory factory) {
        instance = factory;
    }

    public static BaseActivityStateFactory instance() {
        return instance;
    }

    /**
     * Resolves through the registered factory; without one the class is returned unchanged.
     */
    public static Class stateForBaseClass(Class baseClass) {
        if (instance == null) {
            return baseClass;
        }
        return instance.getStateForBaseClass(baseClass);
    }

    public void setup() {
    }

    protected void registerClass(Class stateClass) {
        map.put(stateClass, stateClass);
        Class superClass = stateClass.getSuperclass();
        while (superClass != null && superClass != Object.class) {
            if (!map.containsKey(superClass)) {
                map.put(superClass, stateClass);
            }
            superClass = superClass.getSuperclass();
        }
    }

    public Class getStateForBaseClass(Class baseClass) {
        if (baseClass == null) {
            return null;
        }
        Class cls = findRegistered(baseClass);
        return cls != null ? cls : baseClass;
    }

    private Class findRegistered(Class baseClass) {
        Class cls = map.get(baseClass);
        if (cls == null && fallbackFactory != null) {
            cls = fallbackFactory.findRegistered(baseClass);
        }
        return cls;
    }
}
