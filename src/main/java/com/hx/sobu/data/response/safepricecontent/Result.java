/*
 * Read-only holder for the safe-price content result.
 */
package com.hx.sobu.data.response.safepricecontent;

public class Result {
    private double price;
    private int rule_notice;
    private String safe_price_notice;
    private int auditing;

    public double getPrice() {
        return price;
    }

    public int getRule_notice() {
        return rule_notice;
    }

    public String getSafe_price_notice() {
        return safe_price_notice;
    }

    public int getAuditing() {
        return auditing;
    }
}
