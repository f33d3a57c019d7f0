/*
 * Shows a company or shop profile for the user id given in the intent or saved state, and lets a
 * different user follow it, start a chat with it, or open a description page from its badges.
 * onLoadState wires the views and decides whether the viewer is looking at their own profile.
 * onResume then requests the shop info each time the page is shown. A successful reply is kept in
 * shopInfo, cached in AppSession and the local database for other users, and rendered by
 * bindShopInfo. The follow button posts to the server and sets the follow label and shopInfo's CId
 * from the reply. shopInfo stays null until the first successful reply, so click handlers that
 * need it either check for null or are only wired after binding.
 */
package com.hx.sobu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.AddContactsParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.followshopresp.FollowShopResp;
import com.hx.sobu.data.response.getshopinforesp.Data;
import com.hx.sobu.data.response.getshopinforesp.GetShopInfoResp;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.route.ChatRouter;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.talvetec.circle.image.ToastUtil;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User company information page.
 * Displays company info with shop rating, business info, contact details.
 */
public class UserCompanyInfoPage extends Page implements AdapterView.OnItemClickListener {
    /**
     * These four text views are filled by ButterKnife.bind in onCreate, so they are null before
     * that call and must not be touched earlier.
     */
    @BindView(R.id.tv_attention)
    AppCompatTextView tvAttention;
    @BindView(R.id.tv_staff_number)
    AppCompatTextView tvStaffNumber;
    @BindView(R.id.tv_tel)
    AppCompatTextView tvTel;
    @BindView(R.id.tv_email)
    AppCompatTextView tvEmail;

    /**
     * Id of the profile being shown; 0 means no id was passed, and the page closes itself in
     * onLoadState.
     */
    private int uid;

    private TextButtonAction titleBar;

    private ImageView imgLevel, imgUserAuth, imgDeposit, imgRole;
    private TextView marginText;

    /**
     * Latest successful shop info reply; null until the first reply arrives and replaced on every
     * resume.
     */
    private Data shopInfo;

