/*
 * Turns a login or registration response into the app's signed-in state. It stores the tokens in
 * AppSession, builds AppSession.currentUser by converting the response to JSON with Gson and back
 * into a UserEntity, and then copies fields across one by one. Next it saves the session through
 * EventTracker, reloads ContactCache and opens the home screen, calling finishAll on the app's
 * lifecycle callbacks. Two asynchronous user-info requests later update the currentUser that was
 * already built, and refreshUserInfo also notifies one shared UserInfoCallback. All state here is
 * static, so currentUser must be set by a handler before either request reads it.
 */
package com.hx.sobu.newlogin.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.UserEntity;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.userinforesp.UserInfoResp;
import com.hx.sobu.newlogin.api.NbLoginResp;
import com.hx.sobu.newlogin.api.NbRegisterResp;
import com.hx.sobu.newlogin.api.NbWxCompletionReqEntity;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.image.ToastUtil;
import com.talvetec.common.util.SharedPreferencesUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginSession {
    /**
     * Static, so one listener is shared by every LoginSession instance. refreshUserInfo reads it
     * only after a successful response, and while it is null no one is notified.
     */
    private static UserInfoCallback responseListener = null;


    /**
     * Needs a non-null type, because it calls type.equals, and a non-null resp.getData() and
     * offer-unread list. A role-2 user who is not certified and not auth-logged-in is handed to
     * CheckAuthStatusReq. Every other user is saved and sent to HomePage.
     */
    public static void handleLoginResp(Context context, NbLoginResp resp, String type) {
        AppSession.setAccessToken(resp.getToken());
        AppSession.setChatToken(resp.getChat_token());
        AppSession.setUserId(resp.getImToken());
        // Converting resp.getData() to JSON and back carries over the fields whose serialized
        // names match UserEntity. The setters that follow then overwrite specific fields with the
        // values from the getters.
        AppSession.currentUser = new Gson().fromJson(new Gson().toJson(resp.getData()), UserEntity.class);

        AppSession.currentUser.setUid(resp.getData().getUid());
        AppSession.currentUser.setOperation_mode(resp.getData().getOperationMode());
        AppSession.currentUser.setIdentity(resp.getData().getIdentity());
        AppSession.currentUser.setCompany(resp.getData().getCompany());
        AppSession.currentUser.setQRcode(resp.getData().getShopQrcode());
        AppSession.currentUser.setUserLevelType(resp.getData().getUser_level_type());
        AppSession.currentUser.setTopTags(resp.getData().getTop_tags());
        AppSession.currentUser.setProCollectionCount(resp.getData().getPro_collection_count());
        // Login type "2" always records the WeChat bind status as 1. Any other type copies the
        // server's value.
        if (type.equals("2")) {
            AppSession.currentUser.setWechatBindStatus(1);
        } else {
            AppSession.currentUser.setWechatBindStatus(resp.getData().getWechatBindStatus());
        }
        AppSession.currentUser.setPersonal_auth(resp.getData().getPersonalAuth());
        AppSession.currentUser.setHomeBox(resp.getData().getHomeBox());
        AppSession.currentUser.setCreditStatus(resp.getData().getCreditStatus());
        AppSession.currentUser.setCreditSwitch(resp.getData().getCreditSwitch());
        AppSession.currentUser.setAuthLogin(resp.getData().getAuthLogin());
        AppSession.currentUser.setUid(resp.getData().getUid());
        AppSession.currentUser.setName(resp.getData().getName());
        AppSession.currentUser.setRole(resp.getData().getRole());
        AppSession.currentUser.setPortrait(resp.getData().getPortrait());
        AppSession.currentUser.setPhone(resp.getData().getPhone());
        AppSession.currentUser.setIs_tourist(resp.getData().getIsTourist());
        AppSession.currentUser.setPersonal_auth(resp.getData().getPersonalAuth());
        AppSession.currentUser.setCreditLoan(resp.getData().getCreditLoan());
        AppSession.currentUser.setCreditAvailable(resp.getData().getCreditAvailable());
        AppSession.currentUser.setPayPass(resp.getData().getPayPass());
        AppSession.currentUser.setIsset_pwd(resp.getData().getIsset_pwd());
        // Cleared before the loop below refills it, so offers from a previously signed-in account
        // do not stay in the map.
        AppSession.unreadOfferMap.clear();

        AppSession.currentUser.setSafe_price(resp.getData().getSafePrice());
        AppSession.currentUser.setIs_new_suppliers(resp.getData().getIs_new_suppliers());
        AppSession.currentUser.setAllow_publish_product(resp.getData().getAllow_publish_product());
        AppSession.currentUser.setIs_activited(resp.getData().getIs_activited());
        AppSession.currentUser.setBondPayStatus(resp.getData().getBond_pay_status());


        // Count unread offers and remember them per buy id
        int offerUnreadCount = 0;
        // The count adds up the offer ids of every entry, while the map keeps one list per buy id.
        // For example, entries (buyId 10, ids [5,7]) and (buyId 11, ids [9]) give a count of 3. If
        // a buy id repeats, the later list replaces the earlier one in the map, but both lists are
        // still added to the count.
        for (int i = 0; i < resp.getData().getOfferUnreadList().size(); i++) {
            offerUnreadCount += resp.getData().getOfferUnreadList().get(i).getOfferIds().size();
            AppSession.unreadOfferMap.put(resp.getData().getOfferUnreadList().get(i).getBuyId(),
                    resp.getData().getOfferUnreadList().get(i).getOfferIds());
        }
        AppSession.currentUser.setOfferUnReadCount(offerUnreadCount);

        int authLogin = resp.getData().getAuthLogin();
        int certStatus = resp.getData().getCertStatus();
        AppSession.currentUser.setCertStatus(certStatus);

        // When this branch is taken, the tokens and currentUser are already set in AppSession.
        // However, the broadcast, the EventTracker writes, the contact reload and the navigation
        // below are all skipped here.
        if (AppSession.currentUser.getRole() == 2 && certStatus != 1 && authLogin == 0) {
            new CheckAuthStatusReq(context, true, AppSession.currentUser.getUid()).checkAuthStatus();
        } else {
            // Sends the "login" action so that receivers registered for it can react. The session
            // values are then saved under fixed EventTracker keys.
            context.sendBroadcast(new Intent("login"));
            EventTracker.putString(context, "com.hx.sobu.logintype", type);
            EventTracker.putString(context, "com.hx.sobu.uid", String.valueOf(AppSession.currentUser.getUid()));
            EventTracker.putString(context, "com.hx.sobu.phone", resp.getData().getPhone());
            EventTracker.putString(context, "com.hx.sobu.token", AppSession.getAccessToken());
            EventTracker.putString(context, "com.hx.sobu.chattoken", AppSession.getChatToken());
            EventTracker.putString(context, "com.hx.sobu.timtoken", AppSession.getUserId());
            // Saves the fully merged currentUser as JSON, so it must come after all the setters
            // above.
            EventTracker.putString(context, "com.hx.sobu.userinfo", new Gson().toJson(AppSession.currentUser));
            // The password entry is always written as an empty string.
            EventTracker.putString(context, "com.hx.sobu.password", "");
            // Resetting first drops the previous account's contacts before loading this account's
            // contacts with the application context.
            ContactCache.reset();
            ContactCache.loadContacts(App.getInstance());
            SharedPreferencesUtil.addHomeBox(resp.getData().getHomeBox());
            // The login path opens HomePage through an explicit Intent, while the registration
            // paths use the ARouter route in navigateHome.
            openHomePage(context);
        }
    }

    /**
     * Unlike login, the Gson conversion here uses the whole resp, and the phone number comes from
     * the caller. The contact fields come from the RegisterDTO. Type "3" also copies area and
     * address, so entity.getArea() must be non-null for that type. For types other than "2", the
     * WeChat bind status keeps whatever the conversion produced. No "login" broadcast is sent on
     * this path.
     */
    public static void handleRegisterResp(Context context, NbRegisterResp resp, String phone, RegisterDTO entity, String type) {
        AppSession.setAccessToken(resp.getToken());
        AppSession.setChatToken(resp.getChatToken());
        AppSession.setUserId(resp.getImToken());
        AppSession.currentUser = new Gson().fromJson(new Gson().toJson(resp), UserEntity.class);
        AppSession.currentUser.setAuthLogin(resp.getAuth_login());
        AppSession.currentUser.setUid(resp.getUid());
        AppSession.currentUser.setUserLevelType(resp.getUser_level_type());
        if (type.equals("2")) {
            AppSession.currentUser.setWechatBindStatus(1);
        }
        AppSession.currentUser.setIs_new_suppliers(resp.getIs_new_suppliers());
        AppSession.currentUser.setMainPorduct(resp.getTags());
        AppSession.currentUser.setName(resp.getName());
        AppSession.currentUser.setRole(resp.getRole());
        AppSession.currentUser.setPortrait(resp.getPortrait());
        AppSession.currentUser.setPhone(phone);
        AppSession.currentUser.setIs_tourist(resp.getIs_tourist());
        AppSession.currentUser.setPersonal_auth(resp.getPersonal_auth());
        AppSession.currentUser.setJob(entity.getPosition());
        AppSession.currentUser.setContact_name(entity.getContacter());
        AppSession.currentUser.setMail(entity.getMail());
        AppSession.currentUser.setFixed_telephone(entity.getPhone());
        if (type.equals("3")) {
            AppSession.currentUser.setProvince(entity.getArea().getProvince());
            AppSession.currentUser.setCity(entity.getArea().getCity());
            AppSession.currentUser.setProvinceId(entity.getArea().getProvinceId());
            AppSession.currentUser.setCityId(entity.getArea().getCityId());
            AppSession.currentUser.setAddress(entity.getAddress());
        }
        // Sets the shared isAdShown flag to true before the session is saved and navigation
        // starts.
        AppSession.isAdShown = true;
        EventTracker.putString(context, "com.hx.sobu.logintype", type);
        EventTracker.putString(context, "com.hx.sobu.uid", String.valueOf(AppSession.currentUser.getUid()));
        EventTracker.putString(context, "com.hx.sobu.phone", phone);
        EventTracker.putString(context, "com.hx.sobu.token", AppSession.getAccessToken());
        EventTracker.putString(context, "com.hx.sobu.chattoken", AppSession.getChatToken());
        EventTracker.putString(context, "com.hx.sobu.timtoken", AppSession.getUserId());
        EventTracker.putString(context, "com.hx.sobu.userinfo", new Gson().toJson(AppSession.currentUser));
        EventTracker.putString(context, "com.hx.sobu.password", "");
        ContactCache.reset();
        ContactCache.loadContacts(App.getInstance());
        // Stores the home box from the registration response directly, whether or not it is empty.
        SharedPreferencesUtil.addHomeBox(resp.getHome_box());
        navigateHome();
    }

    /**
     * WeChat registration: contact details come from NbWxCompletionReqEntity rather than a
     * RegisterDTO. Unlike the other registration path, it does not copy the user level type, the
     * new-supplier flag or any area fields.
     */
    public static void handleWxRegisterResp(Context context, NbRegisterResp resp, String phone, String type, NbWxCompletionReqEntity entity) {
        AppSession.setAccessToken(resp.getToken());
        AppSession.setChatToken(resp.getChatToken());
        AppSession.setUserId(resp.getImToken());
        AppSession.currentUser = new Gson().fromJson(new Gson().toJson(resp), UserEntity.class);
        AppSession.currentUser.setAuthLogin(resp.getAuth_login());
        AppSession.currentUser.setUid(resp.getUid());
        if (type.equals("2")) {
            AppSession.currentUser.setWechatBindStatus(1);
        }
        AppSession.currentUser.setMainPorduct(resp.getTags());
        // Sets the bind status to 1 on every call, whatever type is passed.
        AppSession.currentUser.setWechatBindStatus(1);
        AppSession.currentUser.setName(resp.getName());
        AppSession.currentUser.setRole(resp.getRole());
        AppSession.currentUser.setPortrait(resp.getPortrait());
        AppSession.currentUser.setPhone(phone);
        AppSession.currentUser.setIs_tourist(resp.getIs_tourist());
        AppSession.currentUser.setPersonal_auth(resp.getPersonal_auth());
        AppSession.currentUser.setJob(entity.getJob());
        AppSession.currentUser.setContact_name(entity.getContact_name());
        AppSession.currentUser.setMail(entity.getMail());
        AppSession.currentUser.setFixed_telephone(entity.getFixed_telephone());

        AppSession.isAdShown = true;
        EventTracker.putString(context, "com.hx.sobu.logintype", type);
        EventTracker.putString(context, "com.hx.sobu.uid", String.valueOf(AppSession.currentUser.getUid()));
        EventTracker.putString(context, "com.hx.sobu.phone", phone);
        EventTracker.putString(context, "com.hx.sobu.token", AppSession.getAccessToken());
        EventTracker.putString(context, "com.hx.sobu.chattoken", AppSession.getChatToken());
        EventTracker.putString(context, "com.hx.sobu.timtoken", AppSession.getUserId());
        EventTracker.putString(context, "com.hx.sobu.userinfo", new Gson().toJson(AppSession.currentUser));
        EventTracker.putString(context, "com.hx.sobu.password", "");
        SharedPreferencesUtil.addHomeBox(resp.getHome_box());
        ContactCache.reset();
        ContactCache.loadContacts(App.getInstance());
        navigateHome();
    }

    /**
     * Starts the "/app/home" route first, then calls finishAll on the app's lifecycle callbacks.
     */
    private static void navigateHome() {
        ARouter.getInstance().build("/app/home").navigation();
        App.getInstance().getLifecycleCallbacks().finishAll();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, for example
     * the application context.
     */
    private static void openHomePage(Context context) {
        Intent intent = new Intent(context, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        App.getInstance().getLifecycleCallbacks().finishAll();
    }

    /**
     * Fetches the user info asynchronously. A null body, a non-success status or a network failure
     * each clear the access token and set the uid to 0 (when currentUser exists). On success it
     * updates the top tags and home box and then navigates home. The success branch reads
     * currentUser without a null check, so a user must already be set.
     */
    private static void fetchUserInfo(final Context context) {
        // The request body is a BaseRequest built from the context and serialized to JSON.
        Call<UserInfoResp> call = App.apiService.getUserInfo(new Gson().toJson(new BaseRequest(context)));
        call.enqueue(new Callback<UserInfoResp>() {
            @Override
            public void onResponse(Call<UserInfoResp> call, Response<UserInfoResp> response) {
                if (response.body() == null) {
                    AppSession.setAccessToken("");
                    if (AppSession.currentUser != null) {
                        AppSession.currentUser.setUid(0);
                    }
                } else if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                    AppSession.setAccessToken("");
                    if (AppSession.currentUser != null) {
                        AppSession.currentUser.setUid(0);
                    }
                } else {
                    AppSession.currentUser.setTopTags(response.body().getResult().getData().getTopTags());
                    AppSession.currentUser.setHomeBox(response.body().getResult().getData().getHomeBox());
                    SharedPreferencesUtil.addHomeBox(response.body().getResult().getData().getHomeBox());
                    navigateHome();
                }
            }

            @Override
            public void onFailure(Call<UserInfoResp> call, Throwable t) {
                // Reports the failure under the "User/get_user_info" label, then signs the session
                // out in the same way as the error branches above.
                new ErrorReporter(context, "User/get_user_info", ThrowableUtil.getMessage(t));
                AppSession.setAccessToken("");
                if (AppSession.currentUser != null) {
                    AppSession.currentUser.setUid(0);
                }
            }
        });
    }

    /**
     * An instance method that writes the static field, so the last listener set through any
     * instance replaces the earlier one. Passing null turns notification off.
     */
    public void setResponseListener(UserInfoCallback responseListener) {
        LoginSession.responseListener = responseListener;
    }

    /**
     * Refreshes currentUser in place and never navigates. A null body shows a string-resource
     * toast, and a non-success status shows the server's message. Unlike fetchUserInfo, it never
     * clears the token itself.
     */
    public static void refreshUserInfo(final Context context) {
        Call<UserInfoResp> call = App.apiService.getUserInfo(new Gson().toJson(new BaseRequest(context)));
        call.enqueue(new Callback<UserInfoResp>() {
            @Override
            public void onResponse(Call<UserInfoResp> call, Response<UserInfoResp> response) {
                if (response.body() == null) {
                    ToastUtil.showShort(context, context.getString(R.string.response_body_null));
                } else if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                    int status = response.body().getStatus();
                    ToastUtil.showShort(context, response.body().getMsg());
                    // Only the token-invalid status calls logout2; every other failure status only
                    // shows a toast.
                    if (status == AppConstants.STATUS_TOKEN_INVALID) {
                        AppSession.logout2(context);
                    }
                } else {
                    // Assumes currentUser is non-null. Only the fields listed here are replaced,
                    // and every other field of currentUser keeps its earlier value.
                    AppSession.currentUser.setTopTags(response.body().getResult().getData().getTopTags());
                    AppSession.currentUser.setHomeBox(response.body().getResult().getData().getHomeBox());
                    AppSession.currentUser.setCanChangeRole(response.body().getResult().getData().getCanChangeRole());
                    AppSession.currentUser.setProductCount(response.body().getResult().getData().getProductCount());
                    AppSession.currentUser.setQRcode(response.body().getResult().getData().getShopQrcode());


                    AppSession.currentUser.setCreditStatus(response.body().getResult().getData().getCreditStatus());
                    AppSession.currentUser.setCreditSwitch(response.body().getResult().getData().getCreditSwitch());
                    AppSession.currentUser.setCreditAvailable(response.body().getResult().getData().getCreditAvailable());
                    AppSession.currentUser.setCreditLoan(response.body().getResult().getData().getCreditLoan());
                    AppSession.currentUser.setSynchroStatus(response.body().getResult().getData().getSynchroStatus());
                    AppSession.currentUser.setUserLevelType(response.body().getResult().getData().getUserLevelType());
                    AppSession.currentUser.setPayPass(response.body().getResult().getData().getPayPass());
                    AppSession.currentUser.setDeposit(response.body().getResult().getData().getDeposit());
                    AppSession.currentUser.setDeposit_type(response.body().getResult().getData().getDepositType());
                    AppSession.currentUser.setSafe_price(response.body().getResult().getData().getSafePrice());
                    AppSession.currentUser.setBondPayStatus(response.body().getResult().getData().getBondPayStatus());
                    AppSession.currentUser.setAllow_publish_product(response.body().getResult().getData().getAllow_publish_product());
                    AppSession.currentUser.setIs_activited(response.body().getResult().getData().getIs_activited());
                    AppSession.currentUser.setIs_new_suppliers(response.body().getResult().getData().getIs_new_suppliers());

                    // The listener runs after all the setters above, so it sees the refreshed
                    // currentUser. It also receives the raw Retrofit response.
                    if (responseListener != null) {
                        responseListener.onResult(response);
                    }
                    // TextUtils.isEmpty treats both null and "" as empty, so an empty home box
                    // here keeps the value stored earlier. The login and registration handlers, by
                    // contrast, store it without this check.
                    if (!TextUtils.isEmpty(response.body().getResult().getData().getHomeBox())) {
                        SharedPreferencesUtil.addHomeBox(response.body().getResult().getData().getHomeBox());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResp> call, Throwable t) {
                // A network failure is only reported; the token and currentUser are left
                // unchanged.
                new ErrorReporter(context, "User/get_user_info", ThrowableUtil.getMessage(t));
            }
        });
    }
}
