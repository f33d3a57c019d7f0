package com.hx.sobu.newlogin.api;

import com.hx.sobu.data.params.ChangeUserInformationParams;
import com.hx.sobu.newlogin.web.NbBaseResp;

import adapter.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NbLoginInterface {
    @POST("User/get_salt")
    ApiCall<NbBaseResp<NbSaltResp>> salt(@Body NbSaltReq nbSaltReq);

    @POST("User/login")
    ApiCall<NbBaseResp<NbLoginResp>> weilogin(@Body NbLoginReq nbSaltReq);

    @POST("User/login")
    ApiCall<NbBaseResp<NbLoginResp>> login(@Body NbLoginTestReq nbSaltReq);

    @POST("User/get_back_password")
    ApiCall<NbBaseResp> newPassword(@Body NbNewPasswordReq nbPasswordReq);

    @POST("User/send_code")
    ApiCall<NbBaseResp<NbGetCodeResp>> getCode(@Body NbGetCodeReq getCodeReq);

    @POST("User/check_code")
    ApiCall<NbBaseResp> verifyCode(@Body NbVerifyCodeReq verifyCodeReq);

    @POST("User/check_image_code")
    ApiCall<NbBaseResp> verifyImageCode(@Body NbVerifyImageCodeReq getImageCodeReq);

    @POST("User/register_user_v_two")
    ApiCall<NbBaseResp<NbRegisterResp>> register(@Body NbRegisterReq nbRegisterReq);

    @POST("User/get_main_tag")
    ApiCall<NbBaseResp<NbMainProductResp>> mainProduct();

    @POST("Weixin/weixin_check_user")
    ApiCall<NbBaseResp<NbWxCompletionReq>> wxCheck(@Body NbWxCheckReq nbWxCheckReq);

    @POST("Weixin/weixin_login")
    ApiCall<NbBaseResp<NbLoginResp>> wxLogin(@Body NbWxLoginReq nbWxLoginReq);

    @POST("Weixin/child_weixin_completion")
    ApiCall<NbBaseResp> wxChildCompletion(@Body NbWxChildCompletionReq nbWxChildCompletionReq);

    @POST("Weixin/weixin_register_user_v_two")
    ApiCall<NbBaseResp<NbRegisterResp>> wxRegister(@Body NbRegisterReq getCodeReq);

    @POST("Weixin/weixin_completion")
    ApiCall<NbBaseResp<NbRegisterResp>> wxCompletion(@Body NbWxCompletionReqEntity getCodeReq);

    @POST("User/update_user_info")
    ApiCall<NbBaseResp<TagsResp>> updateUserInfo(@Body ChangeUserInformationParams getCodeReq);


}
