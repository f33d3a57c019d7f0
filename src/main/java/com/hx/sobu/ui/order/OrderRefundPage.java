/*
 * Runs a screen where a buyer applies for a refund on one sub-order, or edits an existing refund.
 * onLoadState reads the order numbers from the saved state or the launching intent and builds the
 * OrderRefundParams that every picker writes into. It then calls loadSubOrderRefundInfo, whose
 * response sets the order status, refundable maximum and server flags that later choices depend
 * on. The photo grid uploads proof images to OSS in the background. On submit, validateRefundInput
 * copies the amount, message and uploaded image paths into refundParams, and submitRefundRequest
 * posts it as JSON to one of two endpoints.
 */
package com.hx.sobu.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.GoodsStatusEnum;
import com.hx.sobu.data.entity.NotReceivedGoodsEnum;
import com.hx.sobu.data.entity.ReceivedGoodsEnum;
import com.hx.sobu.data.entity.RefundCaseEnum;
import com.hx.sobu.data.entity.RefundTypeEnum;
import com.hx.sobu.data.entity.RefundWayEnum;
import com.hx.sobu.data.option.QualityIssue;
import com.hx.sobu.data.option.RefundReason;
import com.hx.sobu.data.option.ReturnReason;
import com.hx.sobu.data.params.OrderRefundParams;
import com.hx.sobu.data.params.OrderSubNumParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getsuborderrefundinforesp.GetSubOrderRefundInfoResp;
import com.hx.sobu.data.response.getsuborderrefundinforesp.Result;
import com.hx.sobu.data.response.orderrefundresp.OrderRefundResp;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddNewPurchasePhotoAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.helper.DragStateListener;
import com.hx.sobu.util.oss.OssUploader;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * refundParams is the single request object shared by onLoadState, every picker callback, the
 * refund-info response, validation and onSaveInstanceState. photoList always keeps an empty
 * Imglist as its last entry, which the adapter shows as the add-photo tile.
 */
public class OrderRefundPage extends Page implements AddNewPurchasePhotoAdapter.PurchasePhotoActionListener, DragStateListener {
    /**
     * Order status the server reports for a signed order. With REFUND_TYPE_MONEY_ONLY it makes the
     * goods-status step mandatory in onClick and in validateRefundInput.
     */
    private static final int ORDER_STATUS_SIGNED = 3;
    /**
     * Refund type codes held in refundType. Type 2 sends the request to applyReturnGoods and any
     * other value goes to setRefund; type 1 also chooses the money-only reason lists.
     */
    private static final int REFUND_TYPE_RETURN_GOODS = 2;
    private static final int REFUND_TYPE_MONEY_ONLY = 1;
    private AddNewPurchasePhotoAdapter photoAdapter;
    private RecyclerView photoRecyclerView;
    private String orderNum;
    //退款金额
    private Double maxRefundPrice;
    /**
     * Taken from the order's yunfei value and written to the saved state under the same key.
     */
    private String shippingFee;
    //是否整单退款
    private boolean refundAll;
    //付款时间
    private long payTime;
    /**
     * Counts the trailing add tile, so only three real photos fit: four slots minus the tile.
     */
    private static int maxPhotoCount = 4;
    //凭证图片列表
    private ArrayList<Imglist> photoList;
    /**
     * When non-empty, the page edits an existing refund, and the response fills every field from
     * that refund record instead of leaving it blank.
     */
    private String orderNumber;
    private OrderRefundParams refundParams;
    /**
     * Full refund-info response result, kept so the edit branch can read the refund record and the
     * order.
     */
    private Result subOrderResult;
    /**
     * Starts from the intent's "type" extra. The refund record or the refund-type picker may
     * replace it, and it picks both the reason list and the submit endpoint.
     */
    private int refundType;
    /**
     * A value of 1 switches each reason picker to its alternative list. The intent value is
     * overwritten by the server's value once the refund info arrives.
     */
    private int sevenReturnGoods;
    /**
     * Stays 0 until the refund info arrives, so no branch that tests for ORDER_STATUS_SIGNED runs
     * before that.
     */
    private int orderStatus;
    /**
     * Selects the reason lists for a signed order with refund type REFUND_TYPE_MONEY_ONLY.
     */
    private boolean goodsReceived = false;
    /**
     * Product type from the order. A value of 5 forces the original-route refund way and locks its
     * picker; the type labels and the full-refund rule use the same code through getProType.
     */
    private int proType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onLoadState runs, because onLoadState looks views up by
        // id.
        setContentView(R.layout.apply_refund_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setTitle("申请退款");
        refundAll = false;
        // Restore path: the order numbers, refund type and params come from the bundle written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            orderNum = savedInstanceState.getString("order_num");
            orderNumber = savedInstanceState.getString("order_number");
            // Falls back to the intent's "type" extra when the bundle has no saved refund type.
            refundType = savedInstanceState.getInt("refund_type", getIntent().getIntExtra("type", 0));
            refundParams = (OrderRefundParams) savedInstanceState.getSerializable("params");
            EditText editExplain = (EditText) findViewById(R.id.editExplain);
            editExplain.setText(refundParams.message);
            // Way 1 is the wallet balance and way 2 is the original payment route. Any other value
            // leaves the layout's default labels.
            switch (refundParams.type) {
                case 1:
                    ((TextView) findViewById(R.id.lblRefundType)).setText("钱包余额");
                    ((TextView) findViewById(R.id.lblRefundTypeTip)).setText("钱包余额（立即到账，实名认证后可用）");
                    break;
                case 2:
                    ((TextView) findViewById(R.id.lblRefundType)).setText("原路退还");
                    ((TextView) findViewById(R.id.lblRefundTypeTip)).setText("原路退还（2-10个工作日退至原支付方 ）");
                    break;
            }
            if (!TextUtils.isEmpty(refundParams.refund_case)) {
                ((TextView) findViewById(R.id.lblRefundReason)).setText(refundParams.refund_case);
            }
            refreshPhotoList();
            // Both numbers are read from the bundle, so each non-empty one sends its own
            // refund-info request.
            if (!TextUtils.isEmpty(orderNum)) {
                loadSubOrderRefundInfo(orderNum);
            }
            if (!TextUtils.isEmpty(orderNumber)) {
                loadSubOrderRefundInfo(orderNumber);
            }

        } else {
            // First launch: all inputs come from the intent extras.
            orderNum = getIntent().getStringExtra("order_num");
            orderNumber = getIntent().getStringExtra("order_number");
            sevenReturnGoods = getIntent().getIntExtra("seven_return_goods", 0);
            refundType = getIntent().getIntExtra("type", 0);
            photoList = new ArrayList<>();
            if (!TextUtils.isEmpty(orderNum)) {
                refundParams = new OrderRefundParams(this, orderNum);
                // A new refund starts with refund way 1. In the edit path the way comes from the
                // refund record instead.
                refundParams.type = 1;
                loadSubOrderRefundInfo(orderNum);

            }
            if (!TextUtils.isEmpty(orderNumber)) {
                // When both extras are set, this params object replaces the one built from
                // orderNum.
                refundParams = new OrderRefundParams(this, orderNumber);
                loadSubOrderRefundInfo(orderNumber);
            }
        }

