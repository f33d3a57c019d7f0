/*
 * Shows one tab of a seller's product list. Pages are fetched from the server by sending
 * GetProductMgrListParams as JSON, and are shown through RecyclerMyProductListMgrAdapter wrapped
 * in a header/footer adapter with a loading footer. Pull-to-refresh, search() and setType() reset
 * the page to 1, the endless-scroll listener moves it forward, and restoreFooterAfterFailedPage
 * rolls that step back when a page fails. Adapter callbacks start server actions (delete, refresh,
 * shelve, unshelve, recommend) that update the local Datum and, outside SearchPage, call
 * MyProductManagerPage.refreshAllFragments. Sharing takes two steps: onShare remembers the
 * product, then a broadcast received while the view exists chooses timeline or mini-program
 * sharing.
 */
package com.hx.sobu.ui.productmgr;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BaseProductParams;
import com.hx.sobu.data.params.GetProductMgrListParams;
import com.hx.sobu.data.params.OffShelvesParam;
import com.hx.sobu.data.params.OnShelvesParam;
import com.hx.sobu.data.params.ProuductRefreshParams;
import com.hx.sobu.data.params.SetCancelRecommendParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.allowpublishproductResp.AllowPublishProductResp;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.data.response.productmgrlistresp.GetProductMgrListResp;
import com.hx.sobu.ui.adapter.RecyclerMyProductListMgrAdapter;
import com.hx.sobu.ui.adapter.VerticalSpaceItemDecoration;
import com.hx.sobu.ui.search.SearchPage;
import com.hx.sobu.ui.searchfragments.BaseSearchFragment;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.LoadFooterUtils;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.WeChatShareHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosted either by SearchPage or by MyProductManagerPage. Every cast of getActivity() to
 * MyProductManagerPage in this class first rules out SearchPage, so any other host is taken to be
 * MyProductManagerPage.
 */
