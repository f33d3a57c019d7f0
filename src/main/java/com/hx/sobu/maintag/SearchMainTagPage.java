/*
 * Screen for finding tags by keyword and subscribing to them. Pressing the keyboard's search
 * action sends the typed keyword to the tag search service. A successful reply refills the shared
 * tags list that the adapter displays, then shows either the results with the commit button or the
 * no-data view. Each tag's subscribed flag is flipped through toggleSubscribe, and the commit
 * button joins the ids of the subscribed tags and sends them to the subscribe service. On success
 * the current user's tags are updated, other screens are notified, and the page finishes,
 * returning the new product data.
 */
package com.hx.sobu.maintag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.TagIdsParams;
import com.hx.sobu.data.params.TagNameParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.searchtagsresp.Datum;
import com.hx.sobu.data.response.searchtagsresp.SearchTagsResp;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.newlogin.api.NbMainProductResp;
import com.hx.sobu.newlogin.callback.MainProduct;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.ui.adapter.SearchTagsAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchMainTagPage extends Page {

    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.rv_search_result)
    RecyclerView rv_search_result;
    private SearchTagsAdapter tagAdapter;
    /**
     * Created once in onLoadState and handed to the adapter. Search results are cleared and
     * refilled in place, so the adapter and this page keep the same list instance.
     */
    private List<Datum> tags;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.lblNoData)
    View viewNoData;
    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        ButterKnife.bind(this);
        tags = new ArrayList<>();
        tagAdapter = new SearchTagsAdapter(this, tags);
        rv_search_result.setLayoutManager(new LinearLayoutManager(this));
        rv_search_result.setAdapter(tagAdapter);

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs a search; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTags();
                    handled = true;
                }
                return handled;
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text, so it hides itself
                // again once the clear button empties the box.
                if (s.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_maintag_pg);
        // The layout must be set before onLoadState, because the binding there looks up views in
        // the inflated layout.
        onLoadState(savedInstanceState);
    }

    @OnClick({R.id.clear, R.id.cancel, R.id.tv_commit, R.id.search_bar})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                edit_search.setText("");
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.search_bar:
                break;
            case R.id.tv_commit:
                // With no tag selected this passes an empty string, which subscribeTags ignores,
                // so no request is sent.
                subscribeTags(getSubscribedIds());
                break;
        }
    }

    private void searchTags() {
        String key = edit_search.getText().toString();
        // An empty keyword sends no request and leaves the keyboard open.
        if (!key.isEmpty()) {
            App.apiService.searchTags(new Gson().toJson(new TagNameParams(this, key))).enqueue(new Callback<SearchTagsResp>() {
                @Override
                public void onResponse(Call<SearchTagsResp> call, Response<SearchTagsResp> response) {
                    if (response.body() == null) {
                        showToastById(R.string.response_body_null);
                        return;
                    }
                    // Any status other than success shows the server's message, and the relogin
                    // status also logs the user out.
                    int responeCode = response.body().getStatus();
                    if (responeCode == AppConstants.STATUS_SUCCESS) {
                        // Results replace the previous search instead of adding to it, and the
                        // same list object is passed back to the adapter.
                        tags.clear();
                        tags.addAll(response.body().getResult().getData());
                        tagAdapter.setData(tags);
                        if (tags.size() > 0) {
                            rv_search_result.setVisibility(View.VISIBLE);
                            tv_commit.setVisibility(View.VISIBLE);
                            viewNoData.setVisibility(View.GONE);
                        } else {
                            rv_search_result.setVisibility(View.GONE);
                            tv_commit.setVisibility(View.GONE);
                            viewNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        if (responeCode == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(SearchMainTagPage.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SearchTagsResp> call, Throwable t) {
                    showToastById(R.string.onFailure_hint);
                    new ErrorReporter(SearchMainTagPage.this, "Tag/searchTag", ThrowableUtil.getStackTrace(t));
                    DialogUtil.dismissDialogSafely();
                }
            });

            // The keyboard is hidden as soon as the request is queued, without waiting for the
            // reply.
            hideKeyboard();
        }
    }

    /**
     * Flips the subscribed flag of the tag at this index in the current results and refreshes the
     * adapter; the index must lie within the list or get throws.
     */
    public void toggleSubscribe(int position) {
        tags.get(position).changeSubscribe();
        tagAdapter.setData(tags);
    }

    /**
     * Joins the ids of the subscribed tags in list order with commas and no trailing separator;
     * for example ids 3, 7 and 9 with 3 and 9 subscribed give "3,9", and none subscribed gives an
     * empty string.
     */
    public String getSubscribedIds() {
        String tagIds = "";
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getIsSubscribe()) {
                if (!tagIds.isEmpty()) {
                    tagIds += ",";
                }
                tagIds += tags.get(i).getId();
            }
        }
        return tagIds;
    }

    private void subscribeTags(final String ids) {
        if (!ids.isEmpty()) {
            App.apiService.subscribeTag(new Gson().toJson(new TagIdsParams(this, ids))).enqueue(new Callback<NbBaseResp<NbMainProductResp>>() {
                @Override
                public void onResponse(Call<NbBaseResp<NbMainProductResp>> call, Response<NbBaseResp<NbMainProductResp>> response) {
                    if (response.body() == null) {
                        showToastById(R.string.response_body_null);
                        return;
                    } else if (!(response.body() instanceof NbBaseResp)) {
                        return;
                    }
                    int responeCode = response.body().getStatus();
                    // On success other screens are told through an EventBus event and a
                    // refresh_subscribe broadcast, the session user's main and top tags are
                    // replaced from the reply, and the reply goes back to the caller before the
                    // page closes.
                    if (responeCode == AppConstants.STATUS_SUCCESS) {
                        EventBus.getDefault().post(new Event<>(EventType.UPDATA_USER_MAINTAGS));
                        NbBaseResp<NbMainProductResp> tagResp = response.body();
                        AppSession.currentUser.setMainPorduct(tagResp.getResult().getTags());
                        AppSession.currentUser.setTopTags(tagResp.getResult().getTop_tags());
                        sendBroadcast(new Intent("refresh_subscribe"));
                        Intent intent = new Intent();
                        // The caller reads the new data under the mainproduct key when this page
                        // returns RESULT_OK.
                        intent.putExtra("mainproduct",new MainProduct(tagResp.getResult()));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                        if (responeCode == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(SearchMainTagPage.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NbBaseResp<NbMainProductResp>> call, Throwable t) {
                    showToastById(R.string.onFailure_hint);
                    new ErrorReporter(SearchMainTagPage.this, "Tag/subscribeTag", ThrowableUtil.getStackTrace(t));
                    DialogUtil.dismissDialogSafely();
                }
            });
        }
    }
}
