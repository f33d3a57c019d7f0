/*
 * Lists phone contacts, each with a name, a number, a coloured avatar and an invite button styled
 * by relation type. A letter header appears above the first contact of each initial. Button taps
 * go to the InviteListener, which must be set first.
 */
package com.hx.sobu.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.util.AvatarResolver;

import java.util.List;

public class PhoneContactAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {
    private InviteListener listener;

    public void setListener(InviteListener listener){
        this.listener=listener;
    }

    public PhoneContactAdapter(int layoutResId, @android.support.annotation.Nullable List<Datum> date) {
        super(layoutResId, date);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Datum item) {
        TextView textTag  = helper.getView(R.id.tag);
        View viewLine = helper.getView(R.id.view_lv_item_line);

        // The initial is upper-cased, as getSectionPosition compares upper-cased initials.
        // An empty getFirstPinYin throws at charAt(0).
        int section = getSectionPosition(item.getFirstPinYin().toUpperCase().charAt(0));
        // The layout position is one more than the data index here, so the header shows only on
        // the first item with that initial. With data A, A, B, the B row sits at layout 3, its
        // section is index 2, and 3 - 1 = 2 shows the B header.
        if (helper.getLayoutPosition() - 1 == section ) {
            textTag.setVisibility(View.VISIBLE);
            textTag.setText(item.getFirstPinYin());
        } else {
            textTag.setVisibility(View.GONE);
        }

        // The divider line shows exactly when the header is hidden.
        viewLine.setVisibility(textTag.getVisibility()==View.GONE?View.VISIBLE:View.GONE);

        helper.setText(R.id.nickname, item.getName());
        helper.setText(R.id.phone, item.getPhone());
        helper.setBackgroundRes(R.id.avatar_text, AvatarResolver.getAvatarResId(item.getName()));
        helper.setText(R.id.avatar_text, item.getPortraitName());
        // Type 2 gets an active orange invite button and type 3 a yellow already-invited one;
        // other types set nothing here.
        switch (item.getRelationType()) {
            case 2:
                helper.setText(R.id.btn_attention,"邀请");
                helper.setTextColor(R.id.btn_attention, ContextCompat.getColor(mContext,R.color.white));
                helper.setBackgroundRes(R.id.btn_attention, R.drawable.orange_btn_enable);
                break;
            case 3:
                helper.setText(R.id.btn_attention,"已邀请");
                helper.setTextColor(R.id.btn_attention, ContextCompat.getColor(mContext,R.color.color_ff6500));
                helper.setBackgroundRes(R.id.btn_attention, R.drawable.orange_btn_disable_yellow);
                break;
        }
        helper.getView(R.id.btn_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onInvite(item);
            }
        });
    }

    public interface InviteListener {
        void onInvite(Datum contact);
    }

    //通过拼音首字母获取其索引
    public int getSectionPosition(int sec) {
        // Returns the data index of the first item whose upper-cased initial equals sec, or -1
        // when none does. The scan is linear, so each bind walks the data up to the match.
        for (int i = 0; i < mData.size(); i++) {
            String firstPinYin = mData.get(i).getFirstPinYin().toUpperCase();
            char firstChar = firstPinYin.charAt(0);
            if (firstChar == sec) {
                return i;
            }
        }
        return -1;
    }
}
