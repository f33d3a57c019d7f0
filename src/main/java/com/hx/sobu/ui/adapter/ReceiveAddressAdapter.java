/*
 * Lists delivery addresses and lets the user pick a default, delete one or edit one. bindView
 * fills each row from an address Data and tags its select, delete and edit views with the row
 * position, which onClick reads back to find the item. Choosing a new default sends a request
 * through App.apiService and, on a success status, moves the default flag locally and redraws the
 * list; delete is handed to the hosting MyAddressListPage and edit opens AddAddressPage.
 * selectedPosition tracks the row currently flagged as default.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddressParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.deladdressresp.DelAddressResp;
import com.hx.sobu.data.response.getaddressresp.Data;
import com.hx.sobu.ui.settings.MyAddressListPage;
import com.hx.sobu.ui.trade.AddAddressPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 展示收货地址
 */

public class ReceiveAddressAdapter extends BaseListAdapter implements
        View.OnClickListener {

    /**
     * -1 means no default row is known yet; bindView sets it whenever it binds a row whose
     * isDefault is 1.
     */
    private int selectedPosition = -1;
    private int pageSize;
    private int total;
    /**
     * Forwarded to AddAddressPage; when it is 2, the row of the default address hides its delete
     * button.
     */
    private int addressType;
    /**
     * Holds the most recent default-address request, and each new selection replaces it.
     */
    private Call<DelAddressResp> call;
    /**
     * pageNo and total are sent with the edit event to EventTracker.
     */
    private int pageNo;

    public ReceiveAddressAdapter(Context context, List<Data> addresses, int pageSize, int pageNo, int total, int addressType) {
        super(context, addresses);
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.total = total;
        this.addressType = addressType;
    }

    @Override
    protected BaseHolder createHolder() {
        return new AddressHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.receive_address_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        AddressHolder addressHolder = (AddressHolder) holder;
        Data address = (Data) getItem(position);
        addressHolder.nameText.setText(address.getUsername());
        addressHolder.phoneText.setText(address.getPhone());
        // Province, city and street are joined with no separator between them.
        addressHolder.addressText.setText(address.getProvince() + address.getCity() + address.getAddress());
        // Listeners and tags are set on every bind because rows are recycled and must point at the
        // position they currently show.
        addressHolder.selectLayout.setOnClickListener(this);
        addressHolder.deleteButton.setOnClickListener(this);
        addressHolder.modifyButton.setOnClickListener(this);
        addressHolder.selectLayout.setTag(position);
        addressHolder.deleteButton.setTag(position);
        addressHolder.modifyButton.setTag(position);
        // An isDefault value of 1 marks the default address, and any other value is treated as not
        // default.
        if (address.getIsDefault() == 1) {
            selectedPosition = position;
            addressHolder.checkImage.setImageResource(R.drawable.common_ico_check);
            addressHolder.defaultText.setText("默认地址");
            addressHolder.defaultText.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
            if (addressType == 2) {
                addressHolder.deleteButton.setVisibility(View.GONE);
            } else {
                addressHolder.deleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Visibility is reset here so a recycled row that last showed the default address with
            // a hidden delete button shows it again.
            addressHolder.deleteButton.setVisibility(View.VISIBLE);
            addressHolder.checkImage.setImageResource(R.drawable.common_ico_uncheck);
            addressHolder.defaultText.setText("设为默认");
            addressHolder.defaultText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
        }
    }

    @Override
    protected void initHolder(BaseHolder holder, View view) {
        AddressHolder addressHolder = (AddressHolder) holder;
        addressHolder.nameText = (TextView) view.findViewById(R.id.lblName);
        addressHolder.phoneText = (TextView) view.findViewById(R.id.lblPhone);
        addressHolder.addressText = (TextView) view.findViewById(R.id.lblRecevieAddress);
        addressHolder.checkImage = (ImageView) view.findViewById(R.id.imgSelect);
        addressHolder.selectLayout = view.findViewById(R.id.viewSelect);
        addressHolder.deleteButton = (TextView) view.findViewById(R.id.btnDelete);
        addressHolder.modifyButton = (TextView) view.findViewById(R.id.btnModify);
        addressHolder.defaultText = (TextView) view.findViewById(R.id.textSelect);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewSelect:
                int selectPosition = (Integer) v.getTag();
                // Tapping the row that is already the default, or a stale position outside the
                // list, sends no request.
                if (selectPosition >= 0 && selectPosition < getCount() && selectedPosition != selectPosition) {
                    setDefaultAddress(((Data) getItem(selectPosition)).getAddressId(), selectPosition);
                }
                break;
            case R.id.btnDelete:
                int deletePosition = (Integer) v.getTag();
                if (deletePosition >= 0 && deletePosition < getCount()) {
                    ((MyAddressListPage) getContext()).confirmDelete(deletePosition);
                }
                break;
            case R.id.btnModify:
                int position = (Integer) v.getTag();
                // The event is recorded before the bounds check, so it is sent even for a position
                // outside the list.
                EventTracker.trackEvent(getContext(), "DeliveryList", "Edit", position, pageNo, total);
                if (position >= 0 && position < getCount()) {
                    Intent intent = new Intent(getContext(), AddAddressPage.class);
                    intent.putExtra("data", (Data) getItem(position));
                    intent.putExtra("address_type", addressType);
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    /**
     * Shows a loading dialog, sends the address id and position as JSON, and on success updates
     * the local isDefault flags rather than reloading the list.
     */
    private void setDefaultAddress(int id, final int position) {
        DialogUtil.showDialog(getContext(), getContext().getResources().getString(R.string.loading));
        String accountInfo = new Gson().toJson(new AddressParams(getContext(), id, position));
        call = App.apiService.putDefaultAddress(accountInfo);
        call.enqueue(new Callback<DelAddressResp>() {
            @Override
            public void onResponse(Call<DelAddressResp> call, Response<DelAddressResp> response) {
                DialogUtil.dismissDialogSafely();
                // A null body, as Retrofit gives for a non-2xx response, only dismisses the dialog
                // and shows no message.
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // Example: the default is row 0 and the user picks row 2, so row 0's flag
                        // becomes 0, row 2's becomes 1, selectedPosition becomes 2 and the list
                        // redraws.
                        if (selectedPosition >= 0 && selectedPosition < getCount()) {
                            ((Data) getItem(selectedPosition)).setIsDefault(0);
                        }
                        ((Data) getItem(position)).setIsDefault(1);
                        selectedPosition = position;
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // A login-expired status also logs the session out after the message is
                        // shown.
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DelAddressResp> call, Throwable t) {
                // A network failure shows a generic hint and reports the endpoint name with the
                // error text before dismissing the dialog.
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(getContext(), "OrderAddress/put_default_address",
                        ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * nameText, used in bindView and initHolder, is not declared here and so comes from
     * BaseHolder.
     */
    private class AddressHolder extends BaseHolder {

        public TextView phoneText, addressText;

        public ImageView checkImage;
        public View selectLayout;
        public TextView deleteButton, modifyButton;
        public TextView defaultText;
    }

}
