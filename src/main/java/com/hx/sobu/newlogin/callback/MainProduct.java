/*
 * Turns a product response into a list of Category objects, one per data entry in response order,
 * plus a current position into that list. It offers a view filtered to categories whose count is
 * above zero and a sum of all counts.
 */
package com.hx.sobu.newlogin.callback;

import com.hx.sobu.newlogin.api.NbMainProductResp;
import com.hx.sobu.newlogin.bean.Category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MainProduct implements Serializable {
    private List<Category> categories = new ArrayList<>();
    // 当前位置
    private int curPosition;

    /**
     * Each response entry becomes exactly one Category, so the list size equals the number of data
     * entries.
     */
    public MainProduct(NbMainProductResp resp) {
        for (NbMainProductResp.DataEntity item : resp.getData()) {
            Category category = new Category(item);

            categories.add(category);
        }
    }

    public List<Category> getCategories() {
        return categories;
    }


    /**
     * 获取个数大于0的可用的品类
     */
    public List<Category> getAvailableCategories() {
        List<Category> availableCategories = new ArrayList<>();

        for (Category item : categories) {
            if (item.getNum() > 0) {
                availableCategories.add(item);
            }
        }

        return availableCategories;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    /**
     * curPosition indexes the full categories list, not getAvailableCategories, so it must lie
     * between 0 and size minus one or get throws.
     */
    public Category getCurrentCategory() {
        return categories.get(curPosition);
    }

    public void reset() {

    }


    /**
     * Adds every category's count, zero counts included; for counts 2, 0 and 3 it returns 5.
     */
    public int getTotalNum(){
        int totalNum = 0;

        for (Category category : categories) {
            totalNum += category.getNum();
        }

        return totalNum;
    }
}
