/*
 * Groups product tags under one named category built from a response entry: each next-level entry
 * becomes a system tag, and a second list holds custom tags. The counting and selection queries
 * walk both lists, system tags first.
 */
package com.hx.sobu.newlogin.bean;

import com.hx.sobu.newlogin.api.NbMainProductResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Category implements Serializable {

    private String name;
    private Integer id;
    private List<ProductTag> productTags = new ArrayList<>();
    private List<ProductTag> customProductTags = new ArrayList<>();

    public Category(NbMainProductResp.DataEntity dataEntity) {
        this.name = dataEntity.getName();
        this.id = dataEntity.getId();
        this.productTags = createTags(dataEntity);
    }

    public List<ProductTag> getProductTags() {
        return productTags;
    }

    public List<ProductTag> getCustomProductTags() {
        return customProductTags;
    }

    /**
     * Counts the tags whose subscribe count is positive across both lists, so system counts 3 and
     * 0 plus a custom count of 1 give 2.
     */
    public int getNum() {
        int num = 0;
        for (ProductTag tag : productTags) {
            num += tag.getSubscribeCount() > 0? 1: 0;
        }

        for (ProductTag tag : customProductTags) {
            num += tag.getSubscribeCount() > 0? 1: 0;
        }
        return num;
    }

    /**
     * Returns the same list as getProductTags, so custom tags are not included.
     */
    public List<ProductTag> getTags() {
        return productTags;
    }

    /**
     * Collects the selected tags into a new list, system tags before custom ones, so adding to or
     * removing from the result leaves the category's lists unchanged.
     */
    public List<ProductTag> getSelectedTags() {
        List<ProductTag> selectedTags = new ArrayList<>();
        for (ProductTag tag : productTags) {
            if (tag.getIsSelected()) {
                selectedTags.add(tag);
            }
        }

        for (ProductTag tag : customProductTags) {
            if (tag.getIsSelected()) {
                selectedTags.add(tag);
            }
        }
        return selectedTags;
    }

    private List<ProductTag> createTags(NbMainProductResp.DataEntity dataEntity) {
        List<ProductTag> tags = new ArrayList<>();
        for (NbMainProductResp.NextLevelEntity nextLevelEntity : dataEntity.getNext_level()) {
            // Next-level ids are parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException.
            tags.add(ProductTag.createSystemTag(Integer.valueOf(nextLevelEntity.getId()), nextLevelEntity.getName(), nextLevelEntity.getSubscribeCount()));
        }
        return tags;
    }
}
