/*
 * Shows the cart as one section per shop plus an optional section of invalid items, loaded page by
 * page from the cart service. loadCart appends each page to dataList and invalidList and rebuilds
 * all sections, and the scroll listener asks for more pages until the loaded shops or products
 * reach the server totals. Shop, item and select-all checkboxes all write the selected flag of the
 * shared DetailProduct objects. refreshCartState, calculateTotal and countSelected read those
 * flags back to redraw the list, the total and the checkout label. Deletions and amount changes
 * reach the local lists only after a success status.
 */
package com.hx.sobu.ui.trade;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.CartParam;
import com.hx.sobu.data.params.ChangeCartItemParams;
import com.hx.sobu.data.params.DelCartParams;
import com.hx.sobu.data.params.DelMultiCartParms;
import com.hx.sobu.data.params.ProIdsParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.cartlistresp.Datum;
import com.hx.sobu.data.response.cartlistresp.DetailProduct;
import com.hx.sobu.data.response.cartlistresp.GetCartListResp;
import com.hx.sobu.data.response.cartlistresp.Invalid;
import com.hx.sobu.data.response.cartlistresp.TypeList;
import com.hx.sobu.ui.general.CompleteUserInfoLauncher;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.ui.productmgr.CartFragment;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.LoadFooterUtils;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.dialog.BaseDialog;
import com.talvetec.circle.dialog.SimpleDialogListener;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.recycler.layoutmanager.RecyclerViewNoBugLinearLayoutManager;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartPage extends Page {

    @BindView(R.id.recycler)
    RecyclerView mCartRecyclerView;
    @BindView(R.id.select_all)
    CheckBox mSelectAllBox;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.submit)
    TextView mSubmit;
    /**
     * Holds one ShopSection per shop, keyed by its dataList index as a string, and an optional
     * section keyed "invalid". wrapperAdapter wraps it so a loading footer can follow all
     * sections.
     */
    SectionedRecyclerViewAdapter sectionAdapter;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    private TextButtonAction titleBar;
    /**
     * One Datum per shop, each with its products. Pages are appended, so the list grows across
     * loads until a page-1 load or resetAndReload clears it.
     */
    private List<Datum> dataList = new ArrayList<Datum>();
    private List<Invalid> invalidList = new ArrayList<Invalid>();
    /**
     * Tells the select-all listener whether an unchecked box means clearing every product. Item
     * and shop boxes set it false just before unchecking select-all, so one deselection keeps the
     * other selections; the listener sets it back to true.
     */
    boolean selectAllFlag = true;
    /**
     * Toggled by the title-bar action. While true, rows show the amount editor, and detail taps on
     * products whose pro type is not 0 do nothing.
     */
    boolean editMode = false;
    /**
     * Request body for the cart load: page is the page to fetch, and pro_count is set to the
     * number of products already loaded before each request.
     */
    CartParam cartParam = new CartParam();
    @BindView(R.id.submit_layout)
    LinearLayout mSubmitlayout;
    @BindView(R.id.eidt_bottom)
    LinearLayout eidtBottom;
    @BindView(R.id.move_to_fav)
    TextView moveToFav;
    @BindView(R.id.del_bottom)
    TextView delBottom;
    /**
     * True while a row's checkbox is being restored from its product during binding, so the
     * checkbox listeners skip refreshCartState and no notifyDataSetChanged runs inside a bind.
     */
    boolean suppressListener;
    /**
     * Refilled by buildSelectedParamsJson and also sent as the proIdsList extra, so it must be
     * rebuilt before that extra is added.
     */
    private List<ProIdsParams> selectedParams = new ArrayList<>();
    /**
     * The product whose type editor was last opened. changeProductType reads and updates it, so it
     * must be set before that call.
     */
    DetailProduct editingProduct;
    /**
     * Totals from the last successful load. They decide whether more pages exist, and proCount is
     * shown in the title.
     */
    int shopCount;
    int proCount;

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener(){
        @Override
        public void onLoadNextPage(View v) {
            super.onLoadNextPage(v);
            // A request already in flight keeps its Loading footer; returning here avoids a second
            // load of the same page.
            LoadingFooter.LoadingState state = LoadFooterUtils.getFooterState(mCartRecyclerView);
            if (state == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            if (hasMorePages()) {
                LoadFooterUtils.updateFooterIfNotLoading(CartPage.this, mCartRecyclerView, isCartComplete(), LoadingFooter.LoadingState.Loading, null);
                // The page counter is raised before loading. If the request fails,
                // restoreFooterAfterError lowers it again, so the next scroll retries the same
                // page.
                cartParam.page++;
                loadCart();
            } else {
                //the end
                LoadFooterUtils.updateFooterIfNotLoading(CartPage.this, mCartRecyclerView, isCartComplete(), LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new TextButtonAction("编辑",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.trackEvent(CartPage.this, "ShoppingCart", "Edit");
                        // The action label flips with editMode. refreshCartState then rebinds
                        // every row so the amount editors and title layouts swap visibility. When
                        // edit mode ends, the soft keyboard is hidden, and the bottom edit bar
                        // follows editMode.
                        editMode = !editMode;
                        ((TextView) v).setText(editMode ? "完成" : "编辑");
                        refreshCartState();
                        if (!editMode) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        eidtBottom.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_page);
        ButterKnife.bind(this);
        titleBar = (TextButtonAction) getThemeDelegate();
        titleBar.setTextColor(getResources().getColor(R.color.black_light));
        // The edit action stays disabled until loadCart reports at least one shop or product.
        titleBar.setActionEnabled(false);
        sectionAdapter = new SectionedRecyclerViewAdapter();

        mCartRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        // The sectioned adapter is wrapped so a LoadingFooter can sit after all sections; scroll
        // events then drive paging through scrollListener.
        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(sectionAdapter);
        mCartRecyclerView.setAdapter(wrapperAdapter);
        HeaderFooterHelper.addFooterView(mCartRecyclerView, new LoadingFooter(this));
        mCartRecyclerView.addOnScrollListener(scrollListener);

        mSelectAllBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventTracker.trackEventWithLabel(pageContext, "ShoppingCart", "All", "Click");
                if (dataList != null) {
                    // Checking selects every loaded product. Unchecking clears them only when
                    // selectAllFlag is true, which holds when the user unchecks the box directly.
                    // When an item or shop box unchecked it, the flag is false and the other
                    // selections stay. Either way the flag is reset to true.
                    if (isChecked) {
                        for (int i = 0; i < dataList.size(); i++) {
                            for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                                dataList.get(i).getDetailProduct().get(j).setSelected(true);
                            }
                        }
                    } else if (selectAllFlag) {
                        for (int i = 0; i < dataList.size(); i++) {
                            for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                                dataList.get(i).getDetailProduct().get(j).setSelected(false);
                            }
                        }
                    }

                    selectAllFlag = true;
                    if(!suppressListener) {
                        refreshCartState();
                    }
                }
            }
        });

        // The first load runs after the adapter, footer and listeners are in place, since its
        // success callback rebuilds sections and calls refreshCartState.
        loadCart();
    }

    /**
     * Counts products across all loaded shops and ignores invalid items; for example, shops with 2
     * and 3 products give 5.
     */
    private int countProducts() {
        int num = 0;
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                num++;
            }
        }
        return num;
    }

    private boolean hasMorePages() {
        // There are no more pages once either server total is reached. Example: with shopCount 5
        // and proCount 20, 3 shops and 12 products loaded gives true; 5 shops loaded gives false
        // whatever the product count.
        if(dataList.size() >= shopCount || countProducts() >= proCount){
            return false;
        }
        return true;
    }

    private boolean isCartComplete() {
        // True only when page 1 already holds every product, for example proCount 4 with 4
        // products loaded and page 1. The result is passed as a flag to the footer updates.
        if(countProducts() == proCount && cartParam.page == 1){
            return true;
        }
        return false;
    }

    /**
     * Handles the submit button. Once the tourist panel is shown, it also handles that panel's
     * close and complete buttons, which are given this same listener below.
     */
    @OnClick(R.id.submit)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.text_close:
                findViewById(R.id.tourists_tips).setVisibility(View.GONE);
                break;
            case R.id.completion_tourists:
                EventTracker.trackEventWithLabel(this, "CompleteUserInfo", "Alert", "Click");
                CompleteUserInfoLauncher.startCompleteUserInfo(this);
                break;
            case R.id.submit:
                EventTracker.trackEventWithLabel(pageContext, "ShoppingCart", "Buy", "Click");
                // Checkout checks run in order. A new supplier with role 2 who is not activated is
                // offered the product publishing page. A tourist sees the tips panel. An empty
                // selection gives a toast. Only after all three is the deal page opened.
                if (AppSession.currentUser.getIs_new_suppliers() == 1 && AppSession.currentUser.getIs_activited() == 0
                        && AppSession.currentUser.getRole() == 2) {

                    IosDialog dialog = new IosDialog(this, 2, "发布产品激活店铺后才能正常使用该功能");
                    dialog.setRightButton("去发布", new IosDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(IosDialog iosDialog, View v) {
                            Intent intent = new Intent(CartPage.this, AddProPhotoPage.class);
                            startActivity(intent);
                            iosDialog.dismiss();
                        }
                    });
                    dialog.setLeftText("取消");
                    dialog.show();
                    return;
                }
                //弹出提示完善用户资料
                if (AppSession.currentUser.getIs_tourist() == 1) {
                    findViewById(R.id.tourists_tips).setVisibility(View.VISIBLE);
                    // Wiring the panel's buttons here routes their clicks back into this switch.
                    findViewById(R.id.text_close).setOnClickListener(this);
                    findViewById(R.id.completion_tourists).setOnClickListener(this);
                    findViewById(R.id.tourists_tips).setOnClickListener(this);
                    return;
                }
                if (countSelected() == 0) {
                    Toast.makeText(CartPage.this, "您还没有选择商品！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // countSelected walks all loaded products; exactly one selected product marks the
                // order as a single item.
                boolean singleItem = countSelected() == 1;
                Intent intent = new Intent(CartPage.this, DealPage.class);
                // buildSelectedParamsJson also refills selectedParams, which the proIdsList extra
                // below sends, so this call must come first.
                intent.putExtra("pro_ids", buildSelectedParamsJson());
                intent.putExtra("type", 5);
                intent.putExtra("is_single_item", singleItem);
                intent.putExtra("order_source", 6);
                // pid is the first product of the first shop, whether or not it is selected. It is
                // left out when the list is empty or that shop has no products.
                if(dataList!=null && dataList.size() > 0 && !dataList.get(0).getDetailProduct().isEmpty()) {
                    intent.putExtra("pid", dataList.get(0).getDetailProduct().get(0).getProId());
                }
                intent.putExtra("proIdsList", (Serializable) selectedParams);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Broadcasts refresh_detail_action and closes the page in place of the default back
        // handling.
        sendBroadcast(new Intent("refresh_detail_action"));
        finish();
    }

    private void showMoveToFavDialog() {
        final BaseDialog dialog = new BaseDialog(this);
        dialog.setMessage("确定要将选中的商品移入收藏夹么?");
        dialog.setOnConfirmListener(new SimpleDialogListener() {
            @Override
            public void onConfirm() {
                // deleteSelected(false) sends the selection to the favourites endpoint, not the
                // delete endpoint.
                deleteSelected(false);
            }
        });
        dialog.show();
    }

    private void showDeleteDialog() {
        final BaseDialog dialog = new BaseDialog(this);
        dialog.setMessage("确定删除选中的产品?");
        dialog.setOnConfirmListener(new SimpleDialogListener() {
            @Override
            public void onConfirm() {
                deleteSelected(true);
            }
        });
        dialog.show();
    }

    /**
     * Collects the pro type, id and order type of every selected product into one list. That list
     * is both the JSON request and the match list deleteCartItems uses to remove rows after
     * success. delete chooses between the delete and favourites endpoints.
     */
    private void deleteSelected(final boolean delete) {
        List<DelCartParams> cartParamsList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                if(dataList.get(i).getDetailProduct().get(j).isSelected()){
                    DelCartParams cartParams = new DelCartParams();
                    cartParams.pro_type = dataList.get(i).getDetailProduct().get(j).getProType();
                    cartParams.pro_id = dataList.get(i).getDetailProduct().get(j).getProId();
                    cartParams.order_type = dataList.get(i).getDetailProduct().get(j).getOrderType();
                    cartParamsList.add(cartParams);
                }
            }
        }
        deleteCartItems(new Gson().toJson(cartParamsList), null, null, cartParamsList, delete, false);
    }

    /**
     * Returns true at the first selected product and false when there is none. The edit-bar
     * buttons open their dialogs only on true.
     */
    private boolean hasSelection() {
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                if(dataList.get(i).getDetailProduct().get(j).isSelected()){
                    return true;
                }
            }
        }
        calculateTotal();
        return false;
    }

    public void loadCart() {
        // pro_count carries the number of products already loaded with each request.
        cartParam.pro_count = countProducts();
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getCartInfo(new Gson().toJson(cartParam)).enqueue(new Callback<GetCartListResp>() {
            @Override
            public void onResponse(Call<GetCartListResp> call, Response<GetCartListResp> response) {
                DialogUtil.dismissDialogSafely();
                // A missing body and a non-success status both undo the page increment through
                // restoreFooterAfterError. A relogin status also logs the user out.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    restoreFooterAfterError();
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    shopCount = response.body().getResult().getShopCount();
                    proCount = response.body().getResult().getProCount();
                    // Enables the edit action once the server reports anything; nothing here
                    // disables it again.
                    if(shopCount > 0 || proCount > 0){
                        titleBar.setTextColor(getResources().getColor(R.color.orange_text_2));
                        titleBar.setActionEnabled(true);
                    }

                    // A success on page 1 replaces both lists; later pages are appended to them.
                    if (cartParam.page == 1) {
                        dataList.clear();
                        invalidList.clear();
                    }
                    dataList.addAll(response.body().getResult().getData());
                    invalidList.addAll(response.body().getResult().getInvalid());

                    // Sections are rebuilt from scratch, so right after a load each section key
                    // equals the current dataList index of its shop.
                    sectionAdapter.removeAllSections();
                    for (int i = 0; i < dataList.size(); i++) {
                        sectionAdapter.addSection("" + i, new ShopSection(dataList.get(i)));
                    }
                    if (invalidList.size() > 0) {
                        sectionAdapter.addSection("invalid", new InvalidSection(invalidList));
                    }

                    LoadFooterUtils.setFooterState(mCartRecyclerView, LoadingFooter.LoadingState.Normal);
                    refreshCartState();
                } else {
                    restoreFooterAfterError();
                    showToast(response.body().getMsg());
                    if(status == AppConstants.STATUS_RELOGIN){
                        AppSession.logout2(CartPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCartListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // A failure is reported with an endpoint label and the error text before the
                // footer is restored.
                new ErrorReporter(CartPage.this, "OrderCart/get_cart_info", ThrowableUtil.toErrorString(t));
                restoreFooterAfterError();
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Undoes the page++ made by the scroll listener and never goes below 1. Example: loading page
     * 3 fails, page drops to 2, and the next scroll asks for page 3 again.
     */
    private void restoreFooterAfterError() {
        if (cartParam.page > 1) {
            cartParam.page--;
        }
        LoadFooterUtils.setFooterState(mCartRecyclerView, LoadingFooter.LoadingState.Normal);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so handleCashReturn reads its extras
        // and not those of the first launch.
        setIntent(intent);
        handleCashReturn();
    }

    private void handleCashReturn() {
        // Only an intent with is_cash set to true resets and reloads the cart.
        if (getIntent().getBooleanExtra("is_cash", false)) {
            resetAndReload();
        }
    }

    /**
     * Restarts paging with page 1, zeroed totals and empty lists, then loads afresh. It runs on
     * onRestart and when an is_cash intent arrives.
     */
    private void resetAndReload() {
        cartParam.page = 1;
        shopCount = 0;
        proCount = 0;
        dataList.clear();;
        invalidList.clear();
        loadCart();
    }

    /**
     * Section for one shop: a header row bound to the shop and one item row per product in
     * shopData.
     */
    class ShopSection extends StatelessSection {

        Datum shopData;

        public ShopSection(Datum shopData) {
            super(R.layout.cart_hearder_layout, R.layout.cart_normal_layout);
            this.shopData = shopData;
        }

        @Override
        public int getContentItemsTotal() {
            return shopData.getDetailProduct().size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Every listener is created again for the current product, so a recycled row never
            // acts on a product it showed before.
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final DetailProduct product = shopData.getDetailProduct().get(position);
            itemHolder.amountDisplay.setText("x" + shopData.getDetailProduct().get(position).getAmount());
            itemHolder.mAmount.setText("" + product.getAmount());
            ImageLoader.loadImage(CartPage.this, itemHolder.mImageIcon, Uri.parse(UrlUtils.resolveUrl(product.getCover(), AppConstants.COVER_IMAGE_PARAM)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // Order types 1, 2 and 3 each get their own type label and editor text; any other
            // value leaves these views as they were. The edit-mode block further down sets the
            // final visibility of the amount layout.
            switch (product.getOrderType()) {
                case 1:
                    itemHolder.mType.setText("类型：色卡");
                    itemHolder.typeEdit.setText("色卡");
                    itemHolder.mAmountSetLayout.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    itemHolder.mType.setText("类型：剪样");
                    itemHolder.typeEdit.setText("剪样");
                    itemHolder.mAmountSetLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    itemHolder.mType.setText("类型：大货");
                    itemHolder.typeEdit.setText("大货");
                    itemHolder.mAmountSetLayout.setVisibility(View.VISIBLE);
                    break;
            }
            // Opens the type editor fragment for this product and records it in editingProduct,
            // which changeProductType later updates.
            itemHolder.typeEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartFragment dialogFragment = new CartFragment();
                    Bundle b = new Bundle();
                    b.putSerializable("data", product);
                    editingProduct = product;
                    dialogFragment.setArguments(b);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogFragment, "loading");
                    ft.commitAllowingStateLoss();
                }
            });
            itemHolder.mPrice.setText("￥" + product.getDiscount() + product.getUnits());
            // The struck-through original price appears only when price is non-empty and is not a
            // zero written as 0, 0.0 or 0.00; otherwise the text is emptied.
            if (TextUtils.isEmpty(product.getPrice()) || product.getPrice().equals("0.00") || product.getPrice().equals("0.0") || product.getPrice().equals("0")) {
                itemHolder.mOriginalPrice.setText("");
            } else {
                itemHolder.mOriginalPrice.setText("￥" + product.getPrice() + product.getUnits());
                itemHolder.mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (editMode) {
                itemHolder.mAmountSetLayout.setVisibility(View.VISIBLE);
                itemHolder.titleLayout.setVisibility(View.INVISIBLE);
                itemHolder.amountDisplay.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.mAmountSetLayout.setVisibility(View.INVISIBLE);
                itemHolder.titleLayout.setVisibility(View.VISIBLE);
                itemHolder.amountDisplay.setVisibility(View.VISIBLE);
            }
            itemHolder.mProName.setText(product.getName());
            itemHolder.mIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChangeCartItemParams itemParams = new ChangeCartItemParams(CartPage.this);
                    itemParams.pro_id = product.getProId();
                    itemParams.order_type = product.getOrderType();
                    itemParams.pro_type = product.getProType();
                    itemParams.origin_type = product.getOrderType();
                    // Sends the amount plus one. The product's own amount changes only when
                    // changeItemAmount gets a success status.
                    itemParams.amount = product.getAmount() + 1;
                    changeItemAmount(itemParams, product, itemHolder.mIncrease, true);
                }
            });

            itemHolder.mReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChangeCartItemParams itemParams = new ChangeCartItemParams(CartPage.this);
                    itemParams.pro_id = product.getProId();
                    itemParams.order_type = product.getOrderType();
                    itemParams.pro_type = product.getProType();
                    itemParams.origin_type = product.getOrderType();
                    // Sends the amount minus one. As with increase, the local amount changes only
                    // after the server succeeds.
                    itemParams.amount = product.getAmount() - 1;
                    changeItemAmount(itemParams, product, itemHolder.mReduce, true);
                }
            });

            // A limit of 0 becomes 99999 and a minimum of 0 becomes 1. current is read back from
            // the text that was just set from the product's amount.
            int limit = Integer.valueOf(product.getLimitNum());
            if (limit == 0) {
                limit = 99999;
            }
            int current = Integer.valueOf(itemHolder.mAmount.getText().toString());
            int min = Integer.valueOf(product.getMoq());
            if (min == 0) {
                min = 1;
            }
            final int finalMin = min;
            itemHolder.mAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Runs when the field loses focus. Empty text counts as 1, and non-numeric
                    // text only shows the range toast. A value below the minimum, or above a
                    // non-zero stock, is replaced by that bound with a toast and is not sent. An
                    // in-range value goes through changeItemAmount. Example: minimum 3 with empty
                    // text gives 1, so the field is set to 3.
                    if (!hasFocus) {
                        EditText et = (EditText) v;
                        int value;
                        if (TextUtils.isEmpty(et.getText().toString())) {
                            value = 1;
                        } else {
                            try {
                                value = Integer.valueOf(et.getText().toString());
                            } catch (Exception e) {
                                showToast("仅可填写" + finalMin + "-" + product.getStock() + "范围内的数量");
                                return;
                            }
                        }
                        if (value < finalMin) {
                            et.setText("" + finalMin);
                            showToast("仅可填写" + finalMin + "-" + product.getStock() + "范围内的数量");
                        } else if (product.getStock() != 0 && value > product.getStock()) {
                            et.setText("" + product.getStock());
                            showToast("仅可填写" + finalMin + "-" + product.getStock() + "范围内的数量");
                        } else {
                            ChangeCartItemParams itemParams = new ChangeCartItemParams(CartPage.this);
                            itemParams.pro_id = product.getProId();
                            itemParams.order_type = product.getOrderType();
                            itemParams.pro_type = product.getProType();
                            itemParams.origin_type = product.getOrderType();
                            itemParams.amount = value;
                            changeItemAmount(itemParams, product, null, false);
                        }
                    }
                }
            });
            // A stock of 0 is treated as unlimited when enabling the increase button.
            int left = product.getStock();

            // Reduce is enabled only above the minimum. Increase is enabled only below the limit
            // and, when stock is non-zero, below the stock. Example: minimum 5, limit 0, stock 10
            // and amount 10 give reduce enabled and increase disabled.
            if (current > min) {
                itemHolder.mReduce.setEnabled(true);
                itemHolder.mReduce.setImageResource(R.drawable.deal_btn_reduce_enable);
            } else {
                itemHolder.mReduce.setEnabled(false);
                itemHolder.mReduce.setImageResource(R.drawable.deal_btn_reduce_disable);
            }
            if (current < limit) {
                if (left == 0 || current < left) {
                    itemHolder.mIncrease.setEnabled(true);
                    itemHolder.mIncrease.setImageResource(R.drawable.deal_btn_add_enable);
                } else {
                    itemHolder.mIncrease.setEnabled(false);
                    itemHolder.mIncrease.setImageResource(R.drawable.deal_btn_add_disable);
                }
            } else {
                itemHolder.mIncrease.setEnabled(false);
                itemHolder.mIncrease.setImageResource(R.drawable.deal_btn_add_disable);
            }
            itemHolder.mAgreementCheckbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the box state into the product, then syncs select-all. selectAllFlag
                    // is cleared before select-all is unchecked, so the other products stay
                    // selected.
                    if (isChecked) {
                        product.setSelected(true);
                    } else {
                        product.setSelected(false);
                    }
                    if(!suppressListener) {
                        refreshCartState();
                    }
                    if (isAllSelected()) {
                        mSelectAllBox.setChecked(true);
                    } else {
                        selectAllFlag = false;
                        mSelectAllBox.setChecked(false);
                    }
                    int num = 0;
                    for (int i = 0; i < dataList.size(); i++) {
                        for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                            if(dataList.get(i).getDetailProduct().get(j).isSelected()){
                                num++;
                            }
                        }
                    }
                }
            });
            // The listener is attached before the box is restored, so setChecked reaches it.
            // suppressListener keeps that call from running refreshCartState while the row is
            // being bound.
            suppressListener = true;
            if (product.isSelected()) {
                itemHolder.mAgreementCheckbox.setChecked(true);
            } else {
                itemHolder.mAgreementCheckbox.setChecked(false);
            }
            suppressListener = false;
            // The total and checkout count are recomputed from all loaded products on every row
            // bind. The span colours the first three characters of the label.
            SpannableString Ss = new SpannableString("合计：￥" + calculateTotal());
            Ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_general)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTotalPrice.setText(Ss);
            int selected = countSelected();
            // The checkout label shows the selected count only when at least one product is
            // selected.
            if(selected > 0) {
                mSubmit.setText("去结算(" + selected + ")");
            } else {
                mSubmit.setText("去结算");
            }

            itemHolder.mViewDetail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press asks for confirmation, then deletes only this product.
                    confirmDeleteProduct(product);
                    return true;
                }
            });

            itemHolder.mViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Products with pro type 0 open FineFabricDetailPage in any mode. Others open
                    // ProductNewDetailPage with scene 23, and only outside edit mode.
                    if (product.getProType() == 0) {
                        Intent intent = new Intent(CartPage.this, FineFabricDetailPage.class);
                        intent.putExtra("fid", Integer.valueOf(product.getProId()));
                        startActivity(intent);
                    } else {
                        if (!editMode) {
                            Intent intent = new Intent(CartPage.this, ProductNewDetailPage.class);
                            intent.putExtra("proid", Integer.valueOf(product.getProId()));
                            intent.putExtra("scene", 23);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            // The spacer above the header is hidden for any shop whose name equals that of the
            // first shop in dataList and shown for the others.
            if(dataList != null && dataList.size() > 0 && shopData.getShopName().equals(dataList.get(0).getShopName())){
                headerHolder.mSpace.setVisibility(View.GONE);
            } else {
                headerHolder.mSpace.setVisibility(View.VISIBLE);
            }

            headerHolder.mAgreementCheckbox.setOnCheckedChangeListener(null);

            // The shop box is checked only when every product of the shop is selected; a shop with
            // no products counts as all selected.
            int selectCount = 0;
            for (int i = 0; i < shopData.getDetailProduct().size(); i++) {
                if (shopData.getDetailProduct().get(i).isSelected()) {
                    selectCount++;
                }
            }
            // The listener is cleared above, so restoring the box changes no product.
            if (selectCount != shopData.getDetailProduct().size()) {
                headerHolder.mAgreementCheckbox.setChecked(false);
            } else {
                headerHolder.mAgreementCheckbox.setChecked(true);
            }
            headerHolder.mAgreementCheckbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking selects every product in the shop. Unchecking clears them.
                    if (isChecked) {
                        shopData.setSelected(true);
                        for (int i = 0; i < shopData.getDetailProduct().size(); i++) {
                            shopData.getDetailProduct().get(i).setSelected(true);
                        }
                    } else {
                        shopData.setSelected(false);
                        for (int i = 0; i < shopData.getDetailProduct().size(); i++) {
                            shopData.getDetailProduct().get(i).setSelected(false);
                        }
                    }
                    if(!suppressListener) {
                        refreshCartState();
                    }
                    // After the shop's products change, select-all is synced the same way as from
                    // an item box.
                    if (isAllSelected()) {
                        mSelectAllBox.setChecked(true);
                    } else {
                        selectAllFlag = false;
                        mSelectAllBox.setChecked(false);
                    }

                }
            });

            headerHolder.mStoreName.setText(shopData.getShopName());
            // Tapping the shop title opens StorePage with this shop's id as uid.
            headerHolder.mStoreTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(CartPage.this, StorePage.class);
                    mIntent.putExtra("uid", Integer.valueOf(shopData.getShopId()));
                    startActivity(mIntent);
                }
            });
        }

    }

    /**
     * Section for invalid items, with a header, a clear-all footer and one row per item. It holds
     * the invalidList reference itself, so local removals show once the adapter is notified.
     */
    class InvalidSection extends StatelessSection {

        List<Invalid> invalidItems;

        public InvalidSection(List<Invalid> invalidItems) {
            super(R.layout.cart_invalid_hearder_layout, R.layout.cart_invalid_footer, R.layout.invalid_cart_item);
            this.invalidItems = invalidItems;
        }

        @Override
        public int getContentItemsTotal() {
            return invalidItems.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new InValidViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            InValidViewHolder itemHolder = (InValidViewHolder) holder;
            final Invalid invalidCartItem = invalidItems.get(position);
            ImageLoader.loadImage(CartPage.this, itemHolder.mImageIcon, Uri.parse(UrlUtils.resolveUrl(invalidCartItem.getCover(), AppConstants.COVER_IMAGE_PARAM)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // An unknown order type leaves the type label unchanged.
            switch (invalidCartItem.getOrderType()) {
                case 1:
                    itemHolder.mType.setText("类型：色卡");
                    break;
                case 2:
                    itemHolder.mType.setText("类型：剪样");
                    break;
                case 3:
                    itemHolder.mType.setText("类型：大货");
                    break;
                default:
                    break;

            }
            itemHolder.mPrice.setText("￥" + invalidCartItem.getDiscount() + invalidCartItem.getUnits());
            itemHolder.mProName.setText(invalidCartItem.getName());
            // A long press asks for confirmation, then deletes only this invalid item.
            itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDeleteInvalid(invalidCartItem);
                    return true;
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (invalidCartItem.getProType() == 0) {
                        Intent intent = new Intent(CartPage.this, FineFabricDetailPage.class);
                        intent.putExtra("fid", Integer.valueOf(invalidCartItem.getProId()));
                        startActivity(intent);
                    } else {
                        // Same routing as for valid products: pro type 0 opens in any mode, others
                        // only outside edit mode.
                        if (!editMode) {
                            Intent intent = new Intent(CartPage.this, ProductNewDetailPage.class);
                            intent.putExtra("proid", Integer.valueOf(invalidCartItem.getProId()));
                            intent.putExtra("scene", 23);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new InvalidHeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        }

        @Override
        public RecyclerView.ViewHolder getFooterViewHolder(View view) {
            return new InvalidFooterViewHolder(view);
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
            InvalidFooterViewHolder footerHolder = (InvalidFooterViewHolder) holder;
            // The clear-all text is hidden when the section has no items.
            if(invalidItems.size() == 0){
                footerHolder.mAllClean.setVisibility(View.GONE);
            }
            footerHolder.mAllClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEventWithLabel(pageContext, "ShoppingCart", "Clear", "Click");
                    // Clears every invalid item on the server, and locally only after a success
                    // status.
                    clearInvalidItems();
                }
            });
        }

    }

    private void confirmDeleteProduct(final DetailProduct product) {
        final IosDialog dialog = new IosDialog(this, 2, "确定要删除这个商品吗？");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog iosDialog, View v) {
                iosDialog.dismiss();
                DelCartParams delCartParams = new DelCartParams();
                delCartParams.order_type = product.getOrderType();
                delCartParams.pro_id = product.getProId();
                delCartParams.pro_type = product.getProType();
                List<DelCartParams> cartParamsList = new ArrayList<>();
                cartParamsList.add(delCartParams);
                // Passing the product object makes deleteCartItems remove that exact object from
                // its shop on success.
                deleteCartItems(new Gson().toJson(cartParamsList), product, null, null, true, false);
            }
        });
        dialog.show();
    }

    private void confirmDeleteInvalid(final Invalid invalid) {
        final IosDialog dialog = new IosDialog(this, 2, "确定要删除这个商品吗？");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog iosDialog, View v) {
                iosDialog.dismiss();
                DelCartParams delCartParams = new DelCartParams();
                delCartParams.order_type = invalid.getOrderType();
                delCartParams.pro_id = invalid.getProId();
                delCartParams.pro_type = invalid.getProType();
                List<DelCartParams> cartParamsList = new ArrayList<>();
                cartParamsList.add(delCartParams);
                // Passing the invalid object makes deleteCartItems remove it from invalidList by
                // equality on success.
                deleteCartItems(new Gson().toJson(cartParamsList), null, invalid, null, true, false);
            }
        });
        dialog.show();
    }

    /**
     * Sends the new amount or type to the server and changes product only after a success status.
     * A changed order type resets the amount to the product's minimum; otherwise the sent amount
     * is stored. changeButton, when given, is enabled again however the call ends.
     */
    private void changeItemAmount(final ChangeCartItemParams params, final DetailProduct product, final ImageButton changeButton, final boolean replace) {
        Call<BaseResponse> call = App.apiService.putCartInfo(new Gson().toJson(params));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (changeButton != null) {
                    changeButton.setEnabled(true);
                }
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    if (params.origin_type != params.order_type) {
                        product.setAmount(product.getMoq());

                    } else {
                        product.setAmount(params.amount);
                    }
                    refreshCartState();
                    SpannableString Ss = new SpannableString("合计：￥" + calculateTotal());
                    Ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_general)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTotalPrice.setText(Ss);

                } else {
                    // One specific server failure message is not shown; any other message is
                    // toasted.
                    if(!response.body().getMsg().equals("购物车操作失败")) {
                        showToast(response.body().getMsg());
                    }
                    if(status == AppConstants.STATUS_RELOGIN){
                        AppSession.logout2(CartPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(CartPage.this, "OrderCart/put_cart_info", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
                if (changeButton != null) {
                    changeButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * delete picks the delete endpoint, otherwise the favourites endpoint; both take the same
     * wrapped JSON. On success, only the passed targets are removed locally: product by equality,
     * invalid by equality, or each cartParamsList entry matched on pro_id and order_type. silent
     * suppresses the success toast.
     */
    private void deleteCartItems(String param, final DetailProduct product, final Invalid invalid, final List<DelCartParams> cartParamsList, final boolean delete, final boolean silent) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Call<BaseResponse> call = delete ? App.apiService.deleteCartProduct(new Gson().toJson(new DelMultiCartParms(this, param))) : App.apiService.putToFavorites(new Gson().toJson(new DelMultiCartParms(this, param)));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    if (status == AppConstants.STATUS_SUCCESS) {
                        if (product != null) {
                            for (int i = 0; i < dataList.size(); i++) {
                                for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                                    // Only the first matching product in each shop is removed.
                                    // When a shop becomes empty, its section is removed by the
                                    // index key it was given at load time.
                                    if (dataList.get(i).getDetailProduct().get(j).equals(product)) {
                                        dataList.get(i).getDetailProduct().remove(j);
                                        refreshCartState();
                                        if(dataList.get(i).getDetailProduct().size() == 0){
                                            sectionAdapter.removeSection("" + i);
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        if (invalid != null) {
                            for (int i = 0; i < invalidList.size(); i++) {
                                if (invalidList.get(i).equals(invalid)) {
                                    invalidList.remove(i);
                                    refreshCartState();
                                    if(invalidList.size() == 0){
                                        sectionAdapter.removeSection("invalid");
                                    }
                                }
                            }
                        }

                        // For each request entry every shop is searched, and the first product in
                        // each shop with the same id and order type is removed.
                        if (cartParamsList != null) {
                            for (int i = 0; i < cartParamsList.size(); i++) {
                                for (int x = 0; x < dataList.size(); x++) {
                                    for (int j = 0; j < dataList.get(x).getDetailProduct().size(); j++) {
                                        if (dataList.get(x).getDetailProduct().get(j).getProId() == cartParamsList.get(i).pro_id
                                                && dataList.get(x).getDetailProduct().get(j).getOrderType() == cartParamsList.get(i).order_type) {
                                            dataList.get(x).getDetailProduct().remove(j);
                                            refreshCartState();
                                            if(dataList.get(x).getDetailProduct().size() == 0){
                                                sectionAdapter.removeSection("" + x);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Toasts are shown only when silent is false; changeProductType passes true.
                    if (!silent) {
                        if (delete) {
                            showToast("删除成功");
                        } else {
                            showToast("移入收藏夹成功");
                        }
                    }
                } else {
                    showToast(response.body().getMsg());
                    if(status == AppConstants.STATUS_RELOGIN){
                        AppSession.logout2(CartPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Both endpoints report failures under the same label.
                new ErrorReporter(CartPage.this, "OrderCart/put_to_favorites", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });

    }

    private void clearInvalidItems() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Call<BaseResponse> call = App.apiService.deleteInvalidCartProduct(new Gson().toJson(new BaseRequest(this)));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    // Empties the shared list that InvalidSection reads, then drops that section.
                    invalidList.clear();
                    sectionAdapter.removeSection("invalid");
                    refreshCartState();
                } else {
                    showToast(response.body().getMsg());
                    if(status == AppConstants.STATUS_RELOGIN){
                        AppSession.logout2(CartPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(CartPage.this, "OrderCart/delete_invalid_pro", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Rebinds every row, then writes the count of loaded products into the session's cart number.
     * The title shows proCount, the server total, not the local count. The list and the submit bar
     * are hidden only when both the valid and invalid lists are empty.
     */
    private void refreshCartState() {
        sectionAdapter.notifyDataSetChanged();
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                count++;
            }
        }
        AppSession.currentUser.setCart_num(count);
        if (count == 0 && invalidList.size() == 0) {
            titleBar.setTitle("购物车");
            mCartRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            titleBar.setTitle("购物车(" + proCount + ")");
            mCartRecyclerView.setVisibility(View.VISIBLE);
        }
        if (count == 0 && invalidList.size() == 0) {
            mSubmitlayout.setVisibility(View.INVISIBLE);
        } else {
            mSubmitlayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sums discount times amount over the selected products. Price is used when discount is empty,
     * and a product with both empty is skipped. Example: discount 12.50 with amount 3, plus empty
     * discount with price 8 and amount 2, gives 53.50. The pattern keeps two decimals and at least
     * one integer digit, so 0.5 becomes 0.50.
     */
    private String calculateTotal() {
        double total = 0;
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                String finalPrice = dataList.get(i).getDetailProduct().get(j).getDiscount();
                String price = dataList.get(i).getDetailProduct().get(j).getPrice();
                if (dataList.get(i).getDetailProduct().get(j).isSelected()
                        && (!TextUtils.isEmpty(finalPrice) || !TextUtils.isEmpty(price))) {
                    total += Double.valueOf(!TextUtils.isEmpty(finalPrice) ? finalPrice : price) * dataList.get(i).getDetailProduct().get(j).getAmount();
                }
            }
        }
        DecimalFormat formatter = new DecimalFormat("#####0.00");
        return formatter.format(total);
    }

    private boolean isAllSelected() {
        // Also returns true when no products are loaded, so an empty cart counts as fully
        // selected.
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                if(!dataList.get(i).getDetailProduct().get(j).isSelected()){
                    return false;
                }
            }
        }
        return true;
    }

    private int countSelected() {
        int num = 0;
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                if(dataList.get(i).getDetailProduct().get(j).isSelected()){
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Clears the shared selectedParams and refills it with one entry per selected product,
     * including that product's shop id, then returns it as JSON.
     */
    private String buildSelectedParamsJson() {
        selectedParams.clear();
        for(int i = 0; i < dataList.size(); i++){
            for(int j = 0; j < dataList.get(i).getDetailProduct().size(); j++){
                if(dataList.get(i).getDetailProduct().get(j).isSelected()){
                    ProIdsParams proIds = new ProIdsParams();
                    proIds.pro_id = dataList.get(i).getDetailProduct().get(j).getProId();
                    proIds.pro_type = dataList.get(i).getDetailProduct().get(j).getProType();
                    proIds.amount = dataList.get(i).getDetailProduct().get(j).getAmount();
                    proIds.shop_id = dataList.get(i).getShopId();
                    proIds.order_type = dataList.get(i).getDetailProduct().get(j).getOrderType();
                    selectedParams.add(proIds);
                }
            }

        }
        return new Gson().toJson(selectedParams);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each restart after the page was stopped reloads the cart from page 1.
        resetAndReload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 13 with RESULT_OK hides the tourist tips panel.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 13:
                    findViewById(R.id.tourists_tips).setVisibility(View.GONE);
                    break;
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.whole_header)
        LinearLayout mWholeheader;
        @BindView(R.id.agreement_checkbox)
        CheckBox mAgreementCheckbox;
        @BindView(R.id.store_name)
        TextView mStoreName;
        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.content)
        LinearLayout mContent;
        @BindView(R.id.store_title)
        LinearLayout mStoreTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.agreement_checkbox)
        CheckBox mAgreementCheckbox;
        @BindView(R.id.image_icon)
        ImageView mImageIcon;
        @BindView(R.id.type)
        TextView mType;

        @BindView(R.id.pro_name)
        TextView mProName;

        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.reduce)
        ImageButton mReduce;
        @BindView(R.id.amount)
        EditText mAmount;
        @BindView(R.id.increase)
        ImageButton mIncrease;
        @BindView(R.id.original_price)
        TextView mOriginalPrice;
        @BindView(R.id.amount_set_layout)
        LinearLayout mAmountSetLayout;
        @BindView(R.id.view_detail)
        LinearLayout mViewDetail;
        @BindView(R.id.amount_display)
        TextView amountDisplay;
        @BindView(R.id.type_edit)
        TextView typeEdit;
        @BindView(R.id.title_layout)
        LinearLayout titleLayout;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    class InvalidFooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clean_all_invalid)
        TextView mAllClean;

        InvalidFooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class InvalidHeaderViewHolder extends RecyclerView.ViewHolder {

        InvalidHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each edit-bar button opens its confirmation dialog only when at least one product is
     * selected.
     */
    @OnClick({R.id.move_to_fav, R.id.del_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.move_to_fav:
                EventTracker.trackEvent(this, "ShoppingCart", "MoveToCollection");
                if(hasSelection()) {
                    showMoveToFavDialog();
                }
                break;
            case R.id.del_bottom:
                EventTracker.trackEventWithLabel(pageContext, "ShoppingCart", "Delete", "Click");
                if(hasSelection()) {
                    showDeleteDialog();
                }
                break;
        }
    }

    class InValidViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_icon)
        ImageView mImageIcon;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.pro_name)
        TextView mProName;
        @BindView(R.id.price)
        TextView mPrice;

        InValidViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Applies a new order type chosen for editingProduct. If another loaded entry already has the
     * same product id and that type, editingProduct's entry is deleted silently and nothing else
     * changes. Otherwise editingProduct takes its discount, units, price, minimum, limit and stock
     * from the last type-list entry with that type, its amount is reset to that minimum, and the
     * change is sent with origin_type taken from newProduct.
     */
    public void changeProductType(DetailProduct newProduct, int type) {
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getDetailProduct().size(); j++) {
                if (dataList.get(i).getDetailProduct().get(j).getProId() == newProduct.getProId()
                        && dataList.get(i).getDetailProduct().get(j).getOrderType() == type) {
                    List<DelCartParams> cartParamsList = new ArrayList<>();
                    DelCartParams cartParams = new DelCartParams();
                    cartParams.pro_type = editingProduct.getProType();
                    cartParams.pro_id = editingProduct.getProId();
                    cartParams.order_type = editingProduct.getOrderType();
                    cartParamsList.add(cartParams);
                    deleteCartItems(new Gson().toJson(cartParamsList), null, null, cartParamsList, true, true);
                    return;
                }
            }
        }


        ChangeCartItemParams itemParams = new ChangeCartItemParams(CartPage.this);
        itemParams.pro_id = newProduct.getProId();
        itemParams.order_type = type;
        itemParams.pro_type = newProduct.getProType();
        itemParams.origin_type = newProduct.getOrderType();
        itemParams.amount = newProduct.getAmount();

        // editingProduct is changed locally before the request is sent, not after a success
        // status.
        editingProduct.setOrderType(type);
        TypeList typeList = null;
        for (int i = 0; i < editingProduct.getTypeList().size(); i++) {
            if (type == editingProduct.getTypeList().get(i).getOrderType()) {
                typeList = editingProduct.getTypeList().get(i);
            }
        }
        editingProduct.setDiscount(typeList.getDiscount());
        editingProduct.setUnits(typeList.getUnits());
        editingProduct.setPrice(typeList.getPrice());
        editingProduct.setMoq(typeList.getMoq());
        editingProduct.setLimitNum(typeList.getLimitNum());
        editingProduct.setStock(typeList.getStock());
        editingProduct.setAmount(typeList.getMoq());

        // The request carries the new minimum as its amount, matching the local reset above.
        itemParams.amount = typeList.getMoq();
        changeItemAmount(itemParams, editingProduct, null, false);

    }

}
