package com.hx.sobu.util.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.response.getosstokenresp.GetOssTokenResp;
import com.hx.sobu.data.response.getosstokenresp.Result;
import com.hx.sobu.util.AppConstants;

import java.io.IOException;

import retrofit2.Response;

/**
 * Gives the object-storage client its temporary upload credentials, fetched from the server's
 * Services/aliyun_oss_sts. The SDK calls this off the main thread and caches the token until it
 * expires, so the request runs synchronously here.
 */
public class OssCredentialProvider extends OSSFederationCredentialProvider {

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        Response<GetOssTokenResp> response;
        try {
            response = App.apiService.getOssStsToken(new Gson().toJson(new BaseRequest())).execute();
        } catch (IOException e) {
            throw new ClientException(e);
        }
        GetOssTokenResp body = response.body();
        if (body == null || body.getStatus() != AppConstants.STATUS_SUCCESS || body.getResult() == null) {
            throw new ClientException(body == null ? "no upload credentials" : body.getMsg());
        }
        Result result = body.getResult();
        return new OSSFederationToken(result.getAccessKeyId(), result.getAccessKeySecret(),
                result.getSecurityToken(), result.getExpiration());
    }
}
