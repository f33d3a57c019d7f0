/*
 * Runs a screen for submitting a quote on a purchase request whose id, buyId, comes from the
 * launching intent or from saved state. When a linked product is present, taken from the intent or
 * picked in SelectAssociatedProductPage, its fields fill QuoteParams and the photo and price
 * checks are skipped. Otherwise the user types prices, picks units and spot or custom type, and
 * attaches photos that upload to OSS as soon as they are picked. The photo list, the adapter, the
 * upload callbacks and the submit path all share photoEntities, whose index 0 holds an empty
 * entity for the add cell. Submission sends the params as JSON through makeOffer and, on success,
 * may offer to hand the quote to AddProPhotoPage.
 */
package com.hx.sobu.ui.quote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.data.params.QuoteParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcategoryproductListresp.ProductList;
import com.hx.sobu.data.response.quoteresp.Data;
import com.hx.sobu.data.response.quoteresp.QuoteResp;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddQuotePhotoAdapter;
import com.hx.sobu.ui.back.BackConfirm;
import com.hx.sobu.ui.route.PublishPermission;
import com.hx.sobu.ui.dialog.DialogAction;
import com.hx.sobu.ui.dialog.DialogNew;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.ui.select.SelectAssociatedProductPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.GridSpacesItemDecoration;
import com.talvetec.common.widget.SquareImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's PhotoActionListener, so add, delete and retry taps in the photo grid
 * come back to onAddClick, onDeleteClick and onRetryClick, which all index photoEntities by
 * adapter position.
 */
public class QuotePage extends Page implements AddQuotePhotoAdapter.PhotoActionListener {

    /**
     * Sent back through BackConfirm.confirmWithResult when the back button is tapped. When
     * SelectAssociatedProductPage returns this same code, onActivityResult passes it on and closes
     * this page too.
     */
    public static final int RESULT_CODE_BACK = 11;

    /**
     * Matches the buy_type value 1 that hides the price block in onLoadState, so the empty-price
     * check on submit is skipped for that type.
     */
    private static final int BUY_TYPE_NO_PRICE = 1;

    private static final int REQUEST_CODE_UNUSED = 2;

    /**
     * Counts the add-cell placeholder, so at most five real photos fit. onAddClick compares the
     * whole list size against it.
     */
    private static final int MAX_PHOTOS = 6;
    /**
     * The request code for the image picker. onAddClick starts the picker with the literal 1,
     * which equals this value, so results land in the image branch of onActivityResult.
     */
    private static int REQUEST_PICK_IMAGES = 1;
    private static int REQUEST_SELECT_PRODUCT = 4;

    /**
     * The request body being built up. The spot/custom toggle, the unit dialogs,
     * refreshProductInfo and the submit paths all write into it, and onSaveInstanceState saves it
     * whole.
     */
    private QuoteParams params;
    private Call<QuoteResp> submitCall;

    private int buyId;
    private int offerSource;
    private ProductList product;   //从产品库选择的产品
    private int isCustomize;  //是否是定制

    private RecyclerView photoList;
    private AddQuotePhotoAdapter photoAdapter;
    /**
     * Index 0 is the empty entity added in onLoadState. Real photos follow in the order they were
     * picked, and each carries a local path plus, once uploaded, an OSS path.
     */
    private ArrayList<UploadImageEntity> photoEntities;
    /**
     * Collects server image ids from removed entries whose img_id is above zero.
     */
    private ArrayList<Integer> deletedImageIds;

    /**
     * The checked positions in unitOptions for the two unit dialogs, so each dialog reopens with
     * the last choice marked.
     */
    private int unitIndex1, unitIndex2;

    //string
    private String emptyPriceMessage = "填写价格";
    private String invalidPriceMessage = "报价只能为数字";
    /**
     * Read only by onSaveInstanceState, which stores the typed price when this is true and a fixed
     * negotiable-price string when it is false.
     */
    private boolean priceInputEnabled = true;//价格输入是否可用

