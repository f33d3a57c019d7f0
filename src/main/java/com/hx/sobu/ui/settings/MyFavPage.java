/*
 * Shows the user's favorites in one list with two tabs, favorited purchases and favorited
 * products, each paged from the server with its own item list, page counter, total and end flag.
 * onLoadState builds the views and picks the tab, then loadPurchases or loadProducts posts the
 * shared requestParams with that tab's page. The response callback clears the list on page 1 and
 * hands the page to appendItems, which drives refreshAdapter and updateEmptyState.
 * Pull-to-refresh, scrolling, taps and long presses re-enter these paths, and selectType, the view
 * id of the active tab, steers each of them.
 */
package com.hx.sobu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.FavFineParams;
import com.hx.sobu.data.params.FavProductParams;
import com.hx.sobu.data.params.GetUserListParams;
import com.hx.sobu.data.params.PurchaseParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.favlistresp.Datum;
import com.hx.sobu.data.response.favlistresp.FavListResp;
import com.hx.sobu.data.response.favresponse.FavResp;
import com.hx.sobu.ui.adapter.FavoriteProductAdapter;
import com.hx.sobu.ui.adapter.WantedAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseListPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFavPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Request codes passed to startActivityForResult when a purchase detail page or a product
     * detail page is opened from this list.
     */
    private static int requestPurchaseDetail = 1;
    private static int requestProductDetail = 2;
    /**
     * Live backing lists for the two tabs, in server page order; the adapters are built over these
     * same instances, so list view positions index straight into them for clicks, long clicks and
     * removals.
     */
    List<Datum> productItems;
    List<Datum> purchaseItems;
    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    /**
     * Guard against stacking paging requests: onScroll sets it before asking for the next page,
     * and it is cleared by a successful list response or by a pull-to-refresh.
     */
    private boolean loadingMore;    //  是否正在加载更多
    private WantedAdapter purchaseAdapter;
    private FavoriteProductAdapter productAdapter;
    /**
     * Holds a view id, either R.id.layoutPurchase or R.id.layoutProduct, so onClick can compare it
     * directly with the clicked view's id.
     */
    private int selectType; //  选择的类型，purchase 和product

    /**
     * Set by appendItems when a page comes back empty or null, and checked by onScroll to stop
     * asking for further pages; onLoadState clears both.
     */
    private boolean purchaseNoMore; //  采购没有更多标识
    private boolean productNoMore;  //  产品没有更多标识
    /**
     * Starts at 1; pull-to-refresh resets it to 1 and onScroll increments it before the load that
     * uses it.
     */
    private int purchasePage; //    采购下一次请求的page
    /**
     * Taken from the server's total on a first-page response; each successful removal decrements
     * it so that items.size() < total keeps comparing like with like.
     */
    private int purchaseTotal;    //  采购数据总数

    private int productPage;    //  产品下一次请求的page
    private int productTotal;    //  产品数据总数
    /**
     * One parameter object shared by both tabs; each loader overwrites page just before
     * serializing it, so it always carries the page of the latest request.
     */
    private GetUserListParams requestParams;
    /**
     * Built once per onLoadState from the current time in milliseconds plus the tracker suffix,
     * then passed to every detail page and tracking call from this list.
     */
    private String requestId; //  临时的 requestId,供详情页面使用
    /**
     * Indexed by result page, looked up as position / 20 in onItemClick; cleared whenever a first
     * page arrives.
     */
    private List<String> serverIds;  //  详情页面serverId 参数

    /**
     * Reference to the most recent list request; both loaders overwrite it.
     */
    private Call<FavListResp> currentCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup lives in onLoadState, which receives the same bundle once the layout is in
        // place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fav_pg);
        onLoadState(savedInstanceState);
    }

    /**
     * Initializes the page and restores the selected tab.
     *
     * @param savedInstanceState saved state, may be null
     */
    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();
        setPageTitle("我的收藏");
        // The lists are created before any load starts because the adapters and the callbacks keep
        // and fill these exact instances.
        serverIds = new ArrayList<>();
        productItems = new ArrayList<>();
        purchaseItems = new ArrayList<>();
        listView = (ListView) findViewById(R.id.lstEmpty);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only the active tab is reset; page 1 makes the response callback clear the list
                // and take the total afresh, while the other tab's state stays as it was.
                if (selectType == R.id.layoutPurchase) {
                    purchasePage = 1;
                    purchaseTotal = 0;
                    loadingMore = false;
                } else {
                    productPage = 1;
                    productTotal = 0;
                    loadingMore = false;
                }
                if (selectType == R.id.layoutPurchase) {
                    loadPurchases(selectType);
                } else {
                    loadProducts(selectType);
                }
            }
        });
        loadingMore = false;
        purchaseNoMore = false;
        productNoMore = false;
        purchasePage = 1;
        purchaseTotal = 0;
        productPage = 1;
        productTotal = 0;
        purchaseAdapter = null;
        productAdapter = null;
        // One id for this page visit, reused by every detail intent and tracking event below.
        requestId = System.currentTimeMillis() + EventTracker.getRequestIdSuffix();
        requestParams = new GetUserListParams(this, requestId);
        // Initial page value; each loader replaces it with its own tab's counter before sending.
        requestParams.page = 1;
        // A missing key falls back to the purchase tab. Both adapters were set to null just above,
        // so here the tab styling is restored and a load is started for that tab.
        if (savedInstanceState != null) {
            selectType = savedInstanceState.getInt("selectType", R.id.layoutPurchase);
            switch (selectType) {
                case R.id.layoutPurchase:
                    ((TextView) findViewById(R.id.lblPurchase)).setTextColor(getResources().getColor(R.color.orange_text_2));
                    ((TextView) findViewById(R.id.lblProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                    findViewById(R.id.viewLinePurchase).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewLineProduct).setVisibility(View.GONE);
                    if (purchaseAdapter == null) {
                        loadPurchases(selectType);
                    } else {
                        listView.setAdapter(purchaseAdapter);
                        updateEmptyState(purchaseItems.size());
                    }
                    break;
                case R.id.layoutProduct:
                    ((TextView) findViewById(R.id.lblPurchase)).setTextColor(getResources().getColor(R.color.text_333333));
                    ((TextView) findViewById(R.id.lblProduct)).setTextColor(getResources().getColor(R.color.orange_text_2));
                    findViewById(R.id.viewLineProduct).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewLinePurchase).setVisibility(View.GONE);
                    if (productAdapter == null) {
                        loadProducts(selectType);
                    } else {
                        listView.setAdapter(productAdapter);
                        updateEmptyState(productItems.size());
                    }
                    break;
            }
        } else {
            // A fresh start opens on the purchase tab.
            selectType = R.id.layoutPurchase;
        }

        // Roles 1 and 5 get no tab bar and are fixed to products, overriding any restored tab;
        // other roles get tab click handlers, and one LayoutParams object, set to half the screen
        // width, is applied to both tabs.
        if (AppSession.currentUser.getRole() == 1 || AppSession.currentUser.getRole() == 5) {
            findViewById(R.id.layoutFavSelect).setVisibility(View.GONE);
            selectType = R.id.layoutProduct;
        } else {
            findViewById(R.id.layoutPurchase).setOnClickListener(this);
            findViewById(R.id.layoutProduct).setOnClickListener(this);
            int screenWidth = EventTracker.getScreenWidth(this) / 2;
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) findViewById(R.id.layoutPurchase).getLayoutParams();
            param.width = screenWidth;
            findViewById(R.id.layoutPurchase).setLayoutParams(param);
            findViewById(R.id.layoutProduct).setLayoutParams(param);
        }
        // Runs after selectType is final so the empty-view text matches the tab actually shown.
        updateNoDataText();
        findViewById(R.id.lblNoDataButton).setOnClickListener(this);
        // The list view is looked up again by the same id before its click, long-click and scroll
        // listeners are attached.
        listView = (ListView) findViewById(R.id.lstEmpty);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollListener(this);
        // Initial load for whichever tab ended up selected.
        if (selectType == R.id.layoutPurchase) {
            loadPurchases(selectType);
        } else {
            loadProducts(selectType);
        }
    }

    @Override
    protected void onResume() {
        // Pushes the current lists back into any existing adapters so rows changed while another
        // page was on top are redrawn.
        super.onResume();
        if (null != purchaseAdapter) {
            purchaseAdapter.setItems(purchaseItems);
        }
        if (null != productAdapter) {
            productAdapter.setItems(productItems);
        }
        if (R.id.layoutPurchase == selectType) {
            // && binds tighter than ||, so this reads (total == 0 and the session holds purchases)
            // or no adapter yet. Example: total 0 and three session purchases reloads; total 5
            // with an adapter only refreshes the empty view from the current count.
            if (purchaseTotal == 0 && AppSession.userPurchases.size() > purchaseTotal || purchaseAdapter == null) {
                loadPurchases(selectType);
            } else {
                updateEmptyState(purchaseItems.size());
            }
        } else {
            // Same test for products against the session's product favorites.
            if (productTotal == 0 && AppSession.productFavorites.size() > productTotal || productAdapter == null) {
                loadProducts(selectType);
            } else {
                updateEmptyState(productItems.size());
            }
        }
    }

    /**
     * Sets the empty-view message and the button label for the active tab; the button then leads
     * to the matching full list in onClick.
     */
    private void updateNoDataText() {
        if (R.id.layoutPurchase == selectType) {
            ((TextView) findViewById(R.id.lblNoData)).setText("您还未收藏任何采购！");
            ((TextView) findViewById(R.id.lblNoDataButton)).setText("查看采购");
            if (AppSession.currentUser.getRole() != 1 && AppSession.currentUser.getRole() != 5) {
                findViewById(R.id.lblNoDataButton).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.lblNoDataButton).setVisibility(View.INVISIBLE);
            }
            findViewById(R.id.lblNoDataButton).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.lblNoData)).setText("您还未收藏任何产品！");
            ((TextView) findViewById(R.id.lblNoDataButton)).setText("面料市场");
        }
    }

    @Override
    public void onClick(View v) {
        // Common page clicks go to the base class first; a tap on the tab already selected returns
        // early, so it neither tracks nor reloads.
        super.onClick(v);
        if (v.getId() == selectType) {
            return;
        }
        switch (v.getId()) {
            case R.id.layoutPurchase:
                EventTracker.trackEvent(pageContext, "MyCollection", "CollectedPurchase", "Click");
                ((TextView) findViewById(R.id.lblPurchase)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.lblProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewLinePurchase).setVisibility(View.VISIBLE);
                findViewById(R.id.viewLineProduct).setVisibility(View.GONE);
                selectType = v.getId();
                updateNoDataText();
                // The purchase tab reuses its stored adapter and shows the empty view from the
                // current count without a new request.
                listView.setAdapter(purchaseAdapter);
                updateEmptyState(purchaseItems.size());
                break;
            case R.id.layoutProduct:
                EventTracker.trackEvent(pageContext, "MyCollection", "CollectedProduct", "Click");
                ((TextView) findViewById(R.id.lblPurchase)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) findViewById(R.id.lblProduct)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.viewLinePurchase).setVisibility(View.GONE);
                findViewById(R.id.viewLineProduct).setVisibility(View.VISIBLE);
                selectType = v.getId();
                updateNoDataText();
                // The product tab loads only on its first visit; later visits reattach the
                // existing adapter.
                if (productAdapter == null) {
                    loadProducts(selectType);
                } else {
                    listView.setAdapter(productAdapter);
                    updateEmptyState(productItems.size());
                }
                break;
            // The empty-view button opens the full purchase or product list, matching the tab.
            case R.id.lblNoDataButton:
                if (R.id.layoutPurchase == selectType) {
                    EventTracker.trackEvent(pageContext, "MyCollection", "PurchaseList", "Click");
                    startActivity(new Intent(this, PurchaseListPage.class));
                } else {
                    EventTracker.trackEvent(pageContext, "MyCollection", "ProductList", "Click");
                    startActivity(new Intent(this, ProductListPage.class));
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The purchase branch fires only when the list is scrolled off the top and its last row is
        // visible, e.g. 20 items, 8 visible, first visible 12: 12 == 20 - 8, so page 2 is
        // requested, provided no load is running, fewer items than the total are held and no empty
        // page has come back.
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == (totalItemCount - visibleItemCount) &&
                !loadingMore && selectType == R.id.layoutPurchase && purchaseItems.size() < purchaseTotal && !purchaseNoMore) {
            loadingMore = true;
            purchasePage++;
            if (selectType == R.id.layoutPurchase) {
                loadPurchases(selectType);
            } else {
                loadProducts(selectType);
            }
        } else if (!loadingMore && selectType == R.id.layoutProduct && productItems.size() < productTotal && !productNoMore) {
            loadingMore = true;
            productPage++;
            if (selectType == R.id.layoutPurchase) {
                loadPurchases(selectType);
            } else {
                loadProducts(selectType);
            }
        }
    }

    /**
     * 获取收藏的采购列表
     *
     * @param type 当前选择的类型
     */
    private void loadPurchases(final int type) {
        // The purchase page counter is copied into the shared params before serializing, so the
        // request carries this tab's page.
        requestParams.page = purchasePage;
        currentCall = App.apiService.getCollectedBuyList(new Gson().toJson(requestParams));
        currentCall.enqueue(new Callback<FavListResp>() {
            @Override
            public void onResponse(Call<FavListResp> call, Response<FavListResp> response) {
                // The pull-to-refresh animation ends on every response, including one with an
                // empty body.
                refreshLayout.refreshComplete();
                DialogUtil.dismissLoading();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // The first-page test reads requestParams.page when the response arrives, so
                    // it reflects the latest load started by either tab.
                    if (type == R.id.layoutPurchase && requestParams.page == 1) {
                        // The total is parsed from the result with Integer.valueOf, which throws
                        // NumberFormatException on a non-numeric value.
                        purchaseTotal = Integer.valueOf(response.body().getResult().getTotal());
                        purchaseItems.clear();
                        serverIds.clear();
                    } else if (type == R.id.layoutProduct && requestParams.page == 1) {
                        productTotal = Integer.valueOf(response.body().getResult().getTotal());
                        productItems.clear();
                        serverIds.clear();
                    }
                    // appendItems also rebuilds or updates the adapter; loadingMore is cleared
                    // only on this success path.
                    appendItems(response.body().getResult().getData(), type);
                    if (type == R.id.layoutPurchase) {
                        updateEmptyState(purchaseItems.size());
                    } else {
                        updateEmptyState(productItems.size());
                    }
                    loadingMore = false;
                } else if (status == AppConstants.STATUS_SESSION_INVALID) {
                    showToast(response.body().getMsg());
                    AppSession.onSessionInvalid(MyFavPage.this);
                }
            }

            @Override
            public void onFailure(Call<FavListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The endpoint name and the stack trace are passed to ErrorReporter along with the
                // page.
                new ErrorReporter(MyFavPage.this, "Collection/collection_buy_list", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissLoading();
                refreshLayout.refreshComplete();
            }
        });
    }

    /**
     * 获取收藏的产品列表
     *
     * @param type 当前选择的类型
     */
    private void loadProducts(final int type) {
        // A blocking loading dialog is shown here and dismissed in both callbacks.
        DialogUtil.showLoading(this, getResources().getString(R.string.loading));
        requestParams.page = productPage;
        currentCall = App.apiService.getCollectedProductList(new Gson().toJson(requestParams));
        currentCall.enqueue(new Callback<FavListResp>() {
            @Override
            public void onResponse(Call<FavListResp> call, Response<FavListResp> response) {
                refreshLayout.refreshComplete();
                DialogUtil.dismissLoading();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    if (type == R.id.layoutPurchase && requestParams.page == 1) {
                        purchaseTotal = Integer.valueOf(response.body().getResult().getTotal());
                        purchaseItems.clear();
                        serverIds.clear();
                    } else if (type == R.id.layoutProduct && requestParams.page == 1) {
                        productTotal = Integer.valueOf(response.body().getResult().getTotal());
                        productItems.clear();
                        serverIds.clear();
                    }
                    // The empty state for products is updated inside refreshAdapter, called from
                    // appendItems.
                    appendItems(response.body().getResult().getData(), type);
                    loadingMore = false;
                } else if (status == AppConstants.STATUS_SESSION_INVALID) {
                    showToast(response.body().getMsg());
                    AppSession.onSessionInvalid(MyFavPage.this);
                }
            }

            @Override
            public void onFailure(Call<FavListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(MyFavPage.this, "Collection/collection_product_list", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissLoading();
                refreshLayout.refreshComplete();
            }
        });
    }

    /**
     * Appends a loaded page to the list of the given type; an empty page marks the end of that list.
     */
    private void appendItems(List<Datum> items, int type) {
        // A null or empty page marks that tab as ended; refreshAdapter runs either way, so an
        // empty first page still brings up the empty view.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (type == R.id.layoutPurchase) {
                    purchaseItems.add(items.get(i));
                } else {
                    productItems.add(items.get(i));
                }
            }
        } else {
            if (type == R.id.layoutPurchase) {
                purchaseNoMore = true;
            } else {
                productNoMore = true;
            }
        }
        refreshAdapter(type);
    }

    /**
     * refresh adapter
     *
     * @param type 当前选择的类型
     */
    private void refreshAdapter(int type) {
        // The first call creates the adapter over the live list and attaches it to the list view;
        // later calls pass the same list through setItems.
        if (type == R.id.layoutPurchase) {
            if (purchaseAdapter == null) {
                purchaseAdapter = new WantedAdapter(this, purchaseItems);
                listView.setAdapter(purchaseAdapter);
            } else {
                purchaseAdapter.setItems(purchaseItems);
            }
            updateEmptyState(purchaseItems.size());
        } else {
            if (productAdapter == null) {
                productAdapter = new FavoriteProductAdapter(this, productItems);
                listView.setAdapter(productAdapter);
            } else {
                productAdapter.setItems(productItems);
            }
            updateEmptyState(productItems.size());
        }
    }

    /**
     * Shows the list when it has items, otherwise the empty view.
     *
     * @param count number of items in the current list
     */
    private void updateEmptyState(int count) {
        // A count of zero hides the list and shows the empty layout with its message and button.
        if (count > 0) {
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the adapter's count are ignored.
        if ((selectType == R.id.layoutPurchase) && position < purchaseAdapter.getCount()) {
            Datum item = (Datum) purchaseAdapter.getItem(position);
            if (item != null) {
                EventTracker.trackPurchaseDetailClick(this, "MyCollection", "PurchaseDetail", "Click", position, Integer.valueOf(item.getBid()), purchasePage, purchaseTotal);
                Intent intent = new Intent(this, PurchaseDetailPage.class);
                intent.putExtra("buy_id", Integer.valueOf(item.getBid()));
                intent.putExtra("pic", item.getPic());
                intent.putExtra("type", item.getType());
                intent.putExtra("requestId", requestId);
                intent.putExtra("scene", 16);
                intent.putExtra("offer_source", 7);
                // Rows are grouped in pages of 20 to find the serverId, e.g. position 45 gives
                // page index 2, used only if serverIds holds at least three entries.
                int pageIndex = position / 20;
                if (pageIndex >= 0 && pageIndex < serverIds.size()) {
                    intent.putExtra("serverId", serverIds.get(pageIndex));
                }
                startActivityForResult(intent, requestPurchaseDetail);
            } else {
                Toast.makeText(this, "该采购信息不存在", Toast.LENGTH_SHORT).show();
            }
        } else if (productAdapter != null && selectType == R.id.layoutProduct && position < productAdapter.getCount()) {
            Datum item = (Datum) productAdapter.getItem(position);
            if (item != null) {
                // Type 1 favorites open the product detail page for a result; any other type opens
                // the fine fabric page with a plain startActivity.
                if (item.getType() == 1) {
                    EventTracker.trackProductDetailClick(this, "MyCollection", "ProductDetail", "Click", position, Integer.valueOf(item.getId()), requestId, requestParams.psize, productPage, productTotal);
                    Intent intent = new Intent(this, ProductNewDetailPage.class);
                    intent.putExtra("proid", Integer.valueOf(item.getId()));
                    intent.putExtra("pic", item.getCover());
                    intent.putExtra("type", item.getProductType());
                    intent.putExtra("requestId", requestId);
                    intent.putExtra("scene", 16);
                    int pageIndex = position / 20;
                    if (pageIndex >= 0 && pageIndex < serverIds.size()) {
                        intent.putExtra("serverId", serverIds.get(pageIndex));
                    }
                    startActivityForResult(intent, requestProductDetail);
                } else {
                    Intent intent = new Intent(this, FineFabricDetailPage.class);
                    intent.putExtra("fid", Integer.valueOf(item.getId()));
                    intent.putExtra("pic", item.getCover());
                    intent.putExtra("requestId", requestId);
                    int pageIndex = position / 20;
                    if (pageIndex >= 0 && pageIndex < serverIds.size()) {
                        intent.putExtra("serverId", serverIds.get(pageIndex));
                    }
                    startActivity(intent);
                }
            } else {
                Toast.makeText(this, "该产品信息不存在", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Long presses beyond the active tab's list return false, so the event is not consumed.
        if (!(selectType == R.id.layoutPurchase && position < purchaseItems.size()) && !(selectType == R.id.layoutProduct && position < productItems.size())) {
            return false;
        }
        // Removal waits for the user to confirm in this dialog.
        IosDialog iosDialog = new IosDialog(this, 2, "您确定删除该收藏吗？");
        iosDialog.setConfirmListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View button) {
                dialog.dismiss();
                // Purchases are removed by bid; products of type 1 by id through removeProduct,
                // all other product types through removeFineFabric. The position captured here is
                // the index removed when the response arrives.
                if (selectType == R.id.layoutPurchase) {
                    removePurchase(Integer.valueOf(purchaseItems.get(position).getBid()), position);
                } else {
                    if (productItems.get(position).getType() == 1) {
                        removeProduct(Integer.valueOf(productItems.get(position).getId()), position);
                    } else {
                        removeFineFabric(Integer.valueOf(productItems.get(position).getId()), position);
                    }
                }
            }
        });
        iosDialog.show();
        return true;
    }

    /**
     * 删除采购收藏
     *
     * @param buyId 采购id
     */
    private void removePurchase(int buyId, final int position) {
        DialogUtil.showLoading(this, getResources().getString(R.string.loading));
        PurchaseParams params = new PurchaseParams(this, buyId);
        // The collect call is sent for the item; the row is dropped only when the outer status is
        // OK and the inner result status is 0.
        App.apiService.collectBuy(new Gson().toJson(params)).enqueue(new Callback<FavResp>() {
            @Override
            public void onResponse(Call<FavResp> call, Response<FavResp> response) {
                DialogUtil.dismissLoading();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    if (response.body().getResult().getStatus() == 0) {
                        // The row is removed from the tab active when the response arrives, at the
                        // captured index, and that tab's total is lowered by one to stay in step
                        // with paging.
                        if (selectType == R.id.layoutPurchase) {
                            purchaseItems.remove(position);
                            purchaseTotal--;
                            purchaseAdapter.setItems(purchaseItems);
                            updateEmptyState(purchaseItems.size());
                        } else if (selectType == R.id.layoutProduct) {
                            productItems.remove(position);
                            productTotal--;
                            productAdapter.setItems(productItems);
                            updateEmptyState(productItems.size());
                        }
                    }
                    // The server message is shown whether or not the row was removed.
                    showToast(response.body().getMsg());
                } else {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_SESSION_INVALID) {
                        AppSession.onSessionInvalid(MyFavPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<FavResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(MyFavPage.this, "Collection/collection_buy", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissLoading();
            }
        });
    }

    /**
     * 删除产品收藏
     *
     * @param productId 产品id
     */
    private void removeProduct(int productId, final int position) {
        DialogUtil.showLoading(this, getResources().getString(R.string.loading));
        FavProductParams params = new FavProductParams(this, productId);
        // Same flow as removePurchase, using the product collect endpoint.
        App.apiService.collectProduct(new Gson().toJson(params)).enqueue(new Callback<FavResp>() {
            @Override
            public void onResponse(Call<FavResp> call, Response<FavResp> response) {
                DialogUtil.dismissLoading();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Inner status 0 is taken as removed; only then are the list, the total and
                    // the empty state updated.
                    if (response.body().getResult().getStatus() == 0) {
                        if (selectType == R.id.layoutPurchase) {
                            purchaseItems.remove(position);
                            purchaseTotal--;
                            purchaseAdapter.setItems(purchaseItems);
                            updateEmptyState(purchaseItems.size());
                        } else if (selectType == R.id.layoutProduct) {
                            productItems.remove(position);
                            productTotal--;
                            productAdapter.setItems(productItems);
                            updateEmptyState(productItems.size());
                        }
                    }
                    showToast(response.body().getMsg());
                } else {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_SESSION_INVALID) {
                        AppSession.onSessionInvalid(MyFavPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<FavResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(MyFavPage.this, "Collection/collection_product", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissLoading();
            }
        });
    }

    /**
     * 取消精品面料
     *
     * @param fineId   精品面料id
     */
    private void removeFineFabric(int fineId, final int position) {
        DialogUtil.showLoading(this, getResources().getString(R.string.loading));
        FavFineParams params = new FavFineParams(this, fineId);
        // Fine fabric favorites live in the product list, so on success the row is always removed
        // from productItems.
        App.apiService.collectNiceFabric(new Gson().toJson(params)).enqueue(new Callback<FavResp>() {
            @Override
            public void onResponse(Call<FavResp> call, Response<FavResp> response) {
                DialogUtil.dismissLoading();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Inner status 0 is taken as removed; the server message is shown either way.
                    if (response.body().getResult().getStatus() == 0) {
                        productItems.remove(position);
                        productTotal--;
                        productAdapter.setItems(productItems);
                        updateEmptyState(productItems.size());
                    }
                    showToast(response.body().getMsg());
                } else {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_SESSION_INVALID) {
                        AppSession.onSessionInvalid(MyFavPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<FavResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(MyFavPage.this, "Collection/collect_nice_fabric", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissLoading();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the selected tab is saved; lists and page counters are rebuilt by the loads
        // onLoadState starts.
        outState.putInt("selectType", selectType);
        super.onSaveInstanceState(outState);
    }
}
