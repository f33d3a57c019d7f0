/*
 * Lets the user pick up to four products from a shop's catalog and returns them to the calling
 * screen as link messages. onCreate wires two linked lists: a left list of categories and
 * sub-categories, and a right list holding every product. bindCategories flattens the catalog into
 * that right list in the same order, after loadProductList fetches it. Scrolling the right list
 * moves the highlight on the left, and taps on the left go through selectCategory to scroll the
 * right list; the scrollLock flag decides which direction is active. Taps in the product or search
 * list toggle select flags, rebuild selectedLinks through buildSelectedLinks and refresh four
 * preview slots, and the confirm button returns that list as the result.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.data.entity.ChatLinkEntity;
import com.hx.sobu.data.entity.LinkMsgEntity;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcategoryproductListresp.Datum;
import com.hx.sobu.data.response.getcategoryproductListresp.GetCateGoryProductListResp;
import com.hx.sobu.data.response.getcategoryproductListresp.ProductList;
import com.hx.sobu.ui.adapter.LeftProductAdapter;
import com.hx.sobu.ui.adapter.RightProductAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.route.ProductPhotoRouter;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.SquareRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeclectProductManagerPage extends Page {
    @BindView(R.id.leftListView)
    ListView leftListView;
    @BindView(R.id.rightListView)
    ListView rightListView;
    @BindView(R.id.searchListView)
    ListView searchListView;
    @BindView(R.id.text_title)
    public TextView text_title;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.layoutAuth)
    LinearLayout layoutAuth;
    @BindView(R.id.fraSearch)
    FrameLayout fraSearch;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.img1_layout)
    SquareRelativeLayout img1Layout;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2_layout)
    SquareRelativeLayout img2Layout;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3_layout)
    SquareRelativeLayout img3Layout;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4_layout)
    SquareRelativeLayout img4Layout;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.relative_bottom)
    RelativeLayout relative_bottom;
    @BindView(R.id.text_release)
    TextView text_release;
    private LeftProductAdapter categoryAdapter;
    private RightProductAdapter productAdapter;
    private RightProductAdapter searchAdapter;
    /**
     * Link messages for the current picks, in preview-slot order. Each item tap clears this list
     * and rebuilds it from selectedProducts, and it is the list sent back in the result extra.
     */
    List<LinkMsgEntity> selectedLinks = new ArrayList<>();
    /**
     * Index into categories of the highlighted parent row. selectCategory and the right-list
     * scroll sync both clear the old row through this index before moving it.
     */
    private int currentCategory = 0;
    /**
     * Index of the highlighted sub-category inside the current parent. It is reset to 0 whenever a
     * parent is matched directly.
     */
    private int currentSubCategory = 0;
    /**
     * Toggle counter used for the four-item cap. It goes up on select, and down on deselect and on
     * removal from a preview slot.
     */
    private int selectedCount = 0;
    /**
     * Offset that the right-list scroll sync uses when it repositions the left list; the left
     * list's scroll callback writes it.
     */
    private int firstVisibleItem = 0;
    /**
     * While true, the right list's scroll events do not move the left highlight. Touches on the
     * left list or search box, selectCategory and product taps set it, so programmatic
     * setSelection calls don't feed back; any touch on the right list clears it.
     */
    private boolean scrollLock = false;

    public static final String productListKey = "product_list";
    public ArrayList<String> viewKeys;
    /**
     * Request body built from the logged-in user's uid and sent as JSON by loadProductList.
     */
    private AcceptParams requestParams;
    /**
     * Left-list data; categoryAdapter is given this same list object, so edits show after
     * notifyDataSetChanged.
     */
    private List<Datum> categories;
    /**
     * Products flagged selected outside the '店铺推荐' category, rebuilt on every tap and read by
     * buildSelectedLinks.
     */
    private List<ProductList> selectedProducts;
    /**
     * Every product, flattened by bindCategories and tagged in root_cate with its category or
     * sub-category name. The same product can appear more than once, so selection is matched by
     * pid.
     */
    private List<ProductList> products;
    /**
     * Products matching the last search. It holds the same objects as products, so a select flag
     * set through one list is seen in the other.
     */
    private List<ProductList> searchResults;

    public static final String refreshSelectAction = "refresh_select";
    public static final int shelveTypeOne = 1;
    public static final int shelveTypeTwo = 2;
    public static final String productListExtra = "product_list";
    public static final String shelveTypeExtra = "shelve_type";
    /**
     * Request code whose successful result makes onActivityResult return the current picks.
     */
    public static final int requestCodeSelect = 11;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewKeys = new ArrayList<>();
        viewKeys.add("pro_add_view");
        viewKeys.add("pro_manage_view");
        setContentView(R.layout.select_product_manage_page_layout);
        // Must run after setContentView so that the @BindView fields exist before any listener or
        // adapter below uses them.
        ButterKnife.bind(this);
        // AppSession.currentUser must already be set when this page opens; its uid goes into the
        // catalog request.
        requestParams = new AcceptParams(AppSession.currentUser.getUid());

        categories = new ArrayList<>();
        selectedProducts = new ArrayList<>();
        // The adapter is built on the empty categories list, which bindCategories fills later.
        categoryAdapter = new LeftProductAdapter(this, categories, 2);
        leftListView.setAdapter(categoryAdapter);

        // Feeds firstVisibleItem, which the right list's scroll sync subtracts when it positions
        // the left list.
        leftListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleCount, int totalCount) {
                firstVisibleItem = visibleCount;
            }
        });
        searchResults = new ArrayList<>();
        products = new ArrayList<>();
        productAdapter = new RightProductAdapter(this, products, 2);
        rightListView.setAdapter(productAdapter);
        // A product tap toggles one product and then rebuilds the whole selection from the flags.
        // With 4 already picked (selectedCount 4 > 3), tapping a new item only shows the cap
        // toast. Tapping a picked item clears it and drops the count to 3.
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the redraw caused by this tap from moving the left highlight.
                scrollLock = true;
                // Both lists are rebuilt from scratch below, so stale entries never pile up.
                selectedProducts.clear();
                selectedLinks.clear();
                if (!products.get(position).isSelect()) {
                    if (selectedCount > 3) {
                        showToast("最多只能选择4件商品");
                    } else {
                        products.get(position).setSelect(true);
                        // A product can be listed under several categories, so every copy with the
                        // same pid gets the same flag and all rows agree.
                        for (int i = 0; i < products.size(); i++) {
                            if (products.get(position).getPid() == products.get(i).getPid()) {
                                products.get(i).setSelect(true);
                            }
                        }
                        selectedCount++;
                    }
                } else {
                    products.get(position).setSelect(false);
                    for (int i = 0; i < products.size(); i++) {
                        if (products.get(position).getPid() == products.get(i).getPid()) {
                            products.get(i).setSelect(false);
                        }
                    }
                    selectedCount--;
                }
                // Copies under '店铺推荐' are skipped, so a product listed there and in its own
                // category yields one link, not two.
                for (int i = 0; i < products.size(); i++) {
                    if (!products.get(i).getRoot_cate().equals("店铺推荐") && products.get(i).isSelect()) {
                        selectedProducts.add(products.get(i));
                    }
                }
                productAdapter.notifyDataSetChanged();
                buildSelectedLinks();

            }
        });
        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleCount, int totalCount) {
                // Row 0 keeps the title that bindCategories set. From row 1 on, the title follows
                // the category of the top visible product.
                if (firstItem > 0) {
                    text_title.setVisibility(View.VISIBLE);
                    text_title.setText(products.get(firstItem).getRoot_cate());
                }
                //右侧滚动时同步左侧分类的选中状态
                if (!scrollLock && firstItem < products.size()) {
                    // The sync first looks for a parent whose name equals the top product's
                    // root_cate, because products from a parent's own list carry the parent's
                    // name.
                    for (int j = 0; j < categories.size(); j++) {
                        if (categories.get(j).getRootCate().equals(products.get(firstItem).getRoot_cate())) {
                            // The old highlight is cleared first. The old parent is collapsed only
                            // when the match is a different parent, so re-matching the same one
                            // keeps it open.
                            categories.get(currentCategory).setSelect(false);
                            if (categories.get(currentCategory).getSubCate() != null
                                    && categories.get(currentCategory).getSubCate().size() > 0) {
                                categories.get(currentCategory).getSubCate().get(currentSubCategory).setSelect(false);
                            }
                            if (j != currentCategory) {
                                categories.get(currentCategory).setListOpen(false);
                            }
                            categories.get(j).setSelect(true);
                            categories.get(j).setListOpen(true);
                            currentCategory = j;
                            currentSubCategory = 0;
                            categoryAdapter.notifyDataSetChanged();
                            // Example: j 5 and firstVisibleItem 4 give setSelection(3). When j is
                            // at most firstVisibleItem - 2, the left list jumps to the top
                            // instead.
                            if (j > firstVisibleItem - 2) {
                                leftListView.setSelection(j - firstVisibleItem + 2);
                            } else {
                                leftListView.setSelection(0);
                            }
                            // Stops at the first matching parent; sub-categories are only searched
                            // under parents that did not match.
                            break;
                        } else {
                            // No parent name matched at this index, so the sub-category names are
                            // checked, since bindCategories tags sub products with the sub's name.
                            if (categories.get(j).getSubCate() != null
                                    && categories.get(j).getSubCate().size() > 0) {
                                for (int k = 0; k < categories.get(j).getSubCate().size(); k++) {
                                    if (categories.get(j).getSubCate().get(k).getCateName().equals(products.get(firstItem).getRoot_cate())) {
                                        for (int kk = 0; kk < categories.get(j).getSubCate().size(); kk++) {
                                            categories.get(j).getSubCate().get(kk).setSelect(false);
                                        }
                                        categories.get(currentCategory).setSelect(false);
                                        if (categories.get(currentCategory).getSubCate() != null
                                                && categories.get(currentCategory).getSubCate().size() > 0) {
                                            categories.get(currentCategory).getSubCate().get(currentSubCategory).setSelect(false);
                                        }
                                        if (j != currentCategory) {
                                            categories.get(currentCategory).setListOpen(false);
                                        }
                                        // A parent with its own products leaves its own row unlit
                                        // so only the sub row shows as current. A parent without
                                        // any stays lit along with the sub.
                                        if (categories.get(j).getRootProductList() != null &&
                                                categories.get(j).getRootProductList().size() > 0) {
                                            categories.get(j).setSelect(false);
                                        } else {
                                            categories.get(j).setSelect(true);
                                        }
                                        categories.get(j).setListOpen(true);
                                        categories.get(j).getSubCate().get(k).setSelect(true);
                                        currentSubCategory = k;
                                        currentCategory = j;
                                        categoryAdapter.notifyDataSetChanged();
                                        if (j > firstVisibleItem - 2) {
                                            // The extra k + 1 counts the sub rows shown under the
                                            // opened parent. Example: j 3, k 1 and
                                            // firstVisibleItem 2 give 1 + 3 - 2 + 1 + 2 = 5.
                                            leftListView.setSelection(k + j - firstVisibleItem + 1 + 2);
                                        } else {
                                            leftListView.setSelection(0);
                                        }
                                        // This break leaves only the k loop; the outer j loop goes
                                        // on over later categories.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Any touch on the right list hands control back to the scroll sync. Returning false lets
        // the list scroll and click as usual.
        rightListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrollLock = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        scrollLock = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        scrollLock = false;
                        break;
                }
                return false;
            }
        });

        // Touching the left list locks the sync, so right-list scroll events can't override the
        // user's own left scrolling.
        leftListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrollLock = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        scrollLock = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        scrollLock = true;
                        break;
                }
                return false;
            }
        });

        // Starts the catalog fetch once every listener is attached; the response fills the lists
        // later.
        loadProductList();

        // Runs a search only on the keyboard's search action. Any other action returns false and
        // gets default handling.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String editString = editSearch.getText().toString();
                    // Empty text only shows a prompt and keeps the current view.
                    if (editString.length() < 1) {
                        Toast.makeText(SeclectProductManagerPage.this,
                                "请输入关键词！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Earlier results are dropped before searchProducts appends new ones.
                        searchResults.clear();
                        searchProducts(editString);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Locks the sync while the search box is in use.
        editSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                scrollLock = true;
                return false;
            }
        });

        searchAdapter = new RightProductAdapter(this, searchResults, 3);
        searchListView.setAdapter(searchAdapter);
        // A search tap works like a product tap, but starts from a search result and copies its
        // flag onto every entry in products with the same pid.
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedProducts.clear();
                selectedLinks.clear();
                if (!searchResults.get(position).isSelect()) {
                    // Same four-item cap: with selectedCount already at 4, the tap only shows the
                    // toast.
                    if (selectedCount > 3) {
                        showToast("最多只能选择4件商品");
                    } else {
                        searchResults.get(position).setSelect(true);
                        for (int i = 0; i < products.size(); i++) {
                            if (searchResults.get(position).getPid() == products.get(i).getPid()) {
                                products.get(i).setSelect(true);
                            }
                        }
                        selectedCount++;
                    }
                } else {
                    searchResults.get(position).setSelect(false);
                    for (int i = 0; i < products.size(); i++) {
                        if (searchResults.get(position).getPid() == products.get(i).getPid()) {
                            products.get(i).setSelect(false);
                        }
                    }
                    selectedCount--;
                }
                // Picks are rebuilt from products, not from searchResults. The search flag is also
                // reset on every product outside '店铺推荐'.
                for (int i = 0; i < products.size(); i++) {
                    if (!products.get(i).getRoot_cate().equals("店铺推荐")) {
                        if (products.get(i).isSelect()) {
                            selectedProducts.add(products.get(i));
                        }
                        products.get(i).setSearch(false);
                    }
                }
                // Both adapters redraw, since the same objects appear in both lists.
                searchAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
                buildSelectedLinks();
            }
        });

    }

    /**
     * Moves the left highlight to a tapped row and scrolls the right list to that row's first
     * product. parentPosition indexes categories, and child is read only when
     * isSubContainsProductList is true, which marks a sub-category tap. Example: tapping a parent
     * that has subs toggles its open state, lights sub 0 and jumps to the first product tagged
     * with sub 0's name rather than to the parent's own products.
     */
    public void selectCategory(int parentPosition, int child, boolean isSubContainsProductList) {
        // Set first so the setSelection calls below don't trigger the right list's sync back onto
        // the left.
        scrollLock = true;
        categories.get(currentCategory).setSelect(false);//取消上一个parent的选中状态
        if (parentPosition != currentCategory) {
            categories.get(currentCategory).setListOpen(false);
        }
        // Every sub of the old parent is cleared, not only the one at currentSubCategory.
        if (categories.get(currentCategory).getSubCate() != null
                && categories.get(currentCategory).getSubCate().size() > 0) {
            for (int j = 0; j < categories.get(currentCategory).getSubCate().size(); j++) {
                categories.get(currentCategory).getSubCate().get(j).setSelect(false);
            }
        }
        categories.get(parentPosition).setSelect(true);//设置选中状态
        if (!isSubContainsProductList) { //点击父选项
            if (categories.get(parentPosition).getSubCate() != null && categories.get(parentPosition).getSubCate().size() > 0) { //父目录有子目录
                if (!categories.get(parentPosition).isListOpen()) {
                    categories.get(parentPosition).setListOpen(true);
                } else {
                    categories.get(parentPosition).setListOpen(false);
                }
                categories.get(parentPosition).getSubCate().get(0).setSelect(true);
                currentSubCategory = 0;
                // setSelection goes to the first match only. If no product carries the name, the
                // right list stays where it is.
                for (int i = 0; i < products.size(); i++) {
                    if (TextUtils.equals(categories.get(parentPosition).getSubCate().get(0).getCateName(), products.get(i).getRoot_cate())) {
                        rightListView.setSelection(i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < products.size(); i++) {
                    if (TextUtils.equals(categories.get(parentPosition).getRootCate(), products.get(i).getRoot_cate())) {
                        rightListView.setSelection(i);
                        break;
                    }
                }
            }
        } else { //点击子选项
            // currentSubCategory changes only when a product of that sub is found.
            for (int i = 0; i < products.size(); i++) {
                if (TextUtils.equals(categories.get(parentPosition).getSubCate().get(child).getCateName(), products.get(i).getRoot_cate())) {
                    rightListView.setSelection(i);
                    currentSubCategory = child;
                    break;
                }
            }
        }
        // Recorded last so the steps above can still reach the old parent through currentCategory.
        currentCategory = parentPosition;
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Lets other code suspend the scroll sync, the same way the item taps do.
     */
    public void lockScroll() {
        scrollLock = true;
    }

    /**
     * Fetches the whole catalog behind a loading dialog. Retrofit's Android callbacks run on the
     * main thread, so the handlers below update views directly.
     */
    private void loadProductList() {

        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getProductCategoryProductList(new Gson().toJson(requestParams)).enqueue(new Callback<GetCateGoryProductListResp>() {

            @Override
            public void onResponse(Call<GetCateGoryProductListResp> call, Response<GetCateGoryProductListResp> response) {
                // The dialog is closed before any branch, so an error return never leaves it on
                // screen.
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToastById(R.string.response_body_null);

                    return;
                }
                int result = response.body().getStatus();

                // Any non-success status shows the server message and stops; the logout status
                // also signs the user out.
                if (result != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    if (result == AppConstants.STATUS_LOGOUT) {
                        AppSession.logout2(SeclectProductManagerPage.this);
                    }
                    return;
                }

                List<Datum> data = response.body().getResult().getData();
                // User type 1 sees the catalog only when at least one of the two verification
                // flags equals 1. Otherwise the auth panel replaces the confirm button and the
                // search box.
                if (App.getInstance().getUserType() == 1) {
                    if (AppSession.currentUser.getCertStatus() != 1 && AppSession.currentUser.getUser_verify() != 1) {
                        layoutAuth.setVisibility(View.VISIBLE);
                        sure.setVisibility(View.GONE);
                        fraSearch.setVisibility(View.GONE);
                    } else {
                        // Missing or empty data shows the no-data layout and hides the bottom bar
                        // and the search box.
                        if (data != null && data.size() > 0) {
                            findViewById(R.id.layoutListView).setVisibility(View.VISIBLE);
                            relative_bottom.setVisibility(View.VISIBLE);
                            fraSearch.setVisibility(View.VISIBLE);
                            bindCategories(data);
                        } else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            relative_bottom.setVisibility(View.GONE);
                            fraSearch.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (data != null && data.size() > 0) {
                        findViewById(R.id.layoutListView).setVisibility(View.VISIBLE);
                        relative_bottom.setVisibility(View.VISIBLE);
                        fraSearch.setVisibility(View.VISIBLE);
                        bindCategories(data);
                    } else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        relative_bottom.setVisibility(View.GONE);
                        fraSearch.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCateGoryProductListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure with the endpoint name and the throwable's message.
                new ErrorReporter(SeclectProductManagerPage.this, "Offer/get_shop_product_list", ThrowableUtil.toMessage(t));
                DialogUtil.dismissDialogSafely();

            }
        });

    }

    /**
     * Flattens the catalog into products in left-list order. For each parent it adds the parent's
     * own products tagged with the parent's name, then each sub's products tagged with the sub's
     * name. Example: parent A with root products a1 and a2 and sub B with b1 gives products [a1,
     * a2, b1] with root_cate [A, A, B]. The scroll sync, selectCategory and the search all rely on
     * these tags.
     */
    private void bindCategories(List<Datum> data) {
        categories.addAll(data);
        // Callers pass only non-empty data, so index 0 exists. The first parent starts
        // highlighted, which matches currentCategory 0.
        categories.get(0).setSelect(true);
        categoryAdapter.setItems(categories);

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getRootProductList() != null) {
                for (int j = 0; j < data.get(i).getRootProductList().size(); j++) {
                    data.get(i).getRootProductList().get(j).setRoot_cate(data.get(i).getRootCate());
                }
                products.addAll(data.get(i).getRootProductList());
            }
            if (data.get(i).getSubCate() != null) {
                for (int k = 0; k < data.get(i).getSubCate().size(); k++) {
                    if (data.get(i).getSubCate().get(k).getProductList() != null) {
                        for (int kk = 0; kk < data.get(i).getSubCate().get(k).getProductList().size(); kk++) {
                            data.get(i).getSubCate().get(k).getProductList().get(kk).setRoot_cate(data.get(i).getSubCate().get(k).getCateName());
                        }
                        products.addAll(data.get(i).getSubCate().get(k).getProductList());
                    }
                }
            }
        }
        // The title starts with the first product's category when there is one.
        if (!products.isEmpty()) {
            text_title.setText(products.get(0).getRoot_cate());
        }
        productAdapter.setItems(products);

    }

    /**
     * Matches case-sensitively with String.contains on proItem or name, so the key "tea" finds
     * "green tea" but not "Tea set". Entries under '店铺推荐' are left out so a product isn't listed
     * twice.
     */
    private void searchProducts(String key) {
        for (int i = 0; i < products.size(); i++) {
            if ((products.get(i).getProItem().contains(key) || products.get(i).getName().contains(key))
                    && !products.get(i).getRoot_cate().equals("店铺推荐")) {
                searchResults.add(products.get(i));
            }
        }
        // Flags the hits; the search-tap handler later resets this flag on products.
        for (int i = 0; i < searchResults.size(); i++) {
            searchResults.get(i).setSearch(true);
        }

        // The search list replaces the whole two-list layout until the clear button restores it.
        findViewById(R.id.layoutListView).setVisibility(View.GONE);
        searchListView.setVisibility(View.VISIBLE);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When a screen started with requestCodeSelect returns OK, this page returns its current
        // picks the same way the confirm button does, and closes.
        if (resultCode == RESULT_OK && requestCode == requestCodeSelect) {
            Intent intent = new Intent();
            // The cast holds because selectedLinks was created as an ArrayList.
            intent.putExtra(productListExtra, (Serializable) selectedLinks);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @OnClick({R.id.img1_layout, R.id.img2_layout, R.id.img3_layout, R.id.img4_layout, R.id.sure, R.id.text_release, R.id.cancel, R.id.text_auth, R.id.clear})
    @Override
    public void onClick(View v) {
        // Each preview slot maps to the same index in selectedLinks.
        switch (v.getId()) {
            // Clear restores the category lists and hides the results, but leaves searchResults
            // and their flags as they are.
            case R.id.clear:
                editSearch.setText("");
                findViewById(R.id.layoutListView).setVisibility(View.VISIBLE);
                scrollLock = true;
                searchListView.setVisibility(View.GONE);
                break;
            // Closes without setting a result.
            case R.id.cancel:
                finish();
                break;
            // Returns selectedLinks in the product_list extra; refreshPreviewImages enables this
            // button only while at least one link exists.
            case R.id.sure:
                Intent intent = new Intent();
                intent.putExtra(productListExtra, (Serializable) selectedLinks);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.text_release:
                ProductPhotoRouter.navigate(pageContext, AppRoutes.RELEASE_SCENE);
                break;
            case R.id.text_auth:
                new CheckAuthStatusReq(this, true).checkAuthStatus();
                break;
            case R.id.img1_layout:
                removeSelectedAt(0);
                break;
            case R.id.img2_layout:
                removeSelectedAt(1);
                break;
            case R.id.img3_layout:
                removeSelectedAt(2);
                break;
            case R.id.img4_layout:
                removeSelectedAt(3);
                break;
        }
    }


    /**
     * Appends one LinkMsgEntity for each product still flagged as selected, so the tap handlers
     * clear selectedLinks before calling this. Each link carries its ChatLinkEntity both as a JSON
     * string in extra and as an object.
     */
    public void buildSelectedLinks() {
        for (int i = 0; i < selectedProducts.size(); i++) {
            if (selectedProducts.get(i).isSelect()) {
                ChatLinkEntity linkEntity = new ChatLinkEntity();
                linkEntity.setId(selectedProducts.get(i).getPid());
                linkEntity.setRecommend(1);
                linkEntity.setImage(selectedProducts.get(i).getCover());
                linkEntity.setType(selectedProducts.get(i).getType());
                linkEntity.setName(selectedProducts.get(i).getName());
                // Price and unit are joined after the currency sign, so price 12.5 and unit "/kg"
                // give "￥12.5/kg".
                linkEntity.setOther("￥" + selectedProducts.get(i).getPrice() + selectedProducts.get(i).getUnit());
                linkEntity.setTitle(selectedProducts.get(i).getName());
                linkEntity.setType(2);

                LinkMsgEntity linkMsgEntity = new LinkMsgEntity();
                linkMsgEntity.setPid(selectedProducts.get(i).getPid());
                linkMsgEntity.setTitle(selectedProducts.get(i).getName());
                // The cover URL is resolved at thumbnail size here, and refreshPreviewImages loads
                // the slots from it.
                linkMsgEntity.setImageUrl(UrlUtils.resolveUrl(selectedProducts.get(i).getCover(), AppConstants.THUMB_SIZE));
                linkMsgEntity.setExtra(new Gson().toJson(linkEntity));
                linkMsgEntity.setProductLinkEntity(linkEntity);
                selectedLinks.add(linkMsgEntity);
            }
        }
        // Redraws the slots only after every link has been added, so the slot count matches the
        // list.
        refreshPreviewImages();
    }

    /**
     * Removes the pick shown in one preview slot. position must be below selectedLinks.size();
     * refreshPreviewImages sets the slots past the count to INVISIBLE. Matching by pid clears
     * every copy of the product in both lists.
     */
    private void removeSelectedAt(int position) {
        for (int i = 0; i < products.size(); i++) {
            if (selectedLinks.get(position).getPid() == products.get(i).getPid()) {
                products.get(i).setSelect(false);
            }
        }
        if (searchResults != null && searchResults.size() > 0) {
            for (int i = 0; i < searchResults.size(); i++) {
                if (selectedLinks.get(position).getPid() == searchResults.get(i).getPid()) {
                    searchResults.get(i).setSelect(false);
                }
            }
            searchAdapter.notifyDataSetChanged();
        }
        // Removed only after the pid loops, because they still read this entry.
        selectedLinks.remove(position);
        selectedCount--;
        productAdapter.notifyDataSetChanged();
        refreshPreviewImages();
    }

    /**
     * Shows the first n slots for n picks, from 0 to 4, and hides the rest. Each thumbnail loads
     * with a placeholder and a fallback image. A size above 4 matches no case and leaves the slots
     * unchanged.
     */
    private void refreshPreviewImages() {
        switch (selectedLinks.size()) {
            case 0:
                img1Layout.setVisibility(View.INVISIBLE);
                img2Layout.setVisibility(View.INVISIBLE);
                img3Layout.setVisibility(View.INVISIBLE);
                img4Layout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                img1Layout.setVisibility(View.VISIBLE);
                ImageLoader.display(pageContext, img1, UrlUtils.toUri(selectedLinks.get(0).getImageUrl(), AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img2Layout.setVisibility(View.INVISIBLE);
                img3Layout.setVisibility(View.INVISIBLE);
                img4Layout.setVisibility(View.INVISIBLE);
                break;
            case 2:
                img1Layout.setVisibility(View.VISIBLE);
                ImageLoader.display(pageContext, img1, UrlUtils.toUri(selectedLinks.get(0).getImageUrl(), AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img2Layout.setVisibility(View.VISIBLE);
                ImageLoader.display(pageContext, img2, UrlUtils.toUri(selectedLinks.get(1).getImageUrl(), AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img3Layout.setVisibility(View.INVISIBLE);
                img4Layout.setVisibility(View.INVISIBLE);
                break;
            case 3:
                img1Layout.setVisibility(View.VISIBLE);
                ImageLoader.display(pageContext, img1, UrlUtils.toUri(selectedLinks.get(0).getImageUrl(), AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img2Layout.setVisibility(View.VISIBLE);
                ImageLoader.display(pageContext, img2, UrlUtils.toUri(selectedLinks.get(1).getImageUrl(), AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img3Layout.setVisibility(View.VISIBLE);
                ImageLoader.display(pageContext, img3, UrlUtils.toUri(selectedLinks.get(2).getImageUrl(), AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img4Layout.setVisibility(View.INVISIBLE);
                break;
            case 4:
                img1Layout.setVisibility(View.VISIBLE);
                ImageLoader.display(pageContext, img1, UrlUtils.toUri(selectedLinks.get(0).getImageUrl(), AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img2Layout.setVisibility(View.VISIBLE);
                ImageLoader.display(pageContext, img2, UrlUtils.toUri(selectedLinks.get(1).getImageUrl(), AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img3Layout.setVisibility(View.VISIBLE);
                ImageLoader.display(pageContext, img3, UrlUtils.toUri(selectedLinks.get(2).getImageUrl(), AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img4Layout.setVisibility(View.VISIBLE);
                ImageLoader.display(pageContext, img4, UrlUtils.toUri(selectedLinks.get(3).getImageUrl(), AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                break;
        }

        // Confirm works only when there is a pick, and the hint shows only when there is none.
        sure.setEnabled(selectedLinks.size() > 0);
        hint.setVisibility(selectedLinks.size() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Reads the size of selectedLinks, not the selectedCount field.
     */
    public int getSelectedCount() {
        return selectedLinks.size();
    }
}
