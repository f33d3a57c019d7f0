/*
 * One entry of the tlist array, holding a single pic string set by Gson.
 */
package com.hx.sobu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tlist {

    @SerializedName("pic")
    @Expose
    private String pic;

    public String getPic() {
        return pic;
    }
}
