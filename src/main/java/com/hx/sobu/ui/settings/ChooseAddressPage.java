/*
 * Lets the user pick an address from a paged server list, in two modes set by the type extra. Type
 * 2 picks a return address for the order in order_num and saves it on the server; any other value
 * picks a delivery address and hands it back to the caller. onResume reloads page 1 each time the
 * page shows, onScroll requests the next page when the last row comes into view, and
 * loadAddressList appends each page to addresses. listParams.page and loading are shared: page is
 * advanced before a request and stepped back by resetPaging on failure, and loading blocks a
 * second page request while one runs.
 */
package com.hx.sobu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.params.SelectRefundGoodsParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.addaddresseesp.AddAddressResp;
import com.hx.sobu.data.response.addresslistresp.AddressListResp;
import com.hx.sobu.data.response.addresslistresp.Result;
import com.hx.sobu.data.response.getaddressresp.Data;
import com.hx.sobu.ui.adapter.AddressChooseAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.trade.AddAddressPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseAddressPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Bound to R.id.lstEmpty; showAddresses toggles this view against layoutNoData.
     */
    private ListView addressList;
    /**
     * Shared by the adapter, the selection lookups in finish and onItemClick, and the paging size
     * check; rows are only appended or cleared.
     */
    private List<Data> addresses;
    /**
     * Set before a next-page request and cleared by a successful load or by resetPaging.
     */
    private boolean loading;
    private int total;
    /**
     * 2 means return-address mode; type 1 is sent for every other value, yet finish only returns a
     * result when this is exactly 1.
     */
    private int addressType;
    private AddressChooseAdapter adapter;
    private Call<AddressListResp> addressListCall;
    private GetListParams listParams;
    private Result result;
    /**
     * Id passed in by the caller; 0 or less means no address was chosen before.
     */
    private int selectedAddressId;
    private SelectRefundGoodsParams selectParams;
    private Call<AddAddressResp> saveCall;
    private String orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_address_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        loading = false;
        // Missing extras give id 0, type 0 and a null order number.
        selectedAddressId = getIntent().getIntExtra("id", 0);
        addressType = getIntent().getIntExtra("type", 0);
        orderNum = getIntent().getStringExtra("order_num");
        if (addressType == 2) {
            setPageTitle("选择退货地址");
        } else {
            setPageTitle("选择收货地址");
        }
        addresses = new ArrayList<>();
        addressList = (ListView) findViewById(R.id.lstEmpty);
        adapter = new AddressChooseAdapter(this, addresses, addressType);
        addressList.setAdapter(adapter);
        addressList.setOnItemClickListener(this);
        addressList.setOnScrollListener(this);
        // The list picks up a newly added address when onResume reloads page 1 after returning
        // from AddAddressPage.
        findViewById(R.id.layoutAddAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseAddressPage.this, AddAddressPage.class);
                intent.putExtra("address_type", addressType);
                startActivity(intent);
            }
        });
        total = 0;
        listParams = new GetListParams(this);
        selectParams = new SelectRefundGoodsParams();
        // Paging starts at 1; type 2 requests return addresses and also fills order_num for the
        // later save.
        listParams.page = 1;
        if (addressType == 2) {
            listParams.type = 2;
            selectParams.order_num = orderNum;
        } else {
            listParams.type = 1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload from the first page so the list is cleared instead of appended to
        listParams.page = 1;
        loadAddressList(listParams);
    }

    @Override
    public void finish() {
        // In mode 1, leaving without tapping a row still returns an address: the earlier selection
        // if it is among the loaded rows, otherwise the row flagged default. If neither is found,
        // RESULT_OK is still set with no address extra. Example: id 0 with the second row flagged
        // default returns that row.
        if (addressType == 1) {
            if (addresses != null && addresses.size() > 0) {
                Intent intent = new Intent();
                //如果之前没有选择过地址，则显示默认地址
                if (selectedAddressId <= 0) {
                    for (int i = 0; i < addresses.size(); i++) {
                        if (1 == addresses.get(i).getIsDefault()) {
                            intent.putExtra("address", addresses.get(i));
                            break;
                        }
                    }
                } else {
                    //显示上次选择地址
                    for (int i = 0; i < addresses.size(); i++) {
                        if (selectedAddressId == addresses.get(i).getAddressId()) {
                            intent.putExtra("address", addresses.get(i));
                            break;
                        }
                    }
                }
                setResult(Activity.RESULT_OK, intent);
            }
        }
        super.finish();
    }

    /**
     * Both callers pass the listParams field, so the page checked in onResponse is the same one
     * that was sent.
     */
    private void loadAddressList(GetListParams listParams) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        addressListCall = App.apiService.getAddressList(gson.toJson(listParams));
        addressListCall.enqueue(new Callback<AddressListResp>() {
            @Override
            public void onResponse(Call<AddressListResp> call, Response<AddressListResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    resetPaging();
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // result is stored even for a failed status, and onScroll reads its total to
                // decide whether more pages remain.
                result = response.body().getResult();
                if (status == AppConstants.STATUS_SUCCESS) {
                    // Only the first page sets total and clears the list, so later pages are
                    // appended.
                    if (ChooseAddressPage.this.listParams.page == 1) {
                        total = Integer.valueOf(response.body().getResult().getTotal());
                        addresses.clear();
                    }
                    showAddresses(response.body().getResult().getData());
                    loading = false;
                } else {
                    resetPaging();
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_LOGIN_INVALID) {
                        AppSession.logout2(ChooseAddressPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                resetPaging();
                new ErrorReporter(ChooseAddressPage.this, "OrderAddress/get_address_list", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Used in return-address mode: sends the order number and the chosen address id, and on
     * success broadcasts and finishes.
     */
    private void saveSelectedAddress(SelectRefundGoodsParams selectParams) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        saveCall = App.apiService.saveReturnGoodsAddress(gson.toJson(selectParams));
        saveCall.enqueue(new Callback<AddAddressResp>() {
            @Override
            public void onResponse(Call<AddAddressResp> call, Response<AddAddressResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    // Sends a broadcast with the action string shown before closing; finish sets
                    // no result in this mode.
                    sendBroadcast(new Intent("webwiewreload"));
                    finish();
                } else {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_LOGIN_INVALID) {
                        AppSession.logout2(ChooseAddressPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddAddressResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ChooseAddressPage.this, "OrderProcess/return_goods_save_selected_address", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Undoes the page increment after a failed load so the same page is requested next time; page
     * never drops below 1.
     */
    private void resetPaging() {
        if (listParams.page > 1) {
            listParams.page--;
        }
        loading = false;
    }

    private void showAddresses(List<Data> data) {
        // An empty page shows the no-data layout in place of the list, even when earlier pages are
        // already loaded.
        if (data != null && data.size() > 0) {
            findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            addresses.addAll(data);
            //给用户之前选择过地址做标记
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getAddressId() == selectedAddressId) {
                    addresses.get(i).setSelect(true);
                }
            }
            adapter.setItems(addresses);
        } else {
            findViewById(R.id.lstEmpty).setVisibility(View.GONE);
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row positions index addresses directly, since this list has no header.
        if (addressType == 2) {
            selectParams.address_id = addresses.get(position).getAddressId();
            saveSelectedAddress(selectParams);
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", addresses.get(position));
            setResult(Activity.RESULT_OK, intent);
            // super.finish bypasses this class's finish, so the tapped row becomes the result
            // instead of the default-or-previous lookup.
            super.finish();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the list is scrolled past its first row, the last row is in view, no request
        // is running and fewer rows are loaded than the server total. Example: with 10 rows and 5
        // visible, first visible 5 equals 10 minus 5, so page 2 is requested if the total is above
        // 10.
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == (totalItemCount - visibleItemCount) && !loading && addresses.size() < result.getTotal()) {
            loading = true;
            listParams.page++;
            loadAddressList(listParams);
        }
    }
}
