/*
 * Fetches the current user's product categories and lists them. Categories that have subcategories
 * expand in place; the others, and any subcategory, open a product page for a result. onCreate
 * reads the buyid, is_customize and is_first extras and starts the request. The response fills the
 * list and adapter, and clicks call back into onCategoryClicked or openSubCategory. Both launch
 * CategoriesProductPage with REQUEST_CATEGORY, and onActivityResult passes the chosen product or
 * the back code on to this page's caller and finishes.
 */
package com.hx.sobu.ui.quote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.LinkMsgEntity;
import com.hx.sobu.data.params.GetGroupParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.GetProductGroupListResp;
import com.hx.sobu.ui.adapter.ProductCategoryAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.CategoriesProductPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuoteProductCategoriesPage extends Page {
    /**
     * Only the cancel view is wired to this handler; any other id reaches the empty default and
     * does nothing.
     */
    @Override
    @OnClick(R.id.cancel)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;

            default:
        }
    }

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.textType)
    TextView textType;
    public static final String PRODUCT_LIST_ACTION = "product_list";
    public static final String PRODUCT_LIST_EXTRA = "product_list";
    /**
     * Request code for every CategoriesProductPage launch; onActivityResult acts only on results
     * that carry it.
     */
    private static int REQUEST_CATEGORY = 1;
    /**
     * Result code that a child page may return; this page forwards it without data to its own
     * caller and finishes as well.
     */
    public static final int RESULT_BACK_CODE = 11;
    private List<Datum> categories;
    private ProductCategoryAdapter categoryAdapter;
    List<LinkMsgEntity> linkMessages = new ArrayList<LinkMsgEntity>();
    /**
     * Read from the starting intent, with defaults of 0 when absent, and passed on to every
     * product page launched from here.
     */
    private int buyId;
    private int isCustomize;
    /**
     * Read from the starting intent with a default of false and passed on to each launched product
     * page, but not returned in the result.
     */
    private boolean isFirst = false;
    /**
     * Product returned by the child page under "data". It is a Datum type from a different
     * response package than the category entries.
     */
    private com.hx.sobu.data.response.getshopproductlistresp.Datum selectedProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_product_categories_page);
        ButterKnife.bind(this);
        buyId = this.getIntent().getIntExtra("buyid", 0);
        isCustomize = this.getIntent().getIntExtra("is_customize", 0);
        isFirst = this.getIntent().getBooleanExtra("is_first", false);
        categories = new ArrayList<Datum>();
        loadCategories();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the product is repackaged together with buyid and is_customize as this
        // page's own result. Any code other than RESULT_OK or RESULT_BACK_CODE, such as a cancel,
        // leaves this page open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CATEGORY) {
                selectedProduct = (com.hx.sobu.data.response.getshopproductlistresp.Datum) data
                        .getSerializableExtra("data");
                Intent intent = new Intent();
                intent.putExtra("data", selectedProduct);
                intent.putExtra("buyid", buyId);
                intent.putExtra("is_customize", isCustomize);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (resultCode == RESULT_BACK_CODE) {
            if (requestCode == REQUEST_CATEGORY) {
                setResult(RESULT_BACK_CODE);
                finish();
            }
        }
    }

    public void loadCategories() {
        DialogUtil.showDialog(this.pageContext, this.getResources()
                .getString(R.string.loading));
        // A status of 1 is sent with the user id as the request filter.
        int status = 1;
        GetGroupParam param = new GetGroupParam(AppSession.currentUser.getUid(), status);
        Gson gs = new Gson();
        // The parameter object is serialized to a JSON string, and the call is enqueued, so the
        // list is filled later, in the callback.
        App.apiService.getProductCategoryList(gs.toJson(param)).enqueue(
                new Callback<GetProductGroupListResp>() {

                    @Override
                    public void onResponse(Call<GetProductGroupListResp> call,
                                           Response<GetProductGroupListResp> response) {
                        // The loading dialog is dismissed before any early return, so no response
                        // leaves it showing.
                        DialogUtil.dismissDialogSafely();
                        // With no body, the list keeps its previous contents, which on the first
                        // load is the empty list created in onCreate.
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_SUCCESS) {
                            showToast(response.body().getMsg());
                            // A logout status shows the server message and then also ends the
                            // session through AppSession.
                            if (status == AppConstants.STATUS_LOGOUT) {
                                AppSession.logout2(pageContext);
                            }
                            return;
                        }

                        // The server list replaces the field itself, and each entry is stamped
                        // with the current uid before a new adapter is built around it.
                        categories = response.body().getResult().getData();
                        for (int i = 0; i < categories.size(); i++) {
                            categories.get(i).setUid(AppSession.currentUser.getUid());
                        }
                        categoryAdapter = new ProductCategoryAdapter(
                                QuoteProductCategoriesPage.this, categories);
                        listView.setAdapter(categoryAdapter);
                        if (categories.size() > 0) {
                            layoutNoData.setVisibility(View.GONE);
                        } else {
                            layoutNoData.setVisibility(View.VISIBLE);
                            textType.setText("暂无分类产品信息");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetProductGroupListResp> call,
                                          Throwable t) {
                        // A network failure is shown to the user and reported with the endpoint
                        // name and a description of the throwable.
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(QuoteProductCategoriesPage.this, "ProductCategory/get_category_list",
                                ThrowableUtil.describe(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Categories with at least one subcategory toggle in place according to their mSelect flag;
     * categories with none open the product page for their root id and title.
     */
    public void onCategoryClicked(int position) {
        if (categories.get(position).getSubCate().size() > 0) {
            // ListView only holds views for visible rows, so the index is made relative to the
            // first visible row; for example, position 7 with first visible row 5 gives child 2.
            View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
            if (categories.get(position).ismSelect()) {
                row.findViewById(R.id.listView)
                        .setVisibility(View.GONE);
                ((ImageView) row.findViewById(
                        R.id.imgProduct))
                        .setImageResource(R.drawable.common_ico_more);
                // The flag records whether the row is expanded, so the next click takes the
                // opposite branch.
                categories.get(position).setmSelect(false);
            } else {
                row.findViewById(R.id.listView)
                        .setVisibility(View.VISIBLE);
                ((ImageView) row.findViewById(
                        R.id.imgProduct))
                        .setImageResource(R.drawable.more_arrow_down);
                categories.get(position).setmSelect(true);
            }
        } else {
            Intent intent = new Intent(this, CategoriesProductPage.class);
            intent.putExtra("cid", categories.get(position).getRootId());
            intent.putExtra("title", categories.get(position).getRootCate());
            intent.putExtra("buyid", buyId);
            intent.putExtra("is_customize", isCustomize);
            intent.putExtra("is_first", isFirst);
            startActivityForResult(intent, REQUEST_CATEGORY);
        }
    }

    /**
     * Sends the same extras as the root-category case but with the chosen subcategory's id and
     * name, so its result comes back through onActivityResult the same way.
     */
    public void openSubCategory(Datum datum, int position) {
        Intent intent = new Intent(this, CategoriesProductPage.class);
        intent.putExtra("cid", datum.getSubCate().get(position).getCateId());
        intent.putExtra("title", datum.getSubCate().get(position).getCateName());
        intent.putExtra("buyid", buyId);
        intent.putExtra("is_customize", isCustomize);
        intent.putExtra("is_first", isFirst);
        startActivityForResult(intent, REQUEST_CATEGORY);
    }


}
