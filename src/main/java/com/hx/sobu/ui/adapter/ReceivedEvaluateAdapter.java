/*
 * Fills each received_evaluate_detail_item row from an EvalList evaluation: the order type, labels
 * for colour difference, defect and weight grades, a five-star rating, and the buyer's name,
 * title, content, time, reply, order picture, portrait and first photo. Most views are either
 * filled or hidden and cleared on each bind, so no value from an earlier bind of the same holder
 * remains. Taps start other screens from getContext(): the photo opens BigImagePage, the reply
 * button opens ReplyBuyerEvaluationPage and the order area opens OrderSellDetailPage. Each screen
 * takes its data from the EvalList item captured when the row was bound.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.response.evaluatedetailresp.EvalList;
import com.hx.sobu.ui.comment.ReplyBuyerEvaluationPage;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceivedEvaluateAdapter extends BaseListAdapter<EvalList> {

    public ReceivedEvaluateAdapter(Context context, List<EvalList> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new ReceivedEvaluateHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.received_evaluate_detail_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        ReceivedEvaluateHolder myHolder = (ReceivedEvaluateHolder) holder;
        // Declared final so the click listeners below can capture this item itself rather than the
        // position; they read its fields when the tap happens.
        final EvalList item = getItem(position);

        // A non-empty reply is shown after a merchant-reply prefix; an empty one hides the view
        // and also clears its text.
        if (!item.getReply().isEmpty()) {
            myHolder.replyText.setVisibility(View.VISIBLE);
            myHolder.replyText.setText("商家回复:" + item.getReply());
        } else {
            myHolder.replyText.setVisibility(View.GONE);
            myHolder.replyText.setText("");
        }
        StoreCardBinder.bindSupplyGradeIcon(item.getRole(), item.getLevel(), myHolder.levelImage);

        // Types 1 and 4 share the same label; there is no default branch, so any other type leaves
        // typeText as it was.
        switch (item.getType()) {
            case 4:
            case 1:
                myHolder.typeText.setText("剪样");
                break;
            case 2:
                myHolder.typeText.setText("大货");
                break;
            case 3:
                myHolder.typeText.setText("色卡");
                break;
        }

        if (!item.getName().isEmpty()) {
            myHolder.buyerNameText.setVisibility(View.VISIBLE);
            myHolder.buyerNameText.setText(item.getName());
        } else {
            myHolder.buyerNameText.setVisibility(View.GONE);
            myHolder.buyerNameText.setText("");
        }

        if (!item.getTitle().isEmpty()) {
            myHolder.titleText.setVisibility(View.VISIBLE);
            myHolder.titleText.setText(item.getTitle());
        } else {
            myHolder.titleText.setVisibility(View.GONE);
            myHolder.titleText.setText("");
        }

        // Colour difference, defect and weight below use the same scale: 1, 2 and 3 map to labels
        // from worst to best, and any other value, 0 included, hides the view.
        switch (item.getColorDiff()) {
            case 1:
                myHolder.colorText.setText("色差:严重色差");
                myHolder.colorText.setVisibility(View.VISIBLE);
                break;
            case 2:
                myHolder.colorText.setText("色差:轻微色差");
                myHolder.colorText.setVisibility(View.VISIBLE);
                break;
            case 3:
                myHolder.colorText.setText("色差:颜色标准");
                myHolder.colorText.setVisibility(View.VISIBLE);
                break;
            default:
                myHolder.colorText.setVisibility(View.GONE);
                break;
        }
        switch (item.getDefect()) {
            case 1:
                myHolder.defectText.setText("瑕疵:严重瑕疵");
                myHolder.defectText.setVisibility(View.VISIBLE);
                break;
            case 2:
                myHolder.defectText.setText("瑕疵:轻微瑕疵");
                myHolder.defectText.setVisibility(View.VISIBLE);
                break;
            case 3:
                myHolder.defectText.setText("瑕疵:无瑕疵");
                myHolder.defectText.setVisibility(View.VISIBLE);
                break;
            default:
                myHolder.defectText.setVisibility(View.GONE);
                break;
        }

        switch (item.getWeight()) {
            case 1:
                myHolder.weightText.setText("实际分量:严重短码");
                myHolder.weightText.setVisibility(View.VISIBLE);
                break;
            case 2:
                myHolder.weightText.setText("实际分量:可以接受");
                myHolder.weightText.setVisibility(View.VISIBLE);
                break;
            case 3:
                myHolder.weightText.setText("实际分量:足米足重");
                myHolder.weightText.setVisibility(View.VISIBLE);
                break;
            default:
                myHolder.weightText.setVisibility(View.GONE);
                break;
        }
        Double rating = item.getRating();
        // All five stars are reset to empty first because the tests below only ever raise a star;
        // without the reset, a reused row could keep stars from an earlier rating.
        myHolder.star1Image.setImageResource(R.drawable.comment_btn_star_uncheck);
        myHolder.star2Image.setImageResource(R.drawable.comment_btn_star_uncheck);
        myHolder.star3Image.setImageResource(R.drawable.comment_btn_star_uncheck);
        myHolder.star4Image.setImageResource(R.drawable.comment_btn_star_uncheck);
        myHolder.star5Image.setImageResource(R.drawable.comment_btn_star_uncheck);
        // For star n the half test is rating in (n-1, n-0.4) and the full test is rating > n-0.5;
        // where they overlap, between n-0.5 and n-0.4, the later full test wins. Example: 3.3
        // gives stars one to three full (above 0.5, 1.5, 2.5), star four half (between 3 and 3.6
        // but not above 3.5) and star five empty; 3.55 makes star four full; exactly 3.0 leaves
        // star four empty.
        if (rating > 0 && rating < 0.6) {
            //半星
            myHolder.star1Image.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (rating > 0.5) {
            //一星
            myHolder.star1Image.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (rating > 1 && rating < 1.6) {
            //半星
            myHolder.star2Image.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (rating > 1.5) {
            //二星
            myHolder.star2Image.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (rating > 2 && rating < 2.6) {
            //半星
            myHolder.star3Image.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (rating > 2.5) {
            //三星
            myHolder.star3Image.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (rating > 3 && rating < 3.6) {
            //半星
            myHolder.star4Image.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (rating > 3.5) {
            //四星
            myHolder.star4Image.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (rating > 4 && rating < 4.6) {
            //半星
            myHolder.star5Image.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (rating > 4.5) {
            //五星
            myHolder.star5Image.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (!item.getContent().isEmpty()) {
            myHolder.contentText.setText(item.getContent());
            myHolder.contentText.setVisibility(View.VISIBLE);
        } else {
            myHolder.contentText.setText("");
            myHolder.contentText.setVisibility(View.GONE);
        }
        myHolder.addNameText.setText(TimeUtils.formatDateTimeSecond(item.getAddTime()));
        // Only the first entry of the image list is used: its thumbnail is shown in the row, and a
        // tap opens BigImagePage with that entry's full image as a one-element list under the
        // images extra.
        if (item.getImgList().size() > 0) {
            myHolder.photoImage.setVisibility(View.VISIBLE);
            // The photo path goes with AppConstants.IMAGE_BASE_URL to UrlUtils.resolveUrl, and
            // register_ico_head serves as both placeholder and error image.
            ImageLoader.loadHead(getContext(), myHolder.photoImage, Uri.parse(UrlUtils.resolveUrl(item.getImgList().get(0).getThumbImg(), AppConstants.IMAGE_BASE_URL)), R.drawable.register_ico_head, R.drawable.register_ico_head);
            myHolder.photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BigImagePage.class);
                    ArrayList<ImageEntity> images = new ArrayList<>();
                    images.add(new ImageEntity(item.getImgList().get(0).getImg()));
                    intent.putExtra("images", images);
                    getContext().startActivity(intent);
                }
            });
        } else {
            myHolder.photoImage.setVisibility(View.GONE);
            // Clearing the listener keeps a hidden photo view in a reused holder from opening an
            // earlier row's image.
            myHolder.photoImage.setOnClickListener(null);
        }
        // The order picture shows the loading image while fetching and the no-image picture on
        // failure; the portrait in icon, a BaseHolder field, falls back to the head image instead.
        ImageLoader.load(getContext(), myHolder.picImage, Uri.parse(UrlUtils.resolveUrl(item.getOrderPic(), AppConstants.IMAGE_BASE_URL)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        ImageLoader.load(getContext(), myHolder.icon, Uri.parse(UrlUtils.resolveUrl(item.getPortrait(), AppConstants.IMAGE_BASE_URL)), R.drawable.common_img_loading, R.drawable.register_ico_head);
        // The reply button is shown only while has_reply is 0; any other value hides it.
        if (0 == item.getHas_reply()) {
            myHolder.replyButton.setVisibility(View.VISIBLE);
            myHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the buyer's portrait, name, level, certification type, role, identity
                    // and operation mode, plus re_id, to the reply screen as string-keyed extras.
                    Intent intent = new Intent(getContext(), ReplyBuyerEvaluationPage.class);
                    intent.putExtra("portrait", item.getPortrait());
                    intent.putExtra("name", item.getName());
                    intent.putExtra("level", item.getLevel());
                    intent.putExtra("type", item.getCertificationType());
                    intent.putExtra("role", item.getRole());
                    intent.putExtra("identity", item.getIdentity());
                    intent.putExtra("operation_mode", item.getOperationMode());
                    intent.putExtra("re_id", item.getRe_id());
                    getContext().startActivity(intent);
                }
            });
        } else {
            myHolder.replyButton.setVisibility(View.GONE);
        }

        // The order area is clickable only when the order number is non-null and non-empty;
        // otherwise its listener is removed, so a reused row does not open an earlier order.
        if (item.getOrderNum() != null && !item.getOrderNum().isEmpty()) {
            myHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), OrderSellDetailPage.class);
                    intent.putExtra("order_num", item.getOrderNum());
                    getContext().startActivity(intent);
                }
            });
        } else {
            myHolder.orderLayout.setOnClickListener(null);
        }

    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        // Runs the base holder setup before looking up this layout's own views.
        super.initHolder(holder, convertView);
        ReceivedEvaluateHolder myHolder = (ReceivedEvaluateHolder) holder;
        myHolder.typeText = (TextView) convertView.findViewById(R.id.textType);
        myHolder.star1Image = (ImageView) convertView.findViewById(R.id.imgStar1);
        myHolder.star2Image = (ImageView) convertView.findViewById(R.id.imgStar2);
        myHolder.star3Image = (ImageView) convertView.findViewById(R.id.imgStar3);
        myHolder.star4Image = (ImageView) convertView.findViewById(R.id.imgStar4);
        myHolder.star5Image = (ImageView) convertView.findViewById(R.id.imgStar5);
        myHolder.colorText = (TextView) convertView.findViewById(R.id.textColor);
        myHolder.defectText = (TextView) convertView.findViewById(R.id.textDefect);
        myHolder.weightText = (TextView) convertView.findViewById(R.id.textWeight);
        myHolder.contentText = (TextView) convertView.findViewById(R.id.textContent);
        myHolder.addNameText = (TextView) convertView.findViewById(R.id.textAddName);
        myHolder.picImage = (ImageView) convertView.findViewById(R.id.imgPic);
        // Kept as a plain View because bindView only sets its click listener.
        myHolder.orderLayout = convertView.findViewById(R.id.layoutOrder);
        myHolder.buyerNameText = (TextView) convertView.findViewById(R.id.textName);
        myHolder.certificationImage = (ImageView) convertView.findViewById(R.id.imgCertification);
        myHolder.roleImage = (ImageView) convertView.findViewById(R.id.imgRole);
        myHolder.titleText = (TextView) convertView.findViewById(R.id.textTitle);
        myHolder.levelImage = (ImageView) convertView.findViewById(R.id.imgLevel);
        myHolder.replyText = (TextView) convertView.findViewById(R.id.viewReply);
        myHolder.photoImage = (ImageView) convertView.findViewById(R.id.imgPhoto);
        myHolder.replyButton = (TextView) convertView.findViewById(R.id.btn_reply);
    }

    /**
     * Caches the views of one evaluation row, so bindView can fill them without repeated
     * findViewById calls; icon is inherited from BaseHolder.
     */
    private class ReceivedEvaluateHolder extends BaseHolder {
        public TextView typeText;
        public ImageView star1Image;
        public ImageView star2Image;
        public ImageView star3Image;
        public ImageView star4Image;
        public ImageView star5Image;
        public TextView colorText;
        public TextView defectText;
        public TextView weightText;
        public TextView contentText;
        public TextView addNameText;
        public ImageView picImage;
        public View orderLayout;
        public TextView buyerNameText;
        public ImageView certificationImage;
        public ImageView roleImage;

        public TextView titleText;
        public ImageView levelImage;
        public TextView replyText;
        public ImageView photoImage;
        public TextView replyButton;
    }
}