    private List<com.hx.sobu.data.response.getshopimgresp.Data> uploadedImages;
    private ArrayList<ImageEntity> imageEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and onLoadState, because both look up
        // views inside it.
        setContentView(R.layout.user_company_info_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The "更多" (more) action opens the more page with the current shopInfo serialised to JSON
        // under "data", flagged as coming from the company page.
        return new TextButtonAction("更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCompanyInfoPage.this, UserInfoMorePage.class);
                intent.putExtra("data", new Gson().toJson(shopInfo));
                intent.putExtra("from_company", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);

        // These badge views are looked up by hand rather than bound; all of them use this page as
        // their click listener, so taps go to onClick.
        imgLevel = (ImageView) findViewById(R.id.imgLevel);
        imgUserAuth = (ImageView) findViewById(R.id.imgUserAuth);
        imgDeposit = (ImageView) findViewById(R.id.imgDeposit);
        imgRole = (ImageView) findViewById(R.id.imgRole);
        marginText = (TextView) findViewById(R.id.text_margin);

        imgLevel.setOnClickListener(this);
        imgUserAuth.setOnClickListener(this);
        imgRole.setOnClickListener(this);
        imgDeposit.setOnClickListener(this);
        marginText.setOnClickListener(this);

        imageEntities = new ArrayList<>();

        setPageTitle("公司信息");
        // A saved state takes priority over the intent, so a recreated page keeps the same uid;
        // both sources default to 0.
        if (state != null) uid = state.getInt("uid", 0);
        else uid = getIntent().getIntExtra("uid",0);

        // With uid 0 the page finishes early, and the chat and follow buttons below are never
        // wired.
        if (uid == 0) {
            Toast.makeText(this, "该用户不存在", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            titleBar = (TextButtonAction) getThemeDelegate();
            // On the viewer's own profile the bottom chat/follow bar and the more action are
            // hidden.
            if (uid == AppSession.currentUser.getUid()) {
                findViewById(R.id.ll_bottom_btn).setVisibility(View.GONE);
                titleBar.setActionVisible(false);
            } else {
                findViewById(R.id.ll_bottom_btn).setVisibility(View.VISIBLE);
            }

            // Both listeners are set even on the viewer's own profile, where their bar is hidden.
            findViewById(R.id.tv_communicate).setOnClickListener(this);
            findViewById(R.id.ll_attention).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        // The shop info is requested on every resume, not only on create, so returning from
        // another page reloads the profile and shows the loading dialog again.
        super.onResume();
        //获取会员信息
        requestShopInfo();
    }

    @Override
    public void onClick(View v) {
        // The base Page handles its own ids first; the switch below only reacts to this page's
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            // Every badge and the margin text open the same identity description URL in a web
            // view.
            case R.id.text_margin:
            case R.id.imgDeposit:
            case R.id.imgLevel:
            case R.id.imgUserAuth:
            case R.id.imgRole:
                Intent identifyIntent = new Intent(pageContext, WebViewActivity.class);
                identifyIntent.putExtra("url", App.getWebList().getIdentify_description());
                startActivity(identifyIntent);
                break;
            case R.id.imgPhone:
                // The imgPhone listener is only set in bindShopInfo when a phone number exists, so
                // shopInfo is non-null whenever this branch runs.
                ContactUtils.callPhone(this, shopInfo.getPhone());
                break;
            case R.id.layoutAuth:
                // The layoutAuth listener is also only set in bindShopInfo, after shopInfo has
                // been filled.
                CheckAuthStatusReq checkAuthStatusReq = new CheckAuthStatusReq(this, uid, true);
                checkAuthStatusReq.checkAuthStatus();
                break;
            case R.id.ll_attention:
                // Follow and chat both need the shop's user id and name, so they are refused until
                // the first shop info reply has arrived.
                if (shopInfo == null) {
                    ToastUtil.showShort(pageContext, "用户信息不能为空");
                    break;
                }
                requestFollow();
                break;
            case R.id.tv_communicate:
                if (shopInfo == null) {
                    ToastUtil.showShort(pageContext, "用户信息不能为空");
                    break;
                }
                ChatRouter.openChat(pageContext, uid, shopInfo.getName(),
                        shopInfo.getPortrait(), shopInfo.getRole());
                break;
        }
    }

    /**
     * Shows a loading dialog and posts a follow request for the shop's user id; the dialog is
     * dismissed in both callbacks.
     */
    private void requestFollow() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.followShop(new Gson().toJson(new AddContactsParams(this, shopInfo.getUserId())))
                .enqueue(new Callback<FollowShopResp>() {
                    @Override
                    public void onResponse(Call<FollowShopResp> call, Response<FollowShopResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                // The result status picks the new state. For example, 0 shows the
                                // follow icon, labels the button "关注" (follow) and sets CId to 0.
                                // Any other value hides the icon, shows "取消关注" (unfollow) and sets
                                // CId to 2.
                                if (response.body().getResult().getStatus() == 0) {
                                    shopInfo.setCId(0);
                                    ((ImageView) findViewById(R.id.img_focus_on)).setVisibility(View.VISIBLE);
                                    tvAttention.setText("关注");
                                } else {
                                    ((ImageView) findViewById(R.id.img_focus_on)).setVisibility(View.GONE);
                                    tvAttention.setText("取消关注");
                                    shopInfo.setCId(2);
                                }
                                // The name is rendered again from the updated shopInfo after the
                                // follow state changes.
                                updateName();
                            } else {
                                showToast(response.body().getMsg());
                                // A relogin status logs the user out after the server message has
                                // been shown.
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(UserCompanyInfoPage.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FollowShopResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // Network failures are reported under the endpoint tag together with the
                        // throwable's message.
                        new ErrorReporter(UserCompanyInfoPage.this, "Shop/concerns",
                                ThrowableUtil.getErrorMessage(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Loads the profile for uid. On success it stores the reply and binds it; on a non-success
     * status it shows the empty layout with a status-specific icon and text.
     */
    private void requestShopInfo() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(this, uid)))
                .enqueue(new Callback<GetShopInfoResp>() {
                    @Override
                    public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                // Hides the no-data layout once a successful reply arrives.
                                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                shopInfo = response.body().getResult().getData();
                                // Only other users are cached. The map key is the reply's user id,
                                // while the database row is saved under the requested uid.
                                if (shopInfo.getUserId() != AppSession.currentUser.getUid()) {
                                    BaseUserInfoEntity baseUserInfoEntity = new BaseUserInfoEntity(
                                            shopInfo.getUserId(), shopInfo.getName(),
                                            shopInfo.getPortrait(), shopInfo.getRole(), shopInfo.getType(),
                                            shopInfo.getLevel(), shopInfo.getIdentity(), shopInfo.getOperationMode());
                                    AppSession.userInfoMap.put(String.valueOf(baseUserInfoEntity.getUid()), baseUserInfoEntity);
                                    DBUtil dbUtil = new DBUtil(UserCompanyInfoPage.this);
                                    dbUtil.saveUserInfo(uid + "", baseUserInfoEntity.getName(), baseUserInfoEntity.getIcon(), baseUserInfoEntity.getRole(),
                                            baseUserInfoEntity.getType(), shopInfo.getLevel(),
                                            shopInfo.getIdentity(), shopInfo.getOperationMode());
                                }
                                // Rendering happens only after shopInfo has been assigned and
                                // cached.
                                bindShopInfo();
                            } else {
                                // Any non-success status shows the empty layout with the service
                                // phone, a locked icon and "请求数据失败" (request failed). The branches
                                // below replace the icon and text for the too-frequent and
                                // user-locked statuses.
                                findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.textTel)).setText(AppSession.currentUser.getService_tel());
                                ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_tmplocked);
                                ((TextView) findViewById(R.id.lblEmpty)).setText("请求数据失败");
                                showToast(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(UserCompanyInfoPage.this);
                                } else if (AppConstants.STATUS_TOO_FREQUENT == status) {
                                    ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_rest);
                                    ((TextView) findViewById(R.id.lblEmpty)).setText("您当前操作过于频繁!");
                                } else if (AppConstants.STATUS_USER_LOCKED == status) {
                                    ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_locked);
                                    ((TextView) findViewById(R.id.lblEmpty)).setText("该用户已被锁定!");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                        // A transport failure only shows a toast and reports the error; the empty
                        // layout is not shown.
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(UserCompanyInfoPage.this, "Shop/get_shop_info",
                                ThrowableUtil.getErrorMessage(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * For another user whose isFriend is 1 or 3 and who has a nickname, the nickname becomes the
     * main name and the shop name goes on a second line. For example, isFriend 3, nickname "A" and
     * name "B" give "A" and "店铺名：B" (shop name: B). In every other case the shop name alone is
     * shown.
     */
    private void updateName() {
        if (uid != AppSession.currentUser.getUid()) {
            if (shopInfo.getIsFriend() == 1 || shopInfo.getIsFriend() == 3) {
                if (!TextUtils.isEmpty(shopInfo.getNickName())) {
                    ((TextView) findViewById(R.id.lblName)).setText(shopInfo.getNickName());
                    if (!TextUtils.isEmpty(shopInfo.getName())) {
                        ((TextView) findViewById(R.id.lblNameLine2)).setText("店铺名：" + shopInfo.getName());
                    }
                } else {
                    ((TextView) findViewById(R.id.lblName)).setText(shopInfo.getName());
                }
            } else {
                ((TextView) findViewById(R.id.lblName)).setText(shopInfo.getName());
            }
        } else {
            ((TextView) findViewById(R.id.lblName)).setText(shopInfo.getName());
        }
    }

    /**
     * Fills every profile section from shopInfo; it assumes shopInfo is non-null, which
     * requestShopInfo guarantees by calling it only on success.
     */
    private void bindShopInfo() {
        // The deposit, level, auth and role badges and the margin text are rendered together by
        // StoreCardBinder from the shop's deposit, level, type, identity, operation mode and role.
        StoreCardBinder.bindStoreCardCompact(shopInfo.getSafePrice(),
                shopInfo.getDepositType(),
                shopInfo.getLevel(), shopInfo.getType(),
                shopInfo.getIdentity(),
                shopInfo.getOperationMode(),
                shopInfo.getRole(),
                marginText, imgDeposit, imgLevel, imgUserAuth, imgRole);

        // Loads the head thumbnail at HEAD_THUMB_SIZE and uses the same default head drawable both
        // while loading and on error.
        ImageLoader.loadWithPlaceholder(this, (ImageView) findViewById(R.id.imgHead), UrlUtils.toUri(shopInfo.getPortrait(),
                AppConstants.HEAD_THUMB_SIZE), R.drawable.register_ico_head, R.drawable.register_ico_head);

        // The auth row is visible only for type 1 or 2, but its click listener is attached in
        // every case.
        if (shopInfo.getType() == 1 || shopInfo.getType() == 2) {
            findViewById(R.id.layoutAuth).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutAuth).setVisibility(View.GONE);
        }
        findViewById(R.id.layoutAuth).setOnClickListener(this);

        // Type 1 is labelled "实名认证" (real-name verified). Type 2 is labelled "企业认证" (enterprise
        // verified) and also shows the unit type text.
        if (shopInfo.getType() == 1) {
            ((TextView) findViewById(R.id.text_auth)).setText("实名认证");
        }else if (shopInfo.getType() == 2) {
            String[] strs = {"", "个体户", "有限责任公司", "事业单位", "民办非企业单位", "社会团体",
                    "党政及国家机关"};
            ((TextView) findViewById(R.id.text_auth)).setText("企业认证");
            ((TextView) findViewById(R.id.tv_auth_type)).setText(shopInfo.getUnitType());
            findViewById(R.id.tv_auth_type).setVisibility(View.VISIBLE);
        }
        updateName();

        // Company name, product, address and profile rows are each made visible only when their
        // text is non-empty.
        if (!TextUtils.isEmpty(shopInfo.getCompany())) {
            findViewById(R.id.layoutCompanyName).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblCompanyNameContent)).setText(shopInfo.getCompany());
        }

        // The main industry row is always shown, since formatMainIndustry returns a label for any
        // value.
        findViewById(R.id.layoutMainIndustry).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.lblMainIndustry)).setText(formatMainIndustry(shopInfo.getMainIndustry()));

        if (!TextUtils.isEmpty(shopInfo.getMainProduct())) {
            findViewById(R.id.layoutMainProduct).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblMainProduct)).setText(shopInfo.getMainProduct());
        }

