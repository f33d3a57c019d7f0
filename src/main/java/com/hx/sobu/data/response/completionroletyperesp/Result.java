/*
 * Result for the role-type response: a BaseEntity carrying the main_industry list of MainIndustry
 * items, which is null when omitted. Lombok adds accessors, and equality includes BaseEntity's
 * part.
 */
package com.hx.sobu.data.response.completionroletyperesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.entity.BaseEntity;
import com.hx.sobu.data.response.getpurchaserinforesp.MainIndustry;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class Result extends BaseEntity {

    @SerializedName("main_industry")
    @Expose
    private List<MainIndustry> mainIndustry = null;

}
