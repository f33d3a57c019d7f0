/*
 * Lets the user pick one product from a two-pane list fetched from the server, then either returns
 * that choice to the caller or opens a quote page with it. The left pane shows categories that can
 * expand into subcategories. The right pane shows one flat list of products, each tagged with the
 * name of the category or subcategory it came from, and those tags are what tie the two panes
 * together. The isLeftScrolling flag decides which pane leads. Finger scrolls on the right list
 * move the left highlight, while taps routed through selectCategory scroll the right list. A
 * keyword search temporarily replaces the right list's contents, and clearing the search restores
 * the full list from allProducts.
 */
package com.hx.sobu.ui.select;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.LinkMsgEntity;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcategoryproductListresp.Datum;
import com.hx.sobu.data.response.getcategoryproductListresp.GetCateGoryProductListResp;
import com.hx.sobu.data.response.getcategoryproductListresp.ProductList;
import com.hx.sobu.data.response.getcategoryproductListresp.SubCate;
import com.hx.sobu.ui.adapter.LeftProductAdapter;
import com.hx.sobu.ui.adapter.RightProductAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.ui.quote.QuotePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectAssociatedProductPage extends Page {

    public static final String PRODUCT_LIST_KEY = "product_list";
    public static final String PRODUCT_LIST_ALT_KEY = "product_list";
    /**
     * Result code that a child page launched with REQUEST_CODE_QUOTE can return to make this page
     * close without passing any result of its own.
     */
    public static final int RESULT_CANCEL_CODE = 11;

    @BindView(R.id.leftListView)
    ListView leftListView;

    @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.rightListView)
    ListView rightListView;

    @BindView(R.id.editSearch)
    EditText editSearch;

    @BindView(R.id.clear)
    TextView clear;

    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.text_release)
    TextView text_release;

    /**
     * Index into categories of the highlighted category. selectCategory and the right-list scroll
     * listener read it to clear the old highlight before they set a new one.
     */
    private int leftPosition = 0;
    /**
     * Index of the highlighted subcategory within categories.get(leftPosition). It is reset to 0
     * whenever a root-level category match takes the highlight.
     */
    private int subCatePosition = 0;
    /**
     * Row last tapped in the right list.
     */
    private int rightPosition = 0;

    /**
     * Passed to the left adapter. The select and open flags on its entries decide what each left
     * row shows, so every change to them is followed by leftAdapter.notifyDataSetChanged().
     */
    private List<Datum> categories;
    private LeftProductAdapter leftAdapter;

    /**
     * Rows the right adapter shows. They are either every product or the current search matches.
     * All three product lists hold references to the same ProductList objects, so a select or
     * search flag set through one list is seen through the others.
     */
    private List<ProductList> rightProducts;
    /**
     * Matches from the last search. searchProducts only appends to it, so the search action clears
     * it first.
     */
    private List<ProductList> searchResults;
    /**
     * Full flattened product list in display order, kept so that clearing a search can refill
     * rightProducts.
     */
    private List<ProductList> allProducts;
    private RightProductAdapter rightAdapter;
    private AcceptParams acceptParams;

    private int buyId;
    private int isCustomize;
    @BindView(R.id.layoutAuth)
    LinearLayout layoutAuth;
    @BindView(R.id.text_auth)
    TextView textAuth;

    @BindView(R.id.custom)
    TextView custom;
    List<LinkMsgEntity> linkMsgs = new ArrayList<>();
    private boolean isFirst = false;

    @BindView(R.id.sure)
    TextView sure;

    @BindView(R.id.fraSearch)
    FrameLayout fraSearch;

    /**
     * True after the user touches the left list or the search field, taps a product, or calls
     * selectCategory. While it is true, the right list's scroll listener does not move the left
     * highlight, so programmatic setSelection calls on the right list cannot feed back into the
     * left pane.
     */
    private boolean isLeftScrolling = true;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    /**
     * Set by the left list's scroll callback and used as an offset when the right-list listener
     * repositions the left list.
     */
    private int firstVisibleItem = 0;
    /**
     * Null until a product row is tapped, and reset to null when the selected row is tapped again.
     * It is sent as the "data" extra on confirm.
     */
    private ProductList selectedProduct;
    private int offerSource;
    private int productType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_associated_product_page);
        ButterKnife.bind(this);

        // Missing extras fall back to 0 or false. These values are forwarded unchanged to
        // QuotePage, to AddProPhotoPage or into the result Intent.
        buyId = getIntent().getIntExtra("buyid", 0);
        isCustomize = getIntent().getIntExtra("is_customize", 0);
        isFirst = getIntent().getBooleanExtra("is_first", false);
        offerSource = getIntent().getIntExtra("offer_source", 0);
        productType = getIntent().getIntExtra("product_type", 0);

        // Serialized to JSON as the request body in loadProductList. AppSession.currentUser must
        // already be set when this page opens.
        acceptParams = new AcceptParams(AppSession.currentUser.getUid());
        // The custom-offer button is shown only when the app-wide switch equals exactly 1.
        if (App.getInstance().getCustomSwitch() == 1) {
            custom.setVisibility(View.VISIBLE);
        } else {
            custom.setVisibility(View.GONE);
        }
        categories = new ArrayList<>();
        leftAdapter = new LeftProductAdapter(this, categories, 0);
        leftListView.setAdapter(leftAdapter);
        leftListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stores the left list's visible item count from its latest scroll callback into
                // the field that the right-list listener later uses for its offset arithmetic.
                SelectAssociatedProductPage.this.firstVisibleItem = visibleItemCount;
            }
        });

        searchResults = new ArrayList<>();
        allProducts = new ArrayList<>();
        rightProducts = new ArrayList<>();
        rightAdapter = new RightProductAdapter(this, rightProducts, 0);
        rightListView.setAdapter(rightAdapter);

        // Keeps at most one product selected, and enables the confirm button only while a
        // selection exists.
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isLeftScrolling = true;
                // Tapping the selected row clears the flags in allProducts too, so clearing a
                // later search does not bring the old selection back.
                if (rightProducts.get(position).isSelect()) {
                    for (int i = 0; i < rightProducts.size(); i++) {
                        rightProducts.get(i).setSelect(false);
                    }
                    for (int i = 0; i < allProducts.size(); i++) {
                        allProducts.get(i).setSelect(false);
                    }
                    selectedProduct = null;
                    sure.setBackgroundColor(getResources().getColor(R.color.black_light));
                    sure.setEnabled(false);
                } else {
                    for (int i = 0; i < rightProducts.size(); i++) {
                        rightProducts.get(i).setSelect(false);
                    }
                    rightProducts.get(position).setSelect(true);
                    // Every row whose pid equals the tapped row's pid is also marked, so repeated
                    // entries of the same product show as selected together.
                    for (int i1 = 0; i1 < rightProducts.size(); i1++) {
                        if (rightProducts.get(position).getPid() == rightProducts.get(i1).getPid()) {
                            rightProducts.get(i1).setSelect(true);
                        }
                    }
                    selectedProduct = rightProducts.get(position);
                    sure.setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                    sure.setEnabled(true);
                }
                rightPosition = position;
                rightAdapter.notifyDataSetChanged();
            }
        });
        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the top of the list (index 0) the title is left as it is; loadCategories
                // already set it to the first product's category.
                if (firstVisibleItem > 0) {
                    text_title.setVisibility(View.VISIBLE);
                    text_title.setText(rightProducts.get(firstVisibleItem).getRoot_cate());
                }
                // Runs only while the right list is being dragged by a finger. It finds the left
                // entry whose name matches the top visible product's root_cate, checking root
                // category names before subcategory names within each category.
                if (!isLeftScrolling) {
                    if (categories != null && categories.size() > 0 && rightProducts != null && rightProducts.size() > 0) {

                        for (int i = 0; i < categories.size(); i++) {
                            // Root-level match: the old highlight and its current subcategory are
                            // cleared, the old category is collapsed if it differs, and the
                            // matched one is selected and opened.
                            if (categories.get(i).getRootCate().equals(rightProducts.get(firstVisibleItem).getRoot_cate())) {
                                categories.get(leftPosition).setSelect(false);
                                if (categories.get(leftPosition).getSubCate() != null && categories.get(leftPosition).getSubCate().size() > 0) {
                                    categories.get(leftPosition).getSubCate().get(subCatePosition).setSelect(false);
                                }
                                if (i != leftPosition) {
                                    categories.get(leftPosition).setListOpen(false);
                                }
                                categories.get(i).setSelect(true);
                                categories.get(i).setListOpen(true);
                                leftPosition = i;
                                subCatePosition = 0;
                                leftAdapter.notifyDataSetChanged();
                                // Example: if the stored count is 4 and i is 5, then 5 > 2 and the
                                // left list goes to row 3. If i is 1, then 1 > 2 fails and the
                                // left list goes to row 0.
                                if (i > SelectAssociatedProductPage.this.firstVisibleItem - 2) {
                                    leftListView.setSelection((i) - (SelectAssociatedProductPage.this.firstVisibleItem) + 2);
                                } else {
                                    leftListView.setSelection(0);
                                }
                                // A root-level match ends the whole callback, so later categories
                                // are not checked.
                                return;
                            } else {
                                if (categories.get(i).getSubCate() != null && categories.get(i).getSubCate().size() > 0) {
                                    for (int i1 = 0; i1 < categories.get(i).getSubCate().size(); i1++) {
                                        if (categories.get(i).getSubCate().get(i1).getCateName().equals(rightProducts.get(firstVisibleItem).getRoot_cate())) {
                                            for (int i2 = 0; i2 < categories.get(i).getSubCate().size(); i2++) {
                                                categories.get(i).getSubCate().get(i2).setSelect(false);
                                            }
                                            categories.get(leftPosition).setSelect(false);
                                            if (categories.get(leftPosition).getSubCate() != null && categories.get(leftPosition).getSubCate().size() > 0) {
                                                categories.get(leftPosition).getSubCate().get(subCatePosition).setSelect(false);
                                            }
                                            if (i != leftPosition) {
                                                categories.get(leftPosition).setListOpen(false);
                                            }
                                            // When the parent category also has its own root
                                            // products, its row is left unselected so that only
                                            // the subcategory row shows the highlight. Otherwise
                                            // the parent row is marked too.
                                            if (categories.get(i).getRootProductList() != null && categories.get(i).getRootProductList().size() > 0) {
                                                categories.get(i).setSelect(false);
                                            } else {
                                                categories.get(i).setSelect(true);
                                            }
                                            categories.get(i).setListOpen(true);
                                            categories.get(i).getSubCate().get(i1).setSelect(true);
                                            subCatePosition = i1;
                                            leftPosition = i;
                                            leftAdapter.notifyDataSetChanged();
                                            if (i > SelectAssociatedProductPage.this.firstVisibleItem - 2) {
                                                // The extra +1 counts the parent row above its
                                                // subcategories. Example: i=2, subCatePosition=1 and
                                                // a stored count of 3 give 2+1-3+1+2 = 3.
                                                int locatePosition = i + subCatePosition - (SelectAssociatedProductPage.this.firstVisibleItem) + 1 + 2;
                                                leftListView.setSelection(locatePosition);
                                            } else {
                                                leftListView.setSelection(0);
                                            }
                                            // Leaves only the subcategory loop. The outer loop
                                            // goes on, so a later category with a matching name
                                            // can take the highlight again.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });


        // Any down, move or up on the right list hands control to the right pane. Returning false
        // lets the list still handle the gesture and scroll.
        rightListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        isLeftScrolling = false;
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        isLeftScrolling = false;
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        isLeftScrolling = false;

                    }
                    break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Touches on the left list hand control back to the left pane, so the right list's scroll
        // events stop moving the left highlight.
        leftListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        isLeftScrolling = true;
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        isLeftScrolling = true;
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        isLeftScrolling = true;
                    }
                    break;
                    default:
                        break;
                }
                return false;
            }
        });
        loadProductList();
        // Acts only on the keyboard's search action. Empty text shows a prompt toast and consumes
        // the action without searching.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = editSearch.getText().toString();
                    if (searchContent.length() < 1) {
                        Toast.makeText(SelectAssociatedProductPage.this, "请输入关键词！", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    searchResults.clear();
                    searchProducts(searchContent);
                    return true;
                }
                return false;
            }
        });
        // Touching the search field gives the left pane control, so scroll events from showing or
        // hiding the lists do not change the left highlight.
        editSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isLeftScrolling = true;
                return false;
            }
        });
    }

    /**
     * Request code used for both the QuotePage and AddProPhotoPage launches, so onActivityResult
     * handles them the same way.
     */
    private static int REQUEST_CODE_QUOTE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from a child forwards buyId and isCustomize to this page's own caller and
        // closes this page. RESULT_CANCEL_CODE closes it without setting a result.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_QUOTE) {
                Intent dataResult = new Intent();
                dataResult.putExtra("buyid", buyId);
                dataResult.putExtra("is_customize", isCustomize);
                setResult(RESULT_OK, dataResult);
                finish();
            }
        } else if (resultCode == RESULT_CANCEL_CODE) {
            if (requestCode == REQUEST_CODE_QUOTE) {
                finish();
            }
        }
    }


    /**
     * subCategoryIndex is used only when selectOther is true. With selectOther true, the category
     * must have a non-null subcategory list with an entry at subCategoryIndex. leftPosition must
     * index into categories.
     */
    public void selectCategory(int categoryIndex, int subCategoryIndex, boolean selectOther) {
        // Set before the right list is moved programmatically, so the resulting scroll events do
        // not re-drive the left highlight.
        isLeftScrolling = true;
        // Clears the previous category's highlight and every one of its subcategory highlights
        // before marking the new target.
        categories.get(leftPosition).setSelect(false);
        if (categoryIndex != leftPosition) {
            categories.get(leftPosition).setListOpen(false);
        }
        if (categories.get(leftPosition).getSubCate() != null && categories.get(leftPosition).getSubCate().size() > 0) {
            for (int i = 0; i < categories.get(leftPosition).getSubCate().size(); i++) {
                categories.get(leftPosition).getSubCate().get(i).setSelect(false);
            }
        }
        categories.get(categoryIndex).setSelect(true);
        // Tap on a category row. If it has subcategories, the tap toggles its expanded state,
        // selects the first subcategory and scrolls the right list to that subcategory's first
        // product. If none of the right-list rows matches, the right list stays where it is.
        if (!selectOther) {
            if (categories.get(categoryIndex).getSubCate() != null && categories.get(categoryIndex).getSubCate().size() > 0) {
                if (!categories.get(categoryIndex).isListOpen()) {
                    categories.get(categoryIndex).setListOpen(true);
                } else {
                    categories.get(categoryIndex).setListOpen(false);
                }
                categories.get(categoryIndex).getSubCate().get(0).setSelect(true);
                subCatePosition = 0;
                for (int i = 0; i < rightProducts.size(); i++) {
                    if (TextUtils.equals(categories.get(categoryIndex).getSubCate().get(0).getCateName(), rightProducts.get(i).getRoot_cate())) {
                        rightListView.setSelection(i);
                        break;
                    }
                }
            } else {
                // Category without subcategories: the right list jumps to the first product tagged
                // with the category's root name.
                for (int i = 0; i < rightProducts.size(); i++) {
                    if (TextUtils.equals(categories.get(categoryIndex).getRootCate(), rightProducts.get(i).getRoot_cate())) {
                        rightListView.setSelection(i);
                        break;
                    }
                }
            }
        } else {
            // Tap on a subcategory row. subCatePosition changes only when some product carries
            // that subcategory's name, although leftPosition still moves to categoryIndex.
            for (int i1 = 0; i1 < rightProducts.size(); i1++) {
                if (TextUtils.equals(categories.get(categoryIndex).getSubCate().get(subCategoryIndex).getCateName(), rightProducts.get(i1).getRoot_cate())) {
                    rightListView.setSelection(i1);
                    subCatePosition = subCategoryIndex;
                    break;
                }
            }
        }
        leftPosition = categoryIndex;
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the left pane as the driver, so the next right-list scroll events do not move the left
     * highlight.
     */
    public void enableLeftScrolling() {
        isLeftScrolling = true;
    }

    @Override
    @OnClick({R.id.custom, R.id.clear, R.id.cancel, R.id.sure, R.id.fraSearch, R.id.text_release, R.id.text_auth})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure: {
                // With is_first set, the selection goes straight to QuotePage. Otherwise the
                // selected product, buyId and isCustomize go back to the caller as RESULT_OK. The
                // item-click handler enables this button only while a product is selected.
                if (isFirst) {
                    EventTracker.onEvent(this, "DoOffer", "CustomOffer");
                    Intent intent = new Intent(this, QuotePage.class);
                    intent.putExtra("data", selectedProduct);
                    intent.putExtra("buyid", buyId);
                    intent.putExtra("offer_source", offerSource);
                    intent.putExtra("is_customize", isCustomize);
                    startActivityForResult(intent, REQUEST_CODE_QUOTE);
                    finish();
                } else {
                    Intent dataIntent = new Intent();
                    dataIntent.putExtra("data", selectedProduct);
                    dataIntent.putExtra("buyid", buyId);
                    dataIntent.putExtra("is_customize", isCustomize);
                    setResult(RESULT_OK, dataIntent);
                    finish();
                }
            }
            break;
            case R.id.custom: {
                // A publish mode above 0 opens the photo-based product page in purchase mode.
                // Otherwise QuotePage opens with no product attached.
                if (App.getInstance().getPublishMode() > 0) {
                    Intent intent = new Intent(this, AddProPhotoPage.class);
                    intent.putExtra("is_purchase", true);
                    intent.putExtra("type", productType);
                    intent.putExtra("buy_id", buyId);
                    intent.putExtra("offer_source", offerSource);
                    startActivityForResult(intent, REQUEST_CODE_QUOTE);
                    finish();
                } else {
                    Intent it = new Intent(this, QuotePage.class);
                    it.putExtra("buyid", buyId);
                    it.putExtra("is_customize", isCustomize);
                    it.putExtra("offer_source", offerSource);
                    startActivityForResult(it, REQUEST_CODE_QUOTE);
                    finish();
                }
            }
            break;
            // Leaves search mode and rebuilds the full list. A selection made among the search
            // results is copied into allProducts by pid.
            case R.id.clear:
                editSearch.setText("");
                leftListView.setVisibility(View.VISIBLE);
                rightListView.setVisibility(View.VISIBLE);
                text_title.setVisibility(View.VISIBLE);
                rightProducts.clear();
                // For each selected search result, only the entries in allProducts with its pid
                // stay selected and all others are cleared. Example: results [pid 7 selected, pid
                // 9] over all [3, 7, 9] leave only 7 selected. If no result is selected, the flags
                // in allProducts are untouched.
                for (int i = 0; i < searchResults.size(); i++) {
                    if (searchResults.get(i).isSelect()) {
                        for (int i1 = 0; i1 < allProducts.size(); i1++) {
                            if (searchResults.get(i).getPid() == allProducts.get(i1).getPid()) {
                                allProducts.get(i1).setSelect(true);
                            } else {
                                allProducts.get(i1).setSelect(false);
                            }
                        }
                    }
                }
                // Drops the search marker from every product before the full list is shown again.
                for (int i = 0; i < allProducts.size(); i++) {
                    allProducts.get(i).setSearch(false);
                }
                isLeftScrolling = true;
                rightProducts.addAll(allProducts);
                rightAdapter.notifyDataSetChanged();
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.fraSearch:
                // Enters search mode. Both lists and the confirm button are hidden until a search
                // or a clear shows the lists again.
                findViewById(R.id.include_search).setVisibility(View.VISIBLE);
                leftListView.setVisibility(View.GONE);
                rightListView.setVisibility(View.GONE);
                sure.setVisibility(View.GONE);
                break;
            case R.id.text_release: {
                // Opens the product photo page without waiting for a result, so this page stays
                // open.
                Intent intent = new Intent(this, AddProPhotoPage.class);
                intent.putExtra("offer_source", offerSource);
                startActivity(intent);
            }
            break;
            case R.id.text_auth:
                new CheckAuthStatusReq(this, true).checkAuthStatus();
                break;
        }
    }

    private void loadProductList() {
        // The loading dialog is dismissed first in both the response and the failure callback.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getProductCategoryProductList(new Gson().toJson(acceptParams)).enqueue(new Callback<GetCateGoryProductListResp>() {
            @Override
            public void onResponse(Call<GetCateGoryProductListResp> call, Response<GetCateGoryProductListResp> response) {
                DialogUtil.dismissDialogSafely();
                // A missing body only shows a toast and leaves the lists empty.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        List<Datum> datumList = response.body().getResult().getData();
                        // A non-empty category list reveals the list layout, the confirm button
                        // and the search bar. An empty one shows the first-use guide and the
                        // no-data layout instead.
                        if (datumList != null && datumList.size() > 0) {
                            findViewById(R.id.layoutListView).setVisibility(View.VISIBLE);
                            sure.setVisibility(View.VISIBLE);
                            fraSearch.setVisibility(View.VISIBLE);
                            loadCategories(datumList);
                        } else {

                            showGuide();
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            sure.setVisibility(View.GONE);
                            fraSearch.setVisibility(View.GONE);
                        }

                    } else {
                        showToast(response.body().getMsg());
                        // Any non-success status shows the server message. An expired login also
                        // signs the user out.
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(SelectAssociatedProductPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCateGoryProductListResp> call, Throwable t) {
                SelectAssociatedProductPage.this.showToastById(R.string.onFailure_hint);
                // Reports the failure together with the endpoint name and the stack trace text.
                new ErrorReporter(SelectAssociatedProductPage.this, "Offer/get_shop_product_list", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Called only with a non-empty list. It appends the categories, highlights the first one
     * (opening it and its first subcategory when it has subcategories), and flattens every product
     * into rightProducts and allProducts.
     */
    private void loadCategories(List<Datum> datas) {
        categories.addAll(datas);
        categories.get(0).setSelect(true);
        if (categories.get(0).getSubCate() != null && categories.get(0).getSubCate().size() > 0) {
            categories.get(0).setListOpen(true);
            categories.get(0).getSubCate().get(0).setSelect(true);
        }
        leftAdapter.setItems(categories);
        // Each category adds its root products first, tagged with its root name, and then each
        // subcategory's products, tagged with that subcategory's name. Products of one left entry
        // therefore sit together, and the scroll sync relies on this. Example: A with root p1 and
        // subcategory B with p2 and p3 gives [p1:A, p2:B, p3:B].
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getRootProductList() != null) {
                for (int j = 0; j < datas.get(i).getRootProductList().size(); j++) {
                    datas.get(i).getRootProductList().get(j).setRoot_cate(datas.get(i).getRootCate());
                }
                rightProducts.addAll(datas.get(i).getRootProductList());
                allProducts.addAll(datas.get(i).getRootProductList());
            }
            if (datas.get(i).getSubCate() != null) {
                for (int j = 0; j < datas.get(i).getSubCate().size(); j++) {
                    if (datas.get(i).getSubCate().get(j).getProductList() != null) {
                        for (int k = 0; k < datas.get(i).getSubCate().get(j).getProductList().size(); k++) {
                            datas.get(i).getSubCate().get(j).getProductList().get(k).setRoot_cate(datas.get(i).getSubCate().get(j).getCateName());
                        }
                        rightProducts.addAll(datas.get(i).getSubCate().get(j).getProductList());
                        allProducts.addAll(datas.get(i).getSubCate().get(j).getProductList());
                    }
                }
            }
        }
        // The title starts as the first product's category. The scroll listener updates it only
        // for rows past index 0.
        if (!rightProducts.isEmpty()) {
            text_title.setText(rightProducts.get(0).getRoot_cate());
        }
        rightAdapter.setItems(rightProducts);
    }

    /**
     * Appends to searchResults every product whose proItem or name contains the key. The match is
     * a case-sensitive substring test. Products whose root category equals the fixed label in the
     * check are left out.
     */
    private void searchProducts(String key) {
        for (int i = 0; i < allProducts.size(); i++) {
            if ((allProducts.get(i).getProItem().contains(key) || allProducts.get(i).getName().contains(key)) && !allProducts.get(i).getRoot_cate().equals("店铺推荐")) {
                searchResults.add(allProducts.get(i));
            }
        }
        for (int i = 0; i < searchResults.size(); i++) {
            searchResults.get(i).setSearch(true);
        }
        // Search mode hides the left pane and the title, because matches from different categories
        // are mixed together. The right list shows only the matches.
        leftListView.setVisibility(View.GONE);
        rightListView.setVisibility(View.VISIBLE);
        text_title.setVisibility(View.GONE);
        rightProducts.clear();
        rightProducts.addAll(searchResults);
        rightAdapter.notifyDataSetChanged();
    }

    private void showGuide() {
        // The guide appears only when the version code is at least the threshold and the
        // preference flag is still unset.
        if (EventTracker.getVersionCode(pageContext) >= 103) {

            if (!EventTracker.getBoolean(this, "com.hx.sobu.select_product_custom")) {
                com.app.hubert.guide.NewbieGuide.with(this)
                        .setLabel("seclect_product")
                        .alwaysShow(true)
                        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                                .addHighLight(findViewById(R.id.custom), com.app.hubert.guide.model.HighLight.Shape.CIRCLE)
                                .setLayoutRes(R.layout.home_tips_two, new int[]{R.id.iv_16})
                                .setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view) {
                                        view.findViewById(R.id.iv_16).setVisibility(View.VISIBLE);
                                        // The flag is stored once the guide layout has inflated,
                                        // so the guide is not shown on later visits.
                                        EventTracker.putBoolean(SelectAssociatedProductPage.this, "com.hx.sobu.select_product_custom", true);
                                    }
                                })).show();

            }
        }
    }
}
