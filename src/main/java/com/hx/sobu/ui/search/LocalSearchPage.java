/*
 * Runs a search screen with product, supply and purchase tabs, each with its own recent-keyword
 * tags, hot-keyword tags, default hint keyword and live suggestion list. onCreate calls initView,
 * which binds the views and calls initSearchMode; that method picks the starting tab from intent
 * extras and starts the requests for default keywords, hot words and history, whose Retrofit
 * callbacks fill shared lists and rebuild tag views. Typing updates autoCompleteParams and fetches
 * suggestions into the list that KeywordAdapter also holds, cancelling the call before it.
 * Submitting, or tapping a tag or suggestion, puts the keyword in the input and then opens a web
 * page, opens the tab's result page or returns the keyword to the caller, and finishes. searchType
 * chooses the request type and the destination, while tabSelected chooses which set of default
 * keywords applies.
 */
package com.hx.sobu.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.DelNewHistoryParams;
import com.hx.sobu.data.params.GetAutoCompleteParams;
import com.hx.sobu.data.params.GetHotKeyParams;
import com.hx.sobu.data.params.GetNewHistoryParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.basestringlistresp.BaseStringListResp;
import com.hx.sobu.data.response.defaultsearchresp.DefaultSearchResp;
import com.hx.sobu.data.response.hotkeyresp.Datum;
import com.hx.sobu.data.response.hotkeyresp.GetHotKeyResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.purchasemgr.PurchaseListPage;
import com.hx.sobu.ui.smartlook.SmartLookingForLeadPage;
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

/**
 * Screen that stays open only until a keyword is chosen; the search paths shown below end with
 * finish(), and the purchase path does so whenever the keyword has a non-space character.
 */
public class LocalSearchPage extends Page {
    /**
     * Extra key under which the chosen keyword is passed to ProductListPage and StoreListPage.
     */
    public final static String KEYWORD_SEARCH_EXTRA = "keyword_search";
    /**
     * Boolean extra; when true, initSearchMode forces the product tab no matter what searchType
     * extra came in.
     */
    public final static String IS_FROM_HOME_EXTRA = "is_from_home";
    /**
     * Boolean extra; when true, initSearchMode forces the supply tab, and it wins over
     * IS_FROM_HOME_EXTRA because it is checked second.
     */
    public final static String IS_FROM_STORE_LIST_EXTRA = "is_from_store_list";
    /**
     * Tab ids double as the type sent to the server in the hot-word, history and delete requests;
     * the suggestion request gets the id minus one, so product 2 sends 1 and supply 3 sends 2.
     */
    private final static int TAB_PURCHASE = 1;
    private final static int TAB_PRODUCT = 2;
    private final static int TAB_SUPPLY = 3;
    private final static int TAB_OTHER = 4;
    private PopupWindow popupWindow;
    private EditText searchInput;
    private ListView autoCompleteList;
    private FlowLayout tagLayout;
    private FlowLayout hotTagLayout;
    private TextView screenHeadLabel;


    private List<String> hotKeywords = new ArrayList<>();
    /**
     * Same list object that associateAdapter holds, so showAssociateKeywords must clear and refill
     * it in place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<String> associateKeywords = new ArrayList<>();

    /**
     * Tab whose type drives the requests and the result page; it stays 0 when no extra sets it,
     * and then no branch of the submit switch matches, so the page only finishes.
     */
    private int searchType = 0;
    /**
     * Adapter for the suggestion ListView, built at the end of initView over associateKeywords.
     */
    private KeywordAdapter associateAdapter;
    /**
     * From the "is_purchase" extra; when true both the product and the purchase tab headers are
     * hidden.
     */
    private boolean isPurchaseOnly;
    private boolean isFromHome;
    private boolean isFromStoreList;
    /**
     * From the "is_from_purchase" extra; when true, gotoPurchaseList hands the keyword back with
     * setResult instead of opening PurchaseListPage.
     */
    private boolean isFromPurchase;

    /**
     * Working copy of the tab's default keyword, URL and jump type, filled by submitSearch from
     * one of the three default sets just before it compares them with the input.
     */
    private String currentKeyword = "";
    private String currentUrl = "";
    private int currentJumpType = 0;

    /**
     * Default set from the first server section, used while tabSelected is TAB_PURCHASE; the jump
     * type stays 0 until a non-empty value arrives.
     */
    private String defaultKeyword1 = "";
    private String defaultUrl1 = "";
    private int defaultJumpType1 = 0;

    /**
     * Default set from the second server section, used for the product tab and also as the first
     * hint shown once the defaults load.
     */
    private String defaultKeyword2 = "";
    private String defaultUrl2 = "";
    private int defaultJumpType2 = 0;