        // Reached with both numbers empty only when no request has been started, so the page can
        // close at once.
        if (TextUtils.isEmpty(orderNum) && TextUtils.isEmpty(orderNumber)) {
            Toast.makeText(this, "该订单信息不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        findViewById(R.id.lblRefundReason).setOnClickListener(this);
        findViewById(R.id.lblRefundType).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        findViewById(R.id.lblGoodsStatus).setOnClickListener(this);
        findViewById(R.id.text_refund_type).setOnClickListener(this);

        ((EditText) findViewById(R.id.editRefundPrice)).setFilters(new InputFilter[]{amountFilter});

        ((EditText) findViewById(R.id.editRefundPrice)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone dot becomes "0.", so the field never starts with a bare decimal point.
                if (editable.toString().equals(".")) {
                    editable.clear();
                    editable.append("0.");
                }
            }
        });

        photoRecyclerView = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
        // Converts 4dp of grid spacing to pixels for the current screen density.
        int offsetPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        GridNormalSpacesItemDecoration after = new GridNormalSpacesItemDecoration(offsetPx, 5);
        photoRecyclerView.addItemDecoration(after);
        // Four columns match maxPhotoCount, so three photos plus the add tile fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        photoRecyclerView.setLayoutManager(gridLayoutManager);

        // The list starts with only the add tile. The intent-path list created earlier is replaced
        // here.
        photoList = new ArrayList<>();
        photoList.add(new Imglist());
        // A saved list replaces the fresh one. It is the same photoList that was serialized, so it
        // already ends with its own add tile.
        if (savedInstanceState != null && savedInstanceState.getSerializable("imageList") != null) {
            photoList = (ArrayList<Imglist>) savedInstanceState.getSerializable("imageList");
        }

