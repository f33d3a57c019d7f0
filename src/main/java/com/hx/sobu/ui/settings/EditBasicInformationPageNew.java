/*
 * Shows a purchaser's profile (completion rate, role type, main product, work photos, online
 * shops, brand website and main industries) and opens a picker or sub-page for each part. The
 * Result from the "data" extra gives the first render; onResume and every successful write then
 * call loadPurchaserInfo, whose reply goes through showPurchaserInfo, which redraws all views and
 * refills the cached lists that onClick later hands to sub-pages. Role type is picked in a
 * three-level bottom selector built from identities and posted by submitRoleType. Industries come
 * back from ChoosePurchaseRolePage through onActivityResult and are posted by
 * submitPurchaseUpdate. The network callbacks share one pattern: dismiss the spinner, toast on a
 * null body, and toast and log out on the need-login status.
 */
package com.hx.sobu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.CompletionRoleTypeParams;
import com.hx.sobu.data.params.GetPurchaseIndustryByIdParams;
import com.hx.sobu.data.params.PurchaseJsonParams;
import com.hx.sobu.data.params.RoleParams;
import com.hx.sobu.data.params.UpdatePurchaseParams;
import com.hx.sobu.data.params.UpdateWebsiteParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.completionroletyperesp.CompletionRoleTypeResp;
import com.hx.sobu.data.response.getpurchasebaseinfo.PurchaserRoleType;
import com.hx.sobu.data.response.getpurchasebaseinfo.WebsiteList;
import com.hx.sobu.data.response.getpurchaserinforesp.GetPurchaserInfoResp;
import com.hx.sobu.data.response.getpurchaserinforesp.MainIndustry;
import com.hx.sobu.data.response.getpurchaserinforesp.Result;
import com.hx.sobu.data.response.getpurchaseroleresp.GetPurchaserIndustryResp;
import com.hx.sobu.data.response.getwebfactoryeresp.SubWebsite;
import com.hx.sobu.data.response.getwebfactoryeresp.SubWebsitePro;
import com.hx.sobu.data.response.getwebfactoryeresp.WebFactoryResp;
import com.hx.sobu.data.response.purchaseridenntitytype.PurchaserIdenntity;
import com.hx.sobu.data.response.purchaseridenntitytype.PurchaserIdenntityCell;
import com.hx.sobu.data.response.purchaseridenntitytype.PurchaserIdenntityResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.settings.purchasecompleteInfo.AddPlantMachineryImgPage;
import com.hx.sobu.ui.settings.purchasecompleteInfo.AddShopWebsitePage;
import com.hx.sobu.ui.settings.purchasecompleteInfo.InputMainProductPage;
import com.hx.sobu.ui.settings.purchasecompleteInfo.MyOnlineShop;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.widget.BottomLayoutDialog;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.selector.ItemSelectListener;
import com.talvetec.common.widget.selector.Selector;
import com.talvetec.common.widget.selector.SelectorItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 填写基础信息
 */
public class EditBasicInformationPageNew extends Page {


    /**
     * Holds one tag per main industry, titled "parent/name" by fillTagLayout; hidden whenever the
     * purchaser has no main industry.
     */
    @BindView(R.id.flow_layout_industry)
    FlowLayout tagIndustryLayout;

