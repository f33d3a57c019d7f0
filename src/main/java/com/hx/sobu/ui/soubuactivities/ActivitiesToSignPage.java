/*
 * Lets a seller pick products from a category-grouped catalog and sends the picks in one of three
 * ways, chosen by the "type" extra: supply (1), add to an auto-quote list (2), or sign up for an
 * activity (any other value). loadProductList fetches the catalog, and populateCategories flattens
 * it into productList, tagging each product with its category name. The left list shows categories
 * and the right list shows products, each list's scrolling or taps moving the other, with
 * isTouchingList deciding which side leads. Selection lives in each product's select flag,
 * alongside selectedCount and a rebuilt chosenProducts list that submit turns into pid strings.
 */
package com.hx.sobu.ui.soubuactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.data.params.AddProductMeParams;
import com.hx.sobu.data.params.AddProductToAutoQuoteParams;
import com.hx.sobu.data.params.SignSubmitParams;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.addproductresp.AddProductResp;
import com.hx.sobu.data.response.getautoquotelist.AutoQuoteListEntity;
import com.hx.sobu.data.response.getcategoryproductListresp.Datum;
import com.hx.sobu.data.response.getcategoryproductListresp.GetCateGoryProductListResp;
import com.hx.sobu.data.response.getcategoryproductListresp.ProductList;
import com.hx.sobu.data.response.getcategoryproductListresp.SubCate;
import com.hx.sobu.ui.adapter.ActivitiesProductAdapter;
import com.hx.sobu.ui.adapter.LeftProductAdapter;
import com.hx.sobu.ui.adapter.RightProductAdapter;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.umeng.analytics.MobclickAgent;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.image.AppContextHolder;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择商品：报名活动、供货或添加到自动报价
 */
public class ActivitiesToSignPage extends Page {

