/*
 * Renders evaluation notifications carried as IM messages. For each message whose first element is
 * a custom element, bindView decodes that element's bytes as JSON into an EvaluationEntity. It
 * then fills the time, image, name, unread mark and text. A user_type of 1 is shown as an
 * evaluation with up to five lit stars; any other value is shown as a reply without stars. Tapping
 * the row's newLayout opens the matching detail page for the entity's sco_id. initHolder must have
 * filled the CommentHolder before bindView reads from it.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.EvaluationEntity;
import com.hx.sobu.ui.comment.ReceivedEvaluateDetailPage;
import com.hx.sobu.ui.comment.SellerReplyDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.util.List;

public class CommentMsgAdapter extends BaseListAdapter {

    private int lastIndex = 0;

    public CommentMsgAdapter(Context context, List<TIMMessage> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new CommentHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_msg_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        TIMMessage msg = (TIMMessage) getItem(position);
        // Messages with no elements, or with a non-custom first element, are skipped, and bindView
        // then sets none of the row's views.
        if (msg.getElementCount() > 0 && msg.getElement(0).getType() ==
                TIMElemType.Custom) {
            TIMCustomElem customElem = (TIMCustomElem) msg.getElement(0);
            // new String(byte[]) decodes with the platform default charset. Malformed JSON makes
            // fromJson throw.
            String json = new String(customElem.getData());
            final EvaluationEntity evaluation = new Gson().fromJson(json, EvaluationEntity.class);

            CommentHolder commentHolder = (CommentHolder) holder;
            commentHolder.timeView.setText(TimeUtils.formatReceivedTime(msg.timestamp()));

            ImageLoader.loadImage(getContext(), commentHolder.icon,
                    Uri.parse(UrlUtils.resolveUrl(evaluation.getImage(), AppConstants.IMAGE_SUFFIX)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);

            if (evaluation.getUser_type() == 1) {
                // getContent must be non-null. Empty content sets blank text instead of showing
                // the prefix alone.
                if (!evaluation.getContent().isEmpty()) {
                    commentHolder.contentView.setText("评价: " + evaluation.getContent());
                } else {
                    commentHolder.contentView.setText("");
                }

                Double star = Double.valueOf(evaluation.getStar());

                // a recycled reply row may have hidden the stars
                commentHolder.star1.setVisibility(View.VISIBLE);
                commentHolder.star2.setVisibility(View.VISIBLE);
                commentHolder.star3.setVisibility(View.VISIBLE);
                commentHolder.star4.setVisibility(View.VISIBLE);
                commentHolder.star5.setVisibility(View.VISIBLE);

                // All five stars go dark first, so a reused row that had more stars lit does not
                // keep them.
                commentHolder.star1.setImageResource(R.drawable.star_dark);
                commentHolder.star2.setImageResource(R.drawable.star_dark);
                commentHolder.star3.setImageResource(R.drawable.star_dark);
                commentHolder.star4.setImageResource(R.drawable.star_dark);
                commentHolder.star5.setImageResource(R.drawable.star_dark);

                // Star n lights when the score is at least n. For example, 3.5 lights stars 1 to
                // 3, 0 lights none, and any value above 5 lights all five.
                if (star > 1 || star == 1) {
                    commentHolder.star1.setImageResource(R.drawable.star_light);
                }
                if (star > 2 || star == 2) {
                    commentHolder.star2.setImageResource(R.drawable.star_light);
                }
                if (star > 3 || star == 3) {
                    commentHolder.star3.setImageResource(R.drawable.star_light);
                }
                if (star > 4 || star == 4) {
                    commentHolder.star4.setImageResource(R.drawable.star_light);
                }
                if (star > 5 || star == 5) {
                    commentHolder.star5.setImageResource(R.drawable.star_light);
                }
            } else {
                if (!evaluation.getContent().isEmpty()) {
                    commentHolder.contentView.setText("回复评价: " + evaluation.getContent());
                } else {
                    commentHolder.contentView.setText("");
                }

                // Replies hide the stars, and the evaluation branch above makes them visible
                // again.
                commentHolder.star1.setVisibility(View.GONE);
                commentHolder.star2.setVisibility(View.GONE);
                commentHolder.star3.setVisibility(View.GONE);
                commentHolder.star4.setVisibility(View.GONE);
                commentHolder.star5.setVisibility(View.GONE);
            }


            // This is set on every bind and changes the paint of this TextView only, so the name
            // is bold in every row.
            commentHolder.nameText.getPaint().setFakeBoldText(true);


            // An empty name clears the text, since views are recycled.
            if (!evaluation.getName().isEmpty()) {
                commentHolder.nameText.setText(evaluation.getName());
            } else {
                commentHolder.nameText.setText("");
            }

            // Both branches set visibility, so a reused row shows the read state of the current
            // message.
            if (!msg.isRead()) {
                commentHolder.unreadView.setVisibility(View.VISIBLE);
            } else {
                commentHolder.unreadView.setVisibility(View.GONE);
            }


            // The listener is replaced on every bind and captures this row's evaluation, so the
            // opened page always matches the message now shown. user_type is checked again at
            // click time on that same entity.
            commentHolder.newLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (evaluation.getUser_type() == 1) {
                        Intent intent = new Intent(getContext(), ReceivedEvaluateDetailPage.class);
                        intent.putExtra("sco_id", evaluation.getSco_id());
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), SellerReplyDetailPage.class);
                        intent.putExtra("sco_id", evaluation.getSco_id());
                        getContext().startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    protected void initHolder(BaseHolder holder, View view) {
        // The base lookup runs first. bindView also reads icon and nameText, which are fields of
        // BaseHolder that this class does not assign.
        super.initHolder(holder, view);

        CommentHolder commentHolder = (CommentHolder) holder;
        commentHolder.timeView = (TextView) view.findViewById(R.id.lblDatetime);

        commentHolder.contentView = (TextView) view.findViewById(R.id.viewEvaluation);
        commentHolder.detailLayout = view.findViewById(R.id.layoutDetail);

        commentHolder.star1 = (ImageView) view.findViewById(R.id.imgStar1);
        commentHolder.star2 = (ImageView) view.findViewById(R.id.imgStar2);
        commentHolder.star3 = (ImageView) view.findViewById(R.id.imgStar3);
        commentHolder.star4 = (ImageView) view.findViewById(R.id.imgStar4);
        commentHolder.star5 = (ImageView) view.findViewById(R.id.imgStar5);

        commentHolder.unreadView = view.findViewById(R.id.unread);

        commentHolder.oldView = (TextView) view.findViewById(R.id.viewOld);
        commentHolder.newLayout = view.findViewById(R.id.layoutNew);
    }

    /**
     * Holds the row views that initHolder looks up once, reused on each bind of a recycled row.
     */
    private class CommentHolder extends BaseHolder {
        public TextView timeView;
        public TextView contentView;
        public View detailLayout;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public ImageView star4;
        public ImageView star5;
        public View unreadView;
        public TextView oldView;
        public View newLayout;
    }
}
