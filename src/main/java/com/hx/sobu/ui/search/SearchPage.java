/*
 * Runs a search screen that puts a text box above a result fragment and a row of recent-keyword
 * tags. The fragment, the tip layout and the `searchOnType`, `historyEnabled` and `historyType`
 * flags all come from the intent's search type in `onCreate`. The keyboard search action, the
 * cancel button and the tag clicks all go through `performSearch`. When search-on-type is on, the
 * text watcher also sends the keyword to the fragment on every edit. Recent keywords live in
 * `historyWords`: pages with a `historyType` fetch and delete them on the server, the others load
 * and clear them in SharedPreferences. Every recorded keyword is saved back to preferences.
 */
package com.hx.sobu.ui.search;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.DelNewHistoryParams;
import com.hx.sobu.data.params.GetNewHistoryParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.basestringlistresp.BaseStringListResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.MyProductFragment;
import com.hx.sobu.ui.searchfragments.BaseSearchFragment;
import com.hx.sobu.ui.searchfragments.SearchAddFriendFragment;
import com.hx.sobu.ui.searchfragments.SearchContactFragment;
import com.hx.sobu.ui.searchfragments.SearchPhoneContactFragment;
import com.hx.sobu.ui.searchfragments.SearchProductFragment;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the fragment's `SearchListener` so the hosted fragment can report a keyword back
 * through `onKeywordChanged`.
 */
