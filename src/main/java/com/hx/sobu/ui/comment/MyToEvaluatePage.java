/*
 * Shows the signed-in user's own reviews under a header that holds their portrait and name, a
 * to-review button, and two tabs: all reviews (type 0) and reviews with pictures (type 1). The tab
 * bar exists twice, once inside the scrolling header and once as a pinned copy. A scroll listener
 * shows the pinned copy once the header's bar passes above it, and the click handler keeps both
 * copies in the same colors. Every load goes through loadEvaluations with the shared params. Tab
 * clicks and pull-to-refresh reset page to 1, and reaching the end of the grid raises it.
 */
package com.hx.sobu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.UserEntity;
import com.hx.sobu.data.params.GetEvaluateListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.evaluatelistresp.EvalList;
import com.hx.sobu.data.response.evaluatelistresp.EvaluateListResp;
import com.hx.sobu.ui.adapter.EvaluateListAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.HeaderGridView;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyToEvaluatePage extends Page implements AbsListView.OnScrollListener {
	private HeaderGridView gridView;
	private List<EvalList> evalList;
	private EvaluateListAdapter adapter;
	private View headerView;
	private ImageView portraitView;
	private TextView nameView;
	/**
	 * Order counts passed in by the launching screen. They are only forwarded to the order list
	 * opened by the to-review button, and toEvaluateCount also decides whether that button is
	 * enabled.
	 */
	private int waitCount, toEvaluateCount, waitRefundCount, sendGoodsCount;
	/**
	 * Reused buffers for getLocationOnScreen, where index 1 holds the y coordinate.
	 */
	private int[] topLocation = new int[2];
	private int[] layoutTopLocation = new int[2];
	/**
	 * Tab totals from the last page-1 response. They bound scroll paging on the all tab and on the
	 * pictures tab.
	 */
	private int evaluateCount, hasPicCount;
	/**
	 * Active tab; it picks whether evaluateCount or hasPicCount bounds paging.
	 */
	private int selectedTabId;
	private GetEvaluateListParams params;
	/**
	 * loading blocks overlapping scroll loads. noMoreData is set by an empty page and cleared by
	 * the next page-1 response.
	 */
	private boolean loading, noMoreData;
	/**
	 * Pull-to-refresh container; both callbacks call refreshComplete on it so its indicator stops.
	 */
	private PtrClassicFrameLayout swipeContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_to_evaluate_pg);
		onLoadState(savedInstanceState);
	}

	@Override
	public void onLoadState(Bundle savedInstanceState) {
		super.initView();
		this.setTitle("我的评价");
		// Starts on the all-reviews tab.
		this.selectedTabId = R.id.layoutAllEvaluation;
		this.evaluateCount = 0;
		this.hasPicCount = 0;
		this.loading = false;
		this.noMoreData = false;

		this.evalList = new ArrayList<EvalList>();
		this.adapter = new EvaluateListAdapter(this, evalList);
		this.params = new GetEvaluateListParams(this, 0);
		this.headerView = LayoutInflater.from(this).inflate(
				R.layout.evaluate_head_pg, null);
		this.gridView = (HeaderGridView) this.findViewById(R.id.lstEmpty);
		gridView.addHeaderView(headerView);
		gridView.setAdapter(adapter);
		// Counts come from the launching intent and default to 0 when absent.
		toEvaluateCount = this.getIntent().getIntExtra("to_evaluate", 0);
		waitRefundCount = getIntent().getIntExtra("wait_refund_count", 0);
		waitCount = getIntent().getIntExtra("wait_count", 0);
		sendGoodsCount = getIntent().getIntExtra("send_goods", 0);
		this.portraitView = (ImageView) headerView
				.findViewById(R.id.imgPortrait);
		this.nameView = (TextView) headerView.findViewById(R.id.textName);
		headerView.findViewById(R.id.viewToEvaluate).setOnClickListener(this);
		headerView.findViewById(R.id.layoutAllEvaluation).setOnClickListener(
				this);
		headerView.findViewById(R.id.layoutImgEvaluation).setOnClickListener(
				this);
		findViewById(R.id.all_eva_top).setOnClickListener(this);
		findViewById(R.id.img_eva_top).setOnClickListener(this);
		this.gridView.setOnScrollListener(this);
		// Show the pinned tab bar once the header's tab bar scrolls above it
		gridView.getViewTreeObserver().addOnScrollChangedListener(
				new ViewTreeObserver.OnScrollChangedListener() {

					@Override
					public void onScrollChanged() {
						headerView.findViewById(R.id.eva_top)
								.getLocationOnScreen(topLocation);
						findViewById(R.id.layout_top).getLocationOnScreen(
								layoutTopLocation);
						// Example: if the header's bar is at y 120 and the pinned bar at y 200,
						// then 120 < 200 and the pinned bar is shown.
						if (topLocation[1] < layoutTopLocation[1]) {
							findViewById(R.id.layout_top).setVisibility(
									View.VISIBLE);

						} else {
							findViewById(R.id.layout_top).setVisibility(
									View.GONE);
						}

					}
				});

		// With no signed-in user, the portrait and name keep their layout defaults.
		UserEntity user = AppSession.currentUser;
		if (user != null) {
			// The portrait URL is built at AppConstants.PORTRAIT_SIZE, and register_ico_head is
			// passed for both fallback drawables.
			ImageLoader.display(
					this,
					portraitView,
					UrlUtils.toUri(user.getPortrait(),
							AppConstants.PORTRAIT_SIZE),
					R.drawable.register_ico_head, R.drawable.register_ico_head);
			nameView.setText(user.getName());

		}
		// The to-review button is orange and clickable only when at least one order awaits review;
		// otherwise it is greyed out and disabled.
		if(toEvaluateCount>0){
			headerView.findViewById(R.id.viewToEvaluate).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_frame_orange_1));
			((TextView)headerView.findViewById(R.id.viewToEvaluate)).setTextColor(getResources().getColor(R.color.orange_text_1));
			headerView.findViewById(R.id.viewToEvaluate).setEnabled(true);
		}else{
			headerView.findViewById(R.id.viewToEvaluate).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_frame_hit));
			((TextView)headerView.findViewById(R.id.viewToEvaluate)).setTextColor(getResources().getColor(R.color.hit));
			headerView.findViewById(R.id.viewToEvaluate).setEnabled(false);
		}
		
		this.swipeContainer = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
		// Pulling down reloads page 1 of the current tab, and the page-1 branch then clears the
		// list.
		swipeContainer.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				params.page = 1;
				loadEvaluations(false);
			}
		});
		// Initial load of the all-reviews tab. Every call in this class passes false, so no
		// progress dialog is opened here.
		loadEvaluations(false);
	}

	/**
	 * Header tabs and their pinned copies share cases, so either bar switches the tab and both
	 * bars get the same colors.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.viewToEvaluate:
			// Opens the buyer's order list with the forwarded counts and a note to show when
			// nothing is left to review.
			Intent orderList = new Intent(MyToEvaluatePage.this,
					OrderListBuyPage.class);
			orderList.putExtra("chooseNum", 4);
			orderList.putExtra("str", "您还没有待评价的订单！");
			orderList.putExtra("wait_count", waitCount);
			orderList.putExtra("wait_refund_count", waitRefundCount);
			orderList.putExtra("to_evaluate", toEvaluateCount);
			orderList.putExtra("send_goods", sendGoodsCount);
			this.startActivity(orderList);
			break;
		case R.id.layoutAllEvaluation:
		case R.id.all_eva_top:
			selectedTabId = R.id.layoutAllEvaluation;
			// Page 1 makes the response replace the list and refresh the counts.
			params.type = 0;
			params.page = 1;
			((TextView) headerView.findViewById(R.id.viewAllEvaluation))
					.setTextColor(getResources().getColor(R.color.orange_text_1));
			((TextView) headerView.findViewById(R.id.viewImgEvaluation))
					.setTextColor(getResources().getColor(R.color.text_333333));
			headerView.findViewById(R.id.viewAllBottom).setBackgroundColor(
					getResources().getColor(R.color.orange_text_2));
			headerView.findViewById(R.id.viewImgBottom).setBackgroundColor(
					getResources().getColor(R.color.line));
			((TextView) findViewById(R.id.view_eva_top))
					.setTextColor(getResources().getColor(R.color.orange_text_1));
			((TextView) findViewById(R.id.text_img_eva))
					.setTextColor(getResources().getColor(R.color.text_333333));
			findViewById(R.id.view_bottom_top).setBackgroundColor(
					getResources().getColor(R.color.orange_text_2));
			findViewById(R.id.img_bottom_top).setBackgroundColor(
					getResources().getColor(R.color.line));
			loadEvaluations(false);
			break;
		case R.id.layoutImgEvaluation:
		case R.id.img_eva_top:
			selectedTabId = R.id.layoutImgEvaluation;
			// Type 1 asks for reviews with pictures only.
			params.type = 1;
			params.page = 1;
			((TextView) headerView.findViewById(R.id.viewImgEvaluation))
					.setTextColor(getResources().getColor(R.color.orange_text_1));
			((TextView) headerView.findViewById(R.id.viewAllEvaluation))
					.setTextColor(getResources().getColor(R.color.text_333333));
			headerView.findViewById(R.id.viewImgBottom).setBackgroundColor(
					getResources().getColor(R.color.orange_text_2));
			headerView.findViewById(R.id.viewAllBottom).setBackgroundColor(
					getResources().getColor(R.color.line));
			((TextView) findViewById(R.id.text_img_eva))
					.setTextColor(getResources().getColor(R.color.orange_text_1));
			((TextView) findViewById(R.id.view_eva_top))
					.setTextColor(getResources().getColor(R.color.text_333333));
			findViewById(R.id.img_bottom_top).setBackgroundColor(
					getResources().getColor(R.color.orange_text_2));
			findViewById(R.id.view_bottom_top).setBackgroundColor(
					getResources().getColor(R.color.line));
			loadEvaluations(false);
			break;
		default:
			break;

		}
	}

	/**
	 * Sends params as JSON. showDialog only decides whether a progress dialog opens; both
	 * callbacks always dismiss one, clear loading, and end any pull-to-refresh.
	 */
	private void loadEvaluations(boolean showDialog) {
		if (showDialog) {
			DialogUtil.showDialog(this, getResources()
					.getString(R.string.loading));
		}

		Gson gson = new Gson();

		String json = gson.toJson(params);

		Call<EvaluateListResp> call = App.apiService.getEvaluationList(json);
		call.enqueue(new Callback<EvaluateListResp>() {

			@Override
			public void onResponse(Call<EvaluateListResp> call,
					Response<EvaluateListResp> response) {
				DialogUtil.dismissDialogSafely();
				loading = false;
				swipeContainer.refreshComplete();
				// A missing body or an error status steps the page back, so the same page is
				// retried on the next scroll to the end.
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
					stepBack();
					return;
				}

				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_SUCCESS) {
					showToast(response.body().getMsg());
					stepBack();

					// A relogin status also ends the session through AppSession.logout2.
					if (status == AppConstants.STATUS_RELOGIN) {
						AppSession.logout2(MyToEvaluatePage.this);
					}

				} else {
					// Only page 1 writes the counts to both tab bars. It also clears the list and
					// noMoreData, so a tab switch or refresh starts from scratch.
					if (params.page == 1) {
						evaluateCount = response.body().getResult().getData()
								.getCount();
						hasPicCount = response.body().getResult().getData()
								.getHasPicCount();
						((TextView) headerView
								.findViewById(R.id.viewAllEvaluation))
								.setText("全部评价(" + evaluateCount + ")");
						((TextView) headerView
								.findViewById(R.id.viewImgEvaluation))
								.setText("有图评价(" + hasPicCount + ")");
						((TextView) findViewById(R.id.view_eva_top)).setText("全部评价("
								+ evaluateCount + ")");
						((TextView) findViewById(R.id.text_img_eva)).setText("有图评价("
								+ hasPicCount + ")");
						evalList.clear();
						noMoreData = false;
						adapter.notifyDataSetChanged();
					}
					List<EvalList> list = response.body().getResult().getData()
							.getEvalList();
					// A non-empty page is appended. A null or empty page shows the no-data note
					// for the current type when the list is empty, and sets noMoreData, which
					// stops scroll paging.
					if (list != null && list.size() > 0) {

						appendEvaluations(list);
						findViewById(R.id.layoutNoData).setVisibility(View.GONE);
					} else {
						if (evalList.isEmpty()) {
							findViewById(R.id.layoutNoData).setVisibility(
									View.VISIBLE);

							if (params.type == 0) {
								((TextView) findViewById(R.id.viewNote))
										.setText("暂无评价");
							} else {
								((TextView) findViewById(R.id.viewNote))
										.setText("暂无有图评价");
							}
						}
						noMoreData = true;
					}
				}
			}

			@Override
			public void onFailure(Call<EvaluateListResp> call, Throwable t) {
				// Failure steps the page back, builds an ErrorReporter with the endpoint and the
				// error message, and then resets the dialog, loading and refresh indicator just as
				// a response does.
				showToastById(R.string.onFailure_hint);
				stepBack();
				@SuppressWarnings("unused")
				ErrorReporter reporter = new ErrorReporter(
						MyToEvaluatePage.this,
						"OrderEvaluation/get_evaluation_list",
						ThrowableUtil.toMessage(t));
				DialogUtil.dismissDialogSafely();
				loading = false;
				swipeContainer.refreshComplete();
			}
		});

	}

	/**
	 * Appends one page to the held list and hands the list back to the adapter.
	 */
	private void appendEvaluations(List<EvalList> list) {
		evalList.addAll(list);
		if (evalList.size() == 1) {
		}
		adapter.setItems(evalList);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Both branches share the end-of-list test and differ only in the count that bounds paging.
	 * Example: on the pictures tab with hasPicCount 12 and 10 held, reaching the end asks for the
	 * next page. An empty page sets noMoreData, and paging then stops even if the count says more
	 * remain.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (selectedTabId == R.id.layoutAllEvaluation) {
			if (!loading && firstVisibleItem > 0 && visibleItemCount != 0
					&& totalItemCount != 0
					&& firstVisibleItem == totalItemCount - visibleItemCount
					&& evalList.size() < evaluateCount && !noMoreData) {

				// Set before the request so that scroll events during the load are ignored.
				loading = true;
				params.page++;
				loadEvaluations(false);
			}
		} else {
			if (!loading && firstVisibleItem > 0 && visibleItemCount != 0
					&& totalItemCount != 0
					&& firstVisibleItem == totalItemCount - visibleItemCount
					&& evalList.size() < hasPicCount && !noMoreData) {

				loading = true;
				params.page++;
				loadEvaluations(false);
			}
		}
	}

	/** Steps a failed page back, so the next scroll-end asks for it again. */
	private void stepBack() {
		if (params.page > 1) {
			params.page--;
		}
	}
}
