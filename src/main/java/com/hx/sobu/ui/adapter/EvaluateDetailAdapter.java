/*
 * Binds each evaluation record (EvalList) into a my_to_evaluate_item row. The base list adapter
 * gets an empty holder from createHolder, and initHolder fills its view fields once for each
 * inflated row. bindView then fills those views for every position. It turns the numeric type,
 * colour-difference, defect and weight codes into Chinese labels and draws a five-star rating with
 * half stars. It also shows the first attached photo and wires taps on that photo to BigImagePage
 * and taps on the header to a product page. Rows are reused, so most views are set on both the
 * filled and the empty branch, and a row does not keep a previous item's text or visibility.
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
import com.hx.sobu.data.response.evaluatedetailresp.ImgList;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Items must be EvalList from the evaluatedetailresp package, because bindView casts each item to
 * that type.
 */
public class EvaluateDetailAdapter extends BaseListAdapter {
    public EvaluateDetailAdapter(Context context, List<EvalList> items) {
        super(context, items);
    }

    /**
     * initHolder and bindView cast the holder back to EvaluateDetailHolder, so this must return
     * that subclass.
     */
    @Override
    protected BaseHolder createHolder() {
        return new EvaluateDetailHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_to_evaluate_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {

        EvaluateDetailHolder listHolder = (EvaluateDetailHolder) holder;
        final EvalList evalItem = (EvalList) getItem(position);

        // getReply() is dereferenced without a null check, so an item with no merchant reply has
        // to carry an empty string. The reply text is prefixed with 商家回复: (merchant reply).
        if (!evalItem.getReply().isEmpty()) {
            listHolder.replyText.setVisibility(View.VISIBLE);
            listHolder.replyText.setText("商家回复:" + evalItem.getReply());
        } else {
            listHolder.replyText.setVisibility(View.GONE);
            listHolder.replyText.setText("");
        }

        // Type codes 1 and 4 both read 剪样 (cut sample), 2 reads 大货 (bulk goods) and 3 reads 色卡
        // (colour card). Any other code leaves typeText unchanged.
        switch (evalItem.getType()) {
            case 1:
                listHolder.typeText.setText("剪样");
                break;
            case 2:
                listHolder.typeText.setText("大货");
                break;
            case 3:
                listHolder.typeText.setText("色卡");
                break;
            case 4:
                listHolder.typeText.setText("剪样");
                break;
        }

        // An empty title hides the name line; getTitle() must not return null.
        if (!evalItem.getTitle().isEmpty()) {
            listHolder.nameText.setVisibility(View.VISIBLE);
            listHolder.nameText.setText(evalItem.getTitle());
        } else {
            listHolder.nameText.setVisibility(View.GONE);
            listHolder.nameText.setText("");
        }

        // Codes 1 to 3 run from severe colour difference through slight difference to standard
        // colour. Any other value hides the line.
        switch (evalItem.getColorDiff()) {
            case 1:
                listHolder.colorText.setText("色差:严重色差");
                listHolder.colorText.setVisibility(View.VISIBLE);
                break;
            case 2:
                listHolder.colorText.setText("色差:轻微色差");
                listHolder.colorText.setVisibility(View.VISIBLE);
                break;
            case 3:
                listHolder.colorText.setText("色差:颜色标准");
                listHolder.colorText.setVisibility(View.VISIBLE);
                break;

            default:
                listHolder.colorText.setVisibility(View.GONE);
                break;
        }

        // Defect codes: 1 is a severe defect, 2 is a slight defect and 3 is no defect. Any other
        // value hides the line.
        switch (evalItem.getDefect()) {
            case 1:
                listHolder.defectText.setText("瑕疵:严重瑕疵");
                listHolder.defectText.setVisibility(View.VISIBLE);
                break;
            case 2:
                listHolder.defectText.setText("瑕疵:轻微瑕疵");
                listHolder.defectText.setVisibility(View.VISIBLE);
                break;
            case 3:
                listHolder.defectText.setText("瑕疵:无瑕疵");
                listHolder.defectText.setVisibility(View.VISIBLE);
                break;

            default:
                listHolder.defectText.setVisibility(View.GONE);
                break;
        }

        // Weight codes: 1 is severely short measure, 2 is acceptable and 3 is full length and
        // weight. Any other value hides the line.
        switch (evalItem.getWeight()) {
            case 1:
                listHolder.weightText.setText("实际分量:严重短码");
                listHolder.weightText.setVisibility(View.VISIBLE);
                break;
            case 2:
                listHolder.weightText.setText("实际分量:可以接受");
                listHolder.weightText.setVisibility(View.VISIBLE);
                break;
            case 3:
                listHolder.weightText.setText("实际分量:足米足重");
                listHolder.weightText.setVisibility(View.VISIBLE);
                break;

            default:
                listHolder.weightText.setVisibility(View.GONE);
                break;
        }

        // All five stars are reset to empty first because the row may be recycled. Star i (1 to 5)
        // becomes a half star when the rating is above i-1 and below i-0.4, and a full star when
        // the rating is above i-0.5. The full test runs second, so it wins where both ranges
        // match. For 3.5, stars 1 to 3 are full, star 4 is half (3 < 3.5 < 3.6 but not above 3.5)
        // and star 5 stays empty. A rating of 3.55 would make star 4 full.
        Double dRating = evalItem.getRating();
        listHolder.starImage1.setImageResource(R.drawable.comment_btn_star_uncheck);
        listHolder.starImage2.setImageResource(R.drawable.comment_btn_star_uncheck);
        listHolder.starImage3.setImageResource(R.drawable.comment_btn_star_uncheck);
        listHolder.starImage4.setImageResource(R.drawable.comment_btn_star_uncheck);
        listHolder.starImage5.setImageResource(R.drawable.comment_btn_star_uncheck);

        if (dRating > 0 && dRating < 0.6) {
            listHolder.starImage1.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (dRating > 0.5) {
            listHolder.starImage1.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (dRating > 1 && dRating < 1.6) {
            listHolder.starImage2.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (dRating > 1.5) {
            listHolder.starImage2.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (dRating > 2 && dRating < 2.6) {
            listHolder.starImage3.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (dRating > 2.5) {
            listHolder.starImage3.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (dRating > 3 && dRating < 3.6) {
            listHolder.starImage4.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (dRating > 3.5) {
            listHolder.starImage4.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (dRating > 4 && dRating < 4.6) {
            listHolder.starImage5.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (dRating > 4.5) {
            listHolder.starImage5.setImageResource(R.drawable.comment_btn_star_check);
        }

        // Empty content clears the text and hides the view.
        if (!evalItem.getContent().isEmpty()) {
            listHolder.contentText.setText(evalItem.getContent());
            listHolder.contentText.setVisibility(View.VISIBLE);
        } else {
            listHolder.contentText.setText("");
            listHolder.contentText.setVisibility(View.GONE);
        }

        // The add time is shown to the second by TimeUtils.formatDateTimeSecond.
        listHolder.addTimeText.setText(TimeUtils.formatDateTimeSecond(evalItem.getAddTime()));

        // Only the first entry of imgList is shown, as a thumbnail URL resolved with
        // THUMB_IMAGE_PARAM. register_ico_head serves as both the placeholder and the error image.
        if (evalItem.getImgList().size() > 0) {
            listHolder.picImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), listHolder.picImage, Uri.parse(UrlUtils.resolveUrl(((ImgList) evalItem.getImgList().get(0)).getThumbImg(), AppConstants.THUMB_IMAGE_PARAM)), R.drawable.register_ico_head, R.drawable.register_ico_head);

            // The tap opens BigImagePage with a one-element list under the "images" extra. It
            // holds the first entry's getImg() address rather than the thumbnail. evalItem is
            // final, so the listener reads the item bound at this position.
            listHolder.picImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BigImagePage.class);
                    ArrayList<ImageEntity> imageLinks = new ArrayList<>();
                    imageLinks.add(new ImageEntity(((ImgList) evalItem.getImgList().get(0)).getImg()));
                    intent.putExtra("images", imageLinks);
                    getContext().startActivity(intent);

                }
            });
        } else {
            // A GONE view receives no taps, so the earlier listener does not need clearing.
            listHolder.picImage.setVisibility(View.GONE);
        }

        // icon is inherited from BaseHolder and shows the order picture (getOrderPic) as a
        // thumbnail.
        ImageLoader.loadImage(getContext(), listHolder.icon, Uri.parse(UrlUtils.resolveUrl(evalItem.getOrderPic(), AppConstants.THUMB_IMAGE_PARAM)), R.drawable.register_ico_head, R.drawable.register_ico_head);
        // Only a positive product id makes the header clickable. proType 0 opens
        // FineFabricDetailPage with the id as "fid". Any other type opens ProductNewDetailPage
        // with "proid" and scene 17.
        if (evalItem.getProId() > 0) {
            listHolder.headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (evalItem.getProType() == 0) {
                        Intent intent = new Intent(getContext(), FineFabricDetailPage.class);
                        intent.putExtra("fid", evalItem.getProId());
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), ProductNewDetailPage.class);
                        intent.putExtra("proid", evalItem.getProId());
                        intent.putExtra("scene", 17);
                        getContext().startActivity(intent);
                    }
                }
            });
        } else {
            // Clearing the listener stops a recycled row from opening the product of an earlier
            // item.
            listHolder.headLayout.setOnClickListener(null);
        }

    }

    /**
     * Runs the base initHolder first, then caches this layout's views so that bindView does no
     * view lookups on each bind.
     */
    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);

        EvaluateDetailHolder listHolder = (EvaluateDetailHolder) holder;

        listHolder.typeText = view.findViewById(R.id.viewType);
        listHolder.starImage1 = view.findViewById(R.id.imgStar1);
        listHolder.starImage2 = view.findViewById(R.id.imgStar2);
        listHolder.starImage3 = view.findViewById(R.id.imgStar3);
        listHolder.starImage4 = view.findViewById(R.id.imgStar4);
        listHolder.starImage5 = view.findViewById(R.id.imgStar5);
        listHolder.colorText = view.findViewById(R.id.viewColor);
        listHolder.defectText = view.findViewById(R.id.viewDefect);
        listHolder.weightText = view.findViewById(R.id.viewWeight);
        listHolder.contentText = view.findViewById(R.id.viewContent);
        listHolder.addTimeText = view.findViewById(R.id.viewAddTime);
        listHolder.picImage = view.findViewById(R.id.imgPic);
        listHolder.headLayout = view.findViewById(R.id.layoutHead);
        listHolder.replyText = view.findViewById(R.id.viewReply);
    }

    /**
     * Adds the evaluation views to BaseHolder. nameText and icon are used in bindView but not
     * declared here, so they come from BaseHolder.
     */
    private class EvaluateDetailHolder extends BaseHolder {
        TextView typeText;
        ImageView starImage1;
        ImageView starImage2;
        ImageView starImage3;
        ImageView starImage4;
        ImageView starImage5;
        TextView colorText;
        TextView defectText;
        TextView weightText;
        TextView contentText;
        TextView addTimeText;
        ImageView picImage;
        View headLayout;
        TextView replyText;
    }
}
