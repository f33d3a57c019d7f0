/*
 * Holds the list under the JSON key 7. That key is not a legal Java identifier, so the field is
 * named _7, and the list starts empty when the key is missing.
 */
package com.hx.sobu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsesTagList implements Serializable{

    @SerializedName("7")
    @Expose
    private List<String> _7 = new ArrayList<>();

    public List<String> get7() {
        return _7;
    }

    public void set7(List<String> _7) {
        this._7 = _7;
    }

}
