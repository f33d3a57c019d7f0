/*
 * Shows the details of one promotional activity and lets the user go on to sign up. initView reads
 * the activity id from the intent and starts an asynchronous detail request. Its callback stores
 * the returned data, fills the image, name, dates and HTML rule texts, and then decides whether
 * the submit button is shown and whether it is enabled. Tapping submit opens the sign-up page for
 * a result, and onActivityResult either closes this page or hides the button. The two HTML helpers
 * at the end number list items and drop images while the rule texts are converted.
 */
package com.hx.sobu.ui.soubuactivities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.ActivityDetailParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.activitydetailresp.ActivityDetailResp;
import com.hx.sobu.data.response.activitydetailresp.Data;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import org.xml.sax.XMLReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 促销活动详情页
 */

public class ActivitiesToPromoteDetailPage extends Page {


    @BindView(R.id.imgDetail)
    ImageView imgDetail;
    @BindView(R.id.active_name)
    TextView activeName;
    @BindView(R.id.sign_up_time)
    TextView signUpTime;
    @BindView(R.id.active_start_time)
    TextView activeStartTime;
    @BindView(R.id.active_end_time)
    TextView activeEndTime;
    @BindView(R.id.active_rule)
    TextView activeRule;
    @BindView(R.id.sign_introduce)
    TextView signIntroduce;
    @BindView(R.id.start_time_year)
    TextView startTimeYear;
    @BindView(R.id.end_time_year)
    TextView endTimeYear;



