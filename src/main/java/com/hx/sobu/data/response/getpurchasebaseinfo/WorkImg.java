/*
 * Holds two lists of image strings, and with no @SerializedName Gson uses the field names
 * themselves as JSON keys.
 */
package com.hx.sobu.data.response.getpurchasebaseinfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WorkImg implements Serializable {

    private List<String> img_first_list;
    private List<String> img_second_list;

}
