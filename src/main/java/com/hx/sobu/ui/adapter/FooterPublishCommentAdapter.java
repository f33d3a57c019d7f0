/*
 * Shows one editable review row per order item followed by a caller-supplied footer, and writes
 * every edit straight back into the matching Detail, so the details list holds the form's current
 * state. Each row binds a rating bar, three low/medium/high choice groups (colour, flaw, weight),
 * a comment box and a photo slot; group keys 1, 2 and 3 map to the L, M and H buttons. Photo,
 * delete and retry taps are forwarded with their Detail to the CommentActionListener, which must
 * be set via setListener before rows are tapped. The footer sits at position details.size(), after
 * all items.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.orderbuyresp.Detail;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.ToggleButtonGroupTableLayout;

import java.util.List;

public class FooterPublishCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Edited in place by the row listeners; the caller reads results from the same list it passed
     * in.
     */
    private List<Detail> details;

    private Context context;

    /**
     * Single view shown as the last row; the constructor rejects null.
     */
    private final View footer;

    private final static int TYPE_ITEM=1;
    private final static int TYPE_FOOTER=2;

    /**
     * Callbacks for row actions that the adapter does not handle itself, each given the row's
     * Detail.
     */
    public interface CommentActionListener {
        void onPhotoClick(Detail detail);

        void onDeleteClick(Detail detail);

        void onRetryClick(Detail detail);
    }

    private CommentActionListener listener;

    public FooterPublishCommentAdapter(View footer, List<Detail> details, Context context) {
        if (footer == null)
            throw new IllegalArgumentException("footer may not be null");
        this.context = context;
        this.details = details;
        this.footer = footer;

    }

    /**
     * The footer is the row after the last item; with 2 details the count is 3 and position 2 is
     * the footer.
     */
    public boolean isFooter(int position){
        return position==details.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType==TYPE_FOOTER){
            viewHolder =new FooterViewHolder(footer);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_comment_item, parent, false);
            // Each holder gets its own watcher, created and attached once, then re-pointed at a
            // new Detail on every bind.
            viewHolder=new ViewHolder(view,new CommentTextWatcher());
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * Glide.clear cancels any pending load for the view before the bitmap is dropped.
     */
    private void clearImage(ImageView view) {
        //取消请求,回收内存
        LogUtil.debug("");
        Glide.clear(view);
        view.setImageBitmap(null);
    }

    /**
     * Holds one review row; bind fills the widgets from a Detail and installs listeners that write
     * user changes into that same Detail.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.product_rate)
        CustomRatingBar productRate;
        @BindView(R.id.comment_edit)
        EditText commentEdit;
        @BindView(R.id.pic_hint)
        TextView picHint;
        @BindView(R.id.fail_layout)
        LinearLayout failLayout;
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.del_photo)
        TextView delPhoto;
        @BindView(R.id.color_h)
        RadioButton colorH;
        @BindView(R.id.color_m)
        RadioButton colorM;
        @BindView(R.id.color_l)
        RadioButton colorL;
        @BindView(R.id.color_group)
        ToggleButtonGroupTableLayout colorGroup;
        @BindView(R.id.bug_h)
        RadioButton bugH;
        @BindView(R.id.bug_m)
        RadioButton bugM;
        @BindView(R.id.bug_l)
        RadioButton bugL;
        @BindView(R.id.bug_group)
        ToggleButtonGroupTableLayout bugGroup;
        @BindView(R.id.weight_h)
        RadioButton weightH;
        @BindView(R.id.weight_m)
        RadioButton weightM;
        @BindView(R.id.weight_l)
        RadioButton weightL;
        @BindView(R.id.weight_group)
        ToggleButtonGroupTableLayout weightGroup;
        /**
         * Kept so bind can switch which Detail receives typed text when the holder is recycled.
         */
        public CommentTextWatcher commentWatcher;
        ViewHolder(View itemView, CommentTextWatcher commentWatcher) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.commentWatcher=commentWatcher;
            // Attached only here and not in bind, so recycled rows do not pile up watchers.
            commentEdit.addTextChangedListener(commentWatcher);
        }


        public void bind(Detail detail){
            // The listener is replaced on each bind so a recycled row updates the Detail it now
            // shows; ratings are truncated to whole numbers, e.g. 3.5 stores 3.
            productRate.setRating(detail.getProductRate());
            productRate.setOnRatingChangeListener(new CustomRatingBar.RatingChangeListener() {
                @Override
                public void onRatingChanged(float rating) {
                    detail.setProductRate((int) rating );
                }
            });

            // Key 1 checks L, 2 checks M and 3 checks H; any other value, such as 0, leaves the
            // group with nothing checked.
            switch (detail.getColorKey()) {
                case 1:
                    colorGroup.check(colorL);
                    break;
                case 2:
                    colorGroup.check(colorM);
                    break;
                case 3:
                    colorGroup.check(colorH);
                    break;
                default:
                    colorGroup.clearChecked();
                    break;
            }
            colorGroup.setOnCheckedListener(new ToggleButtonGroupTableLayout.OnCheckedListener() {
                @Override
                public void onButtonChecked(View checkedView) {
                    // Only a button turning checked updates the key, mapping back H to 3, M to 2
                    // and L to 1; other ids leave it unchanged.
                    if (((RadioButton) checkedView).isChecked()) {
                        switch (checkedView.getId()) {
                            case R.id.color_h:
                                detail.setColorKey(3);
                                break;
                            case R.id.color_m:
                                detail.setColorKey(2);
                                break;
                            case R.id.color_l:
                                detail.setColorKey(1);
                            default:
                                break;
                        }
                    }
                }
            });

            //瑕疵
            switch (detail.getBugKey()) {
                case 1:
                    bugGroup.check(bugL);
                    break;
                case 2:
                    bugGroup.check(bugM);
                    break;
                case 3:
                    bugGroup.check(bugH);
                    break;
                default:
                    bugGroup.clearChecked();
                    break;
            }
            bugGroup.setOnCheckedListener(new ToggleButtonGroupTableLayout.OnCheckedListener() {
                @Override
                public void onButtonChecked(View checkedView) {
                    if (((RadioButton) checkedView).isChecked()) {
                        switch (checkedView.getId()) {
                            case R.id.bug_h:
                                detail.setBugKey(3);
                                break;
                            case R.id.bug_m:
                                detail.setBugKey(2);
                                break;
                            case R.id.bug_l:
                                detail.setBugKey(1);
                            default:
                                break;
                        }
                    }
                }
            });

            //重量
            switch (detail.getWeightKey()) {
                case 1:
                    weightGroup.check(weightL);
                    break;
                case 2:
                    weightGroup.check(weightM);
                    break;
                case 3:
                    weightGroup.check(weightH);
                    break;
                default:
                    weightGroup.clearChecked();
                    break;
            }
            weightGroup.setOnCheckedListener(new ToggleButtonGroupTableLayout.OnCheckedListener() {
                @Override
                public void onButtonChecked(View checkedView) {
                    if (((RadioButton) checkedView).isChecked()) {
                        switch (checkedView.getId()) {
                            case R.id.weight_h:
                                detail.setWeightKey(3);
                                break;
                            case R.id.weight_m:
                                detail.setWeightKey(2);
                                break;
                            case R.id.weight_l:
                                detail.setWeightKey(1);
                            default:
                                break;
                        }
                    }
                }
            });
            ((CommentTextWatcher) commentWatcher).setDetail(detail);
            // The watcher was re-pointed to this Detail just above, before setText runs; setText
            // triggers onTextChanged, so the other order would write this row's text into the
            // previously bound Detail.
            commentEdit.setText(detail.getCommentContent());
            // The cursor goes to the end of the restored text, and focus is dropped so a recycled
            // row does not keep the editing focus of the previous item.
            commentEdit.setSelection(commentEdit.length());
            commentEdit.clearFocus();

            // The order thumbnail always loads; the photo slot shows the local image if one is set
            // and otherwise the add-photo drawable.
            ImageLoader.loadImage(context,img, UrlUtils.toUri(detail.getOrderPic(), AppConstants.THUMB_SIZE),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            if (!TextUtils.isEmpty(detail.getImageLocalPath())){
                ImageLoader.loadImage(context,photo,UrlUtils.toUri(detail.getImageLocalPath(),AppConstants.THUMB_SIZE),
                        R.drawable.common_img_loading,R.drawable.common_img_noimage);
            }else {
                photo.setImageResource(R.drawable.my_btn_factory_addphoto);
            }
            delPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(detail);
                }
            });
            failLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRetryClick(detail);
                }
            });
            // The retry area and the delete button are shown together only after a failed upload;
            // INVISIBLE keeps their space in the layout.
            failLayout.setVisibility(detail.getIsUpoadFailed()?View.VISIBLE:View.INVISIBLE);
            delPhoto.setVisibility(failLayout.getVisibility()==View.VISIBLE?View.VISIBLE:View.INVISIBLE);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhotoClick(detail);
                }
            });
            // The hint is visible only while no photo has been chosen, the opposite of the photo
            // load above.
            picHint.setVisibility(!TextUtils.isEmpty(detail.getImageLocalPath())?View.INVISIBLE:View.VISIBLE);
        }
    }



    /**
     * One watcher per holder; it copies every text change into whichever Detail setDetail last
     * supplied.
     */
    private class CommentTextWatcher implements TextWatcher {
        private Detail detail;

        public void setDetail(Detail detail) {
            this.detail = detail;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Stores the full current text on every change, not just the inserted part.
            detail.setCommentContent(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer view is used as supplied and needs no binding.
        if (isFooter(position)){

        }else {
            Detail data =details.get(position);
            ViewHolder viewHolder =(ViewHolder)holder;
            viewHolder.bind(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position)? TYPE_FOOTER:TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows the footer alone.
        return details.size()+1;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }
}
