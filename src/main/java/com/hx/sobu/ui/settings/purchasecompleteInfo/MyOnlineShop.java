/*
 * Shows the user's online shop websites in a list and lets them add, edit or delete entries.
 * onLoadState attaches an adapter to the empty websiteList, then fetches the real list. The add
 * button loads a two-level category tree once, caches it in webFactoryList and shows it in a
 * bottom Selector dialog. Depending on the category, picking a sub-type either submits a new site
 * directly or opens AddShopWebsitePage. Edit and delete act on the row's position in websiteList.
 * A successful add or edit returns RESULT_OK, which triggers a reload; a delete changes the local
 * list in place.
 */
package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.DeleteWebsiteParams;
import com.hx.sobu.data.params.UpdateWebsiteParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getpurchasebaseinfo.WebsiteList;
import com.hx.sobu.data.response.getshopwebsiteurl.WebsiteUrlResp;
import com.hx.sobu.data.response.getwebfactoryeresp.SubWebsite;
import com.hx.sobu.data.response.getwebfactoryeresp.SubWebsitePro;
import com.hx.sobu.data.response.getwebfactoryeresp.WebFactoryResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.widget.BottomLayoutDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.selector.ItemSelectListener;
import com.talvetec.common.widget.selector.Selector;
import com.talvetec.common.widget.selector.SelectorItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我经营的网店
 */
public class MyOnlineShop extends Page {

    /**
     * One request code serves both adding and editing, and it is the only code onActivityResult
     * responds to.
     */
    public static final int REQUEST_CODE_ADD_WEBSITE = 100;
    public static final int REQUEST_CODE_EDIT_WEBSITE = 200;
    /**
     * Extra keys passed to AddShopWebsitePage: EXTRA_SHOP_WEBSITE carries an existing WebsiteList
     * row to edit, and EXTRA_WEBSITE carries the SubWebsite picked for a new entry.
     */
    public static final String EXTRA_SHOP_WEBSITE = "shop_website";
    public static final String EXTRA_WEBSITE = "website";


    /**
     * Positions picked in the selector: a category on level 0 and a sub-type on level 1. The sub
     * index only makes sense within the sub_website list of the current group.
     */
    private int selectedGroupIndex;
    private int selectedSubIndex;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ShopWebsiteAdapter adapter = null;
    /**
     * Category tree from getWebFactory. It is null until the first successful load, and after that
     * the add button reuses it.
     */
    private List<SubWebsitePro> webFactoryList = null;

