/*
 * Selectable purchaser identity holding two lists of PurchaserIdenntityCell; Lombok @Data adds
 * accessors, and getCityName hands the selector the name field.
 */
package com.hx.sobu.data.response.purchaseridenntitytype;

import com.talvetec.common.widget.selector.SelectorItem;

import java.util.ArrayList;

import lombok.Data;

@Data
public class PurchaserIdenntity implements SelectorItem {

    private int id;
    private String name;
    private ArrayList<PurchaserIdenntityCell> subList;
    private ArrayList<PurchaserIdenntityCell> backgroundList;

    @Override
    public String getCityName() {
        return this.name;
    }
}
