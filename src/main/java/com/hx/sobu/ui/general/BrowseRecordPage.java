/*
 * Shows a user's visit records as a user header and a paged list loaded from the server.
 * onLoadState builds BrowseRecordParams from the user_id and data extras, registers the page as
 * the list's scroll listener and loads the first page. Each successful response stores the result
 * and total, binds the header through StoreCardBinder and appends entries. If the server says the
 * records cannot be seen, the list is hidden and its message is shown instead. Scrolling to the
 * end while more records remain increments params.page and loads again, and the loading flag keeps
 * requests one at a time.
 */
package com.hx.sobu.ui.general;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BrowseRecordParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getuservisitinforesp.Datum;
import com.hx.sobu.data.response.getuservisitinforesp.GetUserVisitInfoResp;
import com.hx.sobu.data.response.getuservisitinforesp.Result;
import com.hx.sobu.ui.adapter.BrowseRecordAdapter;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrowseRecordPage extends Page implements AbsListView.OnScrollListener {
    /**
     * Shared request state: onScroll raises page, onFailure rolls it back, and this same object is
     * serialised for every request.
     */
    private BrowseRecordParams params;
    /**
     * Result of the last successful load, read by bindData and by the textRule click, so that
     * click relies on a load having succeeded.
     */
    private Result result;
    private long lastTime;
    private int userId;
    /**
     * Set by onScroll before a request and cleared in both callbacks.
     */
    private boolean loading = false;
    /**
     * The server's total record count; paging stops once dataList reaches it.
     */
    private int totalCount;

    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.imgDeposit)
    ImageView imgDeposit;
    @BindView(R.id.imgLevel)
    ImageView imgLevel;
    @BindView(R.id.imgRole)
    ImageView imgRole;

    @BindView(R.id.imgUserAuth)
    ImageView imgUserAuth;
    @BindView(R.id.text_margin)
    TextView textMargin;
    @BindView(R.id.layoutUser)
    LinearLayout layoutUser;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.layoutTips)
    LinearLayout layoutTips;


    private BrowseRecordAdapter adapter;
    private List<Datum> dataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_record_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setTitleText("浏览记录");
        dataList = new ArrayList<>();
        userId = getIntent().getIntExtra("user_id", 0);
        // Read as a long under the "data" key, defaulting to 0, and passed to the request
        // parameters.
        lastTime=getIntent().getLongExtra("data",0L);
        params = new BrowseRecordParams(userId, lastTime);
        listView.setOnScrollListener(this);
        loadVisitInfo();
    }

    @OnClick({R.id.layoutUser,R.id.textRule,R.id.open_power_merchants})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutUser:
                Intent intent=new Intent(this, UserInfoPage.class);
                intent.putExtra("uid",userId);
                startActivity(intent);
                break;
            case R.id.open_power_merchants:
                intent=new Intent(this, WebViewActivity.class);
                intent.putExtra("url",App.getWebList().getUser_strength());
                startActivity(intent);
                break;
            case R.id.textRule:
                intent=new Intent(this, WebViewActivity.class);
                intent.putExtra("url",result.getNotCanSeeGotoLink());
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    private void loadVisitInfo() {
        String json = new Gson().toJson(params);
        DialogUtil.showDialog(this,getResources().getString(R.string.loading));
        App.apiService.getUserVisitInfo(json).enqueue(new Callback<GetUserVisitInfoResp>() {
            @Override
            public void onResponse(Call<GetUserVisitInfoResp> call, Response<GetUserVisitInfoResp> response) {
                // The spinner and the loading flag are cleared before the body is checked, so a
                // null body does not leave paging blocked.
                DialogUtil.dismissDialogSafely();
                loading = false;
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // The first page replaces the list; later pages are appended in bindData.
                        if (params.page == 1)
                            dataList.clear();
                        List<Datum> mList = response.body().getResult().getData();
                        totalCount=response.body().getResult().getTotal();
                        result=response.body().getResult();
                        bindData(mList);
                    } else if (status == AppConstants.STATUS_RELOGIN) {
                        showToast(response.body().getMsg());
                        AppSession.logout2(BrowseRecordPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserVisitInfoResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Rolls back the page increment so the next scroll retries the same page; page 1
                // is never decremented.
                if (params.page > 1)
                    params.page -= 1;
                loading = false;
                new ErrorReporter(BrowseRecordPage.this, "User/user_visit_info", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void bindData(List<Datum> mList) {
        if (!TextUtils.isEmpty(result.getUserInfo().getPortrait()))
            ImageLoader.loadImage(this, imgHead, Uri.parse(UrlUtils.resolveUrl(result.getUserInfo().getPortrait(), AppConstants.IMAGE_PARAM)),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
        lblName.setText(result.getUserInfo().getName());
        StoreCardBinder.bindStoreCardWithType(result.getUserInfo().getSafePrice(),
                result.getUserInfo().getDepositType(),
                result.getUserInfo().getLevel(),
                result.getUserInfo().getCertificationType(),
                result.getUserInfo().getRole(),
                textMargin, imgDeposit, imgLevel, imgUserAuth, imgRole);
        dataList.addAll(mList);
        // The server's visibility flag chooses between the list and the tips layout; the header is
        // filled in either case.
        if(result.getIsCanSee()==1) {
            // The adapter is created once and is later handed the same growing list.
            if (adapter == null) {
                adapter = new BrowseRecordAdapter(this, dataList);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(dataList);
            }
        }else{
            listView.setVisibility(View.GONE);
            TextView textRuleTips=(TextView)findViewById(R.id.textRuleTips);
            textRuleTips.setText(result.getNotCanSeeErrorMsg());
            layoutTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page only when idle, scrolled past the first item, with the last item
        // visible and fewer rows loaded than the total. For example, 20 rows with 8 visible from
        // index 12 and a total of 35 fetch the next page.
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == totalItemCount - visibleItemCount && dataList.size() < totalCount) {

            loading = true;
            params.page += 1;
            loadVisitInfo();
        }
    }
}
