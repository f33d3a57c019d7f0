/*
 * Shows chat menu entries as chat_more_menu_item rows. Each ChatMenuInfo id is a drawable
 * resource, used both as the row's icon and as the switch key that picks the row's styling.
 * bindView first hides the red dot and the count. It then sets the name colour per entry and shows
 * the red dot while EventTracker has not marked that entry's tips key. The chat_btn_call entry
 * shows selectedIndex as a count, which setSelectedIndex updates before redrawing the list.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.ChatMenuInfo;
import com.hx.sobu.util.EventTracker;

import java.util.List;

public class ChatMenuAdapter extends BaseListAdapter {
    /**
     * -1 hides the count; any value of 0 or more is shown on the chat_btn_call entry, including 0.
     */
    private int selectedIndex = -1;
    public ChatMenuAdapter(Context context, List<ChatMenuInfo> items) {
        super(context, items);
    }


    public void setSelectedIndex(int index){
        this.selectedIndex = index;
        // Redraws every row so the new count appears at once.
        notifyDataSetChanged();
    }

    @Override
    protected BaseHolder createHolder() {
        return new ChatMenuViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_more_menu_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        ChatMenuInfo item = (ChatMenuInfo)getItem(position);
        ChatMenuViewHolder vh = (ChatMenuViewHolder)holder;
        // The item id is passed straight to setImageResource, so it must be a drawable resource
        // id.
        vh.icon.setImageResource(item.getId());
        vh.nameText.setText(item.getName());
        // Both are reset before the switch because rows are recycled; each case turns on only what
        // it needs.
        vh.redPoint.setVisibility(View.GONE);
        vh.count.setVisibility(View.GONE);
        switch (item.getId()){
            case R.drawable.chat_btn_call:
                 vh.nameText.setTextColor(getContext().getResources().getColor(R.color.black_light));
                if (selectedIndex > -1){
                    // The index is shown as text, so selectedIndex 3 shows "3".
                    vh.count.setText(selectedIndex + "");
                    vh.count.setVisibility(View.VISIBLE);

                }
                break;

            case R.drawable.chat_btn_card:
                vh.nameText.setTextColor(getContext().getResources().getColor(R.color.black_light));
                // The red dot stays until EventTracker reports this key as marked. The card, deal,
                // product and purchase entries each check their own key.
                if (!EventTracker.isMarked(getContext(),"com.hx.sobu.chat_sendcard_tips")){
                    vh.redPoint.setVisibility(View.VISIBLE);
                }
                break;


            case  R.drawable.new_chat_btn_call:
                // This entry uses the hit colour and shows neither a badge nor a red dot.
                vh.nameText.setTextColor(getContext().getResources().getColor(R.color.hit));


                break;
            case  R.drawable.chat_btn_deal:

                vh.nameText.setTextColor(getContext().getResources().getColor(R.color.black_light));
                if (!EventTracker.isMarked(getContext(),"com.hx.sobu.chat_deal_tips")){
                    vh.redPoint.setVisibility(View.VISIBLE);
                }
                break;


            case  R.drawable.chat_btn_product:

                    vh.nameText.setTextColor(getContext().getResources().getColor(R.color.black_light));
                if (!EventTracker.isMarked(getContext(),"com.hx.sobu.chat_sendproduct_tips")){
                    vh.redPoint.setVisibility(View.VISIBLE);
                }
                break;

            case  R.drawable.chat_btn_purchase:

                vh.nameText.setTextColor(getContext().getResources().getColor(R.color.black_light));

                if (!EventTracker.isMarked(getContext(),"com.hx.sobu.chat_sendpurchase_tips")){
                    vh.redPoint.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        ChatMenuViewHolder vh = (ChatMenuViewHolder)holder;
       // Only the red dot and the count are looked up here; the holder's icon and name fields are
       // inherited from BaseHolder.
       vh.redPoint = convertView.findViewById(R.id.imgRedPoint);
       vh.count = (TextView) convertView.findViewById(R.id.lblNums);
    }

    private class ChatMenuViewHolder extends BaseHolder{
        public View redPoint;
        public TextView count;

    }
}
