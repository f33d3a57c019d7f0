/*
 * One usage category from JSON, an id and a name, plus a checked flag that the client toggles.
 */
package com.hx.sobu.data.response.getnewusecateresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("uses_id")
    @Expose
    private int usesId;
    @SerializedName("uses_name")
    @Expose
    private String usesName;

    /**
     * Package-private and unannotated. It starts false for each parsed item and changes only
     * through setChecked or direct access from within the package.
     */
    boolean isChecked;

    public int getUsesId() {
        return usesId;
    }

    public void setUsesId(int usesId) {
        this.usesId = usesId;
    }

    public String getUsesName() {
        return usesName;
    }

    public void setUsesName(String usesName) {
        this.usesName = usesName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

}
