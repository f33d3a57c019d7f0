/*
 * Shows one product category's products in a paged, pull-to-refresh list and runs per-item actions
 * against the API. onCreateView binds the views, wires the adapter, footer, refresh handler and
 * scroll listener, then loads page 1. loadProducts sends listParam, and its callback either fills
 * productList through addProducts or rolls the page back with restorePaging. productList is the
 * same list object handed to the adapter. Each action (delete, shelve, unshelve, recommend,
 * refresh) edits a Datum or the list in place, then calls notifyDataSetChanged on the footer
 * wrapper.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BaseProductParams;
import com.hx.sobu.data.params.GetGroupListParam;
import com.hx.sobu.data.params.OffShelvesParam;
import com.hx.sobu.data.params.OnShelvesParam;
import com.hx.sobu.data.params.ProuductRefreshParams;
import com.hx.sobu.data.params.SetCancelRecommendParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.allowpublishproductResp.AllowPublishProductResp;
import com.hx.sobu.data.response.getgrouplistresp.GetProductGroupList;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.ui.adapter.RecyclerMyProductListMgrAdapter;
import com.hx.sobu.ui.adapter.VerticalSpaceItemDecoration;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.LoadFooterUtils;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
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

/**
 * Serves as the click, long-click and action listener for its own adapter. Any activity hosting it
 * must be a GroupProductPage, because the list callback casts getActivity() to that type.
 */
