/*
 * Order status parsed by Gson into two integer codes, each 0 when its key is absent.
 */
package com.hx.sobu.data.response.orderstatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Public as well as wrapped by getStatus and setStatus, so other code may read or write it
     * either way.
     */
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("public_transfer_status")
    @Expose
    private int publicTransferStatus;

    public int getPublicTransferStatus() {
        return publicTransferStatus;
    }

    public void setPublicTransferStatus(int publicTransferStatus) {
        this.publicTransferStatus = publicTransferStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
