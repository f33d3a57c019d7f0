/*
 * Shows a paged two-column product grid from a product search request, whose SearchParams the sort
 * tabs, the filter page and incoming keywords rewrite before reloadProducts starts again at page
 * 1. loadProducts fetches one page and adds it through appendProducts. It also mixes in activity
 * banner entries, and falls back to a recommended list when no results come back. The scroll
 * listener raises the page number, and restorePaging lowers it when a request fails. A slide-in
 * tip hides itself after a delay through a counter-checked Handler message, and a feedback mode
 * lets the user mark up to 40 products and submit their ids.
 */
package com.hx.sobu.ui.productmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.InformationFeedbackParams;
import com.hx.sobu.data.params.SearchParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.defaultsearchresp.DefaultSearchResp;
import com.hx.sobu.data.response.productlistresp.Active;
import com.hx.sobu.data.response.productlistresp.Datum;
import com.hx.sobu.data.response.productlistresp.GetProductListResp;
import com.hx.sobu.ui.adapter.MarginNewNonHeaderDecoration;
import com.hx.sobu.ui.adapter.RecyclerDataProductAdapter;
import com.hx.sobu.ui.feedback.QuestionsOrSuggestionsPage;
import com.hx.sobu.ui.general.CornerNavPopup;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.route.PurchaseRouter;
import com.hx.sobu.ui.search.LocalSearchPage;
import com.hx.sobu.ui.smartlook.SmartLookingForLeadPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.LoadFooterUtils;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderSpanSizeLookup;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 产品列表页
 */
public class ProductListPage extends Page implements AppBarLayout.OnOffsetChangedListener, RecyclerDataProductAdapter.ItemActionListener {
    /**
     * Request codes for startActivityForResult; the value 6 is the one onActivityResult handles as
     * the feedback text returned by the question page, while the search and filter pages use the
     * literal codes 1 and 3.
     */
    public static final int REQUEST_CODE_GENERIC = 5;
    public static final int REQUEST_CODE_SEARCH = 6;
    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerDataProductAdapter productAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter = null;
    private GridLayoutManager gridLayoutManager;
    private LinearLayout sortLayout, newProductLayout, categoryLayout;
    private TextView firstTab, secondTab, thirdTab;
    private EditText searchEdit;
    private ImageButton backButton;
    private SearchParams searchParams;
    private InformationFeedbackParams feedbackParams;
    private List<Datum> dataList;
    private AppBarLayout appBarLayout;
    private FloatingActionButton goTopButton;
    /**
     * One server id per successful product response, cleared when a first page arrives, so index 0
     * belongs to page 1, index 1 to page 2, and so on; onItemClick picks an entry by dividing the
     * tapped position by the page size.
     */
    private List<String> serverIds;
    /**
     * Request id from the latest product response, passed to the detail page with each click for
     * click tracking.
     */
    private String requestId;
    /**
     * Intent extra key under which the SearchParams object goes to the filter page and comes back
     * in its result.
     */
    public static final String SEARCH_BUNDLE = "search_bundle";

    // 搜索默认推荐词，来自 Index/get_recommend_keyword
    private String defaultKeyword1 = "";
    /**
     * Jump URL and jump type for each of the three recommended keywords, filled by
     * loadDefaultKeywords and passed on to the search page; a jump type stays 0 when the server
     * sends an empty string.
     */
    private String defaultUrl1 = "";
    private int defaultJumpType1 = 0;
    private String defaultKeyword2 = "";
    private String defaultUrl2 = "";
    private int defaultJumpType2 = 0;
    private String defaultKeyword3 = "";
    private String defaultUrl3 = "";
    private int defaultJumpType3 = 0;

