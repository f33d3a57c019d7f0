/*
 * Shows a two-column, paged grid of purchase listings fetched by sending SearchPurchaseParams to
 * the server as JSON. The tab buttons set is_hot and restart from page 1. Pull-to-refresh and the
 * endless-scroll listener both move searchParams.page before calling loadPurchases, and
 * restorePaging steps it back when a load fails. The filter popup edits pending fields (areaId,
 * areaName, customizeFilter, parentCategoryId, categoryType, tempTagIds). The area and category
 * pickers fill those fields through onActivityResult, and they are copied into searchParams only
 * when the finish button is pressed. onLoadState must run first because it creates the lists,
 * adapters and params that every other method uses.
 */
package com.hx.sobu.ui.purchasemgr;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.SearchPurchaseParams;
import com.hx.sobu.data.request.GetBuyTagReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.purchaselistresp.Datum;
import com.hx.sobu.data.response.purchaselistresp.GetPurchaseListResp;
import com.hx.sobu.ui.adapter.MarginNewNonHeaderDecoration;
import com.hx.sobu.ui.adapter.RecyclerPurchaseAdapter;
import com.hx.sobu.ui.general.CornerNavPopup;
import com.hx.sobu.ui.general.LocationSelectPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.search.LocalSearchPage;
import com.hx.sobu.ui.select.SelectFabricFactoryPage;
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
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.RefreshHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * onClick overrides the base page's click handler, which is the listener set on the tabs, search
 * box, floating button and screening button. This class also gates pull-to-refresh on the app bar
 * offset and opens the detail page for tapped items.
 */
public class PurchaseListPage extends Page implements AppBarLayout.OnOffsetChangedListener, RecyclerPurchaseAdapter.PurchaseItemClickListener {


    /**
     * Total count reported by the server. It is taken only when page 1 loads or a page comes back
     * empty. The scroll listener compares the adapter's item count with it to decide whether
     * another page exists.
     */
    private int totalCount = 0;
    private RecyclerView recyclerView;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    private GridLayoutManager gridLayoutManager;
    private RecyclerPurchaseAdapter purchaseAdapter;
    /**
     * The one request state: it is serialized to JSON for every load and saved under "params"
     * across instance-state restarts. Tabs, the search result and the filter popup all write into
     * it.
     */
    private SearchPurchaseParams searchParams;
    private PtrClassicFrameLayout swipeContainer;
    private FloatingActionButton goTopButton;

    /**
     * Bound by ButterKnife in onCreate. It is shown when a successful load leaves the adapter
     * empty.
     */
    @BindView(R.id.ll_no_data)
    LinearLayoutCompat llNoData;

    private LinearLayout sortLayout;
    private LinearLayout newLayout;
    private EditText searchEdit;
    /**
     * Shared by reference with purchaseAdapter. It is cleared when page 1 loads and appended to
     * for later pages, and onItemClick indexes into it by adapter position.
     */
    private List<Datum> purchases;
    private TextView screenHeadLabel;
    /**
     * One server id per successfully loaded page, in load order. onItemClick selects an entry by
     * dividing the item position by the page size.
     */
    private List<String> serverIds;
    /**
     * Taken from the latest successful response, overwritten on each page, and passed to the
     * detail page.
     */
    private String requestId;

    private View screeningLayout;


    // For dialog
    private View filterView;
    private PopupWindow filterPopup;
    /**
     * Pending filter choices from the popup. They last across popup openings and reach
     * searchParams only in the finish handler; the reset button and a new search set them back to
     * zero or empty.
     */
    private int areaId = 0;
    private String areaName = "";
    private int categoryType = 0;
    private int parentCategoryId = 0;
    private String categoryName = "";
    private int customizeFilter = 0;

    /**
     * Category name and reset flag returned by the category page. The finish handler promotes them
     * to categoryName and appliedReset.
     */
    private String pendingCategoryName;
    private boolean pendingReset = false;
    private boolean appliedReset = false;
    /**
     * Set after the category page returns and cleared on finish, reset or outside dismissal. While
     * it is true, the category page reopens with the pending selection instead of the applied one.
     */
    private boolean categoryChanged = false;


    private AppBarLayout appBarLayout;
    @BindView(R.id.iv_tip)
    AppCompatImageView ivTip;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;


