/*
 * Shows the quotes that were not adopted for one purchase. onLoadState builds BidParams from the
 * "bid" extra and immediately requests the list, and a successful response is displayed through a
 * new OfferListAdapter on lstEmpty. A non-OK status shows the server message and, for the logout
 * status, ends the session; network failures show a toast and are reported under the list
 * endpoint's path. The list is loaded once for each onLoadState call.
 */
package com.hx.sobu.ui.quote;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BidParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.buyofferresp.BuyOfferResp;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.ui.adapter.OfferListAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//历史未采纳报价列表页
public class HistoryNoAdoptOfferPage extends Page {
    @BindView(R.id.lstEmpty)
    ListView lstEmpty;
    /**
     * Holds the bid id, which is 0 when the extra is missing, and is serialised to JSON as the
     * request body.
     */
    private BidParams bidParams;
    private List<Datum> offerList;
    /**
     * Rebuilt on every successful load around the newly received list, rather than being updated
     * in place.
     */
    private OfferListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_no_adopt_offer_pg);
        ButterKnife.bind(this);
        setPageTitle("历史未采纳报价");
        onLoadState(savedInstanceState);
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        int bid = getIntent().getIntExtra("bid", 0);
        bidParams = new BidParams(this, bid);
        loadOfferList();
    }

    /**
     * 加载报价列表
     */
    private void loadOfferList() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        String json = new Gson().toJson(bidParams);
        Call<BuyOfferResp> call = App.apiService.getUnadoptOfferList(json);
        call.enqueue(new Callback<BuyOfferResp>() {
            @Override
            public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                // The loading dialog is dismissed before any outcome is handled, so it never stays
                // on screen after a response.
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        HistoryNoAdoptOfferPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(HistoryNoAdoptOfferPage.this);
                        }
                    } else {
                        offerList = response.body().getResult().getData();
                        adapter = new OfferListAdapter(HistoryNoAdoptOfferPage.this, offerList, 2, false);
                        lstEmpty.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyOfferResp> call, Throwable t) {
                HistoryNoAdoptOfferPage.this.showToastById(R.string.onFailure_hint);
                new ErrorReporter(HistoryNoAdoptOfferPage.this, "Buy/get_un_adopt_offer_list", ThrowableUtil.toErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
