/*
 * Holds one fabric listing's numeric fields and image paths. The two cover getters turn a stored
 * path into a full URL: they add AppConstants.IMG_BASE_URL in front unless the value already
 * begins with "http".
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

public class NewFabricEntity {
    /**
     * Int fields start at 0 and strings at "", so each getter returns these values until something
     * fills the private fields.
     */
    private int pro_id = 0;
    private int user_id = 0;
    private int isLook = 0;
    private int add_time = 0;
    private int is_audit = 0;
    private int valid_time = 0;
    private int img_width = 0;
    private int img_height = 0;
    private int status = 0;
    private String cover = "";
    private String real_cover = "";
    private String fabric_detail = "";

    public int getPid() {
        return pro_id;
    }

    public int getUserId() {
        return user_id;
    }

    public int getIsLook() {
        return isLook;
    }

    public int getAddTime() {
        return add_time;
    }

    public int getIsAudit() {
        return is_audit;
    }

    public int getValidTime() {
        return valid_time;
    }

    public int getWidth() {
        return img_width;
    }

    public int getHeight() {
        return img_height;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A value longer than four characters that starts with "http" is returned unchanged, and null
     * or empty gives "". Anything else gets the base URL in front; for example "a.jpg" becomes
     * IMG_BASE_URL + "a.jpg", and so does a short value such as "ab".
     */
    public String getRealCover() {
        if (real_cover != null && real_cover.length() > 4) {
            if (real_cover.substring(0, 4).equals("http")) {
                return real_cover;
            }
        }
        else if (real_cover == null || real_cover.isEmpty()){
            return "";
        }
        return AppConstants.IMG_BASE_URL + real_cover;
    }

    /**
     * Applies the same three cases as getRealCover to the cover field.
     */
    public String getCover() {
        if (cover != null && cover.length() > 4) {
            if (cover.substring(0, 4).equals("http")) {
                return cover;
            }
        } else if (cover == null || cover.isEmpty()) {
            return "";
        }
        return AppConstants.IMG_BASE_URL + cover;
    }

    public String getFabricDetail() {
        return fabric_detail;
    }
}
