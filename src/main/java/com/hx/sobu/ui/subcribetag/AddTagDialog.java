/*
 * Shows a small dialog where the user types a custom tag, which is then sent to the server to be
 * added. On confirm the trimmed text is posted and the dialog closes at once, so the reply is
 * handled later with a context taken beforehand. A failed reply shows a toast, a need-login status
 * also logs the session out, and success calls the listener's onTagAdded. The listener has to be
 * set through setListener before a successful reply arrives.
 */
package com.hx.sobu.ui.subcribetag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddCustomTagParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.newlogin.callback.PhoneInputBinder;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTagDialog extends DialogFragment {

    /**
     * Called only after a successful add, when the dialog has already closed.
     */
    public TagAddListener listener = null;

    public void setListener(TagAddListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View dialog = inflater.inflate(R.layout.dialog_subcribe_tag, null);
        final EditText editText = (EditText) dialog.findViewById(R.id.et_tag);
        final TextView confirmTV = (TextView) dialog.findViewById(R.id.tv_confirm);
        dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Ties the confirm button to the edit text through PhoneInputBinder with a minimum length
        // of 1.
        PhoneInputBinder.create().bindButton(editText, confirmTV, new PhoneInputBinder.MinLengthChecker(1));

        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of spaces trims to empty, so nothing is sent and the dialog
                // stays open.
                String string = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(string)) {
                    //请求网络
                    AddCustomTagParams params = new AddCustomTagParams();
                    params.content = string;
                    // the dialog is dismissed before the reply arrives, so keep the context now
                    final Context context = getContext();
                    App.apiService.addCustomTag(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            DialogUtil.dismissDialogSafely();
                            if (response.body() == null) {
                                Toast.makeText(context, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                            } else {
                                int status = response.body().getStatus();
                                if (status != AppConstants.STATUS_SUCCESS) {
                                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    // A need-login status shows the server's message first and
                                    // then logs the session out.
                                    if (status == AppConstants.STATUS_NEED_LOGIN) {
                                        AppSession.logout2(context);
                                    }
                                } else {
                                    listener.onTagAdded();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                            new ErrorReporter(context, "Tag/addCustomTag", ThrowableUtil.getStackTraceString(t));
                            DialogUtil.dismissDialogSafely();
                        }
                    });
                    // Dismisses right after queuing the request, so the reply always arrives with
                    // the dialog gone.
                    dismiss();
                }
            }
        });
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
