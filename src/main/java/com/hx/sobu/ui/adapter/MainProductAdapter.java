/*
 * Lists Datum tags as choose_main_product_item rows, each with a check and uncheck icon pair and a
 * highlight. Each row's look comes from two flags on its Datum: getSelect decides which icon is
 * visible, and getOnClick decides whether the row uses the selected check drawable, white text and
 * orange background or the plain look. createHolder, initHolder and bindView split holder
 * creation, view lookup and binding.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getmaintagresp.Datum;

import java.util.List;

public class MainProductAdapter extends BaseListAdapter {
    private int selectedPosition = 0;
    public MainProductAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    /**
     * Only stores the value, with no redraw.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    @Override
    protected BaseHolder createHolder() {
        return new MainProductViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_main_product_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        Datum item = (Datum)getItem(position);
        MainProductViewHolder vh = (MainProductViewHolder)holder;
        vh.nameText.setText(item.getName());
        // A select value of 1 shows the check icon and hides the uncheck icon, and any other value
        // does the reverse.
        if (item.getSelect() == 1){
            vh.checkIcon.setVisibility(View.VISIBLE);
            vh.uncheckIcon.setVisibility(View.GONE);

        }else{
            vh.checkIcon.setVisibility(View.GONE);
            vh.uncheckIcon.setVisibility(View.VISIBLE);
        }

        // An onClick value of 1 gives the highlighted look, and any other value the plain one.
        // Both branches set the drawable, text colour and background, so a recycled row never
        // keeps the previous row's highlight.
        if (item.getOnClick() == 1){
            vh.checkIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_check_select));
            vh.nameText.setTextColor((getContext().getResources().getColor(R.color.white)));
            vh.root .setBackgroundColor(getContext().getResources().getColor(R.color.orange_text_2));
        }else {
            vh.checkIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_check));
            vh.nameText.setTextColor((getContext().getResources().getColor(R.color.black_general)));
            vh.root .setBackgroundColor(getContext().getResources().getColor(R.color.gray_background));
        }


    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        MainProductViewHolder vh = (MainProductViewHolder)holder;
        // root is the row container whose background shows the highlight.
        vh.root = convertView.findViewById(R.id.layoutRoot);
        vh.checkIcon=(ImageView) convertView.findViewById(R.id.imgCheck);
        vh.uncheckIcon= (ImageView) convertView.findViewById(R.id.imgUnCheck);
    }

    private class MainProductViewHolder extends BaseHolder{
        public View root;
        public ImageView checkIcon;
        public ImageView uncheckIcon;
    }
}