    @BindView(R.id.tv_first_img)
    AppCompatTextView tvFirstImg;
    @BindView(R.id.tv_second_img)
    AppCompatTextView tvSecondImg;
    @BindView(R.id.tv_online_shop)
    AppCompatTextView tvOnlineShop;
    @BindView(R.id.tv_main_product)
    AppCompatTextView tvMainProduct;
    /**
     * Set to the rounded completion rate on each render.
     */
    @BindView(R.id.score_progressbar)
    ProgressBar scoreProgressbar;
    /**
     * Shows the first role type as "parent > sub", plus " > background" when that role has a
     * background.
     */
    @BindView(R.id.tv_role_type)
    AppCompatTextView tvRoleType;
    /**
     * Role-type tree from loadIdentities: each top entry carries a sub list (level 1) and a
     * background list (level 2). Stays null until a successful reply.
     */
    private List<PurchaserIdenntity> identities = null;
    /**
     * Raw list handed to the selector as level-0 items; prepareIdentityTypes points it at the same
     * list object as identities.
     */
    private ArrayList identityTypes = null;
    /**
     * Position chosen at level 0 of the identity selector. Being a field, it outlives the dialog,
     * so tab 1 of a later dialog reads the last choice until a new level-0 pick.
     */
    private int identityParentIndex;
    /**
     * Position chosen at level 1, an index into the sub list of identities[identityParentIndex];
     * both submit branches read it.
     */
    private int identityChildIndex;
    /**
     * Position chosen at level 2, an index into the background list of the chosen parent.
     */
    private int backgroundIndex;
    /**
     * Industry tree for the current role, replaced whole by each successful loadIndustryById.
     * markSelectedIndustries sets select flags on its items before the list is sent to
     * ChoosePurchaseRolePage.
     */
    private List<com.hx.sobu.data.response.getpurchaseroleresp.Result> industries = new ArrayList<>();
    /**
     * Shop types from loadWebFactories. Each entry's sub_website list feeds level 1 of the shop
     * selector, and the selector listeners read this field rather than the reply.
     */
    private List<SubWebsitePro> websiteTypes = null;
    /**
     * Level-0 and level-1 positions in the shop selector; like the identity indexes they persist
     * between dialog openings.
     */
    private int websiteParentIndex;
    private int websiteChildIndex;
    /**
     * One instance reused for every industry update. In this class only main_industry is assigned,
     * so any other field keeps its value across submits.
     */
    private UpdatePurchaseParams updateParams = new UpdatePurchaseParams();
    /**
     * Name of the first background of the first role type, or "" when there is none. It decides
     * whether ll_two_img is shown.
     */
    private String backgroundName = "";
    /**
     * Image lists from the last render, passed as "img_list" to AddPlantMachineryImgPage. They are
     * cleared and reassigned on every showPurchaserInfo.
     */
    private List<String> firstImages = null;
    private List<String> secondImages = null;
    /**
     * One tag per saved shop, titled by url_type_name; shown only when website_list is non-empty.
     */
    @BindView(R.id.flow_layout_website)
    FlowLayout flowLayoutWebsite;
    /**
     * Shows the count of secondImages, the same count as tvSecondImg.
     */
    @BindView(R.id.tv_two_img)
    AppCompatTextView tvTwoImg;
    /**
     * Titles for the photo rows: index 0 labels the first-image row, index 1 the second-image and
     * two-image rows.
     */
    private List<String> photoTitles = null;
    /**
     * Passed by both the industry chooser and AddShopWebsitePage launches. onActivityResult
     * handles any RESULT_OK with this code by reading the "list" extra.
     */
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_basic_information_pg_new);
        // Binding must come before onLoadState, because showPurchaserInfo writes straight into the
        // bound views.
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    /**
     * Renders the Result passed under "data" and starts the identity fetch. showPurchaserInfo
     * dereferences that Result without a check, so the launching intent must carry it.
     */
    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setTitle("填写基础信息");
        purchaserInfo = (Result) getIntent().getSerializableExtra("data");
        showPurchaserInfo(purchaserInfo);
        loadIdentities();
    }

    /**
     * The last rendered Result, replaced by every showPurchaserInfo. onClick and openOnlineShop
     * read role types, main product, shop list and brand URL from it.
     */
    private Result purchaserInfo;

    /**
     * Each action is bound to a pair of ids, the "add" prompt and the value view, so both open the
     * same picker or page.
     */
    @Override
    @OnClick({R.id.tv_desc, R.id.tv_change_identity_type, R.id.tv_add_identity, R.id.ll_industry, R.id.tv_add_industry,
            R.id.tv_main_product_input, R.id.tv_main_product, R.id.tv_add_first_img, R.id.tv_first_img, R.id.tv_add_two_img,
            R.id.tv_two_img, R.id.tv_add_online_shop, R.id.tv_online_shop, R.id.tv_add_second_img, R.id.tv_second_img,
            R.id.tv_add_brand_website, R.id.tv_brand_website})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_desc:
                showCompletionHelp();
                break;
            case R.id.tv_change_identity_type:
            case R.id.tv_add_identity:
                // With no role type yet, the picker opens at once. Otherwise, and also when
                // purchaserInfo is null, a confirmation dialog warning that earlier info will be
                // cleared comes first.
                if (purchaserInfo != null && DataUtils.isListEmpty(purchaserInfo.getPurchaser_role_type())) {
                    showIdentityDialog();
                } else {
                    final IosDialog dialog = new IosDialog(this, 2, "确定要修改身份类型修改后，之前填写的信息" +
                            "将被清空");
                    // Only the right button has a listener here; it closes the warning and then
                    // opens the picker.
                    dialog.setRightListener(new IosDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(IosDialog dialog, View view) {
                            if (dialog != null) dialog.dismiss();
                            showIdentityDialog();
                        }
                    });
                    dialog.show();
                }

                break;
            case R.id.ll_industry:
            case R.id.tv_add_industry: {
                // The click does nothing when industries is empty or holds more than six entries.
                // loadIndustryById hides iv_industry_into in that same over-six case, so seven
                // entries give a hidden arrow and an ignored tap.
                if (DataUtils.isListEmpty(industries) || industries.size() > 6) return;
                // Flags must be set before the list goes into the intent, so the chooser opens
                // with the current main industries already ticked.
                markSelectedIndustries();
                Intent intent = new Intent(this, ChoosePurchaseRolePage.class);
                intent.putExtra("list", (Serializable) industries);
                intent.putExtra("is_industry", true);
                // The edited list comes back in onActivityResult under REQUEST_CODE and is posted
                // from there.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            }
            case R.id.tv_main_product_input:
            case R.id.tv_main_product:
                // The same page is opened with type 200 for the brand website below. The current
                // main product is passed only when non-empty, and the page is started without a
                // result, so the change shows through onResume's reload.
                Intent mainProductIntent = new Intent(this, InputMainProductPage.class);
                if (purchaserInfo != null && !TextUtils.isEmpty(purchaserInfo.getMainProduct())) {
                    mainProductIntent.putExtra("main_product", purchaserInfo.getMainProduct
                            ());
                }
                mainProductIntent.putExtra("type", 100);
                startActivity(mainProductIntent);
                break;
            case R.id.tv_add_first_img:
            case R.id.tv_first_img:
                Intent firstImgIntent = new Intent(this, AddPlantMachineryImgPage.class);
                // Row one uses title index 0, firstImages and type 0. Title and images are added
                // only when present, so a first-time user opens the page with neither extra.
                if (!DataUtils.isListEmpty(photoTitles))
                    firstImgIntent.putExtra("title", photoTitles.get(0));
                if (!DataUtils.isListEmpty(firstImages))
                    firstImgIntent.putExtra("img_list", (Serializable) firstImages);
                firstImgIntent.putExtra("type", 0);
                firstImgIntent.putExtra("dialog_type", 1);
                startActivity(firstImgIntent);
                break;
            case R.id.tv_add_two_img:
            case R.id.tv_two_img:
                Intent twoImgIntent = new Intent(this, AddPlantMachineryImgPage.class);
                // The size check keeps photoTitles.get(1) in range when the server sends only one
                // title.
                if (!DataUtils.isListEmpty(photoTitles) && photoTitles.size() > 1)
                    twoImgIntent.putExtra("title", photoTitles.get(1));
                if (!DataUtils.isListEmpty(secondImages))
                    twoImgIntent.putExtra("img_list", (Serializable) secondImages);
                twoImgIntent.putExtra("type", 1);
                twoImgIntent.putExtra("dialog_type", 1);
                startActivity(twoImgIntent);
                break;
            case R.id.tv_add_online_shop:
            case R.id.tv_online_shop:
                openOnlineShop();
                break;
            case R.id.tv_add_second_img:
            case R.id.tv_second_img:
                // Builds the same intent as the tv_two_img case: title index 1, secondImages, type
                // 1.
                Intent secondImgIntent = new Intent(this, AddPlantMachineryImgPage.class);
                if (!DataUtils.isListEmpty(photoTitles) && photoTitles.size() > 1)
                    secondImgIntent.putExtra("title", photoTitles.get(1));
                if (!DataUtils.isListEmpty(secondImages))
                    secondImgIntent.putExtra("img_list", (Serializable) secondImages);
                secondImgIntent.putExtra("type", 1);
                secondImgIntent.putExtra("dialog_type", 1);
                startActivity(secondImgIntent);
                break;
            case R.id.tv_add_brand_website:
            case R.id.tv_brand_website:
                // Reuses InputMainProductPage with type 200; the stored URL is passed only when
                // non-empty.
                Intent websiteIntent = new Intent(this, InputMainProductPage.class);
                if (purchaserInfo != null && !TextUtils.isEmpty(purchaserInfo.getWeb_factory_url
                        ())) {
                    websiteIntent.putExtra("website", purchaserInfo.getWeb_factory_url
                            ());
                }
                websiteIntent.putExtra("type", 200);
                startActivity(websiteIntent);
                break;
        }
    }

    /**
     * A type picker is shown when there is no shop, or when the first shop's url_type is 20, the
     * type resetBrandWebsite submits with an empty name and URL. Any other first entry opens
     * MyOnlineShop. purchaserInfo is dereferenced without a null check.
     */
    private void openOnlineShop() {
        if (DataUtils.isListEmpty(purchaserInfo.getWebsite_list())) {
            loadWebFactories();
        } else if (purchaserInfo.getWebsite_list().get(0).getUrl_type() == 20) {
            loadWebFactories();
        } else startActivity(new Intent(this, MyOnlineShop.class));
    }

    private void loadWebFactories() {
        // Posts an empty BaseRequest as JSON. On success the reply both fills websiteTypes and
        // opens the selector, so the types are fetched anew on every tap.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getWebFactory(new Gson().toJson(new
                BaseRequest())).enqueue(new Callback<WebFactoryResp>() {
            @Override
            public void onResponse(Call<WebFactoryResp> call, Response<WebFactoryResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string
                            .response_body_null);
                    return;
                }
                int status = response
                        .body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response
                            .body().getMsg());
                    if (status == AppConstants.STATUS_NEED_LOGIN) {
                        AppSession.logout2(EditBasicInformationPageNew.this);
                    }
                } else {
                    // Stored so the tab and item listeners in showWebsiteTypeDialog can index into
                    // it later.
                    websiteTypes = response.body().getResult();
                    showWebsiteTypeDialog(response.body().getResult());
                }
            }

            @Override
            public void onFailure(Call<WebFactoryResp> call, Throwable t) {
                new ErrorReporter(EditBasicInformationPageNew.this,
                        "PurchaserInfoService/get_purchaser_role_type", ThrowableUtil
                        .getErrorMessage(t));
                // A failure only reports the error and closes the spinner; no toast is shown here.
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void showWebsiteTypeDialog(List<SubWebsitePro> result) {
        // Reuses the identity-type layout, with tv_dismiss relabelled as the title. Tapping it
        // still closes the sheet.
        final BottomLayoutDialog bottomDialog = new BottomLayoutDialog(this, R.layout
                .dialog_identity_type);
        bottomDialog.show();
        View dialog_identity_type = bottomDialog.getContentView();
        AppCompatTextView dismiss = (AppCompatTextView) dialog_identity_type.findViewById(R.id
                .tv_dismiss);
        dismiss.setText("网店类型选择");
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null) bottomDialog.dismiss();
            }
        });
        final Selector selector = (Selector)
                dialog_identity_type.findViewById(R.id.selector_indentity_type);
        // The raw cast needs the reply list to be an ArrayList at runtime, which is what Gson
        // builds for a List field.
        selector.setItems((ArrayList) result);
        selector.setTabListener(new Selector.SelectorTabListener() {
            @Override
            public void onTabSelected(Selector source, Selector.Tab tab) {
                // Tapping a tab reloads that level's items. Tab 1 rebuilds from
                // websiteParentIndex, so it shows the last parent chosen, even from an earlier
                // dialog.
                switch (tab.getPosition()) {
                    case 0:
                        selector.setItems((ArrayList) websiteTypes);
                        break;
                    case 1:
                        selector.setItems((ArrayList) websiteTypes.get(websiteParentIndex).getSub_website());
                        break;
                }
            }

            @Override
            public void onTabUnselected(Selector source, Selector.Tab tab) {

            }
        });

        selector.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(Selector source, SelectorItem selectorItem, int level, int
                    position) {
                switch (level) {
                    case 0:
                        websiteParentIndex = position;
                        ArrayList<SubWebsite> subIdentityTypes = new ArrayList<SubWebsite>();
                        subIdentityTypes = (ArrayList) websiteTypes.get(websiteParentIndex)
                                .getSub_website();
                        // The selector moves on to the chosen type's sub_website entries as level
                        // 1.
                        selector.setItems(subIdentityTypes);
                        break;
                    case 1:
                        websiteChildIndex = position;
                        if (bottomDialog != null) bottomDialog.dismiss();
                        // A type with exactly one sub entry is saved at once as the empty type-20
                        // record, then the page reloads. With two or more, the picked SubWebsite
                        // goes to AddShopWebsitePage, which is started for a result under
                        // REQUEST_CODE.
                        if ((websiteTypes.get(websiteParentIndex).getSub_website().size()==1)) {
                            resetBrandWebsite();
                        } else {
                            Intent intent = new Intent(EditBasicInformationPageNew.this,
                                    AddShopWebsitePage.class);
                            intent.putExtra("website", (Serializable) (websiteTypes.get
                                    (websiteParentIndex).getSub_website().get(websiteChildIndex)));
                            intent.putExtra("type", 200);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 提交空的网店网址（类型 20）
     */
    private void resetBrandWebsite() {
        // Sends an empty shop record: blank name and URL, type 20, id 0. On success the server
        // message is toasted and loadPurchaserInfo redraws the shop area.
        UpdateWebsiteParams updateWebsiteParams = new UpdateWebsiteParams(this);
        updateWebsiteParams.website_url_name = "";
        updateWebsiteParams.website_url = "";
        updateWebsiteParams.website_url_type = 20;
        updateWebsiteParams.id = 0;
        App.apiService.updateWebsite(new Gson().toJson(updateWebsiteParams))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse>
                            response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string
                                    .response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_SUCCESS) {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_NEED_LOGIN) {
                                AppSession.logout2(EditBasicInformationPageNew.this);
                            }
                        } else {
                            showToast(response.body().getMsg());
                            loadPurchaserInfo();
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        new ErrorReporter(EditBasicInformationPageNew.this,
                                "PurchaserInfoService/get_website_url", ThrowableUtil
                                .getErrorMessage(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }


    /**
     * A three-level selector: parent identity, then sub-type, then optional background. identities
     * is filled by loadIdentities, which runs without a spinner, so it stays null until that call
     * succeeds. A tap before then shows a spinner and requests the identities again.
     */
    private void showIdentityDialog() {
        if (identities == null) {
            DialogUtil.showDialog(this, getResources().getString(R.string.loading));
            // The dialog is not reopened when the reply arrives, because loadIdentities only
            // stores the list and closes the spinner. The user has to tap again.
            loadIdentities();
            return;
        }
        // Level 0 shows the PurchaserIdenntity entries themselves, via the identityTypes alias.
        prepareIdentityTypes();
        final BottomLayoutDialog bottomDialog = new BottomLayoutDialog(this, R.layout
                .dialog_identity_type);
        bottomDialog.show();
        View dialog_identity_type = bottomDialog.getContentView();
        AppCompatTextView dismiss = (AppCompatTextView) dialog_identity_type.findViewById(R.id
                .tv_dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null) bottomDialog.dismiss();
            }
        });
        final Selector selector = (Selector)
                dialog_identity_type.findViewById(R.id.selector_indentity_type);
        selector.setItems(identityTypes);
        selector.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(Selector source, SelectorItem selectorItem, int level, int
                    position) {
                // Level 0 stores the parent and shows its sub list. Level 1 stores the sub type
                // and shows the parent's background list, submitting at once if that list is
                // empty. Level 2 stores the background and submits. For example, a parent with
                // backgrounds [A, B]: picking B at level 2 posts the role plus [B].
                switch (level) {
                    case 0:
                        identityParentIndex = position;
                        ArrayList<PurchaserIdenntityCell> subIdentityTypes = (ArrayList<PurchaserIdenntityCell>) identities.get
                                (identityParentIndex).getSubList();
                        selector.setItems(subIdentityTypes);
                        break;
                    case 1:
                        identityChildIndex = position;
                        ArrayList<PurchaserIdenntityCell> backgroundIdentityTypes = (ArrayList<PurchaserIdenntityCell>)
                                identities.get(identityParentIndex).getBackgroundList();
                        selector.setItems(backgroundIdentityTypes);
                        // 没有背景可选时直接提交
                        if (DataUtils.isListEmpty(backgroundIdentityTypes)) {
                            if (bottomDialog != null) bottomDialog.dismiss();
                            // Builds role as a one-element JSON array of RoleParams (sub id, sub
                            // name, parent id, parent name). role_background is Gson's "[]" for
                            // the empty list.
                            CompletionRoleTypeParams typeParams = new
                                    CompletionRoleTypeParams(EditBasicInformationPageNew.this);
                            List<RoleParams> roleTypeList = new ArrayList<>();
                            List<PurchaserIdenntityCell> background = new ArrayList<>();
                            PurchaserIdenntity purchaserIdenntity = identities.get
                                    (identityParentIndex);
                            RoleParams identityRole = new RoleParams(purchaserIdenntity
                                    .getSubList().get(identityChildIndex).getId(),
                                    purchaserIdenntity.getSubList()
                                            .get(identityChildIndex).getName(),
                                    purchaserIdenntity.getId(), purchaserIdenntity.getName());
                            // 只有当前一个身份类型
                            roleTypeList.add(identityRole);
                            typeParams.role = new Gson().toJson(roleTypeList);
                            typeParams.role_background = new Gson().toJson(background);
                            submitRoleType(typeParams);
                        }
                        break;
                    case 2:
                        backgroundIndex = position;
                        // Closes the sheet before the post. submitRoleType shows no spinner of its
                        // own, so only the later reload's spinner appears.
                        if (bottomDialog != null) bottomDialog.dismiss();
                        CompletionRoleTypeParams typeParams = new CompletionRoleTypeParams
                                (EditBasicInformationPageNew.this);
                        List<RoleParams> roleTypeList = new ArrayList<>();
                        // Exactly one background is sent, the one at backgroundIndex under the
                        // current parent.
                        PurchaserIdenntityCell backgroundCell = identities.get
                                (identityParentIndex).getBackgroundList()
                                .get(backgroundIndex);
                        List<PurchaserIdenntityCell> backgroundList = new ArrayList<>();
                        backgroundList.add(backgroundCell);
                        roleTypeList.add(new RoleParams(identities.get(identityParentIndex)
                                .getSubList().get(identityChildIndex).getId(),
                                identities.get(identityParentIndex).getSubList().get
                                        (identityChildIndex).getName(),
                                identities.get(identityParentIndex).getId(),
                                identities.get(identityParentIndex).getName()));
                        // 只有当前一个身份类型
                        typeParams.role = new Gson().toJson(roleTypeList);
                        typeParams.role_background = new Gson().toJson(backgroundList);
                        submitRoleType(typeParams);
                        break;
                    default:
                        break;
                }
            }
        });
        // Tabs refill their level from the stored indexes. Tab 2 changes the items only when the
        // parent's background list is non-null; otherwise the selector keeps what it showed.
        selector.setTabListener(new Selector.SelectorTabListener() {

            @Override
            public void onTabSelected(Selector source, Selector.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        selector.setItems(identityTypes);
                        break;
                    case 1:
                        selector.setItems((ArrayList<PurchaserIdenntityCell>) identities
                                .get(identityParentIndex).getSubList());
                        break;
                    case 2:
                        if (identities.get(identityParentIndex)
                                .getBackgroundList() != null)
                            selector.setItems((ArrayList<PurchaserIdenntityCell>)
                                    identities.get(identityParentIndex)
                                            .getBackgroundList());
                        break;
                }
            }

            @Override
            public void onTabUnselected(Selector source, Selector.Tab tab) {

            }
        });
    }

    /**
     * 提交采购角色类型
     */
    private void submitRoleType(CompletionRoleTypeParams typeParams) {
        // Posts the role JSON built in showIdentityDialog. On success it reloads, so
        // showPurchaserInfo redraws the role path and loadIndustryById fetches the industry tree
        // for the new role.
        App.apiService.completePurchaserRoleType(new Gson().toJson
                (typeParams)).enqueue(new Callback<CompletionRoleTypeResp>() {

            @Override
            public void onResponse(Call<CompletionRoleTypeResp> call, Response<CompletionRoleTypeResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string
                            .response_body_null);
                    return;
                }
                int status = response
                        .body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response
                            .body().getMsg());
                    if (status == AppConstants.STATUS_NEED_LOGIN) {
                        AppSession.logout2(EditBasicInformationPageNew.this);
                    }
                } else {
                    if (!DataUtils.isListEmpty(response.body().getResult().getMainIndustry())) {
                    }
                    loadPurchaserInfo();
                }
            }

            @Override
            public void onFailure(Call<CompletionRoleTypeResp> call, Throwable t) {
                new ErrorReporter(EditBasicInformationPageNew.this,
                        "PurchaserInfoService/get_purchaser_role_type", ThrowableUtil
                        .getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 准备身份类型
     */
    private void prepareIdentityTypes() {
        if (identities != null) {

        }
        // The raw cast keeps the same list object; no copy is made.
        identityTypes = (ArrayList) identities;

    }

    /**
     * 完整度帮助说明
     */
    public void showCompletionHelp() {
        // Shows a one-button dialog explaining what the completion rate means; "我知道了" closes it.
        final IosDialog iosDialog = new IosDialog(this, 1, "完整度说明",
                "信息填写越详细，完整度越高，与供应商匹配度就越精准，找到面料的几率就越高！");
        iosDialog.setRightButton("我知道了", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                // Passes both the dialog built above and the dialog handed to the callback, so
                // each gets a dismiss call.
                dismissBoth(iosDialog, dialog, view);
            }
        });
        iosDialog.show();
    }

    /**
     * 关闭两个对话框
     */
    static void dismissBoth(IosDialog now, IosDialog later, View v) {
        // The callback's dialog is dismissed before the one held by the caller.
        later.dismiss();
        now.dismiss();
    }

    /**
     * Unlike the other loaders, it shows no spinner of its own. It does close one, which covers
     * the spinner showIdentityDialog opens before calling it. Success only assigns identities.
     */
    private void loadIdentities() {
        App.apiService.getPurchaserRoleType(new Gson().toJson(new
                BaseRequest())).enqueue(new Callback<PurchaserIdenntityResp>() {
            @Override
            public void onResponse(Call<PurchaserIdenntityResp> call, Response<PurchaserIdenntityResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string
                            .response_body_null);
                    return;
                }
                int status = response
                        .body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response
                            .body().getMsg());
                    if (status == AppConstants.STATUS_NEED_LOGIN) {
                        AppSession.logout2(EditBasicInformationPageNew.this);
                    }
                } else {
                    identities = response.body().getResult();
                }
            }

            @Override
            public void onFailure(Call<PurchaserIdenntityResp> call, Throwable t) {
                new ErrorReporter(EditBasicInformationPageNew.this,
                        "PurchaserInfoService/get_purchaser_role_type", ThrowableUtil
                        .getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Fetches the current profile behind a spinner and renders it. It runs from onResume and after
     * each successful role, shop or industry write.
     */
    private void loadPurchaserInfo() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getPurchaserInfo(new Gson().toJson(new
                BaseRequest())).enqueue(new Callback<GetPurchaserInfoResp>() {
            @Override
            public void onResponse(Call<GetPurchaserInfoResp> call, Response<GetPurchaserInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string
                            .response_body_null);
                    return;
                }
                int status = response
                        .body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response
                            .body().getMsg());
                    if (status == AppConstants.STATUS_NEED_LOGIN) {
                        AppSession.logout2(EditBasicInformationPageNew.this);
                    }
                } else {
                    showPurchaserInfo(response.body().getResult());
                }
            }

            @Override
            public void onFailure(Call<GetPurchaserInfoResp> call, Throwable t) {
                new ErrorReporter(EditBasicInformationPageNew.this,
                        "PurchaserInfoService/get_purchaser_role_type", ThrowableUtil
                        .getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Redraws every section from result and rebinds the cached fields. backgroundName stays ""
     * unless the first role type has a background, because it is assigned only in that branch.
     */
    private void showPurchaserInfo(Result result) {
        purchaserInfo = result;
        firstImages = null;
        secondImages = null;
        backgroundName = "";
        photoTitles = null;
        //进度条
        scoreProgressbar.setProgress(Math.round(result.getCompletion_rate()));

        AppCompatTextView text_percent = (AppCompatTextView) findViewById(R.id.text_percent);
        text_percent.setText("完整度：" + Math.round(result.getCompletion_rate()) + "%");

        //身份类型
        if (DataUtils.isListEmpty(result.getPurchaser_role_type())) {
            findViewById(R.id.tv_role_type).setVisibility(View.GONE);
            findViewById(R.id.tv_change_identity_type).setVisibility(View.GONE);
            findViewById(R.id.tv_add_identity).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_role_type).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_add_identity).setVisibility(View.GONE);
            findViewById(R.id.tv_change_identity_type).setVisibility(View.VISIBLE);
            // Only the first role type and its first background are shown, for example "P > S" or
            // "P > S > B".
            String typeName = result.getPurchaser_role_type().get(0).getParent_name() + " > " +
                    result.getPurchaser_role_type().get(0).getName();
            if (!DataUtils.isListEmpty(result.getPurchaser_role_type().get(0).getBackground()))
                typeName = typeName + " > " + result.getPurchaser_role_type().get(0).getBackground()
                        .get(0).getName();
            tvRoleType.setText(typeName);
        }
        //身份
        findViewById(R.id.ll_main_info).setVisibility(DataUtils.isListEmpty(result
                .getPurchaser_role_type()) ? View.GONE : View.VISIBLE);

        //主营产品
        tvMainProduct.setText(!TextUtils.isEmpty(result.getMainProduct()) ? result.getMainProduct() : "点击填写，如主营连衣裙、套装、毛呢大衣棉服、T恤、衬衫、裤装等");
        // Shows the hint colour when there is no main product and the normal text colour once it
        // is filled.
        tvMainProduct.setTextColor(TextUtils.isEmpty(result.getMainProduct()) ? getResources().getColor
                (R.color.hit) : getResources().getColor(R.color.text_black));

        //身份判断
        List<PurchaserRoleType> data = result.getPurchaser_role_type();
        if (!DataUtils.isListEmpty(data) && !DataUtils.isListEmpty(data.get(0).getBackground())) {
            //身份背景
            backgroundName = data.get(0).getBackground().get(0).getName();
            // The brand-power block appears only when the first background's is_show_brand is 1;
            // otherwise it and the no-background case are hidden.
            findViewById(R.id.ll_brand_power).setVisibility(data.get(0).getBackground().get(0)
                    .getIs_show_brand() == 1 ? View.VISIBLE : View.GONE);
        } else {
            findViewById(R.id.ll_brand_power).setVisibility(View.GONE);
        }
        //整理拍照图片
        firstImages = result.getWork_img().getImg_first_list();
        secondImages = result.getWork_img().getImg_second_list();
        photoTitles = result.getPhoto_title_array();
        //背景同时包含档口和仓库时显示
        findViewById(R.id.ll_two_img).setVisibility(!backgroundName.contains("档口") || !backgroundName.contains("仓库") ? View.GONE : View.VISIBLE);
        // Both second-image labels show the count of secondImages, and tvFirstImg shows the count
        // of firstImages.
        showImageCount(secondImages, tvTwoImg);
        showImageCount(secondImages, tvSecondImg);
        showImageCount(firstImages, tvFirstImg);

        // The labels are overwritten only when titles exist. With a single title, the two
        // second-row labels keep their earlier text.
        if (!DataUtils.isListEmpty(photoTitles)) {
            ((AppCompatTextView) findViewById(R.id.tv_add_first_img)).setText(photoTitles.get(0));
            if (photoTitles.size() > 1) {
                ((AppCompatTextView) findViewById(R.id.tv_add_second_img)).setText(photoTitles.get(1));
                ((AppCompatTextView) findViewById(R.id.tv_add_two_img)).setText(photoTitles.get(1));
            }
        }

        //特权信息
        findViewById(R.id.ll_purchaser_power).setVisibility(result.getIs_show_purchaser_power
                () == 1 ? View.VISIBLE : View.GONE);
        //网店
        tvOnlineShop.setVisibility(DataUtils.isListEmpty(result.getWebsite_list()) ? View.VISIBLE : View.GONE);
        flowLayoutWebsite.setVisibility(DataUtils.isListEmpty(result.getWebsite_list()) ? View.GONE : View.VISIBLE);

        // Passing false makes fillTagLayout treat the items as WebsiteList.
        fillTagLayout(result.getWebsite_list(), flowLayoutWebsite, false);

        //品牌网址
        ((AppCompatTextView) findViewById(R.id.tv_brand_website)).setText(TextUtils.isEmpty(result.getWeb_factory_url()) ? "点击填写" : result.getWeb_factory_url());
        ((AppCompatTextView) findViewById(R.id.tv_brand_website)).setTextColor(TextUtils.isEmpty(result.getWeb_factory_url()) ? getResources().getColor
                (R.color.hit) : getResources().getColor(R.color.text_black));

        // Every render with a role fetches that role's industry tree, so each onResume sends this
        // second request behind its own spinner.
        if (!DataUtils.isListEmpty(result.getRole())) loadIndustryById(result.getRole().get(0).getId());
        // Tags are rebuilt only when there are industries. With none, the layout is hidden but its
        // old children are not removed.
        if (!DataUtils.isListEmpty(result.getMainIndustry()))
            fillTagLayout(result.getMainIndustry(), tagIndustryLayout, true);
        tagIndustryLayout.setVisibility(DataUtils.isListEmpty(result.getMainIndustry()) ? View.GONE :
                View.VISIBLE);
        findViewById(R.id.tv_add_industry).setVisibility(DataUtils.isListEmpty(result.getMainIndustry()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows "请添加图片" for an empty list, otherwise "共N张图片"; three images give "共3张图片".
     */
    private void showImageCount(List<String> secondImages, AppCompatTextView tvSecondImg) {
        tvSecondImg.setText(DataUtils.isListEmpty(secondImages) ? "请添加图片" : "共" + secondImages.size() + "张图片");
    }

    /**
     * The flag picks the cast for each item. true reads MainIndustry and builds "parentName/name";
     * false reads WebsiteList and uses url_type_name. A mismatched flag throws ClassCastException.
     * Existing tags are cleared before one item_role_tag_new view per title is added.
     */
    private void fillTagLayout(List result, FlowLayout tag_layout, boolean isMainIndustry) {
        List<String> titles = new ArrayList<>();
        if (isMainIndustry) {
            for (int i = 0; i < result.size(); i++) {
                titles.add(((MainIndustry) result.get(i)).getParentName() + "/" + ((MainIndustry)
                        result.get(i)).getName());
            }
        } else {
            for (int i = 0; i < result.size(); i++) {
                titles.add(((WebsiteList) result.get(i)).getUrl_type_name());
            }
        }
        tag_layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(pageContext);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This margin is in raw pixels, not dp, and the one params object is shared by every tag
        // added below.
        params.rightMargin = 10;
        for (int i = 0; i < titles.size(); i++) {
            AppCompatTextView brandView = (AppCompatTextView) inflater.inflate(R.layout
                    .item_role_tag_new, tag_layout, false);
            brandView.setText(titles.get(i));
            tag_layout.addView(brandView, params);
        }
    }


    /**
     * Shows a spinner and posts the whole updateParams as JSON. Success reloads the profile; a
     * failure toasts onFailure_hint and reports the error.
     */
    private void submitPurchaseUpdate(UpdatePurchaseParams updateParams) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.updatePurchaserBaseInfo(new Gson().toJson(
                updateParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse>
                    response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string
                            .response_body_null);
                    return;
                }
                int status = response
                        .body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response
                            .body().getMsg());
                    if (status == AppConstants.STATUS_NEED_LOGIN) {
                        AppSession.logout2(EditBasicInformationPageNew.this);
                    }
                } else {

                    loadPurchaserInfo();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(EditBasicInformationPageNew.this,
                        "User/update_purchaser_base_info", ThrowableUtil
                        .getErrorMessage(t));
                DialogUtil.dismissDialogSafely();

            }
        });
    }

    /**
     * Fetches the industry tree for one role id and replaces industries with it, so select flags
     * from an earlier markSelectedIndustries do not carry over.
     */
    private void loadIndustryById(int id) {
        GetPurchaseIndustryByIdParams params = new GetPurchaseIndustryByIdParams(this);
        params.id = id;
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getPurchaserServiceIndustry(new Gson().toJson(
                params)).enqueue(new Callback<GetPurchaserIndustryResp>() {
            @Override
            public void onResponse(Call<GetPurchaserIndustryResp> call, Response<GetPurchaserIndustryResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string
                            .response_body_null);
                    return;
                }
                int status = response
                        .body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response
                            .body().getMsg());
                    if (status == AppConstants.STATUS_NEED_LOGIN) {
                        AppSession.logout2(EditBasicInformationPageNew.this);
                    }
                } else {
                    industries = response.body().getResult();
                    // The arrow is hidden only when there are more than six industries. Seven
                    // gives GONE; an empty list or six or fewer give VISIBLE, matching the click
                    // guard in onClick.
                    findViewById(R.id.iv_industry_into).setVisibility(!DataUtils.isListEmpty
                            (industries) && industries.size() > 6 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetPurchaserIndustryResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(EditBasicInformationPageNew.this,
                        "User/update_purchaser_base_info", ThrowableUtil
                        .getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 标记已选择的行业
     */
    private void markSelectedIndustries() {
        // Compares by name, not id, so a sub-industry with the same name under any parent is
        // ticked too. It only sets flags to true and never clears one.
        if (purchaserInfo == null || DataUtils.isListEmpty(purchaserInfo.getMainIndustry())) return;
        if (DataUtils.isListEmpty(industries)) return;
        for (int i = 0; i < purchaserInfo.getMainIndustry().size(); i++) {
            for (int j = 0; j < industries.size(); j++) {
                for (int k = 0; k < industries.get(j).getSubList().size(); k++) {
                    if (industries.get(j).getSubList().get(k).getName().equals(purchaserInfo
                            .getMainIndustry().get(i).getName())) {
                        industries.get(j).getSubList().get(k).setSelect(true);
                    }
                }
            }
        }
    }

    /**
     * Flattens every selected sub-industry into one entry. A ticked sub with id 31 and name X
     * under parent 3 becomes one item with id 31, name X and parent_id 3; no selection gives "[]".
     */
    private String buildIndustryJson(List<com.hx.sobu.data.response.getpurchaseroleresp.Result> result) {
        List<PurchaseJsonParams> params = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i).getSubList().size(); j++) {
                if (result.get(i).getSubList().get(j).isSelect()) {
                    PurchaseJsonParams selectedIndustry = new PurchaseJsonParams();
                    selectedIndustry.id = result.get(i).getSubList().get(j).getId();
                    selectedIndustry.name = result.get(i).getSubList().get(j).getName();
                    selectedIndustry.parent_id = result.get(i).getId();
                    params.add(selectedIndustry);
                }
            }
        }
        return new Gson().toJson(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled chooser changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    List<com.hx.sobu.data.response.getpurchaseroleresp.Result> result =
                            (List<com.hx.sobu.data.response.getpurchaseroleresp.Result>) data.getSerializableExtra("list");
                    updateParams.main_industry = buildIndustryJson(result);
                    submitPurchaseUpdate(updateParams);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start right after onCreate.
        // The server reply therefore replaces the intent-supplied data, and pages started without
        // a result are reflected here.
        loadPurchaserInfo();
    }
}
