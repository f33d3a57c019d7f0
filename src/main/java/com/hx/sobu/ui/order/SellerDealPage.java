/*
 * Lets a seller open an order for one buyer: the page collects a price, a freight mode and fee, a
 * message and up to six proof photos, then posts them as JSON SellerOrderParams to the server.
 * Each non-empty price edit sends OrderOffParams to the order-rule endpoint, and the returned
 * discount and total drive the displayed sum; fee edits add orderParams.shipment to the last
 * returned total. Picked photos are compressed, inserted before the trailing add slot in photoList
 * and uploaded to OSS, and submission waits until every picked photo has an OSS path. On success
 * it sends a custom Tencent IM order-link message to the buyer, broadcasts "deal", opens
 * SellerOrderSuccessPage and finishes. onSaveInstanceState stores the form state, which
 * onLoadState reads back on recreation.
 */
package com.hx.sobu.ui.order;

import android.app.Activity;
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
import com.hx.sobu.chat.ChatHelper;
import com.hx.sobu.data.entity.ChatOrderLinkEntity;
import com.hx.sobu.data.entity.OpenFreightWay;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.data.params.OrderOffParams;
import com.hx.sobu.data.params.SellerOrderParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.ordernumresp.OrderNumResp;
import com.hx.sobu.data.response.orderruleresp.OrderRuleResp;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddDealPhotoAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.oss.OssUploader;
import com.talvetec.circle.theme.IconTitleAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.GridSpacesItemDecoration;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the photo adapter's delete, add and retry callbacks; views registered with
 * setOnClickListener(this) reach onClick below.
 */
public class SellerDealPage extends Page implements AddDealPhotoAdapter.DealPhotoListener {
    /**
     * Passed to startActivityForResult in onAddClick and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    /**
     * Six photos plus one slot: onLoadState seeds photoList with an empty entity that stays last
     * because new photos are inserted before it, so a size of 7 means six real photos.
     */
    private static final int MAX_PHOTO_COUNT = 6 + 1;
    /**
     * Gap between grid cells in dp, converted to pixels in onLoadState.
     */
    private static final int SPACING_DP = 2;
    /**
     * Set by setShipmentType from the freight dialog; only mode 0 lets the fee field feed
     * orderParams.shipment and makes validateOrderInput demand a fee.
     */
    private int shipmentType = 0;//运费类型 0-自定义运费 1-运费到付 2-卖家包邮 其他-自提
    private RecyclerView photoRecycler;
    private AddDealPhotoAdapter photoAdapter;
    /**
     * Each entry tracks a local path, an OSS path and uploaded/failed flags; the whole list is
     * serialized in onSaveInstanceState.
     */
    private ArrayList<UploadImageEntity> photoList;
    private ArrayList<Integer> deletedImageIds;

    /**
     * Holds the view id of the chosen textCut or textBig button; it starts at 0, so the simulated
     * textCut click at the end of onLoadState always passes the "not already selected" check.
     */
    private int selectedTypeId;
    private List<View> itemViews;
    private List<View> checkViews;
    private List<ImageView> checkImages;
    private SellerOrderParams orderParams;
    /**
     * Last discounted total from the order-rule response, without freight; the fee watcher adds
     * the shipment to it, and clearing the price resets it to 0.
     */
    private Double totalPrice = 0.0;
    private String shipType;
    /**
     * Set from each successful rule response; a non-empty value makes the rule icon visible.
     */
    private String orderRuleType;
    /**
     * State of the agreement checkbox; lblDeal submits only while it is true.
     */
    private boolean dealAgreed;
    /**
     * Request body for the order-rule endpoint; the price watcher fills its price and the type
     * buttons fill its type.
     */
    private OrderOffParams offParams;
    /**
     * With the pattern "#####0.00", 12.5 formats as "12.50" and 0.3 as "0.30".
     */
    private DecimalFormat priceFormat;//价格精确到小数点后两位
    private String buyerName;
    private String buyerHead;
    private int buyerId;
    private boolean fromChat;//是否是从聊天页面跳到该页面的