    private boolean isSearchProduct = false;
    /**
     * True while the feedback panel is open; taps then toggle an item's selection instead of
     * opening its detail page.
     */
    private boolean isSelectMode = false;
    /** 是否是推荐结果 */
    private boolean isRecommended = false;
    /** 是否无关键字 */
    private boolean noKeyword = false;
    /** 被选择的个数 */
    private int selectedCount = 0;
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;
    /**
     * Lets the purchase tip be shown at most once per search: set true when the search changes,
     * set false once the tip has been shown or the bottom check has passed.
     */
    private boolean needTipCheck = true;
    /**
     * Replaced in onCreate by a subclass that hides the tip; the background thread reads this
     * field only when it sends, so its message reaches the replacement.
     */
    private Handler handler = new Handler();
    /**
     * Whether the tip panel is currently shown; callers check it before hideSearchTips so the
     * slide-out animation does not run on an already hidden panel.
     */
    private boolean tipVisible = true;
    /**
     * Counts tip showings; a timeout message hides the tip only if no later showing has happened
     * since it was scheduled.
     */
    private int counter = 0;
    /**
     * Total hits the server reported for the current search, stored only from a first page or an
     * empty page; the scroll listener compares the loaded item count against it.
     */
    private int totalCount;
    /** 活动数目 */
    private int activeCount;
    /** 是否设置了筛选条件 */
    private boolean screeningInitialized = false;
    private String searchKeyword = "";

