package com.zenrino.utils;

import java.util.ArrayList;
import java.util.List;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * A new modifiable list with the array's elements; an empty list for null.
     */
    public static <T> List<T> toList(T[] array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (T t : array) {
                list.add(t);
            }
        }
        return list;
    }
}
