/*
 * Edits one quick question-and-answer entry: it binds two text fields and a submit button,
 * prefills them from the launching intent, and sends them to setQuestionAnswer. The submit button
 * is enabled only while both fields contain text, and a watcher on each field keeps it that way.
 * On success it posts a SET_AUTO_REPLY event on the default EventBus and closes; a re-login status
 * logs the session out, and other failure statuses show the server's message.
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
import com.hx.sobu.data.params.SetAutoReplyQAParams;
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
import retrofit2.Response;

/**
 * 设置快速问答
 */
public class SetAutoReplyQAPage extends Page {

  //  问题id
    private int questionId;
    /**
     * The three views are filled by ButterKnife.bind in onLoadState and are null before that call.
     */
    @BindView(R.id.edit_question)
    EditText edit_question;
    @BindView(R.id.edit_answer)
    EditText edit_answer;
    @BindView(R.id.text_submit)
    TextView text_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autoreply_qa_pg);
        // Runs right after setContentView so the binding can find the views in the inflated
        // layout.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("添加快速问答");

        edit_question.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers apply the same rule from opposite sides, so editing either field
                // checks again whether both are non-empty, and the background is switched together
                // with the enabled state.
                if (s.length()>0&&edit_answer.getText().toString().length()>0) {
                    text_submit.setEnabled(true);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_orange);
                } else {
                    text_submit.setEnabled(false);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_all_b2);
                }
            }
        });
        edit_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0&&edit_question.getText().toString().length()>0) {
                    text_submit.setEnabled(true);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_orange);
                } else {
                    text_submit.setEnabled(false);
                    text_submit.setBackgroundResource(R.drawable.layout_redius_all_b2);
                }
            }
        });

        // An intent without "id" gives 0, which is sent to the server unchanged.
        questionId=getIntent().getIntExtra("id",0);
        // The text is set after the watchers are attached, so they fire and the button starts
        // enabled when both prefilled values are non-empty; a missing extra is null, which the
        // field shows as empty.
        edit_question.setText(getIntent().getStringExtra("question"));
        edit_answer.setText(getIntent().getStringExtra("answer"));
    }
    @OnClick({R.id.text_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_submit: {
                submitQa();
                break;
            }
            default:
        }
    }

    private void submitQa() {
        String question= edit_question.getText().toString();
        String answer=edit_answer.getText().toString();
        // Serialises the id and the current text of both fields with Gson into the request body.
        App.apiService.setQuestionAnswer((new Gson()).toJson(new SetAutoReplyQAParams(questionId,question,answer))).enqueue(new retrofit2.Callback<ResultResp>() {
            @Override
            public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        // For a re-login status the message is shown first and the session is then
                        // logged out through AppSession.logout2.
                        if(status == AppConstants.STATUS_RELOGIN){
                            AppSession.logout2(pageContext);
                        }
                    } else {
                         // Listeners for SET_AUTO_REPLY hear about the change before this page
                         // finishes.
                         EventBus.getDefault().post(new Event<>(EventType.SET_AUTO_REPLY));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultResp> call, Throwable t) {
                // A network failure is only reported, and the page stays open with its text so the
                // user can submit again.
                new ErrorReporter(pageContext,"Shop/set_question_answer",ThrowableUtil.describe(t));
            }
        });
    }

}
