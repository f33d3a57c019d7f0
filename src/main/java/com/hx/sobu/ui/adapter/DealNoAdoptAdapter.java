/*
 * Lists offers that were not adopted, letting the user pick at most one of four reasons and give
 * two ratings per offer. bindView fills the name, portrait, offer price and cut price, then resets
 * the checkboxes and ratings. It installs listeners that report each choice to the hosting
 * DealNoAdoptOfferPage through setUnmatchingReason and setRating, keyed by row position. The
 * adapter keeps no selection state of its own; the page holds it. The context passed in must be
 * that page, because every listener casts to it.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.ui.quote.DealNoAdoptOfferPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.CustomRatingBar;

import java.util.List;

public class DealNoAdoptAdapter extends BaseListAdapter {


    public DealNoAdoptAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new DealNoAdoptHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.deal_no_adopt_item;
    }

    @Override
    protected void bindView(final BaseHolder holder, final int position) {
        final DealNoAdoptHolder dealHolder = (DealNoAdoptHolder) holder;
        Datum data = (Datum) getItem(position);
        dealHolder.nameView.setText(data.getName());
        ImageLoader.loadImage(getContext(), dealHolder.portraitView,
                Uri.parse(UrlUtils.resolveUrl(data.getPortrait(), AppConstants.IMAGE_SUFFIX)),
                R.drawable.common_img_loading, R.drawable.register_ico_head);
        dealHolder.bigPriceView.setText("大货" + "  ￥" + data.getOfferPrice() + data.getUnits());
        dealHolder.cutPriceView.setText("剪样" + "  ￥" + data.getCutPrice() + data.getCut_units());
        // Every bind resets both ratings to 4 and unchecks all four boxes. A row scrolled back
        // into view therefore shows the defaults, not what was already reported for that position.
        // setChecked does not fire click listeners, so these resets report nothing to the page.
        dealHolder.offerRating.setRating(4.0F);
        dealHolder.serviceRating.setRating(4.0F);
        dealHolder.reason1Box.setChecked(false);
        dealHolder.reason2Box.setChecked(false);
        dealHolder.reason3Box.setChecked(false);
        dealHolder.reason4Box.setChecked(false);
        // A CheckBox toggles itself before its click listener runs, so isChecked gives the new
        // state. Clearing the other three boxes makes the four act as one choice. For example,
        // with box 2 checked, tapping box 1 unchecks boxes 2 to 4 and reports box 1's reason.
        // Tapping box 1 again unchecks it and reports an empty reason.
        dealHolder.reason1Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealHolder.reason2Box.setChecked(false);
                dealHolder.reason3Box.setChecked(false);
                dealHolder.reason4Box.setChecked(false);
                if (dealHolder.reason1Box.isChecked()) {
                    ((DealNoAdoptOfferPage) getContext()).setUnmatchingReason("价格不符", position);
                } else {
                    ((DealNoAdoptOfferPage) getContext()).setUnmatchingReason("", position);
                }
            }
        });
        // This follows the same single-choice pattern as reason1Box, reporting its own reason text
        // for the captured position.
        dealHolder.reason2Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealHolder.reason1Box.setChecked(false);
                dealHolder.reason3Box.setChecked(false);
                dealHolder.reason4Box.setChecked(false);
                if (dealHolder.reason2Box.isChecked()) {
                    ((DealNoAdoptOfferPage) getContext()).setUnmatchingReason("距离不符", position);
                } else {
                    ((DealNoAdoptOfferPage) getContext()).setUnmatchingReason("", position);
                }
            }
        });
        dealHolder.reason3Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealHolder.reason1Box.setChecked(false);
                dealHolder.reason2Box.setChecked(false);
                dealHolder.reason4Box.setChecked(false);
                if (dealHolder.reason3Box.isChecked()) {
                    ((DealNoAdoptOfferPage) getContext()).setUnmatchingReason("货不对版", position);
                } else {
                    ((DealNoAdoptOfferPage) getContext()).setUnmatchingReason("", position);
                }
            }
        });
        dealHolder.reason4Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealHolder.reason1Box.setChecked(false);
                dealHolder.reason2Box.setChecked(false);
                dealHolder.reason3Box.setChecked(false);
                if (dealHolder.reason4Box.isChecked()) {
                    ((DealNoAdoptOfferPage) getContext()).setUnmatchingReason("无现货", position);
                } else {
                    ((DealNoAdoptOfferPage) getContext()).setUnmatchingReason("", position);
                }
            }
        });
        // The cast to int drops any fraction, so a rating of 3.5 is reported as 3. The last
        // argument is 1 for the offer rating and 2 for the service rating.
        dealHolder.offerRating.setOnRatingChangeListener(new CustomRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                ((DealNoAdoptOfferPage) getContext()).setRating((int) rating, position, 1);
            }
        });
        dealHolder.serviceRating.setOnRatingChangeListener(new CustomRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                ((DealNoAdoptOfferPage) getContext()).setRating((int) rating, position, 2);
            }
        });
    }

    @Override
    protected void initHolder(BaseHolder holder, View view) {
        // This does not call super.initHolder, so every view that bindView uses is looked up here.
        DealNoAdoptHolder dealHolder = (DealNoAdoptHolder) holder;
        dealHolder.nameView = (TextView) view.findViewById(R.id.lblName);
        dealHolder.portraitView = (ImageView) view.findViewById(R.id.imgIcon);
        dealHolder.bigPriceView = (TextView) view.findViewById(R.id.text_big_price);
        dealHolder.cutPriceView = (TextView) view.findViewById(R.id.text_cut_price);
        dealHolder.reason1Box = (CheckBox) view.findViewById(R.id.check_reason_1);
        dealHolder.reason2Box = (CheckBox) view.findViewById(R.id.check_reason_2);
        dealHolder.reason3Box = (CheckBox) view.findViewById(R.id.check_reason_3);
        dealHolder.reason4Box = (CheckBox) view.findViewById(R.id.check_reason_4);
        dealHolder.offerRating = (CustomRatingBar) view.findViewById(R.id.product_rate_offer);
        dealHolder.serviceRating = (CustomRatingBar) view.findViewById(R.id.product_rate_service);
    }

    /**
     * Holds row views that are looked up once. The listeners set in bindView capture this holder
     * and reach the other boxes through it.
     */
    private class DealNoAdoptHolder extends BaseListAdapter.BaseHolder {

        public TextView nameView;

        public ImageView portraitView;

        public CheckBox reason1Box;

        public CheckBox reason2Box;

        public CheckBox reason3Box;

        public CheckBox reason4Box;

        public CustomRatingBar offerRating;

        public CustomRatingBar serviceRating;

        public TextView bigPriceView;

        public TextView cutPriceView;
    }
}
