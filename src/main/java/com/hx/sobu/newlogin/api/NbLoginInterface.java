/*
 * Declares the login-related server calls as a Retrofit interface. Each method POSTs its argument
 * as the request body to a path relative to the client's base URL. Each returns an RxJava
 * Observable of the NbBaseResp envelope, typed with a payload class where a payload is read. With
 * Retrofit's Rx adapter, the HTTP call runs only when the Observable is subscribed.
 */
package com.hx.sobu.newlogin.api;

import com.hx.sobu.data.params.ChangeUserInformationParams;
import com.hx.sobu.newlogin.web.NbBaseResp;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NbLoginInterface {
    @POST("User/get_salt")
    Observable<NbBaseResp<NbSaltResp>> salt(@Body NbSaltReq nbSaltReq);

    /**
     * weilogin and login post to the same User/login path and differ only in body type; NbLoginReq
     * can also carry the WeChat openid and unionid.
     */
    @POST("User/login")
    Observable<NbBaseResp<NbLoginResp>> weilogin(@Body NbLoginReq nbSaltReq);

    @POST("User/login")
    Observable<NbBaseResp<NbLoginResp>> login(@Body NbLoginTestReq nbSaltReq);

    @POST("User/get_back_password")
    Observable<NbBaseResp> newPassword(@Body NbNewPasswordReq nbPasswordReq);

    @POST("User/send_code")
    Observable<NbBaseResp<NbGetCodeResp>> getCode(@Body NbGetCodeReq getCodeReq);

    @POST("User/check_code")
    Observable<NbBaseResp> verifyCode(@Body NbVerifyCodeReq verifyCodeReq);

    @POST("User/check_image_code")
    Observable<NbBaseResp> verifyImageCode(@Body NbVerifyImageCodeReq getImageCodeReq);

    @POST("User/register_user_v_two")
    Observable<NbBaseResp<NbRegisterResp>> register(@Body NbRegisterReq nbRegisterReq);

    /**
     * Takes no body, so the POST is sent without request content.
     */
    @POST("User/get_main_tag")
    Observable<NbBaseResp<NbMainProductResp>> mainProduct();

    @POST("Weixin/weixin_check_user")
    Observable<NbBaseResp<NbWxCompletionReq>> wxCheck(@Body NbWxCheckReq nbWxCheckReq);

    @POST("Weixin/weixin_login")
    Observable<NbBaseResp<NbLoginResp>> wxLogin(@Body NbWxLoginReq nbWxLoginReq);

    @POST("Weixin/child_weixin_completion")
    Observable<NbBaseResp> wxChildCompletion(@Body NbWxChildCompletionReq nbWxChildCompletionReq);

    /**
     * Takes the same NbRegisterReq body and returns the same NbRegisterResp as register, but posts
     * to the WeChat path.
     */
    @POST("Weixin/weixin_register_user_v_two")
    Observable<NbBaseResp<NbRegisterResp>> wxRegister(@Body NbRegisterReq getCodeReq);

    @POST("Weixin/weixin_completion")
    Observable<NbBaseResp<NbRegisterResp>> wxCompletion(@Body NbWxCompletionReqEntity getCodeReq);

    @POST("User/update_user_info")
    Observable<NbBaseResp<TagsResp>> updateUserInfo(@Body ChangeUserInformationParams getCodeReq);


}
