/*
 * Carries a device identifier for a BaseParams request; the constructor stores its newDeviceid
 * argument in newDevice.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class DeviceParams extends BaseParams {
    public DeviceParams(Context context, String newDeviceid) {
        super(context);
        this.newDevice = newDeviceid;
    }
    private static final long serialVersionUID = -1547523931884536494L;

    public String newDevice;

}
