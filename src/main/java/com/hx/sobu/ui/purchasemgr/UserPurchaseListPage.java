/*
 * Shows another user's purchases in a paged grid. It reads the user id from saved state or the
 * intent, requests page 1 from the API service, and appends each page's items to one list shared
 * with the adapter. Scrolling to the bottom requests the next page while fewer items are loaded
 * than the reported total, and the loading flag stops requests from overlapping. A zero total
 * shows the no-data layout, and tapping an item opens PurchaseDetailPage for that purchase.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetUserListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getuserpurchasemore.GetUserPurchaseMoreResp;
import com.hx.sobu.ui.adapter.PurchaseGridAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/app/buyHistory")
public class UserPurchaseListPage extends Page implements OnScrollListener, OnItemClickListener {

	/**
	 * Id of the user whose purchases are listed. It is saved in onSaveInstanceState so a recreated
	 * page reloads the same user.
	 */
	private int uid;

	/**
	 * The item count from the page 1 response, compared with purchases.size() to decide whether
	 * more pages remain.
	 */
	private int total;
	/**
	 * The 1-based number of the most recently requested page.
	 */
	private int page;
	/**
	 * True while a next-page request started from onScroll is in flight.
	 */
	private boolean loading;
	private List<com.hx.sobu.data.response.getuserpurchasemore.Datum> purchases;
	private GridView listView;
	private PurchaseGridAdapter adapter;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.user_purchase_list_pg);
		onLoadState(bundle);
	}

	@Override
	public void onLoadState(Bundle bundle) {
		// Resets all paging state, so each call starts over from page 1 with an empty list.
		super.initView();
		setPageTitle("他的采购");
		adapter = null;
		total = 0;
		if (bundle != null) {
			uid = bundle.getInt("uid");
		} else {
			// Without saved state the intent extra is used, and a missing extra gives 0.
			uid = getIntent().getIntExtra("uid", 0);
		}
		page = 1;
		purchases = new ArrayList();
		listView = ((GridView) findViewById(R.id.lstEmpty));
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		loading = false;
		loadPurchases();
	}

	@Override
	protected boolean isThemeEnabled() {
		return true;
	}

	private void loadPurchases() {
		DialogUtil.showDialog(this, getResources().getString(R.string.loading));
		GetUserListParams p = new GetUserListParams(this, uid, page);
		Gson gson = new Gson();
		String jsonStr = gson.toJson(p);
		Call<GetUserPurchaseMoreResp> call = App.apiService.getBuyMore(jsonStr);
		call.enqueue(new Callback<GetUserPurchaseMoreResp>() {
			@Override
			public void onResponse(Call<GetUserPurchaseMoreResp> call, Response<GetUserPurchaseMoreResp> response) {
				// The dialog and the loading flag are cleared before the checks, so every outcome,
				// including error statuses, allows another request.
				DialogUtil.dismissDialogSafely();
				loading = false;
				if(response.body() == null){
					showToastById(R.string.response_body_null);
					return;
				}

				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_OK) {
					showToast(response.body().getMsg());
					if(status == AppConstants.STATUS_LOGGED_OUT){
						AppSession.logout2(UserPurchaseListPage.this);
					}
				} else {
					// Only page 1 sets total; later pages keep that first value.
					if (page == 1) {
						total = response.body().getResult().getTotal();
					}
					// The raw values 8 and 0 are GONE and VISIBLE, so a positive total hides the
					// no-data layout and shows the grid.
					if (total > 0) {
						findViewById(R.id.layoutNoData).setVisibility(8);
						listView.setVisibility(0);
						appendPurchases(response.body().getResult().getData());
					} else  {
						findViewById(R.id.layoutNoData).setVisibility(0);
						listView.setVisibility(8);
					}
				}
			}

			@Override
			public void onFailure(Call<GetUserPurchaseMoreResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				// Creates an ErrorReporter with this endpoint name and a description of the
				// throwable.
				new ErrorReporter(UserPurchaseListPage.this, "Buy/buy_more", ThrowableUtil.describe(t));
				DialogUtil.dismissDialogSafely();
				// Clearing the flag lets a later scroll start another request.
				loading = false;
			}
		});
	}

	private void appendPurchases(List<com.hx.sobu.data.response.getuserpurchasemore.Datum> ps) {
		// The adapter is given this same list, so adding to it and notifying refreshes the grid.
		// The first successful page creates the adapter.
		purchases.addAll(ps);
		if (adapter == null) {
			adapter = new PurchaseGridAdapter(this, purchases);
			listView.setAdapter(adapter);
		} else {
			adapter.setItems(purchases);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * firstVisibleItem > 0 stops a grid that fits on one screen from loading more. Example: with
	 * 20 items loaded, 6 visible and the first visible at 14, 14 == 20 - 6 holds, so page becomes
	 * 2 if total is above 20.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int vCount, int tCount) {
		// Load the next page once the last item is visible and more remain
		if ((!loading) && (firstVisibleItem > 0) && (vCount != 0) && (tCount != 0)
				&& (firstVisibleItem == tCount - vCount) && (purchases.size() < total)) {
			// Set before the request so that scroll callbacks arriving during the call do nothing.
			loading = ((true));
			page += 1;
			loadPurchases();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(this, PurchaseDetailPage.class);
		// pos indexes purchases directly, which matches the grid because the adapter shares the
		// same list.
		EventTracker.trackEvent(this, "OthersPurchase", "PurchaseDetail", "Click", pos, purchases.get(pos)
				.getBid(), page, total);
		intent.putExtra("buy_id", purchases.get(pos).getBid());
		intent.putExtra("type", purchases.get(pos).getType());
		intent.putExtra("pic", purchases.get(pos).getPic());
		intent.putExtra("from", 1);
		intent.putExtra("scene", 7);
		intent.putExtra("offer_source", 8);
		startActivity(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only uid is saved, so a recreated page restarts paging from page 1.
		outState.putInt("uid", uid);
		super.onSaveInstanceState(outState);
	}
}
