/*
 * Binds each tag to a row that shows its name with a checked or unchecked look, and sends row
 * clicks to the host page, which toggles the tag.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.data.response.maintagsresp.Datum;
import com.hx.sobu.maintag.MainTagLevelThreePage;

import java.util.List;

public class MainTagsLevelThreeAdapter extends SingleTextSelectAdapter {
  public MainTagsLevelThreeAdapter(Context context, List<Datum> allTags) {
    super(context, allTags);
  }

  @Override
  public void convert(final ViewHolder holder,final int position) {
    Datum tag = (Datum) getData().get(position);
    holder.tv_name.setText(tag.getName());
    // A value of 1 means subscribed. Both branches set the text colour and the icon, so a reused
    // row never keeps the look of the tag it showed before.
    if(tag.getIsSubscribe() == 1){ // selected
      holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
      holder.iv_select.setImageResource(R.drawable.common_ico_check);
    }else{
      holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.text_333333));
      holder.iv_select.setImageResource(R.drawable.common_ico_uncheck);
    }
    holder.layout_line.setTag(position);
    holder.layout_line.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The index comes from the tag set on each bind. The context must be a
        // MainTagLevelThreePage or the cast throws.
        int pos = (int)view.getTag();
        ((MainTagLevelThreePage)getContext()).toggleTag(pos);
      }
    });
  }

}
