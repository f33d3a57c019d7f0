/*
 * Orders objects cast to String by compareTo; non-Strings raise ClassCastException.
 */
package com.hx.sobu.ui.contact;

import java.util.Comparator;

/**
 * 字符串比较器（按自然顺序）
 */
public class StringComparator implements Comparator{

    public int compare(Object o1, Object o2) {
        return ((String)o1).compareTo((String)o2);
    }
}