    /**
     * Wires up the views, reads the launch extras into a fresh SearchParams, and starts the first
     * load; the product load, the category request and the keyword request all run asynchronously
     * from here.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_grid_pg);
        super.initView();
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        serverIds = new ArrayList<>();
        activeCount = 0;
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // Pull-to-refresh goes back to page 1 and clears any feedback selection, loading without
        // the dialog because the pull indicator already shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(PtrFrameLayout frame) {
                goTopButton.setVisibility(View.INVISIBLE);
                searchParams.page = 1;
                hideFeedbackPanel();
                loadProducts(false);
            }
        });
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dataList = new ArrayList<>();
        recyclerView.addItemDecoration(new MarginNewNonHeaderDecoration(this));
        recyclerView.setHasFixedSize(true);
        goTopButton = (FloatingActionButton) findViewById(R.id.fabButton);
        goTopButton.setOnClickListener(this);
        // The product adapter is wrapped in a header/footer adapter, so the footer row that shows
        // loading state lives outside dataList and productAdapter's count.
        productAdapter = new RecyclerDataProductAdapter(dataList, this);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(productAdapter);
        recyclerView.setAdapter(headerFooterAdapter);
        productAdapter.setListener(this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        // The span lookup is built from the wrapping adapter and the grid's span count of 2, so
        // header and footer rows are sized against the two-column grid.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(),
                gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        HeaderFooterHelper.addFooterView(recyclerView, new LoadingFooter(this, true));
        recyclerView.addOnScrollListener(loadMoreListener);
        sortLayout = (LinearLayout) findViewById(R.id.sort_layout);
        newProductLayout = (LinearLayout) findViewById(R.id.new_product_layout);
        categoryLayout = (LinearLayout) findViewById(R.id.category_layout);
        sortLayout.setOnClickListener(this);
        newProductLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        firstTab = (TextView) sortLayout.findViewById(R.id.first_tab);
        secondTab = (TextView) newProductLayout.findViewById(R.id.second_tab);
        thirdTab = (TextView) categoryLayout.findViewById(R.id.category_tab);
        searchEdit = (EditText) findViewById(R.id.editSearch);
        // The search field never takes focus or opens a keyboard; a tap goes through onClick and
        // opens the separate search page instead.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.setOnClickListener(this);
        findViewById(R.id.smart_look_for).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutProductFeedBack).setOnClickListener(this);
        findViewById(R.id.cancelSubmit).setOnClickListener(this);
        findViewById(R.id.sureSubmit).setOnClickListener(this);
        findViewById(R.id.text_question).setOnClickListener(this);
        findViewById(R.id.smart_look_for).setOnClickListener(this);
        findViewById(R.id.more_dot).setOnClickListener(this);
        findViewById(R.id.screening_layout).setOnClickListener(this);
        searchParams = new SearchParams("", 0, 1);
        feedbackParams = new InformationFeedbackParams(this);
        isSearchProduct = getIntent().getBooleanExtra("is_search_product", false);
        noKeyword = getIntent().getBooleanExtra("no_keyword", false);
        if (isSearchProduct) {
        }
        boolean is_new = getIntent().getBooleanExtra("isNew", false);
        searchKeyword = getIntent().getStringExtra("keyword_search");
        // The isNew extra selects the second sort tab at start-up: is_new 1, which the sort tabs
        // treat as the hot-product order.
        if (is_new) {
            searchParams.is_new = 1;
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            searchParams.keyword = searchKeyword;
            searchEdit.setText(searchParams.keyword);
        }
        // reloadProducts must run after the keyword and is_new are set, because it colours the
        // tabs and builds the first request from searchParams.
        reloadProducts();
        if (AppSession.usedCategories == null || AppSession.usedCategories.size() == 0) {
            new GetUsesCateReq(this).requestUsesCates();
        }
        loadDefaultKeywords();
        // Ignores every message except the one carrying the current counter value, so a tip that
        // was shown again restarts its own timeout rather than being hidden by an older one.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                //只取最后一条消息
                if (message.arg1 == counter && tipVisible) {
                    hideSearchTips();
                }
            }
        };
        // Shows the unread message count as a badge when it is above zero; redDotReceiver repeats
        // the same logic when a refresh broadcast arrives.
        if (AppSession.currentUser.getMsg_red_count() > 0) {
            ((TextView) findViewById(R.id.msg_nav_more)).setText(AppSession.currentUser.getMsg_red_count() + "");
            findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
        }
        // Listens for two app broadcasts: one to redraw the badge and one that closes this page.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_pg_red");
        filter.addAction("finish_activity");
        registerReceiver(redDotReceiver, filter);
    }

    /**
     * In normal mode opens the detail page with tracking extras; in select mode toggles the tapped
     * item for feedback. Example with psize 20: tapping position 45 gives positionId 2, so the
     * server id of the third loaded page is used.
     */
    @Override
    public void onItemClick(int position) {
        int psize = searchParams.psize;
        int positionId = position / psize;
        String serverID = "";
        if (!isSelectMode) {
            // 埋点统计
            if (positionId >= 0 && positionId < serverIds.size()) {
                serverID = serverIds.get(positionId);
                //点击item埋点
                EventTracker.trackEvent(this, "ProductMarket", "ProductDetail", "Click",
                        searchParams.page, position, dataList.size());
            }
            Intent intent = new Intent(this, ProductNewDetailPage.class);
            intent.putExtra("proid", Integer.valueOf(dataList.get(position).getPid()));
            intent.putExtra("is_from_list", true);
            intent.putExtra("pic", dataList.get(position).getCover());
            // 点击归因埋点参数
            intent.putExtra("requestId", requestId);
            intent.putExtra("serverId", serverID);
            // Scene code by sort order: is_new 0 sends 31, 1 sends 33 and 2 sends 32; any other
            // value sends no scene.
            if (searchParams.is_new == 0) {
                intent.putExtra("scene", 31);
            } else if (searchParams.is_new == 1) {
                intent.putExtra("scene", 33);
            } else if (searchParams.is_new == 2) {
                intent.putExtra("scene", 32);
            }
            if (screeningInitialized) {
                if (!TextUtils.isEmpty(searchKeyword)) {
                    intent.putExtra("filter", 4);
                } else {
                    intent.putExtra("filter", 2);
                }
            } else if (!TextUtils.isEmpty(searchKeyword)) {
                intent.putExtra("filter", 3);
            } else {
                intent.putExtra("filter", 1);
            }
            // This chain covers every combination of noKeyword and screeningInitialized and writes
            // the same key again, so its value is the one the detail page receives: 1 with no
            // keyword and no filter, 2 with filters only, 3 with a keyword only, 4 with both.
            if (noKeyword && !screeningInitialized) {
                intent.putExtra("filter", 1);
            } else if (noKeyword && screeningInitialized) {
                intent.putExtra("filter", 2);
            } else if (!noKeyword && !screeningInitialized) {
                intent.putExtra("filter", 3);
            } else if (!noKeyword && screeningInitialized) {
                intent.putExtra("filter", 4);
            }
            startActivity(intent);
        } else {
            if (!dataList.get(position).isSelect()) {
                //已选择了40个
                if (selectedCount > 39) {
                    showToast("最多选择40个产品");
                    return;
                }
                dataList.get(position).setSelect(true);
                selectedCount++;
            } else {
                dataList.get(position).setSelect(false);
                selectedCount--;
            }
            // Deselecting always decrements, and hideFeedbackPanel resets the count to 0 together
            // with every item's flag, which keeps selectedCount equal to the number of marked
            // items.
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.smart_look_for:
                // 智能找货埋点
                EventTracker.trackEvent(this, "ProductMarket", "FindByImage");
                startActivity(new Intent(ProductListPage.this, SmartLookingForLeadPage.class));
                break;
            // Request code 1 means a successful return from the search page finishes this page
            // (see onActivityResult); the three recommended keywords with their jump types and
            // URLs go along so the search page can offer them.
            case R.id.editSearch: {
                // 跳转搜索页，带入推荐关键词
                Intent intent = new Intent(ProductListPage.this, LocalSearchPage.class);
                intent.putExtra("searchType", 2);
                intent.putExtra("is_product", true);
                intent.putExtra("keyWord", searchEdit.getText().toString());
                intent.putExtra("key_word_1", defaultKeyword1);
                intent.putExtra("key_word_2", defaultKeyword2);
                intent.putExtra("key_word_3", defaultKeyword3);
                intent.putExtra("jump_type_1", defaultJumpType1);
                intent.putExtra("jump_type_2", defaultJumpType2);
                intent.putExtra("jump_type_3", defaultJumpType3);
                intent.putExtra("jump_url_1", defaultUrl1);
                intent.putExtra("jump_url_2", defaultUrl2);
                intent.putExtra("jump_url_3", defaultUrl3);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.fabButton:
                // 置顶埋点统计
                EventTracker.trackEvent(pageContext, "ProductMarket", "GoTop");
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
                break;
            case R.id.text_question: {
                Intent intent = new Intent(ProductListPage.this, QuestionsOrSuggestionsPage.class);
                intent.putExtra("content", feedbackParams.content);
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;
            }
            // Switching sort order resets the page and re-arms the tip check, so a new result set
            // may show the tip again if it is small.
            case R.id.sort_layout:
                // 埋点 智能排序
                EventTracker.trackEvent(pageContext, "ProductMarket", "IntelligentSort");
                searchParams.is_new = 0;
                reloadProducts();
                needTipCheck = true;
                if (tipVisible) {
                    hideSearchTips();
                }
                break;
            case R.id.new_product_layout:
                // 埋点 爆品
                EventTracker.trackEvent(pageContext, "ProductMarket", "Hot");
                searchParams.is_new = 1;
                needTipCheck = true;
                if (tipVisible) {
                    hideSearchTips();
                }
                reloadProducts();
                break;
            // The popup is given this activity and the tapped view as its anchor.
            case R.id.more_dot:
                CornerNavPopup.showCornerNav(this, v, null, null);
                break;
            case R.id.layoutSearchTips:
                // 发布求购埋点
                EventTracker.trackEvent(this, "ProductMarket", "PublishPurchaseTip");
                PurchaseRouter.navigate(pageContext);
                break;
            case R.id.view_close:
                // 手动关闭发布求购埋点
                EventTracker.trackEvent(this, "ProductMarket", "PublishPurchaseTipManuallyClosed");
                if (tipVisible) {
                    hideSearchTips();
                }
                break;
            // On a recommended result there is nothing from the search to mark, so the question
            // page opens directly with the search log id; otherwise the selection panel opens.
            case R.id.layoutProductFeedBack:
                if (isRecommended) {
                    Intent intent = new Intent(this, QuestionsOrSuggestionsPage.class);
                    intent.putExtra("is_not", true);
                    intent.putExtra("info_type", 3);
                    intent.putExtra("search_log_id", feedbackParams.search_log_id);
                    startActivity(intent);
                } else {
                    showFeedbackPanel();
                }
                break;
            case R.id.cancelSubmit:
                hideFeedbackPanel();
                break;
            case R.id.sureSubmit:
                // 反馈埋点
                EventTracker.trackEvent(this, "ProductMarket", "Feedback");
                submitSelectedProducts();
                break;
            // Sends the current SearchParams to the filter page; a successful result replaces
            // searchParams wholesale under request code 3.
            case R.id.screening_layout: {
                EventTracker.trackEvent(pageContext, "ProductMarket", "Screening");
                Intent intent = new Intent(this, FilterSelectPage.class);
                intent.putExtra(SEARCH_BUNDLE, searchParams);
                startActivityForResult(intent, 3);
                break;
            }
        }
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    /**
     * A new keyword delivered to this page starts a fresh SearchParams, so sort order and every
     * filter reset; the panels are closed and the tip check is re-armed before reloading.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        searchParams = new SearchParams("", 0, 1);
        hideFeedbackPanel();
        searchParams.keyword = intent.getStringExtra("keyword_search");
        searchEdit.setText(searchParams.keyword);
        findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
        findViewById(R.id.layoutSearchTips).setVisibility(View.GONE);
        needTipCheck = true;
        noKeyword = false;
        reloadProducts();
    }

    /**
     * updateFilterState runs first so the filter icon and screeningInitialized match the params
     * about to be requested, then paging restarts at 1 with the loading dialog.
     */
    private void reloadProducts() {
        updateFilterState();
        searchParams.page = 1;
        loadProducts(true);
    }

    /**
     * Fetches the three recommended search keywords; on success it stores them and shows the
     * second one as the search hint unless the page was opened without a keyword, in which case
     * the hint is left as it is.
     */
    private void loadDefaultKeywords() {
        App.apiService.getRecommendKeywords(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<DefaultSearchResp>() {
            @Override
            public void onResponse(Call<DefaultSearchResp> call, Response<DefaultSearchResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        defaultKeyword1 = response.body().getResult().getData().getSectionOne().getKeyword();
                        // An empty jump type string is skipped so the field keeps 0; a non-empty
                        // value is parsed as an integer.
                        if (!response.body().getResult().getData().getSectionOne().getJumpType().isEmpty()) {
                            defaultJumpType1 = Integer.valueOf(response.body().getResult().getData().getSectionOne().getJumpType());
                        }
                        defaultUrl1 = response.body().getResult().getData().getSectionOne().getJumpUrl();
                        defaultKeyword2 = response.body().getResult().getData().getSectionTwo().getKeyword();
                        if (!response.body().getResult().getData().getSectionTwo().getJumpType().isEmpty()) {
                            defaultJumpType2 = Integer.valueOf(response.body().getResult().getData().getSectionTwo().getJumpType());
                        }
                        defaultUrl2 = response.body().getResult().getData().getSectionTwo().getJumpUrl();
                        defaultKeyword3 = response.body().getResult().getData().getSectionThree().getKeyword();
                        if (!response.body().getResult().getData().getSectionThree().getJumpType().isEmpty()) {
                            defaultJumpType3 = Integer.valueOf(response.body().getResult().getData().getSectionThree().getJumpType());
                        }
                        defaultUrl3 = response.body().getResult().getData().getSectionThree().getJumpUrl();
                        if (!noKeyword) {
                            // 默认显示第二个推荐词
                            if (!defaultKeyword2.isEmpty()) {
                                ((EditText) findViewById(R.id.editSearch)).setHint(defaultKeyword2);
                            } else {
                                ((EditText) findViewById(R.id.editSearch)).setHint("点击输入关键字");
                            }
                        }
                    } else if (status == AppConstants.STATUS_RELOGIN) {
                        showToast(response.body().getMsg());
                        AppSession.logout2(ProductListPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<DefaultSearchResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ProductListPage.this, "Index/get_recommend_keyword", t.getMessage());
            }
        });
    }

    /**
     * Requests the page in searchParams.page and hands the result to appendProducts, so the caller
     * must set the page first. On a null body, an error status or a network failure, restorePaging
     * undoes the page increment made by the scroll listener.
     */
    public void loadProducts(boolean showLoading) {
        if (showLoading) {
            DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        }
        App.apiService.searchProductList(new Gson().toJson(searchParams)).enqueue(new Callback<GetProductListResp>() {
            @Override
            public void onResponse(Call<GetProductListResp> call, Response<GetProductListResp> response) {
                DialogUtil.dismissDialogSafely();
                refreshLayout.refreshComplete();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    restorePaging();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        List<Datum> list = response.body().getResult().getData();
                        List<Datum> recList = response.body().getResult().getRecProductList();
                        // Search-wide values are reset on page 1, or on an empty page, so
                        // totalCount and the feedback log id always describe the newest result
                        // set.
                        if (searchParams.page == 1 || (list != null && list.size() <= 0)) {
                            feedbackParams.search_log_id = response.body().getResult().getSearchLogId();
                            totalCount = response.body().getResult().getTotal();
                            serverIds.clear();
                        }
                        // A search with fewer than 5 hits shows the purchase tip right away, once
                        // per search because needTipCheck is then cleared.
                        if (totalCount < 5 && needTipCheck) {
                            showSearchTips();
                            needTipCheck = false;
                        }
                        if (list != null && list.size() > 0) {
                            isRecommended = false;
                            appendProducts(list);
                            findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                            // Activity banners are inserted only into real search results, and
                            // activeCount is kept so the scroll listener can add it to totalCount
                            // when deciding whether more pages exist.
                            if (response.body().getResult().getActiveList().size() > 0) {
                                activeCount = response.body().getResult().getActiveList().size();
                                addActiveItems(response.body().getResult().getActiveList(), list.size());
                            }
                        } else if (recList != null && recList.size() > 0) {
                            // When the search returns nothing but recommendations exist, the first
                            // recommendation is flagged, the explanatory text is shown in the
                            // bottom bar, and isRecommended makes later feedback open the question
                            // page directly.
                            recList.get(0).setFirstRecommend(true);
                            findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
                            findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
                            if (searchParams.page == 1) {
                                showSearchTips();
                            }
                            ((TextView) findViewById(R.id.text_rec_desc)).setText(response.body().getResult().getRec_desc());
                            isRecommended = true;
                            appendProducts(recList);
                        } else {
                            findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                            isRecommended = true;
                            findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
                            // With neither results nor recommendations an empty list still goes
                            // through appendProducts, so page 1 clears the grid and the no-data
                            // label appears.
                            appendProducts(list != null ? list : new ArrayList<Datum>());
                        }
                        // The server id is appended for every successful page; loading page 3
                        // after pages 1 and 2 makes it index 2.
                        requestId = response.body().getResult().getRequestId();
                        serverIds.add(response.body().getResult().getServerId());
                    } else {
                        showToast(response.body().getMsg());
                        restorePaging();
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(ProductListPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ProductListPage.this, "Product/search_product_list", ThrowableUtil.describe(t));
                refreshLayout.refreshComplete();
                DialogUtil.dismissDialogSafely();
                restorePaging();
            }
        });
    }

    /**
     * Steps the page back so the next scroll retries the same page, and resets the footer so it
     * can trigger loading again. Example: the listener raised the page from 2 to 3, the request
     * fails, and the page returns to 2. Page 1 is never lowered.
     */
    private void restorePaging() {
        if (searchParams.page > 1) searchParams.page--;
        LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
    }

    /**
     * 把活动项插入到列表中
     */
    private void addActiveItems(List<Active> activeList, int pageSize) {
        if (searchParams.page <= activeList.size()) {
            if (dataList.size() <= 5) {
                for (int i = 0; i < activeList.size(); i++) {
                    addActiveItem(activeList.get(i));
                }
            } else {
                if (searchParams.page == 1) {
                    int position = dataList.size() - 1;
                    if (totalCount <= 20) {
                        for (int i = 0; i < activeList.size(); i++) {
                            insertActiveItem(EventTracker.computePosition(4, dataList.size() - 1), activeList.get(i));
                        }
                    } else {
                        insertActiveItem(EventTracker.computePosition(4, position), activeList.get(searchParams.page - 1));
                    }
                } else {
                    int position = dataList.size() - 1;
                    insertActiveItem(EventTracker.computePosition(position - pageSize, position), activeList.get(searchParams.page - 1));
                }
            }
        }
    }

    /**
     * Builds a list entry of data type 1, marking it as an activity banner rather than a product,
     * and appends it at the end.
     */
    private void addActiveItem(Active active) {
        Datum datum = new Datum();
        datum.setDataType(1);
        datum.setActiveName(active.getActiveName());
        datum.setBanner(active.getBanner());
        datum.setUrl(active.getUrl());
        dataList.add(datum);
    }

    /**
     * Same banner entry as addActiveItem but inserted at the given index, shifting later items
     * down by one.
     */
    private void insertActiveItem(int position, Active active) {
        Datum datum = new Datum();
        datum.setDataType(1);
        datum.setActiveName(active.getActiveName());
        datum.setBanner(active.getBanner());
        datum.setUrl(active.getUrl());
        dataList.add(position, datum);
    }

    /**
     * Page 1 replaces the list and later pages add to it. A page with fewer than 20 entries is
     * treated as the last, so the footer switches to its end state: 12 items means no more
     * loading, 20 items keeps the footer ready for another page.
     */
    private void appendProducts(List<Datum> list) {
        if (searchParams.page == 1) {
            dataList.clear();
        }
        dataList.addAll(list);
        if (list.size() < 20) {
            LoadFooterUtils.setFooterStateAt(recyclerView, LoadingFooter.LoadingState.TheEnd, 1);
        } else {
            LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        }
        // The wrapping adapter is notified, not productAdapter, so the footer row is redrawn along
        // with the items.
        headerFooterAdapter.notifyDataSetChanged();

        // Shows the no-data label and hides the grid when the list ends up empty.
        if (productAdapter.getItemCount() > 0) {
            findViewById(R.id.lblNoData).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Request code 1 is the search page; a successful return closes this page.
                case 1:
                    //跳转搜索界面回来后，需要finish掉根页面
                    finish();
                    break;
                // Request code 3 is the filter page: its SearchParams replaces the current one and
                // the list reloads from page 1 with the tip check re-armed.
                case 3:
                    searchParams = (SearchParams) data.getSerializableExtra(SEARCH_BUNDLE);
                    needTipCheck = true;
                    if (tipVisible) {
                        hideSearchTips();
                    }
                    reloadProducts();
                    break;
                case 6:
                    feedbackParams.content = data.getStringExtra("content");
                    ((TextView) findViewById(R.id.text_question)).setText(feedbackParams.content);
                    break;
            }
        }
    }

    /**
     * Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0), so pulling
     * down while the bar is collapsed scrolls it instead of refreshing.
     */
    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        refreshLayout.setEnabled(verticalOffset == 0);
    }

