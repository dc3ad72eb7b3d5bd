package com.alnelin.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Array helpers
 */
public class ArrayUtils {

    /**
     * @return a new list holding the elements of the array, which can grow
     */
    public static <T> List<T> ArrayToList(T[] array) {
        // Arrays.asList alone is fixed-size; the copy lets add and remove work. A null array
        // throws.
        return new ArrayList<>(Arrays.asList(array));
    }
}
