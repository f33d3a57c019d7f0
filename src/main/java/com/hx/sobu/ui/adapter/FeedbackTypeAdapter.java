/*
 * Shows feedback types (Datum items) in feed_back_type_item rows, each with its title and a check
 * or uncheck drawable. That drawable is set as the image view's background according to the item's
 * ismSelest() flag. It follows the base adapter cycle of createHolder, a one-time initHolder
 * lookup, then bindView for each position.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getfeedbacktypelistresp.Datum;

import java.util.List;

public class FeedbackTypeAdapter extends BaseListAdapter  {
    /**
     * These hold the same context and list references that were passed to the base class.
     */
    Context context2;
    List<Datum> items2;

    public FeedbackTypeAdapter(Context context, List<Datum> items) {
        super(context, items);
        context2 = context;
        items2 = items;
    }

    @Override
    protected BaseHolder createHolder() {
        return new FeedbackTypeHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_type_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        final Datum item = (Datum) getItem(position);
        final FeedbackTypeHolder typeHolder = (FeedbackTypeHolder) holder;
        typeHolder.contentText.setText(item.getTitle());

        // Both branches set a drawable, so a recycled row always shows the current item's
        // selection state.
        if (item.ismSelest()) {
            typeHolder.chooseImage.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_check));
        } else {
            typeHolder.chooseImage.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_uncheck));
        }
    }


    /**
     * The base initHolder runs first, then the check image and title views are cached once for
     * each row.
     */
    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);
        final FeedbackTypeHolder typeHolder = (FeedbackTypeHolder) holder;
        typeHolder.chooseImage = view.findViewById(R.id.img_choose);
        typeHolder.contentText = view.findViewById(R.id.text_content);
    }

    /**
     * Declares its own public chooseImage and contentText views; bindView writes the title into
     * contentText.
     */
    private class FeedbackTypeHolder extends BaseHolder {
        public ImageView chooseImage;
        public TextView contentText;
    }

}
