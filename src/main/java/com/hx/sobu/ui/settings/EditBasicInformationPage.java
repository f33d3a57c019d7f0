/*
 * Edits a purchaser's basic profile: role, main industry, styles, purchase frequency and main
 * product. The page reads the existing purchaser record from the intent extra "data" and fires
 * three API requests, each with its own loading dialog. The requests fetch the role, industry and
 * style option lists, and entries whose names match the record are marked selected. Roles and
 * industries are picked on ChoosePurchaseRolePage through startActivityForResult. Styles and
 * frequency are toggled in place as checkbox tags, and custom values are added through
 * AddTagDialog. The save button turns the select flags, selectedStyleCount-guarded style choices
 * and the frequency string into UpdatePurchaseParams JSON and posts it.
 */
package com.hx.sobu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.PurchaseJsonParams;
import com.hx.sobu.data.params.PurchaseStyleJsonParams;
import com.hx.sobu.data.params.UpdatePurchaseParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getpurchaseroleresp.GetPurchaserIndustryResp;
import com.hx.sobu.data.response.getpurchaseroleresp.Result;
import com.hx.sobu.newlogin.view.AddTagDialog;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarActionDelegate;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Selection state lives in the Result objects' select flags and in the fields below. The listeners
 * and Retrofit callbacks read and change that state, so a tag's checked look and its Result flag
 * have to be kept in step by hand.
 */
public class EditBasicInformationPage extends Page {

    @BindView(R.id.text_role)
    TextView textRole;
    @BindView(R.id.tag_layout)
    FlowLayout tagLayout;

    /**
     * Two levels: each group Result holds a subList, and only sub entries carry the select flag
     * read by toRoleJson and showSelectedTags. The list is replaced wholesale by the server
     * response and by the list the chooser returns.
     */
    private List<Result> roleList = new ArrayList<>();
    /**
     * Same group-plus-subList shape as roleList, with flags on the sub entries.
     */
    private List<Result> industryList = new ArrayList<>();
    /**
     * Flat list whose top-level entries carry the select flag. Entries with id 0 are custom styles
     * made on this device or restored from the record, and only those get a delete button.
     */
    private List<Result> styleList = new ArrayList<>();
    /**
     * Labels filled from styleList in fillStyleTags, followed by the custom-entry label. Delete
     * handlers look a label up here by the index captured when the tag was built.
     */
    private List<String> styleTagNames = new ArrayList<>();
    @BindView(R.id.tag_industry_layout)
    FlowLayout tagIndustryLayout;
    @BindView(R.id.tag_style_layout)
    FlowLayout tagStyleLayout;
    @BindView(R.id.edit_product)
    EditText editProduct;

