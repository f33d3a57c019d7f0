/*
 * Displays and edits a shop's automatic-reply settings on a list page. A header view holds the
 * shop's single reply text and its review state, and the rows below list question entries from the
 * same server response. onCreate calls onLoadState, which binds views, builds the header and an
 * empty adapter, and then starts loadAutoReplyList. A successful response is stored in result and
 * drawn by refreshReplyView. Header taps open the editor pages, and a SET_AUTO_REPLY event reloads
 * the whole response so edits made on other pages show up here.
 */
package com.hx.sobu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getautoreplyresp.GetAutoReplyResp;
import com.hx.sobu.data.response.getautoreplyresp.QuestionData;
import com.hx.sobu.data.response.getautoreplyresp.Result;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.adapter.AutoReplyAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @ Describe 自动回复设置
 */

public class AutoReplySettingPage extends Page {
    /**
     * Filled in by ButterKnife.bind in onLoadState and null until that call.
     */
    @BindView(R.id.lst_data)
    ListView lst_data;
    private AutoReplyAdapter adapter;
    /**
     * Last successful server result, null until the first successful load; refreshReplyView reads
     * it without a check, so it must only run after this is assigned.
     */
    private Result result;
    private View headerView;
    private TextButtonAction previewAction;
    /**
     * Starts as the empty list handed to the adapter, then is replaced by the list object from
     * each result rather than refilled.
     */
    private List<QuestionData> questionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_listview_pg);
        // All setup lives in onLoadState and runs right after the layout is set, because binding
        // needs the content view to exist.
        onLoadState(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The title-bar button opens ShowBigImagePage with the autoreply_img_show drawable id in
        // the resId extra.
        previewAction = new TextButtonAction("查看效果", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AutoReplySettingPage.this, ShowBigImagePage.class);
                intent.putExtra("resId", R.drawable.autoreply_img_show);
                startActivity(intent);
            }
        });
        return previewAction;
    }

    @Override
    protected boolean useEventBus() {
        // getEventBus only receives events if this page is on the event bus, which this flag
        // requests from the base page.
        return true;
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setPageTitle("自动回复设置");
        ButterKnife.bind(this);
        // Inflated with a null parent, so no container layout params are applied; the view then
        // becomes the list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.auto_reply_view, null);
        questionList = new ArrayList<>();
        adapter = new AutoReplyAdapter(this, questionList);
        lst_data.setAdapter(adapter);
        // The header takes list position 0, so adapter rows begin after it.
        lst_data.addHeaderView(headerView);
        // All three header controls route to this page's onClick.
        headerView.findViewById(R.id.text_reply_add).setOnClickListener(this);
        headerView.findViewById(R.id.image_reply_edit).setOnClickListener(this);
        headerView.findViewById(R.id.text_qa_add).setOnClickListener(this);
        loadAutoReplyList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_reply_add:
            case R.id.image_reply_edit:
                Intent intent = new Intent(this, InputAutoReplyContentPage.class);
                // Passes the reply text now shown in the header to the editor through the content
                // extra.
                intent.putExtra("content", ((TextView) headerView.findViewById(R.id.text_reply_content)).getText().toString());
                startActivity(intent);
                break;
            case R.id.text_qa_add:
                startActivity(new Intent(this, SetAutoReplyQAPage.class));
                break;
        }
    }


    /**
     * Redraws the header from result. An empty shopReply shows only the add link; otherwise the
     * text shows with the edit icon and a status line. Status 2 shows the failure reason in grey
     * text, status 0 shows the pending label in grey, and any other value clears the line and uses
     * the normal color. Example: replyStatus 2 with reason X shows 审核失败:X.
     */
    private void refreshReplyView() {
        if (TextUtils.isEmpty(result.getShopReply())) {
            headerView.findViewById(R.id.view_reply_content).setVisibility(View.GONE);
            headerView.findViewById(R.id.text_reply_add).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.image_reply_edit).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.text_reply_add).setVisibility(View.GONE);
            headerView.findViewById(R.id.image_reply_edit).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.view_reply_content).setVisibility(View.VISIBLE);
            ((TextView) headerView.findViewById(R.id.text_reply_content)).setText(result.getShopReply());
            //审核不通过
            if (result.getReplyStatus() == 2) {
                ((TextView) headerView.findViewById(R.id.text_reply_fail)).setText("审核失败:" + result.getReplyFalseReason());
                ((TextView) headerView.findViewById(R.id.text_reply_content)).setTextColor(getResources().getColor(R.color.black_light));
            } else if (result.getReplyStatus() == 0) {
                ((TextView) headerView.findViewById(R.id.text_reply_fail)).setText("审核中");
                ((TextView) headerView.findViewById(R.id.text_reply_content)).setTextColor(getResources().getColor(R.color.black_light));
            } else {
                ((TextView) headerView.findViewById(R.id.text_reply_fail)).setText("");
                ((TextView) headerView.findViewById(R.id.text_reply_content)).setTextColor(getResources().getColor(R.color.text_333333));
            }

        }
        // The question rows are refreshed in every case, even when the reply text is empty.
        questionList = result.getQuestionList();
        adapter.setItems(questionList);
    }

    private void loadAutoReplyList() {
        // The BaseRequest built from this page, serialized with Gson, is the only argument of the
        // call.
        BaseRequest request = new BaseRequest(this);
        App.apiService.getAutoReplyList(new Gson().toJson(request)).enqueue(new retrofit2.Callback<GetAutoReplyResp>() {
            @Override
            public void onResponse(Call<GetAutoReplyResp> call, Response<GetAutoReplyResp> response) {
                // A missing body only shows a toast; result keeps its previous value and the view
                // is not redrawn.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    result = response.body().getResult();
                    refreshReplyView();
                } else {
                    showToast(response.body().getMsg());
                    // Any non-success status shows the server message, and the login-invalid
                    // status also logs the user out.
                    if (status == AppConstants.STATUS_LOGIN_INVALID) {
                        AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAutoReplyResp> call, Throwable t) {
                // Network failures are only reported with the endpoint name and stack trace; no
                // toast is shown and the view keeps its last state.
                new ErrorReporter(pageContext, "Shop/get_auto_reply_list", ThrowableUtil.getStackTraceString(t));
            }
        });
    }


    /**
     * Runs on the main thread, so the reload and its view updates start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Event event) {
        if (event.getType() == EventType.SET_AUTO_REPLY) {
            loadAutoReplyList();
        }
    }
}
