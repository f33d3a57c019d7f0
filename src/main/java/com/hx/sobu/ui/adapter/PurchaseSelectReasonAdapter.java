/*
 * Shows a list of purchase reasons in a RecyclerView, where each row is either a plain text reason
 * or an offer card. getItemViewType sends an entity of type 2 to the offer layout and every other
 * type to the text layout. onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * hands the position to that holder's bind. Both holders draw the check icon from the entity's
 * selected flag and pass a tap to the ReasonSelectListener as a position. The adapter never
 * changes selection itself, so the caller updates the entities and refreshes, for example through
 * setReasons.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.PurchaseReasonEntity;
import com.hx.sobu.data.response.offerdetailresp.ImgList;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class PurchaseSelectReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TEXT = 1;
    private static final int TYPE_OFFER = 2;
    private List<PurchaseReasonEntity> reasons;

    class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_content)
        public TextView text_content;

        @BindView(R.id.img_select)
        public ImageView img_select;

        public TextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the entity from the shared reasons list, so the position must still index that
         * list when bind runs.
         */
        public void bind(final int position) {
            PurchaseReasonEntity reason = reasons.get(position);
            text_content.setText(reason.getReason());
            // Text rows are never type 2, so type 1 gets one colour and any other type gets the
            // other.
            if (reason.getType() == 1) {
                text_content.setTextColor(context.getResources().getColor(R.color.black_general));
            } else {
                text_content.setTextColor(context.getResources().getColor(R.color.text_333333));
            }
            if (reason.getIsSelected()) {
                img_select.setImageResource(R.drawable.common_ico_check);
            } else {
                img_select.setImageResource(R.drawable.common_ico_uncheck);
            }

            // The handler captures the position from this bind. After the list changes, rows keep
            // the old position until they are bound again, which notifyDataSetChanged in
            // setReasons forces.
            itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        void onItemClick(int position, View view) {
            listener.onReasonSelected(position);
        }
    }

    class OfferHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lblPrice)
        public TextView lblPrice;
        @BindView(R.id.imgChoose)
        public ImageView imgChoose;
        @BindView(R.id.imgIcon)
        public ImageView imgIcon;
        @BindView(R.id.lblName)
        public TextView lblName;
        @BindView(R.id.layoutPrice)
        public View layoutPrice;

        public OfferHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            PurchaseReasonEntity reason = reasons.get(position);
            lblName.setText(reason.getOffer().getName());
            // The icon comes from the first image's thumbnail when the offer has images, otherwise
            // from the product cover if one is set, otherwise the no-image drawable is set
            // directly. Both loaded URLs are resolved with IMAGE_PARAM and passed with the loading
            // and no-image drawables.
            if (reason.getOffer().getImgList() != null
                    && reason.getOffer().getImgList().size() > 0) {
                ImageLoader.showImage(context, imgIcon, Uri.parse(UrlUtils.resolveUrl(((ImgList) reason.getOffer().getImgList().get(0)).getThumbImg(), AppConstants.IMAGE_PARAM))
                        , R.drawable.common_img_loading, R.drawable.common_img_noimage);
            } else if (reason.getOffer().getProduct() != null && !TextUtils.isEmpty(reason.getOffer().getProduct().getCover())) {
                ImageLoader.showImage(context, imgIcon, Uri.parse(UrlUtils.resolveUrl(reason.getOffer().getProduct().getCover(), AppConstants.IMAGE_PARAM))
                        , R.drawable.common_img_loading, R.drawable.common_img_noimage);
            } else {
                imgIcon.setImageResource(R.drawable.common_img_noimage);
            }

            // The price block is hidden for an empty price and for the exact string "0.00"; a
            // price such as "0" or "0.0" still shows.
            if (!TextUtils.isEmpty(reason.getOffer().getOfferPrice()) && !reason.getOffer().getOfferPrice().equals("0.00")) {
                layoutPrice.setVisibility(View.VISIBLE);
                // The currency sign, the price and the units are joined with no spaces between
                // them.
                lblPrice.setText("￥" + reason.getOffer().getOfferPrice() + reason.getOffer().getUnits());
            } else {
                layoutPrice.setVisibility(View.GONE);
            }

            if (reason.getIsSelected()) {
                imgChoose.setImageResource(R.drawable.common_ico_check);
            } else {
                imgChoose.setImageResource(R.drawable.common_ico_uncheck);
            }

            itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        void onItemClick(int position, View view) {
            listener.onReasonSelected(position);
        }
    }

    public interface ReasonSelectListener {
        void onReasonSelected(int position);
    }

    private ReasonSelectListener listener;
    private Context context;

    /**
     * The context resolves colours and loads images during binding, and the listener receives
     * every tap from either row type.
     */
    public PurchaseSelectReasonAdapter(Context context, List<PurchaseReasonEntity> reasons, ReasonSelectListener listener) {
        this.context = context;
        this.reasons = reasons;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_OFFER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.end_offer_item, parent, false);
            holder = new OfferHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_text_select_item, parent, false);
            holder = new TextHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 2 yields TYPE_OFFER; for example, types 0, 1 and 3 all become TYPE_TEXT.
        return reasons.get(position).getType() == 2 ? TYPE_OFFER : TYPE_TEXT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType only returns TYPE_TEXT or TYPE_OFFER, and the holder was created for
        // that same type, so each cast matches what onCreateViewHolder built.
        switch (getItemViewType(position)) {
            case TYPE_TEXT:
                ((TextHolder) holder).bind(position);
                break;
            case TYPE_OFFER:
                ((OfferHolder) holder).bind(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built with null and filled later
        // through setReasons.
        return reasons == null ? 0 : reasons.size();
    }

    /**
     * Replaces the list reference and redraws every row, which also refreshes the positions
     * captured by the click handlers.
     */
    public void setReasons(List<PurchaseReasonEntity> reasons) {
        this.reasons = reasons;
        notifyDataSetChanged();
    }
}
