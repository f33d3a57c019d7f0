/*
 * Shows a product's rating summary and a paged list of its reviews inside a parallax layout whose
 * header moves as the list scrolls. onCreate copies the product id and type from the intent extras
 * into the shared request params and starts the first load with a progress dialog. Later pages
 * come from the endless-scroll listener, which increments params.page before calling loadComments;
 * if that later request fails, rollbackNextPage decrements it again. Each successful response
 * rewrites the summary widgets, then either empties the list or passes the page to appendComments.
 * appendComments inserts a blank spacer header after the banner is laid out, so the first review
 * starts below the banner and header bar.
 */
package com.hx.sobu.ui.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetProductCommentListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.proallcommentresp.AllProCommentResp;
import com.hx.sobu.data.response.proallcommentresp.Datum;
import com.hx.sobu.ui.adapter.RecyclerProductCommentAdapter;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.LoadFooterUtils;
import com.hx.sobu.widget.parallax.FillGap2BaseActivity;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCommentFillGap2RecyclerViewPage extends FillGap2BaseActivity implements ObservableScrollViewCallbacks {
    /**
     * Request params shared by every load and serialized whole to JSON for each call; the scroll
     * listener advances page and rollbackNextPage reverses it.
     */
    GetProductCommentListParams params = new GetProductCommentListParams();
    /**
     * Total review count from the last successful response; the scroll listener compares it with
     * the number of loaded rows to decide whether another page exists.
     */
    private int commentCount;
    @BindView(R.id.scroll) ObservableRecyclerView commentList;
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
    @BindView(R.id.header_bar) LinearLayout headerBar;
    @BindView(R.id.banner) LinearLayout banner;

    /**
     * Runs when the list is scrolled to its end. The footer state acts as a lock: while it reads
     * Loading, a request is already in flight and no second one is started, so pages are not
     * skipped.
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
            // The inner comment adapter is counted, not the header-wrapped one, so only review
            // rows count; e.g. 20 loaded of 35 requests page 2, while 35 of 35 shows the end
            // footer.
            if (adapter.getItemCount()<commentCount) {
                // loading more
                LoadFooterUtils.updateFooterWithCount(AllCommentFillGap2RecyclerViewPage.this, commentList, params.size, LoadingFooter.LoadingState.Loading, null);
                // Incremented before the request so loadComments sends the next page number;
                // rollbackNextPage undoes it if that request fails.
                params.page++;
                loadComments(false);
            } else {
                // the end
                LoadFooterUtils.updateFooterWithCount(AllCommentFillGap2RecyclerViewPage.this, commentList, params.size, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    @Override
    protected Scrollable getScrollView() {
        // initRecyclerView dereferences commentList, so the view fields must already be bound when
        // the base class asks for the scrollable.
        return initRecyclerView();
    }

    protected ObservableRecyclerView initRecyclerView() {
        // Sends scroll events to this activity's ObservableScrollViewCallbacks, which lets the
        // base class move the parallax header.
        commentList.setScrollViewCallbacks(this);

        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setHasFixedSize(false);
        adapter = new RecyclerProductCommentAdapter(comments, pageContext);
        // The comment adapter is wrapped so that a spacer header and the loading footer can be
        // added around the review rows.
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        commentList.setAdapter(headerAdapter);
        // This footer carries the Loading, TheEnd and Normal states that the scroll listener reads
        // and sets.
        HeaderFooterHelper.addFooterView(commentList,new LoadingFooter(pageContext));
        commentList.addOnScrollListener(scrollListener);
        return commentList;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        int pid = bundle.getInt(PID_EXTRA);
        int pro_type = bundle.getInt(PRO_TYPE_EXTRA);
        params.pid  = pid;
        params.pro_type = pro_type;
        // Passing true shows the blocking dialog and marks the request as a first load, so its
        // page number is never rolled back.
        loadComments(true);
    }
    private void loadComments(boolean showDialog) {
        // Only the scroll listener calls without a dialog, so showDialog false is treated as a
        // next-page request whose page must be restored if it fails.
        final boolean nextPage = !showDialog;
        if (showDialog) {
            DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        }

        App.apiService.getProductEvaluations(new Gson().toJson(params)).enqueue(new Callback<AllProCommentResp>() {
            @Override
            public void onResponse(Call<AllProCommentResp> call, Response<AllProCommentResp> response) {
                // Dismissed first so the dialog closes on every response path, including error
                // statuses and a null body.
                DialogUtil.dismissDialogSafely();
                // Retrofit returns a null body for non-2xx responses, so this path also covers
                // HTTP errors.
                if(response.body()==null){
                    showToastById(R.string.response_body_null);
                    if (nextPage) rollbackNextPage();
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    commentCount = response.body().getResult().getCount();
                    allComment.setText("全部评价（"+commentCount+"）");
                    totalOrder.setText("共累计交易"+response.body().getResult().getOrderCount()+"单");
                    // Each score goes through toProgress, and the percent labels read the value
                    // back from the bars, so a label always matches what its bar shows.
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
                    // Any non-success status shows the server's message and rolls back a next-page
                    // request; a login-required status also logs the user out.
                    showToast(response.body().getMsg());
                    if (nextPage) rollbackNextPage();
                    if (status == AppConstants.STATUS_NEED_LOGIN) {
                        AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllProCommentResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                if (nextPage) rollbackNextPage();
                // The stack trace is passed to ErrorReporter together with the endpoint name.
                new ErrorReporter(pageContext, "OrderEvaluation/get_product_evaluation", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
    private void appendComments(List<Datum> newComms) {
        // Page 1 replaces the list and later pages append, so comments holds the pages in the
        // order they were loaded.
        if (params.page == 1) comments.clear();
        comments.addAll(newComms);
        // Setting the footer back to Normal releases the scroll listener's Loading lock.
        LoadFooterUtils.setFooterState(commentList, LoadingFooter.LoadingState.Normal);
        banner.setVisibility(View.VISIBLE);
        // The spacer is added only while the adapter has no header, so later pages do not add more
        // of them.
        if (headerAdapter.getHeaderView() == null) {
            // Posting defers the measurement until the banner, just made visible, has been laid
            // out; read earlier, its height could still be 0.
            banner.post(new Runnable() {
                @Override
                public void run() {
                    View headerView = new View(pageContext);
                    // -1 is MATCH_PARENT; the height is banner plus header bar, e.g. 300 px + 120
                    // px gives a 420 px blank view above the first review.
                    headerView.setLayoutParams(new RecyclerView.LayoutParams(-1,
                            banner.getHeight()+headerBar.getHeight()));
                    headerView.setMinimumHeight(banner.getHeight());
                    // Clickable, so taps on the blank area are handled by the spacer view.
                    headerView.setClickable(true);
                    // Stores the same combined height in the inherited headerHeight field.
                    headerHeight=banner.getHeight()+headerBar.getHeight();
                    headerAdapter.addHeaderView(headerView);
                    headerAdapter.notifyDataSetChanged();
                    // Re-applies the current scroll offset so the header is positioned correctly
                    // once the spacer has been inserted.
                    onHeaderScrolled(commentList.getScrollY(), false);
                }
            });
        }
        headerAdapter.notifyDataSetChanged();
    }
    private int toProgress(float percent){
        // Treats the score as a fraction: 0.87 gives 87, and the cast truncates, so 0.876 also
        // gives 87.
        return (int)(percent * 100.0);
    }
    private void rollbackNextPage() {
        // Undoes the increment made before a next-page request and reopens the footer, so the next
        // scroll to the end asks for the same page again.
        params.page--;
        LoadFooterUtils.setFooterState(commentList, LoadingFooter.LoadingState.Normal);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.parallex_recyclerview_layout;
    }

    @Override
    protected void onHeaderScrolled(int scrollY, boolean animated) {
        super.onHeaderScrolled(scrollY, animated);
        // Keeps the overlay at the same vertical offset as the header container after the base
        // class has moved it.
        headerOverlay.setTranslationY(headerContainer.getTranslationY());
    }
}
