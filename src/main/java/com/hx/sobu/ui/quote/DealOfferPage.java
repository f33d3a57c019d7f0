/*
 * Lets the buyer settle one supplier quote whose details arrive as Intent extras, either by
 * adopting it or, when the "is_adopt" extra is false, by rejecting it with a reason. Two rating
 * bars write a quality score and an attitude score into delOfferParams in adopt mode, or into the
 * single UnAdoptEntity in unAdoptList in reject mode. The action button checks those scores before
 * sending a request. Adopting posts delOfferParams as JSON and, if the server returns further
 * quotes, opens DealNoAdoptOfferPage with them; otherwise it closes. Rejecting posts noAdoptParams
 * and then broadcasts "close_offer", which this page's own receiver answers by finishing.
 */
package com.hx.sobu.ui.quote;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.UnAdoptEntity;
import com.hx.sobu.data.params.DelOfferParams;
import com.hx.sobu.data.params.NoAdoptParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.buyofferresp.BuyOfferResp;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.CustomRatingBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DealOfferPage extends Page {
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.text_big_price)
    TextView textBigPrice;
    @BindView(R.id.text_cut_price)
    TextView textCutPrice;
    @BindView(R.id.text_adopt)
    TextView textAdopt;
    @BindView(R.id.text_tips)
    TextView textTips;
    @BindView(R.id.text_star_tips)
    TextView textStarTips;
    @BindView(R.id.product_rate_offer)
    CustomRatingBar productRateOffer;
    @BindView(R.id.product_rate_service)
    CustomRatingBar productRateService;
    @BindView(R.id.check_reason_1)
    CheckBox checkReason1;
    @BindView(R.id.check_reason_2)
    CheckBox checkReason2;
    @BindView(R.id.check_reason_3)
    CheckBox checkReason3;
    @BindView(R.id.check_reason_4)
    CheckBox checkReason4;
    @BindView(R.id.layout_no_adopt_reason)
    LinearLayout layoutNoAdoptReason;
    /**
     * Built in onLoadState from the "offer_id" extra. Its quality and attitude are filled by the
     * rating bars only in adopt mode, and adoptOffer sends it as JSON.
     */
    private DelOfferParams delOfferParams;
    /**
     * Created only when not adopting, so it stays null in adopt mode. onClick fills its reviews
     * field with the JSON of unAdoptList just before submitNoAdopt serialises it.
     */
    private NoAdoptParams noAdoptParams;
    /**
     * Display values read from the Intent. refreshViews shows each price line only when its price
     * string is non-empty, and it joins price and unit with nothing between them: price "12" and
     * unit "/m" give "…￥12/m".
     */
    private String bigPrice, cutPrice, bigUnits, cutUnits, picUrl, offerName;
    /**
     * isAdopt decides which parameter object the ratings go to and which request the button sends;
     * hasEarnest adds a confirmation step before adopting.
     */
    private boolean isAdopt, hasEarnest;//是否采纳，是否有交定金
    /**
     * Replaced by the data list of a successful adopt response, then handed to the next page as a
     * Serializable extra.
     */
    private List<Datum> offerList;
    /**
     * Receives its one entry only when not adopting. Every reject-mode read and write uses index
     * 0, and the whole list is serialised as the reviews JSON array.
     */
    private List<UnAdoptEntity> unAdoptList = new ArrayList<>();

    /**
     * Views are bound before onLoadState because onLoadState sets listeners, visibility and text
     * on the bound fields; in the other order those fields would still be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_offer_pg);
        ButterKnife.bind(this);
        setPageTitle("处理报价");
        onLoadState(savedInstanceState);
    }

    /**
     * Reads every extra, sets up the parameter objects for the current mode, wires the rating bars
     * and registers the close receiver. Missing extras fall back to 0, null or false, so an Intent
     * without "is_adopt" opens reject mode.
     */
    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        offerList = new ArrayList<>();
        int offerId = getIntent().getIntExtra("offer_id", 0);
        delOfferParams = new DelOfferParams(this, offerId);
        bigPrice = getIntent().getStringExtra("big_price");
        cutPrice = getIntent().getStringExtra("cut_price");
        bigUnits = getIntent().getStringExtra("big_units");
        cutUnits = getIntent().getStringExtra("cut_units");
        picUrl = getIntent().getStringExtra("pic");
        offerName = getIntent().getStringExtra("name");
        isAdopt = getIntent().getBooleanExtra("is_adopt", false);
        hasEarnest = getIntent().getBooleanExtra("is_have_earnest", false);
        // In reject mode the single entry is seeded with the same offer id the adopt parameters
        // would use, and the star tip is hidden.
        if (!isAdopt) {
            noAdoptParams = new NoAdoptParams();
            UnAdoptEntity entity = new UnAdoptEntity();
            unAdoptList.add(entity);
            unAdoptList.get(0).offer_id = getIntent().getIntExtra("offer_id", 0);
            textStarTips.setVisibility(View.GONE);
        }
        // Ratings are truncated to int, so 3.5 would be stored as 3. A stored 0 counts as "not
        // rated" when the button is pressed.
        productRateOffer.setOnRatingChangeListener(new CustomRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                // isAdopt is checked on every change rather than once, so the listener always
                // writes to the object for the current mode.
                if (isAdopt) {
                    delOfferParams.quality = (int) ratingCount;
                } else {
                    unAdoptList.get(0).quality = (int) ratingCount;
                }
            }
        });
        productRateService.setOnRatingChangeListener(new CustomRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                if (isAdopt) {
                    delOfferParams.attitude = (int) ratingCount;
                } else {
                    unAdoptList.get(0).attitude = (int) ratingCount;
                }
            }
        });
        refreshViews();
        // Listens for "close_offer" so that the page finishes when that broadcast arrives,
        // including the one submitNoAdopt sends after a successful rejection.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("close_offer");
        registerReceiver(closeOfferReceiver, intentFilter);
    }

    /**
     * Handles the tips icon, the action button and the four reason boxes. For the button, checks
     * run in a fixed order: quality, then attitude, then (reject mode only) a reason. The first
     * missing item gets a toast, and a request is sent only when all of them pass.
     */
    @Override
    @OnClick({R.id.img_tips, R.id.text_adopt, R.id.check_reason_1, R.id.check_reason_2, R.id.check_reason_3, R.id.check_reason_4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_tips:
                showScoreTips();
                break;
            case R.id.text_adopt:
                if (isAdopt) {
                    if (delOfferParams.quality == 0) {
                        showToast("请评价报价信息质量");
                    } else if (delOfferParams.attitude == 0) {
                        showToast("请评价服务态度");
                    } else {
                        // When a deposit exists, the adopt request waits until the user confirms
                        // in showConfirmDialog; otherwise it is sent at once.
                        if (hasEarnest) {
                            showConfirmDialog();
                        } else {
                            adoptOffer();
                        }
                    }
                    break;
                } else {
                    if (unAdoptList.get(0).quality == 0) {
                        showToast("请评价报价信息质量");
                    } else if (unAdoptList.get(0).attitude == 0) {
                        showToast("请评价服务态度");
                    } else if (TextUtils.isEmpty(unAdoptList.get(0).un_matching_reason)) {
                        showToast("请选择不采纳原因");
                    } else {
                        // reviews carries the list as a JSON string, so the body submitNoAdopt
                        // sends holds JSON nested inside JSON.
                        noAdoptParams.reviews = new Gson().toJson(unAdoptList);
                        submitNoAdopt();
                    }
                }
                break;
            // The four boxes act as a single choice. A click clears the other three, then sets the
            // reason to this box's text if it is now checked. If it was just unchecked, the reason
            // becomes empty and the button again asks for a reason.
            case R.id.check_reason_1:
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                if (checkReason1.isChecked()) {
                    unAdoptList.get(0).un_matching_reason = "价格不符";
                } else {
                    unAdoptList.get(0).un_matching_reason = "";
                }
                break;
            case R.id.check_reason_2:
                checkReason1.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                if (checkReason2.isChecked()) {
                    unAdoptList.get(0).un_matching_reason = "距离不符";
                } else {
                    unAdoptList.get(0).un_matching_reason = "";
                }
                break;
            case R.id.check_reason_3:
                checkReason1.setChecked(false);
                checkReason2.setChecked(false);
                checkReason4.setChecked(false);
                if (checkReason3.isChecked()) {
                    unAdoptList.get(0).un_matching_reason = "货不对版";
                } else {
                    unAdoptList.get(0).un_matching_reason = "";
                }
                break;
            case R.id.check_reason_4:
                checkReason1.setChecked(false);
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                if (checkReason4.isChecked()) {
                    unAdoptList.get(0).un_matching_reason = "无现货";
                } else {
                    unAdoptList.get(0).un_matching_reason = "";
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a loading dialog, posts delOfferParams as JSON and dismisses the dialog on both the
     * response and failure paths. On status OK the returned data decides the next step: a
     * non-empty list opens DealNoAdoptOfferPage with it and the offer name, while a null or empty
     * list just closes this page. Any other status shows the server message, and the logout status
     * also ends the session through AppSession.logout2.
     */
    private void adoptOffer() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        String json = new Gson().toJson(delOfferParams);
        Call<BuyOfferResp> call = App.apiService.adoptOffer(json);
        call.enqueue(new Callback<BuyOfferResp>() {
            @Override
            public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        DealOfferPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(DealOfferPage.this);
                        }
                    } else {
                        offerList = response.body().getResult().getData();
                        if (offerList != null && offerList.size() > 0) {
                            Intent intent = new Intent(DealOfferPage.this, DealNoAdoptOfferPage.class);
                            intent.putExtra("list", (Serializable) offerList);
                            intent.putExtra("name", offerName);
                            startActivity(intent);
                        } else {
                            DealOfferPage.this.finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyOfferResp> call, Throwable t) {
                DealOfferPage.this.showToastById(R.string.onFailure_hint);
                // The failure is reported under the adopt endpoint's path together with the
                // throwable's message.
                new ErrorReporter(DealOfferPage.this, "Offer/adopt_offer", ThrowableUtil.toErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Posts noAdoptParams, which must already hold the reviews JSON set in onClick. Status
     * handling matches adoptOffer, except that success broadcasts "close_offer" and finishes.
     */
    private void submitNoAdopt() {
        String json = new Gson().toJson(noAdoptParams);
        Call<BaseResponse> call = App.apiService.unadoptOffer(json);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        DealOfferPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(DealOfferPage.this);
                        }
                    } else {
                        //通知关闭报价
                        Intent intent = new Intent("close_offer");
                        sendBroadcast(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                DealOfferPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(DealOfferPage.this, "Shop/contact_accept", ThrowableUtil.toErrorMessage(t));
            }
        });
    }

    /**
     * Registered in onLoadState for the "close_offer" action; on receiving it the page closes.
     */
    private BroadcastReceiver closeOfferReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("close_offer")) {
                finish();
            }
        }
    };

    /**
     * Loads the image by resolving picUrl with the image suffix, using one placeholder while
     * loading and another on failure. Each price row keeps its layout visibility unless its price
     * is non-empty. In reject mode it shows the reason section and swaps the tip and button text
     * to the rejection wording.
     */
    private void refreshViews() {
        ImageLoader.display(this, imgIcon, Uri.parse(UrlUtils.resolveUrl(picUrl, AppConstants.IMAGE_SUFFIX)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        lblName.setText(offerName);
        if (!TextUtils.isEmpty(bigPrice)) {
            textBigPrice.setText("大货  ￥" + bigPrice + bigUnits);
            textBigPrice.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(cutPrice)) {
            textCutPrice.setText("剪样  ￥" + cutPrice + cutUnits);
            textCutPrice.setVisibility(View.VISIBLE);
        }
        if (!isAdopt) {
            layoutNoAdoptReason.setVisibility(View.VISIBLE);
            textTips.setText("不采纳后，您将会收到新的供应商报价");
            textAdopt.setText("不采纳报价");
        }
    }

    /**
     * 弹出提示框，问是否确定采纳
     */
    public void showConfirmDialog() {
        final IosDialog dialog = new IosDialog(this, 2, "是否确认采纳该报价？",
                "采纳后您的诚意金会转到对方钱包，您的采购信息将被标记为已找到");
        // Only the right button gets a listener. It starts the asynchronous adopt request and then
        // dismisses the dialog.
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                adoptOffer();

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * show() runs before the window content is replaced because AlertDialog installs its own
     * layout when first shown, which would overwrite a layout set earlier. The sure button in the
     * custom layout only dismisses the dialog.
     */
    public void showScoreTips() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.score_show_dialog);//为提示框设置布局
        alertDialog.getWindow().findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
