/*
 * Renders the line items of a sale as rows. What a row shows depends on its deal type code, and
 * each row also carries prices, commission text, a status label and a refund or appeal link.
 * getView reuses rows through a holder kept in the view tag, resets shared state, then fills the
 * fields according to the type and secondary status. The adapter is itself the click listener for
 * the link: getView stores the row position in the link's tag, and onClick reads it back, sends a
 * "closewebview" broadcast and opens a web page for that item's refund. The page address is built
 * from the app's web list and the session token.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.response.selldetailresp.ImgList;
import com.hx.sobu.data.response.selldetailresp.ProDetail;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class SellDetailAdapter extends BaseAdapter implements View.OnClickListener {

    Context context;
    private LayoutInflater inflater;
    /**
     * The list is kept by reference and indexed by getCount, getView and onClick alike. A position
     * read in onClick is therefore looked up in the list as it stands at click time.
     */
    List<ProDetail> details;

    public SellDetailAdapter(Context context, List<ProDetail> details) {
        super();
        this.context = context;
        this.details = details;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return details.size();
    }

    public ProDetail getDetail(int position) {
        return details.get(position);
    }

    @Override
    public Object getItem(int position) {

        return getDetail(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DetailViewHolder viewHoder = null;
        // The first use inflates the row, finds all eleven views and stores the holder as the tag.
        // Reused rows take the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.sell_detail_item, null);
            viewHoder = new DetailViewHolder();
            viewHoder.coverImage = (ImageView) convertView
                    .findViewById(R.id.imgFineFabricCover);
            viewHoder.dealTypeText = (TextView) convertView
                    .findViewById(R.id.lblFineFabricDealType);
            viewHoder.titleText = (TextView) convertView
                    .findViewById(R.id.lblFineFabricTitle);
            viewHoder.amountText = (TextView) convertView
                    .findViewById(R.id.lblFineFabricAmount);
            viewHoder.priceText = (TextView) convertView
                    .findViewById(R.id.lblFineFabricPrice);
            viewHoder.layout = convertView.findViewById(R.id.layoutFineFabric);
            viewHoder.statusText = (TextView) convertView
                    .findViewById(R.id.lblStatus);
            viewHoder.originalPriceText = (TextView) convertView
                    .findViewById(R.id.lblOriginalPrice);
            viewHoder.ruleIcon = (ImageView) convertView
                    .findViewById(R.id.lblRule);
            viewHoder.refundText = (TextView) convertView
                    .findViewById(R.id.lblDealRefund);
            viewHoder.workerText = (TextView) convertView.findViewById(R.id.lblWorker);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (DetailViewHolder) convertView.getTag();
        }

        ProDetail detail = details.get(position);
        // Resetting these three before the type branches means each branch only turns on what it
        // needs. A row without images keeps the no-image drawable instead of the previous item's
        // cover.
        viewHoder.layout.setVisibility(View.VISIBLE);
        viewHoder.ruleIcon.setVisibility(View.GONE);
        viewHoder.coverImage.setImageResource(R.drawable.common_img_noimage);
        // Type 1 hides the main block entirely. Type 2 hides it for rule type 1 or 4 and otherwise
        // fills it as bulk goods. Types 3 and 4 always leave it visible. Any other type leaves the
        // block visible with texts from an earlier bind.
        if (detail.getType() == 1) {
            viewHoder.layout.setVisibility(View.GONE);
        } else if (detail.getType() == 2) {
            if (detail.getRuleType() == 1
                    || detail.getRuleType() == 4) {
                viewHoder.layout.setVisibility(View.GONE);
            } else {
                viewHoder.dealTypeText.setText("类型：大货");
                viewHoder.titleText.setText(detail.getTitle());
                viewHoder.amountText.setVisibility(View.VISIBLE);
                viewHoder.amountText.setText("×" + detail.getAmount());
                viewHoder.priceText.setText("￥" + detail.getProPrice());
                if (detail.getHasRule() == 1)
                    viewHoder.ruleIcon.setVisibility(View.VISIBLE);
                // Only the first image's thumbnail is loaded. An empty image list keeps the
                // placeholder set above.
                if (detail.getImgList().size() > 0) {
                    ImageLoader.load(context, viewHoder.coverImage, UrlUtils.toUri(((ImgList) detail
                            .getImgList().get(0)).getThumbImg(), AppConstants.IMAGE_SIZE),
                            R.drawable.common_img_loading,
                            R.drawable.common_img_noimage);
                }
            }
        } else if (detail.getType() == 3) {
            viewHoder.dealTypeText.setText("类型：色卡");
            viewHoder.titleText.setText(detail.getTitle());
            viewHoder.amountText.setVisibility(View.VISIBLE);
            viewHoder.amountText.setText("×" + detail.getAmount());
            viewHoder.priceText.setText("￥" + detail.getProPrice());
            if (detail.getHasRule() == 1)
                viewHoder.ruleIcon.setVisibility(View.VISIBLE);
            if (detail.getImgList().size() > 0) {
                ImageLoader.load(context, viewHoder.coverImage, UrlUtils.toUri(((ImgList) detail.getImgList()
                        .get(0)).getThumbImg(), AppConstants.IMAGE_SIZE),
                        R.drawable.common_img_loading,
                        R.drawable.common_img_noimage);
            }
        } else if (detail.getType() == 4) {
            viewHoder.dealTypeText.setText("类型：剪样");
            viewHoder.titleText.setText(detail.getTitle());
            // For rule type 1 or 4, the title set just above is cleared again together with amount
            // and price, and the amount is hidden. Otherwise amount and price are shown as in the
            // other types.
            if (detail.getRuleType() == 1
                    || detail.getRuleType() == 4) {
                viewHoder.amountText.setVisibility(View.GONE);
                viewHoder.titleText.setText("");
                viewHoder.amountText.setText("");
                viewHoder.priceText.setText("");
            } else {
                viewHoder.amountText.setVisibility(View.VISIBLE);
                viewHoder.amountText.setText("×" + detail.getAmount());
                viewHoder.priceText.setText("￥" + detail.getProPrice());
            }
            if (detail.getHasRule() == 1)
                viewHoder.ruleIcon.setVisibility(View.VISIBLE);
            if (detail.getImgList().size() > 0) {
                ImageLoader.load(context, viewHoder.coverImage, UrlUtils.toUri(((ImgList) detail.getImgList()
                        .get(0)).getThumbImg(), AppConstants.IMAGE_SIZE),
                        R.drawable.common_img_loading,
                        R.drawable.common_img_noimage);
            }
        }

        // The commission text is shown only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(detail.getCommissionRatio())) {
            viewHoder.workerText.setVisibility(View.VISIBLE);
            viewHoder.workerText.setText(detail.getCommissionRatio());
        } else {
            viewHoder.workerText.setVisibility(View.GONE);
        }

        // The original price is hidden for "" or "0.00", for example "0.00" is hidden and "12.00"
        // shows "￥12.00". equals is called on the value, so a null price throws
        // NullPointerException.
        if (detail.getPrice().equals("") || detail.getPrice().equals("0.00")) {
            viewHoder.originalPriceText.setVisibility(View.GONE);
        } else {
            viewHoder.originalPriceText.setVisibility(View.VISIBLE);
            viewHoder.originalPriceText.setText("￥" + detail.getPrice());
        }
        // Secondary status 0 hides the link. Values 1, 2, 3 and 5 show refund details, 4 shows
        // refund complete, 6, 7, 9, 10 and 11 show appeal details, and 8 and 12 show appeal ended.
        // Any other value leaves the link's text and visibility as an earlier bind set them.
        if (detail.getSecStatus() == 0) {
            viewHoder.refundText.setVisibility(View.GONE);
        } else if (detail.getSecStatus() == 1 || detail.getSecStatus() == 2
                || detail.getSecStatus() == 3 || detail.getSecStatus() == 5) {
            viewHoder.refundText.setText("退款详情");
            viewHoder.refundText.setVisibility(View.VISIBLE);
        } else if (detail.getSecStatus() == 4) {
            viewHoder.refundText.setText("退款完成");
            viewHoder.refundText.setVisibility(View.VISIBLE);
        } else if (detail.getSecStatus() == 6 || detail.getSecStatus() == 7
                || detail.getSecStatus() == 9 || detail.getSecStatus() == 10
                || detail.getSecStatus() == 11) {
            viewHoder.refundText.setText("申诉详情");
            viewHoder.refundText.setVisibility(View.VISIBLE);
        } else if (detail.getSecStatus() == 8 || detail.getSecStatus() == 12) {
            viewHoder.refundText.setText("申诉结束");
            viewHoder.refundText.setVisibility(View.VISIBLE);
        }

        // The status label is shown only when the status name is non-empty.
        if (!TextUtils.isEmpty(detail.getSecStatusName())) {
            viewHoder.statusText.setText(detail.getSecStatusName());
            viewHoder.statusText.setVisibility(View.VISIBLE);
        } else {
            viewHoder.statusText.setVisibility(View.GONE);
        }
        // The position tag is rewritten on every bind, so a reused link always points at the row
        // it currently shows. onClick reads this tag back.
        viewHoder.refundText.setTag(position);
        viewHoder.refundText.setOnClickListener(this);
        return convertView;
    }

    public static class DetailViewHolder {
        ImageView coverImage;
        TextView dealTypeText;
        TextView titleText;
        TextView amountText;
        TextView priceText;
        View layout;
        TextView statusText;
        TextView originalPriceText;
        ImageView ruleIcon;
        TextView refundText;
        TextView workerText;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onClick(View v) {
        // The cast unboxes the Integer stored by getView, so the view must carry that tag.
        int position = (Integer) v.getTag();
        ProDetail detail = details.get(position);
        // Only the refund link is handled, and clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.lblDealRefund:
                // The "closewebview" broadcast goes out before the new WebViewActivity is started.
                Intent closeIntent = new Intent("closewebview");
                getContext().sendBroadcast(closeIntent);
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                String url = "";
                // When the web list exists and has a non-empty seller refund address, the URL is
                // built directly as address + "?token=" + access token + "&pre_id=" + refund
                // value, for example "base?token=T&pre_id=R". Otherwise the context is cast to
                // HomePage and loadWebUrls is called before the same URL is built. In that branch
                // the adapter needs a HomePage context, or the cast throws ClassCastException.
                if (App.getWebList() != null
                        && !TextUtils.isEmpty(App.getWebList().getSellerRefundDetail())) {
                    url = App.getWebList().getSellerRefundDetail() + "?token="
                            + AppSession.getAccessToken() + "&pre_id=" + detail.getRefund();
                } else {
                    ((HomePage) getContext()).loadWebUrls();
                    url = App.getWebList().getSellerRefundDetail() + "?token="
                            + AppSession.getAccessToken() + "&pre_id=" + detail.getRefund();
                }
                intent.putExtra("url", url);
                getContext().startActivity(intent);
                break;
        }

    }

}
