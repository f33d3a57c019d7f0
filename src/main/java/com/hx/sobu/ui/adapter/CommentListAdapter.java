/*
 * Renders shop comment rows from the shop-comment Datum items through four hooks of the base list
 * adapter: createHolder supplies a CommentHolder, getLayoutId names the row layout, initHolder
 * caches the view lookups, and bindView fills them for a position. Each row shows the avatar, an
 * optional first photo, a grade badge, an optional merchant reply, the rating, the name, optional
 * text and the time added. Tapping the photo opens a full-size viewer holding only that image.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.response.shopcommentresp.Datum;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseListAdapter {

    public CommentListAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new CommentHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_comment_item;
    }

    @Override
    protected void bindView(BaseHolder holder, final int position) {

        CommentHolder viewHolder = (CommentHolder) holder;
        // The cast relies on the list given to the constructor holding Datum items.
        final Datum entity = (Datum) getItem(position);
        // The avatar path is resolved against IMAGE_HOST into a Uri, and the same head drawable
        // serves as both the loading and the error image.
        ImageLoader.displayAvatar(
                getContext(),
                viewHolder.portrait,
                UrlUtils.toUri(entity.getPortrait(), AppConstants.IMAGE_HOST),
                R.drawable.register_ico_head,
                R.drawable.register_ico_head);

        // Only the first image is shown, as its thumbnail; a null or empty list hides the photo
        // view. Both branches set visibility because rows are recycled, so a reused row would
        // otherwise keep an earlier comment's photo.
        if (entity.getImgList() != null && entity.getImgList().size() > 0) {
            viewHolder.photo.setVisibility(View.VISIBLE);
            ImageLoader.display(
                    getContext(),
                    viewHolder.photo,
                    UrlUtils.toUri(entity.getImgList().get(0).getThumb_img(), AppConstants.IMAGE_HOST),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_noimage
            );
            // The click re-reads the item through getItem(position) and opens the full-size image,
            // not the thumbnail shown in the row.
            viewHolder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ImageEntity> imgList = new ArrayList<>();
                    imgList.add(new ImageEntity(((Datum) getItem(position)).getImgList().get(0).getImg()));
                    Intent bigImageIntent = new Intent(getContext(), BigImagePage.class);
                    // The cast to ArrayList selects the Serializable putExtra overload, and pos 0
                    // points at the single entry in the list.
                    bigImageIntent.putExtra("images", (ArrayList) imgList);
                    bigImageIntent.putExtra("pos", 0);
                    getContext().startActivity(bigImageIntent);
                }
            });

        } else {
            viewHolder.photo.setVisibility(View.GONE);
        }
        // The badge image is chosen by StoreCardBinder from the commenter's role and level.
        StoreCardBinder.bindSupplyGradeIcon(entity.getRole(), entity.getLevel(), viewHolder.levelBadge);
        // isEmpty is called directly, so the reply must be non-null; an empty reply hides the view
        // and also clears its text.
        if(!entity.getReply().isEmpty()){
            viewHolder.reply.setVisibility(View.VISIBLE);
            viewHolder.reply.setText("商家回复：" + entity.getReply());
        }else {
            viewHolder.reply.setVisibility(View.GONE);
            viewHolder.reply.setText("");
        }
        viewHolder.ratingBar.setRating(entity.getRating());
        viewHolder.name.setText(entity.getName());

        // Content follows the same non-null rule as the reply; when empty, the view is hidden but
        // its old text is left in place.
        if(!entity.getContent().isEmpty())
        {
            viewHolder.content.setVisibility(View.VISIBLE);
            viewHolder.content.setText(entity.getContent());
        }else {
            viewHolder.content.setVisibility(View.GONE);
        }
        // add_time is formatted by TimeUtils to minute precision.
        viewHolder.addTime.setText(TimeUtils.formatDateTimeMinute(entity.getAdd_time()));
    }

    @Override
    protected void initHolder(BaseHolder h, View view) {
        CommentHolder viewHolder = (CommentHolder) h;
        // These lookups run once per inflated row and are reused by every later bindView on that
        // row.
        viewHolder.portrait = (ImageView) view.findViewById(R.id.comment_portrait);
        viewHolder.levelBadge = (ImageView) view.findViewById(R.id.eval_is_level);
        viewHolder.photo = (ImageView) view.findViewById(R.id.photo);
        viewHolder.ratingBar = (CustomRatingBar) view.findViewById(R.id.user_rate);
        viewHolder.name = (TextView) view.findViewById(R.id.comment_name);
        viewHolder.content = (TextView) view.findViewById(R.id.content);
        viewHolder.addTime = (TextView) view.findViewById(R.id.add_time);
        viewHolder.reply = (TextView) view.findViewById(R.id.reply);
    }

    private class CommentHolder extends BaseHolder {
        public ImageView portrait;
        public ImageView levelBadge;
        public CustomRatingBar ratingBar;
        public ImageView photo;
        public TextView name;
        public TextView content;
        public TextView addTime;
        public TextView reply;
    }
}
