/*
 * Groups a list of FootPrint items under one integer date and orders such groups by that date, so
 * a sorted collection of them runs from the smallest date value upward.
 */
package com.hx.sobu.data.response.purchasefootprintresp;

import android.support.annotation.NonNull;

import com.hx.sobu.data.entity.BaseEntity;

import java.util.List;

public class FootPrintEntity extends BaseEntity implements Comparable<FootPrintEntity> {

    private List<FootPrint>list;
    private Integer date;

    public FootPrintEntity(List<FootPrint> list, Integer date) {
        this.list = list;
        this.date = date;
    }

    public List<FootPrint> getList() {
        return list;
    }

    public void setList(List<FootPrint> list) {
        this.list = list;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    /**
     * Delegates to Integer.compareTo, so a null date on either side throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull FootPrintEntity entity) {
        return this.getDate().compareTo(entity.getDate());
    }
}
