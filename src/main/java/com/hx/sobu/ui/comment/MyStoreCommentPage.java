/*
 * Shows the reviews a shop has received in a one-column grid, with three tabs for all, not-replied
 * and replied reviews, and loads them one page at a time. Every load sends the shared params
 * object as JSON through loadComments. Its callback replaces the list on page 1 and appends to it
 * on later pages. Tab clicks and a "refresh" broadcast set params.type and reset params.page to 1.
 * Scrolling to the end raises params.page while fewer comments are held than the server's count.
 * The receiver is registered in onLoadState and unregistered in onDestroy, so the two calls must
 * stay paired.
 */
package com.hx.sobu.ui.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.shopcommentresp.Datum;
import com.hx.sobu.data.response.shopcommentresp.Result;
import com.hx.sobu.data.response.shopcommentresp.ShopCommentResp;
import com.hx.sobu.ui.adapter.StoreCommentAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyStoreCommentPage extends Page implements AbsListView.OnScrollListener {
	private GridView gridView;
	/**
	 * Result of the latest successful load, replaced on each success.
	 */
	private Result result;
	/**
	 * Backing list shared with the adapter; it is cleared on page 1 and appended to on later
	 * pages.
	 */
	private List<Datum> comments;
	private StoreCommentAdapter adapter;
	/**
	 * True while a scroll-triggered page is in flight, so onScroll cannot ask for the same page
	 * twice; both callbacks clear it.
	 */
	private boolean loading;
	/**
	 * Request state shared by every load: type is the tab filter (0 all, 1 not replied, 2 replied,
	 * as the tab handlers set it) and page is the page number sent.
	 */
	private GetListParams params;

	/**
	 * Server's count for the current filter; scroll paging stops once comments holds this many.
	 */
	private int totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_store_comment_pg);
		// All setup is in onLoadState, which also starts the first load.
		onLoadState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(replyReceiver);
	}

	@Override
	public void onLoadState(Bundle savedInstanceState) {
		super.onLoadState(savedInstanceState);
		this.setTitle("收到评价");
		this.params = new GetListParams(this);
		// Starts on the all-reviews filter.
		params.type = 0;
		
		this.gridView = (GridView) this.findViewById(R.id.lstEmpty);
		// One column makes the grid lay out like a list.
		gridView.setNumColumns(1);
		this.comments = new ArrayList<Datum>();
		this.adapter = new StoreCommentAdapter(this, comments);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(this);

		this.totalCount = 0;
		this.loading = false;

		findViewById(R.id.textAllComment).setOnClickListener(this);
		findViewById(R.id.textNotReply).setOnClickListener(this);
		findViewById(R.id.textReply).setOnClickListener(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh");
		// Must stay paired with the unregisterReceiver call in onDestroy.
		this.registerReceiver(replyReceiver, filter);

		loadComments();
	}

	/**
	 * Reloads from page 1 when a "refresh" broadcast arrives. The reply_type extra maps 0 to type
	 * 0 and 1 to type 1. Any other value, such as 5, maps to type 2, and a missing extra counts as
	 * 0.
	 */
	private BroadcastReceiver replyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("refresh")) {
				int index = intent.getIntExtra("reply_type", 0);
				params.page = 1;
				if (index == 0) {
					params.type=0;
					loadComments();

				} else if (index == 1) {
					params.type=1;
					loadComments();

				} else {
					params.type=2;
					loadComments();
				}

			}
		}
	};

	private void loadComments() {
		// Each load opens a progress dialog, and both callbacks dismiss it.
		DialogUtil.showDialog(this, getResources().getString(R.string.loading));
		Gson gson = new Gson();
		// The whole params object, page and type included, goes to the server as one JSON string.
		String json = gson.toJson(params);
		Call<ShopCommentResp> call = App.apiService.getShopEvaluation(json);
		call.enqueue(new Callback<ShopCommentResp>() {
			@Override
			public void onResponse(Call<ShopCommentResp> call,
					Response<ShopCommentResp> response) {
				DialogUtil.dismissDialogSafely();
				loading = false;

				// On a missing body or an error status the page counter steps back, never below 1,
				// so the next scroll to the end asks for the same page again.
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
					if (params.page > 1) params.page--;
					return;
				}

				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_SUCCESS) {
					showToast(response.body().getMsg());
					if (params.page > 1) params.page--;

					// A relogin status also ends the session through AppSession.logout2.
					if (status == AppConstants.STATUS_RELOGIN) {
						AppSession.logout2(MyStoreCommentPage.this);
					}

				} else {
					((TextView) MyStoreCommentPage.this
							.findViewById(R.id.textAllComment)).setText("全部评价("
							+ response.body().getResult().getTotal_count() + ")");
					((TextView) MyStoreCommentPage.this
							.findViewById(R.id.textNotReply)).setText("未回复("
							+ response.body().getResult().getUn_reply_count() + ")");
					((TextView) MyStoreCommentPage.this
							.findViewById(R.id.textReply)).setText("已回复("
							+ response.body().getResult().getReply_count() + ")");
					// Page 1 replaces the list and later pages append to it. Each tab click and each
					// refresh broadcast resets page to 1 before it loads.
					if (params.page == 1) {
						comments.clear();
					}
					result = response.body().getResult();
					// Example: with count 25 and 20 comments held, the next scroll to the end asks
					// for another page; once 25 are held it stops.
					totalCount = result.getCount();
					comments.addAll(result.getData());
					// Tags every held comment, earlier pages included, with the current filter
					// type.
					for (int i = 0; i < comments.size(); i++) {
						comments.get(i).setReply_type(params.type);
					}
					adapter.setItems(comments);
					// An empty list hides the grid and shows the no-data layout with its icon and
					// text; any content hides that layout and shows the grid again.
					if (comments.size() == 0) {
						((ImageView) findViewById(R.id.imgNoData))
								.setImageResource(R.drawable.common_ico_comment_nodata);
						((TextView) findViewById(R.id.lblNoData))
								.setText("暂无评价");
						findViewById(R.id.layoutNoData).setVisibility(
								View.VISIBLE);
						gridView.setVisibility(View.GONE);
					} else {
						findViewById(R.id.layoutNoData).setVisibility(View.GONE);
						gridView.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure(Call<ShopCommentResp> call, Throwable t) {
				// Network failure steps the page back in the same way, shows a toast, and builds
				// an ErrorReporter with the endpoint name and the throwable's message.
				loading = false;
				if (params.page > 1) params.page--;
				showToastById(R.string.onFailure_hint);
				@SuppressWarnings("unused")
				ErrorReporter reporter = new ErrorReporter(
						MyStoreCommentPage.this,
						"OrderEvaluation/get_shop_evaluation",
						ThrowableUtil.toMessage(t));
				DialogUtil.dismissDialogSafely();

			}
		});
	}

	/**
	 * Each tab sets page 1 and its own type, colors its label and underline orange and the other
	 * two black on white, then reloads.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.textAllComment:

			params.page = 1;
			params.type = 0;
			((TextView) findViewById(R.id.textAllComment))
					.setTextColor(getResources().getColor(R.color.orange_text_1));
			findViewById(R.id.viewAllComment).setBackgroundColor(
					getResources().getColor(R.color.orange_text_1));
			((TextView) findViewById(R.id.textNotReply))
					.setTextColor(getResources().getColor(R.color.black_general));
			findViewById(R.id.viewNotReply).setBackgroundColor(
					getResources().getColor(R.color.white));
			((TextView) findViewById(R.id.textReply))
					.setTextColor(getResources().getColor(R.color.black_general));
			findViewById(R.id.viewReply).setBackgroundColor(
					getResources().getColor(R.color.white));
			loadComments();
			break;
		case R.id.textNotReply:
			params.page = 1;
			params.type = 1;
			((TextView) findViewById(R.id.textAllComment))
					.setTextColor(getResources().getColor(R.color.black_general));
			findViewById(R.id.viewAllComment).setBackgroundColor(
					getResources().getColor(R.color.white));
			((TextView) findViewById(R.id.textNotReply))
					.setTextColor(getResources().getColor(R.color.orange_text_1));
			findViewById(R.id.viewNotReply).setBackgroundColor(
					getResources().getColor(R.color.orange_text_1));
			((TextView) findViewById(R.id.textReply))
					.setTextColor(getResources().getColor(R.color.black_general));
			findViewById(R.id.viewReply).setBackgroundColor(
					getResources().getColor(R.color.white));
			loadComments();
			break;
		case R.id.textReply:
			params.page = 1;
			params.type = 2;
			((TextView) findViewById(R.id.textAllComment))
					.setTextColor(getResources().getColor(R.color.black_general));
			findViewById(R.id.viewAllComment).setBackgroundColor(
					getResources().getColor(R.color.white));
			((TextView) findViewById(R.id.textNotReply))
					.setTextColor(getResources().getColor(R.color.black_general));
			findViewById(R.id.viewNotReply).setBackgroundColor(
					getResources().getColor(R.color.white));
			((TextView) findViewById(R.id.textReply))
					.setTextColor(getResources().getColor(R.color.orange_text_1));
			findViewById(R.id.viewReply).setBackgroundColor(
					getResources().getColor(R.color.orange_text_1));
			loadComments();
			break;

		default:
			break;
		}
	}

	/**
	 * Only the scroll position matters for paging, so state changes are ignored.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when the last item is visible. Example: with 10 items, 6 visible and the first
		// visible at 4, 4 == 10 - 6 holds. firstVisibleItem > 0 keeps a list that fits on one
		// screen from paging, and the loading check blocks a second request until a callback
		// clears it.
		if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0
				&& firstVisibleItem == totalItemCount - visibleItemCount
				&& !loading) {
			if (comments.size() < totalCount) {
				loading = true;
				// A failed load undoes this increment in its callback.
				params.page++;
				loadComments();
			}
		}

	}
}
