/*
 * Screen for choosing sub-tags under one parent tag. It loads the parent's child tags from the
 * server, shows them in a list and tracks each tag's isSubscribe flag, the number selected, and a
 * select-all toggle. In subscribe mode, commit sends the comma-joined ids to the server, then
 * updates the user's main products and returns the result. Otherwise it returns the parent id and
 * the chosen ids to the caller. selectedCount and allSelected must match the flags in tags, so
 * each method that changes flags also updates both.
 */
package com.hx.sobu.maintag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetTagsParams;
import com.hx.sobu.data.params.TagIdsParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.maintagsresp.Datum;
import com.hx.sobu.data.response.maintagsresp.MainTagsResp;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.newlogin.api.NbMainProductResp;
import com.hx.sobu.newlogin.callback.MainProduct;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.ui.adapter.MainTagsLevelThreeAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainTagLevelThreePage extends Page {

    @BindView(R.id.tv_parent_tags)
    TextView tvParentTags;
    @BindView(R.id.iv_all_selected)
    ImageView ivAllSelected;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Set from the "isSubscribe" extra. It decides whether commit calls the server or just returns
     * ids to the caller.
     */
    private boolean subscribeMode;
    /**
     * Only read when subscribeMode is false, and null if the caller passed no "tags" extra.
     */
    private ArrayList<Integer> preselectedTagIds;
    /**
     * This is the same list instance the adapter receives, so tags appended later and flag changes
     * act on the adapter's data.
     */
    private List<Datum> tags;
    private MainTagsLevelThreeAdapter adapter;
    private boolean allSelected = false;
    private int parentId;
    /**
     * The number of tags whose isSubscribe is 1. updateSelectAllState compares it with
     * tags.size().
     */
    private int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tag_levle_three_page);
        // Called after setContentView because ButterKnife.bind inside needs the layout's views to
        // exist.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstances) {
        super.onLoadState(savedInstances);
        setPageTitle("订阅采购");
        // Binding must come before tvParentTags and rvTags are used below.
        ButterKnife.bind(this);
        parentId = getIntent().getIntExtra("id", 0);
        String parent_tags = getIntent().getStringExtra("tag_name");
        subscribeMode = getIntent().getBooleanExtra("isSubscribe", false);
        if (!subscribeMode)
            preselectedTagIds = getIntent().getIntegerArrayListExtra("tags");
        tvParentTags.setText(parent_tags);
        tags = new ArrayList<>();
        adapter = new MainTagsLevelThreeAdapter(this, tags);
        rvTags.setLayoutManager(new LinearLayoutManager(this));
        rvTags.setAdapter(adapter);
        // The list starts empty. Rows and the selection count appear only when the request in
        // loadTags answers.
        loadTags();
    }

    @OnClick({R.id.tv_commit, R.id.iv_all_selected})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                if (subscribeMode)
                    subscribeTags(getSelectedTagIds());
                else {
                    // This collects the flags directly instead of calling getSelectedTagIds,
                    // because the caller expects a list of Integer rather than a comma-joined
                    // string.
                    ArrayList<Integer> tagIds = new ArrayList<>();
                    for (int i = 0; i < tags.size(); i++) {
                        if (tags.get(i).getIsSubscribe() == 1) {
                            tagIds.add(tags.get(i).getTagId());
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("parent_id", parentId);
                    intent.putIntegerArrayListExtra("tags", tagIds);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_all_selected:
                // The toggle acts on the current state: from all selected it clears every tag,
                // otherwise it selects every tag.
                if (allSelected) clearAll();
                else selectAll();
                break;
        }
    }

    /**
     * Flips one tag and keeps the count in step. For example, with 3 tags of which 2 are selected,
     * turning on the third makes the count 3, and the select-all icon becomes checked.
     */
    public void toggleTag(int position) {
        if (tags.get(position).getIsSubscribe() == 1) {
            tags.get(position).setIsSubscribe(0);
            selectedCount--;
        } else {
            tags.get(position).setIsSubscribe(1);
            selectedCount++;
        }
        adapter.setData(tags);
        updateSelectAllState();
    }

    /**
     * Nothing happens for an empty list. The icon is unchecked only when it was checked before, so
     * a partial selection that never reached all leaves it unchanged.
     */
    public void updateSelectAllState() {
        if (tags.size() > 0) {
            if (selectedCount == tags.size()) {
                ivAllSelected.setImageResource(R.drawable.common_ico_check);
                allSelected = true;
            } else if (selectedCount < tags.size() && allSelected) {
                ivAllSelected.setImageResource(R.drawable.common_ico_uncheck);
                allSelected = false;
            }
        }
    }

    /**
     * The count is set directly to the list size instead of adding, so tags that were already
     * selected are not counted twice.
     */
    private void selectAll() {
        for (int i = 0; i < tags.size(); i++) {
            tags.get(i).setIsSubscribe(1);
        }
        adapter.setData(tags);
        selectedCount = tags.size();
        ivAllSelected.setImageResource(R.drawable.common_ico_check);
        allSelected = true;
    }

    private void clearAll() {
        for (int i = 0; i < tags.size(); i++) {
            tags.get(i).setIsSubscribe(0);
        }
        adapter.setData(tags);
        selectedCount = 0;
        ivAllSelected.setImageResource(R.drawable.common_ico_uncheck);
        allSelected = false;
    }

    /**
     * Builds a comma-separated id string in list order, with a separator only between ids. For
     * example, selected ids 11 and 13 give "11,13", and no selection gives an empty string.
     */
    public String getSelectedTagIds() {
        String selectedTagIds = "";
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getIsSubscribe() == 1) {
                if (!selectedTagIds.isEmpty())
                    selectedTagIds += ",";
                selectedTagIds += tags.get(i).getTagId();
            }
        }
        return selectedTagIds;
    }

    private void subscribeTags(String tagIds) {
        // The request body is the JSON of TagIdsParams built from the parent id and the id string.
        App.apiService.subscribeTag(new Gson().toJson(new TagIdsParams(this, parentId, tagIds))).enqueue(new Callback<NbBaseResp<NbMainProductResp>>() {
            @Override
            public void onResponse(Call<NbBaseResp<NbMainProductResp>> call, Response<NbBaseResp<NbMainProductResp>> response) {
                // A null body gets only a toast. The page stays open and nothing is returned.
                if (response.body() == null)
                    showToastById(R.string.response_body_null);
                else if (response.body() instanceof NbBaseResp) {
                    NbBaseResp<NbMainProductResp> resp = response.body();
                    int status = resp.getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(resp.getMsg());
                        // On login expiry the error message is shown and the session is logged
                        // out.
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED)
                            AppSession.logout2(MainTagLevelThreePage.this);
                    } else {
                        // On success, the event, the updated user fields and the
                        // "refresh_subscribe" broadcast all happen before the page finishes with
                        // the new MainProduct as its result.
                        EventBus.getDefault().post(new Event<>(EventType.UPDATA_USER_MAINTAGS));
                        AppSession.currentUser.setMainPorduct(resp.getResult().getTags());
                        AppSession.currentUser.setTopTags(resp.getResult().getTop_tags());
                        sendBroadcast(new Intent("refresh_subscribe"));
                        Intent intent = new Intent();
                        intent.putExtra("mainproduct", new MainProduct(resp.getResult()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<NbBaseResp<NbMainProductResp>> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The failure is reported with this endpoint label and the stack trace, and any
                // open dialog is dismissed.
                new ErrorReporter(MainTagLevelThreePage.this, "Tag/subscribeTag", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void loadTags() {
        App.apiService.getNextLevelTags(new Gson().toJson(new GetTagsParams(this, parentId))).enqueue(new Callback<MainTagsResp>() {
            @Override
            public void onResponse(Call<MainTagsResp> call, Response<MainTagsResp> response) {
                if (response.body() == null)
                    showToastById(R.string.response_body_null);
                else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED)
                            AppSession.logout2(MainTagLevelThreePage.this);
                    } else {
                        // Results are appended rather than replacing the list, and the adapter is
                        // given the same list.
                        tags.addAll(response.body().getResult().getData());
                        adapter.setData(tags);
                        if (tags.size() > 0) {
                            // The count is rebuilt from scratch, first from the server's own
                            // isSubscribe flags.
                            selectedCount = 0;
                            for (int i = 0; i < tags.size(); i++) {
                                if (tags.get(i).getIsSubscribe() == 1) {
                                    selectedCount++;
                                }
                                // Caller-preselected ids, which exist only outside subscribe mode,
                                // also mark tags as selected. A tag the server already marked is
                                // not counted twice. For example, with tags 11 (subscribed), 12
                                // and 13 and preselected [12], the count ends at 2 of 3.
                                if (preselectedTagIds != null && preselectedTagIds.size() > 0) {
                                    for (int j = 0; j < preselectedTagIds.size(); j++) {
                                        if (tags.get(i).getTagId() == preselectedTagIds.get(j)) {
                                            if (tags.get(i).getIsSubscribe() != 1) {
                                                tags.get(i).setIsSubscribe(1);
                                                selectedCount++;
                                            }
                                            break;
                                        }
                                    }
                                    if (selectedCount == tags.size()) {
                                        selectedCount = tags.size();
                                        ivAllSelected.setImageResource(R.drawable.common_ico_check);
                                        allSelected = true;
                                    }
                                }
                            }
                            // This final check sets the select-all icon from the finished count.
                            updateSelectAllState();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MainTagsResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(MainTagLevelThreePage.this, "Tag/getNextLevelTagList", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
