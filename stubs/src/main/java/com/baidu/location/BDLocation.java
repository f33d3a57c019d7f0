// Stand-in for Baidu location (com.baidu.location): a location result; the stand-in only ever reports "no fix", with no place in it.
package com.baidu.location;

public class BDLocation {
    /** Location type code for "no fix could be had". */
    public static final int TypeServerError = 167;

    private final int locType;

    BDLocation(int locType) {
        this.locType = locType;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }
}
