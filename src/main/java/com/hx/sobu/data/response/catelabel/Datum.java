/*
 * Label entry with an id and a name read from label_id and label_name, plus a checked state. It
 * implements Serializable, so instances can be written with Java serialization. There is no
 * no-argument constructor, only the two shown, and the two-argument one leaves checked false.
 */
package com.hx.sobu.data.response.catelabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum  implements Serializable{

    @SerializedName("label_id")
    @Expose
    private String label_id;
    @SerializedName("label_name")
    @Expose
    private String label_name;

    private boolean checked;

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Datum(String id, String name) {
        this.label_id = id;
        this.label_name = name;
    }

    public Datum(String id, String name, boolean checked) {
        this.label_id = id;
        this.label_name = name;
        this.checked = checked;
    }
}
