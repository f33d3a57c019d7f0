/*
 * Public-field record of an offer id, quality and attitude values, and a mismatch reason.
 */
package com.hx.sobu.data.entity;

public class UnAdoptEntity {

    public int offer_id;
    public int quality;
    public int attitude;
    public String un_matching_reason;
}
