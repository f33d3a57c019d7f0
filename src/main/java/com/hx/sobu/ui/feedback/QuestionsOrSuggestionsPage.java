/*
 * Works in one of two modes chosen by the "is_not" extra. When it is false, the trimmed text is
 * returned to the caller as "content" and the page closes. When it is true, the text is sent to
 * submitInformationFeedback with the "info_type" and "search_log_id" extras under a loading
 * dialog. The page then closes only on success.
 */
package com.hx.sobu.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.InformationFeedbackParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 问题或建议. Opened with "content", it edits the question that the product and store lists send
 * with their feedback, and returns it as "content" (RESULT_OK). Opened with "is_not" true (the
 * results were recommendations, not search hits), it sends the text itself as information
 * feedback of "info_type" with the search snapshot "search_log_id".
 */
public class QuestionsOrSuggestionsPage extends Page {
    private boolean submitDirectly;
    private EditText editQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_or_suggestions_pg);
        setPageTitle("问题或建议");
        // Defaults to false, so without "is_not" the page edits and returns the text.
        submitDirectly = getIntent().getBooleanExtra("is_not", false);
        editQuestion = (EditText) findViewById(R.id.edit_question);
        String content = getIntent().getStringExtra("content");
        // The box is prefilled only with non-empty content.
        if (!TextUtils.isEmpty(content)) {
            editQuestion.setText(content);
        }
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btnSubmit) {
            return;
        }
        // Trimmed, so whitespace-only input is rejected.
        String content = editQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您的问题或建议");
            return;
        }
        if (submitDirectly) {
            InformationFeedbackParams params = new InformationFeedbackParams(this);
            // With the extras missing, info_type is sent as 0 and search_log_id as null.
            params.info_type = getIntent().getIntExtra("info_type", 0);
            params.search_log_id = getIntent().getStringExtra("search_log_id");
            params.content = content;
            submit(params);
        } else {
            // The trimmed text goes back, not the text as typed.
            setResult(RESULT_OK, new Intent().putExtra("content", content));
            finish();
        }
    }

    private void submit(InformationFeedbackParams params) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.submitInformationFeedback(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    showToast("提交成功");
                    // No result is set in this mode, so the caller receives the default
                    // RESULT_CANCELED.
                    finish();
                } else {
                    showToast(response.body().getMsg());
                    // An expired login logs the user out after the server message is shown.
                    if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.logout2(QuestionsOrSuggestionsPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                // Failures close the dialog, keep the page open, and are reported under
                // "Other/information_feedback".
                new ErrorReporter(QuestionsOrSuggestionsPage.this, "Other/information_feedback", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
}