    private TextView firstTab;
    private TextView secondTab;
    private TextView thirdTab;
    private View viewOne;
    private View viewTwo;
    private View viewThree;


    /**
     * Tag ids chosen in the category page but not yet applied. The category result replaces this
     * list object with the one it returns.
     */
    private ArrayList<Integer> tempTagIds;

    /**
     * Applied tag ids. applyFilterSelection turns them into label_ids when a parent category is
     * set.
     */
    private ArrayList<Integer> selectedTagIds;


    /**
     * Request codes for child pages. The category picker is started with the literal 3, which
     * equals REQUEST_CODE_CATEGORY, and the location picker with the literal 5, handled as its own
     * case.
     */
    private static final int REQUEST_CODE_GENERIC = 1;
    private static final int REQUEST_CODE_SEARCH = 2;
    private static final int REQUEST_CODE_CATEGORY = 3;
    private String displayCategory;
    /**
     * 2 when no filter field in searchParams is set, 1 otherwise. updateFilterUi recomputes it,
     * and it is sent to the detail page as is_filter.
     */
    private int filterMode = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_list_page);
        // Binding must come before onLoadState, because the first load it starts reaches llNoData
        // in its response callback.
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
        // Sets the text and image of the bound empty-result tip.
        tvTip.setText("没有找到您想要的结果");
        ivTip.setImageResource(R.drawable.search_has_no_results);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        // Builds no theme object for this page.
        return null;
    }


    @Override
    @SuppressLint("InflateParams")
    public void onLoadState(Bundle savedInstanceState) {
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // Lets onOffsetChanged switch pull-to-refresh on and off as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener(this);
        swipeContainer = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // A pull resets to page 1 and loads without the blocking dialog. Both response callbacks
        // call refreshComplete, so the pull indicator closes on success and on failure.
        swipeContainer.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                goTopButton.setVisibility(View.INVISIBLE);
                updateFilterUi();
                searchParams.page = 1;
                loadPurchases(false);
            }
        });
        // These lists must exist before the adapter and the filter handlers touch them.
        tempTagIds = new ArrayList<>();
        selectedTagIds = new ArrayList<>();
        serverIds = new ArrayList<>();

        purchases = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new MarginNewNonHeaderDecoration(this));
        recyclerView.setHasFixedSize(true);


        findViewById(R.id.smart_look_for).setVisibility(View.GONE);
        goTopButton = (FloatingActionButton) findViewById(R.id.fabButton);
        goTopButton.setOnClickListener(this);
        // The grid has two columns. This first manager is replaced below by one that carries the
        // header-aware span lookup.
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        purchaseAdapter = new RecyclerPurchaseAdapter(purchases, this);
        // The purchase adapter is wrapped so a loading footer can follow the items; data changes
        // are notified on either adapter.
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(purchaseAdapter);

        recyclerView.setAdapter(headerFooterAdapter);

        purchaseAdapter.setItemClickListener(this);
        // The manager kept for the grid is this one. Its span lookup is built from the wrapping
        // adapter and the span count of 2.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        // LoadFooterUtils switches this footer between Normal, Loading and TheEnd.
        HeaderFooterHelper.setFooterView(recyclerView, new LoadingFooter(this,true));

        // Drives next-page loads when the list is scrolled to its end.
        recyclerView.addOnScrollListener(loadMoreListener);

        sortLayout = (LinearLayout) findViewById(R.id.sort_layout);
        newLayout = (LinearLayout) findViewById(R.id.new_layout);

        screeningLayout = findViewById(R.id.screening_layout);
        firstTab = (TextView) findViewById(R.id.first_tab);
        secondTab = (TextView) findViewById(R.id.second_tab);
        thirdTab = (TextView) findViewById(R.id.third_tab);

        viewOne = findViewById(R.id.view_one);
        viewTwo = findViewById(R.id.view_two);
        viewThree = findViewById(R.id.view_three);

        searchEdit = (EditText) findViewById(R.id.editSearch);
        screenHeadLabel = (TextView) findViewById(R.id.lblScreenPurchaseHead);

        sortLayout.setOnClickListener(this);
        newLayout.setOnClickListener(this);

        screeningLayout.setOnClickListener(this);

        findViewById(R.id.more_dot).setOnClickListener(this);
        findViewById(R.id.textHowUpgrade).setOnClickListener(this);


        findViewById(R.id.screening_layout).setVisibility(View.VISIBLE);

        searchEdit.setOnClickListener(this);
        // The search box cannot take focus, so a tap opens the search page through onClick instead
        // of raising a keyboard.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);


        // Saved params win over a fresh object. A fresh object uses the (0, 1) constructor and
        // sets is_hot to 1 when the "ishot" extra is true. The keyword and page extras below are
        // applied in both cases.
        if (savedInstanceState != null) {
            searchParams = (SearchPurchaseParams) savedInstanceState.getSerializable("params");
        } else {
            searchParams = new SearchPurchaseParams(0, 1);
            if (getIntent().getBooleanExtra("ishot", false))
                searchParams.is_hot = 1;
        }
        recyclerView.setItemViewCacheSize(30);

        String keyword = getIntent().getStringExtra("keyWord");
        if (!(TextUtils.isEmpty(keyword))) {
            searchParams.keyword = keyword;
            searchEdit.setText(searchParams.keyword);
        }

        String pageNo = getIntent().getStringExtra("page");
        if (!(TextUtils.isEmpty(pageNo))) {
            // Integer.valueOf throws NumberFormatException if the page extra is not a decimal
            // integer.
            searchParams.page = Integer.valueOf(pageNo);
        }
        // Only user type 1 sees the third (is_hot 3) tab. updateFilterUi styles that tab only for
        // this user type except in case 3.
        if (App.getInstance().getUserType() == 1) {
            findViewById(R.id.layoutNoQuote).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutNoQuote).setOnClickListener(this);
        }
        // Sets the message badge from the session count; the receiver below repeats this on each
        // "refresh_pg_red" broadcast.
        if (AppSession.currentUser.getMsg_red_count() > 0) {
            ((TextView) findViewById(R.id.msg_nav_more)).setText(AppSession.currentUser.getMsg_red_count() + "");
            findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_pg_red");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(redDotReceiver, filter);
        // First load, starting at page 1, with the loading dialog.
        refreshFirstPage();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.editSearch:
                // Opens the search page with the current keyword; its result arrives under
                // REQUEST_CODE_SEARCH and replaces searchParams.
                Intent i = new Intent(this, LocalSearchPage.class);
                i.putExtra("searchType", 1);
                i.putExtra("is_purchase", true);
                i.putExtra("is_from_purchase", true);
                i.putExtra("keyWord", searchEdit.getText().toString());
                startActivityForResult(i, REQUEST_CODE_SEARCH);

                break;
            case R.id.fabButton:
                EventTracker.trackEvent(pageContext, "ViewPurchase", "GoTop");
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
                break;
            case R.id.sort_layout:
                // Tab values used in this class: 0 for this tab, 2 for the newest tab and 3 for
                // the third tab. Every tab restarts at page 1.
                searchParams.is_hot = 0;
                EventTracker.trackEvent(pageContext, "ViewPurchase", "IntelligentSort");
                refreshFirstPage();
                break;
            case R.id.more_dot:
                CornerNavPopup.showCornerNav(this, v, null, null);
                break;
            case R.id.textHowUpgrade:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The access token is appended to the upgrade page URL as a query parameter.
                intent.putExtra("url", App.getWebList().getUpgradeCartridge() + "?token=" + AppSession.getAccessToken());
                startActivity(intent);
                break;

            case R.id.new_layout:
                EventTracker.trackEvent(pageContext, "ViewPurchase", "NewPublish");
                searchParams.is_hot = 2;
                refreshFirstPage();
                break;
            case R.id.layoutNoQuote:
                searchParams.is_hot = 3;
                refreshFirstPage();
                break;
            case R.id.screening_layout:
                EventTracker.trackEvent(pageContext, "ViewPurchase", "Screening");
                // The popup is rebuilt on every tap, but the tag request is sent only once per
                // page instance, guarded by screeningInitialized.
                showFilterPopup(v);
                if (!screeningInitialized) {
                    new GetBuyTagReq(this, 1);
                    screeningInitialized = true;
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }


    /**
     * Inflates a new popup view each time and fills it from the applied values in searchParams,
     * not from the pending fields. The handlers below then edit the pending fields and write to
     * this view.
     */
    private void showFilterPopup(View parent) {
        // Inflate the filter layout
        filterView = this.getLayoutInflater().inflate(R.layout.filter_order_layout, null);

        // Init
        if (searchParams.is_customize == 1) {
            // Highlights the option matching the applied is_customize: 1 lights the customized
            // option, any other value lights the no-limit option.
            filterView.findViewById(R.id.fra_accept_customized).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_screen));
            ((TextView) filterView.findViewById(R.id.text_accept_customized)).setTextColor(getResources().getColor(R.color.orange_text_2));
            filterView.findViewById(R.id.fra_no_limit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_gray));
            ((TextView) filterView.findViewById(R.id.text_no_limit)).setTextColor(getResources().getColor(R.color.black_general));

        } else {
            filterView.findViewById(R.id.fra_no_limit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_screen));
            ((TextView) filterView.findViewById(R.id.text_no_limit)).setTextColor(getResources().getColor(R.color.orange_text_2));
            filterView.findViewById(R.id.fra_accept_customized).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_gray));
            ((TextView) filterView.findViewById(R.id.text_accept_customized)).setTextColor(getResources().getColor(R.color.black_general));
        }
        // area_name must not be null here. The reset handler and the search result set it to an
        // empty string rather than null.
        if (!searchParams.area_name.isEmpty()) {
            ((TextView) filterView.findViewById(R.id.text_region)).setText(searchParams.area_name);
        } else {
            ((TextView) filterView.findViewById(R.id.text_region)).setText("请选择");
        }
        // The category label shows categoryName only while an applied parent category exists;
        // otherwise it shows the fixed prompt text.
        if (searchParams.parentid > 0) {
            ((TextView) filterView.findViewById(R.id.category_layout)).setText(categoryName);
        } else {
            ((TextView) filterView.findViewById(R.id.category_layout)).setText("请选择");
        }
        // Init popup window
        filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Listen
        View clickDismiss = filterView.findViewById(R.id.click_dismiss);

        // Opens the location picker with the applied area. Its result comes back under request
        // code 5 and fills the pending areaId and areaName.
        filterView.findViewById(R.id.layout_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(pageContext, "ViewPurchase", "Screening_Area");
                Intent intent = new Intent(PurchaseListPage.this, LocationSelectPage.class);
                intent.putExtra("areaid", searchParams.area_id);
                intent.putExtra("areaname", searchParams.area_name);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 5);

            }
        });


        // Marks the customized option as pending (customizeFilter 1) and swaps the highlight;
        // searchParams changes only on finish.
        filterView.findViewById(R.id.fra_accept_customized).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(pageContext, "ViewPurchase", "Screening_AcceptReserve");
                customizeFilter = 1;
                filterView.findViewById(R.id.fra_accept_customized).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_screen));
                ((TextView) filterView.findViewById(R.id.text_accept_customized)).setTextColor(getResources().getColor(R.color.orange_text_2));
                filterView.findViewById(R.id.fra_no_limit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_gray));
                ((TextView) filterView.findViewById(R.id.text_no_limit)).setTextColor(getResources().getColor(R.color.black_general));
            }
        });

        // Marks the no-limit option as pending (customizeFilter 0) and swaps the highlight back.
        filterView.findViewById(R.id.fra_no_limit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(pageContext, "ViewPurchase", "Screening_Unlimited");
                customizeFilter =0;
                filterView.findViewById(R.id.fra_no_limit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_screen));
                ((TextView) filterView.findViewById(R.id.text_no_limit)).setTextColor(getResources().getColor(R.color.orange_text_2));
                filterView.findViewById(R.id.fra_accept_customized).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_gray));
                ((TextView) filterView.findViewById(R.id.text_accept_customized)).setTextColor(getResources().getColor(R.color.black_general));
            }
        });

        // Reset clears applied and pending state together and reloads at once, without waiting for
        // finish. applyFilterSelection runs before refreshFirstPage, so the request goes out with
        // an empty label_ids.
        filterView.findViewById(R.id.text_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(pageContext, "ViewPurchase", "Screening_Reset");
                filterView.findViewById(R.id.fra_no_limit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_screen));
                ((TextView) filterView.findViewById(R.id.text_no_limit)).setTextColor(getResources().getColor(R.color.orange_text_2));
                filterView.findViewById(R.id.fra_accept_customized).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_gray));
                ((TextView) filterView.findViewById(R.id.text_accept_customized)).setTextColor(getResources().getColor(R.color.black_general));

                ((TextView) filterView.findViewById(R.id.text_region)).setText("请选择");
                ((TextView) filterView.findViewById(R.id.category_layout)).setText("请选择");

                searchParams.is_customize = 0;
                searchParams.area_id = 0;
                searchParams.area_name = "";
                searchParams.type = 0;
                searchParams.parentid = 0;
                categoryName = "";
                pendingCategoryName ="";

                areaId = 0;
                areaName ="";
                categoryType = 0;

                customizeFilter = 0;
                parentCategoryId = 0;
                appliedReset = false;
                pendingReset = false;
                categoryChanged = false;
                tempTagIds.clear();
                selectedTagIds.clear();
                applyFilterSelection();
                refreshFirstPage();
                filterPopup.dismiss();
            }
        });


        // Finish copies every pending field into searchParams. The tag lists must be copied before
        // applyFilterSelection builds label_ids, and that must happen before refreshFirstPage
        // serializes the params. For example, parentCategoryId 2 with tempTagIds [4, 9] sends
        // label_ids "[4,9]".
        filterView.findViewById(R.id.text_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(pageContext, "ViewPurchase", "Screening_Done");
                searchParams.area_id = areaId;
                searchParams.area_name = areaName;
                searchParams.is_customize = customizeFilter;
                searchParams.parentid = parentCategoryId;
                searchParams.type = categoryType;
                categoryName = pendingCategoryName;
                appliedReset = pendingReset;
                // Persist final selection
                selectedTagIds.clear();
                selectedTagIds.addAll(tempTagIds);
                categoryChanged = false;
                applyFilterSelection();
                refreshFirstPage();
                filterPopup.dismiss();
            }
        });
        // If the category changed since the last finish, the picker reopens with the pending
        // parent, tags and type; otherwise it gets the applied ones. Its result comes back under
        // request code 3.
        filterView.findViewById(R.id.category_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(pageContext, "ViewPurchase", "Screening_Classify");
                Intent intent = new Intent(PurchaseListPage.this, SelectFabricFactoryPage.class);
                if (categoryChanged) {
                    intent.putExtra("parentid", parentCategoryId);
                    intent.putExtra("select", tempTagIds);
                    intent.putExtra("type", categoryType);
                } else {
                    intent.putExtra("parentid", searchParams.parentid);
                    intent.putExtra("select", selectedTagIds);
                    intent.putExtra("type", searchParams.type);
                }
                startActivityForResult(intent, 3);

            }

        });

        // Tapping the dismiss area drops pending category edits by copying the applied parent,
        // type and tags back. Pending area and customize values are left as they are.
        clickDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset pending state on dismiss
                categoryType = searchParams.type;
                parentCategoryId = searchParams.parentid;
                categoryChanged = false;
                tempTagIds.clear();
                tempTagIds.addAll(selectedTagIds);
                filterPopup.dismiss();
            }
        });

        // Anchors the popup below the screening button.
        filterPopup.showAsDropDown(parent);

        // Every dismissal, including outside touches, refreshes the tab colours and the screening
        // button state.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PurchaseListPage.this.updateFilterUi();
            }
        });

        updateFilterUi();
    }

    /**
     * Restarts at page 1: refresh the tab and button styling, scroll to the top, then load with
     * the loading dialog.
     */
    private void refreshFirstPage() {
        updateFilterUi();
        searchParams.page = 1;
        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
        loadPurchases(true);
    }

    /**
     * Set after the first tag request so repeated popup openings do not send it again.
     */
    boolean screeningInitialized = false;

    @Override
    public void onItemClick(int position, View view) {
        ((TextView) view.findViewById(R.id.lblName)).setTextColor(getResources().getColor(R.color.black_light));
        purchases.get(position).setClick(true);
        Intent i = new Intent(this, PurchaseDetailPage.class);
        i.putExtra("buy_id", purchases.get(position).getBid());
        i.putExtra("pic", purchases.get(position).getPic());
        i.putExtra("requestId", requestId);
        i.putExtra("offer_source", 1);

        // Tabs 0 and 2 send scene 4 and tab 3 sends scene 5. Any other is_hot value, such as the 1
        // set from the "ishot" extra, sends neither scene nor is_filter.
        if (searchParams.is_hot == 0 ) {
            i.putExtra("scene", 4);
            i.putExtra("is_filter", filterMode);
        } else if (searchParams.is_hot == 2) {
            i.putExtra("scene", 4);
            i.putExtra("is_filter", filterMode);
        } else if (searchParams.is_hot == 3) {
            i.putExtra("scene", 5);
            i.putExtra("is_filter", filterMode);
        }
        // Picks the server id of the page that held the item. For example, with a psize of 20,
        // position 37 gives page index 1 and the second stored id. If the index is out of range,
        // no serverId extra is sent.
        int pageIndex = position / searchParams.psize;
        if (pageIndex >= 0 && pageIndex < serverIds.size()) {
            i.putExtra("serverId", serverIds.get(pageIndex));
        }
        EventTracker.trackListEvent(this, "ViewPurchase", "PurchaseDetail", "Click", searchParams.page, position, purchases.size());
        startActivity(i);

    }

    /**
     * Sends the current searchParams as JSON. The callback closes the dialog and the pull
     * indicator first. A missing body or a non-success status shows a toast and calls
     * restorePaging.
     */
    private void loadPurchases(boolean isFirst) {
        if (isFirst) {
            DialogUtil.showLoading(this, getResources()
                    .getString(R.string.loading));
        }
        App.apiService.searchBuyList(new Gson().toJson(searchParams)).enqueue(new retrofit2.Callback<GetPurchaseListResp>() {
            @Override
            public void onResponse(Call<GetPurchaseListResp> call, Response<GetPurchaseListResp> response) {
                DialogUtil.dismissDialogSafely();
                swipeContainer.refreshComplete();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    restorePaging();
                } else {
                    int code = response.body().getStatus();
                    if (code == AppConstants.STATUS_SUCCESS) {
                        List<Datum> response_purchases = response.body().getResult().getData();

                        // Page 1, or any page that comes back with an empty list, takes the server
                        // total and clears the items and server ids before this page's data is
                        // added.
                        if (searchParams.page == 1 || (response_purchases != null && response_purchases.size() <= 0)) {
                            totalCount = response.body().getResult().getTotal();
                            purchases.clear();
                            purchaseAdapter.notifyDataSetChanged();
                            serverIds.clear();
                        }

                        // A server id is stored for each successful response, so list index i
                        // matches the i-th page loaded since the last clear.
                        serverIds.add(response.body().getResult().getServerId());
                        requestId = response.body().getResult().getRequestId();
                        if (response_purchases != null && response_purchases.size() > 0)
                            appendPurchases(response_purchases);

                        // The adapter's item count decides between the grid and the empty views.
                        if (purchaseAdapter != null && purchaseAdapter.getItemCount() > 0) {
                            llNoData.setVisibility(View.GONE);
                            findViewById(R.id.layoutNewNoData).setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) findViewById(R.id.lblNoData)).setText(getResources().getString(R.string.nodata));
                            // User type 1 on tab 3 with a level below 2 gets its own empty layout;
                            // every other empty result gets the generic tip.
                            if (App.getInstance().getUserType() == 1 && searchParams.is_hot == 3 && AppSession.currentUser.getLevel() < 2) {
                                findViewById(R.id.layoutNewNoData).setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                                findViewById(R.id.layoutNewNoData).setVisibility(View.GONE);
                            }
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        restorePaging();
                        // An expired status also logs the user out after the toast.
                        if (code == AppConstants.STATUS_EXPIRED)
                            AppSession.logout2(PurchaseListPage.this);
                    }
                }
            }
            @Override
            public void onFailure(Call<GetPurchaseListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure with the endpoint name and the throwable's message before
                // closing the dialog and indicator.
                new ErrorReporter(PurchaseListPage.this, "Buy/search_buy_list", ThrowableUtil.toMessage(t));
                swipeContainer.refreshComplete();
                DialogUtil.dismissDialogSafely();
                restorePaging();
            }
        });

    }

    /**
     * Undoes the page increment made before a failed load, never going below 1. For example, a
     * failed page 4 returns the counter to 3, so the next scroll asks for page 4 again. The footer
     * is reset so loading can resume.
     */
    private void restorePaging() {
        if (searchParams.page > 1) searchParams.page--;
        LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
    }

    /**
     * Appends a page of items; page 1 replaces the list instead.
     */
    private void appendPurchases(List<Datum> extend_purchases) {
        if (searchParams.page == 1) {
            purchases.clear();
        }
        purchases.addAll(extend_purchases);
        // A page with fewer than 15 items is treated as the last one and shows the end footer. For
        // example, 12 items end the list, while 15 leave the footer ready for another load.
        if (extend_purchases.size() < 15) {
            LoadFooterUtils.setFooterStateAt(recyclerView, LoadingFooter.LoadingState.TheEnd, 2);
        } else {
            LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        }
        headerFooterAdapter.notifyDataSetChanged();
    }

    /**
     * Only RESULT_OK results are handled, and each case reads extras from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_SEARCH:

                    // A search result replaces searchParams with a no-argument instance. It also
                    // clears the applied and pending filter fields and hides the category header
                    // before reloading from page 1.
                    searchParams = new SearchPurchaseParams();
                    searchParams.keyword = data.getStringExtra("keyWord");
                    searchParams.is_customize = 0;
                    searchParams.area_id = 0;
                    searchParams.area_name = "";
                    searchParams.type = 0;
                    searchParams.parentid = 0;
                    categoryName = "";
                    pendingCategoryName = "";
                    areaId = 0;
                    areaName = "";
                    categoryType = 0;
                    customizeFilter = 0;
                    parentCategoryId = 0;
                    appliedReset = false;
                    pendingReset = false;
                    categoryChanged = false;

                    searchEdit.setText(searchParams.keyword);
                    screenHeadLabel.setVisibility(View.GONE);

                    refreshFirstPage();
                    break;
                case REQUEST_CODE_CATEGORY: // category
                    // Stores the category picker's choice as pending state and shows its name in
                    // the open popup's view. Nothing reaches searchParams until finish.
                    tempTagIds = (ArrayList<Integer>) data.getSerializableExtra("tags");
                    parentCategoryId = data.getIntExtra("parentid",0);
                    categoryType = data.getIntExtra("type",0);
                    pendingCategoryName = data.getStringExtra("name");
                    pendingReset = data.getBooleanExtra("reset", false);
                    categoryChanged = true;
                    // An empty returned name falls back to the fixed prompt text.
                    if (TextUtils.isEmpty(pendingCategoryName)) {
                        ((TextView) filterView.findViewById(R.id.category_layout)).setText("请选择");
                    } else {
                        ((TextView) filterView.findViewById(R.id.category_layout)).setText(pendingCategoryName);
                    }
                    break;
                case 5: // location
                    // Stores the picked location as pending and shows its name in the popup; it
                    // takes effect on finish.
                    areaId = data.getIntExtra("areaId", 0);
                    areaName = data.getStringExtra("areaName");
                    ((TextView) filterView.findViewById(R.id.text_region)).setText(areaName);
                    break;
            }
        }
    }
    /**
     * Copies the applied category into the request and the header label. displayCategory keeps its
     * previous value when categoryName is empty. One specific category name is shown as a fixed
     * substitute word.
     */
    private void applyFilterSelection() {
        searchParams.label_ids = "";
        if( categoryName!= null && !categoryName.isEmpty()){
            displayCategory = categoryName;
            if(categoryName.equals("全部")){
                displayCategory = "面料";
            }

        }
        screenHeadLabel.setText("在“" + displayCategory + "”类别下有以下结果");
        screenHeadLabel.setVisibility(View.VISIBLE);

        // Builds a bracketed, comma-separated id list only when a parent category is applied. For
        // example, tags 3 and 7 give "[3,7]" and no tags give "[]"; without a parent category the
        // field stays empty.
        if (searchParams.parentid > 0) {
            searchParams.label_ids = "[";
            for (int i = 0; i < selectedTagIds.size(); i++) {
                if (i > 0) {
                    searchParams.label_ids += ",";
                }
                searchParams.label_ids += selectedTagIds.get(i);
            }
            searchParams.label_ids += "]";

        } else {
            searchParams.label_ids = "";
        }
        // Visibility is decided last: the header is hidden after an applied reset or when type is
        // 0, whatever was set above.
        if (appliedReset || searchParams.type == 0) {
            screenHeadLabel.setVisibility(View.GONE);
        } else {
            screenHeadLabel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Pull-to-refresh works only while the app bar is fully expanded (offset 0), so the pull
     * gesture does not compete with collapsing the bar.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Enable/Disable PTR by offset
        swipeContainer.setEnabled(verticalOffset == 0);

    }
    /**
     * Colours the tab matching is_hot. The third tab is only reset for user type 1, except in case
     * 3, which always highlights it; any other is_hot value changes no tab.
     */
    private void updateFilterUi() {


        switch (searchParams.is_hot) {
            case 0:
                firstTab.setTextColor(getResources().getColor(R.color.orange_text_2));
                secondTab.setTextColor(getResources().getColor(R.color.black_general));
                viewOne.setBackgroundDrawable(getResources().getDrawable(R.color.orange_text_2));
                viewTwo.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                if (App.getInstance().getUserType() == 1) {
                    thirdTab.setTextColor(getResources().getColor(R.color.black_general));
                    viewThree.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                }
                break;
            case 2:
                secondTab.setTextColor(getResources().getColor(R.color.orange_text_2));
                firstTab.setTextColor(getResources().getColor(R.color.black_general));
                viewOne.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                viewTwo.setBackgroundDrawable(getResources().getDrawable(R.color.orange_text_2));
                if (App.getInstance().getUserType() == 1) {
                    thirdTab.setTextColor(getResources().getColor(R.color.black_general));
                    viewThree.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                }
                break;
            case 3:
                secondTab.setTextColor(getResources().getColor(R.color.black_general));
                firstTab.setTextColor(getResources().getColor(R.color.black_general));
                viewOne.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                viewTwo.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                thirdTab.setTextColor(getResources().getColor(R.color.orange_text_2));
                viewThree.setBackgroundDrawable(getResources().getDrawable(R.color.orange_text_2));
                break;
            default:
                break;
        }

        // Any applied filter field switches the screening button to its active background and sets
        // filterMode to 1. For example, area_id 12 alone gives 1, while all four fields at 0 give
        // 2.
        if (searchParams.is_customize == 0 && searchParams.parentid == 0 && searchParams.area_id == 0 && searchParams.type == 0) {
            findViewById(R.id.screening_layout).setBackgroundDrawable(getResources().getDrawable(R.drawable.search_btn_screen_gray));
            filterMode = 2;
        }else {
            findViewById(R.id.screening_layout).setBackgroundDrawable(getResources().getDrawable(R.drawable.search_btn_screen));
            filterMode = 1;
        }

    }


    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onLoadState before the base teardown.
        unregisterReceiver(redDotReceiver);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the params are saved. The list, the pending filter fields and the tag lists are
        // rebuilt on restore, and the first load uses the restored params.
        outState.putSerializable("params", searchParams);
        super.onSaveInstanceState(outState);
    }

    /**
     * Re-reads the unread count from the session on each matching broadcast and shows or hides the
     * badge.
     */
    private BroadcastReceiver redDotReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refresh_pg_red")) {
                if (AppSession.currentUser.getMsg_red_count() > 0) {
                    ((TextView) findViewById(R.id.msg_nav_more)).setText(AppSession.currentUser.getMsg_red_count() + "");
                    findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Loads the next page when the list reaches its end. A footer already in the Loading state
     * blocks duplicate requests.
     */
    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {


        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (LoadFooterUtils.getFooterState(recyclerView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Alder", "the state is Loading, just wait..");
                return;
            }
            // Another page exists while fewer items are held than the server total. For example,
            // 30 of 40 loads the next page, 40 of 40 shows the end footer. The page is incremented
            // before the request, and restorePaging undoes it if the request fails.
            if (purchaseAdapter.getItemCount() < totalCount) {
                LoadFooterUtils.updateFooterWithCount(PurchaseListPage.this, recyclerView, searchParams.psize, LoadingFooter.LoadingState.Loading, null);
                searchParams.page += 1;
                if (searchParams.page > 1)
                    goTopButton.setVisibility(View.VISIBLE);
                else
                    goTopButton.setVisibility(View.INVISIBLE);
                loadPurchases(false);
            } else if (!theEndReached) {
                LoadFooterUtils.updateFooterWithCount(PurchaseListPage.this, recyclerView, searchParams.psize, LoadingFooter.LoadingState.TheEnd, null);
                theEndReached = true;
            }
        }


    };

    /**
     * Becomes true the first time the scroll listener finds no further pages.
     */
    private boolean theEndReached = false;

}
