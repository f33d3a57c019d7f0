/*
 * Lists the user's receiving or return addresses, chosen by the address_type extra. It loads them
 * page by page as the list scrolls and lets the user add, delete or, in pick mode, choose one.
 * Every resume reloads page one, so coming back from the add page refreshes the list, and later
 * pages come from onScroll and are appended. In pick mode, the type extra is 1. Tapping a row
 * returns that row. Back returns the address that matches the id extra, or the default address
 * when no id was given or it was deleted.
 */
package com.hx.sobu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddressParams;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.addresslistresp.AddressListResp;
import com.hx.sobu.data.response.addresslistresp.Result;
import com.hx.sobu.data.response.deladdressresp.DelAddressResp;
import com.hx.sobu.data.response.getaddressresp.Data;
import com.hx.sobu.ui.adapter.ReceiveAddressAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.trade.AddAddressPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAddressListPage extends com.hx.sobu.ui.general.Page implements AbsListView.OnScrollListener, android.widget.AdapterView.OnItemClickListener {

    /**
     * Backing list shared with the adapter; cleared when page one loads and appended to for later
     * pages.
     */
    private List<Data> addresses;
    private ListView listView;
    private GetListParams listParams;
    private ReceiveAddressAdapter addressAdapter;
    private Call<AddressListResp> listCall;
    private Call<DelAddressResp> deleteCall;
    private int total;
    /**
     * Result of the latest list response; onScroll reads its total to know whether more pages
     * remain.
     */
    private Result listResult;
    /**
     * True while a scroll-triggered load is in flight, so onScroll does not request the same page
     * twice.
     */
    private boolean loadingMore;
    private int pageIndex;
    /**
     * 1 means the page was opened to pick an address for the caller.
     */
    private int pickMode;
    /**
     * 1 selects receiving addresses, and any other value selects return addresses. It sets the
     * title, the empty text, the delete prompt and the type sent with the list request.
     */
    private int addressType;
    /**
     * Id of the address the caller had selected, 0 when none; it decides what back returns in pick
     * mode.
     */
    private int selectedAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_address_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        loadingMore = false;
        selectedAddressId = getIntent().getIntExtra("id", 0);
        pickMode = getIntent().getIntExtra("type", 0);


        addressType = getIntent().getIntExtra("address_type", 1);
        if(addressType == 1){
            setTitleText("管理收货地址");
        }else{
            setTitleText("管理退货地址");
        }

        findViewById(R.id.layoutAddAddress).setOnClickListener(this);
        listParams = new GetListParams(this);
        addresses = new ArrayList<>();
        listView = (ListView) findViewById(R.id.lstEmpty);
        addressAdapter = new ReceiveAddressAdapter(MyAddressListPage.this, addresses, listParams.psize, listParams.page, total,addressType);
        listView.setAdapter(addressAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        total = 0;
        pageIndex = 1;
        listParams.page = 1;
        // Only the parameters are prepared here; the first load happens in onResume, which follows
        // onCreate.
        listParams.type = addressType;
    }


    /**
     * Asks for confirmation before deleting the row at position. The index is checked again at
     * confirm time because the list can be reloaded or shortened while the dialog is open.
     */
    public void confirmDelete(final int position) {

        final IosDialog alert = new IosDialog(this, 2, addressType ==1?"确定要删除这条收货地址吗？":"真的要删除这条退货地址吗？");

        alert.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                if (position < addresses.size()) {
                    deleteAddress(addresses.get(position).getAddressId(), position);
                }
                dialog.dismiss();
            }
        });
        alert.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Always restarts at page one; loadAddressList clears the list for page one, so old rows
        // do not pile up across resumes.
        listParams.page = 1;
        loadAddressList(listParams);
    }

    @Override
    public void onClick(View v) {
       super.onClick(v);

        switch (v.getId()) {
            case R.id.layoutAddAddress:
                // The new address appears when onResume reloads the list after returning.
                Intent intent = new Intent(this, AddAddressPage.class);
                intent.putExtra("address_type",addressType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Key code of the last press this page saw, so onKeyUp only acts on a back release whose press
     * also reached this page.
     */
    private int pendingKeyCode = -1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        pendingKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK.
        if (keyCode == 4 && pendingKeyCode == keyCode) {
            pendingKeyCode = -1;
            if (pickMode == 1) {
                Intent intent = new Intent();
                // Without a caller-selected id the default address is returned, otherwise the
                // matching one. If nothing matches, the result intent has no address extra.
                if (selectedAddressId <= 0) {
                    for (int i = 0; i < addresses.size(); i++) {
                        if (1 == addresses.get(i).getIsDefault()) {
                            intent.putExtra("address", addresses.get(i));
                            break;
                        }
                    }

                } else {
                    for (int i = 0; i < addresses.size(); i++) {
                        if (selectedAddressId == addresses.get(i).getAddressId()) {
                            intent.putExtra("address", addresses.get(i));
                            break;
                        }
                    }

                }
                // -1 equals Activity.RESULT_OK.
                setResult(-1, intent);
            }
            finish();
            return true;
        } else {
            // Any other key release resets the pending press and is left unhandled.
            pendingKeyCode = -1;
            return false;
        }
    }

    /**
     * Deletes one address on the server and then updates the local list in place rather than
     * reloading it.
     */
    private void deleteAddress(final int addressId, final int position) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        String json = gson.toJson(new AddressParams(this, addressId, position));
        deleteCall = App.apiService.deleteAddressInfo(json);
        deleteCall.enqueue(new Callback<DelAddressResp>() {
            @Override
            public void onResponse(Call<DelAddressResp> call, Response<DelAddressResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        // Clearing the id makes back fall back to the default address once the
                        // selected one is gone.
                        if (selectedAddressId == addressId) {
                            selectedAddressId = 0;
                        }
                        // Removes only the first row with that id.
                        for (int i = 0; i < addresses.size(); i++) {
                            if (addresses.get(i).getAddressId() == addressId) {
                                addresses.remove(i);
                                break;
                            }
                        }
                        // The server reports which address is now the default
                        int addrid = response.body().getResult().getAddrid();
                        // If the returned id matches no row, no row is marked default locally.
                        for (int i = 0; i < addresses.size(); i++) {
                            if (addresses.get(i).getAddressId() == addrid) {
                                addresses.get(i).setIsDefault(1);
                            }
                        }
                        // Passes the same list again, so the adapter shows the removal and the new
                        // default.
                        addressAdapter.setItems(addresses);

                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(MyAddressListPage.this);
                        }

                    }
                } else {
                    showToastById(R.string.response_body_null);
                }

            }

            @Override
            public void onFailure(Call<DelAddressResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(MyAddressListPage.this, "OrderAddress/delete_address_info", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Requests the page held in params. On page one it resets total and clears the list before
     * appending, and on later pages it only appends. Every path that is not a success ends in
     * undoPageAdvance.
     */
    private void loadAddressList(GetListParams params) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        String json = gson.toJson(params);
        listCall = App.apiService.getAddressList(json);
        listCall.enqueue(new Callback<AddressListResp>() {
            @Override
            public void onResponse(Call<AddressListResp> call, Response<AddressListResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    listResult = response.body().getResult();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        if (listParams.page == 1) {
                            total = Integer.valueOf(response.body().getResult().getTotal());
                            addresses.clear();
                        }
                        appendAddresses(response.body().getResult().getData());
                        loadingMore = false;
                        // Returning here keeps a successful load from reaching undoPageAdvance,
                        // which would lower the page it just fetched.
                        return;
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(MyAddressListPage.this);
                        }


                    }
                } else {
                    showToastById(R.string.response_body_null);
                }
                undoPageAdvance();

            }

            @Override
            public void onFailure(Call<AddressListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(MyAddressListPage.this, "OrderAddress/get_address_list", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
                undoPageAdvance();
            }
        });
    }

    /**
     * Rolls back the page number that a failed scroll load advanced, so the next scroll retries
     * that page; page one is never lowered. A failed load of page 3 leaves page at 2, and the next
     * trigger requests 3 again.
     */
    private void undoPageAdvance() {
        if (listParams.page > 1) {
            listParams.page--;
        }
        loadingMore = false;
    }


    private void appendAddresses(List<Data> list) {
        // A null or empty page with no addresses shown hides the list and shows the placeholder
        // text for the current address type.
        if ((list == null || list.size() <= 0) && addresses.isEmpty()) {
            listView.setVisibility(View.GONE);
            if(addressType ==1){
                ((TextView)findViewById(R.id.text_nodata)).setText("暂无收货地址");
            }else{
                ((TextView)findViewById(R.id.text_nodata)).setText("暂无退货地址");
            }
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        } else {
            // A null page when rows are already shown just refreshes the adapter with the existing
            // rows.
            for (int i = 0; list != null && i < list.size(); i++) {
                addresses.add(list.get(i));
            }
            addressAdapter.setItems(addresses);
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside pick mode a tap does nothing.
        if (pickMode == 1) {
            Intent intent = new Intent();
            intent.putExtra("address", addresses.get(position));
            setResult(-1, intent);
            finish();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list is visible
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0
                && firstVisibleItem == (totalItemCount - visibleItemCount) && !loadingMore
                && addresses.size() < listResult.getTotal()) {
            // Set before the request so scroll events during the load are ignored. With 10 rows
            // loaded and 5 visible, this fires when firstVisibleItem reaches 5 and the server
            // total is above 10.
            loadingMore = true;
            // Advanced before the request; undoPageAdvance lowers it again if the load fails.
            listParams.page++;
            loadAddressList(listParams);
        }
    }
}