    /**
     * Holds only the activity id read from the intent; serialized to JSON for the request.
     */
    private ActivityDetailParams params;
    private int activityId;
    /**
     * Activity data from the last response body; null until a response arrives or when the body
     * has no result, which makes submit taps do nothing.
     */
    private Data data;
    /**
     * Request code for the sign-up page; onActivityResult checks only the result code, not this
     * value.
     */
    public static final int SIGN_UP_REQUEST = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitys_to_promote_detail_page);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("活动详情");
        // A missing extra gives 0, which is still sent in the request.
        activityId = getIntent().getIntExtra("id", 0);
        params = new ActivityDetailParams(activityId);
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        loadActivityDetail(params);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblSubmit:   //活动报名
                if (data == null) {
                    break;
                }
                Intent intent = new Intent(this, ActivitiesToSignPage.class);
                intent.putExtra("id", data.getId());
                // Started for a result so onActivityResult can react to how the sign-up ended.
                startActivityForResult(intent, SIGN_UP_REQUEST);
                break;

            default:
                break;
        }
    }

    /**
     * 加载活动详情数据
     */
    private void loadActivityDetail(ActivityDetailParams params) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        String json = new Gson().toJson(params);
        App.apiService.getActivityDetail(json).enqueue(new Callback<ActivityDetailResp>() {
            @Override
            public void onResponse(Call<ActivityDetailResp> call, Response<ActivityDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // Stored before the status check; set to null when the body carries no result.
                    data = response.body().getResult() == null ? null : response.body().getResult().getData();
                    if (status == AppConstants.SUCCESS_CODE) {

                        // The detail style is appended to the image URL before loading, with
                        // separate placeholders for while loading and on failure.
                        ImageLoader.load(ActivitiesToPromoteDetailPage.this, imgDetail, UrlUtils.appendImageStyle(data.getDetailImg(), AppConstants.DETAIL_IMG_STYLE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                        activeName.setText(data.getActiveName());
                        // Sign-up times are shown as received, while the activity times go through
                        // formatMonthDayTime.
                        signUpTime.setText("报名时间：" + data.getSignUpStartTime() + " - " + data.getSignUpEndTime());
                        activeStartTime.setText(TimeUtils.formatMonthDayTime(data.getActiveStartTime()));
                        activeEndTime.setText(TimeUtils.formatMonthDayTime(data.getActiveEndTime()));
                        // Both HTML texts go through the numbering handler, and images are dropped
                        // by imageGetter.
                        activeRule.setText(Html.fromHtml(data.getActiveRule(), imageGetter, listTagHandler));
                        signIntroduce.setText(Html.fromHtml(data.getSignIntroduce(), imageGetter, listTagHandler));
                        // The year labels take the first four characters of each sign-up time
                        // string.
                        startTimeYear.setText(data.getSignUpStartTime().substring(0, 4));
                        endTimeYear.setText(data.getSignUpEndTime().substring(0, 4));

                        // Sign-up status 1 hides the submit button; any other value shows it.
                        if (data.getSignUpStatus() == 1) {
                            findViewById(R.id.lblSubmit).setVisibility(View.GONE);

                        } else {
                            findViewById(R.id.lblSubmit).setVisibility(View.VISIBLE);

                        }
                        // Certification type 1 needs only isAllowSignUp == 1; type 2 also needs
                        // cert status 1 or user_verify 1; type 3 needs cert status 1. E.g. type 2
                        // with cert status 0, user_verify 1 and isAllowSignUp 1 enables the button
                        // in orange_text_2. Failing cases get the hit colour and are disabled, and
                        // any other type leaves the button as it was.
                        switch (data.getCertificationType()) {
                            case 1:
                                if (data.getIsAllowSignUp()==1){
                                    findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                                    findViewById(R.id.lblSubmit).setEnabled(true);
                                }else {
                                    findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
                                    findViewById(R.id.lblSubmit).setEnabled(false);
                                }

                                break;
                            case 2:
                                if (AppSession.currentUser.getCertStatus()==1||AppSession.currentUser.getUser_verify()==1){
                                    if (data.getIsAllowSignUp()==1){
                                        findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                                        findViewById(R.id.lblSubmit).setEnabled(true);
                                    }else {
                                        findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
                                        findViewById(R.id.lblSubmit).setEnabled(false);
                                    }
                                }else {
                                    findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
                                    findViewById(R.id.lblSubmit).setEnabled(false);
                                }
                                break;
                            case 3:

                                if (AppSession.currentUser.getCertStatus()==1){
                                    if (data.getIsAllowSignUp()==1){
                                        findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                                        findViewById(R.id.lblSubmit).setEnabled(true);
                                    }else {
                                        findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
                                        findViewById(R.id.lblSubmit).setEnabled(false);
                                    }
                                }else {
                                    findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
                                    findViewById(R.id.lblSubmit).setEnabled(false);
                                }

                                break;
                        }
                    } else {  //其他状态
                        // Any non-success status shows the server's message; the login-expired
                        // code also logs the user out.
                        showToast(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED_CODE) {
                            AppSession.logout2(ActivitiesToPromoteDetailPage.this);
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<ActivityDetailResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ActivitiesToPromoteDetailPage.this,"Activity/activity_detail", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the sign-up page closes this page; result code 2 keeps it open but hides
        // the submit button; other codes, including cancel, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        } else if (resultCode == 2) {
            findViewById(R.id.lblSubmit).setVisibility(View.GONE);
        }
    }

    // 为HTML中的<li>项加上序号
    final Html.TagHandler listTagHandler = new Html.TagHandler() {



        // Called by Html for tags it passes on; only li is handled, and every other tag is left
        // untouched.
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if ("li".equals(tag)) {
                if (opening) {
                    // Output length at the opening tag marks where this item's text begins.
                    itemStart = output.length();
                } else {
                    int itemEnd = output.length();
                    String itemNumerationStr = (itemNumber++) + ". ";
                    // Rewrites the item's range with its number in front; e.g. with itemNumber 3
                    // and item text "Rule", the range becomes "3. Rule" and the counter moves to
                    // 4.
                    output.replace(itemStart, itemEnd, itemNumerationStr + output.subSequence(itemStart, itemEnd).toString());
                }
            }
        }

        // Starts at 1 and is only ever incremented, so numbering carries on across every
        // conversion that uses this handler.
        int itemNumber = 1;
        int itemStart = 0;
    };
    // 不加载HTML中的图片
    final Html.ImageGetter imageGetter=new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String s) {

            return null;
        }
    };

}
