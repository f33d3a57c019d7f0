/*
 * Carries a quote reply as four int fields mapped from JSON by Gson; a missing key leaves its
 * field at 0.
 */
package com.hx.sobu.data.response.quoteresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("offer_id")
    @Expose
    private int offerId;
    @SerializedName("offer_audit")
    @Expose
    private int offerAudit;

    /**
     * offer_sync_product and type have getters only, so once deserialized, outside code can read
     * them but not change them.
     */
    @SerializedName("offer_sync_product")
    @Expose
    private int offer_sync_product;

    @SerializedName("type")
    @Expose
    private int type;

    public int getOffer_sync_product() {
        return offer_sync_product;
    }

    public int getType() {
        return type;
    }

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public int getOfferAudit() {
        return offerAudit;
    }

    public void setOfferAudit(int offerAudit) {
        this.offerAudit = offerAudit;
    }

}
