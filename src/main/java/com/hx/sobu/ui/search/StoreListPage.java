/*
 * Activity that searches stores and shows the results in a paged list, with a mode for flagging
 * inaccurate results as feedback. onLoadState builds the search parameters and the list, then
 * loadStores posts the parameters as JSON. Its callback passes each page to showStores, which
 * replaces the list when searchParams.page is 1 and appends otherwise. Pull-to-refresh, the
 * end-of-list scroll listener, and the keyword, filter and new-intent paths all set
 * searchParams.page and call loadStores, so the page number and totalCount are the state they
 * share. Feedback mode runs showFeedbackBar, then item taps toggle selection, then
 * submitSelectedStores posts the chosen ids and exitSelectMode clears them.
 */
package com.hx.sobu.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.InformationFeedbackParams;
import com.hx.sobu.data.params.SearchStoreParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.searchstorelistresp.Datum;
import com.hx.sobu.data.response.searchstorelistresp.StorListResp;
import com.hx.sobu.ui.adapter.RecyclerStoreAdapter;
import com.hx.sobu.ui.feedback.QuestionsOrSuggestionsPage;
import com.hx.sobu.ui.general.LocationSelectPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.LoadFooterUtils;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreListPage extends Page implements
		RecyclerStoreAdapter.StoreClickListener {

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private RecyclerStoreAdapter storeAdapter;
	private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
	/**
	 * One serverId per successful response, in arrival order; it is cleared when page 1 arrives,
	 * so index n belongs to page n+1 and onItemClick2 looks it up by page.
	 */
	private List<String> serverIds; // 每页请求返回的serverId
	private List<String> pageRequestIds;
	/**
	 * requestId from the latest successful response; it is passed on to StorePage.
	 */
	private String requestId;
	/**
	 * Total from the page-1 response; the scroll listener keeps paging while the adapter holds
	 * fewer items than this.
	 */
	private int totalCount;
	private FloatingActionButton topFab;
	private SearchStoreParams searchParams;
	/**
	 * List handed to RecyclerStoreAdapter; showStores and the selection code change it in place
	 * and then notify the adapter instead of swapping lists.
	 */
	private List<Datum> stores; // 本地显示的数据
	private PtrClassicFrameLayout refreshLayout;
	private int SEARCH_TYPE_STORE = 3;
	private int KEYWORD_REQUEST_CODE = 1;
	/**
	 * Same value as the literal 4 used when starting and handling SearchStoreScreenPage.
	 */
	private static final int REQUEST_SCREEN_CODE = 4;
	/**
	 * Created again on each showScreenPopup; screenView is read later by the region result in
	 * onActivityResult.
	 */
	private PopupWindow screenPopupWindow;
	private View screenView;
	private boolean selectMode = false; // 反馈模式
	/**
	 * Number of stores selected in feedback mode, capped at 40 by onItemClick2 and reset by
	 * exitSelectMode.
	 */
	private int selectedCount = 0;
	/**
	 * Built once in onLoadState; search_log_id, content, public_id and info_type are filled in at
	 * different points before submitFeedback serializes it.
	 */
	private InformationFeedbackParams feedbackParams;
	/**
	 * Set by each successful load: false when the page had its own results, true when it fell back
	 * to recommendations or had nothing at all.
	 */
	private boolean isRecommend = false; // 是否是推荐的店

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search_list_pg);
		// The saved bundle is not read by onLoadState, so a recreated page rebuilds its state and
		// searches again from page 1.
		onLoadState(savedInstanceState);

		findViewById(R.id.btnBack).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	protected PageTheme createTheme(int layoutResID) {
		return null;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onLoadState(Bundle state) {

		// All result state starts empty, so the first response is handled as page 1 with nothing
		// to keep.
		serverIds = new ArrayList<String>();
		pageRequestIds = new ArrayList<String>();
		stores = new ArrayList<Datum>();
		totalCount = 0;
		storeAdapter = null;

		feedbackParams = new InformationFeedbackParams(this);

		searchParams = new SearchStoreParams(requestId, 0, -1, 1);

		// When started with a keyword, that keyword seeds the search and is shown in the box; the
		// feedback bar stays hidden.
		String keyword = getIntent().getStringExtra("keyword_search");
		if (keyword != null) {
			searchParams.keyword = keyword;
			selectedCount = 0;
			findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
			((EditText) findViewById(R.id.editSearch)).setText(keyword);
		}
		findViewById(R.id.smart_look_for).setVisibility(View.INVISIBLE);

		findViewById(R.id.editSearch).setOnClickListener(this);
		findViewById(R.id.layoutProductFeedBack).setOnClickListener(this);
		findViewById(R.id.cancelSubmit).setOnClickListener(this);
		findViewById(R.id.sureSubmit).setOnClickListener(this);
		findViewById(R.id.text_question).setOnClickListener(this);

		// The search box cannot take focus, so a tap reaches onClick and opens LocalSearchPage
		// rather than the soft keyboard.
		findViewById(R.id.editSearch).setFocusable(false);
		findViewById(R.id.editSearch).setFocusableInTouchMode(false);

		// The request is only enqueued here, and its callback runs after onLoadState returns, so
		// recyclerView, storeAdapter and refreshLayout set below already exist when showStores
		// uses them.
		loadStores(true);

		recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
		storeAdapter = new RecyclerStoreAdapter(stores, this);
		headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(
				storeAdapter);
		recyclerView.setAdapter(headerFooterAdapter);
		storeAdapter.setItemClickListener(this);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		// The scroll listener and LoadFooterUtils read and set this footer's state to avoid
		// overlapping page loads.
		HeaderFooterHelper.addFooterView(recyclerView, new LoadingFooter(this));
		recyclerView.addOnScrollListener(scrollListener);

		this.topFab = (FloatingActionButton) findViewById(R.id.fabButton);
		this.topFab.setOnClickListener(this);

		// Hidden until showStores finds results or a filter is active.
		findViewById(R.id.btnScreen).setVisibility(View.GONE);
		findViewById(R.id.btnScreen).setOnClickListener(this);

		findViewById(R.id.editSearch).setOnClickListener(this);

		((ImageView) findViewById(R.id.btnScreen))
				.setImageResource(R.drawable.search_btn_screen_gray);

		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
		// Pull-to-refresh goes back to page 1 without the blocking dialog; the response then
		// clears stores in showStores.
		refreshLayout.setPtrHandler(new OnRefreshListener() {

			@Override
			public void onRefresh(PtrFrameLayout in) {
				// 下拉刷新

				searchParams.page = 1;

				topFab.setVisibility(View.INVISIBLE);
				loadStores(false);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnScreen:
			EventTracker.trackEvent(pageContext, "SupplierList", "Screening");
			Intent screenIntent = new Intent(this, SearchStoreScreenPage.class);
			screenIntent.putExtra("search_bundle", searchParams);
			// Request code 4 is matched in onActivityResult, which replaces searchParams with the
			// object the filter page returns.
			startActivityForResult(screenIntent, 4);
			break;

		case R.id.fabButton:
			EventTracker.trackEvent(this, "SupplierList", "GoTop");
			// Scrolls back to the first item.
			recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
			break;

		case R.id.editSearch:

			Intent intent = new Intent(StoreListPage.this,
					LocalSearchPage.class);
			intent.putExtra("is_from_store_list", true);
			intent.putExtra("searchType", SEARCH_TYPE_STORE);
			// The current keyword is passed along, and the new one comes back under
			// KEYWORD_REQUEST_CODE.
			intent.putExtra("keyWord",
					((EditText) findViewById(R.id.editSearch)).getText()
							.toString());
			startActivityForResult(intent, KEYWORD_REQUEST_CODE);

			break;

		case R.id.layoutProductFeedBack:

			// When recommendations are shown, feedback goes to the question page with the search
			// log id instead of entering select mode.
			if (isRecommend) {

				Intent intent2 = new Intent(StoreListPage.this,
						QuestionsOrSuggestionsPage.class);
				intent2.putExtra("is_not", true);
				intent2.putExtra("info_type", 4);
				intent2.putExtra("search_log_id", feedbackParams.search_log_id);
				startActivity(intent2);

			} else {

				showFeedbackBar();

				if(!DataUtils.isListEmpty(stores)){
					// On entering select mode the first store's click flag is turned off when it
					// has products; cancelSubmit turns it back on under the same test.
					if(stores.get(0).getProducts()!=null&&stores.get(0).getProducts().size()>0){
						stores.get(0).setClick(false);
					}
				}
				storeAdapter.notifyDataSetChanged();
			}

			break;

		case R.id.cancelSubmit:
			exitSelectMode();

			// Undoes the setClick(false) done when select mode was entered.
			if(!DataUtils.isListEmpty(stores)&&stores.get(0).getProducts()!=null&&stores.get(0).getProducts().size()>0){
				stores.get(0).setClick(true);
			}
			storeAdapter.notifyDataSetChanged();
			break;

		case R.id.sureSubmit:
			EventTracker.trackEvent(this, "SupplierList", "Feedback");
			submitSelectedStores();

			break;

		case R.id.text_question:

			Intent questionIntent = new Intent(StoreListPage.this,
					QuestionsOrSuggestionsPage.class);
			questionIntent.putExtra("content", feedbackParams.content);
			// The returned text is stored in feedbackParams.content and shown on this view.
			startActivityForResult(questionIntent,
					REQUEST_QUESTION_CODE);
			break;
		default:
			break;
		}
	}

	/**
	 * Resets paging and the filter icon and reloads without the dialog, for changes made from
	 * filters or a new intent.
	 */
	private void refreshFirstPage() {
		searchParams.page = 1;
		updateScreenIcon();
		loadStores(false);
	}

	/**
	 * Returns the footer to Normal after a load that produced no data, and steps back a page
	 * advanced for it, so the next scroll-end requests that page again.
	 */
	private void restoreFooterAfterFailedLoad() {
		// Page 1 never goes below 1; for example, a failed page-3 request sets page back to 2, and
		// the next scroll-end asks for 3 again.
		if (searchParams.page > 1) {
			searchParams.page--;
		}
		LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
	}

	// 滚动到底部时加载下一页
	private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);
			// While the footer shows Loading a request is still pending, so no second page is
			// asked for.
			LoadingFooter.LoadingState state = LoadFooterUtils.getFooterState(recyclerView);
			if (state == LoadingFooter.LoadingState.Loading) {
				Log.d("@EndlessScroll", "the state is Loading, just wait..");
				return;
			}
			// Example: with psize 20, totalCount 45 and 40 items shown, page goes from 2 to 3 and
			// loads; once all 45 are shown, the footer shows TheEnd.
			if (storeAdapter.getItemCount() < totalCount) {
				// loading more
				LoadFooterUtils.updateFooterWithCount(StoreListPage.this, recyclerView,
						searchParams.psize, LoadingFooter.LoadingState.Loading,
						null);
				// The page is advanced before loading; restoreFooterAfterFailedLoad steps it back
				// if the load brings nothing.
				searchParams.page++;
				if (searchParams.page > 1) {
					topFab.setVisibility(View.VISIBLE);
				} else {
					topFab.setVisibility(View.INVISIBLE);
				}
				loadStores(false);
			} else {
				// the end
				LoadFooterUtils.updateFooterWithCount(StoreListPage.this, recyclerView,
						searchParams.psize, LoadingFooter.LoadingState.TheEnd,
						null);
			}
		}
	};

	@Override
	public void onItemClick2(int position) {

		// Maps a list position to the page it came from; with psize 20, position 45 gives index 2,
		// the serverId from the third response.
		int pageIndex = position / searchParams.psize;

		if (!selectMode) {
			String serverId = "";
			// If no serverId was recorded for that page, StorePage gets an empty serverId and no
			// position event is tracked.
			if ((pageIndex < serverIds.size()) && (pageIndex >= 0)) {
				serverId = serverIds.get(pageIndex);
				EventTracker.trackPositionEvent(this, "SupplierList", "ShopDetail", "Click",
						searchParams.page, position, stores.size());
			}

			Intent storeIntent = new Intent(this, StorePage.class);
			storeIntent.putExtra("uid", stores.get(position).getUserId());
			storeIntent.putExtra("requestId", requestId);
			storeIntent.putExtra("serverId", serverId);
			startActivity(storeIntent);
		} else {

			if (!stores.get(position).isSelect()) {

				// A count of 40 already selected blocks further picks; deselecting is always
				// allowed and lowers the count.
				if( selectedCount > 39 ){
					showToast("最多选择40个店铺");
				} else {
					selectedCount += 1;
					stores.get(position).setSelect(true);
				}
			} else {
				selectedCount -= 1;
				stores.get(position).setSelect(false);
			}
			storeAdapter.notifyDataSetChanged();

		}
	}

	public void loadStores(boolean showAnim) {

		// Only the first load and keyword changes show the blocking dialog; refresh and paging
		// rely on the pull header and footer.
		if (showAnim) {
			DialogUtil.showDialog(this,
					getResources().getString(R.string.loading));
		}

		// searchParams is serialized now, so changes made while the request is in flight do not
		// alter it.
		Call<StorListResp> storCall = App.apiService.searchStoreList(new Gson()
				.toJson(searchParams));

		storCall.enqueue(new Callback<StorListResp>() {
			@Override
			public void onResponse(Call<StorListResp> call,
					Response<StorListResp> response) {
				// The dialog and the pull-to-refresh header are closed on every response before
				// the body is checked.
				DialogUtil.dismissDialogSafely();
				refreshLayout.refreshComplete();

				if (response.body() == null) {

					showToastById(R.string.response_body_null);
					restoreFooterAfterFailedLoad();
					return;
				}
				int status = response.body().getStatus();
				if (status == AppConstants.STATUS_SUCCESS) {

					List<Datum> newdata = response.body().getResult()
							.getData();

					List<Datum> rec_data = response.body().getResult().getRec_shop_list();
					// 第一页
					if ((searchParams.page == 1)
							|| (newdata != null && newdata.size() <= 0)) {

						feedbackParams.search_log_id = response.body().getResult().getSearchLogId();
						totalCount = response.body().getResult().getTotal();

						pageRequestIds.clear();
						serverIds.clear();
					}

					// Results come from one of three cases: the page's own stores, else
					// recommended stores with a bottom bar and description, else nothing
					// (showStores still runs to show the empty state).
					if (newdata != null && newdata.size() > 0) {

						isRecommend = false;
						showStores(newdata);
						findViewById(R.id.layoutBottom).setVisibility(
								View.GONE);
					} else if (rec_data != null && rec_data.size() > 0) {

						// Only the first recommendation of page 1 is flagged, so later pages do
						// not flag again.
						if (searchParams.page == 1) {
							rec_data.get(0).setFirstRecommend(true);
						}

						findViewById(R.id.layoutChooseProduct).setVisibility(
								View.GONE);
						findViewById(R.id.layoutBottom).setVisibility(
								View.VISIBLE);
						((TextView) findViewById(R.id.text_rec_desc))
								.setText(response.body().getResult().getRec_desc());

						isRecommend = true;

						showStores(rec_data);
					} else {

						findViewById(R.id.layoutChooseProduct).setVisibility(
								View.GONE);
						findViewById(R.id.layoutBottom).setVisibility(
								View.GONE);
						isRecommend = true;
						showStores(newdata);
					}

					// 保存数据到本地
					requestId = response.body().getResult()
							.getRequestId();
					// One serverId is appended per successful response; this keeps each index
					// lined up with its page.
					serverIds.add(response.body().getResult()
							.getServerId());
				} else {
					showToast(response.body().getMsg());
					// A failure status also steps the page back, and an expired login logs the
					// session out.
					restoreFooterAfterFailedLoad();
					if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
						AppSession.logout2(StoreListPage.this);
					}
				}
			}

			@Override
			public void onFailure(Call<StorListResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(StoreListPage.this,
						"Shop/search_user_list",
						ThrowableUtil.toMessage(t));
				refreshLayout.refreshComplete();
				DialogUtil.dismissDialogSafely();
				// On network failure the error is reported and the page is stepped back so
				// scrolling can retry it.
				restoreFooterAfterFailedLoad();
			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A new intent drops every earlier filter by starting from fresh parameters with only the
		// new keyword.
		searchParams = new SearchStoreParams();
		searchParams.keyword = intent.getStringExtra("keyword_search");
		((EditText) findViewById(R.id.editSearch))
				.setText(searchParams.keyword);
		findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
		exitSelectMode();

		refreshFirstPage();
	}

	private void showStores(List<Datum> newdata) {
		// 第一页
		if (searchParams.page == 1) {
			stores.clear();
		}

		if (newdata != null) {
			stores.addAll(newdata);
		}

		// The footer goes back to Normal so the scroll listener can ask for the next page.
		LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
		headerFooterAdapter.notifyDataSetChanged();

		if (storeAdapter.getItemCount() > 0) {
			findViewById(R.id.btnScreen).setVisibility(View.VISIBLE);
			findViewById(R.id.lblNoData).setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		} else {
			// With no results, the filter button stays visible only when vip, type, area or
			// certification is set, so a filter that emptied the list can still be changed.
			if (searchParams.vip == 0 && searchParams.type == 0
					&& searchParams.area_id == 0
					&& searchParams.certification == -1) {
				findViewById(R.id.btnScreen).setVisibility(View.GONE);
			} else {
				findViewById(R.id.btnScreen).setVisibility(View.VISIBLE);
			}
			findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Request code for the question page opened from text_question.
	 */
	public static final int REQUEST_QUESTION_CODE = 6;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 3 comes from the region picker in the filter popup, which is why screenView is set
		// here. Only a positive id or the "全部" entry changes the area.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			int regionId = data.getIntExtra("areaId", 0);
			String name = data.getStringExtra("areaName");
			if (regionId > 0
					|| (name != null && name.equals("全部"))) {
				searchParams.area_id = regionId;
				searchParams.area_name = data.getStringExtra("areaName");
				((TextView) screenView.findViewById(R.id.text_region))
						.setText(searchParams.area_name);

				refreshFirstPage();
			}
		} else if (requestCode == KEYWORD_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			// A new keyword keeps the current filters and reloads from page 1 with the dialog.
			searchParams.keyword = data.getStringExtra("keyWord");
			((EditText) findViewById(R.id.editSearch))
					.setText(searchParams.keyword);

			searchParams.page = 1;
			loadStores(true);
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			// The filter page returns a whole parameter object that replaces the current one,
			// keyword and filters included.
			searchParams = (SearchStoreParams) data
					.getSerializableExtra("search_bundle");

			refreshFirstPage();
		} else if (requestCode == REQUEST_QUESTION_CODE
				&& resultCode == RESULT_OK) {
			feedbackParams.content = data.getStringExtra("content");
			((TextView) findViewById(R.id.text_question))
					.setText(feedbackParams.content);
		}
	}

	private void showScreenPopup(View v) {
		// Inflated fresh each time, so restoreScreenSelection must redo the highlights from
		// searchParams.
		screenView = getLayoutInflater().inflate(
				R.layout.search_screen_laoyut, null);

		restoreScreenSelection();

		// The popup is focusable and dismisses on an outside touch; the transparent background
		// drawable is what lets older Android versions deliver that outside touch.
		screenPopupWindow = new PopupWindow(screenView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		screenPopupWindow.setTouchable(true);
		screenPopupWindow.setOutsideTouchable(true);
		screenPopupWindow.setBackgroundDrawable(new ColorDrawable(0));

		screenView.findViewById(R.id.layout_region).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						EventTracker.trackEvent(pageContext, "SupplierList_Screening", "Area");

						Intent intent = new Intent(StoreListPage.this,
								LocationSelectPage.class);
						startActivityForResult(intent, 3);
					}
				});

		// Fabric, accessory and machine are exclusive chips for main_industry 1, 2 and 3. Tapping
		// the chip already chosen sets it back to 0 and greys all three; tapping another chip
		// highlights it and greys the other two. Nothing loads until Done or Reset.
		screenView.findViewById(R.id.fra_fabric).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EventTracker.trackEvent(pageContext, "SupplierList_Screening",  "Fabric");

						if (searchParams.main_industry == 1) {
							screenView.findViewById(R.id.fra_fabric)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							((TextView) screenView
									.findViewById(R.id.text_fabric))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							screenView
									.findViewById(R.id.fra_accessory)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							((TextView) screenView
									.findViewById(R.id.text_accessory))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							screenView
									.findViewById(R.id.fra_technology)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							((TextView) screenView
									.findViewById(R.id.text_technology))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							searchParams.main_industry = 0;

						} else {
							screenView.findViewById(R.id.fra_fabric)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_screen));

							screenView
									.findViewById(R.id.fra_accessory)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							screenView
									.findViewById(R.id.fra_technology)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));

							((TextView) screenView
									.findViewById(R.id.text_fabric))
									.setTextColor(getResources().getColor(
											R.color.orange_text_2));

							((TextView) screenView
									.findViewById(R.id.text_accessory))
									.setTextColor(getResources().getColor(
											R.color.black_general));
							((TextView) screenView
									.findViewById(R.id.text_technology))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							searchParams.main_industry = 1;
						}

						updateScreenIcon();
					}
				});

		// Same toggle as the fabric chip, with main_industry value 2.
		screenView.findViewById(R.id.fra_accessory).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						EventTracker.trackEvent(pageContext, "SupplierList_Screening", "Accessory");

						if (searchParams.main_industry == 2) {
							screenView
									.findViewById(R.id.fra_accessory)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							((TextView) screenView
									.findViewById(R.id.text_accessory))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							screenView
									.findViewById(R.id.fra_fabric)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							((TextView) screenView
									.findViewById(R.id.text_fabric))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							screenView
									.findViewById(R.id.fra_technology)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							((TextView) screenView
									.findViewById(R.id.text_technology))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							searchParams.main_industry = 0;
						} else {
							screenView
									.findViewById(R.id.fra_accessory)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_screen));

							screenView
									.findViewById(R.id.fra_fabric)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							screenView
									.findViewById(R.id.fra_technology)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));

							((TextView) screenView
									.findViewById(R.id.text_accessory))
									.setTextColor(getResources().getColor(
											R.color.orange_text_2));
							((TextView) screenView
									.findViewById(R.id.text_fabric))
									.setTextColor(getResources().getColor(
											R.color.black_general));
							((TextView) screenView
									.findViewById(R.id.text_technology))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							searchParams.main_industry = 2;
						}

						updateScreenIcon();
					}
				});

		// Same toggle as the fabric chip, with main_industry value 3.
		screenView.findViewById(R.id.fra_technology).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						EventTracker.trackEvent(pageContext, "SupplierList_Screening", "Machine");

						if (searchParams.main_industry == 3) {
							screenView
									.findViewById(R.id.fra_technology)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							((TextView) screenView
									.findViewById(R.id.text_technology))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							screenView
									.findViewById(R.id.fra_accessory)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							((TextView) screenView
									.findViewById(R.id.text_accessory))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							screenView
									.findViewById(R.id.fra_fabric)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							((TextView) screenView
									.findViewById(R.id.text_fabric))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							searchParams.main_industry = 0;
						} else {
							screenView
									.findViewById(R.id.fra_technology)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_screen));

							screenView
									.findViewById(R.id.fra_fabric)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));
							screenView
									.findViewById(R.id.fra_accessory)
									.setBackgroundDrawable(
											getResources()
													.getDrawable(
															R.drawable.layout_redius_gray));

							((TextView) screenView
									.findViewById(R.id.text_technology))
									.setTextColor(getResources().getColor(
											R.color.orange_text_2));

							((TextView) screenView
									.findViewById(R.id.text_fabric))
									.setTextColor(getResources().getColor(
											R.color.black_general));
							((TextView) screenView
									.findViewById(R.id.text_accessory))
									.setTextColor(getResources().getColor(
											R.color.black_general));

							searchParams.main_industry = 3;
						}
						updateScreenIcon();
					}
				});

		// Reset clears level, certification, industry, operation mode and area, then reloads; vip
		// and type are left as they are.
		screenView.findViewById(R.id.text_reset).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						EventTracker.trackEvent(pageContext, "SupplierList_Screening", "Reset");

						searchParams.level = -1;
						searchParams.certification = -1;
						searchParams.main_industry = 0;
						searchParams.operation_mode = 0;

						screenView
								.findViewById(R.id.fra_technology)
								.setBackgroundDrawable(
										getResources().getDrawable(
												R.drawable.layout_redius_gray));
						screenView
								.findViewById(R.id.fra_fabric)
								.setBackgroundDrawable(
										getResources().getDrawable(
												R.drawable.layout_redius_gray));
						screenView
								.findViewById(R.id.fra_accessory)
								.setBackgroundDrawable(
										getResources().getDrawable(
												R.drawable.layout_redius_gray));

						((TextView) screenView.findViewById(R.id.text_fabric))
								.setTextColor(getResources().getColor(
										R.color.black_general));
						((TextView) screenView.findViewById(R.id.text_accessory))
								.setTextColor(getResources().getColor(
										R.color.black_general));
						((TextView) screenView.findViewById(R.id.text_technology))
								.setTextColor(getResources().getColor(
										R.color.black_general));

						searchParams.area_name = "";
						searchParams.area_id = 0;
						((TextView) screenView.findViewById(R.id.text_region))
								.setText("请选择");

						refreshFirstPage();
						updateScreenIcon();
					}
				});

		screenView.findViewById(R.id.text_finish).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EventTracker.trackEvent(pageContext, "SupplierList_Screening", "Done");

						// Done closes the popup and runs the search with the chips chosen so far.
						screenPopupWindow.dismiss();
						refreshFirstPage();
					}
				});

		// On one device model below API 22 the popup content gets a 125-pixel bottom margin before
		// it is shown.
		if (screenPopupWindow.getContentView() != null && Build.PRODUCT.equals("GRA-UL00") && Build.VERSION.SDK_INT < 22) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) screenPopupWindow.getContentView().getLayoutParams();
			params.setMargins(0, 0, 0, 125);
			screenPopupWindow.getContentView().setLayoutParams(params);
		}

		screenPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		screenPopupWindow.showAsDropDown(v);
	}

	private void restoreScreenSelection() {
		// Only the chosen state is drawn here; chips that are not chosen keep the look they have
		// in the freshly inflated layout.
		if (!TextUtils.isEmpty(searchParams.area_name)) {
			((TextView) screenView.findViewById(R.id.text_region))
					.setText(searchParams.area_name);
		}

		switch (searchParams.main_industry) {
		case 1:
			screenView.findViewById(R.id.fra_fabric).setBackgroundDrawable(
					getResources()
							.getDrawable(R.drawable.layout_redius_screen));
			((TextView) screenView.findViewById(R.id.text_fabric))
					.setTextColor(getResources().getColor(
							R.color.orange_text_2));
			break;
		case 2:
			screenView.findViewById(R.id.fra_accessory).setBackgroundDrawable(
					getResources()
							.getDrawable(R.drawable.layout_redius_screen));
			((TextView) screenView.findViewById(R.id.text_accessory))
					.setTextColor(getResources().getColor(
							R.color.orange_text_2));
			break;
		case 3:
			screenView
					.findViewById(R.id.fra_technology)
					.setBackgroundDrawable(
							getResources().getDrawable(
									R.drawable.layout_redius_screen));
			((TextView) screenView.findViewById(R.id.text_technology))
					.setTextColor(getResources().getColor(
							R.color.orange_text_2));
			break;
		default:
			break;
		}
	}

	/**
	 * The icon is gray only when every filter has its default value (vip 0, type 0, area 0,
	 * certification -1, operation mode 0, level -1, industry 0); this is a wider check than the
	 * one in showStores.
	 */
	private void updateScreenIcon() {
		if (searchParams.vip == 0 && searchParams.type == 0
				&& searchParams.area_id == 0
				&& searchParams.certification == -1
				&& searchParams.operation_mode == 0 && searchParams.level == -1
				&& searchParams.main_industry == 0) {
			((ImageView) findViewById(R.id.btnScreen))
					.setImageResource(R.drawable.search_btn_screen_gray);
		} else {
			((ImageView) findViewById(R.id.btnScreen))
					.setImageResource(R.drawable.search_btn_screen);
		}
	}

	public void showFeedbackBar() {
		findViewById(R.id.layoutChooseProduct).setVisibility(View.VISIBLE);
		// Slides the bar up from one full height of itself to its resting place over 250 ms.
		TranslateAnimation tan = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
		tan.setDuration(250);

		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(250);

		findViewById(R.id.layoutChooseProduct).startAnimation(tan);
		findViewById(R.id.layoutChooseProduct).setVisibility(View.VISIBLE);
		findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
		// From now on onItemClick2 toggles selection instead of opening a store.
		selectMode = true;
	}

	private void exitSelectMode() {
		// Every selection is cleared so a later submit cannot pick up stale choices.
		for (int i = 0; i < stores.size(); i++) {
			stores.get(i).setSelect(false);
		}
		selectedCount = 0;
		storeAdapter.notifyDataSetChanged();

		// Slides the bar down by its own height, then hides it along with view_bottom.
		TranslateAnimation tan = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
		tan.setDuration(250);

		AlphaAnimation aa = new AlphaAnimation(1, 0);
		aa.setDuration(250);

		findViewById(R.id.layoutChooseProduct).startAnimation(tan);
		findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
		findViewById(R.id.view_bottom).setVisibility(View.GONE);
		selectMode = false;
	}

	/**
	 * Posts feedbackParams as JSON. selectedCount is reset on a successful status, and also
	 * whenever select mode is left.
	 */
	private void submitFeedback() {

		DialogUtil.showDialog(this, getResources().getString(R.string.loading));

		Call<BaseResponse> getOrderList = App.apiService
				.submitInformationFeedback(new Gson().toJson(feedbackParams));

		getOrderList.enqueue(new Callback<BaseResponse>() {
			@Override
			public void onResponse(Call<BaseResponse> call,
					Response<BaseResponse> response) {
				DialogUtil.dismissDialogSafely();

				// A missing body only shows a toast; selectedCount is left as it is.
				if (response.body() == null) {

					showToastById(R.string.response_body_null);
					return;
				}

				int status = response.body().getStatus();
				if (status == AppConstants.STATUS_SUCCESS) {
					selectedCount = 0;
					showToast(response.body().getMsg());
				} else {
					showToast(response.body().getMsg());
					if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
						AppSession.logout2(StoreListPage.this);
					}
				}
			}

			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(StoreListPage.this,
						"Other/information_feedback",
						ThrowableUtil.toMessage(t));
				DialogUtil.dismissDialogSafely();
			}
		});

	}

	private void submitSelectedStores() {

		String content = "";

		feedbackParams.info_type = 4;
		for (int i = 0; i < stores.size(); i++) {
			if (stores.get(i).isSelect()) {
				// Joins the selected user ids with commas and then drops the trailing one; ids 12
				// and 34 give "12,34," and then "12,34".
				content += stores.get(i).getUserId() + ",";
			}
		}

		if (content.length() > 0) {
			feedbackParams.public_id = content.substring(0,
					content.length() - 1);
		} else {
			// With nothing selected, only the non-recommendation case stops here; with
			// recommendations the post goes ahead and public_id keeps its earlier value.
			if (!isRecommend) {
				showToast("请选择不准确的店铺");
				return;
			}
		}

		submitFeedback();
		// Select mode is left right after the request is sent; the body was already serialized, so
		// clearing the selections does not change it.
		exitSelectMode();

	}

}
