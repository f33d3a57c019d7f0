/*
 * Shows a list of offers in a RecyclerView, one purchase_offer_item row per Offer. Each bind loads
 * the avatar and fills the name, offer count, age and time text. It then chooses the level, auth
 * and deposit badges and the earnest label from numeric fields of the Offer. setOffers swaps the
 * whole list and redraws every row, and a null list counts as empty.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.viewpurchasedetailresp.Offer;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class PurchaseOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null. getItemCount then reports zero rows, so onBindViewHolder is never called
     * against it.
     */
    private List<Offer> offers;

    public PurchaseOfferAdapter(Context context, List<Offer> offers) {
        this.context = context;
        this.offers = offers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_offer_item, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates an OfferViewHolder.
        OfferViewHolder holder = (OfferViewHolder) viewHolder;
        Offer offer = offers.get(position);
        // The default head drawable serves both as the loading placeholder and as the image shown
        // when the avatar fails to load.
        ImageLoader.loadAvatar(context, holder.icon, Uri.parse(UrlUtils.resolveUrl(offer.getPortrait(), AppConstants.IMAGE_STYLE)), R.drawable.register_ico_head, R.drawable.register_ico_head);
        holder.nameLabel.setText(offer.getName());
        holder.offerNumLabel.setText("报价 " + offer.getOfferCount() + "  ·  ");
        holder.platformAgeLabel.setText("织网龄 " + offer.getTalvetecAge());
        holder.offerTimeLabel.setText(offer.getOfferTime());
        // Levels 0 to 4 each set their own badge. Other values leave levelImage unchanged.
        switch (offer.getLevel()) {
            case 0:
                holder.levelImage.setImageResource(R.drawable.supply_general);
                break;
            case 1:
                holder.levelImage.setImageResource(R.drawable.supply_copper);
                break;
            case 2:
                holder.levelImage.setImageResource(R.drawable.supply_silver);
                break;
            case 3:
                holder.levelImage.setImageResource(R.drawable.supply_gold);
                break;
            case 4:
                holder.levelImage.setImageResource(R.drawable.supply_diamond);
                break;

        }
        // Type 0 hides authImage, and types 1 and 2 show the person or company icon. Other values
        // leave its visibility and image as they were.
        switch (offer.getType()) {
            case 0:
                holder.authImage.setVisibility(View.GONE);
                break;
            case 1:
                holder.authImage.setVisibility(View.VISIBLE);
                holder.authImage.setImageResource(R.drawable.common_icon_authperson);
                break;
            case 2:
                holder.authImage.setVisibility(View.VISIBLE);
                holder.authImage.setImageResource(R.drawable.common_icon_authcompy);
                break;
        }
        // An earnest below 1 is shown as the raw double, and 1 or more is cut to an int. For
        // example, 0.5 shows "0.5" and 12.8 shows "12". Zero or a negative value hides the label.
        if (offer.getSafePrice() > 0) {
            if (offer.getSafePrice() < 1) {
                holder.earnestLabel.setText("" + offer.getSafePrice());
            } else {
                holder.earnestLabel.setText("" + new Double(offer.getSafePrice()).intValue());
            }
            holder.earnestLabel.setVisibility(View.VISIBLE);
        } else {
            holder.earnestLabel.setVisibility(View.GONE);
        }
        // Deposit types 1 and 2 each show their own merchant badge. Any other value hides
        // vipImage.
        if (offer.getDepositType() == 1) {
            holder.vipImage.setVisibility(View.VISIBLE);
            holder.vipImage.setImageResource(R.drawable.high_quality_merchants);
        } else if (offer.getDepositType() == 2) {
            holder.vipImage.setVisibility(View.VISIBLE);
            holder.vipImage.setImageResource(R.drawable.power_merchants_img);
        } else {
            holder.vipImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    /**
     * Looks up the row's nine views once, so binding does not repeat findViewById calls.
     */
    private class OfferViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public ImageView vipImage;
        public ImageView levelImage;
        public ImageView authImage;
        public TextView earnestLabel;
        public TextView offerNumLabel;
        public TextView platformAgeLabel;
        public TextView offerTimeLabel;
        public TextView nameLabel;

        public OfferViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imgIcon);
            vipImage = (ImageView) itemView.findViewById(R.id.imgVip);
            levelImage = (ImageView) itemView.findViewById(R.id.imgLevel);
            authImage = (ImageView) itemView.findViewById(R.id.imgAuth);
            earnestLabel = (TextView) itemView.findViewById(R.id.lblEarnest);
            offerNumLabel = (TextView) itemView.findViewById(R.id.lblOfferNum);
            platformAgeLabel = (TextView) itemView.findViewById(R.id.lblTalvetecAge);
            offerTimeLabel = (TextView) itemView.findViewById(R.id.lblOfferTime);
            nameLabel = (TextView) itemView.findViewById(R.id.lblName);
        }
    }

    /**
     * Stores the given list reference as is, then redraws every row. Passing null empties the
     * list.
     */
    public void setOffers(List<Offer> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }
}
