/*
 * Adds a result list of PurchaserIdenntity entries to BaseResponse, read and replaced through the
 * getter and setter.
 */
package com.hx.sobu.data.response.purchaseridenntitytype;

import com.hx.sobu.data.response.BaseResponse;

import java.util.ArrayList;

public class PurchaserIdenntityResp extends BaseResponse {
    private ArrayList<PurchaserIdenntity> result;

    public ArrayList<PurchaserIdenntity> getResult() {
        return result;
    }

    public void setResult(ArrayList<PurchaserIdenntity> result) {
        this.result = result;
    }
}