    //数据
    private String[] unitOptions = {"元/米", "元/码", "元/千克", "元/条", "元/段", "元/pcs"};
    //保存上传成功数和失败数
    private int uploadedCount = 0,failedCount = 0;
    /**
     * Read from the buy_type extra. The value 1 hides the price block and lets submitWithImages
     * skip its price check.
     */
    private int buyType;    //采购类型
    private Vector<View> pendingViews;
    private Vector<SquareImageView> imageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the content view before onLoadState so every findViewById there resolves. Focus
        // starts on the message field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_pg);
        findViewById(R.id.editOffer).requestFocus();
        // The same setup runs for a fresh start and for a restore. onLoadState branches on whether
        // the bundle is null.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();
        //获取采购类型
        buyType = getIntent().getIntExtra("buy_type", 0);
        // buyType 1 removes the whole price section and uses the order-taking title. Any other
        // value keeps prices and uses the quote title.
        if (buyType == 1) {
            hidePriceLayout();
            setPageTitle("接单");

        } else {
            setPageTitle("报价");
        }
        // Both unit dialogs start on the first option, and the fresh-start branch below also
        // writes that option into params.
        unitIndex1 = unitIndex2 = 0;
        photoList = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
        // Converts 4dp to pixels for the gaps in the three-column photo grid, so the spacing
        // scales with screen density.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics());
        photoList.addItemDecoration(new GridSpacesItemDecoration(spacingInPixels));
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        photoList.setLayoutManager(manager);
        photoEntities = new ArrayList<>();
        deletedImageIds = new ArrayList<>();
        // Adds the placeholder before anything else, so the add cell sits at index 0. Restored
        // image lists replace it with their saved contents, which still include it.
        photoEntities.add(new UploadImageEntity());
        photoAdapter = new AddQuotePhotoAdapter(this, photoEntities);
        photoAdapter.setListener(this);
        photoList.setAdapter(photoAdapter);
        // The restore path refills the existing list in place instead of assigning a new one,
        // because the adapter built above holds a reference to this list.
        if (savedInstanceState != null) {
            buyId = savedInstanceState.getInt("buyid", 0);
            params = (QuoteParams) savedInstanceState.getSerializable("params");
            ArrayList<UploadImageEntity> images = (ArrayList<UploadImageEntity>) savedInstanceState.getSerializable("images");
            if (images != null) {
                photoEntities.clear();
                photoEntities.addAll(images);
            }
            product = (ProductList) savedInstanceState.getSerializable("product");

            // Redraws the spot/custom check marks from the saved params.type. Type 0 checks spot
            // and type 1 checks custom, and any other value leaves the layout defaults.
            switch (params.type) {
                case 0:
                    ((ImageView) findViewById(R.id.btnSpot)).setImageResource(R.drawable.common_ico_check);
                    ((ImageView) findViewById(R.id.btnBook)).setImageResource(R.drawable.common_ico_uncheck);
                    ((TextView) findViewById(R.id.lblSpot)).setTextColor(getResources().getColor(R.color.black_general));
                    ((TextView) findViewById(R.id.lblBook)).setTextColor(getResources().getColor(R.color.hit));
                    break;
                case 1:
                    ((ImageView) findViewById(R.id.btnSpot)).setImageResource(R.drawable.common_ico_uncheck);
                    ((ImageView) findViewById(R.id.btnBook)).setImageResource(R.drawable.common_ico_check);
                    ((TextView) findViewById(R.id.lblSpot)).setTextColor(getResources().getColor(R.color.hit));
                    ((TextView) findViewById(R.id.lblBook)).setTextColor(getResources().getColor(R.color.black_general));
                    break;
            }
        } else {
            //订单数据初始化
            buyId = getIntent().getIntExtra("buyid", 0);
            offerSource = getIntent().getIntExtra("offer_source", 0);
            params = new QuoteParams(this, buyId);//订单数据
            params.type = 0;
            params.units = unitOptions[0];
            params.cut_units = unitOptions[0];
            params.offer_source = offerSource;

            isCustomize = getIntent().getIntExtra("is_customize", 0);
            //如果是从采购详情中点击条目报价的，会存在储存产品的product，进行赋值
            product = (ProductList) getIntent().getSerializableExtra("data");

        }
        //ID无效,关闭activity
        if (buyId <= 0) {
            // finish() only requests that the activity close, so the listener and filter setup
            // below still runs for an invalid id.
            Toast.makeText(this, "ID错误", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Runs after params exists in both branches because, with a product, it overwrites
        // params.type, prices, units and pro_ids.
        refreshProductInfo();
        findViewById(R.id.layoutSpot).setOnClickListener(this);
        findViewById(R.id.layoutBook).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.editPrice).setOnClickListener(this);
        findViewById(R.id.layoutUnit1).setOnClickListener(this);
        findViewById(R.id.layoutUnit2).setOnClickListener(this);
        findViewById(R.id.layoutProduct).setOnClickListener(this);
        findViewById(R.id.text_tips).setOnClickListener(this);
        ((EditText) findViewById(R.id.editPrice)).setFilters(new InputFilter[]{priceInputFilter});
        ((EditText) findViewById(R.id.editCutPrice)).setFilters(new InputFilter[]{priceInputFilter});
        //解决输入.的时候变动
        ((EditText) findViewById(R.id.editPrice)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A field holding only "." becomes "0.". The replacement text is not ".", so the
                // watcher does not trigger itself again.
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }
            }
        });

        ((EditText) findViewById(R.id.editCutPrice)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same lone-dot rule as the price field, applied to the cut price field.
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }
            }
        });
    }

    private void hidePriceLayout() {
        findViewById(R.id.ll_price).setVisibility(View.GONE);
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack: {
                Log.d(logTag, "onClick: btnBack");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard before the confirm dialog, then BackConfirm receives
                // RESULT_CODE_BACK to return when the user leaves.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                BackConfirm.confirmWithResult(this, RESULT_CODE_BACK);
                break;
            }
            case R.id.layoutProduct: //选择产品
                // Opens product selection for this purchase. The result returns with
                // REQUEST_SELECT_PRODUCT and is applied by refreshProductInfo.
                Intent intent = new Intent(this, SelectAssociatedProductPage.class);
                intent.putExtra("buyid", buyId);
                intent.putExtra("is_customize", isCustomize);
                intent.putExtra("is_first", false);
                startActivityForResult(intent, REQUEST_SELECT_PRODUCT);
                break;
            case R.id.btnSubmit: {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //报价需要检查报价价格
                if (AppSession.ruleMap.get(AppSession.CHECK_PRICE_TAG) != null &&
                        AppSession.ruleMap.get(AppSession.CHECK_PRICE_TAG).getStatus() == 1 &&
                        product == null && buyType != BUY_TYPE_NO_PRICE &&
                        (((EditText) findViewById(R.id.editPrice)).getText().toString().isEmpty() ||
                                ((EditText) findViewById(R.id.editCutPrice)).getText().toString().isEmpty())) {
                    // Reached only when the price-check rule exists with status 1, the price
                    // fields are shown and either price field is empty.
                    Toast.makeText(QuotePage.this, "请填写报价价格", Toast.LENGTH_SHORT).show();
                    break;
                }
                // With a linked product, prices, units and pro_ids were already copied into params
                // by refreshProductInfo. Only the price and message are reread, and no photo check
                // applies.
                if (product != null) {
                    params.price = product.getPrice();
                    params.offer_content = ((EditText) findViewById(R.id.editOffer)).getText().toString();
                    //获取敏感词汇
                    if (AppSession.ruleMap.containsKey(AppSession.OFFER_BLACKLIST_TAG) && AppSession.ruleMap.get(AppSession.OFFER_BLACKLIST_TAG).getList().size() > 0) {
                        // Each blacklist entry is tested as a substring of the message. The first
                        // hit shows a toast and returns from onClick without submitting.
                        for (int i = 0; i < AppSession.ruleMap.get(AppSession.OFFER_BLACKLIST_TAG).getList().size(); i++) {
                            if (params.offer_content.contains(AppSession.ruleMap.get(AppSession.OFFER_BLACKLIST_TAG).getList().get(i))) {
                                Toast.makeText(QuotePage.this, "留言不可填写第三方平台信息，具体请参详顶部信息规则", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        submitOffer(params);
                    } else {
                        submitOffer(params);
                    }
                } else {
                    //判断一下图片是否上传成功
                    if (photoEntities.size() > 1) {
                        uploadedCount = 0;
                        for (int i = 0; i < photoEntities.size(); i++) {
                            if (!photoEntities.get(i).getOssPath().isEmpty()) {
                                uploadedCount++;
                            }
                        }
                        failedCount = photoEntities.size() - uploadedCount - 1;//去掉添加按钮占用的空实体，所以-1
                        // Example: placeholder plus three photos, with two uploaded, gives
                        // uploadedCount 2 and failedCount 4 − 2 − 1 = 1. That reaches the partial
                        // branch, while three uploaded reaches the all-success branch.
                        if (uploadedCount == 0) {
                            //说明图片都上传失败了
                            Toast.makeText(QuotePage.this, "您有" + failedCount + "张图片上传失败,请重新上传！", Toast.LENGTH_SHORT).show();
                        } else if (uploadedCount > 0 && uploadedCount < photoEntities.size() - 1) {
                            //说明部分图片上传失败
                            final IosDialog dialog = new IosDialog(QuotePage.this, 2, "图片上传失败,是否继续发布");
                            dialog.setRightButton("继续", new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog dialog, View view) {
                                    //提交
                                    submitWithImages();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (uploadedCount == photoEntities.size() - 1) {
                            //说明都成功
                            submitWithImages();
                        }
                    } else {
                        // Only the placeholder is present, so nothing is submitted, oss_img_list
                        // is cleared and the user is asked to add a color card photo.
                        params.oss_img_list = "";
                        Toast.makeText(QuotePage.this, "请选择色卡", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case R.id.text_tips: //点击跳转信息规则
                if (App.getWebList() != null) {
                    Intent intent1 = new Intent(QuotePage.this, WebViewActivity.class);
                    intent1.putExtra("url", App.getWebList().getInformationRelease());
                    startActivity(intent1);
                } else {
                    showToast("链接地址为空");
                }
                break;
            case R.id.layoutSpot://现货布局点击
                ((ImageView) findViewById(R.id.btnSpot)).setImageResource(R.drawable.common_ico_check);
                ((ImageView) findViewById(R.id.btnBook)).setImageResource(R.drawable.common_ico_uncheck);
                ((TextView) findViewById(R.id.lblSpot)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.lblBook)).setTextColor(getResources().getColor(R.color.hit));
                // Spot (type 0) shows the second unit row and resets cut_units, its label and
                // its dialog's choice to the first option.
                findViewById(R.id.layoutUnit2).setVisibility(View.VISIBLE);
                //type代表是否是定做的
                params.type = 0;
                params.cut_units = unitOptions[0];
                unitIndex2 = 0;
                ((TextView) findViewById(R.id.lblUnit2)).setText(unitOptions[0]);

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.layoutBook: //定做布局点击
                ((ImageView) findViewById(R.id.btnSpot)).setImageResource(R.drawable.common_ico_uncheck);
                ((ImageView) findViewById(R.id.btnBook)).setImageResource(R.drawable.common_ico_check);
                ((TextView) findViewById(R.id.lblSpot)).setTextColor(getResources().getColor(R.color.hit));
                ((TextView) findViewById(R.id.lblBook)).setTextColor(getResources().getColor(R.color.black_general));
                // Custom type hides the second unit row and sends an empty cut_units. Switching
                // back to spot resets it to the first option.
                findViewById(R.id.layoutUnit2).setVisibility(View.GONE);
                //type代表是否是定做的
                params.type = 1;
                params.cut_units = "";

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.layoutUnit1: //单位一布局点击
                // Each unit row opens its own single-choice dialog over the same unitOptions
                // array.
                showUnit1Dialog();
                break;
            case R.id.layoutUnit2:  //单位二布局点击
                showUnit2Dialog();
                break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Inflates the delete menu for any view registered for a context menu. Item selection
        // falls through to the default handling below.
        getMenuInflater().inflate(R.menu.delop, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Each picked path is compressed first. Paths whose compression returns null are
            // skipped, and the rest are appended and uploaded one by one.
            if (requestCode == REQUEST_PICK_IMAGES) {
                // 返回图片集合
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("datalist");
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        String path = selectedPhotos.get(i);
                        File tempFile = BitmapUtils.compressImage(path);
                        if (tempFile != null) {
                            UploadImageEntity tempEntity = new UploadImageEntity();
                            tempEntity.setLocalPath(tempFile.getPath());
                            photoEntities.add(tempEntity);
                            // Refreshes the grid before starting the upload so the new cell can
                            // show progress. Progress lookups that find no view holder yet just
                            // return null.
                            refreshPhotos();
                            uploadImage(tempFile.getPath());
                        }
                    }
                }
            } else if (requestCode == REQUEST_SELECT_PRODUCT) {
                // A product chosen in the selection page replaces any earlier one, and
                // refreshProductInfo rewrites the layout and params from it.
                product = (ProductList) data.getSerializableExtra("data");
                refreshProductInfo();
            }
        } else if (resultCode == RESULT_CODE_BACK) {
            // The product page returning RESULT_CODE_BACK closes this page with the same code, so
            // the caller also sees it.
            if (requestCode == REQUEST_SELECT_PRODUCT) {
                setResult(RESULT_CODE_BACK);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware back key and routes it through BackConfirm.confirm, the variant
        // without a result code, instead of closing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            BackConfirm.confirm(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 根据图片的path查询图片的position
     */
    private int findImageIndex(String path) {
        // Returns the first entry whose local path equals path, or −1 if none does. The
        // placeholder has no local path and is skipped by the null check.
        for (int i = 0; i < photoEntities.size(); i++) {
            String localPath = photoEntities.get(i).getLocalPath();
            if (localPath != null && localPath.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 标记图片上传成功
     */
    private void markImageUploaded(String path, String ossPath) {
        // Unlike findImageIndex, this updates every entry with a matching local path. path must be
        // non-null because equals is called on it.
        for (int i = 0; i < photoEntities.size(); i++) {
            if (path.equals(photoEntities.get(i).getLocalPath())) {
                photoEntities.get(i).setOssPath(ossPath);
                photoEntities.get(i).setUploaded(true);
                photoEntities.get(i).setUploadFailed(false);
            }
        }
    }


    /**
     * 显示单位一的dialog
     */
    private void showUnit1Dialog() {
        // Selecting an option stores its index, writes the unit into params.units, updates the
        // label and closes the dialog right away, so there are no confirm buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择采购单位");
        builder.setSingleChoiceItems(unitOptions, unitIndex1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unitIndex1 = which;
                params.units = unitOptions[unitIndex1];
                ((TextView) findViewById(R.id.lblUnit1)).setText(unitOptions[unitIndex1]);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 显示单位二的dialog
     */
    private void showUnit2Dialog() {
        // Same flow as the first unit dialog, but writes params.cut_units and the second label.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择采购单位");
        builder.setSingleChoiceItems(unitOptions, unitIndex2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unitIndex2 = which;
                params.cut_units = unitOptions[unitIndex2];
                ((TextView) findViewById(R.id.lblUnit2)).setText(unitOptions[unitIndex2]);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 执行报价提交
     */
    private void submitOffer(final QuoteParams params) {
        // Shows a loading dialog, then sends the whole params object as one JSON string.
        // submitCall keeps the call so it stays reachable from the activity.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        submitCall = App.apiService.makeOffer(new Gson().toJson(params));
        submitCall.enqueue(new Callback<QuoteResp>() {
            @Override
            public void onResponse(Call<QuoteResp> call, Response<QuoteResp> response) {
                DialogUtil.dismissDialogSafely();
                // Every response path dismisses the loading dialog first. A missing body shows a
                // toast and stops there.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                final int STATUS = response.body().getStatus();
                if (STATUS != AppConstants.STATUS_SUCCESS) {
                    // The logout status signs the user out through AppSession.logout2 and returns
                    // with no toast. Other non-success statuses show the server message.
                    if (STATUS == AppConstants.STATUS_LOGOUT) {
                        AppSession.logout2(QuotePage.this);
                        return;
                    }
                    showToast(response.body().getMsg());
                } else {
                    //报价成功去掉采购等角色的控制
                    AppSession.currentUser.setCanChangeRole(0);
                    sendBroadcast(new Intent("refresh_purchase_detail"));
                    handleQuoteResult(response.body(), params);
                }

            }

            @Override
            public void onFailure(Call<QuoteResp> call, Throwable t) {
                QuotePage.this.showToastById(R.string.onFailure_hint);
                // On a network failure, shows the failure hint, reports the error tagged with the
                // offer endpoint name, and then dismisses the loading dialog.
                new ErrorReporter(QuotePage.this, "Offer/offer", ThrowableUtil.toMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void handleQuoteResult(final QuoteResp resp, final QuoteParams params) {
        final Data data = resp.getResult().getData();
        //需要同步产品且未关联产品时，提示是否同步到店铺
        if (data.getOffer_sync_product() != 0 && TextUtils.isEmpty(params.pro_ids)) {
            if (PublishPermission.canPublish()) {
                DialogNew dn = new DialogNew("恭喜你报价成功", "是否将产品同步到店铺？", "同步", "不同步");
                dn.setCancelListener(new DialogAction() {
                    @Override
                    public void onAction() {
                        // Declining the sync records a tracking click, shows the server message
                        // and closes the page.
                        EventTracker.trackClick(pageContext, "DoOffer", "CancelSynchronization");
                        showToast(resp.getMsg());
                        finish();
                    }
                });
                dn.setSureListener(new DialogAction() {
                    @Override
                    public void onAction() {
                        finish();
                        // Accepting copies the label type and offer id from the response into
                        // params, removes the placeholder from the live photo list, and passes
                        // that list inside params to AddProPhotoPage.
                        params.label_type = data.getType();
                        params.offer_id = data.getOfferId();
                        ArrayList<UploadImageEntity> photoEntities = QuotePage.this.photoEntities;
                        // The placeholder is removed from photoEntities itself, not from a copy,
                        // so params.imagelist and the adapter now share a list without the add
                        // entity.
                        photoEntities.remove(0);   //去掉第一条空的图片实体
                        params.imagelist = photoEntities;
                        Intent intent = new Intent(pageContext, AddProPhotoPage.class);
                        intent.putExtra("quote_data", params);
                        intent.putExtra("scene", AppRoutes.SCENE_OFFER);
                        startActivity(intent);
                        EventTracker.trackClick(pageContext, "DoOffer", "DoSynchronization");

                    }
                });
                dn.show(getSupportFragmentManager(), "quote_dialog");
            } else {
                showToast(resp.getMsg());
                finish();
            }
        } else {
            showToast(resp.getMsg());
            finish();
        }
    }


    /**
     * 刷新图片显示
     */
    private void refreshPhotos() {
        // Redraws the whole grid. Every photo list change and upload status change goes through
        // this method.
        photoAdapter.notifyDataSetChanged();
    }


    /**
     * 移除某张图片
     */
    private void removeImageAt(int index) {
        // Entries with an img_id above zero have their ids kept in deletedImageIds before removal.
        // Entries picked locally, with no such id, are just dropped.
        if (photoEntities.get(index).getImg_id() > 0) {
            deletedImageIds.add(photoEntities.get(index).getImg_id());
        }
        photoEntities.remove(index);
        refreshPhotos();
    }

    @Override
    public void onDeleteClick(int position) {
        removeImageAt(position);
    }

    @Override
    public void onAddClick() {
        // Example: placeholder plus two photos gives size 3, which is below 6, so the picker is
        // allowed 6 − 3 = 3 more. At size 6, five photos are attached and the full-list toast
        // shows.
        if (photoEntities.size() < MAX_PHOTOS) {
            Intent intent = new Intent(QuotePage.this, MultipleImagePage.class);
            intent.putExtra("count", MAX_PHOTOS - photoEntities.size());//还可以选择的照片数
            intent.putExtra("max", 5);
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(QuotePage.this, "不能添加更多照片了", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRetryClick(int position) {
        // Clears the failed flag so the cell stops showing failure, then uploads again from the
        // same local path. A success is matched back to the entry by that path.
        photoEntities.get(position).setUploadFailed(false);
        refreshPhotos();
        uploadImage(photoEntities.get(position).getLocalPath());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("buyid", buyId);
        // Copies the current price field into params before saving, so a restore brings back the
        // typed price. The images and product are saved next to it.
        if (priceInputEnabled) {
            params.price = ((EditText) findViewById(R.id.editPrice)).getText().toString();
        } else {
            params.price = "面议";
        }
        outState.putSerializable("params", params);
        outState.putSerializable("images", photoEntities);
        outState.putSerializable("product", product);
        super.onSaveInstanceState(outState);
    }


    /**
     * 提交报价，包含图片上传信息
     */
    private void submitWithImages() {
        // Rereads both prices and the message from the views, overwriting whatever params held, so
        // the submitted values are what is shown at tap time.
        params.price = ((EditText) findViewById(R.id.editPrice)).getText().toString();
        params.cut_price = ((EditText) findViewById(R.id.editCutPrice)).getText().toString();
        params.offer_content = ((EditText) findViewById(R.id.editOffer)).getText().toString();
        List<String> oss_list = new ArrayList<String>();
        // Only entries with a non-empty OSS path are sent, which leaves out the placeholder and
        // failed uploads. For example, two good uploads become a JSON array of two strings.
        for (int i = 0; i < photoEntities.size(); i++) {
            if (!TextUtils.isEmpty(photoEntities.get(i).getOssPath())) {
                oss_list.add(photoEntities.get(i).getOssPath());
            }
        }
        params.oss_img_list = new Gson().toJson(oss_list);
        // Because && binds tighter than ||, this passes when the price is non-empty and above
        // zero, or when buy_type is 1. A price of "0." parses to 0.0 and gets the bulk-price
        // toast.
        if (!params.price.isEmpty() && Double.valueOf(params.price) > 0.0 || getIntent().getIntExtra("buy_type", 0) == 1) {
            //获取敏感词汇
            if (AppSession.ruleMap.containsKey(AppSession.OFFER_BLACKLIST_TAG) && AppSession.ruleMap.get(AppSession.OFFER_BLACKLIST_TAG).getList().size() > 0) {
                // Applies the same blacklist substring check as the product path before
                // submitting.
                for (int i = 0; i < AppSession.ruleMap.get(AppSession.OFFER_BLACKLIST_TAG).getList().size(); i++) {
                    if (params.offer_content.contains(AppSession.ruleMap.get(AppSession.OFFER_BLACKLIST_TAG).getList().get(i))) {
                        Toast.makeText(QuotePage.this, "留言不可填写第三方平台信息，具体请参详顶部信息规则", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                submitOffer(params);

            } else {
                submitOffer(params);
            }
        } else {
            Toast.makeText(QuotePage.this, "请填写大货价格", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 按path调用OSS上传
     */
    private void uploadImage(final String path) {
        // Uploads one local file. The success, failure and progress callbacks each switch to the
        // UI thread before they touch photoEntities or the grid views.
        OssUploader.upload(path, "Offer", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int index, String _localPath, final String ossPath) {
                final String localPath = _localPath;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the OSS path on the matching entry and redraws. The percent text
                        // is then cleared if its cell is currently on screen.
                        markImageUploaded(localPath, ossPath);
                        refreshPhotos();
                        if (findPercentView(localPath) != null) {
                            findPercentView(localPath).setText("");
                        }
                        // Resets the progress overlay on the grid's child view at the same index
                        // as the first entry with this path. A null child is skipped.
                        for (int i = 0; i < photoEntities.size(); i++) {
                            String entityPath = photoEntities.get(i).getLocalPath();
                            if (entityPath != null && entityPath.equals(localPath)) {
                                if (photoList.getChildAt(i) != null) {
                                    View tempView = photoList.getChildAt(i);
                                    ProgressBar tempProBar = (ProgressBar) tempView.findViewById(R.id.progress_bar);
                                    tempProBar.setProgress(0);
                                }
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int index, String _localPath, ClientException clientExcepion, ServiceException serviceException) {
                final String localPath = _localPath;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //上传失败上报日志
                        EventTracker.sendLogcat(QuotePage.this);
                        //标记上传失败的图片
                        int index = findImageIndex(localPath);
                        if (index != -1) {
                            photoEntities.get(index).setUploadFailed(true);
                            photoEntities.get(index).setUploaded(true);
                            photoEntities.get(index).setOssPath("");
                            refreshPhotos();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int _progress, String _localPath, int index) {
                final String localPath = _localPath;
                final int progress = _progress;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar bar = findProgressBar(localPath);
                        if (bar != null) {
                            Log.e("progress", progress + "");
                            // The bar shows the remaining share, not the uploaded share. For
                            // example, 30% progress sets it to 70 and 100% sets it to 0.
                            bar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "null");
                        }
                        TextView percentView = findPercentView(localPath);
                        if (percentView != null) {
                            percentView.setText(progress + "%");
                            // The percent label shows the number during the upload and goes blank
                            // at 100.
                            if (progress == 100) {
                                percentView.setText("");
                            }
                        }
                    }
                });
            }
        }, App.oss);
    }

    /**
     * 获取指定path的progressbar
     */
    private ProgressBar findProgressBar(String path) {
        // Returns null when no entry has this path or when its cell has no view holder.
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, and the
        // resulting exception is caught.
        ProgressBar bar = null;
        int index = findImageIndex(path);
        if (index == -1) {
            return bar;
        } else {
            try {
                View vi = photoList.findViewHolderForAdapterPosition(index).itemView;
                bar = (ProgressBar) vi.findViewById(R.id.progress_bar);
            } catch (Exception e1) {
            }
            return bar;
        }
    }

    /**
     * 获取指定path的百分比
     */
    private TextView findPercentView(String path) {
        // Same lookup as findProgressBar, but returns the cell's percent label.
        TextView percent = null;
        int index = findImageIndex(path);
        if (index == -1) {
            return percent;
        } else {
            try {
                View vi = photoList.findViewHolderForAdapterPosition(index).itemView;
                percent = (TextView) vi.findViewById(R.id.percent);
            } catch (Exception e1) {
            }
            return percent;
        }
    }

    /**
     * 刷新产品信息
     */
    private void refreshProductInfo() {
        // With a product, the editable price, photo and status blocks are hidden and read-only
        // text shows the product's values. Without one, the reverse happens and the product row is
        // hidden.
        if (product != null) {
            findViewById(R.id.layoutBigPrice).setVisibility(View.GONE);
            findViewById(R.id.layoutCutPrice).setVisibility(View.GONE);
            findViewById(R.id.layoutPhoto).setVisibility(View.GONE);
            findViewById(R.id.layoutStatus).setVisibility(View.GONE);
            findViewById(R.id.textBigPrice).setVisibility(View.VISIBLE);
            findViewById(R.id.textCutPrice).setVisibility(View.VISIBLE);
            findViewById(R.id.textStatus).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutProduct).setVisibility(View.VISIBLE);
            // An empty cut price or "0.00" shows a blank label. Otherwise the price is prefixed
            // with the currency sign and followed by its unit.
            if (TextUtils.isEmpty(product.getCutPrice()) || product.getCutPrice().equals("0.00")) {
                ((TextView) findViewById(R.id.textCutPrice)).setText("");
            } else {

                ((TextView) findViewById(R.id.textCutPrice)).setText("￥" + product.getCutPrice() + product.getCutUnits());
            }
            ((TextView) findViewById(R.id.textBigPrice)).setText("￥" + product.getPrice() + product.getUnit());
            ((TextView) findViewById(R.id.textName)).setText(product.getName());
            // The product's own status, prices and units replace whatever the user chose, so a
            // linked quote sends the product's values.
            params.type = product.getStatus();
            params.price = product.getPrice();
            params.units = product.getUnit();
            params.cut_price = product.getCutPrice();
            params.cut_units = product.getCutUnits();
            // Builds a one-element JSON array of the product id as a string. For example, pid 57
            // gives ["57"], and handleQuoteResult checks this field to skip the sync prompt.
            params.pro_ids = "[\"" + product.getPid() + "\"]";
            // Status 0 is labeled spot and 1 custom. Any other value leaves the status label
            // unchanged.
            switch (product.getStatus()) {
                case 0:
                    ((TextView) findViewById(R.id.textStatus)).setText("现货");
                    break;
                case 1:
                    ((TextView) findViewById(R.id.textStatus)).setText("定做");
                    break;
            }
            ImageLoader.display(this, (ImageView) findViewById(R.id.imgIcon), Uri.parse(UrlUtils.resolveUrl(product.getCover(), AppConstants.COVER_STYLE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else {
            findViewById(R.id.layoutBigPrice).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCutPrice).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutPhoto).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
            findViewById(R.id.textBigPrice).setVisibility(View.GONE);
            findViewById(R.id.textCutPrice).setVisibility(View.GONE);
            findViewById(R.id.textStatus).setVisibility(View.GONE);
            findViewById(R.id.layoutProduct).setVisibility(View.GONE);
        }
    }

    /**
     * 价格过滤器，控制输入0.开头，并且最多两位小数
     */
    InputFilter priceInputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // An empty source means a deletion. It skips all checks and falls through to return
            // null, which keeps the edit as typed.
            if (!"".equals(source.toString())) {
                String docresult = dest.subSequence(0, dstart) + source.toString();
                if (dend < dest.length()) {
                    String d = docresult + dest.subSequence(dend + 1, dest.length());
                }
                // Example: with "0" in the field, typing "5" at position 1 returns an empty
                // sequence, so "05" cannot form, while "." still gets through to make "0.".
                if (dest.toString().equals("0")) {
                    if (dstart == 1 && !".".equals(source.toString())) {
                        return dest.subSequence(dstart, dend);
                    } else if (dstart == 0 && source.equals("0")) {
                        return dest.subSequence(dstart, dend);
                    }
                }
                // Applies only when dest already has a dot followed by digits.
                String[] splitArray = dest.toString().split("\\.");
                //只能输入小数点后的两位数
                if (splitArray.length > 1) {
                    String dotValue = splitArray[0];
                    if (dotValue.equals("0")) {

                        if (source.equals("0") && dstart == 0) {
                            return source.subSequence(dstart, dend);
                        } else if (dstart == 1) {
                            return source.subSequence(dstart, dend);
                        }
                    }
                }
                // allowed is how many more digits fit after the dot: 0 for "1.23", so a new digit
                // after the dot is cut to nothing; 1 for "1.2" and 2 for "1.", so pasted digits
                // are cut to that. Digits can still be added before the dot.
                int dot = dest.toString().indexOf(".");
                // Only insertions after an existing dot are limited. A dot at or past the
                // insertion point leaves digits before it free.
                if (dot >= 0 && dot < dstart) {    //判断小数点的位置是否在,end的前面
                    int allowed = 2 - (dest.length() - dot - 1 - (dend - dstart));
                    // Example: dest "1.23" with "3" selected (dstart 3, dend 4) gives allowed = 2
                    // − (4 − 1 − 1 − 1) = 1, so a one-digit replacement passes. Pasting "45" there
                    // is cut to "4".
                    if (end - start > allowed) {
                        return source.subSequence(start, start + Math.max(allowed, 0));
                    }
                }
            }
            // Returning null tells the EditText to accept the source unchanged.
            return null;
        }
    };
}
