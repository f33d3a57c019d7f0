/*
 * Fills my_to_evaluate_item rows from evaluatelistresp EvalList records, following the base
 * adapter's cycle: createHolder, a one-time initHolder view lookup, then bindView for each
 * position. bindView maps the string type code and the numeric colour, defect and weight grades to
 * Chinese labels, and draws a five-star rating with half steps. It shows the first photo and the
 * product picture and attaches taps that open BigImagePage or a product detail page. Visibility
 * and the header listener are reset on each bind, so a recycled row drops most of the previous
 * item's state.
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
import com.hx.sobu.data.response.evaluatelistresp.EvalList;
import com.hx.sobu.data.response.evaluatelistresp.ImgList;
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
 * Items must be EvalList from the evaluatelistresp package, because bindView casts each item to
 * that type.
 */
public class EvaluateListAdapter extends BaseListAdapter {
    public EvaluateListAdapter(Context context, List<EvalList> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new EvaluateListHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_to_evaluate_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {

        EvaluateListHolder listHolder = (EvaluateListHolder) holder;
        final EvalList evalItem = (EvalList) getItem(position);

        // The type is compared as a string: "2" is 大货, "3" is 色卡 and "4" is 剪样. Any other string,
        // including "1", leaves typeText unchanged. A null type would throw, since a string switch
        // dereferences its value.
        switch (evalItem.getType()) {
            case "2":
                listHolder.typeText.setText("大货");
                break;
            case "3":
                listHolder.typeText.setText("色卡");
                break;
            case "4":
                listHolder.typeText.setText("剪样");
                break;
        }

        // getTitle() is used without a null check, unlike the reply below.
        if (!evalItem.getTitle().isEmpty()) {
            listHolder.nameText.setVisibility(View.VISIBLE);
            listHolder.nameText.setText(evalItem.getTitle());
        } else {
            listHolder.nameText.setVisibility(View.GONE);
            listHolder.nameText.setText("");
        }
        // The reply is checked for both null and empty before it is shown after the 商家回复： prefix.
        if ((evalItem.getReply() != null) && (!evalItem.getReply().isEmpty())) {
            listHolder.replyText.setVisibility(View.VISIBLE);
            listHolder.replyText.setText("商家回复：" + evalItem.getReply());
        } else {
            listHolder.replyText.setVisibility(View.GONE);
            listHolder.replyText.setText("");
        }

        // A grade above 0 makes the line visible before the switch picks its text: 1 is severe
        // colour difference, 2 is slight and 3 is standard colour. Zero or a negative grade hides
        // the line.
        if (evalItem.getColorDiff() > 0) {
            listHolder.colorText.setVisibility(View.VISIBLE);

            switch (evalItem.getColorDiff()) {
                case 1:
                    listHolder.colorText.setText("色差:严重色差");
                    break;
                case 2:
                    listHolder.colorText.setText("色差:轻微色差");
                    break;
                case 3:
                    listHolder.colorText.setText("色差:颜色标准");
                    break;
            }
        } else {
            listHolder.colorText.setVisibility(View.GONE);
        }

        // Same pattern for defects: 1 is severe, 2 is slight and 3 is none.
        if (evalItem.getDefect() > 0) {
            listHolder.defectText.setVisibility(View.VISIBLE);

            switch (evalItem.getDefect()) {
                case 1:
                    listHolder.defectText.setText("瑕疵:严重瑕疵");
                    break;
                case 2:
                    listHolder.defectText.setText("瑕疵:轻微瑕疵");
                    break;
                case 3:
                    listHolder.defectText.setText("瑕疵:无瑕疵");
                    break;
            }
        } else {
            listHolder.defectText.setVisibility(View.GONE);
        }

        // Same pattern for weight: 1 is severely short, 2 is acceptable and 3 is full length and
        // weight.
        if (evalItem.getWeight() > 0) {
            listHolder.weightText.setVisibility(View.VISIBLE);

            switch (evalItem.getWeight()) {
                case 1:
                    listHolder.weightText.setText("实际分量:严重短码");
                    break;
                case 2:
                    listHolder.weightText.setText("实际分量:可以接受");
                    break;
                case 3:
                    listHolder.weightText.setText("实际分量:足米足重");
                    break;
            }
        } else {
            listHolder.weightText.setVisibility(View.GONE);
        }

        // Stars are reset to empty for the recycled row. Star i is then half for ratings above i-1
        // and below i-0.4, and full above i-0.5, with the later full test winning where both
        // match. For 4.2, stars 1 to 4 are full and star 5 is half, since 4 < 4.2 < 4.6.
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

        // Only the text changes here, never the visibility; empty content just clears it.
        // getContent() must not be null.
        if (!evalItem.getContent().isEmpty()) {
            listHolder.contentText.setText(evalItem.getContent());
        } else {
            listHolder.contentText.setText("");
        }

        // The add time is shown to the minute.
        listHolder.addTimeText.setText(TimeUtils.formatDateTimeMinute(evalItem.getAddTime()));

        // Only the first imgList entry is displayed, as a thumbnail resolved with
        // THUMB_IMAGE_PARAM.
        if (evalItem.getImgList().size() > 0) {
            listHolder.picImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), listHolder.picImage, Uri.parse(UrlUtils.resolveUrl(((ImgList) evalItem.getImgList().get(0)).getThumbImg(), AppConstants.THUMB_IMAGE_PARAM)), R.drawable.register_ico_head, R.drawable.register_ico_head);

            // The tap passes the first entry's getImages() address to BigImagePage as a single
            // ImageEntity in the "images" list.
            listHolder.picImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BigImagePage.class);
                    ArrayList<ImageEntity> imageLinks = new ArrayList<>();
                    imageLinks.add(new ImageEntity(((ImgList) evalItem.getImgList().get(0)).getImages()));
                    intent.putExtra("images", imageLinks);
                    getContext().startActivity(intent);

                }
            });
        } else {
            // The hidden image cannot be tapped, so its old listener can stay.
            listHolder.picImage.setVisibility(View.GONE);
        }

        // The inherited icon shows the item's getPic() picture as a thumbnail.
        ImageLoader.loadImage(getContext(), listHolder.icon, Uri.parse(UrlUtils.resolveUrl(evalItem.getPic(), AppConstants.THUMB_IMAGE_PARAM)), R.drawable.register_ico_head, R.drawable.register_ico_head);

        // Only a positive product id is clickable. proType 0 routes to FineFabricDetailPage with
        // "fid", and any other type routes to ProductNewDetailPage with "proid" and scene 17.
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
            // Removing the listener keeps a recycled row from opening an earlier item's product.
            listHolder.headLayout.setOnClickListener(null);
        }

    }

    /**
     * The base initHolder runs first, then this layout's views are looked up once for each
     * inflated row.
     */
    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);

        EvaluateListHolder listHolder = (EvaluateListHolder) holder;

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
     * nameText and icon, used in bindView, are inherited from BaseHolder and not declared here.
     */
    private class EvaluateListHolder extends BaseHolder {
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