    /**
     * Request codes that tell apart the two chooser results in onActivityResult.
     */
    private static final int REQUEST_ROLE = 3;
    private static final int REQUEST_INDUSTRY = 4;
    /**
     * Rebuilt from scratch on every save click, so nothing from an earlier failed save carries
     * over.
     */
    private UpdatePurchaseParams updateParams;
    /**
     * Existing record passed in by the caller. It may be null, in which case nothing is
     * preselected and the frequency row is not built.
     */
    private com.hx.sobu.data.response.getpurchaserinforesp.Result purchaserInfo;
    @BindView(R.id.tag_frequency_layout)
    FlowLayout tagFrequencyLayout;
    /**
     * Labels for the frequency row in display order; the last one is always the custom-entry
     * trigger.
     */
    private List<String> frequencyTags = new ArrayList<>();
    /**
     * Checked style tags, custom ones included. It is raised for preselected styles while tags are
     * built and by click handlers, which refuse a new check once it reaches 6.
     */
    private int selectedStyleCount = 0;
    /**
     * Chosen frequency label, sent as-is on save; empty means none chosen, and while it is
     * non-empty the custom trigger refuses to open.
     */
    private String frequency = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_basic_information_pg);
        // Views must be bound before onLoadState, which writes editProduct and fills the tag
        // layouts.
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setTitle("填写基础信息");
        // Unchecked cast of the serializable extra; a missing extra leaves purchaserInfo null and
        // the null checks below skip preselection.
        purchaserInfo = (com.hx.sobu.data.response.getpurchaserinforesp.Result) getIntent().getSerializableExtra("data");
        if (purchaserInfo != null && !TextUtils.isEmpty(purchaserInfo.getMainProduct())) {
            editProduct.setText(purchaserInfo.getMainProduct());
        }
        // The three loads are enqueued back to back without waiting on each other, so their
        // responses may arrive in any order; each renders only its own row.
        loadRoles();
        loadIndustries();
        loadStyles();
        // Built synchronously from purchaserInfo alone, with no network call, so it is ready
        // before any load returns.
        fillFrequencyTags(tagFrequencyLayout);
    }

    @Override
    protected TitleBarActionDelegate createThemeDelegate() {
        // Save action: reads the current selection state at click time, so choices made after the
        // loads finish are what gets sent.
        return new TextButtonAction("保存", new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateParams = new UpdatePurchaseParams();
                // Roles and industries share the two-level encoder; styles use the flat one.
                updateParams.role =  toRoleJson(roleList);
                updateParams.main_industry = toRoleJson(industryList);
                updateParams.style = toStyleJson(styleList);
                updateParams.frequency = frequency;
                // Sent as typed, so an empty field sends an empty main_product.
                updateParams.main_product = editProduct.getText().toString();
                submitBasicInfo(updateParams);
            }
        });
    }

    /**
     * Walks every group and its subList and emits one PurchaseJsonParams per selected sub entry,
     * tagged with the group's id as parent_id. Example: group id 2 with sub entries 5 (selected)
     * and 6 (not) yields one object, id 5 with parent_id 2. No selection yields an empty JSON
     * array.
     */
    private String toRoleJson(List<Result> list) {
        List<PurchaseJsonParams> results = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getSubList().size(); j++) {
                if (list.get(i).getSubList().get(j).isSelect()) {
                    PurchaseJsonParams params = new PurchaseJsonParams();
                    params.id = list.get(i).getSubList().get(j).getId();
                    params.name = list.get(i).getSubList().get(j).getName();
                    params.parent_id = list.get(i).getId();
                    results.add(params);
                }
            }
        }
        Gson gson = new Gson();
        return gson.toJson(results);
    }

    /**
     * Emits id and name for each selected top-level entry; custom styles go out with id 0 and
     * their typed name.
     */
    private String toStyleJson(List<Result> list) {
        List<PurchaseStyleJsonParams> styles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                PurchaseStyleJsonParams styleParams = new PurchaseStyleJsonParams();
                styleParams.id = list.get(i).getId();
                styleParams.name = list.get(i).getName();
                styles.add(styleParams);
            }
        }
        Gson gson = new Gson();
        return gson.toJson(styles);
    }

    /**
     * Both tags open the same chooser and hand over the current list as a Serializable extra; the
     * industry case adds "is_industry" so the chooser can tell the two apart. The cast depends on
     * the list object being Serializable at runtime.
     */
    @OnClick({R.id.text_role, R.id.text_industry})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_role:
                Intent intent = new Intent(EditBasicInformationPage.this, ChoosePurchaseRolePage.class);
                intent.putExtra("list", (Serializable) roleList);
                startActivityForResult(intent, REQUEST_ROLE);
                break;
            case R.id.text_industry:
                intent = new Intent(EditBasicInformationPage.this, ChoosePurchaseRolePage.class);
                intent.putExtra("list", (Serializable) industryList);
                intent.putExtra("is_industry", true);
                startActivityForResult(intent, REQUEST_INDUSTRY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of the chooser keeps the previous lists and
        // tags.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ROLE:
                    // The returned list replaces the field outright, so the chooser's flags become
                    // the source for the next save.
                    roleList = (List<Result>) data.getSerializableExtra("list");
                    showSelectedTags(roleList, tagLayout, false);
                    break;
                case REQUEST_INDUSTRY:
                    industryList = (List<Result>) data.getSerializableExtra("list");
                    showSelectedTags(industryList, tagIndustryLayout, true);
                    break;
            }
        }
    }

    /**
     * Builds display labels from selected sub entries and redraws the given layout. Industry
     * labels join group and sub name: group "A" with "x" and "y" selected gives "A/x" and "A/y".
     * Role labels take only the sub name.
     */
    private void showSelectedTags(List<Result> list, FlowLayout layout, boolean isIndustry) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getSubList().size(); j++) {
                if (list.get(i).getSubList().get(j).isSelect()) {
                    String result;
                    if (isIndustry) {
                        result = list.get(i).getName() + "/" + list.get(i).getSubList().get(j).getName();
                        strings.add(result);
                    } else {
                        // Roles show at most one selected entry per group
                        result = list.get(i).getSubList().get(j).getName();
                        strings.add(result);
                        break;
                    }
                }
            }
        }
        // Clearing first makes each call replace the row instead of appending duplicates after a
        // second chooser round.
        layout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(pageContext);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // MarginLayoutParams margins are in pixels, so this spacing does not scale with screen
        // density.
        params.rightMargin = 10;
        for (int i = 0; i < strings.size(); i++) {
            final RelativeLayout tagView = (RelativeLayout) mInflater.inflate(R.layout.role_tag_item,
                    layout,
                    false);
            CheckBox checkBox = (CheckBox) tagView.findViewById(R.id.check);
            checkBox.setText(strings.get(i));
            // Display-only tags; changes go through the chooser, not by tapping here.
            checkBox.setEnabled(false);
            layout.addView(tagView, params);
        }
    }

    /**
     * Fetches role options and, on success, replaces roleList and marks sub entries whose names
     * equal one of the record's roles. A null body, a non-success status and a transport failure
     * each end in a toast, and login expiry also logs out.
     */
    private void loadRoles() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getPurchaserRole(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<GetPurchaserIndustryResp>() {
            @Override
            public void onResponse(Call<GetPurchaserIndustryResp> call, Response<GetPurchaserIndustryResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    EditBasicInformationPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        roleList = response.body().getResult();
                        // Preselection and tag drawing run only when the record has roles;
                        // otherwise the list is stored and the row stays as it was.
                        if (purchaserInfo != null && purchaserInfo.getRole() != null && purchaserInfo.getRole().size() > 0) {
                            for (int i = 0; i < purchaserInfo.getRole().size(); i++) {
                                for (int j = 0; j < roleList.size(); j++) {
                                    for (int k = 0; k < roleList.get(j).getSubList().size(); k++) {
                                        if (roleList.get(j).getSubList().get(k).getName().equals(purchaserInfo.getRole().get(i).getName())) {
                                            roleList.get(j).getSubList().get(k).setSelect(true);
                                            // The break leaves only the current group's subList,
                                            // so later groups are still scanned and a name found
                                            // in two groups is selected in both.
                                            break;
                                        }
                                    }
                                }
                            }
                            showSelectedTags(roleList, tagLayout, false);
                        }
                    } else {
                        // The server's own message is shown; only the login-expired status also
                        // ends the session.
                        EditBasicInformationPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(EditBasicInformationPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPurchaserIndustryResp> call, Throwable t) {
                // Shows a generic toast, sends the endpoint path and the throwable's text to
                // ErrorReporter, then dismisses the dialog.
                EditBasicInformationPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(EditBasicInformationPage.this, "User/get_purchaser_role", ThrowableUtil.toText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Same flow as loadRoles against the industry endpoint.
     */
    private void loadIndustries() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getPurchaserIndustry(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<GetPurchaserIndustryResp>() {
            @Override
            public void onResponse(Call<GetPurchaserIndustryResp> call, Response<GetPurchaserIndustryResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    EditBasicInformationPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        industryList = response.body().getResult();
                        if (purchaserInfo != null && purchaserInfo.getMainIndustry() != null && purchaserInfo.getMainIndustry().size() > 0) {
                            for (int i = 0; i < purchaserInfo.getMainIndustry().size(); i++) {
                                for (int j = 0; j < industryList.size(); j++) {
                                    for (int k = 0; k < industryList.get(j).getSubList().size(); k++) {
                                        // With no break here, every sub entry with a matching name
                                        // in a group is selected, not just the first.
                                        if (industryList.get(j).getSubList().get(k).getName().equals(purchaserInfo.getMainIndustry().get(i).getName())) {
                                            industryList.get(j).getSubList().get(k).setSelect(true);
                                        }
                                    }
                                }
                            }
                            showSelectedTags(industryList, tagIndustryLayout, true);
                        }
                    } else {
                        EditBasicInformationPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(EditBasicInformationPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPurchaserIndustryResp> call, Throwable t) {
                EditBasicInformationPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(EditBasicInformationPage.this, "User/get_purchaser_industry", ThrowableUtil.toText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Same request flow for styles, but the list is flat and fillStyleTags runs on every success,
     * with or without a record.
     */
    private void loadStyles() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getPurchaserStyle(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<GetPurchaserIndustryResp>() {
            @Override
            public void onResponse(Call<GetPurchaserIndustryResp> call, Response<GetPurchaserIndustryResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    EditBasicInformationPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        styleList = response.body().getResult();
                        if (purchaserInfo != null && purchaserInfo.getStyle() != null && purchaserInfo.getStyle().size() > 0) {
                            for (int i = 0; i < purchaserInfo.getStyle().size(); i++) {
                                for (int j = 0; j < styleList.size(); j++) {
                                    // A name match selects the server entry. Otherwise, a record
                                    // style with id 0 is appended once as a selected entry and the
                                    // scan for that record style stops. The break matters because
                                    // the appended entry lengthens styleList while it is being
                                    // walked.
                                    if (styleList.get(j).getName().equals(purchaserInfo.getStyle().get(i).getName())) {
                                        styleList.get(j).setSelect(true);
                                    } else if (purchaserInfo.getStyle().get(i).getId() == 0) {
                                        // Custom styles (id 0) are not in the server list, so add them
                                        Result result = new Result();
                                        result.setId(purchaserInfo.getStyle().get(i).getId());
                                        result.setSelect(true);
                                        result.setName(purchaserInfo.getStyle().get(i).getName());
                                        styleList.add(result);
                                        break;
                                    }
                                }
                            }
                        }
                        // Drawing happens after preselection, so the preselected count in
                        // selectedStyleCount starts from the merged list.
                        fillStyleTags(tagStyleLayout);
                    } else {
                        EditBasicInformationPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(EditBasicInformationPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPurchaserIndustryResp> call, Throwable t) {
                EditBasicInformationPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(EditBasicInformationPage.this, "User/get_purchaser_style", ThrowableUtil.toText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Serializes the params object with Gson and posts it. Only a success status closes the page;
     * any other outcome leaves it open with the user's choices intact so saving can be retried.
     */
    private void submitBasicInfo(UpdatePurchaseParams paramsJson) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.updatePurchaserBaseInfo(new Gson().toJson(paramsJson)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    EditBasicInformationPage.this.showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(EditBasicInformationPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                EditBasicInformationPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(EditBasicInformationPage.this, "User/update_purchaser_base_info", ThrowableUtil.toText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Draws one checkbox tag per styleList entry plus a trailing custom-entry tag. For every tag
     * but the last, index i in styleTagNames matches index i in styleList, and the click and
     * delete handlers depend on that through the indexes they capture.
     */
    private void fillStyleTags(FlowLayout layout) {
        for (int i = 0; i < styleList.size(); i++) {
            styleTagNames.add(styleList.get(i).getName());
        }
        // Appended last so the check on the final index picks out the custom trigger.
        styleTagNames.add("自定义");
        layout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(pageContext);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.rightMargin = 10;
        for (int i = 0; i < styleTagNames.size(); i++) {
            final RelativeLayout tagView = (RelativeLayout) mInflater.inflate(R.layout.style_tag_item,
                    layout,
                    false);
            final CheckBox checkBox = (CheckBox) tagView.findViewById(R.id.check);
            final View delImage = tagView.findViewById(R.id.del);
            checkBox.setText(styleTagNames.get(i));
            // CompoundButton toggles its checked state before calling the OnClickListener, so
            // isChecked inside a listener already shows the new state. Re-checking at once makes
            // the trigger look permanently checked.
            if (i == styleTagNames.size() - 1) {
                // The trailing tag opens a dialog for adding a custom style
                checkBox.setChecked(true);
                checkBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBox.setChecked(true);
                        // The cap counts every checked style, so with 6 already checked no custom
                        // tag can be added until one is unchecked or deleted.
                        if (selectedStyleCount == 6) {
                            showToast("最多选择6个");
                        } else {
                            selectedStyleCount++;
                            AddTagDialog dialog = new AddTagDialog(EditBasicInformationPage.this, true);
                            dialog.setOnTagConfirmListener(new AddTagDialog.OnTagConfirmListener() {
                                @Override
                                public void onTagConfirmed(final String tag) {
                                    // The trigger is removed and re-added after the new tag so it
                                    // stays last in the row.
                                    layout.removeView(tagView);
                                    final RelativeLayout tagView2 = (RelativeLayout) mInflater.inflate(R.layout.style_tag_item,
                                            layout,
                                            false);
                                    final CheckBox checkBox = (CheckBox) tagView2.findViewById(R.id.check);
                                    View del = tagView2.findViewById(R.id.del);
                                    checkBox.setText(tag);
                                    checkBox.setChecked(true);
                                    checkBox.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A custom tag is matched back to its Result by name
                                            // and id 0, so two custom tags with the same text flip
                                            // together.
                                            if (checkBox.isChecked()) {
                                                if (selectedStyleCount == 6) {
                                                    checkBox.setChecked(false);
                                                    showToast("最多选择6个");
                                                } else {
                                                    for (int j = 0; j < styleList.size(); j++) {
                                                        if (styleList.get(j).getName().equals(tag) && styleList.get(j).getId() == 0) {
                                                            styleList.get(j).setSelect(true);
                                                        }
                                                    }
                                                    selectedStyleCount++;
                                                }
                                            } else {
                                                for (int j = 0; j < styleList.size(); j++) {
                                                    if (styleList.get(j).getName().equals(tag) && styleList.get(j).getId() == 0) {
                                                        styleList.get(j).setSelect(false);
                                                    }
                                                }
                                                selectedStyleCount--;
                                            }
                                        }
                                    });
                                    // The new entry starts selected to match its checked tag. The
                                    // captured object is what the delete handler later passes to
                                    // remove.
                                    final Result result = new Result();
                                    result.setSelect(true);
                                    result.setName(tag);
                                    result.setId(0);
                                    styleList.add(result);
                                    del.setVisibility(View.VISIBLE);
                                    del.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Deleting a checked tag frees one slot under the cap;
                                            // an unchecked one leaves the count unchanged.
                                            if (checkBox.isChecked()) {
                                                selectedStyleCount--;
                                            }
                                            layout.removeView(tagView2);
                                            styleList.remove(result);
                                        }
                                    });
                                    layout.addView(tagView2, params);
                                    layout.addView(tagView, params);
                                }
                            });
                            dialog.show();
                        }

                    }
                });
            } else {
                // Preselected styles count toward the cap as they are drawn.
                if (styleList.get(i).isSelect()) {
                    checkBox.setChecked(true);
                    selectedStyleCount++;
                } else {
                    checkBox.setChecked(false);
                }
                final int styleIndex = i;
                // Example of the cap: with 6 checked, a seventh click toggles the box on, the
                // handler sees 6, unchecks it again and shows the toast, and the count stays 6.
                checkBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBox.isChecked()) {
                            if (selectedStyleCount == 6) {
                                checkBox.setChecked(false);
                                showToast("最多选择6个");
                            } else {
                                selectedStyleCount++;
                                // Writes through the captured index, so the entry updated is
                                // whatever sits at that position in styleList when the click
                                // happens.
                                styleList.get(styleIndex).setSelect(true);
                            }
                        } else {
                            selectedStyleCount--;
                            styleList.get(styleIndex).setSelect(false);
                        }
                    }
                });
                // Only id 0 entries (custom ones merged from the record) get a delete button here;
                // server styles have it hidden.
                if (styleList.get(i).getId() == 0) {
                    delImage.setVisibility(View.VISIBLE);
                    final int tagIndex = i;
                    delImage.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkBox.isChecked()) {
                                selectedStyleCount--;
                            }
                            layout.removeView(tagView);
                            for (int j = 0; j < styleList.size(); j++) {
                                // Finds the first id 0 entry whose name equals this tag's label,
                                // taken from styleTagNames at the captured index, and removes it.
                                if (styleList.get(j).getId() == 0 && styleList.get(j).getName().equals(styleTagNames.get(tagIndex))) {
                                    styleList.remove(styleList.get(j));
                                    break;
                                }
                            }
                        }
                    });
                } else {
                    delImage.setVisibility(View.GONE);
                }
            }
            layout.addView(tagView, params);
        }
    }

    /**
     * Builds the single-choice frequency row from the record. An empty value or one of the three
     * presets gives the presets plus the custom trigger; any other value is inserted as its own
     * tag before the trigger. Either way frequency starts as the record's value. A null record
     * gets a toast and an empty row.
     */
    private void fillFrequencyTags(FlowLayout frequencyLayout) {
        if (purchaserInfo == null) {
            showToast("获取信息失败");
        } else {
            if (TextUtils.isEmpty(purchaserInfo.getFrequency()) || purchaserInfo.getFrequency().equals("7天一次") || purchaserInfo.getFrequency().equals("15天一次") || purchaserInfo.getFrequency().equals("30天一次")) {
                frequencyTags.add("7天一次");
                frequencyTags.add("15天一次");
                frequencyTags.add("30天一次");
                frequencyTags.add("自定义");
                frequency = purchaserInfo.getFrequency();
            } else {
                frequencyTags.add("7天一次");
                frequencyTags.add("15天一次");
                frequencyTags.add("30天一次");
                // Example: a record value "X" outside the presets gives the three presets, "X",
                // then the trigger, and "X" starts checked through the label comparison below.
                frequencyTags.add(purchaserInfo.getFrequency());
                frequencyTags.add("自定义");
                frequency = purchaserInfo.getFrequency();
            }
            frequencyLayout.removeAllViews();
            LayoutInflater mInflater = LayoutInflater.from(pageContext);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.rightMargin = 10;
            for (int i = 0; i < frequencyTags.size(); i++) {
                final RelativeLayout tagView = (RelativeLayout) mInflater.inflate(R.layout.style_tag_item,
                        frequencyLayout,
                        false);
                final CheckBox checkBox = (CheckBox) tagView.findViewById(R.id.check);
                checkBox.setText(frequencyTags.get(i));
                // Same always-checked trigger as the style row.
                if (i == frequencyTags.size() - 1) {
                    // The trailing tag opens a dialog for entering a custom frequency
                    checkBox.setChecked(true);
                    checkBox.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkBox.setChecked(true);
                            // Only one frequency is allowed, so a custom one can be added only
                            // after the current choice is unchecked and frequency is empty.
                            if (!TextUtils.isEmpty(frequency)) {
                                showToast("最多选择1个");
                            } else {
                                AddTagDialog dialog = new AddTagDialog(EditBasicInformationPage.this, true);
                                dialog.setOnTagConfirmListener(new AddTagDialog.OnTagConfirmListener() {
                                    @Override
                                    public void onTagConfirmed(final String tag) {
                                        // The trigger is moved after the new tag so the last child
                                        // stays the trigger, which the uncheck loops rely on.
                                        frequencyLayout.removeView(tagView);
                                        final RelativeLayout tagView2 = (RelativeLayout) mInflater.inflate(R.layout.style_tag_item,
                                                frequencyLayout,
                                                false);
                                        final CheckBox checkBox = (CheckBox) tagView2.findViewById(R.id.check);
                                        View del = tagView2.findViewById(R.id.del);
                                        checkBox.setText(tag);
                                        // Confirming a custom value selects it at once, matching
                                        // its checked box.
                                        frequency = tag;
                                        checkBox.setChecked(true);
                                        checkBox.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (checkBox.isChecked()) {
                                                    // Uncheck every tag except the trailing custom one
                                                    for (int i = 0; i < frequencyLayout.getChildCount() - 1; i++) {
                                                        CheckBox checkBox = (CheckBox) frequencyLayout.getChildAt(i).findViewById(R.id.check);
                                                        checkBox.setChecked(false);
                                                    }
                                                    // The loop above also unchecked this box, so it is
                                                    // checked again and made the current frequency.
                                                    checkBox.setChecked(true);
                                                    frequency = tag;
                                                } else {
                                                    // Unchecking the chosen tag leaves no frequency
                                                    // selected.
                                                    frequency = "";
                                                }
                                            }
                                        });
                                        del.setVisibility(View.VISIBLE);
                                        del.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Clears frequency only when the deleted tag was the
                                                // chosen one.
                                                if (checkBox.isChecked()) {
                                                    frequency = "";
                                                }
                                                frequencyLayout.removeView(tagView2);
                                            }
                                        });
                                        frequencyLayout.addView(tagView2, params);
                                        frequencyLayout.addView(tagView, params);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                } else {
                    // A tag starts checked only when its label equals the current frequency, so at
                    // most one preset or record tag is checked.
                    if (TextUtils.isEmpty(frequency) || !frequency.equals(checkBox.getText().toString())) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                    checkBox.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkBox.isChecked()) {
                                // Acts like a radio group: every tag but the last is unchecked,
                                // then this one is checked and its label becomes the frequency.
                                for (int i = 0; i < frequencyLayout.getChildCount() - 1; i++) {
                                    CheckBox checkBox = (CheckBox) frequencyLayout.getChildAt(i).findViewById(R.id.check);
                                    checkBox.setChecked(false);
                                }
                                checkBox.setChecked(true);
                                frequency = checkBox.getText().toString();
                            } else {
                                frequency = "";
                            }

                        }
                    });
                }
                frequencyLayout.addView(tagView, params);
            }
        }
    }
}
