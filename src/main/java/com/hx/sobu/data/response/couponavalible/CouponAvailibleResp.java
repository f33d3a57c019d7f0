package com.hx.sobu.data.response.couponavalible;

import com.hx.sobu.data.response.BaseResponse;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

// fully qualified: the package has its own class named Data
@lombok.Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class CouponAvailibleResp extends BaseResponse {

   /**
    * equals and hashCode ignore BaseResponse fields and compare only result.
    */
   public Result result;
}
