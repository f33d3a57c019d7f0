/*
 * Leaf selector option with Lombok-generated accessors; getCityName returns name, so SelectorItem
 * callers get this item's name.
 */
package com.hx.sobu.data.response.purchaseridenntitytype;

import com.talvetec.common.widget.selector.SelectorItem;

import lombok.Data;

@Data
public class PurchaserIdenntityCell implements SelectorItem {
    private int id;
    private String name;
    private int role_type;
    private int is_show_brand;

    @Override
    public String getCityName() {
        return this.name;
    }
}
