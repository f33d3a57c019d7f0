/*
 * Collects a report reason from a radio group and an optional trimmed text, then sends both as
 * JSON through App.apiService.submitComplaints. The page closes with RESULT_OK when the server
 * answers with success. The ComplaintsParams built in onCreate holds the reported item's kind and
 * id for the page's whole life. Each tap on submit overwrites only its type and content, so a
 * retry after an error resends the same target.
 */
package com.hx.sobu.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.ComplaintsParams;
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
 * 举报: reports the item of kind "ctype" with id "cid" (the chat and user pages pass
 * AppSession.TAB_PURCHASE and the reported user's id) with a reason type and an optional text of
 * at most 30 characters. A successful report returns RESULT_OK to the caller.
 */
public class ReportPage extends Page {
    /**
     * Created once in onCreate. submit() serializes it as it stands, so onClick must fill type and
     * content before calling it.
     */
    private ComplaintsParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_pg);
        setPageTitle("举报");
        // If the extras are missing, the kind falls back to AppSession.TAB_PURCHASE and the id
        // falls back to 0.
        params = new ComplaintsParams(this, getIntent().getIntExtra("ctype", AppSession.TAB_PURCHASE),
                getIntent().getIntExtra("cid", 0));
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnSubmit) {
            int checked = ((RadioGroup) findViewById(R.id.groupType)).getCheckedRadioButtonId();
            // RadioGroup returns -1 when no button is checked, so nothing is sent until a reason
            // is picked.
            if (checked == -1) {
                showToast("请选择举报类型");
                return;
            }
            // 0 非法, 1 违规, 2 泄露隐私
            params.type = checked == R.id.typeIllegal ? 0 : checked == R.id.typeViolation ? 1 : 2;
            // The trimmed text may be empty; it is sent unchanged, since the text is optional.
            params.content = ((EditText) findViewById(R.id.editContent)).getText().toString().trim();
            submit();
        }
    }

    private void submit() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.submitComplaints(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Both callbacks dismiss the loading dialog first, so the dialog opened by submit
                // never outlives the request.
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    showToast("举报成功");
                    // An empty Intent is enough, because the caller only needs RESULT_OK.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    showToast(response.body().getMsg());
                    // Any other failure status leaves the page open so the user can try again.
                    if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.logout2(ReportPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                // Reports the stack trace, tagged with the endpoint name Other/complaints.
                new ErrorReporter(ReportPage.this, "Other/complaints", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
}
