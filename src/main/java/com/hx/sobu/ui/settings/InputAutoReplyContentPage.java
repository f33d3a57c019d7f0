/*
 * Edits an auto-reply text and saves it. The text is prefilled from the "content" intent extra. As
 * the user types, a length counter updates and the submit button is enabled only while the text is
 * non-empty. Submitting sends the text through setReplyContent. On success the page posts a
 * SET_AUTO_REPLY event on the default EventBus and closes. Views are injected by ButterKnife.bind
 * in onLoadState, which onCreate calls after setting the layout.
 */
package com.hx.sobu.ui.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.SetAutoReplyParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.ResultResp.ResultResp;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 输入自动回复内容
 */
public class InputAutoReplyContentPage extends Page {
    /**
     * Injected by ButterKnife.bind in onLoadState and null before that call.
     */
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.text_content_length)
    TextView text_content_length;
    @BindView(R.id.text_submit)
    TextView text_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_edit_pg);
        // onCreate calls onLoadState itself, after setContentView, because binding needs the
        // inflated layout.
        onLoadState(savedInstanceState);

    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("添加回复内容");
        // Tracks edits only in afterTextChanged, once the text is final; the other two callbacks
        // do nothing.
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 256, for example "12/256". The watcher does not
                // cut the text to that length.
                text_content_length.setText(s.length() + "/256");
                // An empty text disables submit and switches to the grey background, so an empty
                // reply cannot be sent from the button.
                if (s.length() > 0) {
                    text_submit.setEnabled(true);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_orange);
                } else {
                    text_submit.setEnabled(false);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_all_b2);
                }
            }
        });
        String content = getIntent().getStringExtra("content");
        // Set after the watcher is attached, so the counter and submit state already match the
        // prefilled text.
        edit_content.setText(content);

    }

    /**
     * Reached through the click listener that the binding class installs on text_submit.
     */
    @OnClick({R.id.text_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_submit:
                submitContent();
                break;
        }
    }

    /**
     * Sends the text exactly as typed, without trimming and without a loading dialog. On an error
     * status the server message is shown, and the re-login status also logs out.
     */
    private void submitContent() {
        String info = edit_content.getText().toString();
        App.apiService.setReplyContent(new Gson().toJson(new SetAutoReplyParams(info))).enqueue(new Callback<ResultResp>() {
            @Override
            public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        // Sent before finish so subscribers learn of the new reply while this page
                        // closes.
                        EventBus.getDefault().post(new Event<>(EventType.SET_AUTO_REPLY));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultResp> call, Throwable t) {
                // A network failure is only reported through ErrorReporter. The page stays open
                // and the user sees no toast.
                new ErrorReporter(pageContext, "Shop/set_auto_reply", ThrowableUtil.toMessage(t));
            }
        });
    }
}
