/*
 * Serializable tag holding an id, name, subscribe count, selection flag and type, created only
 * through the static factories because the constructor is private.
 */
package com.hx.sobu.newlogin.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductTag implements Serializable {

    private Integer id;
    private String name;
    private int subscribe_count;
    private Boolean isSelected;
    private Integer type;

    private ProductTag() {}

    // 创建系统标签
    public static ProductTag createSystemTag(Integer id, String name) {
        ProductTag tag = new ProductTag();
        tag.id = id;
        tag.name = name;
        tag.subscribe_count = 0;
        tag.isSelected = false;
        tag.type = 0;
        return tag;
    }

    // 创建系统标签
    public static ProductTag createSystemTag(Integer id, String name, int num) {
        ProductTag tag = new ProductTag();
        tag.id = id;
        tag.name = name;
        tag.subscribe_count = num;
        tag.isSelected = false;
        tag.type = 0;
        return tag;
    }

    // 创建自定义标签
    public static ProductTag createCustomTag(String name, boolean isSelected, int num) {
        ProductTag tag = new ProductTag();
        tag.name = name;
        tag.isSelected = isSelected;
        tag.subscribe_count = num;
        return tag;
    }

    /**
     * Flips the selection flag in place; Category's getSelectedTags reads this flag.
     */
    public void switchSelected() {
        this.isSelected = !this.isSelected;
    }

    /**
     * Named accessor for subscribe_count next to the one Lombok generates; Category uses it to
     * count subscribed tags.
     */
    public int getSubscribeCount () {
        return this.subscribe_count;
    }

    public void setSubscribeCount (int count) {
        this.subscribe_count = count;
    }
}