    @BindView(R.id.view_bottom)
    View view_bottom;
    /**
     * Dimmed backdrop that fades in and out together with the chosen-products panel layoutChoose
     * in showChooseLayer and hideChooseLayer.
     */
    @BindView(R.id.view_choose_bg)
    View viewChooseBg;
    @BindView(R.id.leftListView)
    ListView leftListView;
    @BindView(R.id.rightListView)
    ListView rightListView;
    /**
     * Replaces layoutListView after a keyword search; the clear button hides it and shows the
     * category lists again.
     */
    @BindView(R.id.searchListView)
    ListView searchListView;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.fraSearch)
    FrameLayout fraSearch;
    @BindView(R.id.submitNum)
    TextView submitNum;
    /**
     * Shown only after a successful signup, with the server's message written into submitNum.
     */
    @BindView(R.id.activitySubmit)
    LinearLayout activitySubmit;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.text_release)
    TextView text_release;
    /**
     * Shown instead of the lists when the activity needs certification and the current user has
     * neither cert status nor verification.
     */
    @BindView(R.id.layoutAuth)
    LinearLayout layoutAuth;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    /**
     * Opens or closes the chosen-products panel; refreshSelectionUi enables it only while
     * selectedCount is above zero.
     */
    @BindView(R.id.imgChoose)
    TextView imgChoose;
    @BindView(R.id.imgDelete)
    TextView imgDelete;
    @BindView(R.id.chooseList)
    ListView chooseList;
    @BindView(R.id.chooseProduct)
    TextView chooseProduct;
    /**
     * Submit button; refreshSelectionUi greys and disables it while selectedCount is zero, so
     * submit runs only with a positive count.
     */
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;
    @BindView(R.id.layoutChoose)
    LinearLayout layoutChoose;
    @BindView(R.id.textDelete)
    TextView textDelete;
    /**
     * Header over the product list showing the category of the first visible product row.
     */
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.textBack)
    TextView textBack;

    /**
     * Request code for AddProPhotoPage; any result coming back with it makes onActivityResult
     * rebuild the whole page.
     */
    private static final int REQUEST_PHOTO = 100;
    /**
     * Request body for the catalog call, built from the logged-in user's uid, so
     * AppSession.currentUser must be set before initView runs.
     */
    private AcceptParams acceptParams;
    /**
     * Products picked in this session, rebuilt from productList after most taps. It leaves out
     * rows in "店铺推荐" and rows marked is_check. It feeds chooseAdapter and submit, and is refilled
     * in place with clear and add.
     */
    private List<ProductList> chosenProducts;
    private ActivitiesProductAdapter chooseAdapter;
    private SignSubmitParams signSubmitParams;
    private AddProductMeParams addProductParams;
    /**
     * Pid strings built by submit from chosenProducts; emptied at the start of submit and again
     * when a signup or supply response arrives.
     */
    private List<String> productIds;
    private boolean isChooseOpen = false;
    /**
     * Result code that finish reports to the caller once a signup request has succeeded.
     */
    public static final int RESULT_SUBMITTED = 2;
    private boolean submitted = false;
    private boolean needsRefresh = false;
    /**
     * When true, the right list's onScroll leaves the left list alone. Touches on the left list or
     * search box, a right-list tap, the clear button and selectCategory set it. Any touch on the
     * right list clears it, so scrolling by hand brings back the sync.
     */
    private boolean isTouchingList = false;
    private LeftProductAdapter categoryAdapter;
    private RightProductAdapter productAdapter;
    /**
     * Categories shown in the left list and shared with categoryAdapter; populateCategories
     * appends to it and scroll code flips its select and open flags.
     */
    public List<com.hx.sobu.data.response.getcategoryproductListresp.Datum> categories;
    /**
     * Holds the same objects as productList, so a select flag changed through one list shows in
     * the other.
     */
    private List<ProductList> searchResults;
    /**
     * Flat list of every root and subcategory product in category order; each row's root_cate
     * holds the name of the category or subcategory it came from.
     */
    private List<ProductList> productList;
    /**
     * Index of the highlighted category; its highlight and open state are cleared before a new one
     * is set.
     */
    private int currentLeftIndex = 0;
    /**
     * Index of the highlighted subcategory inside currentLeftIndex; reset to 0 when a root
     * category is matched.
     */
    private int currentSubIndex = 0;
    /**
     * Despite its name, holds the left list's visible item count from onScroll; the right list's
     * scroll sync uses it as an offset when picking which left row to show first.
     */
    private int firstVisibleIndex = 0;
    /**
     * Number of selected products. In type 2 it also counts the items already on the auto-quote
     * list, so those use up part of the limit.
     */
    private int selectedCount = 0;
    /**
     * Selection is refused only when selectedCount is already above this value, so one more than
     * it can be picked. With 14, picks 1 to 15 pass (the check sees 0 to 14) and the 16th is
     * refused, matching the "最多只能选择15件商品" toast.
     */
    private int maxSelectCount = 0;
    private RightProductAdapter searchAdapter;
    private int activityId;
    /**
     * Auto-quote items passed in for type 2; the catalog callback marks matching products as
     * selected and is_check, which locks them.
     */
    private List<AutoQuoteListEntity> autoQuoteList = new ArrayList<>();
    private int pageType;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitys_to_sign_page);
        ButterKnife.bind(this);

        // Must be read before initView, which branches on pageType for titles, limits and the
        // auto-quote list.
        pageType = getIntent().getIntExtra("type", 0);

        initView();
    }

    /**
     * Reports RESULT_SUBMITTED only after a successful signup; the auto-quote paths set RESULT_OK
     * themselves before calling finish.
     */
    @Override
    public void finish() {
        if (submitted) {
            setResult(RESULT_SUBMITTED);
        }
        super.finish();
    }

    /**
     * Builds new lists, adapters and listeners, then starts the catalog load. It also runs again
     * after AddProPhotoPage returns, so any earlier selection is dropped and the page is rebuilt
     * from the server.
     */
    @Override
    public void initView() {
        super.initView();

        activityId = getIntent().getIntExtra("id", 0);

        categories = new ArrayList<>();

        // Starts from zero with the submit button disabled; type 2 then adds the auto-quote count
        // and refreshes again.
        selectedCount = 0;
        refreshSelectionUi();

        // Type 1 caps at 2, which allows 3 picks under the > check; type 2 takes max_count from
        // the intent; other types cap at 14.
        if (pageType == 1) {
            ((TextView) findViewById(R.id.lblTitle)).setText("选择供货产品");
            ((TextView) findViewById(R.id.lblSubmit)).setText("确定供货");
            maxSelectCount = 2;
        } else if (pageType == 2) {
            ((TextView) findViewById(R.id.lblTitle)).setText("选择产品");
            ((TextView) findViewById(R.id.lblSubmit)).setText("确定");
            findViewById(R.id.tv_activity_tip).setVisibility(View.GONE);
            maxSelectCount = getIntent().getIntExtra("max_count", 0);
            // A null or empty auto_list becomes a new empty list, so later size() calls and loops
            // over autoQuoteList still have a list to work on.
            this.autoQuoteList = ((List<AutoQuoteListEntity>) getIntent().getSerializableExtra("auto_list"));
            if(DataUtils.isListEmpty(this.autoQuoteList)){
                this.autoQuoteList = new ArrayList<>();
            }
            // Counts existing auto-quote items toward the limit; with max_count 5 and 2 items, the
            // count starts at 2 and at most 4 new picks pass.
            selectedCount += this.autoQuoteList.size();
            refreshSelectionUi();

        } else {
            ((TextView) findViewById(R.id.lblTitle)).setText("选择产品");
            maxSelectCount = 14;
        }

        // These lists are only cleared and refilled later, never replaced, while the adapters keep
        // using the same instances.
        chosenProducts = new ArrayList<>();
        productIds = new ArrayList<>();

        chooseAdapter = new ActivitiesProductAdapter(this, chosenProducts);
        chooseList.setAdapter(chooseAdapter);

        acceptParams = new AcceptParams(AppSession.currentUser.getUid());
        signSubmitParams = new SignSubmitParams(this);
        addProductParams = new AddProductMeParams(this);

        categoryAdapter = new LeftProductAdapter(this, categories, 1);
        leftListView.setAdapter(categoryAdapter);

        leftListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stores the number of visible rows, not the first visible index; the right list's
                // scroll sync uses it to place left rows.
                firstVisibleIndex = visibleItemCount;
            }
        });

        searchResults = new ArrayList<>();
        productList = new ArrayList<>();
        productAdapter = new RightProductAdapter(this, productList, 1);
        rightListView.setAdapter(productAdapter);

        // Tapping a product row toggles its selection, applies the new state to every row with the
        // same pid, then rebuilds chosenProducts.
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

                // Rows marked is_check are already on the auto-quote list and cannot be toggled
                // here.
                if (productList.get(index).isIs_check()) {
                    showToast("已添加");
                } else {
                    // Keeps the left list still while the adapter refresh below redraws the right
                    // list, until the next touch on the right list.
                    isTouchingList = true;

                    if (!productList.get(index).isSelect()) {
                        // Refused when the count is already above the limit; with limit 2 and
                        // count 3, a fourth pick shows the toast and changes nothing.
                        if (selectedCount > maxSelectCount) {
                            showToast("最多只能选择" + (maxSelectCount + 1) + "件商品");
                            return;
                        }

                        productList.get(index).setSelect(true);
                        // The same pid can appear in more than one category, so every matching row
                        // gets the flag and all copies show the same state.
                        for (int i = 0; i < productList.size(); i++) {
                            if (productList.get(index).getPid() == productList.get(i).getPid()) {
                                productList.get(i).setSelect(true);
                            }
                        }
                        // Counted once per tap, however many rows share the pid.
                        selectedCount++;

                    } else {
                        productList.get(index).setSelect(false);
                        selectedCount--;
                        for (int i = 0; i < productList.size(); i++) {
                            if (productList.get(i).getPid() == productList.get(index).getPid()) {
                                productList.get(i).setSelect(false);
                            }
                        }
                    }

                    // Rows in "店铺推荐" are skipped so a product also listed under its own category
                    // goes in once. With pid 7 in both "店铺推荐" and another category, both rows get
                    // flagged but only the second one is added.
                    chosenProducts.clear();
                    for (int i = 0; i < productList.size(); i++) {
                        if (!productList.get(i).getRoot_cate().equals("店铺推荐") && productList.get(i).isSelect() && !productList.get(i).isIs_check()) {
                            chosenProducts.add(productList.get(i));
                        }
                    }
                    productAdapter.notifyDataSetChanged();

                    refreshSelectionUi();
                }
            }
        });

        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Row 0 keeps the title set by populateCategories; after that the title follows
                // the category of the first visible product.
                if (firstVisibleItem > 0) {
                    text_title.setVisibility(View.VISIBLE);
                    text_title.setText(productList.get(firstVisibleItem).getRoot_cate());
                }

                // Skips the left-list sync while a tap or category jump is in progress. Otherwise
                // a programmatic setSelection on this list would jump the left list back. An empty
                // list has no product to match.
                if (isTouchingList || firstVisibleItem >= productList.size()) {
                    return;
                }
                // Finds the category whose root name matches the first visible product's category,
                // or else a subcategory whose name matches, and highlights it.
                for (int a = 0; a < categories.size(); a++) {
                    if (categories.get(a).getRootCate().equals(productList.get(firstVisibleItem).getRoot_cate())) {
                        // Clears the old highlight, including its current subcategory row, before
                        // setting the new one.
                        categories.get(currentLeftIndex).setSelect(false);
                        if (categories.get(currentLeftIndex).getSubCate() != null && categories.get(currentLeftIndex).getSubCate().size() > 0) {
                            categories.get(currentLeftIndex).getSubCate().get(currentSubIndex).setSelect(false);
                        }


                        // Collapses the previously open category when the match is a different
                        // one; the matched category is always opened.
                        if (a != currentLeftIndex) {
                            categories.get(currentLeftIndex).setListOpen(false);
                        }
                        categories.get(a).setSelect(true);
                        categories.get(a).setListOpen(true);
                        currentLeftIndex = a;
                        currentSubIndex = 0;

                        categoryAdapter.notifyDataSetChanged();
                        // Moves the left list so the match sits a few rows from the bottom. With 8
                        // visible rows and match 10, setSelection(10 - 8 + 2 = 4) puts row 4 at
                        // the top; matches at 6 or below scroll to the top.
                        if (a > firstVisibleIndex - 2) {
                            leftListView.setSelection(a - firstVisibleIndex + 2);
                        } else {
                            leftListView.setSelection(0);
                        }
                        // A root-name match ends the scan, so later categories are not checked.
                        return;
                    } else {
                        if (categories.get(a).getSubCate() != null && categories.get(a).getSubCate().size() > 0) {
                            for (int s = 0; s < categories.get(a).getSubCate().size(); s++) {
                                if (categories.get(a).getSubCate().get(s).getCateName().equals(productList.get(firstVisibleItem).getRoot_cate())) {
                                    for (int i = 0; i < categories.get(a).getSubCate().size(); i++) {
                                        categories.get(a).getSubCate().get(i).setSelect(false);
                                    }
                                    categories.get(currentLeftIndex).setSelect(false);
                                    if (categories.get(currentLeftIndex).getSubCate() != null && categories.get(currentLeftIndex).getSubCate().size() > 0) {
                                        categories.get(currentLeftIndex).getSubCate().get(currentSubIndex).setSelect(false);
                                    }

                                    if (a != currentLeftIndex) {
                                        categories.get(currentLeftIndex).setListOpen(false);
                                    }
                                    // A parent with its own root products stays unhighlighted so
                                    // only the subcategory row lights up; a parent made only of
                                    // subcategories is highlighted as well.
                                    if (categories.get(a).getRootProductList() != null && categories.get(a).getRootProductList().size() > 0) {
                                        categories.get(a).setSelect(false);
                                    } else {
                                        categories.get(a).setSelect(true);
                                    }

                                    categories.get(a).setListOpen(true);
                                    categories.get(a).getSubCate().get(s).setSelect(true);
                                    currentSubIndex = s;
                                    currentLeftIndex = a;

                                    categoryAdapter.notifyDataSetChanged();
                                    if (a > firstVisibleIndex - 2) {
                                        // Adds s + 1 for the subcategory rows shown under the open
                                        // parent. With 8 visible rows, a = 10 and s = 2, this
                                        // gives setSelection(10 + 2 - 8 + 1 + 2 = 7).
                                        leftListView.setSelection(a + s - firstVisibleIndex + 1 + 2);
                                    } else {
                                        leftListView.setSelection(0);
                                    }
                                    // Leaves only the subcategory loop; the outer loop goes on
                                    // with the following categories.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });

        // Any touch on the right list clears the flag, so scrolling by hand syncs the left list
        // again.
        rightListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouchingList = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isTouchingList = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        isTouchingList = false;
                        break;
                }
                // Returning false lets the list handle the touch normally for scrolling and
                // clicks.
                return false;
            }
        });
        // Any touch on the left list sets the flag, so the right-list scroll caused by
        // selectCategory does not move the left list back.
        leftListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouchingList = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isTouchingList = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isTouchingList = true;
                        break;
                }
                return false;
            }
        });

        // Runs after the adapters and lists exist, since the callback fills categories and
        // productList and refreshes those adapters.
        loadProductList();

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is handled, and it is consumed; an empty keyword
                // shows a toast and leaves the view unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = editSearch.getText().toString();
                    if (key.length() < 1) {
                        Toast.makeText(ActivitiesToSignPage.this, "请输入关键词！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Clears the previous results first, because searchProducts only appends
                        // matches.
                        searchResults.clear();
                        searchProducts(key);
                    }
                    return true;
                }
                return false;
            }
        });
        editSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isTouchingList = true;
                return false;
            }
        });

        searchAdapter = new RightProductAdapter(this, searchResults, 3);
        searchListView.setAdapter(searchAdapter);
        // Works like a tap on the right list, but the flag is set on the tapped result and on
        // every productList row with that pid, then chosenProducts is rebuilt from productList.
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (searchResults.get(position).isIs_check()) {
                    showToast("已添加");
                    return;
                }
                if (!searchResults.get(position).isSelect()) {
                    // Same limit rule as the right list: a new pick is refused once selectedCount
                    // is already above maxSelectCount.
                    if (selectedCount > maxSelectCount) {
                        showToast("最多只能选择" + (maxSelectCount + 1) + "件商品");
                        return;
                    }

                    searchResults.get(position).setSelect(true);
                    for (int i = 0; i < productList.size(); i++) {
                        if (searchResults.get(position).getPid() == productList.get(i).getPid()) {
                            productList.get(i).setSelect(true);
                        }
                    }
                    selectedCount++;
                } else {
                    searchResults.get(position).setSelect(false);
                    selectedCount--;
                    for (int i = 0; i < productList.size(); i++) {
                        if (searchResults.get(position).getPid() == productList.get(i).getPid()) {
                            productList.get(i).setSelect(false);
                        }
                    }
                }

                chosenProducts.clear();
                for (int i = 0; i < productList.size(); i++) {
                    if (!productList.get(i).getRoot_cate().equals("店铺推荐")) {
                        if (productList.get(i).isSelect() && !productList.get(i).isIs_check()) {
                            chosenProducts.add(productList.get(i));
                        }
                        // Clears the search mark on every product outside "店铺推荐", including those
                        // still shown in the results.
                        productList.get(i).setSearch(false);
                    }
                }

                // Both adapters refresh because the flags are shared between the search rows and
                // the category rows.
                searchAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();

                refreshSelectionUi();
            }
        });
    }

    @Override
    @OnClick({R.id.lblSubmit, R.id.clear, R.id.cancel, R.id.text_release,
            R.id.layoutChoose, R.id.imgDelete, R.id.textDelete, R.id.text_auth,
            R.id.imgChoose, R.id.textBack})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblSubmit:
                submit();
                break;

            case R.id.clear:
                // Shows the category lists again; searchResults stays filled until the next search
                // clears it.
                editSearch.setText("");
                findViewById(R.id.layoutListView).setVisibility(View.VISIBLE);
                isTouchingList = true;
                searchListView.setVisibility(View.GONE);
                break;

            case R.id.cancel:
                finish();
                break;

            case R.id.text_release:
                // Passes pageContext, the Page's own context, into the publish-permission checks.
                openAddProduct(pageContext);
                break;

            case R.id.layoutChoose:
                hideChooseLayer();
                break;
            // Both delete controls ask for confirmation before clearing every selection made on
            // this page.
            case R.id.imgDelete:
            case R.id.textDelete:
                IosDialog dialog = new IosDialog(this, 2, "清空已选商品？");
                dialog.setRightButton("清空",
                        new IosDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(IosDialog dialog, View view) {
                                // Resets the counter and the selection flags on categories and
                                // products, keeping locked auto-quote items, then refreshes both
                                // adapters.
                                selectedCount = autoQuoteList.size();
                                refreshSelectionUi();

                                // Calling removeAll with the list itself empties it.
                                chosenProducts.removeAll(chosenProducts);

                                hideChooseLayer();

                                for (int i = 0; i < categories.size(); i++) {
                                    categories.get(i).setSelect(false);
                                    categories.get(i).setListOpen(false);
                                    if (categories.get(i).getSubCate() != null && categories.get(i).getSubCate().size() > 0) {
                                        for (int b = 0; b < categories.get(i).getSubCate().size(); b++) {
                                            categories.get(i).getSubCate().get(b).setSelect(false);
                                        }
                                    }
                                }
                                for (int i = 0; i < productList.size(); i++) {
                                    // Each product keeps its flag only if it is is_check, so
                                    // locked auto-quote items stay selected and match the count
                                    // reset to autoQuoteList.size().
                                    productList.get(i).setSelect(productList.get(i).isIs_check());
                                }
                                productAdapter.notifyDataSetChanged();
                                categoryAdapter.notifyDataSetChanged();
                                dialog.dismiss();

                            }
                        });
                dialog.show();
                break;
            case R.id.text_auth:
                new CheckAuthStatusReq(this, true).checkAuthStatus();
                break;
            case R.id.imgChoose:
                // Refreshes the panel's adapter before toggling so it shows the current
                // chosenProducts.
                chooseAdapter.notifyDataSetChanged();
                if (!isChooseOpen) {
                    showChooseLayer();
                } else {
                    hideChooseLayer();
                }
                break;

            // Calls super.finish, skipping this class's finish, so RESULT_SUBMITTED is not set;
            // then opens ActivitiesToPromotePage with FLAG_ACTIVITY_CLEAR_TOP.
            case R.id.textBack:
                super.finish();
                startActivity(new Intent(ActivitiesToSignPage.this, ActivitiesToPromotePage.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }

    /**
     * Handles a tap in the left list: index is the category and position the subcategory, used
     * only when isSub is true. It moves the highlight, opens or closes the category, and scrolls
     * the right list to the first product with the matching category name.
     */
    public void selectCategory(int index, int position, boolean isSub) {
        // Set first so the scroll this method triggers does not make onScroll move the left list
        // again.
        isTouchingList = true;
        categories.get(currentLeftIndex).setSelect(false);
        if (index != currentLeftIndex) {
            categories.get(currentLeftIndex).setListOpen(false);
        }
        if (categories.get(currentLeftIndex).getSubCate() != null && categories.get(currentLeftIndex).getSubCate().size() > 0) {
            for (int b = 0; b < categories.get(currentLeftIndex).getSubCate().size(); b++) {
                categories.get(currentLeftIndex).getSubCate().get(b).setSelect(false);
            }
        }

        categories.get(index).setSelect(true);

        // Tapping a parent that has subcategories toggles it open or closed and always selects its
        // first subcategory.
        if (!isSub) {
            if (categories.get(index).getSubCate() != null && categories.get(index).getSubCate().size() > 0) {
                if (!categories.get(index).isListOpen()) {
                    categories.get(index).setListOpen(true);
                    categories.get(index).setSelect(true);
                    categories.get(index).getSubCate().get(0).setSelect(true);
                    currentSubIndex = 0;
                } else {
                    categories.get(index).getSubCate().get(0).setSelect(true);
                    currentSubIndex = 0;
                    categories.get(index).setListOpen(false);
                }

                // Scrolls to the first product of subcategory 0, not to the parent's own root
                // products; if no product matches, the right list stays where it is.
                for (int i = 0; i < productList.size(); i++) {
                    if (TextUtils.equals(categories.get(index).getSubCate().get(0).getCateName(), productList.get(i).getRoot_cate())) {
                        rightListView.setSelection(i);
                        break;
                    }
                }
            } else {
                // A parent with no subcategories scrolls to the first product whose root_cate
                // equals its root name.
                for (int i = 0; i < productList.size(); i++) {
                    if (TextUtils.equals(categories.get(index).getRootCate(), productList.get(i).getRoot_cate())) {
                        rightListView.setSelection(i);
                        break;
                    }
                }
            }
        } else {
            categories.get(index).setSelect(true);
            // For a subcategory tap, currentSubIndex changes only if a product with that
            // subcategory name is found.
            for (int i = 0; i < productList.size(); i++) {
                if (TextUtils.equals(categories.get(index).getSubCate().get(position).getCateName(), productList.get(i).getRoot_cate())) {
                    rightListView.setSelection(i);
                    currentSubIndex = position;
                    break;
                }
            }
        }
        // Updated last, because the clearing code above needs the old index.
        currentLeftIndex = index;

        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * New suppliers can publish only when allow_publish_product is 1, otherwise a dialog is shown;
     * all other users go through checkAuthAndOpen.
     */
    public void openAddProduct(Context context) {
        if (AppSession.currentUser.getIs_new_suppliers() == 1) {
            if (AppSession.currentUser.getAllow_publish_product() == 1) {
                openAddProPhotoPage(context);

            } else {
                PromptDialogs.showUploadProductDialog(context);
            }
        } else {
            checkAuthAndOpen(context);
        }
    }

    /**
     * Checks certification first if publishing needs it, then the bond status if a bond is needed.
     * Bond status -1 shows the margin dialog, 1 the top-up dialog, and 0 or 2 open the photo page;
     * any other value does nothing.
     */
    private void checkAuthAndOpen(final Context context) {
        if (App.getInstance().getPublishNeedCert() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPublishNeedBond() == 1) {

                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1: {
                            PromptDialogs.showMarginRequiredDialog(context);
                            break;
                        }
                        case 0:
                            openAddProPhotoPage(context);
                            break;
                        case 1:
                            PromptDialogs.showTopUpDialog(context);
                            break;
                        case 2:
                            openAddProPhotoPage(context);

                            break;
                        default:
                            break;
                    }
                } else {
                    openAddProPhotoPage(context);
                }
            } else {
                // Certification is needed but the user has neither cert status 1 nor user_verify
                // 1.
                PromptDialogs.showLoginRequiredDialog(context);
            }
        } else if (App.getInstance().getPublishNeedBond() == 1) {
            switch (AppSession.currentUser.getBondPayStatus()) {
                case -1:
                    PromptDialogs.showMarginRequiredDialog(context);
                    break;
                case 0:
                    openAddProPhotoPage(context);
                    break;
                case 1:
                    PromptDialogs.showTopUpDialog(context);
                    break;
                case 2:
                    openAddProPhotoPage(context);
                    break;
                default:
                    break;
            }
        } else {
            openAddProPhotoPage(context);
        }
    }

    /**
     * Opens AddProPhotoPage for the signup scene and waits for a result so the catalog can be
     * reloaded.
     */
    private void openAddProPhotoPage(Context context) {
        Intent intent = new Intent(context, AddProPhotoPage.class);
        intent.putExtra("scene", AppRoutes.SCENE_SIGN_ACTIVITY);
        startActivityForResult(intent, REQUEST_PHOTO);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; returning from the photo page with REQUEST_PHOTO
        // always rebuilds the page through initView.
        switch (requestCode) {
            case REQUEST_PHOTO:
                initView();
                break;
        }
    }

    /**
     * Case-sensitive substring match with String.contains on proItem or name, leaving out "店铺推荐"
     * rows. If nothing matches, the search list is still shown, just empty.
     */
    private void searchProducts(String key) {
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getProItem().contains(key) || productList.get(i).getName().contains(key)) {
                if (!productList.get(i).getRoot_cate().equals("店铺推荐")) {
                    searchResults.add(productList.get(i));
                }
            }
        }
        for (int i = 0; i < searchResults.size(); i++) {
            // Marks the matches so the search adapter can show them in search mode; later taps in
            // the results clear the mark.
            searchResults.get(i).setSearch(true);
        }
        findViewById(R.id.layoutListView).setVisibility(View.GONE);
        searchListView.setVisibility(View.VISIBLE);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Lets outside callers stop the right list's scroll from moving the left list until the next
     * right-list touch.
     */
    public void markTouchingList() {
        isTouchingList = true;
    }

    private void ignoreCategories(List<Datum> datas) {
    }

    /**
     * Posts acceptParams as JSON and shows a loading dialog until a response or failure arrives. A
     * success fills the lists, a non-success status shows the server message, and the
     * login-invalid status also logs the user out.
     */
    private void loadProductList() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getProductCategoryProductList(new Gson().toJson(acceptParams)).enqueue(new Callback<GetCateGoryProductListResp>() {
            @Override
            public void onResponse(Call<GetCateGoryProductListResp> call, Response<GetCateGoryProductListResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(ActivitiesToSignPage.this);
                        }
                    } else {
                        List<Datum> datas = response.body().getResult().getData();
                        // Only each category's root products are checked against the auto-quote
                        // list; subcategory products are never marked here. A product whose pid
                        // equals an item's pro_id becomes selected and is_check.
                        if (pageType == 2 && datas != null && !DataUtils.isListEmpty(autoQuoteList)) {
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; datas.get(i).getRootProductList() != null && j < datas.get(i).getRootProductList().size(); j++) {
                                    for (int k = 0; k < autoQuoteList.size(); k++) {
                                        if (datas.get(i).getRootProductList().get(j).getPid() == autoQuoteList.get(k).getPro_id()) {
                                            datas.get(i).getRootProductList().get(j).setSelect(true);
                                            datas.get(i).getRootProductList().get(j).setIs_check(true);
                                        }
                                    }
                                }
                            }
                        }

                        // When activities need certification, an uncertified user gets the auth
                        // layout and the lists stay empty.
                        if (App.getInstance().getActivityNeedCert() == 1) {
                            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                                // populateCategories runs only with at least one category, which
                                // it needs because it highlights item 0.
                                if (datas != null && datas.size() > 0) {
                                    findViewById(R.id.layoutListView).setVisibility(View.VISIBLE);
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    fraSearch.setVisibility(View.VISIBLE);
                                    imgChoose.setVisibility(View.VISIBLE);
                                    layoutBottom.setVisibility(View.VISIBLE);
                                    view_bottom.setVisibility(View.VISIBLE);

                                    populateCategories(datas);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    fraSearch.setVisibility(View.GONE);
                                    imgChoose.setVisibility(View.GONE);
                                    layoutBottom.setVisibility(View.GONE);
                                    view_bottom.setVisibility(View.GONE);
                                }
                            } else {
                                layoutAuth.setVisibility(View.VISIBLE);
                                layoutBottom.setVisibility(View.GONE);
                                fraSearch.setVisibility(View.GONE);
                            }
                        } else {
                            if (datas != null && datas.size() > 0) {
                                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                findViewById(R.id.layoutListView).setVisibility(View.VISIBLE);
                                fraSearch.setVisibility(View.VISIBLE);
                                imgChoose.setVisibility(View.VISIBLE);
                                layoutBottom.setVisibility(View.VISIBLE);
                                view_bottom.setVisibility(View.VISIBLE);

                                populateCategories(datas);
                            } else {
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                fraSearch.setVisibility(View.GONE);
                                imgChoose.setVisibility(View.GONE);
                                layoutBottom.setVisibility(View.GONE);
                                view_bottom.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCateGoryProductListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The failure report is sent under a fixed endpoint label with the throwable's log
                // text.
                new ErrorReporter(ActivitiesToSignPage.this, "Offer/get_shop_product_list", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Appends the categories, highlights the first, and flattens products in category order: first
     * a category's root products, then each subcategory's. A category "A" with root [p1, p2] and
     * subcategory "A1" with [p3] gives p1(A), p2(A), p3(A1).
     */
    private void populateCategories(List<Datum> datas) {
        categories.addAll(datas);
        categories.get(0).setSelect(true);
        categoryAdapter.setItems(categories);

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getRootProductList() != null) {
                for (int j = 0; j < datas.get(i).getRootProductList().size(); j++) {
                    // The root_cate written here is what scroll sync, selectCategory, search and
                    // the "店铺推荐" filter compare against.
                    datas.get(i).getRootProductList().get(j).setRoot_cate(datas.get(i).getRootCate());
                }
                productList.addAll(datas.get(i).getRootProductList());
            }
            if (datas.get(i).getSubCate() != null) {
                for (int a = 0; a < datas.get(i).getSubCate().size(); a++) {
                    if (datas.get(i).getSubCate().get(a).getProductList() != null) {
                        for (int b = 0; b < datas.get(i).getSubCate().get(a).getProductList().size(); b++) {
                            datas.get(i).getSubCate().get(a).getProductList().get(b).setRoot_cate(datas.get(i).getSubCate().get(a).getCateName());
                        }
                        productList.addAll(datas.get(i).getSubCate().get(a).getProductList());
                    }
                }
            }
        }

        // The title starts with the first product's category when there is one.
        if (!productList.isEmpty()) {
            text_title.setText(productList.get(0).getRoot_cate());
        }
        productAdapter.setItems(productList);
    }

    /**
     * Sends the pid list for activityId. On success it sets submitted, so finish reports
     * RESULT_SUBMITTED, hides the search bar and shows the server's message in the result panel.
     */
    private void submitSignUp(SignSubmitParams params) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.signUpActivity(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                // Clears the pid list on every response, whether or not it succeeded.
                productIds.removeAll(productIds);

                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(ActivitiesToSignPage.this);
                        }
                    } else {
                        MobclickAgent.onEvent(pageContext, "提交报名");

                        submitted = true;

                        fraSearch.setVisibility(View.GONE);
                        activitySubmit.setVisibility(View.VISIBLE);

                        submitNum.setText(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ActivitiesToSignPage.this, "Activity/activity_list", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Sends the supply request; on success it opens WebViewActivity with the URL from the result
     * and finishes this page.
     */
    private void submitAddProduct(AddProductMeParams params) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.addStrollProduct(new Gson().toJson(params)).enqueue(new Callback<AddProductResp>() {
            @Override
            public void onResponse(Call<AddProductResp> call, Response<AddProductResp> response) {
                DialogUtil.dismissDialogSafely();
                productIds.removeAll(productIds);

                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(ActivitiesToSignPage.this);
                        }
                    } else {
                        Intent intent = new Intent(ActivitiesToSignPage.this, WebViewActivity.class);
                        intent.putExtra("url", response.body().getResult().getUrl());
                        startActivity(intent);

                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddProductResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ActivitiesToSignPage.this, "Activity/activity_list", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Sends the new pids to the auto-quote list without a loading dialog. On success it shows the
     * server message and returns RESULT_OK. A non-success status shows a message and logs out only
     * when it is the login-invalid code.
     */
    private void addProductsToAutoQuote() {
        AddProductToAutoQuoteParams params = new AddProductToAutoQuoteParams(pageContext, this.productIds);
        App.apiService.addAutoOfferProduct(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            Toast.makeText(AppContextHolder.getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            AppSession.logout2(AppContextHolder.getContext());
                        }
                    } else {
                        showToast(response.body().msg);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(AppContextHolder.getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(AppContextHolder.getContext(), "Offer/add_auto_offer_product", t.getMessage());
            }
        });
    }

    /**
     * Removes the entry at index in chosenProducts: lowers the count, clears the flag on every
     * productList and search row with that pid, then rebuilds the list.
     */
    public void removeChosenProduct(int index) {
        selectedCount--;
        refreshSelectionUi();

        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getPid() == chosenProducts.get(index).getPid()) {
                productList.get(i).setSelect(false);
                productAdapter.notifyDataSetChanged();
            }
        }
        if (searchResults != null && searchResults.size() > 0) {
            for (int i = 0; i < searchResults.size(); i++) {
                if (searchResults.get(i).getPid() == chosenProducts.get(index).getPid()) {
                    searchResults.get(i).setSelect(false);
                }
            }
            searchAdapter.notifyDataSetChanged();
        }

        // The rebuild must come after the loops above, which still read chosenProducts.get(index)
        // for the pid.
        chosenProducts.clear();
        for (int i = 0; i < productList.size(); i++) {
            if (!productList.get(i).getRoot_cate().equals("店铺推荐")) {
                if (productList.get(i).isSelect() && !productList.get(i).isIs_check()) {
                    chosenProducts.add(productList.get(i));
                }
            }
        }

        // The panel closes once nothing is left to show.
        if (chosenProducts.size() > 0) {
            chooseAdapter.notifyDataSetChanged();
        } else {
            hideChooseLayer();
        }
    }

    /**
     * Toggles the row at position in productList and updates chosenProducts directly. Unlike the
     * row taps, it neither touches other rows with the same pid nor skips "店铺推荐".
     */
    public void toggleProduct(int position) {
        if (productList.get(position).isSelect()) {
            productList.get(position).setSelect(false);
            selectedCount--;
            for (int i = 0; i < chosenProducts.size(); i++) {
                if (chosenProducts.get(i).getPid() == productList.get(position).getPid()) {
                    chosenProducts.remove(i);
                    break;
                }
            }
        } else {
            // Same limit rule as the list taps: a new pick is refused once selectedCount is
            // already above maxSelectCount.
            if (selectedCount > maxSelectCount) {
                showToast("最多只能选择" + (maxSelectCount + 1) + "件商品");
                return;
            }
            productList.get(position).setSelect(true);
            selectedCount++;
            chosenProducts.add(productList.get(position));
        }
        productAdapter.notifyDataSetChanged();
        refreshSelectionUi();
    }

    /**
     * Enables or disables the panel toggle and submit button based on selectedCount, and writes
     * the count into chooseProduct.
     */
    private void refreshSelectionUi() {
        if (selectedCount > 0) {
            imgChoose.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_product_img));
            imgChoose.setEnabled(true);

            lblSubmit.setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            lblSubmit.setEnabled(true);

            // The span runs from index 2 to length - 1, colouring only the number: for "已选12件"
            // (length 5) it covers indices 2 to 3, the "12".
            String text = "已选" + selectedCount + "件";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_text_2)),
                    2, text.length() - 1, 0x22);
            chooseProduct.setText(builder);
        } else {

            imgChoose.setBackgroundDrawable(getResources().getDrawable(R.drawable.not_choose_product_img));
            imgChoose.setEnabled(false);

            lblSubmit.setBackgroundColor(getResources().getColor(R.color.hit));
            lblSubmit.setEnabled(false);
            chooseProduct.setText("未选择商品");
        }
    }

    /**
     * Turns chosenProducts into a JSON array of pid strings, writes it into both parameter
     * objects, then sends the request for the current pageType.
     */
    private void submit() {
        signSubmitParams.active_id = activityId;
        addProductParams.id = activityId;
        productIds.removeAll(productIds);
        for (int i = 0; i < chosenProducts.size(); i++) {
            productIds.add(String.valueOf(chosenProducts.get(i).getPid()));
        }
        signSubmitParams.product_list = new Gson().toJson(productIds);
        addProductParams.products = new Gson().toJson(productIds);

        if (pageType == 1) {
            submitAddProduct(addProductParams);
        } else if (pageType == 2) {
            EventTracker.onEvent(pageContext, "AutoOffer", "ConfirmAdd", "Click");
            // In type 2, having only existing auto-quote items is enough: with no new pids the
            // page returns RESULT_OK without a request, and with nothing at all it shows a toast.
            if (DataUtils.isListEmpty(productIds) && DataUtils.isListEmpty(this.autoQuoteList)) {
                showToast("请至少选中一个产品");
            } else {
                if (productIds.size() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    addProductsToAutoQuote();
                }
            }
        } else {
            submitSignUp(signSubmitParams);
        }
    }

    /**
     * Slides the panel up from one panel height below its place and fades in the backdrop, both
     * over 250 ms.
     */
    public void showChooseLayer() {
        isChooseOpen = true;
        viewChooseBg.setVisibility(View.VISIBLE);

        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);

        Animation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(250);
        viewChooseBg.startAnimation(alpha);
        layoutChoose.startAnimation(mHiddenAction);
        layoutChoose.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a slide-down and fade-out, then sets both views to GONE straight away.
     */
    private void hideChooseLayer() {
        isChooseOpen = false;

        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(250);

        Animation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(250);
        viewChooseBg.startAnimation(alpha);
        layoutChoose.startAnimation(mHiddenAction);
        layoutChoose.setVisibility(View.GONE);
        viewChooseBg.setVisibility(View.GONE);
    }
}
