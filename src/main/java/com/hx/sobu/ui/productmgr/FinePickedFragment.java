/*
 * Shows one fine-fabric category as a two-column grid with pull-to-refresh and paging on scroll.
 * onCreateView builds the list once, takes the category index from its arguments, points
 * listParams at that category's pid and loads page 1. loadData posts listParams as JSON; in the
 * callback it replaces the list for page 1 and appends for later pages. The scroll listener raises
 * listParams.page before each further load, and restorePaging lowers it again when a load fails.
 * The hosting page changes filters through getListParams and then calls refresh, so every reload
 * uses whatever fields are set at that moment.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetFineNewListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.finefabriclistresp.Datum;
import com.hx.sobu.data.response.finefabriclistresp.FineFabricListResp;
import com.hx.sobu.ui.adapter.MarginNonHeaderDecoration;
import com.hx.sobu.ui.adapter.RecyclerFineAdapter;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.LoadFooterUtils;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderSpanSizeLookup;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FinePickedFragment extends Fragment implements View.OnClickListener, RecyclerFineAdapter.ItemClickListener{
	public static final String ARG_INDEX = "intent_int_index";
	private View rootView;
	private RecyclerView recyclerView;
	private GridLayoutManager layoutManager;
	private RecyclerFineAdapter adapter;
	private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
	/**
	 * Backing list of the inner adapter; loadData clears it on page 1 and appendItems adds to it,
	 * so it must remain the same instance the adapter was built with.
	 */
	private List<Datum> items;
	/**
	 * Total reported by the server with the first page; the scroll listener stops paging once the
	 * loaded count reaches it.
	 */
	private int totalCount;
	private PtrClassicFrameLayout refreshLayout;
	// intent parms index
	private int selectedIndex;
	/**
	 * Request body for every load: page holds the page being requested or last loaded, and the
	 * hosting page's popups write cid, prices and season into it.
	 */
	private GetFineNewListParams listParams;
	/**
	 * Cleared on each first page; onItemClick passes an entry only when the current page number
	 * falls within its size.
	 */
	private List<String> serverIds;
	private String requestId;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view and all state are built only on the first call, so returning to this tab reuses
		// the loaded list instead of loading again.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.picked_cate_fragment_layout, container, false);
			recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
			recyclerView.addItemDecoration(new MarginNonHeaderDecoration(getActivity()));
			recyclerView.setHasFixedSize(true);
			items = new ArrayList<>();
			adapter = new RecyclerFineAdapter(items, getActivity());
			headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
			recyclerView.setAdapter(headerFooterAdapter);
			adapter.setOnItemClickListener(this);
			layoutManager = new GridLayoutManager(getActivity(), 2);
			layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));
			recyclerView.setLayoutManager(layoutManager);
			HeaderFooterHelper.setFooterView(recyclerView, new LoadingFooter(getActivity()));
			// scrollListener is a field initialized when the fragment is constructed, so it
			// already exists here.
			recyclerView.addOnScrollListener(scrollListener);

			refreshLayout = (PtrClassicFrameLayout)rootView.findViewById(R.id.swipe_container);
			refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefreshBegin(PtrFrameLayout frame) {
					// A pull always restarts at page 1 so that the response replaces the list
					// instead of appending to it.
					listParams.page = 1;
					loadData();
				}
			});

			serverIds = new ArrayList<>();
			requestId = System.currentTimeMillis() + EventTracker.getUniqueId();
			// listParams must exist before refresh below; the refresh listener above reads it only
			// later, when the user pulls.
			listParams = new GetFineNewListParams(getActivity());
			// getArguments must be non-null and the index must be valid in
			// AppSession.fineFabricCategories, or the pid lookup below throws.
			selectedIndex = getArguments().getInt(ARG_INDEX);
			listParams.pid = AppSession.fineFabricCategories.get(selectedIndex).getPid();
			refresh();
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		EventTracker.onPageEnd();
	}

	@Override
	public void onResume() {
		super.onResume();
		EventTracker.onPageStart(getActivity());
	}

	public void refresh(){
		listParams.page = 1;
		loadData();
	}


	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(getActivity(),FineFabricDetailPage.class);
		intent.putExtra("fid", items.get(position).getFId());
		intent.putExtra("requestId", requestId);
		// Picks the id stored for the current page: page 2 with three stored ids sends
		// serverIds.get(1); page 0 or a page beyond the list sends none.
		if(listParams.page>0 && listParams.page<=serverIds.size()){
			intent.putExtra("serverId", serverIds.get(listParams.page-1));
		}
		getActivity().startActivity(intent);
	}

	@Override
	public void onClick(View v) {

	}

	private void loadData(){
		// The whole params object is serialized, so the page, category and filter fields set
		// before this call all go into the request.
		String paramString = new Gson().toJson(listParams);
		Call<FineFabricListResp> call = App.apiService.searchFabricList(paramString);
		call.enqueue(new retrofit2.Callback<FineFabricListResp>() {
			@Override
			public void onResponse(Call<FineFabricListResp> call, Response<FineFabricListResp> response) {
				// Stops the refresh animation before any early return, so it ends even when the
				// fragment has been closed.
				refreshLayout.refreshComplete();
				// Closed before the reply: getResources and the toasts throw without an activity.
				if (getActivity() == null) return;
				if(response.body()==null){
					Toast.makeText(getActivity(), getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
					restorePaging();
				}else {
					int status = response.body().getStatus();
					if (status == AppConstants.STATUS_SUCCESS) {
						// Page 1 resets the list, the stored ids and the total; later pages only
						// append.
						if (listParams.page == 1) {
							totalCount = response.body().getResult().getTotal();
							items.clear();
							serverIds.clear();
						}
						appendItems(response.body().getResult().getData());

						// With no items after the update, the no-data label takes the place of the
						// list.
						if(adapter!= null && adapter.getItemCount()>0){
							rootView.findViewById(R.id.lblNoData).setVisibility(View.GONE);
							recyclerView.setVisibility(View.VISIBLE);
						}else{
							((TextView)rootView.findViewById(R.id.lblNoData)).setText(getResources().getString(R.string.nodata));
							rootView.findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
							recyclerView.setVisibility(View.GONE);
						}
					} else {
						Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
						// An error status also undoes the page advance, so the same page is
						// requested again on the next scroll.
						restorePaging();
						if(status == AppConstants.STATUS_LOGIN_EXPIRED){
							AppSession.logout2(getActivity());
						}
					}
				}
			}

			@Override
			public void onFailure(Call<FineFabricListResp> call, Throwable t) {
				refreshLayout.refreshComplete();
				// getContext can be null once the fragment is detached, and the toast is skipped
				// then.
				if (getContext() != null) Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
				new ErrorReporter(getContext(), "Finefabric/search_new_fabric_list", ThrowableUtil.getStackTraceString(t));
				restorePaging();
			}
		});
	}

	/**
	 * Undoes the increment made by the scroll listener after a failed load: page 3 goes back to 2,
	 * and the next scroll asks for 3 again; page 1 is left as is. The footer returns to Normal so
	 * the Loading check no longer blocks paging.
	 */
	private void restorePaging() {
		if (listParams.page > 1) listParams.page--;
		LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
	}

	private void appendItems(List<Datum> data){
		if(data != null && !data.isEmpty()) {
			items.addAll(data);
		}
		// The footer is reset even when the page came back empty; otherwise the Loading check in
		// the scroll listener would block every further page.
		LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
		// Notifies the wrapper, since that is the adapter attached to the RecyclerView.
		headerFooterAdapter.notifyDataSetChanged();
	}

	private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
		@Override
		public void onLoadNextPage(View toTop) {
			super.onLoadNextPage(toTop);
			// A page is still in flight, so this trigger is ignored to avoid requesting the same
			// page twice.
			if(LoadFooterUtils.getFooterState(recyclerView)== LoadingFooter.LoadingState.Loading){
				Log.d("@Cundong", "the state is Loading, just wait..");
				return;
			}
			// Example: totalCount 45 with 40 items loaded raises page and loads; at 45 the footer
			// switches to TheEnd. totalCount stays 0 until a first page succeeds, so no paging
			// happens before that.
			if(adapter.getItemCount()<totalCount) {
				LoadFooterUtils.updateFooterWithCount(getActivity(), recyclerView, listParams.psize, LoadingFooter.LoadingState.Loading, null);
				listParams.page++;
				loadData();
			}else{
				//the end
				LoadFooterUtils.updateFooterWithCount(getActivity(), recyclerView, listParams.psize, LoadingFooter.LoadingState.TheEnd, null);
			}
		}
	};

	/**
	 * Returns the live params object, so a caller's changes take effect on the next refresh.
	 */
	public GetFineNewListParams getListParams(){
		return listParams;
	}

	public RecyclerView getRecyclerView(){
		return recyclerView;
	}
	
}
