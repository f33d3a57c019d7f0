/*
 * Fills each friend row of a BaseQuickAdapter list from a Datum: name, phone, and a text avatar
 * whose background depends on the name. It also sets up an attention button whose text, text color
 * and background follow getIsAttention. Clicks on that button reach the adapter's child-click
 * listener because the id is registered on every convert.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.util.AvatarResolver;

import java.util.List;

public class ContactsTalvetecFriendAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {

  public ContactsTalvetecFriendAdapter(int layoutResId, @Nullable List<Datum> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Datum item) {
    helper.setText(R.id.nickname, item.getName());
    helper.setText(R.id.phone, item.getPhone());
    // The avatar background is picked from getName here, while the other adapters use the display
    // name.
    helper.setBackgroundRes(R.id.avatar_text, AvatarResolver.getAvatarResId(item.getName()));
    helper.setText(R.id.avatar_text, item.getPortraitName());
    // Only the values 0 and 1 restyle the button. Any other value leaves whatever text, color and
    // background the recycled row view last had.
    switch (item.getIsAttention()) {
      case 0:
        helper.setText(R.id.btn_attention, "关注");
        helper.setTextColor(R.id.btn_attention, ContextCompat.getColor(mContext, R.color.white));
        helper.setBackgroundRes(R.id.btn_attention, R.drawable.orange_btn_enable);
        break;
      case 1:
        helper.setText(R.id.btn_attention, "取消关注");
        helper.setTextColor(R.id.btn_attention, ContextCompat.getColor(mContext, R.color.color_ff6500));
        helper.setBackgroundRes(R.id.btn_attention, R.drawable.orange_btn_disable_yellow);
        break;
    }
    helper.addOnClickListener(R.id.btn_attention);      //RecyclerView中对Item中的控件设置点击事件之前都要使用



  }

}
