/*
 * Request parameters with an offer id, a buyer confirmation flag and a reason string, all set
 * directly.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class ConformOfferParams extends BaseRequest {

   public int offer_id;

   public int is_conform_by_buyer;

   public String un_conform_reason_by_buyer;

}