    /**
     * Edit and delete look up rows here by adapter position, so this list must match what the
     * adapter shows.
     */
    private List<WebsiteList> websiteList = new ArrayList<>();
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the two child views that ShopWebsiteAdapter.convert registers reach this
            // switch, and position is the adapter row.
            switch (view.getId()) {
                case R.id.tv_edit:
                    editWebsite(position);
                    break;
                case R.id.tv_delete:
                    deleteWebsite(position);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_online_shop);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle inState) {
        super.onLoadState(inState);
        setTitleText("我经营的网店");
        // The adapter is attached with the empty list first, so the recycler has an adapter before
        // the request returns.
        setupRecycler(websiteList);
        loadWebsites();
    }

    /**
     * 加载已添加的网店
     */
    private void loadWebsites() {
        App.apiService.getWebsiteUrl(new Gson().toJson(new BaseRequest())).enqueue(new Callback<WebsiteUrlResp>() {
            @Override
            public void onResponse(Call<WebsiteUrlResp> call, Response<WebsiteUrlResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // refreshAdapter gives the response list to the adapter, and websiteList
                        // is then set to that same list. From then on, removals in deleteWebsite
                        // change the adapter's data directly.
                        refreshAdapter(response.body().getResult().getWebsite_url_list());
                        websiteList = response.body().getResult().getWebsite_url_list();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(MyOnlineShop.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WebsiteUrlResp> call, Throwable t) {
                // On failure nothing is shown; the error is only reported and the current rows
                // stay.
                new ErrorReporter(MyOnlineShop.this, "PurchaserInfoService/get_website_url", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void setupRecycler(List<WebsiteList> websiteList) {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopWebsiteAdapter(R.layout.adapter_shop_website, websiteList);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        recycler.setAdapter(adapter);
    }

    private void refreshAdapter(List<WebsiteList> websiteList) {
        // Replaces the adapter's backing list and redraws every row.
        adapter.updateData(websiteList);
    }

    /**
     * 网店类型选择框
     */
    private void showTypeSelector(List<SubWebsitePro> webFactoryList) {
        // The dialog holds a two-level Selector: tab 0 lists the categories in webFactoryList, and
        // tab 1 lists the sub_website entries of the chosen category.
        final BottomLayoutDialog dialog = new BottomLayoutDialog(MyOnlineShop.this, R.layout.dialog_identity_type);
        dialog.show();

        View view = dialog.getContentView();

        AppCompatTextView tvDismiss = (AppCompatTextView) view.findViewById(R.id.tv_dismiss);
        tvDismiss.setText("网店类型选择");
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        final Selector selector = (Selector) view.findViewById(R.id.selector_indentity_type);
        selector.setItems((ArrayList) webFactoryList);
        selector.setOnTabSelectListener(new Selector.SelectorTabListener() {
            @Override
            public void onTabSelected(Selector selectorView, Selector.Tab tab) {
                // Switching tabs reloads that level's items. Tab 1 reads selectedGroupIndex, so it
                // shows the subs of the last category picked, or of category 0 if none was picked.
                switch (tab.getPosition()) {
                    case 0:
                        selector.setItems((ArrayList) MyOnlineShop.this.webFactoryList);
                        break;
                    case 1:
                        selector.setItems((ArrayList) MyOnlineShop.this.webFactoryList.get(selectedGroupIndex).getSub_website());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(Selector selector, Selector.Tab tab) {

            }
        });
        selector.setOnItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(Selector selectorView, SelectorItem item, int groupPosition, int position) {
                switch (groupPosition) {
                    case 0:
                        // Picking a category stores its index and fills the selector with that
                        // category's sub_website list.
                        selectedGroupIndex = position;
                        List<SubWebsite> subWebsiteList = new ArrayList<>();
                        subWebsiteList = MyOnlineShop.this.webFactoryList.get(selectedGroupIndex).getSub_website();
                        selector.setItems((ArrayList) subWebsiteList);
                        break;
                    case 1:
                        // Picking a sub-type stores its index and closes the dialog before the add
                        // path is chosen.
                        selectedSubIndex = position;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The number of sub-types in the chosen category decides the path, not
                        // which item was picked. With exactly one, the site is submitted directly;
                        // otherwise AddShopWebsitePage opens with the picked SubWebsite. Example:
                        // in a category with 3 subs, picking the second sets selectedSubIndex to 1
                        // and sends sub_website.get(1).
                        int type = MyOnlineShop.this.webFactoryList.get(selectedGroupIndex).getSub_website().size();
                        if (type == 1) {
                            submitNewWebsite();
                        } else {
                            Intent intent = new Intent(MyOnlineShop.this, AddShopWebsitePage.class);
                            intent.putExtra(EXTRA_WEBSITE, (Serializable) MyOnlineShop.this.webFactoryList.get(selectedGroupIndex).getSub_website().get(selectedSubIndex));
                            startActivityForResult(intent, REQUEST_CODE_ADD_WEBSITE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 加载分类网店列表网络请求
     */
    private void loadWebFactories() {
        // Both callbacks close this loading dialog.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getWebFactory(new Gson().toJson(new BaseRequest())).enqueue(new Callback<WebFactoryResp>() {
            @Override
            public void onResponse(Call<WebFactoryResp> call, Response<WebFactoryResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // The list is cached before the selector is shown, because the tab and
                        // item listeners read this field rather than the argument.
                        webFactoryList = response.body().getResult();
                        showTypeSelector(response.body().getResult());
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(MyOnlineShop.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WebFactoryResp> call, Throwable t) {
                // On failure the cache stays unset, so the next tap on the add button requests the
                // categories again.
                new ErrorReporter(MyOnlineShop.this, "PurchaserInfoService/get_purchaser_role_type", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 编辑网站
     *
     * @param position 位置
     */
    private void editWebsite(int position) {
        // The existing row is sent with type REQUEST_CODE_ADD_WEBSITE under the same request code,
        // so a successful edit also reloads the list through onActivityResult.
        Intent intent = new Intent(MyOnlineShop.this, AddShopWebsitePage.class);
        intent.putExtra("type", REQUEST_CODE_ADD_WEBSITE);
        intent.putExtra(EXTRA_SHOP_WEBSITE, websiteList.get(position));
        startActivityForResult(intent, REQUEST_CODE_ADD_WEBSITE);
    }

    /**
     * 删除网站
     *
     * @param position 位置
     */
    private void deleteWebsite(final int position) {
        // The row object is captured before the request, so the success path removes that object
        // rather than whatever sits at the position when the response arrives.
        DeleteWebsiteParams deleteWebsiteParams = new DeleteWebsiteParams(this);
        final WebsiteList website = websiteList.get(position);
        deleteWebsiteParams.website_id = website.getId();
        App.apiService.deleteWebsite(new Gson().toJson(deleteWebsiteParams)).enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // The row captured when the request was sent is removed locally only
                        // after success, with no reload.
                        websiteList.remove(website);
                        refreshAdapter(websiteList);
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(MyOnlineShop.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On failure the row stays in the list and nothing is shown.
                new ErrorReporter(MyOnlineShop.this, "PurchaserInfoService/delete_website", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded from the server only for RESULT_OK with REQUEST_CODE_ADD_WEBSITE;
        // other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_WEBSITE:
                    loadWebsites();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 提交
     */
    private void submitNewWebsite() {
        // Called when the chosen category has exactly one sub-type. The request carries an empty
        // name and URL, website_url_type 20 and id 0, and on success the page shows the server
        // message and finishes.
        UpdateWebsiteParams params = new UpdateWebsiteParams(this);
        params.website_url_name = "";
        params.website_url = "";
        params.website_url_type = 20;
        params.id = 0;
        App.apiService.updateWebsite(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        MyOnlineShop.this.finish();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(MyOnlineShop.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new ErrorReporter(MyOnlineShop.this, "PurchaserInfoService/get_website_url", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // The first tap loads the categories and opens the selector from the response. Later taps
        // reuse the cache as long as DataUtils.isListEmpty reports it non-empty.
        if (DataUtils.isListEmpty(webFactoryList)) {
            loadWebFactories();
        } else {
            showTypeSelector(webFactoryList);
        }
    }

}