        // The adapter is bound to this list instance. Every later insert or removal must be
        // followed by a notify call so the grid redraws.
        photoAdapter = new AddNewPurchasePhotoAdapter(this, photoList, this, true);
        photoAdapter.setListener(this);
        photoRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblRefundReason:
                //原因
                if (orderStatus == ORDER_STATUS_SIGNED && refundType == REFUND_TYPE_MONEY_ONLY) {
                    if (refundParams.goods_status > 0) {
                        showRefundReasonPicker(refundType);
                    } else {
                        showToast("请先选择货物状态");
                    }
                } else {
                    showRefundReasonPicker(refundType);
                }
                break;
            // lblRefundType is the refund way (wallet or original route). text_refund_type below
            // is the refund type (money only or return goods).
            case R.id.lblRefundType:
                //退款方式
                showRefundWayPicker();
                break;
            case R.id.lblSubmit:
                submitRefund();
                break;
            case R.id.lblGoodsStatus:
                showGoodsStatusPicker();
                break;
            case R.id.text_refund_type:
                showRefundTypePicker();
                break;
        }
    }


    /**
     * Ignores out-of-range positions, unlike removePhotoAt.
     */
    private void removePhoto(int position) {
        if (position >= 0 && position < photoList.size()) {
            photoList.remove(position);
            refreshPhotoList();
        }
    }

    private void refreshPhotoList() {

    }

    private void submitRefund() {
        // Sends the request only after validation has filled refundParams. It uses refundType as
        // it stands at submit time.
        if (validateRefundInput()) {
            submitRefundRequest(refundType);
        }
    }

    //货物情况
    public void showGoodsStatusPicker() {
        // Lists the GoodsStatusEnum pairs; the chosen pair goes to onGoodsStatusPicked.
        new SelectPairDialog(this, "请选择货物状态", GoodsStatusEnum.values(), this::onGoodsStatusPicked).show();
    }

    /**
     * The picked key is shown, and a chosen refund reason is cleared with its label reset.
     * Value 1 means not received (goods_status 2); any other value means received
     * (goods_status 1).
     */
    final void onGoodsStatusPicked(KeyValue pair) {
        ((TextView) findViewById(R.id.lblGoodsStatus)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblGoodsStatus)).setText((CharSequence) pair.getKey());
        // The reason label goes back to its prompt only when a reason was set and it differs from
        // the picked status text, because a reason from the other goods-status list no longer
        // applies.
        if (!TextUtils.isEmpty(refundParams.refund_case) && !refundParams.refund_case.equals(pair.getKey())) {
            ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.black_light));
            ((TextView) findViewById(R.id.lblRefundReason)).setText("请选择");
        }
        // The stored reason is cleared every time, so validation asks for a reason again after any
        // goods-status change.
        refundParams.refund_case = "";
        // Example: picking the pair whose value is 1 sets goods_status to 2 and goodsReceived to
        // false, so the next reason picker opens a not-received list.
        if ((Integer) pair.getValue() == 1) {
            refundParams.goods_status = 2;
            goodsReceived = false;
        } else {
            refundParams.goods_status = 1;
            goodsReceived = true;
        }


    }

    //退款原因
    public void showRefundReasonPicker(int refundType) {
        // Chooses one of eight dialogs. For money only, a signed order further splits by
        // goodsReceived, and an unsigned order does not. Every leaf then splits by
        // sevenReturnGoods. Example: signed, money only, goods received, sevenReturnGoods 0 opens
        // the ReceivedGoodsEnum list.
        if (refundType == REFUND_TYPE_MONEY_ONLY) {
            if (orderStatus == ORDER_STATUS_SIGNED) {
                if (goodsReceived) {
                    if (sevenReturnGoods == 1) {
                        new SelectPairDialog(this, "请选择退款原因", QualityIssue.values(), this::onReceivedSevenDayReasonPicked).show();
                    } else {
                        new SelectPairDialog(this, "请选择退款原因", ReceivedGoodsEnum.values(), this::onReceivedReasonPicked).show();
                    }
                } else {
                    if (sevenReturnGoods == 1) {
                        new SelectPairDialog(this, "请选择退款原因", ReturnReason.values(), this::onNotReceivedSevenDayReasonPicked).show();
                    } else {
                        new SelectPairDialog(this, "请选择退款原因", NotReceivedGoodsEnum.values(), this::onNotReceivedReasonPicked).show();
                    }
                }
            } else {
                if (sevenReturnGoods == 1) {
                    new SelectPairDialog(this, "请选择退款原因", RefundReason.values(), this::onUnsignedSevenDayReasonPicked).show();
                } else {
                    new SelectPairDialog(this, "请选择退款原因", RefundCaseEnum.values(), this::onUnsignedReasonPicked).show();
                }
            }
        } else {
            // Return-goods refunds ignore order status and goods status; only sevenReturnGoods
            // picks the list.
            if (sevenReturnGoods == 1) {
                new SelectPairDialog(this, "请选择退款原因", QualityIssue.values(), this::onReturnSevenDayReasonPicked).show();
            } else {
                new SelectPairDialog(this, "请选择退款原因", ReceivedGoodsEnum.values(), this::onReturnReasonPicked).show();
            }
        }
    }

    /**
     * Every reason callback behaves the same way. It shows the picked key in dark text and stores
     * that same key string as refund_case, so the submitted reason is the visible label text.
     */
    final void onReceivedSevenDayReasonPicked(KeyValue pair) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) pair.getKey());
        refundParams.refund_case = (String) pair.getKey();
    }

    void onReceivedReasonPicked(KeyValue pair) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) pair.getKey());
        refundParams.refund_case = (String) pair.getKey();
    }

    void onNotReceivedSevenDayReasonPicked(KeyValue pair) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) pair.getKey());
        refundParams.refund_case = (String) pair.getKey();
    }

    void onNotReceivedReasonPicked(KeyValue pair) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) pair.getKey());
        refundParams.refund_case = (String) pair.getKey();
    }

    void onUnsignedSevenDayReasonPicked(KeyValue pair) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) pair.getKey());
        refundParams.refund_case = (String) pair.getKey();
    }

    void onUnsignedReasonPicked(KeyValue pair) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) pair.getKey());
        refundParams.refund_case = (String) pair.getKey();
    }

    void onReturnSevenDayReasonPicked(KeyValue pair) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) pair.getKey());
        refundParams.refund_case = (String) pair.getKey();
    }

    void onReturnReasonPicked(KeyValue pair) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) pair.getKey());
        refundParams.refund_case = (String) pair.getKey();
    }

    //退款类型
    public void showRefundTypePicker() {
        // Lists RefundTypeEnum; the picked value becomes refundType through onRefundWayPicked.
        new SelectPairDialog(this, "请选择退款类型", RefundTypeEnum.values(), this::onRefundWayPicked).show();
    }

    void onRefundWayPicked(KeyValue pair) {
        ((TextView) findViewById(R.id.text_refund_type)).setText((CharSequence) pair.getKey());
        // The new refundType decides the reason list the next time the picker opens and the
        // endpoint on submit.
        refundType = (int) pair.getValue();
    }

    public void showRefundWayPicker() {
        // Lists RefundWayEnum; the picked value becomes refundParams.type through
        // onRefundTypePicked.
        new SelectPairDialog(this, "请选择退款方式", RefundWayEnum.values(), this::onRefundTypePicked).show();
    }

    void onRefundTypePicked(KeyValue pair) {
        ((TextView) findViewById(R.id.lblRefundType)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundType)).setText((CharSequence) pair.getKey());
        // The pair value is cast straight to int. It is expected to match the 1 = wallet and 2 =
        // original-route codes used elsewhere on this page.
        refundParams.type = (int) pair.getValue();
    }

    /**
     * Returns true only when every check passes. As a side effect it writes the amount, message
     * and image list into refundParams, and any thrown exception is reported as an amount error.
     */
    private boolean validateRefundInput() {
        boolean valid = true;
        try {
            String price = ((EditText) findViewById(R.id.editRefundPrice)).getText().toString();
            // An empty field fails even in full-refund mode, where the typed value is not used.
            if (price == null || price.isEmpty()) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                valid = false;
                return false;
            }
            Double refundPrice = 0.0d;
            // In full-refund mode the submitted text is maxRefundPrice, and refundPrice stays 0.0,
            // so the amount checks below pass. Example: a maximum of 120.5 submits "120.5".
            if (refundAll) {
                price = maxRefundPrice + "";
            }
            if (!refundAll) {
                // Unparseable text throws here and ends in the catch with the amount message.
                refundPrice = Double.valueOf(price);
            }

            // The checks run in order: goods status, reason, positive amount, then maximum. Only
            // the first one that fails shows a toast.
            if (orderStatus == ORDER_STATUS_SIGNED && refundType == REFUND_TYPE_MONEY_ONLY && refundParams.goods_status == 0) {
                Toast.makeText(this, "请选择货物状态", Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (refundParams.refund_case.isEmpty()) {
                Toast.makeText(this, "请选择退款原因", Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (!refundAll && refundPrice <= 0.0d) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (refundPrice > maxRefundPrice) {
                Toast.makeText(this, "您最多可退款" + maxRefundPrice + "元", Toast.LENGTH_SHORT).show();
                valid = false;
            } else {
                // refundParams is written only when all the earlier checks pass.
                refundParams.total_price = price;
                refundParams.message = ((EditText) findViewById(R.id.editExplain)).getText().toString();
                List<String> imgUrls = new ArrayList<>();
                int size = 0;
                // Only entries with an OSS path count as uploaded. The add tile, photos still
                // uploading and failed uploads all have an empty path.
                for (int i = 0; i < photoList.size(); i++) {
                    if (!TextUtils.isEmpty(photoList.get(i).getOssPath())) {
                        imgUrls.add(photoList.get(i).getOssPath());
                        size++;
                    }
                }
                // Serialized as a JSON array of OSS path strings; with no uploads it is an empty
                // array.
                refundParams.oss_img_list = new Gson().toJson(imgUrls);
                // Example: two photos plus the tile gives a size of 3. If one has an OSS path,
                // size is 1, which is not 2, so the toast says one image is still pending and the
                // submit is blocked.
                if (photoList.size() > 1) {
                    if (size != photoList.size() - 1) {
                        showToast("您还有" + (photoList.size() - 1 - size) + "张图片未上传成功，请等待");
                        valid = false;
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    private void submitRefundRequest(int refundType) {
        // The loading dialog is dismissed in both callbacks.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        Call<OrderRefundResp> refundRespCall;
        // Return-goods requests use their own endpoint; every other type goes to setRefund with
        // the same JSON body.
        if (refundType == REFUND_TYPE_RETURN_GOODS) {
            refundRespCall = App.apiService.applyReturnGoods(new Gson().toJson(refundParams));
        } else {
            refundRespCall = App.apiService.setRefund(new Gson().toJson(refundParams));
        }

        refundRespCall.enqueue(new Callback<OrderRefundResp>() {

            @Override
            public void onResponse(Call<OrderRefundResp> call, Response<OrderRefundResp> response) {
                // The dialog is dismissed before any branch, so it closes whatever the response
                // is.
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int statusCode = response.body().getStatus();

                    if (statusCode == AppConstants.SUCCESS_CODE) {
                        // The new refund id goes back to the caller as pre_id and also into the
                        // detail page URL.
                        int id = response.body().getResult().getRefundId();
                        Intent intentBack = new Intent();
                        intentBack.putExtra("pre_id", id);
                        setResult(RESULT_OK, intentBack);
                        // Tells listening screens which order got a refund, using the order number
                        // stored in refundParams.
                        Intent intent = new Intent("refund");
                        intent.putExtra("order_num", refundParams.order_num);
                        sendBroadcast(intent);
                        Intent refundDetailIntent = new Intent(OrderRefundPage.this, WebViewActivity.class);
                        // The detail URL is the web list's refund-detail base plus the access
                        // token and pre_id as query parameters.
                        String refundDetailUrl = App.getWebList().getBuyerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + id;
                        refundDetailIntent.putExtra("url", refundDetailUrl);
                        startActivity(refundDetailIntent);
                        // This page finishes first, then the closewebview broadcast is sent.
                        finish();
                        sendBroadcast(new Intent("closewebview"));
                    } else {
                        showToast(response.body().getMsg());
                        // The server's message is shown first. The logout status code also ends
                        // the session.
                        if (statusCode == AppConstants.LOGOUT_CODE) {
                            AppSession.logout2(OrderRefundPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderRefundResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure description under this endpoint label.
                new ErrorReporter(OrderRefundPage.this, "OrderProcess/setRefund", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onCaptureClick uses to start the picker.
        if (RESULT_OK == resultCode && requestCode == 1) {
            // The picker returns local file paths under "datalist"; an empty or missing list adds
            // nothing.
            ArrayList<String> datas = data.getStringArrayListExtra("datalist");
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    // Images whose compression returns null are skipped.
                    File localPath = BitmapUtils.compressImage(datas.get(i));
                    if (null != localPath) {

                        // Each photo goes in just before the add tile, so the tile stays last, and
                        // its upload starts at once.
                        photoList.add(photoList.size() - 1, new Imglist(localPath.getPath()));
                        photoAdapter.notifyDataSetChanged();
                        uploadPhoto(localPath.getPath());
                    }
                }
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("order_num", orderNum);
        outState.putString("order_number", orderNumber);
        outState.putInt("refund_type", refundType);
        if (maxRefundPrice != null) {
            outState.putDouble("price", maxRefundPrice);
        }
        // The live texts are copied into refundParams first, so the restored params carry the
        // typed amount and message.
        refundParams.total_price = ((EditText) findViewById(R.id.editRefundPrice)).getText().toString();
        refundParams.message = ((EditText) findViewById(R.id.editExplain)).getText().toString();
        // photoList is serialized with its OSS paths, so uploaded photos still count as uploaded
        // after a restore.
        outState.putSerializable("imageList", photoList);
        outState.putSerializable("params", refundParams);
        outState.putBoolean("refundAll", refundAll);
        outState.putString("yunfei", shippingFee);
        super.onSaveInstanceState(outState);
    }

    /**
     * Fetches the sub-order's refund data and applies it to the page. These fields drive the
     * pickers, validation and the submit rules.
     */
    private void loadSubOrderRefundInfo(String orderNum) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getSubOrderRefundInfo(new Gson().toJson(new OrderSubNumParams(this, orderNum))).enqueue(new Callback<GetSubOrderRefundInfoResp>() {

            @Override
            public void onResponse(Call<GetSubOrderRefundInfoResp> call, Response<GetSubOrderRefundInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {

                    if (response.body().getStatus() == AppConstants.SUCCESS_CODE) {
                        // These fields are set before any branching, so the checks below and later
                        // user actions all see the server values.
                        subOrderResult = response.body().getResult();
                        payTime = subOrderResult.getOrder().getPayTime();
                        shippingFee = subOrderResult.getOrder().getYunfei();
                        maxRefundPrice = Double.valueOf(subOrderResult.getRefundPrice());
                        proType = subOrderResult.getOrder().getProType();
                        orderStatus = response.body().getResult().getOrder().getStatus();

                        // Edit path: the existing refund record fills refundParams, the labels and
                        // the photo grid.
                        if (!TextUtils.isEmpty(orderNumber)) {
                            // Goods status is always set to received in this path.
                            refundParams.goods_status = 1;
                            goodsReceived = true;
                            refundParams.type = subOrderResult.getRefund().getType();
                            refundParams.refund_case = subOrderResult.getRefund().getReason();
                            refundParams.message = subOrderResult.getRefund().getRemark();
                            refundParams.total_price = subOrderResult.getRefund().getRePrice();
                            // Each server image becomes an entry whose thumbnail URL is used as
                            // both thumbImg and ossPath, so validation counts it as uploaded. The
                            // add tile is appended last.
                            if (subOrderResult.getRefund().getOssImgList() != null && subOrderResult.getRefund().getOssImgList().size() > 0) {
                                photoList.clear();
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < subOrderResult.getRefund().getOssImgList().size(); i++) {
                                    Imglist imglist = new Imglist();
                                    imglist.setOssPath(subOrderResult.getRefund().getOssImgList().get(i).getThumbImg());
                                    imglist.setThumbImg(subOrderResult.getRefund().getOssImgList().get(i).getThumbImg());
                                    photoList.add(imglist);
                                }
                                Imglist imglist = new Imglist();
                                photoList.add(imglist);
                                photoAdapter.notifyDataSetChanged();
                                // The list is never filled, so the image list is an empty JSON
                                // array until validation rebuilds it from photoList.
                                refundParams.oss_img_list = new Gson().toJson(list);
                            }
                            // The record's refund type replaces the intent value and controls the
                            // labels below.
                            refundType = subOrderResult.getRefund().getRefundType();
                            ((TextView) findViewById(R.id.lblGoodsStatus)).setTextColor(getResources().getColor(R.color.text_333333));
                            if (refundType == REFUND_TYPE_MONEY_ONLY) {
                                if (refundParams.goods_status == 1) {
                                    ((TextView) findViewById(R.id.lblGoodsStatus)).setText("已收到货");
                                } else if (refundParams.goods_status == 2) {
                                    ((TextView) findViewById(R.id.lblGoodsStatus)).setText("未收到货");
                                }
                            }
                            if (!TextUtils.isEmpty(refundParams.refund_case)) {
                                ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
                                ((TextView) findViewById(R.id.lblRefundReason)).setText(refundParams.refund_case);
                            }
                            // Only ways 1 and 2 get a label here; any other value keeps the
                            // current text.
                            if (refundParams.type == 1) {
                                ((TextView) findViewById(R.id.lblRefundType)).setText("钱包余额");
                            } else if (refundParams.type == 2) {
                                ((TextView) findViewById(R.id.lblRefundType)).setText("原路退回");
                            }
                            if (!TextUtils.isEmpty(refundParams.message)) {
                                ((TextView) findViewById(R.id.editExplain)).setText(refundParams.message);
                            }
                            if (subOrderResult.getRefund().getOssImgList() != null && subOrderResult.getRefund().getOssImgList().size() > 0) {

                            }
                            // For a signed order the refund-type row is shown, with text for the
                            // current type.
                            if (orderStatus == ORDER_STATUS_SIGNED) {
                                findViewById(R.id.layout_refund_type).setVisibility(View.VISIBLE);
                                findViewById(R.id.view_refund_bottom).setVisibility(View.VISIBLE);
                                if (refundType == REFUND_TYPE_MONEY_ONLY) {
                                    ((TextView) findViewById(R.id.text_refund_type)).setText("仅退款");
                                } else {
                                    ((TextView) findViewById(R.id.text_refund_type)).setText("退货退款");
                                }
                            }
                            ((EditText) findViewById(R.id.editRefundPrice)).setText(subOrderResult.getRefund().getRePrice());
                        } else {
                            //设置可退金额
                            if (((EditText) findViewById(R.id.editRefundPrice)).length() == 0) {
                                ((EditText) findViewById(R.id.editRefundPrice)).setText(subOrderResult.getRefundPrice());
                            }
                            // The goods-status row appears only for signed money-only orders, the
                            // same case in which validation requires a goods status.
                            if (orderStatus == ORDER_STATUS_SIGNED && refundType == REFUND_TYPE_MONEY_ONLY) {
                                findViewById(R.id.layout_goods_type).setVisibility(View.VISIBLE);
                                findViewById(R.id.view_goods_bottom).setVisibility(View.VISIBLE);
                            }
                        }
                        // Status 2 forces a full refund: the amount field is locked and validation
                        // submits maxRefundPrice.
                        if (orderStatus == 2) {
                            refundAll = true;
                            findViewById(R.id.editRefundPrice).setEnabled(false);
                        }

                        if (!TextUtils.isEmpty(subOrderResult.getOrder().getTitle())) {
                            ((TextView) findViewById(R.id.text_title)).setText(subOrderResult.getOrder().getTitle());
                            findViewById(R.id.text_title).setVisibility(View.VISIBLE);
                        }
                        // Product type 3 also forces a full refund. Types 1 and 4 share one label,
                        // and other values leave text_type unchanged.
                        switch (subOrderResult.getOrder().getProType()) {
                            case 2:
                                ((TextView) findViewById(R.id.text_type)).setText("类型：大货");
                                break;
                            case 3:
                                ((TextView) findViewById(R.id.text_type)).setText("类型：色卡");
                                refundAll = true;
                                findViewById(R.id.editRefundPrice).setEnabled(false);
                                break;
                            case 1:
                            case 4:
                                ((TextView) findViewById(R.id.text_type)).setText("类型：剪样");
                                break;
                        }
                        // Loads the product thumbnail at THUMB_SIZE, with loading and fallback
                        // drawables.
                        ImageLoader.display(OrderRefundPage.this, (ImageView) findViewById(R.id.imgIcon),
                                UrlUtils.toUri(subOrderResult.getOrder().getProThumbImg(), AppConstants.THUMB_SIZE),
                                R.drawable.common_img_loading,
                                R.drawable.common_img_noimage);

                        // The shipping part is compared as text, so only an empty value or exactly
                        // "0.00" hides it.
                        if (TextUtils.isEmpty(subOrderResult.getRefundShipPrice()) || subOrderResult.getRefundShipPrice().equals("0.00")) {
                            ((TextView) findViewById(R.id.text_freight)).setText("最多可退￥" + subOrderResult.getRefundPrice());
                            findViewById(R.id.text_freight).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) findViewById(R.id.text_freight)).setText("最多可退￥" + subOrderResult.getRefundPrice() + "(含运费￥" + subOrderResult.getRefundShipPrice() + ")");
                            findViewById(R.id.text_freight).setVisibility(View.VISIBLE);
                        }
                        // Product type 5 fixes the refund way to the original route and disables
                        // its picker, overriding any earlier choice.
                        if (proType == 5) {
                            //信用付
                            findViewById(R.id.layoutRefundPrompt).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.lblRefundPrompt)).setText("信用付订单退款只可原路退回，退款成功后需还剩余利息");
                            findViewById(R.id.lblRefundType).setEnabled(false);
                            refundParams.type = 2;
                            ((TextView) findViewById(R.id.lblRefundType)).setText("原路退还");
                            ((TextView) findViewById(R.id.lblRefundTypeTip)).setText("原路退还（2-10个工作日退至原支付方 ）");
                        } else {
                            // Whole days since payment, using integer division. Example: 8,000,000
                            // seconds / 3600 = 2222 hours, and / 24 = 92 days, which is over 90.
                            int day = (int) (((Long) (System.currentTimeMillis() / 1000) - payTime) / 3600 / 24);
                            if (day > 90) {
                                findViewById(R.id.layoutRefundPrompt).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.lblRefundPrompt)).setText("你的订单支付已超过3个月，只能退款至钱包余额");
                                // Only the picker is locked; refundParams.type keeps its current
                                // value, which is 1 for a new refund.
                                findViewById(R.id.lblRefundType).setEnabled(false);
                            } else {
                                // Within 90 days the notice is hidden and the way picker is
                                // enabled again.
                                findViewById(R.id.layoutRefundPrompt).setVisibility(View.GONE);
                                findViewById(R.id.lblRefundType).setEnabled(true);
                            }
                        }
                        // The server value replaces the intent's sevenReturnGoods for all later
                        // reason pickers.
                        sevenReturnGoods = subOrderResult.getOrder().getSeven_return_goods();
                    } else {
                        // Non-success statuses show the server message and leave the page fields
                        // unchanged.
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSubOrderRefundInfoResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure description under this endpoint label.
                new ErrorReporter(OrderRefundPage.this, "Order/get_sub_order_refund_info", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    @Override
    public void onDelete(int position) {
        // The adapter supplies the position, and removePhotoAt uses it without a range check.
        removePhotoAt(position);
    }

    public void removePhotoAt(int position) {
        photoList.remove(position);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCaptureClick() {
        // The size includes the add tile. Example: one photo plus the tile gives a size of 2, so
        // the picker may return up to 2 images, with max set to 3.
        if (photoList.size() < maxPhotoCount) {
            Intent addIntent = new Intent(pageContext, MultipleImagePage.class);
            addIntent.putExtra("count", maxPhotoCount - photoList.size());
            addIntent.putExtra("max", maxPhotoCount - 1);
            startActivityForResult(addIntent, 1);
        } else {
            showToast("最多只能添加3张照片");
        }
    }

    @Override
    public void onRetry(int position) {
        // The failed flag is cleared before the grid redraws. The entry's thumbImg is then
        // uploaded again as the source path.
        photoList.get(position).setUploadFailed(false);
        photoAdapter.notifyDataSetChanged();
        uploadPhoto(photoList.get(position).getThumbImg());
    }

    private void uploadPhoto(String localPath) {
        // Uploads into the "refund" folder with index 0 through the shared App.oss client.
        // Callbacks are moved to the UI thread because they touch photoList and views.
        OssUploader.upload(localPath, "refund", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int index, final String thumbImg, final String ossPath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The entry is matched by the thumbImg the uploader reports. Its OSS path
                        // is stored so that validation counts it, then the progress overlays are
                        // reset.
                        markPhotoUploaded(thumbImg, ossPath);
                        photoAdapter.notifyDataSetChanged();

                        if (findPercentView(thumbImg) != null) {
                            findPercentView(thumbImg).setText("");
                        }
                        ProgressBar progressBar = findProgressBar(thumbImg);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int index, final String thumbImg, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.logUploadFailure(OrderRefundPage.this);
                        int uploadIndex = indexOfPhoto(thumbImg);
                        if (uploadIndex != -1) {
                            // A failed entry keeps an empty OSS path, so validation treats it as
                            // pending until onRetry uploads it successfully.
                            photoList.get(uploadIndex).setUploadFailed(true);
                            photoList.get(uploadIndex).setUploaded(true);
                            photoList.get(uploadIndex).setOssPath("");
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String thumbImg, int position) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = findProgressBar(thumbImg);
                        if (progressBar != null) {
                            Log.e("progress", progress + "");
                            // The bar shows the remaining share. Example: progress 30 sets the bar
                            // to 70, so the bar shrinks as the upload advances.
                            progressBar.setProgress(100 - progress);
                        } else {

                            Log.e("progress", progress + "null");
                        }

                        TextView view = findPercentView(thumbImg);
                        if (view != null) {
                            view.setText(progress + "%");
                            // At 100 percent the label is cleared instead of showing "100%".
                            if (progress == 100) {
                                view.setText("");
                            }
                        }
                    }
                });
            }
        }, App.oss);
    }

    /**
     * Returns null when no entry matches or the row is not laid out.
     * findViewHolderForAdapterPosition gives null then, and the resulting exception is swallowed.
     */
    private ProgressBar findProgressBar(String thumbImg) {
        int index = indexOfPhoto(thumbImg);
        ProgressBar progressBar = null;
        if (index != -1) {
            try {
                RecyclerView.ViewHolder viewHolder = photoRecyclerView.findViewHolderForAdapterPosition(index);
                View itemView = viewHolder.itemView;
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            } catch (Exception ignore) {

            }

        }
        return progressBar;
    }

    /**
     * Same lookup as findProgressBar, returning the row's percent label, or null.
     */
    private TextView findPercentView(String thumbImg) {
        int index = indexOfPhoto(thumbImg);
        TextView percent = null;
        if (index != -1) {
            try {
                RecyclerView.ViewHolder viewHolder = photoRecyclerView.findViewHolderForAdapterPosition(index);
                View itemView = viewHolder.itemView;
                percent = (TextView) itemView.findViewById(R.id.percent);
            } catch (Exception ignore) {

            }
        }
        return percent;
    }

    /**
     * Returns the first entry whose thumbImg equals the given one, or -1. Entries with a null
     * thumbImg, such as the add tile, never match.
     */
    private int indexOfPhoto(String thumbImg) {
        int index = -1;
        for (int i = 0; i < photoList.size(); i++) {
            String currentThumbImg = photoList.get(i).getThumbImg();
            if (currentThumbImg != null && currentThumbImg.equals(thumbImg)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void markPhotoUploaded(String thumbImg, String ossPath) {
        // Unlike indexOfPhoto, every entry with a matching thumbImg is updated, not just the
        // first.
        for (int i = 0, imgsNum = photoList.size(); i < imgsNum; i++) {
            String currentThumbImg = photoList.get(i).getThumbImg();
            if (currentThumbImg != null && currentThumbImg.equals(thumbImg)) {
                photoList.get(i).setOssPath(ossPath);
                photoList.get(i).setUploaded(true);
                photoList.get(i).setUploadFailed(false);

            }
        }
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onDragEnd(RecyclerView.ViewHolder viewHolder) {

    }

    InputFilter amountFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion and is always accepted.
            if ("".equals(source.toString())) {
                return null;
            }
            // With "0" in the field, any character other than a dot typed after it is replaced by
            // an empty range of dest, so "05" cannot be entered but "0." can.
            if (dest.toString().equals("0") && dstart == 1 && !".".equals(source.toString())) {
                return dest.subSequence(dstart, dend);
            }
            // 限制输入金额的小数位数
            int dotIndex = dest.toString().indexOf(".");
            // allowed is how many more digits fit after the dot: with dest "12.34" and a 5 typed
            // after the dot it is 0, so the 5 is trimmed away; with "12.3" or "12." pasted digits
            // are cut to 1 or 2. Digits typed before the dot are not limited here.
            if (dotIndex >= 0 && dotIndex < dstart) {
                int allowed = 2 - (dest.length() - dotIndex - 1 - (dend - dstart));
                if (end - start > allowed) {
                    // Math.max keeps the cut at zero characters when dest already has two or more
                    // decimals.
                    return source.subSequence(start, start + Math.max(allowed, 0));
                }
            }
            // Returning null keeps the source text as typed.
            return null;
        }
    };
}
