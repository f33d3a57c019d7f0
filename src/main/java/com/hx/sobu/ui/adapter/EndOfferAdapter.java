/*
 * Renders offer rows with a name, an image, an optional price and a check mark that follows each
 * item's selection flag. bindView picks the image source in order: the first thumbnail in the
 * item's image list, then the product cover, and otherwise a fixed no-image drawable. The price
 * block appears only for a non-empty price that is not the text "0.00". Selection is read from the
 * item on each bind, so code that toggles the flag must refresh the adapter before the new icon
 * shows.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class EndOfferAdapter extends BaseListAdapter {

    public EndOfferAdapter(Context context, List<Datum> list) {
        super(context, list);
    }

    @Override
    protected BaseHolder createHolder() {
        return new EndOfferHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.end_offer_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        EndOfferHolder endOfferHolder = (EndOfferHolder) holder;
        Datum datum = (Datum) getItem(position);

        endOfferHolder.offerNameText.setText(datum.getName());


        // A null or empty image list falls through to the product cover, and an empty cover falls
        // through to the fixed drawable.
        if (datum.getImgList() != null && datum.getImgList().size()>0){
            ImageLoader.loadOfferImage(getContext(),endOfferHolder.iconImage,
                    Uri.parse(UrlUtils.resolveUrl(datum.getImgList().get(0).getThumbImg(),
                            AppConstants.IMAGE_THUMB)),
                    R.drawable.common_img_loading,R.drawable.common_img_noimage);

        } else if (datum.getProduct() != null && !TextUtils.isEmpty(datum.getProduct().getCover())){
            ImageLoader.loadOfferImage(getContext(),endOfferHolder.iconImage,
                    Uri.parse(UrlUtils.resolveUrl(datum.getProduct().getCover(),
                            AppConstants.IMAGE_THUMB)),
                    R.drawable.common_img_loading,R.drawable.common_img_noimage);
        } else {
            // Setting the drawable directly also replaces any picture a reused row still holds
            // from an earlier item.
            endOfferHolder.iconImage.setImageResource(R.drawable.common_img_noimage);
        }

        //报价金额
        if (!TextUtils.isEmpty(datum.getOfferPrice()) && !datum.getOfferPrice().equals("0.00")) {
            endOfferHolder.priceLayout.setVisibility(View.VISIBLE);
            endOfferHolder.priceText.setText("￥" + datum.getOfferPrice()+datum.getUnits());
        } else {
            endOfferHolder.priceLayout.setVisibility(View.GONE);
        }

        //选中
        if (datum.isSelect()) {
            endOfferHolder.chooseIcon.setImageResource(R.drawable.common_ico_check);
        } else {
            endOfferHolder.chooseIcon.setImageResource(R.drawable.common_ico_uncheck);
        }
    }

    @Override
    protected void initHolder(BaseHolder holder, View v) {
        // Looks up the five row views once per inflated row so bindView only assigns content.
        EndOfferHolder endOfferHolder = (EndOfferHolder) holder;
        endOfferHolder.priceText = (TextView) v.findViewById(R.id.lblPrice);
        endOfferHolder.chooseIcon = (ImageView) v.findViewById(R.id.imgChoose);
        endOfferHolder.priceLayout = v.findViewById(R.id.layoutPrice);
        endOfferHolder.iconImage = (ImageView) v.findViewById(R.id.imgIcon);
        endOfferHolder.offerNameText = (TextView) v.findViewById(R.id.lblName);
    }

    private class EndOfferHolder extends BaseHolder {
        public ImageView iconImage, chooseIcon;
        public TextView offerNameText, priceText;
        public View priceLayout;
    }
}
