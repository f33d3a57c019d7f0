/*
 * Lists the evaluations a store has received, page by page, in a grid whose header shows the
 * shop's scores, the total count and a "has content" filter. Pull-to-refresh and toggling the
 * filter both reset listParams.page to 1 and reload. Scrolling to the last item raises the page
 * and appends the next batch. listParams.page, isLoading, comments and totalCount are shared
 * between onScroll and the loadComments callbacks. Those callbacks either replace or extend the
 * list and roll the page back on failure. A scroll-change listener shows a second, pinned comment
 * bar once the header's own bar has scrolled above it.
 */
package com.hx.sobu.ui.comment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetUserListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.shopcommentresp.Datum;
import com.hx.sobu.data.response.shopcommentresp.ShopCommentResp;
import com.hx.sobu.data.response.shopcommentresp.ShopScore;
import com.hx.sobu.ui.adapter.CommentListAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.HeaderGridView;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrDefaultHandler;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreCommentPage extends Page implements AbsListView.OnScrollListener {
    private GetUserListParams listParams;
    private ShopScore shopScore;
    /**
     * The single list instance the adapter was built with; loadComments clears or appends to it,
     * and it is also passed back through setItems.
     */
    private List<Datum> comments;
    private CommentListAdapter commentAdapter;
    AppCompatCheckBox hasContentBox;
    private HeaderGridView gridView;
    PtrClassicFrameLayout refreshLayout;
    /**
     * Server-reported total count for the current filter; onScroll stops paging once
     * comments.size() reaches it.
     */
    private int totalCount;
    /**
     * Set by onScroll before a next-page request and cleared in every callback path, so only one
     * paging request runs at a time.
     */
    private boolean isLoading;
    private View headView;
    /**
     * Both location arrays are reused on every scroll-change event; index 1 holds the on-screen y
     * coordinate that is compared.
     */
    private int[] headLocation = new int[2];
    private int[] commentLocation = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_comment_page);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setPageTitle("交易评价");

        final int user_id = getIntent().getIntExtra("user_id", 0);
        // A missing or non-positive user id closes the page. The early return matters because
        // hasContentBox is only assigned in the branch above, and the listener registration below
        // would otherwise hit a null field.
        if (user_id > 0) {
            isLoading = false;
            shopScore = null;
            listParams = new GetUserListParams(this, user_id);
            comments = new ArrayList<Datum>();
            commentAdapter = new CommentListAdapter(this, comments);
            gridView = (HeaderGridView) findViewById(R.id.comment_list);
            headView = LayoutInflater.from(this).inflate(R.layout.store_comment_head_pg, null);
            hasContentBox = (AppCompatCheckBox) headView.findViewById(R.id.cb_has_content);
            gridView.addHeaderView(headView);
            gridView.setAdapter(commentAdapter);
            // This load starts before refreshLayout is assigned. Its callback calls
            // refreshLayout.refreshComplete, so that callback is expected to run on the main
            // thread only after onLoadState has returned and the field has been set.
            loadComments();

            refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    listParams.page = 1;
                    loadComments();
                }
            });
            gridView.setOnScrollListener(this);
            // show the pinned comment bar once the header's comment bar scrolls above it
            gridView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    headView.findViewById(R.id.layout_comment_head).getLocationOnScreen(headLocation);
                    View commentView = findViewById(R.id.layout_comment);
                    commentView.getLocationOnScreen(commentLocation);
                    // A smaller y means higher on screen: once the header's bar sits above the
                    // pinned bar's position, the pinned copy is shown; scrolling back down hides
                    // it.
                    if (headLocation[1] < commentLocation[1]) {
                        findViewById(R.id.layout_comment).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layout_comment).setVisibility(View.GONE);
                    }
                }
            });
        } else {
            Toast.makeText(this, "该用户不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        hasContentBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the filter restarts from page 1, so the success callback clears the old
                // list before adding the filtered results.
                listParams.page = 1;
                loadComments();
            }
        });
    }

    private void bindShopScore() {
        // The score block is hidden both when the response carries no shop score and when the
        // score is zero or less.
        if (shopScore != null && shopScore.getScore() > 0) {
            headView.findViewById(R.id.layoutShopScore).setVisibility(View.VISIBLE);
            CustomRatingBar ratingBar = (CustomRatingBar) headView.findViewById(R.id.ratingBar);
            ratingBar.setScore(shopScore.getScore());
            ((TextView) headView.findViewById(R.id.lblShopScore)).setText(String.valueOf(shopScore.getScore()));
            ((TextView) headView.findViewById(R.id.lblDescScore)).setText(String.valueOf(shopScore.getDesc_score()));
            ((TextView) headView.findViewById(R.id.lblServiceScore)).setText(String.valueOf(shopScore.getService_score()));
            ((TextView) headView.findViewById(R.id.lblDeliveryScore)).setText(String.valueOf(shopScore.getDelivery_score()));
        } else {
            headView.findViewById(R.id.layoutShopScore).setVisibility(View.GONE);
        }
    }

    private void loadComments() {
        // The filter value is read from the checkbox on every request, so refresh and paging both
        // keep whichever filter is currently checked.
        listParams.is_content = hasContentBox.isChecked() ? 1 : 0;
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getShopEvaluation(new Gson().toJson(listParams)).enqueue(new Callback<ShopCommentResp>() {
            @Override
            public void onResponse(Call<ShopCommentResp> call, Response<ShopCommentResp> response) {
                DialogUtil.dismissDialogSafely();
                refreshLayout.refreshComplete();
                isLoading = false;
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    // Rolling the page back after a failed next-page request lets the next scroll
                    // to the bottom ask for the same page again; page 1 is never lowered.
                    if (listParams.page > 1) listParams.page -= 1;
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // Page 1 means a first load, a refresh or a filter change, so the old
                        // items are dropped. Any later page is appended to what is already shown.
                        if (listParams.page == 1) {
                            comments.clear();
                        }
                        shopScore = response.body().getResult().getShopScore();
                        bindShopScore();
                        totalCount = response.body().getResult().getCount();
                        ((TextView) findViewById(R.id.all_comment)).setText("全部评价 (" + totalCount + ")");
                        ((TextView) headView.findViewById(R.id.all_comment_head)).setText("全部评价 (" + totalCount + ")");
                        comments.addAll(response.body().getResult().getData());
                        commentAdapter.setItems(comments);
                        // The empty view is decided from the accumulated list, so it only appears
                        // when page 1 itself came back empty.
                        if (comments.size() == 0) {
                            ((ImageView) findViewById(R.id.imgNoData)).setImageResource(R.drawable.common_ico_comment_nodata);
                            ((TextView) findViewById(R.id.lblNoData)).setText("暂无评价");
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        if (listParams.page > 1) listParams.page -= 1;
                        if (status == AppConstants.STATUS_UNAUTHORIZED) {
                            AppSession.logout2(StoreCommentPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopCommentResp> call, Throwable t) {
                isLoading = false;
                if (listParams.page > 1) listParams.page -= 1;
                refreshLayout.refreshComplete();
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(StoreCommentPage.this, "OrderEvaluation/get_shop_evaluation", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once the last item becomes visible
        if (firstVisibleItem > 0) {
            if (visibleItemCount != 0 && totalItemCount != 0) {
                // The last item is visible when the first visible index plus the visible count
                // equals the total. For example, with first 15, visible 6 and total 21: 15 == 21 -
                // 6, so the next page is requested.
                if (firstVisibleItem == totalItemCount - visibleItemCount) {
                    // isLoading blocks the repeated onScroll calls that arrive while a request is
                    // in flight. The size check stops paging once every comment the server counted
                    // is loaded.
                    if (!isLoading && comments.size() < totalCount) {
                        isLoading = true;
                        // The page number is raised before the request is sent and is lowered
                        // again if the request fails.
                        listParams.page += 1;
                        loadComments();
                    }
                }
            }
        }
    }
}
