/*
 * Response wrapper that adds the result key to BaseResponse. Lombok generates the accessors, and
 * equals and hashCode also compare the BaseResponse part.
 */
package com.hx.sobu.data.response.completionroletyperesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class CompletionRoleTypeResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

}