        if (!TextUtils.isEmpty(shopInfo.getDetailAddress())) {
            findViewById(R.id.layoutAddress).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblAddress)).setText(shopInfo.getDetailAddress());
        }

        if (!TextUtils.isEmpty(shopInfo.getCompanyProfile())) {
            findViewById(R.id.layoutCompanyInfo).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblCompanyInfo)).setText(shopInfo.getCompanyProfile());
        }

        // The score block appears only when the shop score is above 0, and the rating bar shows
        // that same score.
        if (shopInfo.getShop_score() > 0) {
            findViewById(R.id.layoutShopScore).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblShopScore)).setText(shopInfo.getShop_score() + "");
            ((TextView) findViewById(R.id.lblDescScore)).setText(shopInfo.getDesc_score() + "");
            ((TextView) findViewById(R.id.lblServiceScore)).setText(shopInfo.getService_score() + "");
            ((TextView) findViewById(R.id.lblDeliveryScore)).setText(shopInfo.getDelivery_score() + "");
            ((CustomRatingBar) findViewById(R.id.ratingBar)).setRating(shopInfo.getShop_score());
        } else {
            findViewById(R.id.layoutShopScore).setVisibility(View.GONE);
        }

        // A positive isAttention means the viewer already follows this shop, so the button offers
        // "取消关注" (unfollow) and the follow icon is hidden.
        if (shopInfo.getIsAttention() > 0) {
            ((ImageView) findViewById(R.id.img_focus_on)).setVisibility(View.GONE);
            tvAttention.setText("取消关注");
        } else {
            ((ImageView) findViewById(R.id.img_focus_on)).setVisibility(View.VISIBLE);
            tvAttention.setText("关注");
        }

        // Bottom section: staff number, email, tel, phone
        if (!TextUtils.isEmpty(shopInfo.getCompanySize()) &&
                !shopInfo.getCompanySize().equals("0")) {
            findViewById(R.id.layoutStaff).setVisibility(View.VISIBLE);
            // The company size comes as a numeric code string; an empty value or "0" hides the
            // row. For example, "2" parses to 2 and shows "10-100人".
            tvStaffNumber.setText(formatStaffSize(Integer.valueOf(shopInfo.getCompanySize())));
        } else {
            findViewById(R.id.layoutStaff).setVisibility(View.GONE);
        }

        // The email row is shown only when there is an email, and only then is the text set.
        if (TextUtils.isEmpty(shopInfo.getMail())) {
            findViewById(R.id.ll_email).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
            tvEmail.setText(shopInfo.getMail());
        }

        if (AppSession.currentUser.getDeposit_type() == 1 ||
                AppSession.currentUser.getDeposit_type() == 2 || uid == AppSession.currentUser.getUid()) {
            findViewById(R.id.ll_tel).setVisibility(View.GONE);
            findViewById(R.id.layoutCallPhone).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_tel).setVisibility(View.GONE);
            findViewById(R.id.layoutCallPhone).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(shopInfo.getFixedTelephone())) {
            findViewById(R.id.ll_tel).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_tel).setVisibility(View.GONE);
            tvTel.setText(shopInfo.getFixedTelephone());
        }

        // The call row and the imgPhone click listener appear only when there is a mobile number;
        // this is what keeps the imgPhone branch of onClick from running without shopInfo.
        if (!TextUtils.isEmpty(shopInfo.getPhone())) {
            ((TextView) findViewById(R.id.lblPhone)).setText(shopInfo.getPhone());
            findViewById(R.id.layoutCallPhone).setVisibility(View.VISIBLE);
            findViewById(R.id.imgPhone).setOnClickListener(this);
        } else {
            findViewById(R.id.layoutCallPhone).setVisibility(View.GONE);
        }
    }

    /**
     * Maps the size code to a headcount range: 1 gives "1-10人", 2 gives "10-100人", and any other
     * value, including negatives, gives "100以上".
     */
    private String formatStaffSize(int staffSize) {
        if (staffSize == 1) {
            return "1-10人";
        } else if (staffSize == 2) {
            return "10-100人";
        } else {
            return "100以上";
        }
    }

    /**
     * Maps the industry code to a label: 1 gives "面料" (fabric), 2 gives "辅料" (accessories), and
     * any other value gives "加工工艺" (processing).
     */
    private String formatMainIndustry(int mainIndustry) {
        if (mainIndustry == 1) {
            return "面料";
        } else if (mainIndustry == 2) {
            return "辅料";
        }
        return "加工工艺";
    }

    private String formatRoleName(int role) {
        if (role == 1) {
            return "生产商";
        } else if (role == 2) {
            return "一级代理";
        } else if (role == 3) {
            return "二级代理";
        } else if (role == 4) {
            return "国际代理";
        }
        return "其他";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under "uid", the same key that onLoadState reads back when the page is recreated.
        outState.putInt("uid", uid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int pos = 0;
        Intent intent = new Intent(this, BigImagePage.class);
        if (position > 0) {
            for (int i = 0; i < position; i++) {
                pos += uploadedImages.get(i).getUploadCount();
            }
        }
        intent.putExtra("pos", pos);
        intent.putExtra("images", imageEntities);
        startActivity(intent);
    }

    private void openChat() {
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() != 1 && AppSession.currentUser.getUser_verify() != 1) {
                PromptDialogs.showLoginRequiredDialog(this);
            } else {
                if (App.getInstance().getPageIndex() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showMarginRequiredDialog(this);
                            break;
                        case 0:
                            Intent intent = new Intent(this, ChatPage.class);
                            intent.putExtra("oid", uid);
                            intent.putExtra("oname", shopInfo.getName());
                            intent.putExtra("head", shopInfo.getPortrait());
                            intent.putExtra("role", shopInfo.getRole());
                            startActivity(intent);
                            break;
                        case 1:
                            PromptDialogs.showTopUpDialog(this);
                            break;
                        case 2:
                            Intent chatIntent = new Intent(this, ChatPage.class);
                            chatIntent.putExtra("oid", uid);
                            chatIntent.putExtra("oname", shopInfo.getName());
                            chatIntent.putExtra("head", shopInfo.getPortrait());
                            chatIntent.putExtra("role", shopInfo.getRole());
                            startActivity(chatIntent);
                            break;
                    }
                } else {
                    Intent intent = new Intent(this, ChatPage.class);
                    intent.putExtra("oid", uid);
                    intent.putExtra("oname", shopInfo.getName());
                    intent.putExtra("head", shopInfo.getPortrait());
                    intent.putExtra("role", shopInfo.getRole());
                    startActivity(intent);
                }
            }
        } else {
            if (App.getInstance().getPageIndex() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(this);
                        break;
                    case 0:
                        Intent intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", uid);
                        intent.putExtra("oname", shopInfo.getName());
                        intent.putExtra("head", shopInfo.getPortrait());
                        intent.putExtra("role", shopInfo.getRole());
                        startActivity(intent);
                        break;
                    case 1:
                        PromptDialogs.showTopUpDialog(this);
                        break;
                    case 2:
                        Intent chatIntent = new Intent(this, ChatPage.class);
                        chatIntent.putExtra("oid", uid);
                        chatIntent.putExtra("oname", shopInfo.getName());
                        chatIntent.putExtra("head", shopInfo.getPortrait());
                        chatIntent.putExtra("role", shopInfo.getRole());
                        startActivity(chatIntent);
                        break;
                }
            } else {
                Intent intent = new Intent(this, ChatPage.class);
                intent.putExtra("oid", uid);
                intent.putExtra("oname", shopInfo.getName());
                intent.putExtra("head", shopInfo.getPortrait());
                intent.putExtra("role", shopInfo.getRole());
                startActivity(intent);
            }
        }
    }
}
