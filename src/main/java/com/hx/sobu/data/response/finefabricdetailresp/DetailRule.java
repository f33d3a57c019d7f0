/*
 * Maps a JSON object keyed by the strings 1 and 2 onto two differently typed rules: key 1 becomes
 * a PriceRule and key 2 a FineFabricPriceRule, and either stays null if its key is missing.
 */
package com.hx.sobu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailRule {
    @Expose
    @SerializedName("1")
    private PriceRule priceRule;
    @Expose
    @SerializedName("2")
    private FineFabricPriceRule bulkRule;

    public PriceRule getPriceRule() {
        return priceRule;
    }

    public void setPriceRule(PriceRule priceRule) {
        this.priceRule = priceRule;
    }

    public FineFabricPriceRule getBulkRule() {
        return bulkRule;
    }

    public void setBulkRule(FineFabricPriceRule bulkRule) {
        this.bulkRule = bulkRule;
    }
}
