/*
 * Renders order Detail items into buy_detail_item rows and handles taps on each row's refund
 * button. getView inflates a row only when there is no recycled view, caches the
 * BuyDetailViewHolder in the view's tag and reuses it after that. The item's type picks which
 * labels show, and for type 4 the rule type also decides this. The position is stored as the
 * refund button's tag, so onClick can find the Detail. onClick then either opens
 * ChooseRefundTypePage with the sub-order number, or opens WebViewActivity at a refund-detail URL
 * built from App.getWebList() and the session access token.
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
import com.hx.sobu.data.response.buydetailresp.Detail;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.ChooseRefundTypePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class BuyDetailAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Used to inflate rows, to load images and, through getContext, to start activities and send
     * broadcasts from onClick.
     */
    Context context;
    private LayoutInflater inflater;
    List<Detail> details;


    @Override
    public Object getItem(int position) {
        // Delegates to getDetail, so a position outside the list throws from List.get.
        return getDetail(position) ;
    }


    public BuyDetailAdapter(Context context, List<Detail> datas)
    {
        this.context= context;
        this.inflater = LayoutInflater.from(context);
        this.details = datas;
    }

    @Override
    public int getCount() {
        return details.size();
    }


    public Detail getDetail(int position)
    {
        return details.get(position) ;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View mView = convertView;
        BuyDetailViewHolder vh;
        // The inflated row and its holder are created together and linked through setTag, so the
        // else branch can rely on getTag returning a BuyDetailViewHolder.
        if (convertView == null)
        {
            mView = LayoutInflater.from(context).inflate(R.layout.buy_detail_item, null);
            vh= new BuyDetailViewHolder();
            vh.cover = (ImageView)mView.findViewById(R.id.imgFineFabricCover);
            vh.dealType = (TextView)mView.findViewById(R.id.lblFineFabricDealType);
            vh.title = (TextView)mView.findViewById(R.id.lblFineFabricTitle);
            vh.amount = (TextView) mView.findViewById(R.id.lblFineFabricAmount);
            vh.price = (TextView)mView.findViewById(R.id.lblFineFabricPrice);
            vh.fineFabricLayout  =  mView.findViewById(R.id.layoutFineFabric);
            vh.status = (TextView)mView.findViewById(R.id.lblStatus);
            vh.originalPrice = (TextView)mView.findViewById(R.id.lblOriginalPrice);
            vh.refundButton = (TextView)mView.findViewById(R.id.lblDealRefund);
            vh.topLine = mView.findViewById(R.id.view_top);
            vh.topLayout = mView.findViewById(R.id.layoutTop);
            mView.setTag(vh);
        }
        else
        {
            vh =(BuyDetailViewHolder)mView.getTag();
        }


            Detail detail = details.get(position);
          // The top line separates a row from the one above, so the first row has none.
          if (position > 0){
              vh.topLine.setVisibility(View.VISIBLE);
          }else{
              vh.topLine.setVisibility(View.GONE);
          }
         // Type 1 hides the whole detail block. A type outside 1 to 4 matches no branch, so the
         // block keeps the visibility and text left from the view's previous use.
         if (detail.getType() == 1){
             vh.fineFabricLayout.setVisibility(View.GONE);
         }else if (detail.getType() == 2){//大货
            vh.fineFabricLayout.setVisibility(View.VISIBLE);
            vh.dealType.setText("类型：" + "大货");
            vh.title.setText(detail.getTitle());
            vh.amount.setVisibility(View.VISIBLE);
            // Amount is shown as "×" followed by the number, so an amount of 3 shows "×3".
            vh.amount.setText("×" + detail.getAmount());
            vh.price.setText("￥" + detail.getProPrice());
        }else if (detail.getType() == 3){

             vh.fineFabricLayout.setVisibility(View.VISIBLE);
             vh.dealType.setText("类型：" + "色卡");
             vh.title.setText(detail.getTitle());
             vh.amount.setVisibility(View.VISIBLE);
             vh.amount.setText("×" + detail.getAmount());
             vh.price.setText("￥" + detail.getProPrice());
             // For type 3, the cover comes from the first image's thumbnail at
             // AppConstants.THUMB_IMAGE_SIZE, with loading and no-image placeholders.
             if (detail.getImgList().size() > 0) {
                 ImageLoader.loadImage(context, vh.cover, UrlUtils.toUri(detail.getImgList().get(0).getThumbImg(), AppConstants.THUMB_IMAGE_SIZE),
                         R.drawable.common_img_loading, R.drawable.common_img_noimage);
             }
         }else if (detail.getType() == 4){


                 // For rule types 1 and 4 only the label is shown here. Title, amount and price are
                 // cleared, and set only for other rule types.
                 if (detail.getRuleType() == 1||detail.getRuleType() == 4) {
                     vh.fineFabricLayout.setVisibility(View.VISIBLE);
                     vh.dealType.setText("类型：" + "剪样");
                     vh.title.setText("");
                     // Amount is hidden here and made visible again in the other branches, because
                     // a recycled row may have been hidden by this branch earlier.
                     vh.amount.setVisibility(View.GONE);
                     vh.price.setText("");
                 }else {
                     vh.fineFabricLayout.setVisibility(View.VISIBLE);
                     vh.dealType.setText("类型：" + "剪样");
                     vh.title.setText(detail.getTitle());
                     vh.amount.setVisibility(View.VISIBLE);
                     vh.amount.setText("×" + detail.getAmount());
                     vh.price.setText("￥" + detail.getProPrice());
                 }
                 if (detail.getImgList().size() > 0) {
                     ImageLoader.loadImage(context, vh.cover, UrlUtils.toUri(detail.getImgList().get(0).getThumbImg(), AppConstants.THUMB_IMAGE_SIZE),
                             R.drawable.common_img_loading, R.drawable.common_img_noimage);
                 }

         }

        // This runs after the type branches for every item. An empty image list sets the no-image
        // drawable, so a recycled row never keeps another row's cover.
        if (detail.getImgList().size() > 0)
        {
            ImageLoader.loadImage(context, vh.cover, UrlUtils.toUri(detail.getImgList().get(0).getThumbImg(), AppConstants.THUMB_IMAGE_SIZE),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
        else
        {
            vh.cover.setImageResource(R.drawable.common_img_noimage);
        }

        // The original price shows only when it is non-empty and not exactly "0.00". For example,
        // "12.50" shows "￥12.50", while "" or "0.00" hides it; the string comparison means "0.0"
        // would still show.
        if (!TextUtils.isEmpty(detail.getPrice()) && !(detail.getPrice().equals("0.00")))
        {
            vh.originalPrice.setVisibility(View.VISIBLE);
            vh.originalPrice.setText("￥" + detail.getPrice());
        }else{
            vh.originalPrice.setVisibility(View.GONE);
        }

        // Visibility and title both come from the item's refund button info, and visibility is set
        // in both branches for recycled rows.
        if (detail.getRefundButtonInfo().getIsShowButton()==1)
        {
            vh.refundButton.setVisibility(View.VISIBLE);
            vh.refundButton.setText(detail.getRefundButtonInfo().getButtonTitle());
        }else
        {
            vh.refundButton.setVisibility(View.GONE);
        }

        // An empty status is cleared rather than skipped, so a recycled row does not show the
        // previous item's status.
        if (!TextUtils.isEmpty(detail.getSecStatusName()))
        {
            vh.status.setText(detail.getSecStatusName());
        }else
        {
            vh.status.setText("");
        }

        // Tag and listener are set on every bind, so a click always resolves to the row currently
        // shown.
        vh.refundButton.setTag(position);
        vh.refundButton.setOnClickListener(this);
        return mView;
    }


    @Override
    public void onClick(View v)
    {
        // Reads the Integer position stored in getView and looks the Detail up again in the
        // current list.
        int position = (Integer) v.getTag();
        Detail detail = details.get(position);
         switch (v.getId())
        {
            case R.id.lblDealRefund:
                // When refunds are allowed (value 1), the refund-type page opens with the
                // sub-order number as "order_num". Any other value leads to the web refund detail.
                if (detail.getRefundButtonInfo().getIsAllowRefund() ==1){
                    Intent refundIntent  =  new Intent(getContext(),ChooseRefundTypePage.class);
                    refundIntent.putExtra("order_num",detail.getOrderSubNum());
                    getContext().startActivity(refundIntent);
                }else{
                    // The "closewebview" broadcast is sent before the new web view starts.
                    getContext().sendBroadcast(new Intent("closewebview"));
                    Intent webviewIntent = new Intent(getContext(), WebViewActivity.class);
                    String target;
                    // The link is base + "?token=" + access token + "&pre_id=" + refund. For
                    // example, base B, token T and refund R give "B?token=T&pre_id=R".
                    if (App.getWebList() != null && !TextUtils.isEmpty(App.getWebList().getBuyerRefundDetail())) {
                        target = App.getWebList().getBuyerRefundDetail()+ "?token=" + AppSession.getAccessToken()+"&pre_id="+detail.getRefund();
                    } else {
                        // reload the web url list before building the refund link
                        ((HomePage) getContext()).loadWebUrls();
                        // This branch casts the adapter's context to HomePage, so it needs the
                        // adapter to have been created with that activity.
                        target = App.getWebList().getBuyerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + detail.getRefund();
                    }
                    webviewIntent.putExtra("url", target);
                    getContext().startActivity(webviewIntent);
                }

                break;
        }

    }



    public static class BuyDetailViewHolder {

        ImageView cover;
        TextView dealType;
        TextView price;
        TextView originalPrice;
        TextView title;
        TextView status;
        TextView amount;
        View fineFabricLayout;
        TextView refundButton;
        View topLayout;
        View topLine;
    }


    /**
     * Returns the context given to the constructor.
     */
    public Context getContext()
    {
        return context;
    }



}
