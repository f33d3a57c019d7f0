/*
 * Shows a row of square image thumbnails for an offer and opens the full-size viewer on a tap. The
 * thumbnails come from items, while the viewer and the total count use allImages, so the row can
 * show fewer images than the whole set. The first thumbnail carries an in-stock or custom-made
 * label chosen by type, and the fourth carries the total image count. Views are sized once per
 * holder from the screen width, and each holder's image is cleared when it is recycled.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.response.offerdetailresp.ImgList;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class OfferDetailImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ImgList> items;
    /**
     * Selects the label on the first thumbnail: 0 shows the in-stock text, and any other value
     * shows the custom-made text.
     */
    private int type;
    private List<ImgList> allImages;
    private int itemSize;

    public OfferDetailImageAdapter(Context context, List<ImgList> items, int type, List<ImgList> whole) {
        allImages = whole;
        this.context = context;
        this.items = items;
        this.type = type;
        int width = EventTracker.getScreenWidth(context);
        float density = EventTracker.getDensity(context);
        // Four thumbnails share the screen width minus 70 dp of spacing. At 1080 px wide and
        // density 3 that is (1080 - 210) / 4 = 217 px each.
        itemSize = (width - (int) (70 * density)) / 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.base_image_item, parent, false);
        return new ImageHolder(v);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageHolder iHolder = (ImageHolder) holder;
        ImageView imageView = iHolder.imageView;
        // Stops any pending Glide load and drops the bitmap, so a reused holder shows no old image
        // while its new one loads.
        clearImage(imageView);
    }

    private void clearImage(ImageView imageView) {
        LogUtil.log("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageHolder imageHolder = (ImageHolder) holder;

        final ImgList item = items.get(position);

        if (position == 0) {
            if (type == 0) { //现货
                imageHolder.numberText.setText("现货");
            } else { //定做
                imageHolder.numberText.setText("定做");
            }
            imageHolder.numberText.setVisibility(View.VISIBLE);
        } else {
            imageHolder.numberText.setVisibility(View.GONE);
        }

        ImageLoader.load(context, imageHolder.imageView,
                UrlUtils.toUri(item.getThumbImg(), AppConstants.THUMB_PARAM), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, BigImagePage.class);
                // The viewer gets the tapped position as pos and the full-size image URLs of every
                // entry in allImages, not just the shown ones.
                intent.putExtra("pos", position);
                ArrayList<ImageEntity> images = new ArrayList<>();
                for (int i = 0; i < allImages.size(); i++) {
                    images.add(new ImageEntity(allImages.get(i).getImg()));
                }
                intent.putExtra("images", images);
                context.startActivity(intent);
            }
        });

        // Only the fourth thumbnail shows the total, for example 共12张 when allImages holds 12
        // images.
        if (position == 3) {
            imageHolder.sizeText.setVisibility(View.VISIBLE);
            imageHolder.sizeText.setText("共" + allImages.size() + "张");
        } else {
            imageHolder.sizeText.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView numberText;
        TextView sizeText;

        public ImageHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imgIcon);
            numberText = (TextView) view.findViewById(R.id.text_num);
            sizeText = (TextView) view.findViewById(R.id.tv_pic_size);

            // The cast needs the image's parent in base_image_item to be a FrameLayout. The same
            // square params object is then given to sizeText, so it covers the image at equal
            // size.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            imageView.setLayoutParams(layoutParams);

            sizeText.setLayoutParams(layoutParams);

            // The label keeps its own height and takes only the thumbnail width.
            FrameLayout.LayoutParams paramsText = (FrameLayout.LayoutParams) numberText.getLayoutParams();
            paramsText.width = itemSize;
            numberText.setLayoutParams(paramsText);
        }

    }
}