    /**
     * Default set from the third server section, used for any tabSelected other than purchase or
     * product, which in practice means supply.
     */
    private String defaultKeyword3 = "";
    private String defaultUrl3 = "";
    private int defaultJumpType3 = 0;
    /**
     * Request bodies kept as fields so tab clicks can change their type and the next request
     * serializes the new value with Gson.
     */
    private GetNewHistoryParams historyParams;
    private GetHotKeyParams hotKeyParams;
    private GetAutoCompleteParams autoCompleteParams;
    /**
     * Suggestion call in flight, kept so the next keystroke or an emptied field can cancel it.
     */
    private Call<BaseStringListResp> associateCall;
    /**
     * Starts at TAB_PRODUCT and is changed only by tab clicks, not by initSearchMode; so when the
     * page opens on the supply tab from the store list, submitSearch still compares against the
     * second default set until a tab is tapped.
     */
    private int tabSelected = 2;


    /**
     * Supplies no PageTheme for this page.
     */
    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView and initSearchMode look up
        // every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_pg);
        initView();

    }

    /**
     * Reads the launch extras, shows or hides the tab headers, highlights the starting tab, then
     * starts the network requests; it needs screenHeadLabel to be bound already, which is why
     * initView calls it after the lookups.
     */
    private void initSearchMode() {
        searchType = getIntent().getIntExtra("searchType", 0);
        isPurchaseOnly = getIntent().getBooleanExtra("is_purchase", false);
        isFromHome = getIntent().getBooleanExtra(IS_FROM_HOME_EXTRA, false);
        isFromStoreList = getIntent().getBooleanExtra(IS_FROM_STORE_LIST_EXTRA, false);
        isFromPurchase = getIntent().getBooleanExtra("is_from_purchase", false);
        // Role check only applies when purchase-only mode is off; roles 2, 3 and 4 see the
        // purchase tab header.
        if (isPurchaseOnly) {
            findViewById(R.id.layout_product).setVisibility(View.GONE);
            findViewById(R.id.layout_purchase).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_product).setVisibility(View.VISIBLE);
            if (AppSession.currentUser.getRole() == 2 || AppSession.currentUser.getRole() == 3 || AppSession.currentUser.getRole() == 4) {
                findViewById(R.id.layout_purchase).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_purchase).setVisibility(View.GONE);
            }
        }
        // Home forces product and store list forces supply; if both extras are true the supply tab
        // wins because it is assigned second.
        if (isFromHome) {
            searchType = TAB_PRODUCT;
        }
        if (isFromStoreList) {
            searchType = TAB_SUPPLY;
        }
        //init product , supply or purchase
        if (searchType == TAB_PURCHASE) {
            ((TextView) findViewById(R.id.text_purchase)).setTextColor(getResources().getColor(R.color.orange_text_2));
            // Purchase start: orange text and underline move from the product header to the
            // purchase header and the purchase panel replaces the product one.
            findViewById(R.id.view_purchase_bottom).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.text_product)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_product_bottom).setVisibility(View.INVISIBLE);
            findViewById(R.id.include_product).setVisibility(View.GONE);
            findViewById(R.id.include_purchase).setVisibility(View.VISIBLE);
        } else if (searchType == TAB_SUPPLY) {
            findViewById(R.id.include_store).setVisibility(View.VISIBLE);
            findViewById(R.id.include_product).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_supply)).setTextColor(getResources().getColor(R.color.orange_text_2));
            ((TextView) findViewById(R.id.text_product)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_product_bottom).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_supply_bottom).setVisibility(View.VISIBLE);
        } else {
            // Any other type, including 0 and TAB_OTHER, keeps the layout's default panels and
            // only sets the header text.
            screenHeadLabel.setText("搜索方法");
        }

        // Default keywords are requested for every type, including TAB_OTHER, so hints can appear
        // even when no tags are loaded.
        requestDefaultKeywords();

        // hotKeyParams and historyParams are only created here. For TAB_OTHER they are created
        // without requesting anything.
        hotKeyParams = new GetHotKeyParams(this, searchType);
        historyParams = new GetNewHistoryParams(searchType);
        if (searchType != TAB_OTHER) {
            //hot keyword
            requestHotKeywords();

            //recent keyword
            requestHistoryKeywords();
        }
    }

    @Override
    public void initView() {
        super.initView();
        searchInput = (EditText) findViewById(R.id.editSearch);
        autoCompleteList = (ListView) findViewById(R.id.auto_complete_list);
        tagLayout = (FlowLayout) findViewById(R.id.tag_layout);
        hotTagLayout = (FlowLayout) findViewById(R.id.hot_tag_layout);
        screenHeadLabel = (TextView) findViewById(R.id.textView8);
        initSearchMode();
        findViewById(R.id.imgClearSearch).setOnClickListener(this);
        findViewById(R.id.clear_history).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btnSearch).setOnClickListener(this);
        findViewById(R.id.smart_look_for).setOnClickListener(this);
        findViewById(R.id.text_product).setOnClickListener(this);
        findViewById(R.id.text_supply).setOnClickListener(this);
        findViewById(R.id.text_purchase).setOnClickListener(this);
        // Suggestion type is the tab id minus one; with searchType 0 it starts at -1, but the
        // watcher resets it from searchType before any request is sent.
        autoCompleteParams = new GetAutoCompleteParams(this, searchType - 1);
        // Requests keyboard
        searchInput.requestFocus();
        // Forces the soft keyboard up right away, since the page opens with the input focused and
        // waiting for a keyword.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);

        // Popup keyboard
        inputMethodManager.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Captures editText event
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs after every edit, including setText calls made by this class, so programmatic
            // text changes also fetch suggestions or reset the view.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    findViewById(R.id.imgClearSearch).setVisibility(View.VISIBLE);
                    findViewById(R.id.smart_look_for).setVisibility(View.GONE);
                    // Only the product and supply tabs fetch suggestions. Each keystroke sends a
                    // request and cancels the one before, so only the current text's reply shows.
                    if (searchType == TAB_PRODUCT || searchType == TAB_SUPPLY) {
                        // keyword and type are written into the shared params object right before
                        // serializing it; tab clicks read keyword later to decide whether to
                        // refetch.
                        autoCompleteParams.keyword = s.toString();
                        autoCompleteParams.type = searchType - 1;
                        requestAssociateKeywords();
                    }
                } else {
                    // Clearing the keyword here matters: tab clicks refetch suggestions only while
                    // this is non-empty, so an emptied field stops them from reopening the list.
                    autoCompleteParams.keyword = "";
                    // Cancels any pending suggestion call so a late reply cannot show the list
                    // again after the field was cleared.
                    cancelAssociateRequest();
                    findViewById(R.id.fra_bottom).setVisibility(View.GONE);
                    findViewById(R.id.imgClearSearch).setVisibility(View.GONE);
                    if (searchType != TAB_PURCHASE) {
                        findViewById(R.id.smart_look_for).setVisibility(View.VISIBLE);
                    }
                    // The smart-look-for button is kept hidden on the purchase tab; on other tabs
                    // it comes back whenever the field is empty.
                    autoCompleteList.setVisibility(View.GONE);
                }
            }
        });


        // On any focus change the keyboard is requested again; the clear icon shows only while
        // focused with text, else it hides and smart-look-for returns outside the purchase tab.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                if (hasFocus && ((EditText) v).getText().length() > 0) {
                    findViewById(R.id.imgClearSearch).setVisibility(View.VISIBLE);
                    findViewById(R.id.smart_look_for).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.imgClearSearch).setVisibility(View.GONE);
                    if (searchType != TAB_PURCHASE) {
                        findViewById(R.id.smart_look_for).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The keyboard's search key submits the same way as the search button; returning false
        // leaves the event to the default handling as well.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                return false;
            }
        });

        // Same view as bound above; the adapter is attached last, after the listeners, and wraps
        // associateKeywords directly.
        autoCompleteList = (ListView) findViewById(R.id.auto_complete_list);
        associateAdapter = new KeywordAdapter(associateKeywords);
        autoCompleteList.setAdapter(associateAdapter);
    }

    /**
     * Handles every click registered in initView; the base Page handler runs first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs before the switch for every click: smart-look-for becomes visible only when the
        // product header was tapped and is hidden for any other click.
        findViewById(R.id.smart_look_for).setVisibility(v.getId() == R.id.text_product ? View.VISIBLE : View.GONE);
        switch (v.getId()) {
            case R.id.clear_history:
                EventTracker.trackEvent(this, "Search", "ClearHistory", "Click");
                clearHistory();
                break;
            case R.id.smart_look_for:
                startActivity(new Intent(this, SmartLookingForLeadPage.class));
                break;
            case R.id.text_product:
                // Tab clicks set both fields, so after a tab tap tabSelected and searchType agree.
                tabSelected = TAB_PRODUCT;
                searchType = TAB_PRODUCT;
                screenHeadLabel.setText("搜索方法");
                findViewById(R.id.include_purchase).setVisibility(View.GONE);
                findViewById(R.id.include_store).setVisibility(View.GONE);
                findViewById(R.id.include_product).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_product)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.text_supply)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.text_purchase)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_product_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.view_supply_bottom).setVisibility(View.INVISIBLE);
                findViewById(R.id.view_purchase_bottom).setVisibility(View.INVISIBLE);
                // With no default keyword the typed text is wiped, which triggers the watcher's
                // empty branch; otherwise the typed text is kept and only the hint changes.
                if (defaultKeyword2 == null || TextUtils.isEmpty(defaultKeyword2)) {
                    searchInput.setText("");
                } else {
                    searchInput.setHint(defaultKeyword2);
                }

                // The new type must be stored before the requests below, because they serialize
                // these objects at call time.
                historyParams.type = searchType;
                hotKeyParams.type = searchType;
                // Suggestions are refetched for the new type only when the user still has text
                // typed.
                if (!TextUtils.isEmpty(autoCompleteParams.keyword)) {
                    if (searchType == TAB_PRODUCT || searchType == TAB_SUPPLY) {
                        autoCompleteParams.type = searchType - 1;
                        requestAssociateKeywords();
                    }
                }

                // History and hot words are reloaded for the new tab; their callbacks replace the
                // tags of the previous tab.
                requestHistoryKeywords();
                requestHotKeywords();

                break;
            case R.id.text_supply:
                tabSelected = TAB_SUPPLY;
                searchType = TAB_SUPPLY;
                screenHeadLabel.setText("在这里可以搜索");
                findViewById(R.id.include_purchase).setVisibility(View.GONE);
                findViewById(R.id.include_store).setVisibility(View.VISIBLE);
                findViewById(R.id.include_product).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text_supply)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.text_product)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.text_purchase)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_product_bottom).setVisibility(View.INVISIBLE);
                findViewById(R.id.view_supply_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.view_purchase_bottom).setVisibility(View.INVISIBLE);
                if (defaultKeyword3 == null || TextUtils.isEmpty(defaultKeyword3)) {
                    searchInput.setText("");
                } else {
                    searchInput.setHint(defaultKeyword3);
                }

                historyParams.type = searchType;
                hotKeyParams.type = searchType;
                if (!TextUtils.isEmpty(autoCompleteParams.keyword)) {
                    if (searchType == TAB_PRODUCT || searchType == TAB_SUPPLY) {
                        autoCompleteParams.type = searchType - 1;
                        requestAssociateKeywords();
                    }
                }

                requestHistoryKeywords();
                requestHotKeywords();
                break;
            // Purchase tab: same steps as the other tabs, but suggestions are never fetched for
            // this type.
            case R.id.text_purchase:
                tabSelected = TAB_PURCHASE;
                searchType = TAB_PURCHASE;
                screenHeadLabel.setText("在这里可以搜索");
                findViewById(R.id.include_purchase).setVisibility(View.VISIBLE);
                findViewById(R.id.include_store).setVisibility(View.GONE);
                findViewById(R.id.include_product).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text_product)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.text_supply)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.text_purchase)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.view_product_bottom).setVisibility(View.INVISIBLE);
                findViewById(R.id.view_supply_bottom).setVisibility(View.INVISIBLE);
                findViewById(R.id.view_purchase_bottom).setVisibility(View.VISIBLE);
                if (defaultKeyword1 == null || TextUtils.isEmpty(defaultKeyword1)) {
                    searchInput.setText("");
                } else {
                    searchInput.setHint(defaultKeyword1);
                }

                historyParams.type = searchType;
                hotKeyParams.type = searchType;

                requestHistoryKeywords();
                requestHotKeywords();
                break;
            // Back arrow hides the keyboard before closing the page.
            case R.id.img_back:
                EventTracker.trackEvent(this, "Search", "Cancel", "Click");
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                finish();
                break;
            case R.id.btnSearch:
                submitSearch();
                break;
            // Clearing the text fires the watcher's empty branch, which cancels suggestions and
            // hides the list; the hint is then restored from the default set of the selected tab.
            case R.id.imgClearSearch:
                EventTracker.trackEvent(this, "Search", "Clear", "Click");
                if (tabSelected == TAB_PURCHASE) {
                    if (defaultKeyword1 == null || TextUtils.isEmpty(defaultKeyword1)) {
                        searchInput.setText("");
                    } else {
                        searchInput.setText("");
                        searchInput.setHint(defaultKeyword1);
                    }
                } else if (tabSelected == TAB_PRODUCT) {
                    if (defaultKeyword2 == null || TextUtils.isEmpty(defaultKeyword2)) {
                        searchInput.setText("");
                    } else {
                        searchInput.setText("");
                        searchInput.setHint(defaultKeyword2);
                    }
                } else {
                    if (defaultKeyword3 == null || TextUtils.isEmpty(defaultKeyword3)) {
                        searchInput.setText("");
                    } else {
                        searchInput.setText("");
                        searchInput.setHint(defaultKeyword3);
                    }
                }
                // Hides the clear icon itself and drops focus, which makes the focus listener show
                // smart-look-for again outside the purchase tab.
                v.setVisibility(View.GONE);
                searchInput.clearFocus();
                break;
        }
    }


    /**
     * Posts hotKeyParams as a Gson JSON string; success passes the Datum list to showHotKeywords,
     * a relogin status shows the message and logs out, and any other status is ignored.
     */
    private void requestHotKeywords() {
        App.apiService
                .getHotWords(new Gson().toJson(hotKeyParams))
                .enqueue(new Callback<GetHotKeyResp>() {
                    @Override
                    public void onResponse(Call<GetHotKeyResp> call, Response<GetHotKeyResp> event) {
                        if (event.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = event.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                showHotKeywords(event.body().getResult().getData());
                            } else if (status == AppConstants.STATUS_RELOGIN) {
                                showToast(event.body().getMsg());
                                AppSession.logout2(LocalSearchPage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetHotKeyResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // Network failures are reported under the endpoint name with the throwable
                        // turned into a message.
                        new ErrorReporter(LocalSearchPage.this, "Index/get_hot_word", ThrowableUtil.toMessage(t));
                    }
                });
    }


    /**
     * Loads recent keywords for the current historyParams.type; success goes to
     * showHistoryKeywords, a null body or other status changes nothing.
     */
    private void requestHistoryKeywords() {
        App.apiService
                .getHistorySearchWords(new Gson().toJson(historyParams))
                .enqueue(new Callback<BaseStringListResp>() {
                    @Override
                    public void onResponse(Call<BaseStringListResp> call, Response<BaseStringListResp> event) {
                        // Dismisses any loading dialog, since clearHistory shows one and this
                        // reply can arrive while it is still up.
                        DialogUtil.dismissDialogSafely();
                        if (event.body() != null) {
                            int status = event.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                showHistoryKeywords(event.body().getResult().getData());
                            } else if (status == AppConstants.STATUS_RELOGIN) {
                                showToast(event.body().getMsg());
                                AppSession.logout2(LocalSearchPage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseStringListResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(LocalSearchPage.this, "Index/get_history_search_word", ThrowableUtil.toMessage(t));
                    }
                });
    }


    /**
     * Cancelling a Retrofit call makes its callback go to onFailure, where
     * requestAssociateKeywords checks isCanceled and returns quietly.
     */
    private void cancelAssociateRequest() {
        if (associateCall != null) {
            associateCall.cancel();
        }
    }

    /**
     * Cancels the earlier suggestion call before starting a new one and stores the new call, so at
     * most one suggestion reply at a time can update the list.
     */
    private void requestAssociateKeywords() {
        cancelAssociateRequest();
        associateCall = App.apiService
                .getAssociateSearchWords(new Gson().toJson(autoCompleteParams));
        associateCall.enqueue(new Callback<BaseStringListResp>() {
            @Override
            public void onResponse(Call<BaseStringListResp> call, Response<BaseStringListResp> event) {
                DialogUtil.dismissDialogSafely();
                if (event.body() != null) {
                    int status = event.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        showAssociateKeywords(event.body().getResult().getData());
                    } else if (status == AppConstants.STATUS_RELOGIN) {
                        showToast(event.body().getMsg());
                        AppSession.logout2(LocalSearchPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseStringListResp> call, Throwable t) {
                // Cancelled calls arrive here; returning early avoids a failure toast and error
                // report on every fast keystroke.
                if (call.isCanceled()) {
                    return;
                }
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(LocalSearchPage.this, "Index/associate_search_word", ThrowableUtil.toMessage(t));
            }
        });
    }

    /**
     * Copies at most the first ten suggestions into the shared list and shows the list only if at
     * least one remains; 15 results show 10, 0 results hide it. A null list leaves the views as
     * they are.
     */
    private void showAssociateKeywords(List<String> keywords) {
        associateKeywords.clear();

        if (keywords != null) {
            int len = keywords.size();
            for (int i = 0; i < len; i++) {
                String keyword = keywords.get(i);
                if (i < 10) {
                    associateKeywords.add(keyword);
                } else {
                    break;
                }
            }
            if (associateKeywords.size() > 0) {
                findViewById(R.id.fra_bottom).setVisibility(View.VISIBLE);
                autoCompleteList.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.fra_bottom).setVisibility(View.GONE);
                autoCompleteList.setVisibility(View.GONE);
            }

            associateAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Deletes the saved history for the current searchType while a loading dialog is shown; every
     * callback path dismisses the dialog.
     */
    private void clearHistory() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService
                .deleteHistorySearchWords(new Gson().toJson(new DelNewHistoryParams(this, searchType)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> event) {
                        DialogUtil.dismissDialogSafely();
                        if (event.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = event.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                // On success the recent-search section is hidden locally instead
                                // of reloading the history.
                                findViewById(R.id.layout_recent_search).setVisibility(View.GONE);
                                findViewById(R.id.tag_layout).setVisibility(View.GONE);
                            } else {
                                // Any non-success status shows the server message; a relogin
                                // status also logs out.
                                showToast(event.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(LocalSearchPage.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(LocalSearchPage.this, "Index/del_history_search_word", ThrowableUtil.toMessage(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Resolves the final keyword and destination: the default set is chosen by tabSelected, but
     * the result page is chosen by searchType.
     */
    private void submitSearch() {
        if (tabSelected == TAB_PURCHASE) {
            currentKeyword = defaultKeyword1;
            currentUrl = defaultUrl1;
            currentJumpType = defaultJumpType1;
        } else if (tabSelected == TAB_PRODUCT) {
            currentKeyword = defaultKeyword2;
            currentUrl = defaultUrl2;
            currentJumpType = defaultJumpType2;
        } else {
            currentKeyword = defaultKeyword3;
            currentUrl = defaultUrl3;
            currentJumpType = defaultJumpType3;
        }

        String inputText = searchInput.getText().toString();
        String hintText = searchInput.getHint().toString();
        // Example: tab product, default keyword "abc", empty input and hint "abc" gives inputText
        // "abc"; with jump type 1 a web page opens with the section two URL.
        if (inputText.isEmpty() && hintText.equals(currentKeyword)) {//for the case when input is empty, but the hint show val
            inputText = hintText;
        } else {
            // Blank typed text stops here with a toast; checkEmptyInput has already cleared the
            // field.
            if (checkEmptyInput(inputText)) return;
        }
        inputText = trimKeyword(inputText);
        // The web jump needs an exact match with the default keyword after trimming and a jump
        // type of 1; typing the same keyword yourself also triggers it.
        if (inputText.equals(currentKeyword) && currentJumpType == 1) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", currentUrl);
            startActivity(intent);
        } else {
            // Writing the keyword back into the input is needed for the purchase case, because
            // gotoPurchaseList reads the keyword from the input rather than from inputText.
            switch (searchType) {
                case TAB_PURCHASE:
                    searchInput.setText(inputText);
                    Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                    gotoPurchaseList();
                    break;
                case TAB_PRODUCT:
                    Intent intent = new Intent(this, ProductListPage.class);
                    searchInput.setText(inputText);
                    Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                    intent.putExtra(KEYWORD_SEARCH_EXTRA, searchInput.getText().toString());
                    intent.putExtra("is_search_product", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;
                case TAB_SUPPLY:
                    Intent intent2 = new Intent(this, StoreListPage.class);
                    searchInput.setText(inputText);
                    Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                    intent2.putExtra(KEYWORD_SEARCH_EXTRA, searchInput.getText().toString());
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                    // Sends a broadcast with the action "finish_activity" right after opening the
                    // store list.
                    sendBroadcast(new Intent("finish_activity"));
                    finish();
                    break;
            }
        }
        // Runs on every path that gets this far, including the web jump and types that match no
        // case.
        finish();
        // hide keyboard
        View v = getWindow().peekDecorView();
        // peekDecorView may return null, so the keyboard is hidden only when a decor view exists.
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Backing lists for the tag rows, refilled in place by showHistoryKeywords and showHotKeywords
     * and read when tags are built.
     */
    List<String> historyWords = new ArrayList<>();
    List<String> hotWords = new ArrayList<>();

    /**
     * Returns the text with leading and trailing whitespace removed; "  shoes " becomes "shoes".
     */
    private String trimKeyword(String inputText) {
        String keyword = inputText.trim();
        keyword = keyword.isEmpty() ? "" : keyword;
        return keyword;
    }

    /**
     * Returns true when the text is only whitespace; in that case it also clears the field, drops
     * focus and shows a short toast.
     */
    private boolean checkEmptyInput(String inputText) {
        inputText = inputText.trim();
        boolean isEmpty = false;
        if (inputText.isEmpty()) {
            searchInput.setText("");
            searchInput.clearFocus();
            Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * Reads the keyword back from the input; a keyword made only of spaces does nothing and the
     * page stays open.
     */
    private void gotoPurchaseList() {
        String keyword = searchInput.getText().toString();
        // Only spaces are stripped for this check, so a tab or newline alone still counts as a
        // keyword.
        if (!TextUtils.isEmpty(keyword.replace(" ", ""))) {
            if (!isFromPurchase) {
                Intent intent = new Intent(this, PurchaseListPage.class);
                intent.putExtra("keyWord", keyword);
                startActivity(intent);
            } else {
                // Called from the purchase list: the keyword goes back under "keyWord" with
                // RESULT_OK, and finish below delivers it to the caller.
                Intent intent = new Intent();
                intent.putExtra("keyWord", keyword);
                setResult(RESULT_OK, intent);
            }

            // hide the soft keyboard
            View v = getWindow().peekDecorView();
            if (null != v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            finish();
        }
    }

    /**
     * Rebuilds the recent-keyword tags from historyWords, one TextView per word with 30-pixel side
     * margins; tapping a tag searches with its text like submitSearch, without the default-keyword
     * web jump.
     */
    private void renderHistoryTags() {
        tagLayout.removeAllViews();
        TextView tagView;
        for (int i = 0; i < historyWords.size(); i++) {
            tagView = new TextView(this);
            tagView.setText(historyWords.get(i));
            tagView.setTextSize(16);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 30;
            lp.rightMargin = 30;
            tagView.setTextColor(getResources().getColor(R.color.orange_text_2));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag's own text is the keyword, so the click does not depend on
                    // historyWords still holding the same entries.
                    String keyword = ((TextView) v).getText().toString();
                    searchInput.setText(keyword);
                    searchInput.setSelection(searchInput.getText().length());
                    // Routing uses searchType at tap time, so tags of an old tab lead to the
                    // current tab's result page.
                    switch (searchType) {
                        case TAB_PURCHASE:
                            if (historyWords != null && historyWords.size() > 0) {
                                searchInput.setText(keyword);
                            }
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            gotoPurchaseList();
                            break;
                        case TAB_PRODUCT:
                            Intent intent = new Intent(LocalSearchPage.this, ProductListPage.class);
                            if (historyWords != null && historyWords.size() > 0) {
                                searchInput.setText(keyword);
                            }
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            intent.putExtra(KEYWORD_SEARCH_EXTRA, searchInput.getText().toString());
                            intent.putExtra("is_search_product", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        case TAB_SUPPLY:
                            Intent intent2 = new Intent(LocalSearchPage.this, StoreListPage.class);
                            if (historyWords != null && historyWords.size() > 0) {
                                searchInput.setText(keyword);
                            }
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            intent2.putExtra(KEYWORD_SEARCH_EXTRA, searchInput.getText().toString());
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                            sendBroadcast(new Intent("finish_activity"));
                            finish();
                            break;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            });
            tagLayout.addView(tagView, lp);
        }
        // Called after all tags are added so the flow layout arranges the full set of history
        // tags.
        tagLayout.relayoutToAlign();
    }

    /**
     * Rebuilds the hot-keyword tags from hotWords with padding and a rounded background; tapping
     * routes the same way as the history tags.
     */
    private void renderHotTags() {
        hotTagLayout.removeAllViews();
        TextView tagView;
        for (int i = 0; i < hotWords.size(); i++) {
            tagView = new TextView(this);
            tagView.setText(hotWords.get(i));
            tagView.setTextSize(16);
            tagView.setPadding(20, 10, 20, 10);
            tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_f7));
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 20;
            lp.rightMargin = 20;
            tagView.setTextColor(getResources().getColor(R.color.black_general));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String keyword = ((TextView) v).getText().toString();
                    searchInput.setText(keyword);
                    searchInput.setSelection(searchInput.getText().length());
                    switch (searchType) {
                        case TAB_PURCHASE:
                            if (hotWords != null && hotWords.size() > 0) {
                                searchInput.setText(keyword);
                            }
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            gotoPurchaseList();
                            break;
                        case TAB_PRODUCT:
                            Intent intent = new Intent(LocalSearchPage.this, ProductListPage.class);
                            if (hotWords != null && hotWords.size() > 0) {
                                searchInput.setText(keyword);
                            }
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            intent.putExtra(KEYWORD_SEARCH_EXTRA, searchInput.getText().toString());
                            intent.putExtra("is_search_product", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        case TAB_SUPPLY:
                            Intent intent2 = new Intent(LocalSearchPage.this, StoreListPage.class);
                            if (hotWords != null && hotWords.size() > 0) {
                                searchInput.setText(keyword);
                            }
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            intent2.putExtra(KEYWORD_SEARCH_EXTRA, searchInput.getText().toString());
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                            sendBroadcast(new Intent("finish_activity"));
                            finish();
                            break;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            });
            hotTagLayout.addView(tagView, lp);
        }
    }

    /**
     * A null list is ignored and the old tags stay; an empty list hides the section, and any list
     * is copied into historyWords before the tags are redrawn.
     */
    private void showHistoryKeywords(List<String> keywords) {
        if (keywords != null) {
            if (keywords.size() > 0) {
                findViewById(R.id.layout_recent_search).setVisibility(View.VISIBLE);
                findViewById(R.id.tag_layout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_recent_search).setVisibility(View.GONE);
                findViewById(R.id.tag_layout).setVisibility(View.GONE);
            }
            historyWords.clear();
            for (int i = 0; i < keywords.size(); i++) {
                historyWords.add(keywords.get(i));
            }
            renderHistoryTags();
        }
    }

    /**
     * Keeps at most the first nine hot keywords, so 12 results show 9; a null list still clears
     * hotWords and redraws an empty row without changing visibility.
     */
    private void showHotKeywords(List<Datum> keywords) {
        hotWords.clear();
        if (keywords != null) {
            int n = keywords.size();
            if (keywords.size() > 0) {
                findViewById(R.id.layout_hot_search).setVisibility(View.VISIBLE);
                findViewById(R.id.hot_tag_layout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_hot_search).setVisibility(View.GONE);
                findViewById(R.id.hot_tag_layout).setVisibility(View.GONE);
            }
            for (int i = 0; i < n; i++) {
                String keyword = keywords.get(i).getKeyword();
                // Stops at index 9, so entries past the ninth are never read.
                if (i < 9) {
                    hotWords.add(keyword);
                } else {
                    break;
                }
            }

        }
        renderHotTags();
    }

    /**
     * List adapter over hotKeywords; each item click writes the keyword into the input and
     * searches the same way as the hot tags.
     */
    public class HotKeywordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotKeywords.size();
        }

        public String getHotKeywordAt(int position) {
            return hotKeywords.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getHotKeywordAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call; convertView is not reused.
            convertView = LayoutInflater.from(LocalSearchPage.this).inflate(R.layout.hot_key_item, null);
            TextView textView = (TextView) convertView;
            textView.setText(hotKeywords.get(position));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (searchType) {
                        case TAB_PURCHASE:
                            searchInput.setText(hotKeywords.get(position));
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            gotoPurchaseList();
                            break;
                        case TAB_PRODUCT:
                            Intent intent = new Intent(LocalSearchPage.this, ProductListPage.class);
                            searchInput.setText(hotKeywords.get(position));
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            intent.putExtra(KEYWORD_SEARCH_EXTRA, searchInput.getText().toString());
                            intent.putExtra("is_search_product", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        case TAB_SUPPLY:
                            Intent intent2 = new Intent(LocalSearchPage.this, StoreListPage.class);
                            searchInput.setText(hotKeywords.get(position));
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            intent2.putExtra(KEYWORD_SEARCH_EXTRA, searchInput.getText().toString());
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                            sendBroadcast(new Intent("finish_activity"));
                            finish();
                            break;
                    }
                    // finish runs after the switch as well, so the page closes even when
                    // searchType matches no case.
                    finish();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            });
            return convertView;
        }
    }

    /**
     * List adapter for suggestions; it holds the same list object as associateKeywords, so refills
     * by showAssociateKeywords show up after notifyDataSetChanged.
     */
    public class KeywordAdapter extends BaseAdapter {

        List<String> keywords;

        public KeywordAdapter(List<String> keywords) {
            this.keywords = keywords;
        }

        @Override
        public int getCount() {
            return keywords.size();
        }

        public String getKeywordAt(int position) {
            return keywords.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getKeywordAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a fresh history_key_item row each time; the root of that layout is cast to
            // a TextView.
            convertView = LayoutInflater.from(LocalSearchPage.this).inflate(R.layout.history_key_item, null);
            TextView textView = (TextView) convertView;
            textView.setText(keywords.get(position));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (searchType) {
                        case TAB_PURCHASE:
                            // The position check matters because the shared list can be cleared or
                            // shortened by a new reply between drawing the row and tapping it;
                            // when out of range the current input text is searched instead.
                            if (keywords != null && keywords.size() > 0 && position < keywords.size()) {
                                searchInput.setText(keywords.get(position));
                            }
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            gotoPurchaseList();
                            break;
                        case TAB_PRODUCT:
                            Intent intent = new Intent(LocalSearchPage.this, ProductListPage.class);
                            if (keywords != null && keywords.size() > 0 && position < keywords.size()) {
                                searchInput.setText(keywords.get(position));
                            }
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            intent.putExtra(KEYWORD_SEARCH_EXTRA, searchInput.getText().toString());
                            intent.putExtra("is_search_product", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        case TAB_SUPPLY:
                            Intent intent2 = new Intent(LocalSearchPage.this, StoreListPage.class);
                            if (keywords != null && keywords.size() > 0 && position < keywords.size()) {
                                searchInput.setText(keywords.get(position));
                            }
                            Selection.setSelection(searchInput.getText(), searchInput.getText().length());
                            intent2.putExtra(KEYWORD_SEARCH_EXTRA, searchInput.getText().toString());
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                            sendBroadcast(new Intent("finish_activity"));
                            finish();
                            break;
                    }
                    finish();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            });
            return convertView;
        }
    }

    /**
     * Loads the three default keyword sections with a plain BaseRequest body; on success each
     * section fills its keyword, URL and, when the value is not empty, its jump type as an int.
     */
    private void requestDefaultKeywords() {
        App.apiService.getRecommendKeywords(new Gson().toJson(new BaseRequest(this)))
                .enqueue(new Callback<DefaultSearchResp>() {
                    @Override
                    public void onResponse(Call<DefaultSearchResp> call, Response<DefaultSearchResp> response) {
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                defaultKeyword1 = response.body().getResult().getData().getSectionOne().getKeyword();
                                // An empty jump type string leaves the earlier value, which is 0
                                // on first load, so the web jump stays off.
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

                                // A "keyWord" extra fills the input only after the defaults
                                // arrive; without one, section two's keyword becomes the hint
                                // whatever tab is showing.
                                String previousKeyword = LocalSearchPage.this.getIntent().getStringExtra("keyWord");
                                if (previousKeyword == null || TextUtils.isEmpty(previousKeyword)) {
                                    if (searchType != TAB_PURCHASE) {
                                        findViewById(R.id.smart_look_for).setVisibility(View.VISIBLE);
                                    }
                                    if (!(defaultKeyword2 == null || TextUtils.isEmpty(defaultKeyword2))) {
                                        searchInput.setHint(defaultKeyword2);
                                    }
                                } else {
                                    // setText fires the watcher, so a filled-in keyword on the
                                    // product or supply tab also starts a suggestion request.
                                    searchInput.setText(previousKeyword);
                                    searchInput.setSelection(previousKeyword.length());
                                    findViewById(R.id.imgClearSearch).setVisibility(View.VISIBLE);
                                }
                            } else if (status == AppConstants.STATUS_RELOGIN) {
                                showToast(response.body().getMsg());
                                AppSession.logout2(LocalSearchPage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DefaultSearchResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // Unlike the other requests, this failure report uses the throwable's own
                        // message.
                        new ErrorReporter(LocalSearchPage.this, "Index/get_recommend_keyword", t.getMessage());
                    }
                });
    }
}
