/*
 * Holds three lists of purchase category options (quality grades, quality requirements, production
 * processes) from a category response, exposed through getters only.
 */
package com.hx.sobu.data.response.getpurchasecategory;

import com.hx.sobu.data.entity.BaseEntity;

import java.util.List;

public class Result extends BaseEntity {

    private List<PurchaseCategoryEntity> quality_class;   //品质等级
    private List<PurchaseCategoryEntity> quality_name;   //品质要求
    private List<PurchaseCategoryEntity> technology;   //生产工艺

    /**
     * Returns the field itself rather than a copy, or null if the response lacked the list.
     */
    public List<PurchaseCategoryEntity> getQuality_class() {
        return quality_class;
    }

    public List<PurchaseCategoryEntity> getQuality_name() {
        return quality_name;
    }

    public List<PurchaseCategoryEntity> getTechnology() {
        return technology;
    }


}