public class MyProductFragment extends BaseSearchFragment implements
        RecyclerMyProductListMgrAdapter.OnProductClickListener,
        RecyclerMyProductListMgrAdapter.OnProductLongClickListener,
        RecyclerMyProductListMgrAdapter.OnProductActionListener {
    @BindView(R.id.recycle_list)
    RecyclerView myProductList;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.swipe_container)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.no_data_image)
    ImageView noDataImage;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * The inner adapter that holds the product rows. Data changes are announced through
     * headerAdapter, because that is the adapter attached to the RecyclerView and it owns the
     * positions of the extra footer.
     */
    private RecyclerMyProductListMgrAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    /**
     * The list handed to the adapter when it is created. Every request callback below changes this
     * list and then calls notifyDataSetChanged on headerAdapter.
     */
    private List<Datum> products = new ArrayList<>();
    /**
     * Request state reused for each list call: page number, tab type, search keyword and page
     * size. It is created in onCreateView, so any method that touches it must run after the view
     * exists.
     */
    private GetProductMgrListParams listParams;
    /**
     * The total reported by the server for the current query. The scroll listener compares it with
     * the adapter's item count to decide whether another page exists.
     */
    private int totalCount;
    /**
     * The product whose share was started in onShare. It is kept until the share broadcast
     * arrives, then cleared.
     */
    private Datum selectedDatum;

    /**
     * Returns the fragment's own list, not a copy. Changes a caller makes reach the screen only
     * after the next notifyDataSetChanged.
     */
    public List<Datum> getProducts() {
        return products;
    }

    /**
     * Stores the tab type in the arguments bundle so it survives fragment recreation. onCreateView
     * reads it back under the same "type" key.
     */
    public static MyProductFragment newInstance(int type) {
        MyProductFragment fragment = new MyProductFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_product_fragment, container, false);
        ButterKnife.bind(this, view);

        // Only works when the fragment was built through newInstance. Without arguments,
        // getArguments() returns null.
        int type = getArguments().getInt("type");

        // Pull-to-refresh always restarts from the first page and never shows the blocking dialog.
        // The pull indicator itself is stopped by refreshComplete in both callbacks of
        // loadProducts.
        mPtrFrame.setPtrHandler(new OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                listParams.page = 1;
                loadProducts(false);
            }
        });

        LinearLayoutManager productLayoutManager = new LinearLayoutManager(getActivity());
        productLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myProductList.setLayoutManager(productLayoutManager);
        myProductList.addItemDecoration(new VerticalSpaceItemDecoration(getActivity()));
        // Fixed size is allowed because row changes do not resize the RecyclerView itself; the
        // list is only shown or hidden as a whole.
        myProductList.setHasFixedSize(true);
        adapter = new RecyclerMyProductListMgrAdapter(products, getActivity());
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        myProductList.setAdapter(headerAdapter);
        adapter.setClickListener(this);
        adapter.setLongClickListener(this);
        adapter.setActionListener(this);
        // The LoadingFooter added here is the one whose state LoadFooterUtils reads and writes
        // during paging and failure recovery.
        HeaderFooterHelper.addFooterView(myProductList, new LoadingFooter(getActivity()));
        myProductList.addOnScrollListener(mScrollListener);
        // listParams is assigned before any load and before any refresh gesture can happen,
        // because the refresh handler and the scroll listener both change its page field.
        listParams = new GetProductMgrListParams();
        listParams.type = type;
        listParams.page = 1;
        // Inside SearchPage nothing is loaded until search() supplies a keyword. For the other
        // tabs, type 1 shows a blocking progress dialog on first load and every other type loads
        // silently.
        if (!(getActivity() instanceof SearchPage)) {
            if (type == 1) {
                loadProducts(true);
            } else {
                loadProducts(false);
            }
        }

        // These two actions carry the user's share choice back to this fragment. Registration here
        // must stay paired with unregisterReceiver in onDestroyView: unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        IntentFilter mReceiverFilter = new IntentFilter();
        mReceiverFilter.addAction("small_program_one");
        mReceiverFilter.addAction("circle_of_friends_one");
        getContext().registerReceiver(refreshReceiver, mReceiverFilter);
        return view;
    }

    @Override
    public void onDestroyView() {
        getContext().unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    /**
     * Called when a list request fails. If the footer is in Loading state, the failure belonged to
     * a next-page request that the scroll listener had already counted with page++. The page is
     * stepped back and the footer reset, so the next scroll asks for the same page again. Example:
     * page 3 fails, so page returns to 2, and the next scroll requests page 3 again.
     */
    private void restoreFooterAfterFailedPage() {
        if (LoadFooterUtils.getFooterState(myProductList) == LoadingFooter.LoadingState.Loading) {
            listParams.page--;
            LoadFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
        }
    }

    /**
     * Sends listParams as JSON and fills the list asynchronously. The response callback stops the
     * pull indicator and the progress dialog first, so both close on every path, including null
     * bodies and error statuses.
     */
    public void loadProducts(boolean showPbDialog) {
        if (showPbDialog) {
            DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        }

        App.apiService.getShopProductManager(new Gson().toJson(listParams)).enqueue(new Callback<GetProductMgrListResp>() {
            @Override
            public void onResponse(Call<GetProductMgrListResp> call, Response<GetProductMgrListResp> response) {
                mPtrFrame.refreshComplete();
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                    restoreFooterAfterFailedPage();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // The server's remaining refresh quota is stored in a static field on
                        // MyProductManagerPage, so every tab shares it. Rows are dimmed once it
                        // drops below 1, and requestRefresh lowers it locally after each
                        // successful refresh.
                        MyProductManagerPage.refreshCount = response.body().getResult().getRefreshCount();
                        adapter.setDimmed(MyProductManagerPage.refreshCount < 1);
                        totalCount = response.body().getResult().getTotal();

                        // A total of zero means the query is empty, so any rows left from an
                        // earlier page or keyword are cleared and the batch button in the parent
                        // page is hidden.
                        if (totalCount == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                            // In search mode the empty-state message changes only when a keyword
                            // was entered. The whole root view is hidden when there are no rows
                            // and no keyword, which matches the initial state before any search.
                            if (getActivity() instanceof SearchPage) {
                                if (!TextUtils.isEmpty(keyword)) {
                                    noDataImage.setVisibility(View.INVISIBLE);
                                    noDataText.setText("没有找到相关结果");
                                }
                                rootView.setVisibility(products.size() == 0 && TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                            } else {
                                switch (listParams.type) {
                                    case 1:
                                        noDataText.setText("暂无产品信息");
                                        break;
                                    case 2:
                                        noDataText.setText("暂无产品信息");
                                        break;
                                    case 3:
                                        noDataText.setText("暂无产品信息");
                                        break;
                                    case 4:
                                    case 6:
                                        noDataText.setText("暂无产品信息");
                                        break;
                                    case 5:
                                        noDataText.setText("暂无产品信息");
                                        break;
                                }
                            }
                            myProductList.setVisibility(products.size() == 0 ? View.GONE : View.VISIBLE);
                            notifyParentPage(false);
                            // Clearing happens after the visibility checks above, so those checks
                            // see the rows from the previous response.
                            products.clear();
                            headerAdapter.notifyDataSetChanged();
                        } else {
                            layoutNoData.setVisibility(View.GONE);
                            // Any non-zero total goes through appendProducts, which decides
                            // between replacing and appending based on the current page.
                            appendProducts(response.body().getResult().getData());
                        }
                    } else {
                        // For a non-success status the server message is shown, the page step is
                        // undone, and only STATUS_RELOGIN also ends the session.
                        showToast(response.body().getMsg());
                        restoreFooterAfterFailedPage();
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(getActivity());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductMgrListResp> call, Throwable e) {
                showToast(R.string.onFailure_hint);
                // Reports the failure under this endpoint's name along with the throwable's
                // display string, in addition to the generic toast.
                new ErrorReporter(getContext(), "shop_product_manager", ThrowableUtil.toDisplayString(e));
                DialogUtil.dismissDialogSafely();
                mPtrFrame.refreshComplete();
                restoreFooterAfterFailedPage();
            }
        });
    }

    /**
     * Both toast overloads skip silently when the fragment has no context. Response callbacks can
     * arrive after the fragment has left its activity.
     */
    @Override
    public void showToast(int resId) {
        if (this != null && getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String msg) {
        if (this != null && getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Page 1 replaces the list and later pages are appended. Example: a refresh resets page to 1,
     * so the old rows are cleared before the fresh rows are added, while page 2 adds to the
     * existing rows.
     */
    private void appendProducts(List<Datum> newProductList) {
        if (listParams.page == 1) {
            products.clear();
        }
        products.addAll(newProductList);
        // The footer goes back to Normal here, which lets the scroll listener request the next
        // page again.
        LoadFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
        headerAdapter.notifyDataSetChanged();
        rootView.setVisibility(products.size() == 0 && TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        myProductList.setVisibility(products.size() == 0 ? View.GONE : View.VISIBLE);
        // The parent's batch button is shown only when rows exist and the tab type is not 5. An
        // empty list or tab type 5 always hides it.
        if (products.size() > 0 && listParams.type != 5) {
            notifyParentPage(true);
        } else {
            notifyParentPage(false);
        }
    }

    @Override
    public void onItemClick(Datum data) {
        EventTracker.track(getActivity(), "MyProduct", "ProductDetail", "Click");
        Intent intent = new Intent(getActivity(), ProductNewDetailPage.class);
        intent.putExtra("proid", data.getPid());
        intent.putExtra("pic", data.getCover());
        intent.putExtra("type", data.getType());
        intent.putExtra("is_editor", true);
        intent.putExtra("is_manage_page", true);
        intent.putExtra("scene", 10);
        // A delStatus of 3 is the value offShelves assigns after a product is taken off the shelf.
        // Such products open with the extra flag for re-shelving after edit.
        if (data.getDelStatus() == 3) {
            intent.putExtra("edit_to_shelve", true);
        }
        startActivity(intent);
    }

    @Override
    public boolean onLongClick2(final Datum data) {
        // Products with hasRule 1 cannot be deleted and only get a toast. Otherwise deletion waits
        // for the right-hand confirm button of the dialog.
        if (data.getHasRule() == 1) {
            Toast.makeText(getActivity(), "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
        } else {
            IosDialog iosDialog = new IosDialog(getActivity(),
                    2,
                    "该产品会彻底删除，确定要删除吗？");

            iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(IosDialog dialog, View button) {
                    dialog.dismiss();
                    deleteProduct(data);
                }
            });
            iosDialog.show();
        }
        // Returns true in both branches, so the long press is always consumed.
        return true;
    }

    /**
     * Deletes on the server and removes the same Datum instance from the local list on success.
     * The allow-publish flag on the current user is updated from the response when a result is
     * present, since deletion can change whether more products may be published.
     */
    private void deleteProduct(final Datum data) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        App.apiService.deleteProduct(new Gson().toJson(new BaseProductParams(data.getPid())))
                .enqueue(new Callback<AllowPublishProductResp>() {
                    @Override
                    public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                        DialogUtil.dismissDialogSafely();

                        if (response.body() == null) {
                            showToast(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                if (response.body().getResult() != null) {
                                    AppSession.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                                }
                                showToast(response.body().getMsg());
                                products.remove(data);
                                headerAdapter.notifyDataSetChanged();

                                // The empty-state layout follows the list size after removal,
                                // without waiting for a reload.
                                if (products.size() == 0) {
                                    layoutNoData.setVisibility(View.VISIBLE);
                                } else {
                                    layoutNoData.setVisibility(View.GONE);
                                }

                                // Other tabs may show the same product, so the parent is asked to
                                // refresh all of its fragments. Inside SearchPage there is no such
                                // parent.
                                if (!(getActivity() instanceof SearchPage)) {
                                    ((MyProductManagerPage) getActivity()).refreshAllFragments();
                                }

                                // The batch button is only ever hidden here; if rows remain it
                                // keeps its current state.
                                if (products.size() == 0) {
                                    notifyParentPage(false);
                                }
                            } else {
                                showToast(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(getActivity());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AllowPublishProductResp> call, Throwable e) {
                        showToast(R.string.onFailure_hint);
                        new ErrorReporter(getContext(), "Product/del_product", ThrowableUtil.toDisplayString(e));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    @Override
    public void onRefresh(int productId) {
        EventTracker.track(getActivity(), "MyProduct", "Refresh", "Click");
        requestRefresh(productId);
    }

    @Override
    public void onShare(Datum data) {
        selectedDatum = data;
        Intent intent = new Intent(getActivity(), ShareView.class);
        intent.putExtra("is_small_program_type", 1);
        startActivity(intent);
    }

    /**
     * Shares the product's web link to the WeChat timeline, using the name as both title and
     * description.
     */
    private void shareToCircle(Datum data) {
        String title = data.getName();
        String targetUrl = data.getShareLink();

        String imageUrl = "";
        List<String> list = new ArrayList<>();
        // Takes at most the first 8 thumbnail URLs, then always adds the QR code URL. The list is
        // therefore never empty, and imageUrl is the first thumbnail, or the QR code when the
        // product has no images.
        for (int i = 0; i < Math.min(data.getImglist().size(), 8); i++) {
            list.add(data.getImglist().get(i).getThumbImg());
        }
        list.add(data.getProQrcode());

        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在准备分享……");

        if (!DataUtils.isListEmpty(list)) {
            imageUrl = list.get(0);
        }

        WeChatShareHelper wechatAPI = new WeChatShareHelper(getContext(), AppSession.wechatAppId);
        wechatAPI.shareWebpageToTimeline(title, title, targetUrl, imageUrl);
    }

    /**
     * Matches the broadcast action against the two share channels. Clearing selectedDatum after
     * use means a repeated broadcast without a new onShare does nothing.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action_name = intent.getAction();
            if (action_name.equals("small_program_one")) {
                if (selectedDatum != null) {
                    shareToMiniProgram(selectedDatum);
                    selectedDatum = null;
                }
            } else if (action_name.equals("circle_of_friends_one")) {
                if (selectedDatum != null) {
                    shareToCircle(selectedDatum);
                    selectedDatum = null;
                }
            }
        }

    };

    /**
     * Builds a WeChat mini-program message pointing at the product page by pid, then sends it to a
     * chat session. The work runs on a new thread because it downloads the cover image over the
     * network, which Android does not allow on the main thread.
     */
    private void shareToMiniProgram(final Datum data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://m.app.example/page/module/download-app.html";
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
                miniProgramObj.path = "/pages/product/index?id=" + data.getPid();
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = data.getName();
                msg.description = "小程序消息Desc";

                final Bitmap[] thumb = {null};
                InputStream in = null;
                // The stream is closed in finally whether decoding succeeds or an IOException
                // occurs. A failed download leaves thumb[0] null.
                try {
                    in = new URL(data.getCoverImg()).openStream();
                    thumb[0] = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Without a cover image there is nothing to share
                if (thumb[0] == null) {
                    return;
                }
                // The cover is first scaled to 400x320. The decoded original is recycled right
                // away, since only the scaled copy is used from here on.
                Bitmap bmp = Bitmap.createScaledBitmap(thumb[0], 400, 320, true);
                thumb[0].recycle();

                // Shrinks the image until its PNG size is at most 128 whole kilobytes. The PNG
                // bytes are then taken with recycling enabled, because the bitmap is not needed
                // after encoding.
                Bitmap thumbBmp = compressBitmap(bmp, 128.0);
                msg.thumbData = bitmapToPngBytes(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Gives the request a transaction label made of "webpage" followed by the current
                // time in milliseconds.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneSession sends the message to a chat conversation rather than to the
                // timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;

                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), AppSession.wechatAppId, false);
                api.sendReq(req);
            }
        }).start();
    }

    /**
     * Encodes as PNG, where the quality argument of 100 has no effect because PNG is lossless.
     * When needRecycle is true the bitmap is recycled after encoding, so the caller must not use
     * it again.
     */
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The ternary binds before the concatenation, so a null type gives just the timestamp, and any
     * other type gives the type followed by the timestamp.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Returns src unchanged if it is already within maxKb, or null for a null or recycled src.
     * Sizes are measured as PNG bytes divided by 1024 with integer division, so the fractional
     * kilobyte is dropped before the comparison.
     */
    public static Bitmap compressBitmap(Bitmap src, double maxKb) {
        Bitmap result = null;
        if (src != null && !src.isRecycled()) {
            double length = toPngBytes(src, false).length / 1024;
            result = src;
            // Each pass divides both sides by the square root of size/maxKb, which cuts the pixel
            // area, and roughly the PNG size, by that ratio. The size is measured again until it
            // fits. Example: 512 KB with maxKb 128 gives ratio 4, so 400x320 becomes 200x160. A
            // second pass runs only if that result is still over 128.
            for (; length > maxKb; length = toPngBytes(result, false).length / 1024) {
                double ratio = length / maxKb;
                result = scaleBitmap(result, result.getWidth() / Math.sqrt(ratio),
                        result.getHeight() / Math.sqrt(ratio));
            }
        }
        return result;
    }

    /**
     * Returns null for a null or recycled source, or for any non-positive target dimension.
     * Otherwise a scale matrix maps the whole source onto about dstWidth by dstHeight, with
     * filtering enabled.
     */
    public static Bitmap scaleBitmap(Bitmap src, double dstWidth, double dstHeight) {
        Bitmap result = null;
        if (src != null && !src.isRecycled() && !(dstWidth <= 0.0) && !(dstHeight <= 0.0)) {
            float width = src.getWidth();
            float height = src.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale((float) dstWidth / width, (float) dstHeight / height);
            result = Bitmap.createBitmap(src, 0, 0, (int) width, (int) height, matrix, true);
        }

        return result;
    }

    /**
     * Same PNG encoding as bitmapToPngBytes, but returns null instead of touching a null or
     * recycled bitmap. compressBitmap calls it with recycle false so it can keep measuring the
     * same bitmap.
     */
    public static byte[] toPngBytes(Bitmap src, boolean recycle) {
        byte[] result = null;
        if (src != null && !src.isRecycled()) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            src.compress(Bitmap.CompressFormat.PNG, 100, output);
            if (recycle) {
                src.recycle();
            }

            result = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Asks the server to refresh one product. On success it updates the shared quota and the row's
     * refresh status locally instead of reloading the list.
     */
    private void requestRefresh(final int productId) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        App.apiService.refreshProduct(new Gson().toJson(new ProuductRefreshParams(productId))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // The pre-decrement lowers the shared quota before the message is built.
                        // Example: a count of 3 shows 2 remaining and leaves the static field at
                        // 2.
                        showToast("刷新成功，剩余" + (--MyProductManagerPage.refreshCount) + "次刷新机会");

                        // Stops at the first product with this pid and marks it as refreshed, then
                        // passes the list to the adapter again so the row redraws.
                        for (int i = 0; i < products.size(); i++) {
                            if (productId == products.get(i).getPid()) {
                                products.get(i).setRefresh_status(1);
                                adapter.setProducts(products);
                                break;
                            }
                        }
                        // Once the local quota reaches exactly zero, all rows are dimmed so no
                        // further refresh is offered.
                        if (MyProductManagerPage.refreshCount == 0) {
                            adapter.setDimmed(true);
                            headerAdapter.notifyDataSetChanged();
                        }

                    } else if (status == AppConstants.STATUS_RELOGIN) {
                        showToast(response.body().getMsg());
                        AppSession.logout2(getActivity());
                    } else {
                        //刷新机会已用完
                        adapter.setDimmed(true);
                        // Any status other than success or relogin is handled as an exhausted
                        // daily quota: rows are dimmed and a fixed message is shown instead of the
                        // server's.
                        headerAdapter.notifyDataSetChanged();
                        showToast("今日刷新机会已用完，请明天再来!");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                showToast(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "Product/refresh_product", ThrowableUtil.toDisplayString(e));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    public void onRepublish(Datum data) {
        EventTracker.track(getActivity(), "MyProduct", "ModifyToShelve", "Click");
        Intent intent = new Intent(getActivity(), ProductNewDetailPage.class);
        intent.putExtra("proid", data.getPid());
        intent.putExtra("pic", data.getCover());
        intent.putExtra("type", data.getType());
        intent.putExtra("is_editor", true);
        intent.putExtra("is_manage_page", true);
        intent.putExtra("edit_for_denied", true);
        intent.putExtra("scene", 10);
        if (data.getDelStatus() == 3) {
            intent.putExtra("edit_to_shelve", true);
        }
        startActivity(intent);
    }

    @Override
    public void onPutOnShelf(Datum data) {
        EventTracker.track(getActivity(), "MyProduct", "DoShelve", "Click");
        putOnShelves(data);
    }

    /**
     * Puts a product back on the shelf and sets its local delStatus to 1. No notifyDataSetChanged
     * runs here, so the visible row updates only through the parent's refreshAllFragments, which
     * is skipped inside SearchPage.
     */
    private void putOnShelves(final Datum data) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        App.apiService.getAddedProducts(new Gson().toJson(new OnShelvesParam(data.getPid())))
                .enqueue(new Callback<AllowPublishProductResp>() {
                    @Override
                    public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                        DialogUtil.dismissDialogSafely();

                        if (response.body() == null) {
                            showToast(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                if (response.body().getResult() != null) {
                                    AppSession.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                                }
                                data.setDelStatus(1);
                                showToast(response.body().getMsg());
                                if (!(getActivity() instanceof SearchPage)) {
                                    ((MyProductManagerPage) getActivity()).refreshAllFragments();
                                }
                            } else {
                                showToast(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(getActivity());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AllowPublishProductResp> call, Throwable e) {
                        showToast(R.string.onFailure_hint);
                        new ErrorReporter(getContext(), "Product/added_product", ThrowableUtil.toDisplayString(e));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    @Override
    public void onToggleRecommend(Datum data) {
        EventTracker.track(getActivity(), "MyProduct", "DoRecommend", "Click");
        toggleRecommend(data);
    }

    @Override
    public void onTakeOff(Datum data) {
        EventTracker.track(getActivity(), "MyProduct", "DoUnshelve", "Click");
        confirmOffShelves(data);
    }

    /**
     * Same rule as deletion: products with hasRule 1 are blocked with a toast. Otherwise the
     * request is sent only after the right-hand confirm button.
     */
    private void confirmOffShelves(final Datum data) {
        if (data.getHasRule() == 1) {
            Toast.makeText(getActivity(), "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
        } else {
            IosDialog iosDialog = new IosDialog(getActivity(),
                    2,
                    "确定要下架该产品？");

            iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(IosDialog dialog, View button) {
                    offShelves(data);
                    dialog.dismiss();
                }
            });
            iosDialog.show();
        }
    }

    /**
     * Takes a product off the shelf and sets its local delStatus to 3, the value onItemClick and
     * onRepublish check to add the re-shelve flag.
     */
    private void offShelves(final Datum data) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        App.apiService.shelveProduct(new Gson().toJson(new OffShelvesParam(data.getPid())))
                .enqueue(new Callback<AllowPublishProductResp>() {
                    @Override
                    public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                        DialogUtil.dismissDialogSafely();

                        if (response.body() == null) {
                            showToast(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                if (response.body().getResult() != null) {
                                    AppSession.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                                }
                                // The row is redrawn at once from the changed Datum, before the
                                // parent refreshes its tabs.
                                data.setDelStatus(3);
                                headerAdapter.notifyDataSetChanged();
                                showToast(response.body().getMsg());
                                if (!(getActivity() instanceof SearchPage)) {
                                    ((MyProductManagerPage) getActivity()).refreshAllFragments();
                                }
                            } else {
                                showToast(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(getActivity());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AllowPublishProductResp> call, Throwable e) {
                        showToast(R.string.onFailure_hint);
                        new ErrorReporter(getContext(), "Product/shelves_product", ThrowableUtil.toDisplayString(e));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Sends 2 when the product is currently recommended (isRecommend 1) and 1 otherwise. On
     * success the local flag becomes 0 or 1, so the value sent to the server and the value stored
     * locally differ for the cancel case.
     */
    public void toggleRecommend(final Datum data) {
        DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));

        App.apiService.recommendProduct(new Gson().toJson(new SetCancelRecommendParams(data.getPid(), data.getIsRecommend() == 1 ? 2 : 1)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        DialogUtil.dismissDialogSafely();

                        if (response.body() == null) {
                            showToast(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                if (data.getIsRecommend() == 1) {
                                    data.setIsRecommend(0);
                                } else {
                                    data.setIsRecommend(1);
                                }
                                headerAdapter.notifyDataSetChanged();
                                // The longer explanatory toast appears only on the first
                                // successful recommend, tracked by a persisted flag. Every later
                                // toggle, and every cancel, shows the server's message instead.
                                if (!EventTracker.isFlagSet(getActivity(), "com.hx.sobu.has_recommend")
                                        && data.getIsRecommend() == 1) {
                                    Toast.makeText(getActivity(),
                                            "推荐成功，该产品会在您的店铺首页顶部展示，最多可推荐10个产品。", Toast.LENGTH_SHORT)
                                            .show();
                                    EventTracker.setFlag(getActivity(), "com.hx.sobu.has_recommend", true);
                                } else {
                                    showToast(response.body().getMsg());
                                }

                                if (!(getActivity() instanceof SearchPage)) {
                                    ((MyProductManagerPage) getActivity()).refreshAllFragments();
                                }
                            } else {
                                showToast(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(getActivity());
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable e) {
                        showToast(R.string.onFailure_hint);
                        new ErrorReporter(getContext(), "Product/recommend_product", ThrowableUtil.toDisplayString(e));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Used when the list must be rebuilt from scratch. Unlike pull-to-refresh, it shows the
     * blocking progress dialog.
     */
    public void reloadFirstPage() {
        listParams.page = 1;
        loadProducts(true);
    }

    /**
     * Updates the batch button on MyProductManagerPage. A detached fragment gets a null activity,
     * which passes the instanceof check and is then stopped by the null check, so late callbacks
     * do nothing here.
     */
    private void notifyParentPage(boolean show) {
        if (!(getActivity() instanceof SearchPage)) {
            MyProductManagerPage parentPage = ((MyProductManagerPage) getActivity());
            if (parentPage != null) {
                parentPage.updateBatchButton(show);
            }
        }
    }

    /**
     * Handles reaching the end of the list while scrolling and decides whether to fetch the next
     * page.
     */
    private EndlessRecyclerOnScrollListener mScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState state = LoadFooterUtils.getFooterState(myProductList);

            // A request is already running, so this scroll event is ignored to avoid asking for
            // the same page twice.
            if (state == LoadingFooter.LoadingState.Loading) {
                Log.d("@Jordan", "the state is Loading, just wait..");
                return;
            }

            // Compares the inner adapter's row count, which excludes the footer, with the server
            // total. Example: 20 rows of 45 moves to the next page; 45 of 45 switches the footer
            // to TheEnd.
            if (adapter.getItemCount() < totalCount) {
                LoadFooterUtils.updateFooterWithCount(getActivity(),
                        myProductList, listParams.psize, LoadingFooter.LoadingState.Loading, null);
                // The page is advanced before the request. If it fails,
                // restoreFooterAfterFailedPage lowers it again, because the footer is still
                // Loading.
                listParams.page++;
                loadProducts(false);
            } else {
                LoadFooterUtils.updateFooterWithCount(getActivity(),
                        myProductList, listParams.psize, LoadingFooter.LoadingState.TheEnd, null);
            }

        }
    };

    @Override
    public void search(String keyword, boolean qp) {
        this.keyword = keyword;
        listParams.page = 1;
        listParams.keyword = keyword;
        loadProducts(false);
    }

    @Override
    public void clearResults() {
        rootView.setVisibility(View.GONE);
        myProductList.setVisibility(View.GONE);
    }

    /**
     * Must be called after onCreateView has created listParams. It switches the tab type and
     * reloads page 1 with the progress dialog.
     */
    public void setType(int type) {
        listParams.type = type;
        reloadFirstPage();
    }
}
