/*
 * Shows the user's offers in a paged list fetched through the app's Retrofit service, with three
 * filter tabs, pull-to-refresh and load-more on scroll. All requests go through loadOffers, which
 * serializes the shared listParams to JSON, cancels any earlier call and ignores responses from
 * replaced calls. A page-1 response resets the accumulated offers and the server total, and later
 * pages only append, so scrolling stops once the list holds that total. Tab clicks and refresh
 * rewrite listParams in place and restart from page 1; a failed request moves the page number back
 * by one.
 */
package com.hx.sobu.ui.quote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.MyQuoteListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getreceiveofferlistresp.Datum;
import com.hx.sobu.data.response.getreceiveofferlistresp.GetReceiveOfferListResp;
import com.hx.sobu.data.response.getreceiveofferlistresp.Result;
import com.hx.sobu.ui.adapter.QuoteMeAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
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

/**
 * Registers itself on the list for scroll and item clicks in onLoadState; tab taps arrive through
 * onClick, which first passes the view to Page.
 */
public class MyQuotePage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private QuoteMeAdapter adapter;
    private ListView listView;
    private PtrClassicFrameLayout swipeContainer;
    /**
     * Rows from every page loaded so far; the adapter is given this same list, so appending here
     * and calling setItems shows new rows.
     */
    private List<Datum> offers;
    /**
     * Set only by onScroll before it asks for the next page and cleared in both callbacks, so
     * repeated scroll events at the list end request that page once.
     */
    private boolean loading;
    /**
     * Server-side total, read only from page-1 responses and compared with offers.size() to decide
     * whether another page exists.
     */
    private int totalCount;
    private Result result;
    /**
     * The latest request; each callback compares its own call with this field to drop replies from
     * calls that were cancelled or replaced.
     */
    private Call<GetReceiveOfferListResp> offerCall;
    /**
     * One mutable request object whose page and filter fields are changed in place and serialized
     * whole for each call.
     */
    private MyQuoteListParams listParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offertome_page);
        // The saved bundle is passed on, but onLoadState builds everything fresh without reading
        // it.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle state) {
        // Page must set up its views before the findViewById calls below.
        super.initView();
        setPageTitle("我的报价");
        totalCount = 0;
        loading = false;
        offers = new ArrayList<>();
        // These starting filter values are the same ones the looking-for tab sets in onClick.
        listParams = new MyQuoteListParams(this);
        listParams.page = 1;
        listParams.period = 0;
        listParams.status = 0;
        listParams.offerStatus = -1;
        findViewById(R.id.layout_looking_for).setOnClickListener(this);
        findViewById(R.id.layout_is_found).setOnClickListener(this);
        findViewById(R.id.layout_all).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lstEmpty);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        swipeContainer = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {

                // Refresh keeps the current filter and restarts at page 1, whose response clears
                // offers and rereads the total.
                listParams.page = 1;
                loadOffers(listParams);
            }
        });
        loadOffers(listParams);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each tab resets to page 1, sets its filter and reloads, then colours its own label and
        // underline orange and the other two black on white.
        switch (view.getId()) {
            case R.id.layout_looking_for:
                EventTracker.trackEvent(this, "MyOffer", "LookingFor");
                listParams.page = 1;
                listParams.period = 0;
                listParams.status = 0;
                listParams.offerStatus = -1;
                loadOffers(listParams);
                ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.layout_is_found:
                EventTracker.trackEvent(this, "MyOffer", "Found");
                listParams.page = 1;
                listParams.period = 0;
                listParams.status = 1;
                listParams.offerStatus = 3;
                loadOffers(listParams);
                ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.layout_all:
                EventTracker.trackEvent(this, "MyOffer", "All");
                listParams.page = 1;
                listParams.period = 0;
                listParams.status = -1;
                listParams.offerStatus = -1;
                loadOffers(listParams);
                ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    private void loadOffers(MyQuoteListParams param) {
        // The loading dialog appears for every request, including scroll loads, and is dismissed
        // in both callbacks.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // Cancelling the earlier call keeps a quick second tap from leaving two lists loading into
        // the same offers.
        if (offerCall != null) {
            offerCall.cancel();
        }
        // The JSON is built now, so later changes to listParams do not alter a request already
        // sent.
        offerCall = App.apiService.getReceiveOfferList(new Gson().toJson(param));
        offerCall.enqueue(new Callback<GetReceiveOfferListResp>() {
            @Override
            public void onResponse(Call<GetReceiveOfferListResp> call, Response<GetReceiveOfferListResp> response) {
                // A stale call returns before touching the dialog, refresh state or page number,
                // leaving those to the current call.
                if (call != offerCall) {
                    return;
                }
                swipeContainer.refreshComplete();
                DialogUtil.dismissDialogSafely();
                loading = false;
                // Retrofit gives a null body for non-2xx replies; the page number is stepped back
                // so the same page can be asked for again.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    stepBack();
                } else {
                    int status = response.body().getStatus();
                    result = response.body().getResult();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // Example: total 45 with 20 per page; page 1 clears and stores 45, pages 2
                        // and 3 append to 40 and 45, then onScroll stops asking.
                        if (listParams.page == 1) {
                            totalCount = response.body().getResult().getTotal();
                            offers.clear();
                        }
                        showOffers(result.getData());
                    } else {
                        MyQuotePage.this.showToast(response.body().getMsg());
                        stepBack();
                        // The message is shown and the page stepped back before the session is
                        // ended.
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(MyQuotePage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetReceiveOfferListResp> call, Throwable t) {
                if (call != offerCall) {
                    return;
                }
                showToastById(R.string.onFailure_hint);
                loading = false;
                stepBack();
                // The endpoint name and stack trace go to ErrorReporter together.
                new ErrorReporter(MyQuotePage.this, "Offer/get_receive_offer_list", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
                swipeContainer.refreshComplete();
            }
        });
    }

    private void showOffers(List<com.hx.sobu.data.response.getreceiveofferlistresp.Datum> data) {
        for (int i = 0; i < data.size(); i++) {
            offers.add(data.get(i));
        }
        // The adapter is built on the first successful load; later loads hand it the same grown
        // list.
        if (adapter == null) {
            adapter = new QuoteMeAdapter(MyQuotePage.this, offers);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(offers);
        }
        if (offers.size() > 0) {
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        } else {

            // Period 0 with status -1 is the filter set by the all tab, so it gets the general
            // empty message and the other two tabs get the filtered one.
            if (listParams.period == 0 && listParams.status == -1) {
                ((TextView) findViewById(R.id.lblNoData)).setText("您还未给任何采购报过价！");
            } else {
                ((TextView) findViewById(R.id.lblNoData)).setText("您还未有相关的报价信息！");
            }
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by the interface; only onScroll is used.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list is reached and more items remain
        if (!loading && (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0)) {
            // True when the last row is visible: with 20 rows and 6 on screen, first visible index
            // 14 gives 20 - 6 = 14.
            if (firstVisibleItem == totalItemCount - visibleItemCount) {
                // Without this check the end of a fully loaded list would request pages beyond the
                // total.
                if (offers.size() < totalCount) {
                    loading = true;
                    // The page is advanced before the request; stepBack undoes it if the request
                    // fails.
                    listParams.page = listParams.page + 1;
                    loadOffers(listParams);
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes offers directly, and the size check skips taps outside the loaded
        // rows.
        if (offers != null && offers.size() > position) {
            EventTracker.trackListItemEvent(this, "MyOffer", "OfferDetail", position, listParams.page, totalCount);
            Intent intent = new Intent(MyQuotePage.this, NewOfferDetailPage.class);
            intent.putExtra("offer_id", offers.get(position).getOfferId());
            startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is added to the bundle; onCreate rebuilds the state and reloads from page 1.
        super.onSaveInstanceState(outState);
    }

    /** Steps a failed page back, so the next scroll-end asks for it again. */
    private void stepBack() {
        // Page 1 is never decremented, so a failed first page stays at 1.
        if (listParams.page > 1) {
            listParams.page = listParams.page - 1;
        }
    }
}
