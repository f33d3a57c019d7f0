/*
 * Binds address Data items into choose_address_item rows and opens AddAddressPage to edit an
 * address when a row's edit view is tapped. createHolder supplies the holder, initHolder looks up
 * its views and bindView fills them for a position. The adapter is its own click listener:
 * bindView stores the row position as the edit view's tag, and onClick reads that tag back to find
 * the item. addressType comes from the constructor and is passed on to the edit page.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.deladdressresp.DelAddressResp;
import com.hx.sobu.data.response.getaddressresp.Data;
import com.hx.sobu.ui.trade.AddAddressPage;

import java.util.List;

import retrofit2.Call;

public class AddressChooseAdapter extends BaseListAdapter implements View.OnClickListener {

    private Call<DelAddressResp> deleteCall;
    /**
     * Passed unchanged to AddAddressPage as the "address_type" extra.
     */
    private int addressType;
    public AddressChooseAdapter(Context context, List<Data> items, int addressType) {
        super(context, items);
        this.addressType = addressType;
    }

    @Override
    protected BaseHolder createHolder() {
        return new AddressChooseViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_address_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        AddressChooseViewHolder vh = (AddressChooseViewHolder)holder ;
        Data item = (Data)getItem(position);
        vh.nameText.setText(item.getUsername());
        vh.phone.setText(item.getPhone());
        // Rows are recycled, so the tag is reset on every bind; without it onClick would open a
        // different row's address.
        vh.editButton.setTag(position);
        vh.editButton.setOnClickListener(this);
        // The three parts are joined with no separator.
        vh.address.setText(item.getProvince() + item.getCity() + item.getAddress());
        //1 : default
        if (item.getIsDefault() == 1){
            vh.defaultTag.setVisibility(View.VISIBLE);
        }else{
            vh.defaultTag.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // the selection changes.
        if (item.isSelect()){
            vh.chooseIcon.setVisibility(View.VISIBLE);
        }else{
            vh.chooseIcon.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        AddressChooseViewHolder vh = (AddressChooseViewHolder)holder ;
        // nameText is not declared in AddressChooseViewHolder, so it is inherited from BaseHolder;
        // this method sets it itself and does not call the base initHolder.
        vh.nameText = (TextView)convertView.findViewById(R.id.lblName);
        vh.phone = (TextView)convertView.findViewById(R.id.lblPhone);
        vh.address=(TextView) convertView.findViewById(R.id.lblRecevieAddress);
        vh.defaultTag=(TextView) convertView.findViewById(R.id.text_default);
        vh.editButton=(TextView) convertView.findViewById(R.id.imgEdit);
        vh.chooseIcon = (ImageView)convertView.findViewById(R.id.imgChoose);

    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed int stored in bindView. Only the edit view gets a tag and this
        // listener, so a view without a tag would fail on unboxing.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.imgEdit:
                Intent editIntent = new Intent(getContext(), AddAddressPage.class);
                // The whole Data item is passed to the edit page as the "data" extra.
                editIntent.putExtra("data", (Data)getItem(position));
                editIntent.putExtra("address_type", addressType);
                getContext().startActivity(editIntent);
                break;
        }
    }



    private class AddressChooseViewHolder extends BaseHolder{
        public TextView phone;
        public TextView address;
        public TextView defaultTag;
        public TextView editButton;
        public ImageView chooseIcon;
    }
}
