/*
 * Loads the feedback types once, when the page is created, into a list shared with a ListView
 * adapter. Tapping a row makes it the single selected type and uses its prompt as the text box
 * hint. Submitting needs both a selected type and non-blank text. It sends the type id with the
 * trimmed text under a loading dialog, then closes the page on success.
 */
package com.hx.sobu.ui.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.SubmitFeedBackParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getfeedbacktypelistresp.Datum;
import com.hx.sobu.data.response.getfeedbacktypelistresp.GetFeedBackTypeListResp;
import com.hx.sobu.ui.adapter.FeedbackTypeAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商机推荐反馈: lists the feedback types the server offers, one of which is picked (its prompt
 * becomes the hint of the text box), and sends the type with the text.
 */
public class PurchaseRecommendFeedBackPage extends Page implements AdapterView.OnItemClickListener {
    /**
     * Shared with the adapter and refilled in place by loadTypes.
     */
    private final List<Datum> types = new ArrayList<>();
    private FeedbackTypeAdapter adapter;
    private EditText editContent;
    /**
     * Null until a row is tapped; submit is refused while it is null.
     */
    private Datum selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_recommend_feedback_pg);
        setPageTitle("反馈");
        editContent = (EditText) findViewById(R.id.editContent);
        ListView typeList = (ListView) findViewById(R.id.listType);
        adapter = new FeedbackTypeAdapter(this, types);
        typeList.setAdapter(adapter);
        typeList.setOnItemClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        // Called only from onCreate, so the type list is not refreshed while the page is open.
        loadTypes();
    }

    private void loadTypes() {
        App.apiService.getFeedbackTypeList(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<GetFeedBackTypeListResp>() {
            @Override
            public void onResponse(Call<GetFeedBackTypeListResp> call, Response<GetFeedBackTypeListResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // On success the list is replaced; a null result or null data empties it.
                if (status == AppConstants.STATUS_SUCCESS) {
                    types.clear();
                    if (response.body().getResult() != null && response.body().getResult().getData() != null) {
                        types.addAll(response.body().getResult().getData());
                    }
                    adapter.setItems(types);
                } else {
                    showToast(response.body().getMsg());
                    // An expired login logs the user out after the server message is shown.
                    if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.logout2(PurchaseRecommendFeedBackPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetFeedBackTypeListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Failures are reported with the full stack trace under
                // "Push/get_feedback_type_list".
                new ErrorReporter(PurchaseRecommendFeedBackPage.this, "Push/get_feedback_type_list", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every flag is cleared before the tapped row is marked. For example, tapping row 2 after
        // row 0 leaves only row 2 selected.
        for (Datum type : types) {
            type.setmSelest(false);
        }
        selected = types.get(position);
        selected.setmSelest(true);
        // The hint changes to the chosen type's prompt; text already typed is kept.
        editContent.setHint(selected.getPrompt());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The base page's click handling runs for every view before the submit check.
        super.onClick(v);
        if (v.getId() != R.id.btnSubmit) {
            return;
        }
        if (selected == null) {
            showToast("请选择反馈类型");
            return;
        }
        // Trimmed, so input such as "   " becomes empty and is rejected.
        String content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        // The loading dialog is dismissed first in both callbacks, whatever the outcome.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.submitPushFeedback(new Gson().toJson(new SubmitFeedBackParams(selected.getFeedbackTypeId(), content)))
                .enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    showToast("反馈成功");
                    // The page closes only on success; on any other outcome it stays open with the
                    // text kept for another try.
                    finish();
                } else {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.logout2(PurchaseRecommendFeedBackPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                // Failures are reported with the full stack trace under
                // "Push/submit_push_feedback".
                new ErrorReporter(PurchaseRecommendFeedBackPage.this, "Push/submit_push_feedback", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
}
