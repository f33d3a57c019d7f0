/*
 * Shows a seller's own product list in a RecyclerView and sends taps on each row to callbacks set
 * by the owning screen. onBindViewHolder takes the Datum at the position and passes it to
 * ProductViewHolder.bind. bind first resets every badge, price color and button, then shows the
 * controls that fit the item's delete status, recommend flag and refresh status. The three
 * listeners are read only when a tap happens, while the shared dimmed flag is read during bind.
 * setProducts swaps the list and redraws all rows.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecyclerMyProductListMgrAdapter extends BaseRecyclerLoaderAdapter {
    /**
     * Used in bind for image loading and for looking up colors from resources.
     */
    private Context context;
    /**
     * The list passed in by the caller is kept as is, so the item count and positions follow it
     * until setProducts replaces it.
     */
    private List<Datum> products;


    /**
     * The context goes to the base loader adapter and is also kept here for bind.
     */
    public RecyclerMyProductListMgrAdapter(List<Datum> products, Context context) {
        super(context);
        this.context = context;
        this.products = products;
    }

    // 加载布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_store_product_list_item, parent, false);
        return new ProductViewHolder(view);
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position must be a valid index into products; the cast assumes every holder came from
        // onCreateViewHolder.
        final Datum datum = products.get(position);
        ((ProductViewHolder) holder).bind(datum);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    // item长按监听
    private OnProductLongClickListener longClickListener;

    /**
     * The return value is handed back from the row's OnLongClickListener, so true marks the long
     * press as consumed and the click that would follow is not delivered.
     */
    public interface OnProductLongClickListener {
        public boolean onLongClick2(Datum datum);
    }

    public void setLongClickListener(OnProductLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    // item点击监听
    private OnProductClickListener clickListener;

    public interface OnProductClickListener {
        public void onItemClick(Datum datum);
    }

    public void setClickListener(OnProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the position itself, so every row has its own view type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    // 清理缓存图片
    private void clearImage(ImageView iv) {
        LogUtil.log("");
        Glide.clear(iv);
        iv.setImageBitmap(null);
    }

    /**
     * Holds the row views filled by the binding class; bind is called again each time the holder
     * is reused for another product.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.is_inreview)
        ImageView isInreview;

        @BindView(R.id.is_unshelve)
        ImageView isUnshelve;

        @BindView(R.id.is_recommend)
        ImageView isRecommend;

        @BindView(R.id.product_icon)
        ImageView productIcon;

        @BindView(R.id.product_name)
        TextView productName;

        @BindView(R.id.big_price_value)
        TextView bigPriceValue;

        @BindView(R.id.big_layout)
        LinearLayout bigLayout;

        @BindView(R.id.cut_price_value)
        TextView cutPriceValue;

        @BindView(R.id.cut_layout)
        LinearLayout cutLayout;

        @BindView(R.id.browse_value)
        TextView browseValue;

        @BindView(R.id.fav_value)
        TextView favValue;

        @BindView(R.id.set_cancel_recommend)//设置取消推荐
        Button setCancelRecommend;

        @BindView(R.id.edit_to_sale)
        Button editToSale;

        @BindView(R.id.share)
        Button share;

        @BindView(R.id.off_shelves)//下架
        Button offShelves;

        @BindView(R.id.refresh_btn)//刷新
        Button refreshBtn;

        /**
         * Not bound by annotation; the constructor sets it to the whole inflated row so bind can
         * attach the row-level click handlers.
         */
        View rootView;

        @BindView(R.id.discount)
        TextView discount;

        @BindView(R.id.reviewing)
        TextView reviewing;

        @BindView(R.id.btn_bar)
        LinearLayout bar;

        @BindView(R.id.bottom_bar)
        RelativeLayout bottomBar;

        /**
         * ButterKnife.bind fills the annotated fields, so it has to run before bind(Datum) touches
         * any of them.
         */
        ProductViewHolder(View v) {
            super(v);
            rootView = v;
            ButterKnife.bind(this, v);
        }


        /**
         * Holders are reused, so every visibility, color, text and click handler that a status
         * branch may change is reset first. Without the reset, a row last bound to a listed
         * product would keep its share button when bound to an unlisted one.
         */
        public void bind(Datum entity) {
            final Datum datum = entity;
            // The handler captures the datum of this bind; rebinding replaces it, so a reused row
            // never reports the old item.
            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return longClickListener.onLongClick2(datum);
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(datum);
                }
            });

            productName.setText(datum.getName());
            // The cover path is resolved with the app's image parameter before parsing; the
            // loading and no-image drawables cover the wait and a failed load.
            ImageLoader.loadImage(context, productIcon, Uri.parse(UrlUtils.resolveUrl(datum.getCover(), AppConstants.IMAGE_PARAM)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // Price text joins the currency sign, the price string and the unit, e.g. price
            // "12.50" with unit "/kg" shows ￥12.50/kg.
            bigPriceValue.setText("￥" + datum.getPrice() + datum.getUnit());
            cutPriceValue.setText("￥" + datum.getCutPrice() + datum.getCutUnits());

            // Prices are compared as strings: the regular price row hides only for exactly "0.00",
            // while the cut price row hides for "0.00" or "0". A value such as "0.0" is still
            // shown.
            bigLayout.setVisibility(datum.getPrice().equals("0.00") ? View.GONE : View.VISIBLE);
            cutLayout.setVisibility((datum.getCutPrice().equals("0.00") || datum.getCutPrice().equals("0")) ? View.GONE : View.VISIBLE);

            // Appending an empty string passes setText a String, so the count is never taken as a
            // string resource id.
            favValue.setText(datum.getCollectionCount() + "");
            browseValue.setText(datum.getClicks() + "");

            // The discount tag shows only when hasRule is exactly 1.
            discount.setVisibility(datum.getHasRule() == 1 ? View.VISIBLE : View.GONE);

            // Reset block: INVISIBLE keeps the badges, the recommend button and the bar in the
            // layout, and GONE removes the other action buttons. bottomBar is shown again because
            // status 5 hides it.
            isInreview.setVisibility(View.INVISIBLE);
            isUnshelve.setVisibility(View.INVISIBLE);
            isRecommend.setVisibility(View.INVISIBLE);
            setCancelRecommend.setVisibility(View.INVISIBLE);
            editToSale.setVisibility(View.GONE);
            offShelves.setVisibility(View.GONE);
            refreshBtn.setVisibility(View.GONE);
            reviewing.setVisibility(View.INVISIBLE);
            bar.setVisibility(View.INVISIBLE);
            share.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            // Prices start in the neutral color; only status 1 turns them orange.
            bigPriceValue.setTextColor(context.getResources().getColor(R.color.text_333333));
            cutPriceValue.setTextColor(context.getResources().getColor(R.color.text_333333));


            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionListener is read at tap time, so it may be set after the rows are
                    // bound.
                    actionListener.onShare(datum);
                }
            });

            setCancelRecommend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    actionListener.onToggleRecommend(datum);
                }
            });

            // Only statuses 3, 4 and 6 give this button a handler, and each gives a different
            // action. Clearing it here stops a reused row from keeping the previous item's
            // handler.
            editToSale.setOnClickListener(null);

            offShelves.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onTakeOff(datum);
                }
            });

            refreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refresh passes only the product id, while the other actions pass the whole
                    // Datum.
                    actionListener.onRefresh(datum.getPid());
                }
            });
            // Default refresh state: labelled refresh, enabled and in the general black; the
            // dimmed flag lightens the color but leaves the button enabled.
            refreshBtn.setText("刷新");
            refreshBtn.setEnabled(true);
            refreshBtn.setTextColor(context.getResources().getColor(R.color.black_general));
            if (dimmed) {
                refreshBtn.setTextColor(context.getResources().getColor(R.color.black_light));
            }

            // An already refreshed item gets its own label and the light color and is disabled,
            // whether or not dimmed is set.
            if (datum.getRefresh_status() == 1) {// 刷新状态 1-已刷新
                refreshBtn.setText("已刷新");
                refreshBtn.setTextColor(context.getResources().getColor(R.color.black_light));
                refreshBtn.setEnabled(false);
            }

            // delStatus picks the controls. 1 (listed) shows share, orange prices, the recommend
            // toggle, take-off and refresh. 3 (unlisted) offers putting the item back on sale. 4
            // and 6 show the audit text and a republish button. 5 hides the whole bottom bar. Any
            // other value keeps the reset state.
            switch (datum.getDelStatus()) {
                case 1:// 已上架
                    share.setVisibility(View.VISIBLE);
                    bigPriceValue.setTextColor(context.getResources().getColor(R.color.orange_text_2));
                    cutPriceValue.setTextColor(context.getResources().getColor(R.color.orange_text_2));
                    if (datum.getIsRecommend() == 1) {// 已推荐
                        isRecommend.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.VISIBLE);
                        setCancelRecommend.setVisibility(View.VISIBLE);
                        // Padding is read before setBackgroundResource and restored after it,
                        // because a new background drawable can replace the view's padding with
                        // its own.
                        int left = setCancelRecommend.getPaddingLeft();
                        int top = setCancelRecommend.getPaddingTop();
                        int right = setCancelRecommend.getPaddingRight();
                        int bottom = setCancelRecommend.getPaddingBottom();
                        //灰色
                        setCancelRecommend.setBackgroundResource(R.drawable.gray_outline_btn);
                        setCancelRecommend.setPadding(left, top, right, bottom);
                        // Gray text on a gray outline marks a recommended item; the click still
                        // goes to onToggleRecommend, which gets the datum and decides what to
                        // change.
                        setCancelRecommend.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                        setCancelRecommend.setText("取消推荐");
                        offShelves.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                    } else {// 未推荐
                        bar.setVisibility(View.VISIBLE);
                        setCancelRecommend.setVisibility(View.VISIBLE);
                        int left = setCancelRecommend.getPaddingLeft();
                        int top = setCancelRecommend.getPaddingTop();
                        int right = setCancelRecommend.getPaddingRight();
                        int bottom = setCancelRecommend.getPaddingBottom();
                        //橙色
                        setCancelRecommend.setBackgroundResource(R.drawable.orange_outline_btn);
                        setCancelRecommend.setPadding(left, top, right, bottom);
                        // Orange text on an orange outline marks an item that is not recommended
                        // yet.
                        setCancelRecommend.setTextColor(context.getResources().getColor(R.color.orange_text_2));
                        setCancelRecommend.setText("设为推荐");
                        offShelves.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3://已下架
                    bar.setVisibility(View.VISIBLE);
                    //重新上架
                    editToSale.setVisibility(View.VISIBLE);
                    // Same padding save and restore as above, so the outline background keeps the
                    // button's size.
                    int left = editToSale.getPaddingLeft();
                    int top = editToSale.getPaddingTop();
                    int right = editToSale.getPaddingRight();
                    int bottom = editToSale.getPaddingBottom();
                    editToSale.setBackgroundResource(R.drawable.gray_outline_btn);
                    editToSale.setPadding(left, top, right, bottom);
                    editToSale.setText("上架");
                    editToSale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onPutOnShelf(datum);
                        }
                    });
                    break;
                // The status 4 and status 6 branches do the same thing: the audit text from
                // getAuditCase fills the reviewing label, and the button calls onRepublish.
                case 4:
                    bar.setVisibility(View.VISIBLE);
                    editToSale.setVisibility(View.VISIBLE);
                    reviewing.setVisibility(View.VISIBLE);
                    int left2 = editToSale.getPaddingLeft();
                    int top2 = editToSale.getPaddingTop();
                    int right2 = editToSale.getPaddingRight();
                    int bottom2 = editToSale.getPaddingBottom();
                    editToSale.setBackgroundResource(R.drawable.gray_outline_btn);
                    editToSale.setPadding(left2, top2, right2, bottom2);
                    editToSale.setText("重新发布");
                    reviewing.setText(datum.getAuditCase());
                    editToSale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onRepublish(datum);
                        }
                    });
                    break;
                // bottomBar stays hidden only until the holder is bound again, because the reset
                // block shows it.
                case 5:
                    bottomBar.setVisibility(View.GONE);
                    break;
                case 6:
                    bar.setVisibility(View.VISIBLE);
                    editToSale.setVisibility(View.VISIBLE);
                    reviewing.setVisibility(View.VISIBLE);
                    int left3 = editToSale.getPaddingLeft();
                    int top3 = editToSale.getPaddingTop();
                    int right3 = editToSale.getPaddingRight();
                    int bottom3 = editToSale.getPaddingBottom();
                    editToSale.setBackgroundResource(R.drawable.gray_outline_btn);
                    editToSale.setPadding(left3, top3, right3, bottom3);
                    editToSale.setText("重新发布");
                    reviewing.setText(datum.getAuditCase());
                    editToSale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onRepublish(datum);
                        }
                    });
            }
        }


    }


    /**
     * Shared by every row and read only in bind, so after setDimmed the change shows only on rows
     * that are bound again, for example after notifyDataSetChanged.
     */
    boolean dimmed = false;

    public boolean getDimmed() {
        return dimmed;
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    /**
     * A single listener for the whole adapter gets the button actions of every row.
     */
    private OnProductActionListener actionListener;

    public interface OnProductActionListener {
        void onToggleRecommend(Datum datum);

        /**
         * Receives only the product id, taken from getPid at tap time.
         */
        void onRefresh(int pid);

        void onTakeOff(Datum datum);

        void onPutOnShelf(Datum datum);

        void onShare(Datum datum);

        void onRepublish(Datum datum);
    }

    public void setActionListener(OnProductActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Replaces the list and redraws every row, so the new list's size drives getItemCount from
     * then on.
     */
    public void setProducts(List<Datum> products) {
        this.products = products;
        notifyDataSetChanged();
    }

}
