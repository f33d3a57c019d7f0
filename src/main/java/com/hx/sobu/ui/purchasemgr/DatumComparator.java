/*
 * Provides one shared comparator that casts both arguments to Datum and orders them with
 * TagCatPage.compareByName; any other argument type throws ClassCastException.
 */
package com.hx.sobu.ui.purchasemgr;

import com.hx.sobu.data.response.catelabel.Datum;

import java.util.Comparator;

final class DatumComparator implements Comparator {
    private static final DatumComparator INSTANCE = new DatumComparator();

    private DatumComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        return TagCatPage.compareByName((Datum)first, (Datum)second);
    }
}
