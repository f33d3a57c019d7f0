/*
 * Lists product reviews in a RecyclerView. Each row shows the reviewer's portrait, name, grade
 * icon, rating, text and time, plus the first attached photo and any seller reply.
 * onBindViewHolder takes the Datum at the position and passes it to ProductViewHolder.bind.
 * Tapping the photo opens BigImagePage with the full image. onViewRecycled clears the portrait
 * through Glide before the holder is reused.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.response.proallcommentresp.Datum;
import com.hx.sobu.data.response.proallcommentresp.ImgList;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.CustomRatingBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecyclerProductCommentAdapter extends BaseRecyclerLoaderAdapter {
    private Context context;
    /**
     * The caller's list is kept as is; its size and order drive getItemCount and binding.
     */
    private List<Datum> comments;


    public RecyclerProductCommentAdapter(List<Datum> comments, Context context) {
        super(context);
        this.context = context;
        this.comments = comments;
    }

    // 加载布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_comment_item, parent, false);
        return new ProductViewHolder(view);
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Datum datum = comments.get(position);
        ((ProductViewHolder) holder).bind(datum);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // Only the portrait is cleared on recycling; bind either loads the photo again or hides
        // it.
        clearImage(viewHolder.commentPortrait);
    }


    // 清理缓存图片
    private void clearImage(ImageView iv) {
        // Glide.clear stops any pending load into the view and the null bitmap blanks it, so a
        // reused row does not briefly show the previous reviewer's portrait.
        LogUtil.log("");
        Glide.clear(iv);
        iv.setImageBitmap(null);
    }

    // item点击监听
    private OnCommentClickListener clickListener;

    public void setClickListener(OnCommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnCommentClickListener {
        void onCommentClick(Datum datum);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type.
        return position;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_portrait)
        ImageView commentPortrait;

        @BindView(R.id.comment_name)
        TextView commentName;

        @BindView(R.id.eval_is_level)
        ImageView evalIsLevel;

        @BindView(R.id.user_rate)
        CustomRatingBar userRate;

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.add_time)
        TextView addTime;

        @BindView(R.id.photo)
        ImageView photo;

        @BindView(R.id.reply)
        TextView reply;


        ProductViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(final Datum entity) {
            ImageLoader.loadPortrait(context, commentPortrait, Uri.parse(UrlUtils.resolveUrl(entity.getPortrait(), AppConstants.IMAGE_PARAM)), R.drawable.register_ico_head, R.drawable.register_ico_head);
            commentName.setText(entity.getName());
            // StoreCardBinder picks the grade icon from the reviewer's role and level.
            StoreCardBinder.bindSupplyGradeIcon(entity.getRole(), entity.getLevel(), evalIsLevel);
            // Only the first image is shown, as its thumbnail; an empty list hides the photo view.
            if (entity.getImgList().size() == 0) {
                photo.setVisibility(View.GONE);
            } else {
                photo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, photo, Uri.parse(UrlUtils.resolveUrl(((ImgList) entity.getImgList().get(0)).getThumbImg(), AppConstants.IMAGE_PARAM)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            }
            // TextUtils.isEmpty treats null and empty alike, so either one hides the reply;
            // otherwise the reply is shown after the seller-reply label.
            if (TextUtils.isEmpty(entity.getReply())) {
                reply.setVisibility(View.GONE);
            } else {
                reply.setVisibility(View.VISIBLE);
                reply.setText("商家回复：" + entity.getReply());
            }


            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first image is read again at tap time, using the full image rather than
                    // the thumbnail, and the viewer opens on this one-item list at position 0 with
                    // saving off. ArrayList implements Serializable, which lets the list go into
                    // the Intent.
                    Intent intent = new Intent(context, BigImagePage.class);
                    intent.putExtra("save", false);
                    intent.putExtra("pos", 0);
                    List<ImageEntity> images = new ArrayList<ImageEntity>();
                    images.add(new ImageEntity(((ImgList) entity.getImgList().get(0)).getImg()));
                    intent.putExtra("images", (Serializable) images);
                    context.startActivity(intent);
                }
            });
            userRate.showRating(entity.getRating());
            content.setText(entity.getContent());
            // TimeUtils formats the add time down to the minute.
            addTime.setText(TimeUtils.formatDateTimeMinute(entity.getAddTime()));
        }

    }
}
