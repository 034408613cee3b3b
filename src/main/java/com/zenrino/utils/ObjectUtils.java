package com.zenrino.utils;

import java.lang.annotation.Annotation;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * Looks for the annotation on the class and then on its superclasses, so a container inherits
     * the tag of the class it extends. Null when no class in the chain carries it.
     */
    public static <A extends Annotation> A getAnnotation(Class<?> clazz, Class<A> annotationClass) {
        Class<?> c = clazz;
        while (c != null) {
            A a = c.getAnnotation(annotationClass);
            if (a != null) {
                return a;
            }
            c = c.getSuperclass();
        }
        return null;
    }

    /**
     * The options array is indexed by enum ordinal; a non-null slot means the option is offered.
     * Returns the first of the given entries that is offered, or null.
     */
    public static <E extends Enum<E>> E findFirstEnumEntry(E[] entries, Object[] options) {
        if (entries == null || options == null) {
            return null;
        }
        for (E e : entries) {
            int idx = e.ordinal();
            if (idx < options.length && options[idx] != null) {
                return e;
            }
        }
        return null;
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