public class SearchPage extends Page implements BaseSearchFragment.SearchListener {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.clear_history)
    TextView clearHistory;
    @BindView(R.id.tag_layout)
    FlowLayout tagLayout;
    @BindView(R.id.tip_stub)
    ViewStub tipStub;
    @BindView(R.id.recent_layout)
    LinearLayout recentLayout;
    @BindView(R.id.result_fragment)
    FrameLayout resultFragment;
    /**
     * The fragment that receives every search and clear request from this page, including those
     * from the text watcher and `onResume`.
     */
    BaseSearchFragment currentFragment;

    /**
     * Newest keyword first. `onKeywordChanged` keeps it free of duplicates and at most ten long.
     * `loadHistory` swaps in a new list object, while the other methods change it in place.
     */
    List<String> historyWords = new ArrayList<String>();
    /**
     * -1 means the history is kept only in local preferences. Any other value, set per search type
     * in `onCreate`, makes the page fetch and delete history on the server. The value also forms
     * the suffix of the preferences key.
     */
    public int historyType = -1;
    /**
     * When true, every non-empty edit in the search box runs a search, with no need to press the
     * keyboard search key.
     */
    boolean searchOnType = false;
    /**
     * When false, drawing, saving and loading the history tags are all skipped.
     */
    boolean historyEnabled = true;

    public static final int TYPE_CONTACT = 0x01;
    public static final int TYPE_ADD_FRIEND = 0x02;
    public static final int TYPE_PHONE_CONTACT = 0x03;
    public static final int TYPE_MY_PRODUCT = 0x04;
    public static final int TYPE_PRODUCT = 0x05;

    public static final String HISTORY_PREFS = "history_sp";
    /**
     * The preferences key is this prefix plus `historyType`, for example "history_key-1" for local
     * history or "history_key4" when `historyType` is 4.
     */
    public static final String HISTORY_KEY_PREFIX = "history_key";

    public static final String EXTRA_SEARCH_TYPE = "searchType";
    /**
     * True only until the first `onResume` has cleared the fragment's results.
     */
    boolean needsRefresh = true;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_page);
        ButterKnife.bind(this);
        FragmentManager manager = getSupportFragmentManager();
        // The type defaults to 0 when the extra is missing, and 0 matches none of the cases below.
        switch (getIntent().getIntExtra(EXTRA_SEARCH_TYPE, 0)) {
            case TYPE_CONTACT:
                tipStub.setLayoutResource(R.layout.search_contact_tip);
                // The contact list comes in as a serializable extra and is passed to the fragment
                // as a raw `List`.
                currentFragment = SearchContactFragment.newInstance((List) getIntent().getSerializableExtra("contact_list"));
                searchOnType = true;
                editSearch.setHint("手机号码/用户名");
                break;
            case TYPE_ADD_FRIEND:
                tipStub.setLayoutResource(R.layout.search_add_friend_tip);
                currentFragment = SearchAddFriendFragment.newInstance("ff", "d");
                historyType = 4;
                break;
            case TYPE_PHONE_CONTACT:
                tipStub.setLayoutResource(R.layout.search_phone_contact_tip);
                currentFragment = SearchPhoneContactFragment.newInstance((List) getIntent().getSerializableExtra("local_contact"));
                searchOnType = true;
                historyEnabled = false;
                break;
            case TYPE_MY_PRODUCT:
                editSearch.setHint("搜索店铺内的产品");
                tipStub.setLayoutResource(R.layout.search_my_product_tip);
                currentFragment = MyProductFragment.newInstance(0);
                historyType = 5;
                break;
            case TYPE_PRODUCT:
                tipStub.setLayoutResource(R.layout.search_my_product_tip);
                currentFragment = SearchProductFragment.newInstance("", "");
                historyType = 2;
                break;
        }
        // The keyboard's search action runs a user-triggered search and consumes the event. Other
        // actions return false, so the default editor handling still runs.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(true);
                    return true;
                }
                return false;
            }
        });
        // Inflated only after the switch, because a `ViewStub` needs its layout resource set
        // before it can inflate.
        tipStub.inflate();
        manager.beginTransaction().replace(R.id.result_fragment, currentFragment).commit();
        // The listener is set on the fragment object right away, even though the transaction above
        // commits later.
        currentFragment.setListener(this);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs after programmatic `setText` calls, such as the clear button or a tag
                // click. Emptying the box hides the clear button and clears the fragment's
                // results.
                if (s.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    if (searchOnType) {
                        String keyword = editSearch.getText().toString();
                        // Live searches pass `actUser` false, and unlike `performSearch` they
                        // neither hide the keyboard nor record history.
                        currentFragment.search(keyword, false);
                    }
                } else {
                    clear.setVisibility(View.GONE);
                    currentFragment.clearResults();
                }
            }
        });
        // Server-backed types fetch remote tags. The local type (-1) reads preferences instead.
        if (historyType != -1) {
            fetchRemoteHistory(historyType);
        } else {
            loadHistory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on the first resume, so results shown later are not wiped when the page comes
        // back to the front.
        if (needsRefresh) {
            currentFragment.clearResults();
            needsRefresh = false;
        }
    }

    /**
     * Sends the untrimmed text, even when empty, to the fragment and hides the soft keyboard. Only
     * a non-blank trimmed keyword is recorded, so "  shoe " is searched as typed but saved as
     * "shoe". `actUser` is true only for the keyboard search action.
     */
    private void performSearch(boolean actUser) {
        String keyword = editSearch.getText().toString();
        currentFragment.search(keyword, actUser); // search whatever in the edit text
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
        String keywordTrimmed = keyword.trim();
        if (!TextUtils.isEmpty(keywordTrimmed)) {
            onKeywordChanged(keywordTrimmed);
        }
    }

    /**
     * Rebuilds the tag views from `historyWords`. It returns early when history is disabled, so
     * the recent section stays as the layout declares it.
     */
    private void refreshHistoryTags() {
        if (!historyEnabled) return;
        tagLayout.removeAllViews();
        for (int i = 0; i < historyWords.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(historyWords.get(i));
            textView.setTextSize(16);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins set here are raw pixels, not density-independent units.
            layoutParams.leftMargin = 40;
            layoutParams.rightMargin = 40;
            textView.setTextColor(getResources().getColor(R.color.orange_text_2));
            // A tag click fills the box, puts the cursor at the end and searches again. That
            // search moves the word to the front of the history. On search-on-type pages the
            // `setText` call has already triggered one live search through the text watcher.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String word = ((TextView) view).getText().toString();
                    editSearch.setText(word);
                    editSearch.setSelection(editSearch.getText().length());
                    performSearch(false);
                }
            });
            tagLayout.addView(textView, layoutParams);
        }
        // Hides the whole recent section when there are no keywords.
        recentLayout.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    @OnClick({R.id.clear, R.id.clear_history, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                EventTracker.trackEvent(pageContext, "Search", "Clear");
                // The text watcher reacts to this empty text by hiding the clear button and
                // clearing the results.
                editSearch.setText("");
                break;
            case R.id.cancel:
                EventTracker.trackEvent(pageContext, "Search", "Clear");
                String stringText = ((TextView) v).getText().toString();
                // The button's current label decides its role. When it equals the fixed search
                // label it runs a search; otherwise it closes the page.
                if (stringText.equals("搜索")) {
                    performSearch(false);
                } else
                    finish();
                break;
            case R.id.clear_history:
                EventTracker.trackEvent(pageContext, "Search", "ClearHistory");
                // Local history is cleared and saved at once. Remote history is cleared here only
                // after the server confirms the delete.
                if (historyType == -1) {
                    historyWords.clear();
                    refreshHistoryTags();
                    saveHistory();
                } else
                    deleteRemoteHistory();
                break;
        }
    }

    /**
     * Posts the history type as JSON. On success it empties the list and tags but leaves the
     * preferences entry alone. A non-success status shows the server message, and the re-login
     * status also logs the session out. A network failure shows a hint toast and sends an error
     * report.
     */
    private void deleteRemoteHistory() {
        DelNewHistoryParams params = new DelNewHistoryParams(pageContext, historyType);
        Call<BaseResponse> call = App.apiService.deleteHistorySearchWords(new Gson().toJson(params));
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(pageContext);
                    }
                    return;
                }
                historyWords.clear();
                refreshHistoryTags();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "Index/del_history_search_word", ThrowableUtil.toMessage(t));
            }
        });
    }

    @Override
    public void onKeywordChanged(String newKeyword) {
        historyWords.add(0, newKeyword);
        removeDuplicates(historyWords);
        if (historyWords.size() > 10) {
            historyWords.remove(10);
        }
        refreshHistoryTags();
        saveHistory();
    }

    /**
     * Writes the whole list as a JSON array under the type-specific key. `apply` writes
     * asynchronously, so this call does not block.
     */
    private void saveHistory() {
        if (!historyEnabled) return;
        String historyJson = new Gson().toJson(historyWords);
        SharedPreferences sharedPreferences = getSharedPreferences(HISTORY_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String key = HISTORY_KEY_PREFIX + historyType;
        editor.putString(key, historyJson);
        editor.apply();
    }

    /**
     * Keeps the first occurrence of each element, in order, using `equals` and `hashCode`. It
     * refills the same list object so references held by callers stay valid. It also prints the
     * result to standard output.
     */
    public static <T> void removeDuplicates(List<T> list) {
        Set<T> set = new HashSet<T>();
        List<T> newList = new ArrayList<T>();
        for (T element : list) {
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        System.out.println(" remove duplicate " + list);
    }

    /**
     * Does nothing when no entry is stored yet. Otherwise it replaces `historyWords` with a new
     * list parsed by Gson and redraws the tags.
     */
    private void loadHistory() {
        if (!historyEnabled) return;
        SharedPreferences sharedPreferences = getSharedPreferences(HISTORY_PREFS, MODE_PRIVATE);
        String key = HISTORY_KEY_PREFIX + historyType;
        String historyJson = sharedPreferences.getString(key, null);
        if (historyJson == null) return;
        historyWords = new Gson().fromJson(historyJson, new TypeToken<ArrayList<String>>() {
        }.getType());
        refreshHistoryTags();
    }

    /**
     * The parameter shadows the field with the same name. A null body, or any non-success status
     * other than re-login, is ignored silently. The re-login status shows the message and logs
     * out. Any progress dialog is dismissed first.
     */
    public void fetchRemoteHistory(int historyType) {
        GetNewHistoryParams params = new GetNewHistoryParams(historyType);
        Call<BaseStringListResp> call = App.apiService.getHistorySearchWords(new Gson().toJson(params));
        call.enqueue(new retrofit2.Callback<BaseStringListResp>() {
            @Override
            public void onResponse(Call<BaseStringListResp> call, Response<BaseStringListResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    if (status == AppConstants.STATUS_RELOGIN) {
                        showToast(response.body().getMsg());
                        AppSession.logout2(pageContext);
                    }
                    return;
                }

                replaceHistoryWords(response.body().getResult().getData());
            }

            @Override
            public void onFailure(Call<BaseStringListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "Index/get_history_search_word", ThrowableUtil.toMessage(t));
            }
        });
    }

    /**
     * A null list leaves the current history untouched. Otherwise the words are copied in place
     * and the tags redrawn; nothing is saved to preferences here.
     */
    private void replaceHistoryWords(List<String> newHistory) {
        if (newHistory != null) {
            historyWords.clear();
            for (int i = 0; i < newHistory.size(); i++) {
                historyWords.add(newHistory.get(i));
            }
            refreshHistoryTags();
        }
    }
}