    /**
     * Any non-default filter field (parent id, label ids, area, season, uses_top or uses_id) turns
     * the filter icon active and sets screeningInitialized, which onItemClick reports as the
     * filter code. Empty label and season strings count as unset.
     */
    private void updateFilterState() {
        if (searchParams.parentid != 0 || !searchParams.label_ids.equals("") || searchParams.area_id != 0 || !searchParams.season.equals("")
                || searchParams.uses_top != 0 || searchParams.uses_id != 0) {
            ((ImageView) findViewById(R.id.screening_layout)).setImageResource(R.drawable.search_btn_screen);
            screeningInitialized = true;
        } else {
            ((ImageView) findViewById(R.id.screening_layout)).setImageResource(R.drawable.search_btn_screen_gray);
            screeningInitialized = false;
        }
        // The tab colours follow is_new: 0 highlights the first tab and 1 the second; for 2 the
        // colours are left as they were.
        switch (searchParams.is_new) {
            case 0:
                firstTab.setTextColor(getResources().getColor(R.color.orange_text_2));
                secondTab.setTextColor(getResources().getColor(R.color.black_general));
                break;
            case 1:
                firstTab.setTextColor(getResources().getColor(R.color.black_general));
                secondTab.setTextColor(getResources().getColor(R.color.orange_text_2));
                break;
            case 2:
                break;
        }
    }

