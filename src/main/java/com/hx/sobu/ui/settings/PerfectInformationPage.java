/*
 * Shows the signed-in buyer's profile and how complete it is, and links to the screens that edit
 * it. onCreate binds the views and picks the title from the "is_top" extra. Each onResume reloads
 * the avatar and name from the session user, then requests the purchaser info asynchronously. On
 * success the result is stored in purchaserInfo and handed to showPurchaserInfo, which fills the
 * basic-info and company-info sections field by field and sets a completeness bar for each. The
 * click handler passes the last stored purchaserInfo to the editors, and fillFlowTags turns
 * industry or website lists into tag views.
 */
package com.hx.sobu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getpurchasebaseinfo.WebsiteList;
import com.hx.sobu.data.response.getpurchaserinforesp.GetPurchaserInfoResp;
import com.hx.sobu.data.response.getpurchaserinforesp.MainIndustry;
import com.hx.sobu.data.response.getpurchaserinforesp.Result;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.settings.purchasecompleteInfo.BasicInfoImgAdapter;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 完善资料
 */

public class PerfectInformationPage extends Page {
    /**是否为顶层页面*/
    private boolean isTopLevel;
    /**公司信息中已填写条目的数量*/
    private int completedItemCount;
    /**完善资料相关的实体*/
    private Result purchaserInfo;
    @BindView(R.id.img_edit)
    View imgEdit;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.img_my_card)
    View imgMyCard;
    @BindView(R.id.text_basic_information)
    TextView textBasicInformation;
    @BindView(R.id.text_purchase)
    TextView textPurchase;
    @BindView(R.id.img_basic_information)
    AppCompatTextView imgBasicInformation;
    @BindView(R.id.layout_basic_information)
    LinearLayout layoutBasicInformation;
    @BindView(R.id.layout_add_basic_information)
    LinearLayout layoutAddBasicInformation;
    @BindView(R.id.text_add_company_information)
    TextView textAddCompanyInformation;
    @BindView(R.id.layout_add_company_information)
    LinearLayout layoutAddCompanyInformation;
    @BindView(R.id.img_company_information)
    AppCompatTextView imgCompanyInformation;
    @BindView(R.id.layout_company_information)
    LinearLayout layoutCompanyInformation;
    @BindView(R.id.layout_tips)
    LinearLayout layoutTips;
    @BindView(R.id.text_tips)
    TextView textTips;
    @BindView(R.id.view_line)
    View viewLine;//分割线
    @BindView(R.id.text_default_address)
    TextView textDefaultAddress;
    @BindView(R.id.text_company_address)
    TextView textCompanyAddress;//公司资料-联系地址

    @BindView(R.id.layout_purchase)
    LinearLayout layoutPurchase;
    @BindView(R.id.text_product)
    TextView textProduct;
    @BindView(R.id.layout_industry)
    LinearLayout layoutIndustry;
    @BindView(R.id.flow_layout_industry)
    FlowLayout flowLayoutIndustry;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.flow_layout_website)
    FlowLayout flowLayoutWebsite;
    /**
     * Bar for the basic-info section, driven by the server's completion_rate; scoreProgressbar2
     * below is the company-info bar, driven by a local count of filled items.
     */
    @BindView(R.id.score_progressbar)
    ProgressBar scoreProgressbar;
    @BindView(R.id.text_percent)
    TextView textPercent;
    @BindView(R.id.fra_progressbar)
    FrameLayout fraProgressbar;
    @BindView(R.id.text_tips2)
    TextView textTips2;
    @BindView(R.id.text_company_name)
    TextView textCompanyName;
    @BindView(R.id.layout_company_name)
    LinearLayout layoutCompanyName;
    @BindView(R.id.text_enterprise_type)
    TextView textEnterpriseType;
    @BindView(R.id.layout_enterprise_type)
    LinearLayout layoutEnterpriseType;
    @BindView(R.id.layout_model)
    LinearLayout layoutModel;
    @BindView(R.id.text_model)
    TextView textModel;
    @BindView(R.id.layout_headcount)
    LinearLayout layoutHeadcount;
    @BindView(R.id.text_headcount)
    TextView textHeadcount;
    @BindView(R.id.layout_detail_address)
    LinearLayout layoutDetailAddress;
    @BindView(R.id.text_detail_address)
    TextView textDetailAddress;
    @BindView(R.id.layout_web)
    LinearLayout layoutWeb;
    @BindView(R.id.text_web)
    TextView textWeb;
    @BindView(R.id.layout_fixed_telephone)
    LinearLayout layoutFixedTelephone;
    @BindView(R.id.text_fixed_telephone)
    TextView textFixedTelephone;
    @BindView(R.id.layout_department)
    LinearLayout layoutDepartment;
    @BindView(R.id.text_department)
    TextView textDepartment;
    @BindView(R.id.layout_position)
    LinearLayout layoutPosition;
    @BindView(R.id.text_position)
    TextView textPosition;
    @BindView(R.id.layout_contact_person)
    LinearLayout layoutContactPerson;
    @BindView(R.id.text_contact_person)
    TextView textContactPerson;
    /**
     * Wrapper that is shown or hidden together with layoutTips2, depending on how many company
     * items are filled.
     */
    @BindView(R.id.fra_progressbar2)
    FrameLayout fraProgressbar2;
    @BindView(R.id.score_progressbar2)
    ProgressBar scoreProgressbar2;
    @BindView(R.id.text_percent2)
    TextView textPercent2;
    @BindView(R.id.layout_tips2)
    LinearLayout layoutTips2;
    /**
     * Shows the first image list from work_img; recyclerTwo shows the second list.
     */
    @BindView(R.id.recycler_one)
    RecyclerView recyclerOne;//图片展示
    @BindView(R.id.recycler_two)
    RecyclerView recyclerTwo;
    @Override
    protected void onCreate(Bundle pg) {
        // setContentView must come before ButterKnife.bind, because binding looks up every
        // @BindView id in the inflated layout, and onLoadState is called explicitly afterwards.
        super.onCreate(pg);
        setContentView(R.layout.perfect_information_pg);
        ButterKnife.bind(this);
        onLoadState(pg);
    }

    @Override
    public void onLoadState(Bundle pg) {
        super.onLoadState(pg);
        // The extra defaults to false when the caller does not set it, so the page is titled 完善资料
        // unless it was opened as a top-level page.
        isTopLevel = getIntent().getBooleanExtra("is_top", false);
        if (isTopLevel) {
            setTitle("信息资料");
        } else {
            setTitle("完善资料");
        }
    }

    @Override
    @OnClick({
            // A single handler covers all these ids, and several ids fall through into a shared
            // branch, so a whole row and its icon open the same editor.
            R.id.img_edit,
            R.id.img_my_card,
            R.id.text_default_address,
            R.id.text_basic_information,
            R.id.ll_basic_click,//基本信息整块
            R.id.img_basic_information,
            R.id.text_add_company_information,
            R.id.img_company_information,

    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_edit://编辑头像和昵称
                startActivity(new Intent(PerfectInformationPage.this, EditHeadAndName.class));
                 break;
            case R.id.img_my_card://二维码
                // Reuses the QR-code dialog nested in ModifyStorePage and shows it under the
                // fragment tag "qrdialog".
                ModifyStorePage.QrCodeDialog qrCodeDialog = new ModifyStorePage.QrCodeDialog();
                qrCodeDialog.show(getSupportFragmentManager(), "qrdialog");
                break;
            case R.id.text_default_address://设置默认收货地址
                Intent addressListIntent = new Intent(PerfectInformationPage.this, MyAddressListPage.class);
                // Passes "address_type" with the value 1 to the address list page, which reads it
                // there.
                addressListIntent.putExtra("address_type", 1);
                startActivity(addressListIntent);
                break;
            case R.id.text_basic_information://编辑基本信息
            case R.id.ll_basic_click:
            case R.id.img_basic_information:
                Intent basicInfoIntent = new Intent(PerfectInformationPage.this,EditBasicInformationPageNew.class);
                // Passes whatever the last successful load stored, so a tap before the first
                // response arrives sends a null "data" extra.
                basicInfoIntent.putExtra("data",purchaserInfo);
                startActivity(basicInfoIntent);
                break;
            case R.id.text_add_company_information://编辑公司信息
            case R.id.img_company_information:
                Intent companyInfoIntent = new Intent(PerfectInformationPage.this,EditCompanyInformationPage.class);
                // Sends the same shared purchaserInfo object as the basic-info branch, under the
                // same "data" key.
                companyInfoIntent.putExtra("data",purchaserInfo);
                startActivity(companyInfoIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // This runs on the first display and again on each return from an editor, so the page
        // refreshes after every edit.
        super.onResume();
        // The portrait path is resolved against IMAGE_BASE_URL, and the same default head drawable
        // serves as both placeholder and error image.
        ImageLoader.load(this, imgHead, UrlUtils.toUri(AppSession.currentUser.getPortrait(), AppConstants.IMAGE_BASE_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);//头像
        textName.setText(AppSession.currentUser.getName());//昵称
        //通过get_purchaser_info接口获取购买方的标签（采购方身份认证、行业、产品、网址），加到流式布局里面展示。
        loadPurchaserInfo();
    }
    /**
     * 获取购买方信息*/
    private void loadPurchaserInfo() {
        // The loading dialog opens before the request, and every branch of onResponse and
        // onFailure dismisses it.
        DialogUtil.showDialog(PerfectInformationPage.this, getResources().getString(R.string.loading));
        // The request body is a BaseRequest built from this page and serialised to a JSON string
        // by Gson; enqueue runs the call asynchronously and delivers the callbacks on Android's
        // main thread.
        App.apiService.getPurchaserInfo(new Gson().toJson(new BaseRequest(PerfectInformationPage.this)))
                .enqueue(new Callback<GetPurchaserInfoResp>(){
                    @Override
                    public void onResponse(Call<GetPurchaserInfoResp> call, Response<GetPurchaserInfoResp> response) {
                        DialogUtil.dismissDialogSafely();
                        // Retrofit gives a null body for unsuccessful HTTP responses, so this
                        // branch only shows a toast and leaves the current views and purchaserInfo
                        // unchanged.
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            final int status = response.body().getStatus();
                            // Only a success status replaces purchaserInfo and redraws the page;
                            // other statuses keep the previous data and show the server's message.
                            if (status == AppConstants.STATUS_SUCCESS) {
                                purchaserInfo = response.body().getResult();
                                showPurchaserInfo(purchaserInfo);
                            } else {
                                showToast(response.body().getMsg());
                                // The force-logout status logs the user out after the toast has
                                // been shown.
                                if (status == AppConstants.STATUS_FORCE_LOGOUT)
                                    AppSession.logout2(PerfectInformationPage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPurchaserInfoResp> call, Throwable cause) {
                        showToastById(R.string.onFailure_hint);
                        // The failure is reported under the endpoint name together with a text
                        // description of the throwable.
                        new ErrorReporter(PerfectInformationPage.this, "User/get_purchaser_info", ThrowableUtil.describe(cause));
                        DialogUtil.dismissDialogSafely();
                    }
        });
    }
    /**
     * 获取购买方信息，页面赋值展示*/
    private void showPurchaserInfo(Result purchaserInfo) {
        //公司联系地址和默认收货地址
        if (!TextUtils.isEmpty(AppSession.currentUser.getAddress())) {
            // The company address comes from the session user, not from purchaserInfo, and joins
            // province, city and address with no separator; it is shown only when the address part
            // is non-empty.
            textCompanyAddress.setTextColor(getResources().getColor(R.color.black_general));
            textCompanyAddress.setText(AppSession.currentUser.getProvince() + AppSession.currentUser.getCity() + AppSession.currentUser.getAddress());
        } else {
            // Empty values are drawn in the hint colour with the placeholder text, so each load
            // resets both colour and text for this view.
            textCompanyAddress.setTextColor(getResources().getColor(R.color.hit));
            textCompanyAddress.setText("未填写");
        }
        // The default receiving address comes from the server result, unlike the company address
        // above.
        if (!TextUtils.isEmpty(purchaserInfo.getReceiveAddress())) {
            textDefaultAddress.setTextColor(getResources().getColor(R.color.black_general));
            textDefaultAddress.setText(purchaserInfo.getReceiveAddress());
        } else {
            textDefaultAddress.setTextColor(getResources().getColor(R.color.hit));
            textDefaultAddress.setText("未填写");
        }
        //基本信息各项都为空时，直接显示为加号
        if (purchaserInfo.getRole().size() == 0
                && purchaserInfo.getMainIndustry().size() == 0
                && purchaserInfo.getStyle().size() == 0
                && TextUtils.isEmpty(purchaserInfo.getMainProduct())
                && TextUtils.isEmpty(purchaserInfo.getFrequency())) {
            // When all five basic fields are empty, the whole basic block is swapped for the
            // add-button layout, and none of the rows below are touched.
            layoutAddBasicInformation.setVisibility(View.VISIBLE);
            layoutBasicInformation.setVisibility(View.GONE);
        } else {
            layoutAddBasicInformation.setVisibility(View.GONE);
            layoutBasicInformation.setVisibility(View.VISIBLE);
            if (purchaserInfo.getRole() != null && purchaserInfo.getRole().size() > 0) {//身份 格式如：订房间 > 宾馆 > 国内酒店
                // Uses only the first role-type entry, as "parent > name", and appends only the
                // first background name when there is one. For example, parent "A", name "B" and
                // backgrounds ["C", "D"] give "A > B > C".
                String role = purchaserInfo.getPurchaser_role_type().get(0).getParent_name()
                        + " > " + purchaserInfo.getPurchaser_role_type().get(0).getName();
                if (!DataUtils.isListEmpty(purchaserInfo.getPurchaser_role_type().get(0).getBackground())) {
                    role = role + " > " + purchaserInfo.getPurchaser_role_type().get(0).getBackground().get(0).getName();
                }
                layoutPurchase.setVisibility(View.VISIBLE);
                textPurchase.setText(role);
            } else {
                layoutPurchase.setVisibility(View.GONE);
            }
            /**
             * 行业和网址需要填充流式布局
             * */
            findViewById(R.id.layout_industry).setVisibility(DataUtils.isListEmpty(purchaserInfo.getMainIndustry()) ? View.GONE : View.VISIBLE);
            // Visibility is set before the tags are filled, and fillFlowTags does nothing for an
            // empty list, so tags from an earlier load stay inside the hidden layout.
            fillFlowTags(purchaserInfo.getMainIndustry(), flowLayoutIndustry,true);
            if (!TextUtils.isEmpty(purchaserInfo.getMainProduct())) {
                layoutProduct.setVisibility(View.VISIBLE);
                textProduct.setText(purchaserInfo.getMainProduct());
            } else {
                layoutProduct.setVisibility(View.GONE);
            }

            findViewById(R.id.layout_website).setVisibility(DataUtils.isListEmpty(purchaserInfo.getWebsite_list()) ? View.GONE : View.VISIBLE);
            // The same tag builder is used with the flag set to false, so each entry is read as a
            // WebsiteList and shows its url type name.
            fillFlowTags(purchaserInfo.getWebsite_list(), flowLayoutWebsite,false);
            //填充两组图片
            List<String> company=purchaserInfo.getWork_img().getImg_first_list();
            // Both image lists come from work_img; the first feeds recyclerOne and the second
            // feeds recyclerTwo, each with its own title.
            List<String> factory=purchaserInfo.getWork_img().getImg_second_list();

            if(!DataUtils.isListEmpty(company)) {
                // A new five-column vertical grid and a new adapter are set on every load, so the
                // images always match the latest response.
                recyclerOne.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
                BasicInfoImgAdapter adapter=new BasicInfoImgAdapter(R.layout.adapter_basic_info_img,company);
                // Clicking an image currently does nothing, because the listener body is empty.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
                recyclerOne.setAdapter(adapter);
                // Title one is index 0 of photo_title_array; when the array is empty, the layout's
                // own title text stays.
                if(!DataUtils.isListEmpty(purchaserInfo.getPhoto_title_array())){
                    ((AppCompatTextView)findViewById(R.id.tv_title_one)).setText(purchaserInfo.getPhoto_title_array().get(0));
                }
            }
            /**
             * 如果图片数组为空，直接隐藏标题和图片item布局
             * */
            findViewById(R.id.ll_img_one).setVisibility(DataUtils.isListEmpty(company) ? View.GONE : View.VISIBLE);
            // The image section's visibility follows only whether its list is empty, independent
            // of whether a title was found.
            findViewById(R.id.ll_img_two).setVisibility(DataUtils.isListEmpty(factory) ? View.GONE : View.VISIBLE);

            if(!DataUtils.isListEmpty(factory)) {
                recyclerTwo.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
                recyclerTwo.setAdapter(new BasicInfoImgAdapter(R.layout.adapter_basic_info_img,factory));
                // The size check is needed because index 1 is read; with a single title, the
                // second group keeps the layout's default title.
                if(!DataUtils.isListEmpty(purchaserInfo.getPhoto_title_array())&&purchaserInfo.getPhoto_title_array().size()>1){
                    ((AppCompatTextView)findViewById(R.id.tv_title_two)).setText(purchaserInfo.getPhoto_title_array().get(1));
                }
            }
            /**
             * 有工厂网址时才显示品牌网址一栏
             * */
            boolean isBrandAgent=!TextUtils.isEmpty(purchaserInfo.getWeb_factory_url());
            // The brand website row appears only when web_factory_url is non-empty, and the text
            // is cleared otherwise so an old URL does not linger in the hidden view.
            findViewById(R.id.ll_brand_website).setVisibility(isBrandAgent? View.VISIBLE:View.GONE);
            ((TextView)findViewById(R.id.tv_brand_website)).setText(isBrandAgent?purchaserInfo.getWeb_factory_url():"");
            //进度条 完整度四舍五入取整
            layoutTips.setVisibility(Math.round(purchaserInfo.getCompletion_rate()) == 100 ? View.GONE : View.VISIBLE);
            // The rate is rounded before comparing, so 99.5 rounds to 100 and hides both the tips
            // and the bar, while 87.6 gives 88 and keeps them visible.
            fraProgressbar.setVisibility(Math.round(purchaserInfo.getCompletion_rate()) == 100 ? View.GONE : View.VISIBLE);
            // The bar takes the rounded rate, so 87.6 shows as a progress of 88.
            scoreProgressbar.setProgress(Math.round(purchaserInfo.getCompletion_rate()));
            ((AppCompatTextView)findViewById(R.id.text_percent)).setText("完整度："+Math.round(purchaserInfo.getCompletion_rate())+"%");
            // The remaining share is 100 minus the rounded rate; 87.6 gives "还差12%".
            textTips.setText("基础信息还差" + (100 - Math.round(purchaserInfo.getCompletion_rate())) + "%，即可提升求购匹配率及响应率");
        }
        //公司信息各项（公司名字、类型、模式、规模、地址、网址、电话...）都为空时，直接显示为加号
        if (TextUtils.isEmpty(purchaserInfo.getCompany()) &&
                purchaserInfo.getCompanyType() == 0 &&
                purchaserInfo.getOperationMode() == 0 &&
                purchaserInfo.getCompanySize() == 0 &&
                TextUtils.isEmpty(purchaserInfo.getDetailAddress()) &&
                TextUtils.isEmpty(purchaserInfo.getWebsite()) &&
                TextUtils.isEmpty(purchaserInfo.getFixedTelephone()) &&
                TextUtils.isEmpty(purchaserInfo.getDepartment()) &&
                TextUtils.isEmpty(purchaserInfo.getJob()) &&
                TextUtils.isEmpty(purchaserInfo.getContactName())) {
            // All ten company fields must be unset for the add-button layout to show; the numeric
            // fields count as unset at 0.
            layoutAddCompanyInformation.setVisibility(View.VISIBLE);
            layoutCompanyInformation.setVisibility(View.GONE);
        } else {
            // The counter is reset on each load; without this, repeated resumes would keep adding
            // to the previous total.
            completedItemCount = 0;
            layoutAddCompanyInformation.setVisibility(View.GONE);
            layoutCompanyInformation.setVisibility(View.VISIBLE);
            //  公司名字、类型、模式、规模、地址、网址、电话...根据存在与否取值
            //公司名字
            if (!TextUtils.isEmpty(purchaserInfo.getCompany())) {
                layoutCompanyName.setVisibility(View.VISIBLE);
                textCompanyName.setText(purchaserInfo.getCompany());
                // Each filled company item adds one to the counter, and the ten items are counted
                // the same way below.
                completedItemCount++;
            } else {
                layoutCompanyName.setVisibility(View.GONE);
            }
            //公司类型
            if (purchaserInfo.getCompanyType() > 0) {
                layoutEnterpriseType.setVisibility(View.VISIBLE);
                completedItemCount++;
                // Values 1 to 6 map to type labels; any other positive value still shows the row
                // and counts it, but leaves the previous text in the view.
                switch (purchaserInfo.getCompanyType()) {
                    case 1:
                        textEnterpriseType.setText("企业单位");
                        break;
                    case 2:
                        textEnterpriseType.setText("事业单位");
                        break;
                    case 3:
                        textEnterpriseType.setText("个体工商户");
                        break;
                    case 4:
                        textEnterpriseType.setText("民办非企业单位");
                        break;
                    case 5:
                        textEnterpriseType.setText("社会团体");
                        break;
                    case 6:
                        textEnterpriseType.setText("个人");
                        break;
                    default:
                        break;
                }
            } else {
                layoutEnterpriseType.setVisibility(View.GONE);
            }
            //经营模式
            if (purchaserInfo.getOperationMode() > 0) {
                layoutModel.setVisibility(View.VISIBLE);
                completedItemCount++;
                // Operation mode uses codes 11 to 15; a positive code outside that range is
                // counted and its row shown without new text.
                switch (purchaserInfo.getOperationMode()) {
                    case 11:
                        textModel.setText("生产厂家");
                        break;
                    case 12:
                        textModel.setText("经销批发");
                        break;
                    case 13:
                        textModel.setText("招商代理");
                        break;
                    case 14:
                        textModel.setText("商业服务");
                        break;
                    case 15:
                        textModel.setText("其他");
                        break;
                    default:
                        break;
                }
            } else {
                layoutModel.setVisibility(View.GONE);
            }
            //公司规模
            if (purchaserInfo.getCompanySize() > 0) {
                layoutHeadcount.setVisibility(View.VISIBLE);
                completedItemCount++;
                // Company size uses the same 11 to 15 codes as operation mode, each mapped to a
                // headcount range; an unlisted positive code leaves the text unchanged.
                switch (purchaserInfo.getCompanySize()) {
                    case 11:
                        textHeadcount.setText("1-5");
                        break;
                    case 12:
                        textHeadcount.setText("5-10");
                        break;
                    case 13:
                        textHeadcount.setText("10-50");
                        break;
                    case 14:
                        textHeadcount.setText("50-100");
                        break;
                    case 15:
                        textHeadcount.setText("100以上");
                        break;
                    default:
                        break;
                }
            } else {
                layoutHeadcount.setVisibility(View.GONE);
            }
            //地址
            if (!TextUtils.isEmpty(AppSession.currentUser.getAddress())) {
                // The address item is counted from the session user's address, the same source as
                // textCompanyAddress, not from getDetailAddress used in the empty check above.
                completedItemCount++;
                layoutDetailAddress.setVisibility(View.VISIBLE);
                textDetailAddress.setText(AppSession.currentUser.getProvince() + AppSession.currentUser.getCity() + AppSession.currentUser.getAddress());
            } else {
                layoutDetailAddress.setVisibility(View.GONE);
            }
            //网址
            if (!TextUtils.isEmpty(purchaserInfo.getWebsite())) {
                layoutWeb.setVisibility(View.VISIBLE);
                textWeb.setText(purchaserInfo.getWebsite());
                completedItemCount++;
            } else {
                layoutWeb.setVisibility(View.GONE);
            }
            //电话
            if (!TextUtils.isEmpty(purchaserInfo.getFixedTelephone())) {
                layoutFixedTelephone.setVisibility(View.VISIBLE);
                textFixedTelephone.setText(purchaserInfo.getFixedTelephone());
                completedItemCount++;
            } else {
                layoutFixedTelephone.setVisibility(View.GONE);
            }
            //部门
            if (!TextUtils.isEmpty(purchaserInfo.getDepartment())) {
                layoutDepartment.setVisibility(View.VISIBLE);
                textDepartment.setText(purchaserInfo.getDepartment());
                completedItemCount++;
            } else {
                layoutDepartment.setVisibility(View.GONE);
            }
            //职位
            if (!TextUtils.isEmpty(purchaserInfo.getJob())) {
                layoutPosition.setVisibility(View.VISIBLE);
                textPosition.setText(purchaserInfo.getJob());
                completedItemCount++;
            } else {
                layoutPosition.setVisibility(View.GONE);
            }
            //姓名
            if (!TextUtils.isEmpty(purchaserInfo.getContactName())) {
                layoutContactPerson.setVisibility(View.VISIBLE);
                textContactPerson.setText(purchaserInfo.getContactName());
                completedItemCount++;
            } else {
                layoutContactPerson.setVisibility(View.GONE);
            }
            //进度条
            if (completedItemCount > 0 && completedItemCount < 10) {
                fraProgressbar2.setVisibility(View.VISIBLE);
                scoreProgressbar2.setProgress(completedItemCount * 10);
                textPercent2.setText("完整度：" + (completedItemCount * 10) + "%");//百分数
                textTips2.setText("公司信息还差" + ((10 - completedItemCount) * 10) + "%，即可建立行业实力");
                layoutTips2.setVisibility(View.VISIBLE);
            } else {
                fraProgressbar2.setVisibility(View.GONE);
                layoutTips2.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 往流式布局里面填充行业、网址标签
     * isIndustry==true 为填充行业标签
     * isIndustry==false 为填充网址标签
     * */
    private void fillFlowTags(List list, FlowLayout layout,boolean isIndustry) {
        // A null or empty list returns at once, without removing the tags already in the layout.
        if (!DataUtils.isListEmpty(list)) {
            //复用布局，不论是网站还是行业都加入这个集合
            List<String> nameList=new ArrayList<>();
            // The list is raw, so the flag must match its element type: each entry is cast to
            // MainIndustry or WebsiteList, and a mismatch would throw ClassCastException.
            if(isIndustry) {
                for (int i = 0; i < list.size(); i++) {
                    // Industry tags read "parent/name"; for example, parent "食品" and name "饮料"
                    // give "食品/饮料".
                    nameList.add(((MainIndustry) list.get(i)).getParentName() + "/" + ((MainIndustry) list.get(i)).getName());
                }
            }else {
                for (int i = 0; i < list.size(); i++) {
                    nameList.add(((WebsiteList) list.get(i)).getUrl_type_name());
                }
            }
            // The old tags are cleared before new ones are added, so repeated loads do not
            // duplicate them.
            layout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(pageContext);
            // One params object is shared by every tag. The right margin of 10 is in raw pixels,
            // not dp.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.rightMargin = 10;
            for (int i = 0; i < nameList.size(); i++) {
                // Inflating with the parent but attachToRoot set to false creates the view without
                // adding it, so addView can attach it with the shared margin params.
                AppCompatTextView tagText = (AppCompatTextView) inflater.inflate(R.layout.item_role_tag_new, layout, false);
                tagText.setText(nameList.get(i));
                // The tag is set disabled, so its look follows the item layout's disabled state
                // and it does not react to clicks.
                tagText.setEnabled(false);
                layout.addView(tagText, params);
            }
        }
    }
}
