/*
 * One choice of a picker: an int id and the text shown for it.
 */
package com.hx.sobu.data.entity.picker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimePickerEntity {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("picker_view_text")
    @Expose
    private String pickerViewText;

    /**
     * Only the text has a getter; the id is stored, but this class offers no way to read it.
     */
    public String getPickerViewText() {
        return pickerViewText;
    }

    public TimePickerEntity(int id, String pickerViewText) {
        this.id = id;
        this.pickerViewText = pickerViewText;
    }
}
