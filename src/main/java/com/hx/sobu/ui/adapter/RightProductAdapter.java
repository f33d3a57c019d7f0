/*
 * Lists ProductList entries grouped by root category. Each row gets its name, prices, stock
 * status, selection mark and cover, and a category header, a divider and an end-of-list footer are
 * shown or hidden by comparing each row's root_cate with the rows next to it. The mode given at
 * construction changes this: 3 hides header, divider and footer, while 0, 1 and 2 pick the footer
 * wording. Rows flagged by isSearch never get a header, divider or footer. For one header per
 * category, rows of the same root category must sit together in the list.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getcategoryproductListresp.ProductList;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RightProductAdapter extends BaseListAdapter<ProductList> {
    /**
     * Set only by the constructor; a value outside 0 to 3 still gets headers and dividers but
     * leaves the footer text as it was.
     */
    private int mode = 0;

    public RightProductAdapter(Context context, List<ProductList> items, int mode) {
        super(context, items);
        this.mode = mode;
    }

    @Override
    protected BaseHolder createHolder() {
        return new RightProductHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.right_product_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        RightProductHolder myHolder = (RightProductHolder) holder;
        final ProductList item = getItem(position);
        myHolder.productNameText.setText(item.getName());
        // The cut price shows only when it is non-empty and not the literal string 0.00, so 0 or
        // 0.0 would still show; price and units are joined directly, e.g. 8.00 and /m give
        // ￥8.00/m.
        if (!TextUtils.isEmpty(item.getCutPrice()) && !item.getCutPrice().equals("0.00")) {
            myHolder.cutPriceLayout.setVisibility(View.VISIBLE);
            myHolder.cutPriceText.setText("￥" + item.getCutPrice() + item.getCutUnits());
        } else {
            myHolder.cutPriceLayout.setVisibility(View.GONE);
            myHolder.cutPriceText.setText("");
        }

        myHolder.bigPriceText.setText("￥" + item.getPrice() + item.getUnit());

        // Only status 0 and 1 have labels. Any other status clears statusText.
        switch (item.getStatus()) {
            case 0:
                myHolder.statusText.setText("现货");
                break;
            case 1:
                myHolder.statusText.setText("定做");
                break;
            default:
                myHolder.statusText.setText("");
                break;
        }

        // The check or uncheck mark is set as the view's background rather than its image content.
        if(item.isSelect()){
            myHolder.selectImage.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_check));
        }else{
            myHolder.selectImage.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_uncheck));
        }

        // The first row always starts a group, so it gets a header unless it is a search result or
        // mode is 3; for search rows the title text is not touched.
        if (position == 0) {
            if (!item.isSearch()) {
                if (mode == 3) {
                    myHolder.topLayout.setVisibility(View.GONE);
                } else {
                    myHolder.topLayout.setVisibility(View.VISIBLE);
                }
                myHolder.topTitleText.setText(item.getRoot_cate());
            } else {
                myHolder.topLayout.setVisibility(View.GONE);
            }

        } else {
            // Any later row starts a group when its root_cate differs from the previous row's;
            // TextUtils.equals treats two nulls as equal and does not throw on null.
            ProductList last = getItem(position - 1);
            if (!TextUtils.equals(item.getRoot_cate(), last.getRoot_cate())) {
                if (!item.isSearch()) {
                    if (mode == 3) {
                        myHolder.topLayout.setVisibility(View.GONE);
                    } else {
                        myHolder.topLayout.setVisibility(View.VISIBLE);
                    }
                    if (mode == 3) {
                        myHolder.bottomDivider.setVisibility(View.GONE);
                    } else {
                        myHolder.bottomDivider.setVisibility(View.VISIBLE);
                    }
                    myHolder.topTitleText.setText(item.getRoot_cate());
                } else {
                    myHolder.bottomDivider.setVisibility(View.GONE);
                    myHolder.topLayout.setVisibility(View.GONE);
                }
            } else {
                myHolder.topLayout.setVisibility(View.GONE);
                myHolder.bottomDivider.setVisibility(View.GONE);
            }
        }

        // This block sets bottomDivider on every path, so it decides the divider even where the
        // header logic above also set it. A divider closes a group: it shows when the next row has
        // another root_cate, the row is not a search result and mode is not 3. Example with
        // root_cate A, A, B: row 0 gets a header and no divider, row 1 a divider, and row 2 a
        // header and the footer.
        if (position < getItems().size() - 1) {
            ProductList next = getItem(position + 1);
            if (!TextUtils.equals(item.getRoot_cate(), next.getRoot_cate())) {
                if (!item.isSearch()) {
                    if (mode == 3) {
                        myHolder.bottomDivider.setVisibility(View.GONE);
                    } else {
                        myHolder.bottomDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    myHolder.bottomDivider.setVisibility(View.GONE);
                }
            } else {
                myHolder.bottomDivider.setVisibility(View.GONE);
            }
        } else {
            myHolder.bottomDivider.setVisibility(View.GONE);
        }

        // Only the last row can carry the footer; modes 0, 1 and 2 change one word of its text
        // (quoting, signing up or promoting products), and mode 3 hides it after the search check
        // has run.
        if (position == getItems().size() - 1) {
            if (!item.isSearch()) {
                myHolder.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                myHolder.bottomLayout.setVisibility(View.GONE);
            }

            if (mode == 0) {
                myHolder.bottomText.setText("没有更多产品了，去上传更多产品报价更方便");
            } else if (mode == 1) {
                myHolder.bottomText.setText("没有更多产品了，去上传更多产品报名更方便");
            } else if (mode == 2) {
                myHolder.bottomText.setText("没有更多产品了，去上传更多产品推广更方便");
            } else if (mode == 3) {
                myHolder.bottomLayout.setVisibility(View.GONE);
            }
        } else {
            myHolder.bottomLayout.setVisibility(View.GONE);
        }
        // The cover path goes with AppConstants.IMAGE_BASE_URL to UrlUtils.resolveUrl; the loading
        // image shows meanwhile and the no-image picture on failure.
        ImageLoader.load(getContext(), myHolder.iconImage, Uri.parse(UrlUtils.resolveUrl(item.getCover(), AppConstants.IMAGE_BASE_URL)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        RightProductHolder myHolder = (RightProductHolder) holder;
        myHolder.iconImage = (ImageView) convertView.findViewById(R.id.imgIcon);
        myHolder.cutPriceText = (TextView) convertView.findViewById(R.id.cut_price);
        myHolder.bigPriceText = (TextView) convertView.findViewById(R.id.big_price);
        myHolder.statusText = (TextView) convertView.findViewById(R.id.text_status);
        myHolder.productNameText = (TextView) convertView.findViewById(R.id.product_name);
        myHolder.cutPriceLayout = convertView.findViewById(R.id.layout_cut_price);
        myHolder.itemLayout = convertView.findViewById(R.id.layoutItem);
        myHolder.selectImage = (ImageView)convertView.findViewById(R.id.select_item);

        myHolder.topLayout = convertView.findViewById(R.id.layoutTop);
        myHolder.topTitleText = (TextView) convertView.findViewById(R.id.top_title);
        myHolder.bottomDivider = convertView.findViewById(R.id.view_bottom);
        myHolder.bottomLayout = convertView.findViewById(R.id.layoutBottom);
        myHolder.bottomText = (TextView) convertView.findViewById(R.id.text_bottom);
        myHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_root);
    }

    /**
     * topLayout with topTitleText forms the category header, bottomDivider closes a group, and
     * bottomLayout with bottomText is the list footer.
     */
    private class RightProductHolder extends BaseHolder {
        ImageView iconImage;
        TextView cutPriceText;
        TextView bigPriceText;
        TextView statusText;
        TextView productNameText;
        View cutPriceLayout;
        View itemLayout;
        ImageView selectImage;

        //一级分类
        View topLayout;
        //分类名称
        TextView topTitleText;
        View bottomDivider;
        View bottomLayout;
        TextView bottomText;
        LinearLayout rootLayout;
    }
}
