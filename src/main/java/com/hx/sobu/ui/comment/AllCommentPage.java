/*
 * Shows a product's rating summary and review list on a plain page with pull-to-refresh and
 * endless scrolling. onCreate sets the layout, binds the views and wires the refresh listener,
 * list, adapter and footer. It then reads the product id and type from the intent and makes the
 * first load with a progress dialog. The shared params object carries the page number:
 * pull-to-refresh resets it to 1, the scroll listener increments it, and a failed or rejected
 * response steps it back when it is above 1. Each response stops the refresh spinner and dialog,
 * updates the summary, and then clears the list or extends it through appendComments.
 */
package com.hx.sobu.ui.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetProductCommentListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.proallcommentresp.AllProCommentResp;
import com.hx.sobu.data.response.proallcommentresp.Datum;
import com.hx.sobu.ui.adapter.RecyclerProductCommentAdapter;
import com.hx.sobu.ui.adapter.VerticalSpaceItemDecoration;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.LoadFooterUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCommentPage extends Page {
    /**
     * Serialized to JSON for every request; page is changed by refresh, by the scroll listener and
     * by the error paths.
     */
    GetProductCommentListParams params = new GetProductCommentListParams();
    /**
     * From the latest successful response; zero empties the list, and paging stops once the inner
     * adapter holds this many rows.
     */
    private int commentCount;
    @BindView(R.id.comment_list) RecyclerView commentList;
    @BindView(R.id.all_comment) TextView allComment;
    @BindView(R.id.total_order) TextView totalOrder;
    @BindView(R.id.color_progressbar) ProgressBar colorProgressbar;
    @BindView(R.id.color_percent) TextView colorPercent;
    @BindView(R.id.bug_progressbar) ProgressBar bugProgressbar;
    @BindView(R.id.bug_percent) TextView bugPercent;
    @BindView(R.id.weight_progressbar) ProgressBar weightProgressbar;
    @BindView(R.id.weight_percent) TextView weightPercent;
    @BindView(R.id.total_rate) TextView totalRate;
    @BindView(R.id.product_rate) CustomRatingBar productRate;
    public static final String PID_EXTRA = "pid";
    public static final String PRO_TYPE_EXTRA = "pro_type";
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;

    private List<Datum> comments = new ArrayList<>();
    private RecyclerProductCommentAdapter adapter;
    @BindView(R.id.swipe_container) PtrClassicFrameLayout mPtrFrame;
    /**
     * The footer state serves as an in-flight lock: a Loading footer means a page request is
     * outstanding, so another is not started.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.LoadingState state = LoadFooterUtils.getFooterState(commentList);
            if (state == LoadingFooter.LoadingState.Loading) {
                Log.d("@Lumo", "the state is Loading, just wait..");
                return;
            }
            // Counts only review rows of the inner adapter; e.g. 10 loaded of 25 sends page 2,
            // while 25 of 25 shows the end footer.
            if (adapter.getItemCount()<commentCount) {
                // loading more
                LoadFooterUtils.updateFooterWithCount(AllCommentPage.this, commentList, params.size, LoadingFooter.LoadingState.Loading, null);
                params.page++;
                loadComments(false);
            } else {
                // the end
                LoadFooterUtils.updateFooterWithCount(AllCommentPage.this, commentList, params.size, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment_page);
        // Binding has to follow setContentView and precede every use of the bound fields below.
        ButterKnife.bind(this);
        setPageTitle("产品评价");
        mPtrFrame.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1, which makes appendComments replace the list instead
                // of adding to it.
                params.page = 1;
                loadComments(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(pageContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(layoutManager);
        commentList.addItemDecoration(new VerticalSpaceItemDecoration(pageContext));
        commentList.setHasFixedSize(true);
        adapter = new RecyclerProductCommentAdapter(comments, pageContext);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        commentList.setAdapter(headerAdapter);
        HeaderFooterHelper.addFooterView(commentList,new LoadingFooter(pageContext));
        commentList.addOnScrollListener(scrollListener);
        // Both values are read with getInt, so a missing key yields 0.
        Bundle bundle = getIntent().getExtras();
        int pid = bundle.getInt(PID_EXTRA);
        int pro_type = bundle.getInt(PRO_TYPE_EXTRA);
        params.pid  = pid;
        params.pro_type = pro_type;
        // Only this first load shows the dialog; refresh and paging pass false.
        loadComments(true);
    }
    private void loadComments(boolean showDialog) {
        if (showDialog) {
            DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        }

        App.apiService.getProductEvaluations(new Gson().toJson(params)).enqueue(new Callback<AllProCommentResp>() {
            @Override
            public void onResponse(Call<AllProCommentResp> call, Response<AllProCommentResp> response) {
                // Called on every response, so the pull-to-refresh spinner stops whichever action
                // started the request.
                mPtrFrame.refreshComplete();
                DialogUtil.dismissDialogSafely();
                if(response.body()==null){
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    commentCount = response.body().getResult().getCount();
                    allComment.setText("全部评价（"+commentCount+"）");
                    // Each bar gets the score as a percentage of 5, and the labels read the value
                    // back so they match the bars.
                    colorProgressbar.setProgress(toProgress(response.body().getResult().getProScore().getColorScore()));
                    bugProgressbar.setProgress(toProgress(response.body().getResult().getProScore().getDefectScore()));
                    weightProgressbar.setProgress(toProgress(response.body().getResult().getProScore().getWeightScore()));
                    colorPercent.setText(colorProgressbar.getProgress()+"%");
                    bugPercent.setText(bugProgressbar.getProgress()+"%");
                    weightPercent.setText(weightProgressbar.getProgress()+"%");
                    totalRate.setText(response.body().getResult().getProScore().getRateScore()+"");
                    productRate.setRating(response.body().getResult().getProScore().getRateScore());

                     /*评价*/
                    if (commentCount==0) {
                        comments.clear();
                        headerAdapter.notifyDataSetChanged();
                    } else appendComments(response.body().getResult().getData());
                } else {
                    showToast(response.body().getMsg());
                    // Steps back only above 1, so page never drops below 1; e.g. a failed page 3
                    // leaves 2, and the next scroll to the end asks for page 3 again.
                    if (params.page > 1) params.page--;
                    // Returning the footer to Normal releases the scroll listener's lock.
                    LoadFooterUtils.setFooterState(commentList, LoadingFooter.LoadingState.Normal);
                    if (status == AppConstants.STATUS_NEED_LOGIN) {
                        AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllProCommentResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "OrderEvaluation/get_product_evaluation", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
                mPtrFrame.refreshComplete();
                // Same rollback as the error-status path, so a network failure also lets the page
                // be retried.
                if (params.page > 1) params.page--;
                LoadFooterUtils.setFooterState(commentList, LoadingFooter.LoadingState.Normal);
            }
        });
    }
    private int toProgress(float percent){
        // Scores are on a 0 to 5 scale: 4.5 / 5 × 100 gives 90, and the cast truncates, so 4.99
        // gives 99.
        return (int)(percent / 5.0 * 100.0);
    }
    private void appendComments(List<Datum> newComms) {
        // Page 1, from the first load or a refresh, replaces the list; later pages append.
        if (params.page == 1) comments.clear();
        comments.addAll(newComms);
        // Releases the Loading lock before the adapter is refreshed.
        LoadFooterUtils.setFooterState(commentList, LoadingFooter.LoadingState.Normal);
        headerAdapter.notifyDataSetChanged();
    }
}