public class MyGroupProductFragment extends Fragment implements RecyclerMyProductListMgrAdapter.OnProductClickListener,
        RecyclerMyProductListMgrAdapter.OnProductLongClickListener, RecyclerMyProductListMgrAdapter.OnProductActionListener {
    @BindView(R.id.recycle_list)
    RecyclerView myProductList;
    @BindView(R.id.swipe_container)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    /**
     * Total item count reported by the server for the category. It is compared with the adapter's
     * item count to decide whether another page exists, and it is decremented when a delete
     * succeeds.
     */
    private int totalCount;
    /**
     * Request body for the list call, serialized with Gson on every load. Its page field is
     * advanced by the scroll listener, reset to 1 by pull-to-refresh and reload, and stepped back
     * by restorePaging on failure.
     */
    private GetGroupListParam listParam;

    private RecyclerMyProductListMgrAdapter productAdapter;
    private HeaderAndFooterRecyclerViewAdapter footerAdapter;
    /**
     * Backing list shared by reference with productAdapter, so changes here appear after
     * notifyDataSetChanged on footerAdapter.
     */
    private List<Datum> productList = new ArrayList<>();
    /**
     * Set from each successful list response and used to dim the items. refreshProduct counts down
     * a separate static counter on MyProductManagerPage instead.
     */
    private int refreshCount;

    /**
     * Returns the live list rather than a copy, so callers see, and can change, the adapter's
     * data.
     */
    public List<Datum> getProductList() {
        return productList;
    }

    /**
     * Category id read from the arguments in onCreateView and copied into listParam.c_id.
     */
    int cid;

    /**
     * Stores the category id and user id under the keys "cid" and "userid", which onCreateView
     * reads back.
     */
    public static MyGroupProductFragment newInstance(int cid, int userId) {
        MyGroupProductFragment fragment = new MyGroupProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        bundle.putInt("userid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs when the list is scrolled to its end, and chooses between waiting, loading the next
     * page or showing the end footer.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While a request is in flight the footer stays Loading, so this guard stops repeated
            // scroll events from sending duplicate page requests.
            if (LoadFooterUtils.getFooterState(myProductList) == LoadingFooter.LoadingState.Loading) {
                Log.d("@ListLoader", "the state is Loading, just wait..");
            } else if (productAdapter.getItemCount() < totalCount) {
                // loading more
                LoadFooterUtils.updateFooterWithCount(getActivity(), myProductList, listParam.psize, LoadingFooter.LoadingState.Loading, null);
                // Example: with totalCount 25 and 20 items shown, page goes from 2 to 3 and the
                // response supplies the last 5; once 25 are shown, the else branch sets TheEnd.
                // The page is advanced before the call, so a failed load relies on restorePaging
                // to step it back.
                listParam.page++;
                loadProducts(false);
            } else {
                //the end
                LoadFooterUtils.updateFooterWithCount(getActivity(), myProductList, listParam.psize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_product_fragment, container, false);
        ButterKnife.bind(this, view);
        // Requires arguments set through newInstance; without them getArguments() returns null and
        // this line throws.
        cid = getArguments().getInt("cid");

        getArguments().getInt("userid");
        // Pull-to-refresh restarts from page 1 without the modal loading dialog; addProducts then
        // clears the old rows.
        mPtrFrame.setPtrHandler(new OnRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listParam.page = 1;
                loadProducts(false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myProductList.setLayoutManager(linearLayoutManager);
        myProductList.addItemDecoration(new VerticalSpaceItemDecoration(getActivity()));
        myProductList.setHasFixedSize(true);

        productAdapter = new RecyclerMyProductListMgrAdapter(productList, getActivity());
        // The product adapter is wrapped so that a LoadingFooter can be attached. Notify calls go
        // to this wrapper, because it is the adapter the RecyclerView holds.
        footerAdapter = new HeaderAndFooterRecyclerViewAdapter(productAdapter);
        myProductList.setAdapter(footerAdapter);

        productAdapter.setClickListener(this);
        productAdapter.setLongClickListener(this);
        productAdapter.setActionListener(this);
        // The scroll listener reads this footer's state (Loading, Normal, TheEnd) to decide
        // whether to page.
        HeaderFooterHelper.addFooterView(myProductList, new LoadingFooter(getActivity()));
        myProductList.addOnScrollListener(scrollListener);

        // Must exist before loadProducts runs, since every load serializes it and reads its page.
        listParam = new GetGroupListParam();
        listParam.c_id = cid;

        loadProducts(true);
        return view;
    }

    /**
     * Fetches the page named by listParam; showLoading only controls the modal dialog. A
     * successful result either shows the empty layout or passes the rows to addProducts. Any
     * failure rolls paging back.
     */
    public void loadProducts(boolean showLoading) {
        if (showLoading) {
            DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        }
        App.apiService.getShopCategoryProductList(new Gson().toJson(listParam)).enqueue(new Callback<GetProductGroupList>() {
            @Override
            public void onResponse(Call<GetProductGroupList> call, Response<GetProductGroupList> response) {
                // Skips all view work once the fragment is detached, since the views and the
                // activity cast below need a live host.
                if (getActivity() != null) {
                    DialogUtil.dismissDialogSafely();
                    if (getActivity() != null) {
                        mPtrFrame.refreshComplete();
                        // A null body, such as Retrofit gives for a non-2xx HTTP reply, is treated
                        // like a failed load.
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            restorePaging();
                        } else {
                            final int status = response.body().getStatus();
                            // Any status other than success shows the server message and undoes
                            // the page step. The re-login status also logs the user out.
                            if (status != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                restorePaging();
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(getActivity());
                                }
                            } else {
                                refreshCount = response.body().getResult().getRefreshCount();
                                // Any count of 0 or less dims the items; a later count above 0
                                // undims them.
                                productAdapter.setDimmed(refreshCount < 1);
                                totalCount = response.body().getResult().getTotal();
                                // A total of 0 clears the list and disables batch management on
                                // the host page. The cast throws if the host is not a
                                // GroupProductPage.
                                if (totalCount == 0) {
                                    layoutNoData.setVisibility(View.VISIBLE);
                                    ((GroupProductPage)(getActivity())).setBatchManagementEnabled(false);
                                    productList.clear();
                                    footerAdapter.notifyDataSetChanged();
                                } else {
                                    ((GroupProductPage)(getActivity())).setBatchManagementEnabled(true);
                                    layoutNoData.setVisibility(View.GONE);
                                    // A non-empty result turns batch management back on and passes
                                    // this page's rows to addProducts.
                                    List<Datum> product_data = response.body().getResult().getData();
                                    addProducts(product_data);
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<GetProductGroupList> call, Throwable throwable) {
                // Network or parsing failures are reported under the
                // "Shop/get_category_product_list" tag and then handled like a failed response,
                // but only while the fragment still has a context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                    new ErrorReporter(getContext(), "Shop/get_category_product_list", ThrowableUtil.toErrorInfo(throwable));
                    DialogUtil.dismissDialogSafely();
                    mPtrFrame.refreshComplete();
                    restorePaging();
                }
            }
        });
    }

    /**
     * Page 1 replaces the list (initial load, pull-to-refresh, reload); any later page appends.
     * Example: page 1 with 10 rows gives 10 items, and page 2 with 10 more gives 20. The footer
     * returns to Normal so the scroll listener may request the next page.
     */
    private void addProducts(List<Datum> products) {
        if (listParam.page == 1) {
            productList.clear();
        }
        productList.addAll(products);
        LoadFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
        footerAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the product detail page in edit and manage mode. A delStatus of 3, which offShelves
     * sets after taking a product off the shelf, also passes edit_to_shelve.
     */
    @Override
    public void onItemClick(Datum datum) {
        Intent intent = new Intent(getActivity(), ProductNewDetailPage.class);
        intent.putExtra("proid", datum.getPid());
        intent.putExtra("pic", datum.getCover());
        intent.putExtra("type", datum.getType());
        intent.putExtra("is_editor", true);
        intent.putExtra("is_manage_page", true);
        intent.putExtra("scene", 10);
        if (datum.getDelStatus() == 3) {
            intent.putExtra("edit_to_shelve", true);
        }
        startActivity(intent);
    }

    /**
     * Products with hasRule == 1 are refused with a toast; others get a confirm dialog whose right
     * button starts deleteProduct. Both paths return true, so the long press is consumed either
     * way.
     */
    @Override
    public boolean onLongClick2(Datum datum) {
        if (datum.getHasRule() == 1) {
            Toast.makeText(getActivity(), "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
            return true;
        }

        final IosDialog iosDialog = new IosDialog(getActivity(), 2, "该产品会彻底删除，确定要删除吗？");
        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View button) {
                dialog.dismiss();
                deleteProduct(datum);
            }
        });
        iosDialog.show();
        return true;
    }

    /**
     * Deletes the product on the server. On success it updates the current user's publish
     * allowance and removes the item locally.
     */
    private void deleteProduct(final Datum datum) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        App.apiService.deleteProduct(new Gson().toJson(new BaseProductParams(datum.getPid()))).enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    final int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(getActivity());
                        }
                    } else {
                        // The allowance is updated only when the response carries a result object.
                        if (response.body().getResult() != null)
                            AppSession.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                        showToast(response.body().getMsg());
                        // remove matches by equals, and totalCount drops only when an item was
                        // actually removed. This keeps totalCount in step with the item count the
                        // scroll listener compares. Example: 11 of 11 shown, one deleted, gives 10
                        // of 10, still at the end.
                        if (productList.remove(datum)) {
                            totalCount--;
                        }
                        footerAdapter.notifyDataSetChanged();
                        // The empty layout here follows the local list size, not totalCount.
                        if (productList.size() == 0) layoutNoData.setVisibility(View.VISIBLE);
                        else layoutNoData.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "Product/del_product", ThrowableUtil.toErrorInfo(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Shows a string resource as a short toast. It is skipped when getContext() is null, so
     * callbacks that arrive after the fragment detaches show nothing.
     */
    public void showToastById(int id) {
        if (this != null && getContext() != null) {
            Toast.makeText(getContext(), id, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String text) {
        if (this != null && getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adapter's refresh action for a product id, passed on to refreshProduct.
     */
    @Override
    public void onRefresh(int pid) {
        refreshProduct(pid);
    }

    /**
     * Builds the share screen's title from the current user's name plus a fixed suffix and uses
     * the product name as the body. The share link and thumbnail are resolved against
     * AppConstants.RESOURCE_HOST.
     */
    @Override
    public void onShare(Datum datum) {
        String title = AppSession.currentUser.getName() + "上传新品了";
        String content = datum.getName();
        Intent intent = new Intent(getActivity(), ShareView.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("url", UrlUtils.resolveUrl(datum.getShareLink(), AppConstants.RESOURCE_HOST));
        intent.putExtra("bitmap", UrlUtils.resolveUrl(datum.getCoverThumbImg(), AppConstants.RESOURCE_HOST));
        startActivity(intent);
    }

    /**
     * Asks the server to refresh one product. The remaining-refresh counter it decrements is the
     * static MyProductManagerPage.refreshCount, not this fragment's refreshCount field.
     */
    private void refreshProduct(final int pid) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        App.apiService.refreshProduct(new Gson().toJson(new ProuductRefreshParams(pid))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    final int status = response.body().getStatus();
                    // Any non-success status other than re-login is handled as "no refreshes
                    // left": items are dimmed and a fixed toast is shown instead of the server
                    // message.
                    if (status != AppConstants.STATUS_SUCCESS) {
                        if (status == AppConstants.STATUS_RELOGIN) {
                            showToast(response.body().getMsg());
                            AppSession.logout2(getActivity());
                        } else {
                            productAdapter.setDimmed(true);
                            footerAdapter.notifyDataSetChanged();
                            Toast.makeText(getActivity(), "今日刷新机会已用完，请明天再来!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 刷新成功，减少刷新机会
                        Toast.makeText(getActivity(), "刷新成功，剩余"+(--MyProductManagerPage.refreshCount)+"次刷新机会", Toast.LENGTH_SHORT).show();
                        // Example: a counter of 1 is shown as 0 remaining in the toast. This check
                        // then dims all items until a later list response with a positive count
                        // undims them.
                        if (MyProductManagerPage.refreshCount == 0) {
                            productAdapter.setDimmed(true);
                            footerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "Product/refresh_product", ThrowableUtil.toErrorInfo(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Republishing opens the same detail page as a tap.
     */
    @Override
    public void onRepublish(Datum datum) {
        onItemClick(datum);
    }

    @Override
    public void onPutOnShelf(Datum datum) {
        putOnShelves(datum);
    }

    /**
     * Puts the product back on the shelf. On success it sets delStatus 1 on the local item instead
     * of reloading the list.
     */
    private void putOnShelves(final Datum datum) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        App.apiService.getAddedProducts(new Gson().toJson(new OnShelvesParam(datum.getPid()))).enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    final int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(getActivity());
                        }
                    } else {
                        if (response.body().getResult() != null)
                            AppSession.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                        datum.setDelStatus(1);
                        footerAdapter.notifyDataSetChanged();
                        showToast(response.body().getMsg());
                    }
                }
            }
            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "Product/added_product", ThrowableUtil.toErrorInfo(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    public void onToggleRecommend(Datum datum) {
        toggleRecommend(datum);
    }

    @Override
    public void onTakeOff(Datum datum) {
        confirmOffShelve(datum);
    }

    /**
     * Applies the same hasRule guard as the long-click. Otherwise the confirmation dialog calls
     * offShelves before it closes.
     */
    private void confirmOffShelve(final Datum datum) {
        if (datum.getHasRule() == 1) {
            Toast.makeText(getActivity(), "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
            return;
        }

        IosDialog iosDialog = new IosDialog(getActivity(), 2,
                "确定要下架该产品？");
        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View button) {
                offShelves(datum);
                dialog.dismiss();
            }
        });
        iosDialog.show();
    }

    /**
     * Takes the product off the shelf. Success sets delStatus 3 on the local item, which
     * onItemClick later reads as the edit_to_shelve case.
     */
    private void offShelves(final Datum datum) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        App.apiService.shelveProduct(new Gson().toJson(new OffShelvesParam(datum.getPid()))).enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    final int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(getActivity());
                        }
                    } else {
                        if (response.body().getResult() != null)
                            AppSession.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                        datum.setDelStatus(3);
                        footerAdapter.notifyDataSetChanged();
                        showToast(response.body().getMsg());
                    }
                }
            }
            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "Product/shelves_product", ThrowableUtil.toErrorInfo(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Sends 2 when the product is recommended (isRecommend == 1) and 1 otherwise. On success it
     * flips the local value between 1 and 0 rather than reading it from the response.
     */
    public void toggleRecommend(final Datum datum) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        App.apiService.recommendProduct(new Gson().toJson(new SetCancelRecommendParams(datum.getPid(),
                (datum.getIsRecommend() == 1) ? 2 : 1))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    final int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(getActivity());
                        }
                    } else {
                        if (datum.getIsRecommend() == 1) {
                            datum.setIsRecommend(0);
                        } else {
                            datum.setIsRecommend(1);
                        }
                        footerAdapter.notifyDataSetChanged();

                        // The first successful recommendation, tracked by the
                        // "com.hx.sobu.has_recommend" flag in EventTracker, shows a one-time
                        // explanatory toast in place of the server message. Unrecommending, and
                        // any later recommendation, show the server message.
                        if (!EventTracker.isFlagSet(getActivity(), "com.hx.sobu.has_recommend") && (datum.getIsRecommend() == 1)) {
                            Toast.makeText(getActivity(), "推荐成功，该产品会在您的店铺首页顶部展示，最多可推荐10个产品。", Toast.LENGTH_SHORT).show();
                            EventTracker.setFlag(getActivity(), "com.hx.sobu.has_recommend", true);
                        } else showToast(response.body().getMsg());
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "Product/recommend_product", ThrowableUtil.toErrorInfo(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Public way to start over at page 1 with the loading dialog, unlike pull-to-refresh, which
     * skips the dialog.
     */
    public void reload() {
        listParam.page =1;
        loadProducts(true);
    }

    /** Steps a failed page back and resets the footer, so the next scroll-end asks for it again. */
    private void restorePaging() {
        // A failed page-1 load leaves page at 1, so it never drops to 0. Example: page 3 failing
        // returns page to 2, and the scroll listener's increment then requests 3 again.
        if (listParam.page > 1) {
            listParam.page--;
        }
        LoadFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
    }
}
