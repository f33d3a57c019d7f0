/*
 * Response wrapper whose result is the list of SubWebsitePro entries. Lombok @Setter supplies
 * setResult, and the getter is written out by hand.
 */
package com.hx.sobu.data.response.getwebfactoryeresp;

import com.hx.sobu.data.response.BaseResponse;

import java.util.List;

import lombok.Setter;

//获取全国子网站信息的响应类

@Setter
public class WebFactoryResp extends BaseResponse {

    private List<SubWebsitePro> result;

    public List<SubWebsitePro> getResult() {
        return result;
    }
}