    /**
     * Both first launch and recreation go through onLoadState, which receives the saved bundle or
     * null.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.seller_deal_pg);
        onLoadState(bundle);
    }

    /**
     * The title bar icon opens the order FAQ in WebViewActivity and then sends the "closewebview"
     * broadcast.
     */
    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new IconTitleAction(R.drawable.title_ico_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SellerDealPage.this, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getOrderFaq());
                startActivity(intent);
                sendBroadcast(new Intent("closewebview"));
            }
        });
    }


    /**
     * Builds the form state, then wires the photo grid, click targets and the two text watchers;
     * the final simulated click selects the default order type.
     */
    @Override
    public void onLoadState(Bundle bundle) {
        super.onLoadState(bundle);

        setTitleText("一键开单");

        dealAgreed = true;
        photoList = new ArrayList<>();
        itemViews = new ArrayList<>();
        checkViews = new ArrayList<>();
        checkImages = new ArrayList<>();
        priceFormat = new DecimalFormat("#####0.00");

        // A non-null bundle is the one written by onSaveInstanceState, which carries the whole
        // SellerOrderParams, so only the fresh-launch branch has to build one.
        if (bundle != null) {
            buyerId = bundle.getInt("buyer_id", 0);
            orderParams = (SellerOrderParams) bundle.getSerializable("params");
            buyerName = bundle.getString("buyer_name");
            buyerHead = bundle.getString("head");
            fromChat = bundle.getBoolean("from_chat");
            shipmentType = bundle.getInt("shipment_type", 0);
        } else {
            buyerId = getIntent().getIntExtra("buyer_id", 0);
            buyerName = getIntent().getStringExtra("buyer_name");
            buyerHead = getIntent().getStringExtra("head");
            fromChat = getIntent().getBooleanExtra("from_chat", false);

            // With no positive buyer id there is no order target, so the page closes; the return
            // also skips the view setup below, which would use the still-null orderParams.
            if (buyerId <= 0) {
                Toast.makeText(this, "用户信息错误", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Defaults agree with the initial UI: type 1 matches the textCut button selected at
            // the end of this method, and ship_type 2 matches shipmentType 0 in setShipmentType.
            orderParams = new SellerOrderParams(this, buyerId);
            orderParams.type = 1;
            orderParams.ship_type = 2;
            orderParams.b_id = getIntent().getIntExtra("bid", 0);
            orderParams.order_source = getIntent().getIntExtra("order_source", 0);
        }

        // Rebuilt on every load rather than restored; its price and type are filled in later by
        // the watchers and the type buttons.
        offParams = new OrderOffParams(this, 1);
        offParams.order_type = 2;

        photoRecycler = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
        //添加分割线
        float px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACING_DP, getResources().getDisplayMetrics());//DP转换成像素
        photoRecycler.addItemDecoration(new GridSpacesItemDecoration((int) px2));
        //创建LayoutManagerGridlayout
        GridLayoutManager layoutManger = new GridLayoutManager(this, 4);
        //绑定布局
        photoRecycler.setLayoutManager(layoutManger);
        // Restored photos come from the saved "images" entry; on a fresh launch the list gets one
        // empty entity that serves as the add slot.
        photoList = bundle != null ? (ArrayList<UploadImageEntity>) bundle.getSerializable("images") : null;
        deletedImageIds = new ArrayList<>();
        if (photoList == null) {
            photoList = new ArrayList<>();
            photoList.add(new UploadImageEntity());
        }
        photoAdapter = new AddDealPhotoAdapter(this, photoList);
        photoAdapter.setListener(this);
        photoRecycler.setAdapter(photoAdapter);
        // Shows the photo tip label only while the adapter holds its single add slot.
        refreshPhotoTips();

        ((TextView) findViewById(R.id.textPlaceOrderName)).setText(buyerName);
        findViewById(R.id.textCut).setOnClickListener(this);
        findViewById(R.id.textBig).setOnClickListener(this);
        findViewById(R.id.lblDeal).setOnClickListener(this);
        findViewById(R.id.imgAgreeDeal).setOnClickListener(this);
        findViewById(R.id.lblDealProtocol).setOnClickListener(this);
        findViewById(R.id.imgShowRule).setOnClickListener(this);
        findViewById(R.id.textChangeWay).setOnClickListener(this);

        ((EditText) findViewById(R.id.lblPrice)).setFilters(new InputFilter[]{priceInputFilter});
        ((EditText) findViewById(R.id.lblPrice)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each price edit, including edits made by the filter and by the fix-up
            // below.
            @Override
            public void afterTextChanged(Editable s) {

                // A lone "." becomes "0.", which Double.valueOf parses as 0.0; replacing the text
                // re-enters this watcher with "0.".
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }

                // Every keystroke of a non-empty price fires a rule request, and the total is
                // shown later by requestOrderRule; typing "12." sends offParams.price "12.0"
                // because the parsed Double is turned back into text.
                if (s.toString().length() > 0) {
                    Double price = Double.valueOf(s.toString());
                    offParams.price = price + "";
                    requestOrderRule();
                } else {
                    // With no price the discount row is hidden and the total falls back to the
                    // freight alone, for example shipment 8 shows "合计：￥8.00".
                    totalPrice = 0.0;
                    findViewById(R.id.layoutOff).setVisibility(View.GONE);
                    if (orderParams.shipment > 0) {
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + (priceFormat.format(orderParams.shipment)));
                    } else {
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("");
                    }
                    ((TextView) findViewById(R.id.lblSavePrice)).setText("");
                }
            }
        });

        ((EditText) findViewById(R.id.lblExpress)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Also fires when setShipmentType writes a label into this field, so the mode check
            // below decides whether the text is read as a number.
            @Override
            public void afterTextChanged(Editable s) {
                // Same fix-up as the price field: "." becomes "0." so it can be parsed.
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }

                if (s.toString().length() > 0) {
                    // Only custom freight reads the fee: with totalPrice 100.0 and fee "8.5" the
                    // total shows "合计：￥108.50". Other modes hold a text label here, so shipment is
                    // set to 0 instead of parsing it.
                    if (shipmentType == 0) {
                        orderParams.shipment = Double.valueOf(s.toString());
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + (priceFormat.format(totalPrice + orderParams.shipment)));
                    } else {
                        orderParams.shipment = (double) 0;
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + (priceFormat.format(totalPrice)));
                    }
                } else {
                    // An emptied fee zeroes the shipment; the total shows the price total alone,
                    // or nothing if there is no price yet.
                    orderParams.shipment = (double) 0;
                    if (totalPrice > 0) {
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + (priceFormat.format(totalPrice)));
                    } else {
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("");
                    }
                }
            }
        });

        // Simulates a tap on textCut so the cut type is styled and set on both parameter objects
        // at start.
        onClick(findViewById(R.id.textCut));
    }


    /**
     * Handles the order-type buttons, the freight dialog, submit, the agreement toggle and the two
     * web pages.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textCut:
                // Repeat taps on the already selected button do nothing; a new selection writes
                // the same type to offParams and orderParams so the rule request and the order
                // agree.
                if (selectedTypeId != v.getId()) {
                    findViewById(R.id.textCut).setBackgroundDrawable(getResources().getDrawable(R.drawable.freight_type_choose));
                    findViewById(R.id.textBig).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_one));
                    ((TextView) findViewById(R.id.lblAddPhotoTips)).setText("请上传与买家协商好的样布或色卡等一切有关交易的凭证。（最多可上传6张）");
                    selectedTypeId = v.getId();
                    offParams.type = 1;
                    orderParams.type = 1;
                }
                break;
            case R.id.textBig:
                if (selectedTypeId != v.getId()) {
                    findViewById(R.id.textBig).setBackgroundDrawable(getResources().getDrawable(R.drawable.freight_type_choose));
                    findViewById(R.id.textCut).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_one));
                    ((TextView) findViewById(R.id.lblAddPhotoTips)).setText("请上传与买家协商好的出库单、合同、样布或色卡等一切有关交易的凭证。（最多可上传6张）");
                    selectedTypeId = v.getId();
                    offParams.type = 2;
                    orderParams.type = 2;
                }
                break;
            case R.id.textChangeWay:
                EventTracker.trackEvent(this, "Order", "ChangeShipment");
                // Lists every OpenFreightWay entry; the chosen pair's value is passed to
                // setShipmentType.
                showFreightWayDialog(
                        "更换运费方式",
                        OpenFreightWay.values(),
                        integer -> setShipmentType(integer)
                );
                break;
            case R.id.lblDeal:
                // Submission is ignored while the agreement box is unchecked.
                if (dealAgreed) {
                    submitOrder();
                }
                break;
            case R.id.imgAgreeDeal:
                // The icon and button colour are switched according to the old state before the
                // flag is flipped.
                if (dealAgreed) {
                    ((ImageView) v).setImageResource(R.drawable.common_ico_uncheck);
                    findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.black_light));
                } else {
                    ((ImageView) v).setImageResource(R.drawable.common_ico_check);
                    findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                }
                dealAgreed = !dealAgreed;
                break;
            case R.id.lblDealProtocol:
                Intent intent = new Intent(SellerDealPage.this, WebViewActivity.class);
                intent.putExtra("url", AppConstants.H5_BASE_URL + "page/module/protocol.html?type=coopeRation");
                startActivity(intent);
                sendBroadcast(new Intent("closewebview"));
                break;
            case R.id.imgShowRule:
                Intent discountRulesIntent = new Intent(SellerDealPage.this, WebViewActivity.class);
                // The discount rules page gets the current uid and access token as query
                // parameters.
                discountRulesIntent.putExtra("url", App.getWebList().getDiscountRules()
                        + "?uid=" + AppSession.currentUser.getUid() + "&token=" + AppSession.getAccessToken());
                startActivity(discountRulesIntent);
                sendBroadcast(new Intent("closewebview"));
                break;
        }
    }


    /*运费方式选择弹窗*/
    public void showFreightWayDialog(String title, KeyValue[] pairs, ValueCallback2<Integer> callback) {
        // Wraps SelectPairDialog so the caller receives only the selected pair's value.
        new SelectPairDialog(this, title, pairs, pair -> callback.onResult(pair.getValue())).show();
    }

    /**
     * Maps the freight mode to the server's ship_type: 0 gives 2, 1 gives 3, 2 gives 5 and any
     * other value gives 4. The field is assigned before setText so the fee watcher fired by
     * setText already sees the new mode. Only mode 0 leaves the fee editable, and clearing it
     * makes the watcher zero the shipment.
     */
    void setShipmentType(Integer shipmentType) {
        this.shipmentType = shipmentType;
        if (shipmentType == 0) {
            //快递
            orderParams.ship_type = 2;
            findViewById(R.id.lblExpress).setEnabled(true);
            ((EditText) findViewById(R.id.lblExpress)).setText("");
        } else if (shipmentType == 1) {
            orderParams.ship_type = 3;
            //运费到付
            findViewById(R.id.lblExpress).setEnabled(false);
            ((EditText) findViewById(R.id.lblExpress)).setText("运费到付");
        } else if (shipmentType == 2) {
            //卖家包邮
            orderParams.ship_type = 5;
            findViewById(R.id.lblExpress).setEnabled(false);
            ((EditText) findViewById(R.id.lblExpress)).setText("卖家包邮");
        } else {
            //自提
            orderParams.ship_type = 4;
            findViewById(R.id.lblExpress).setEnabled(false);
            ((EditText) findViewById(R.id.lblExpress)).setText("自提");
        }
    }

    /**
     * Runs only after validation passes, so every picked photo has been uploaded by this point.
     */
    private void submitOrder() {

        if (validateOrderInput()) {
            List<String> images = new ArrayList<>();
            // Entries without an OSS path, such as the add slot, are skipped; the paths are stored
            // as a JSON array string in oss_img_list.
            for (int i = 0; i < photoList.size(); i++) {
                if (!TextUtils.isEmpty(photoList.get(i).getOssPath()))
                    images.add(photoList.get(i).getOssPath());
            }
            orderParams.oss_img_list = new Gson().toJson(images);
            requestCreateOrder();
        }
    }


    /**
     * Returns false with a toast for the first failed check. Freight checks return early and come
     * before the price check; a custom fee must be above 0 and below 10000, so 9999.99 passes and
     * 10000 fails.
     */
    private boolean validateOrderInput() {
        String message = ((EditText) findViewById(R.id.editMessage)).getText().toString();
        String price = ((EditText) findViewById(R.id.lblPrice)).getText().toString();
        Double shipment = 0.0;
        boolean valid = true;
        if (shipmentType == 0) {
            if (orderParams.shipment <= 0) {
                Toast.makeText(this, "自定义运费不能为0", Toast.LENGTH_SHORT).show();
                return false;
            } else if (orderParams.shipment >= 10000.0) {
                Toast.makeText(this, "自定义运费不能大于9999.99", Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        // Double.valueOf throws on an empty or malformed price, and the catch turns that into the
        // same invalid-amount toast.
        try {
            if (Double.valueOf(price) <= 0) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (photoList.size() <= 1) {
                Toast.makeText(this, "请添加照片", Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (hasPendingPhoto()) {
                Toast.makeText(this, "照片尚未上传成功，请稍候或重试", Toast.LENGTH_SHORT).show();
                valid = false;
            } else {
                // Price is kept as the typed string; newlines are stripped from the message, so
                // "a\nb" becomes "ab".
                orderParams.price = price;
                orderParams.seller_message = message.replaceAll("\n", "");
            }
        } catch (Exception e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        super.onActivityResult(requestCode, resultCode, datas);
        switch (requestCode) {

            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // "datalist" holds the picked file paths; each is compressed first, and a path
                    // whose compression returns null is skipped with no message.
                    ArrayList<String> filePathList = datas.getStringArrayListExtra("datalist");
                    if (filePathList != null && filePathList.size() > 0) {
                        for (int i = 0; i < filePathList.size(); i++) {
                            File file = BitmapUtils.compressToFile(filePathList.get(i));
                            if (file != null) {
                                UploadImageEntity uploadImageEntity = new UploadImageEntity();
                                uploadImageEntity.setLocalPath(file.getPath());
                                // Inserting at size - 1 keeps the add slot last; the upload starts
                                // at once and is tracked by the compressed file's local path.
                                photoList.add(photoList.size() - 1, uploadImageEntity);
                                refreshPhotoTips();
                                photoAdapter.notifyDataSetChanged();
                                uploadPhoto(file.getPath());
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * A photo counts as pending while it has a local path but no OSS path; failed uploads reset
     * the OSS path to "", so they also block submission until retried or removed.
     */
    private boolean hasPendingPhoto() {
        for (UploadImageEntity entity : photoList) {
            if (!TextUtils.isEmpty(entity.getLocalPath()) && TextUtils.isEmpty(entity.getOssPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A count of 1 means only the add slot remains, which is when the tip label is shown.
     */
    private void refreshPhotoTips() {
        photoAdapter.notifyDataSetChanged();
        if (photoAdapter.getItemCount() == 1) {
            findViewById(R.id.lblAddPhotoTips).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblAddPhotoTips).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the first entry whose local path equals path, or -1 if none matches;
     * the add slot has no local path and is never matched.
     */
    private int findPhotoIndex(String path) {
        int index = -1;
        for (int i = 0; i < photoList.size(); i++) {
            String uploadPath = photoList.get(i).getLocalPath();
            if (uploadPath != null && uploadPath.equals(path)) {
                return i;
            }
        }
        return index;
    }

    /**
     * Unlike findPhotoIndex, this marks every entry with a matching local path, not only the
     * first.
     */
    private void markPhotoUploaded(String path, String ossPath) {
        for (int i = 0; i < photoList.size(); i++) {
            String uploadPath = photoList.get(i).getLocalPath();
            if (uploadPath != null && uploadPath.equals(path)) {
                photoList.get(i).setOssPath(ossPath);
                photoList.get(i).setUploaded(true);
                photoList.get(i).setUploadFailed(false);
            }
        }
    }

    /**
     * Shows a loading dialog and posts orderParams as JSON; both callbacks dismiss the dialog.
     */
    private void requestCreateOrder() {

        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getSellerOrders(new Gson().toJson(orderParams)).enqueue(new Callback<OrderNumResp>() {
            @Override
            public void onResponse(Call<OrderNumResp> call, Response<OrderNumResp> response) {

                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // Any non-success status shows the server message; the relogin status also
                    // logs the user out.
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(SellerDealPage.this);
                        }
                    } else { // 请求成功
                        String orderNum = response.body().getResult().getOrderNum();
                        String message = orderParams.seller_message;
                        if (TextUtils.isEmpty(message))
                            message = "";
                        // The chat link type is 4 for type 1 orders and 5 otherwise.
                        int type = orderParams.type == 1 ? 4 : 5;
                        //构建订单推送消息
                        ChatOrderLinkEntity entity = new ChatOrderLinkEntity(orderNum, type, true,
                                "", response.body().getResult().getUserName(), (Double.valueOf(orderParams.price) + orderParams.shipment) + "");
                        entity.setMsgTitle(message);
                        entity.setImgUrl("");
                        // The IM message is sent in the background; its callback may run after
                        // this page has finished.
                        sendOrderLinkMessage(entity);

                        // The "deal" broadcast goes out before the success page starts, and
                        // RESULT_OK is set for the caller before finishing.
                        Intent intent = new Intent("deal");
                        sendBroadcast(intent);
                        Intent successIntent = new Intent(SellerDealPage.this, SellerOrderSuccessPage.class);
                        successIntent.putExtra("order_num", orderNum);
                        successIntent.putExtra("seller_id", orderParams.buyer_id);
                        successIntent.putExtra("seller_name", buyerName);
                        successIntent.putExtra("head", buyerHead);
                        successIntent.putExtra("from_chat", fromChat);
                        successIntent.putExtra("shareLink", response.body().getResult().getShareLink());
                        successIntent.putExtra("title", "【织汇】" + AppSession.currentUser.getName() + "给你开单了!");
                        successIntent.putExtra("content", "待付款订单生成，赶紧来付款吧！");
                        successIntent.putExtra("url", response.body().getResult().getShareLink());
                        successIntent.putExtra("image", UrlUtils.resolveUrl("", AppConstants.DEFAULT_SHARE_IMAGE));
                        successIntent.putExtra("score", response.body().getResult().getScore());
                        startActivity(successIntent);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderNumResp> call, Throwable t) {

                showToastById(R.string.onFailure_hint);
                // Reports the failed endpoint name with the stack trace.
                new ErrorReporter(SellerDealPage.this, "Order/seller_order", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Sends a C2C message to the buyer id as a custom element whose data is the Gson JSON of
     * linkEntity; it returns silently if the conversation is null or addElement returns a non-zero
     * code.
     */
    public void sendOrderLinkMessage(ChatOrderLinkEntity linkEntity) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, orderParams.buyer_id + "");
        if (conversation == null) {
            return;
        }
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(new Gson().toJson(linkEntity).getBytes());
        elem.setDesc("订单链接");
        if (timMessage.addElement(elem) != 0) {
            return;
        }
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setEnabled(true);
        settings.setDescr(AppSession.currentUser.getName() + "给您开单了，过期将会取消哦！快来看看吧");
        // The push extension carries the sub-account id when it is positive, otherwise the uid, so
        // child_id 12 gives {"id":12}.
        String ext = ((AppSession.currentUser.getChild_id() > 0) ? "{\"id\":" + AppSession.currentUser.getChild_id() + "}" : "{\"id\":" + AppSession.currentUser.getUid() + "}");
        settings.setExt(ext.getBytes());
        timMessage.setOfflinePushSettings(settings);
        ChatHelper.sendMessageWithPush(this, conversation, timMessage, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                updateCurrentMessage((TIMMessage) result);
            }

            @Override
            public void onError(int code, String err) {
                Log.e("1111", "sendMessage error code = " + code + ",err=" + err);
            }

            // Stores the sent message in AppSession.pendingTimMessage and broadcasts "update".
            public void updateCurrentMessage(TIMMessage timMessage) {
                AppSession.pendingTimMessage = timMessage;
                sendBroadcast(new Intent("update"));
            }
        });
    }

    /**
     * Posts offParams as JSON; on success it updates the rule icon and discount row, and shows the
     * server total plus the current shipment. It stores the server total in totalPrice for the fee
     * watcher.
     */
    private void requestOrderRule() {

        App.apiService.getOrderRule(new Gson().toJson(offParams)).enqueue(new Callback<OrderRuleResp>() {
            @Override
            public void onResponse(Call<OrderRuleResp> call, Response<OrderRuleResp> response) {

                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // Only the relogin status shows the server message; any other failure hides
                    // the discount and shows the raw offParams.price, so "12.0" is shown as
                    // "合计：￥12.0" with no freight added.
                    if (status != AppConstants.STATUS_SUCCESS) {
                        if (status == AppConstants.STATUS_RELOGIN) {
                            showToast(response.body().getMsg());
                            AppSession.logout2(SellerDealPage.this);
                        }
                        findViewById(R.id.layoutOff).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + offParams.price);
                    } else { // 请求成功
                        Double minus = response.body().getResult().getMinus();
                        shipType = response.body().getResult().getShipType();
                        orderRuleType = response.body().getResult().getOrderRuleType();
                        if (!TextUtils.isEmpty(orderRuleType)) {
                            findViewById(R.id.imgShowRule).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.imgShowRule).setVisibility(View.GONE);
                        }
                        // A positive minus shows the discount in both the summary line and the
                        // discount row; zero or less clears them.
                        if (minus > 0) {
                            ((TextView) findViewById(R.id.lblSavePrice)).setText("|  已优惠￥" + minus);
                            findViewById(R.id.layoutOff).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.lblDiscount)).setText("-￥" + minus);
                        } else {
                            ((TextView) findViewById(R.id.lblSavePrice)).setText("");
                            findViewById(R.id.layoutOff).setVisibility(View.GONE);
                            ((TextView) findViewById(R.id.lblDiscount)).setText("");
                        }
                        // A server total of 95.0 with shipment 8.0 shows "合计：￥103.00".
                        Double totalPrices = response.body().getResult().getTotalPrice();
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + (priceFormat.format(totalPrices + orderParams.shipment)));
                        totalPrice = totalPrices;
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderRuleResp> call, Throwable t) {

                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SellerDealPage.this, "Order/get_order_rule", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    /**
     * The current price and message text are copied into orderParams before it is serialized, so a
     * restored page keeps them; the message keeps its newlines here. The boxed values are read
     * back with getInt, getString and getBoolean in onLoadState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String message = ((EditText) findViewById(R.id.editMessage)).getText().toString();
        String price = ((EditText) findViewById(R.id.lblPrice)).getText().toString();
        orderParams.price = price;
        orderParams.seller_message = message;
        outState.putSerializable("buyer_id", buyerId);
        outState.putSerializable("buyer_name", buyerName);
        outState.putSerializable("head", buyerHead);
        outState.putSerializable("from_chat", fromChat);
        outState.putSerializable("params", orderParams);
        outState.putSerializable("images", photoList);
        outState.putInt("shipment_type", shipmentType);
    }

    @Override
    public void onDeleteClick(int position) {
        removePhoto(position);
    }

    /**
     * The picker gets the remaining room as "count", for example three photos plus the slot gives
     * size 4 and count 3, and the overall limit of 6 as "max".
     */
    @Override
    public void onAddClick() {//添加照片
        if (photoList.size() < MAX_PHOTO_COUNT) {
            Intent imagePickIntent = new Intent(this, MultipleImagePage.class);
            imagePickIntent.putExtra("count", MAX_PHOTO_COUNT - photoList.size());//选择总数
            imagePickIntent.putExtra("max", MAX_PHOTO_COUNT - 1);//最大数量
            startActivityForResult(imagePickIntent, REQUEST_CODE_PICK_IMAGE);
        } else {
            Toast.makeText(this, "不能添加更多照片了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRetryClick(int position) {
        photoList.get(position).setUploadFailed(false);
        refreshPhotoTips();
        uploadPhoto(photoList.get(position).getLocalPath());
    }

    /**
     * Uploads one file to OSS with tag 0; each callback is posted to the UI thread with
     * runOnUiThread before it touches photoList or views.
     */
    private void uploadPhoto(final String localPath) {

        OssUploader.upload(localPath, "Order", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(final int tag, final String localPath, final String ossPath) {
                // 更新照片信息
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results are matched by local path rather than position, so photos added
                        // or removed during the upload do not shift where the OSS path is stored.
                        markPhotoUploaded(localPath, ossPath);
                        refreshPhotoTips();
                        if (findTextView(localPath) != null) {
                            findTextView(localPath).setText("");
                        }
                        ProgressBar bar = findProgressBar(localPath);
                        if (bar != null) {
                            bar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final int tag, final String localPath, ClientException clientExcepion,
                                  ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.recordError(SellerDealPage.this);
                        // If the photo was removed during the upload, the index is -1 and nothing
                        // changes; otherwise it is marked failed with an empty OSS path, so
                        // hasPendingPhoto still counts it.
                        int position = findPhotoIndex(localPath);
                        if(position != -1) {
                            photoList.get(position).setUploadFailed(true);
                            photoList.get(position).setUploaded(true);
                            photoList.get(position).setOssPath("");
                            refreshPhotoTips();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String localPath, final int tag) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar bar = findProgressBar(localPath);
                        if(bar != null) {
                            Log.e("progress", "" + progress);
                            bar.setProgress(100-progress);
                        }else{
                            Log.e("progress", progress + "null");
                        }
                        TextView view = findTextView(localPath);
                        if(view != null) {
                            view.setText(progress + "%");
                            if(100 == progress){
                                view.setText("");
                            }
                        }

                    }
                });
            }
        }, App.oss);
    }


    private ProgressBar findProgressBar(String postToDestroy){

        int index = findPhotoIndex(postToDestroy);
        if(index != -1){
        }
        return null;
    }

    private TextView findTextView(String postToDestroy){

        int index = findPhotoIndex(postToDestroy);
        if(index != -1){
        }
        return null;
    }

    /**
     * Records the server image id of a photo that has a positive img_id before it is removed from
     * the list.
     */
    private void removePhoto(int position) {
        if (photoList.get(position).getImg_id() > 0) {//原图片 删除已有照片
            deletedImageIds.add(photoList.get(position).getImg_id());
        }
        photoList.remove(position);
        refreshPhotoTips();
    }

    /**
     * Returning null keeps the typed text unchanged; a returned sequence replaces it, and an empty
     * one drops the keystroke.
     */
    InputFilter priceInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            CharSequence result = null;
            if (!"".equals(source.toString())) {//判断输入的是否是空内容
                // When the field holds just "0", any character but "." at position 1 is replaced
                // by the empty range dest.subSequence(1, 1), so "05" is refused and only "0." can
                // follow; another "0" at position 0 is refused the same way.
                if (dest.toString().equals("0")) {//如果开头是0
                    if (dstart == 1 && !".".equals(source.toString())) {//开头后面第一个字符输入不是.返回已经输入的内容，但还是不能输入
                        return dest.subSequence(dstart, dend);
                    } else if (dstart == 0 && source.equals("0")) {
                        return dest.subSequence(dstart, dend);
                    }
                }
                //已经输入的内容
                String dValue = dest.toString();
                // 得到分割好的字符串组
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    //整数部分
                    String dotValue = splitArray[0];
                    if (dotValue.equals("0")) {
                        if (source.equals("0") && dstart == 0) {
                            return source.subSequence(dstart, dend);
                        } else if (dstart == 1) {
                            return source.subSequence(dstart, dend);
                        }

                    }//判断小数点后面的位数，
                }
                // allowed is how many more digits fit after the dot. With "12.34" and "5" typed at
                // the end, allowed is 0, so "" is returned and the key is dropped. With "12.3"
                // allowed is 1, so only the first digit of the input is kept.
                int dotIndex = dValue.indexOf(".");
                // Only text inserted after an existing dot is limited; digits typed before the dot
                // pass through.
                if (dotIndex >= 0 && dotIndex < dstart) {
                    int allowed = 2 - (dValue.length() - dotIndex - 1 - (dend - dstart));
                    if (end - start > allowed) {
                        result = source.subSequence(start, start + Math.max(allowed, 0));
                    }
                }
            }
            return result;
        }
    };

}
