/*
 * Copies the elements of a varargs list or an array into a new mutable ArrayList in the same
 * order; an empty array gives an empty list.
 */
package com.hx.sobu.newlogin.callback;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static <T> List<T> listOf(T... args) {
        List<T> list = new ArrayList<>();

        for (T item : args) {
            list.add(item);
        }

        return list;
    }

    public static <T> List<T> toList(T[] args) {
        List<T> list = new ArrayList<>();

        for (T item : args) {
            list.add(item);
        }

        return list;
    }
}