    /**
     * Slides the tip in from the left over 250 ms and starts its 20-second timeout. counter++
     * passes the old value and then increments it, so the scheduled message carries exactly the
     * new counter value.
     */
    public void showSearchTips() {
        findViewById(R.id.layoutSearchTips).setVisibility(View.VISIBLE);
        TranslateAnimation action = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
        action.setDuration(250);
        findViewById(R.id.layoutSearchTips).startAnimation(action);
        findViewById(R.id.layoutSearchTips).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutSearchTips).setOnClickListener(this);
        findViewById(R.id.view_close).setOnClickListener(this);
        tipVisible = true;
        scheduleTipTimeout(counter++);
    }

    /**
     * Slides the tip out to the left and marks it hidden; the view is set GONE right after the
     * animation starts.
     */
    public void hideSearchTips() {
        TranslateAnimation action = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
        action.setDuration(250);
        findViewById(R.id.layoutSearchTips).startAnimation(action);
        findViewById(R.id.layoutSearchTips).setVisibility(View.GONE);
        tipVisible = false;
    }

    /**
     * Slides the selection panel up from below and enters select mode, so later item taps toggle
     * selection.
     */
    public void showFeedbackPanel() {
        findViewById(R.id.layoutChooseProduct).setVisibility(View.VISIBLE);
        TranslateAnimation action = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        action.setDuration(250);
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(250);

        findViewById(R.id.layoutChooseProduct).startAnimation(action);
        findViewById(R.id.layoutChooseProduct).setVisibility(View.VISIBLE);
        isSelectMode = true;
    }

    /**
     * Clears every item's selection flag and the count before sliding the panel down, so reopening
     * the panel always starts with nothing selected.
     */
    private void hideFeedbackPanel() {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelect(false);
        }
        selectedCount = 0;
        productAdapter.notifyDataSetChanged();
        TranslateAnimation action = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        action.setDuration(250);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setDuration(250);

        findViewById(R.id.layoutChooseProduct).startAnimation(action);
        findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
        isSelectMode = false;
    }

    /**
     * Sends feedbackParams as JSON with the loading dialog shown; on success only the count is
     * reset and the server message shown, and a relogin status logs the user out.
     */
    private void submitFeedback() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.submitInformationFeedback(new Gson().toJson(feedbackParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        selectedCount = 0;
                        showToast(response.body().getMsg());
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(ProductListPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ProductListPage.this, "Other/information_feedback", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Builds a comma-joined id list of the marked items and trims the trailing comma, for example
     * "12,34," becomes "12,34". With nothing marked, a normal result asks the user to select
     * items, while a recommended result still submits.
     */
    private void submitSelectedProducts() {
        String ids = "";
        feedbackParams.info_type = 3;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelect()) {
                ids += dataList.get(i).getPid() + ",";
            }
        }
        if (ids.length() > 0) {
            feedbackParams.public_id = ids.substring(0, ids.length() - 1);
        } else if (!isRecommended) {
            showToast("请选择不准确的商品");
            return;
        }
        // The panel closes and clears selection, with selectedCount, right after the request is
        // queued.
        submitFeedback();
        hideFeedbackPanel();
    }

    /**
     * Scroll listener for endless loading: it loads the next page while items are still missing,
     * and shows the purchase tip once the user reaches the bottom.
     */
    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 判断是否正在加载或加载结束
            if (LoadFooterUtils.getFooterState(recyclerView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            } else {
                // The adapter count includes inserted banner entries, so activeCount is added to
                // the server total. For example, 40 hits with 2 banners keeps loading until 42
                // entries are present.
                if (productAdapter.getItemCount() < totalCount + activeCount) {
                    LoadFooterUtils.updateFooterWithCount(ProductListPage.this, recyclerView, searchParams.psize, LoadingFooter.LoadingState.Loading, null);
                    //加载下一页数据
                    searchParams.page++;
                    if (searchParams.page > 1) {
                        goTopButton.setVisibility(View.VISIBLE);
                    } else {
                        goTopButton.setVisibility(View.INVISIBLE);
                    }
                    loadProducts(false);
                } else {
                    //the end
                    LoadFooterUtils.updateFooterWithCount(ProductListPage.this, recyclerView, searchParams.psize, LoadingFooter.LoadingState.TheEnd, null);
                }
            }
        }

        // Called at the bottom of the list. With more than 20 hits, reaching past position 20 just
        // clears the check. With 20 or fewer, the check is cleared when the last visible position
        // equals totalCount. Only when the flag is still set afterwards is the tip shown, once,
        // and never when the page was opened without a keyword.
        @Override
        public void onReachBottom() {
            if (!noKeyword) {
                if (totalCount > 20) {
                    if (needTipCheck && getLastVisiblePosition() > 20) {
                        if (!isRecommended) {
                        }
                        needTipCheck = false;
                    }
                } else {
                    if (needTipCheck && getLastVisiblePosition() == totalCount) {
                        if (!isRecommended) {
                        }
                        needTipCheck = false;
                    }
                }

                if (needTipCheck) {
                    //到底部提示
                    showSearchTips();
                    needTipCheck = false;
                }
            }
        }
    };

    /**
     * Sleeps 20 seconds on a new thread and then posts count + 1 to the handler; that equals
     * counter only if no other tip was shown meanwhile. Example: show at counter 0 schedules 0 and
     * counter becomes 1, and the message 1 matches. A second show schedules 1 and counter becomes
     * 2, so the first message 1 is ignored and only 2 hides the tip.
     */
    private void scheduleTipTimeout(final int count) {
        // 20秒后发消息收起提示，只有最新一次生效
        final Thread background = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(20000);

                    final Message m = new Message();
                    m.arg1 = count + 1;
                    handler.sendMessage(m);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        background.start();
    }

    /**
     * Handles the two actions registered in onCreate: "refresh_pg_red" redraws the unread badge
     * from the session user, and "finish_activity" closes the page.
     */
    private BroadcastReceiver redDotReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("refresh_pg_red")) {
                if (AppSession.currentUser.getMsg_red_count() > 0) {
                    ((TextView) findViewById(R.id.msg_nav_more)).setText(AppSession.currentUser.getMsg_red_count() + "");
                    findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
                }
            } else if (action.equals("finish_activity")) {
                finish();
            }
        }
    };
}
