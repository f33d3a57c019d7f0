/*
 * Holds a province-level entry with its id, name and child SubWebsite list, usable directly as a
 * selector item whose label is its name.
 */
package com.hx.sobu.data.response.getwebfactoryeresp;

import com.talvetec.common.widget.selector.SelectorItem;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

//子网站所属省级行政区信息

@Data
public class SubWebsitePro implements SelectorItem, Serializable {

    private int id;
    private String name;
    private List<SubWebsite> sub_website;

    @Override
    public String getCityName() {
        return name;
    }
}
