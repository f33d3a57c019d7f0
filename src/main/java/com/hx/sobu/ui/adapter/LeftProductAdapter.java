/*
 * Renders the left category column. Each row shows a root category name and, when that category
 * has sub-categories, a nested MyListView driven by its own SubCategoryAdapter. Taps go to the
 * hosting page, chosen by pageType: 0 casts the context to SelectAssociatedProductPage, 1 to
 * ActivitiesToSignPage, and any other value to SeclectProductManagerPage. A root row tap reports
 * (position, 0, false). A sub-row tap reports (position, subPosition, true) and then marks that
 * sub-category selected. Row colours and sub-list visibility come from each Datum's select and
 * listOpen flags, which this adapter only reads.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getcategoryproductListresp.Datum;
import com.hx.sobu.data.response.getcategoryproductListresp.SubCate;
import com.hx.sobu.ui.productmgr.SeclectProductManagerPage;
import com.hx.sobu.ui.select.SelectAssociatedProductPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToSignPage;
import com.talvetec.common.widget.MyListView;

import java.util.List;

public class LeftProductAdapter extends BaseListAdapter implements View.OnClickListener {
    /**
     * Decides which page class the context is cast to in both click paths. The context must
     * actually be that page, or the cast throws ClassCastException.
     */
    private int pageType;

    public LeftProductAdapter(Context context, List<Datum> input, int pageType) {
        super(context, input);
        this.pageType = pageType;
    }

    @Override
    protected BaseHolder createHolder() {
        return new LeftProductViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.left_product_item;
    }

    @Override
    protected void bindView(BaseHolder baseHolder, final int position) {
        // The cast is valid because createHolder returns a LeftProductViewHolder for every row
        // this adapter creates.
        LeftProductViewHolder holder = (LeftProductViewHolder) baseHolder;

        final Datum item = (Datum) getItem(position);
        holder.rootName.setText(item.getRootCate());

        // The row position is stored as the tag because one shared onClick handler serves every
        // row and needs it to tell which root category was tapped.
        holder.layout.setTag(position);
        holder.layout.setOnClickListener(this);
        // Sub-list wiring happens only when sub-categories exist. A new SubCategoryAdapter is
        // built on every bind, so the nested list reflects the current Datum even when the row
        // view is reused for another position.
        if (item.getSubCate() != null && item.getSubCate().size() > 0) {
            final List<SubCate> secondList = item.getSubCate();
            final SubCategoryAdapter subAdapter = new SubCategoryAdapter(getContext(), secondList);
            holder.subList.setAdapter(subAdapter);
            holder.subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int subPosition, long id) {
                    // position is the enclosing root row, captured as final at bind time, so the
                    // host receives both indexes; true marks this as a sub-category pick.
                    if (pageType == 0) {
                        ((SelectAssociatedProductPage) getContext()).selectCategory(position, subPosition,
                            true);
                    } else if (pageType == 1) {
                        ((ActivitiesToSignPage)getContext()).selectCategory(position, subPosition, true);
                    } else {
                        ((SeclectProductManagerPage) getContext()).selectCategory(position, subPosition,
                            true);
                    }

                    // Every select flag is cleared first so that only one sub-category in this
                    // root stays highlighted. For example, tapping index 2 of three leaves only
                    // index 2 selected. notifyDataSetChanged then makes SubCategoryAdapter
                    // repaint, showing orange text on that row only.
                    for (int i = 0; i < secondList.size(); i++) {
                        secondList.get(i).setSelect(false);
                    }
                    secondList.get(subPosition).setSelect(true);
                    subAdapter.notifyDataSetChanged();
                }
            });
        }

        // For rows with sub-categories, the row and the name background are always
        // gray_background. Only the name colour changes (orange_text_2 when selected,
        // black_general otherwise), and the sub-list is shown only when listOpen is true. The
        // rootProductList check only decides whether the scroll hook further down can run.
        if (item.getSubCate() != null && item.getSubCate().size() > 0) {
            if (item.getRootProductList() != null && item.getRootProductList().size() > 0) {
                if (item.isListOpen()) {
                    holder.subList.setVisibility(View.VISIBLE);
                    if (item.isSelect()) {
                        holder.layout.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                        holder.rootName.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
                        holder.rootName.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                    } else {
                        holder.layout.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                        holder.rootName.setTextColor(getContext().getResources().getColor(R.color.black_general));
                        holder.rootName.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                    }
                } else {
                    holder.subList.setVisibility(View.GONE);
                    if (item.isSelect()) {
                        holder.layout.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                        holder.rootName.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
                        holder.rootName.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                    } else {
                        holder.layout.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                        holder.rootName.setTextColor(getContext().getResources().getColor(R.color.black_general));
                        holder.rootName.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                    }
                }
            } else {
                if (item.isListOpen()) {
                    holder.subList.setVisibility(View.VISIBLE);
                    if (item.isSelect()) {
                        holder.layout.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                        holder.rootName.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
                        holder.rootName.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                    } else {
                        holder.layout.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                        holder.rootName.setTextColor(getContext().getResources().getColor(R.color.black_general));
                        holder.rootName.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                    }
                    // This runs only for an open row that has sub-categories but no root products,
                    // and only on a device whose Build.VERSION.SDK string parses to 18. In that
                    // case the host page is told to adjust its scrolling, and each page type
                    // exposes a differently named method for this. A non-numeric SDK string is
                    // caught, and the hook is skipped.
                    try {
                        if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() == 18) {
                            if (pageType == 0) {
                                ((SelectAssociatedProductPage) getContext()).enableLeftScrolling();
                            } else if (pageType == 1) {
                                ((ActivitiesToSignPage)getContext()).markTouchingList();
                            } else {
                                ((SeclectProductManagerPage) getContext()).lockScroll();
                            }
                        }
                    } catch (NumberFormatException e) {
                    }

                } else {
                    holder.subList.setVisibility(View.GONE);
                    if (item.isSelect()) {
                        holder.layout.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                        holder.rootName.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
                        holder.rootName.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                    } else {
                        holder.layout.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                        holder.rootName.setTextColor(getContext().getResources().getColor(R.color.black_general));
                        holder.rootName.setBackgroundColor(getContext().getResources().getColor(
                            R.color.gray_background));
                    }
                }
            }
        } else {
            // Without sub-categories the nested list is hidden. A selected row stands out with an
            // orange_text_2 row background and a white name background; unselected rows use
            // gray_background for both.
            holder.subList.setVisibility(View.GONE);
            if (item.isSelect()) {
                holder.layout.setBackgroundColor(getContext().getResources().getColor(R.color.orange_text_2));
                holder.rootName.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
                holder.rootName.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            } else {
                holder.layout.setBackgroundColor(getContext().getResources().getColor(R.color.gray_background));
                holder.rootName.setTextColor(getContext().getResources().getColor(R.color.black_general));
                holder.rootName.setBackgroundColor(getContext().getResources().getColor(R.color.gray_background));
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in bindView; the unboxing cast relies on only the
        // row containers registered there reaching this listener.
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.layoutItem:
            // Reports a root-level pick with sub index 0 and false, which tells it apart from
            // sub-category taps that pass true.
            if(pageType == 0){
                ((SelectAssociatedProductPage) getContext()).selectCategory(position, 0, false);
            } else  if (pageType == 1){
                ((ActivitiesToSignPage) getContext()).selectCategory(position, 0, false);
            } else {
                ((SeclectProductManagerPage) getContext()).selectCategory(position, 0, false);
            }
            break;
        }

    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        // The base initHolder runs first. Then the row's name, nested list and clickable container
        // are looked up in left_product_item and kept on the holder for bindView.
        super.initHolder(holder, convertView);
        LeftProductViewHolder myHolder = (LeftProductViewHolder) holder;
        myHolder.rootName = (TextView) convertView.findViewById(R.id.tv_left);
        myHolder.subList = (MyListView) convertView.findViewById(R.id.secondList);
        myHolder.layout = convertView.findViewById(R.id.layoutItem);
    }

    /**
     * Holds the root name, the nested sub-category list and the row container that receives clicks
     * and the row background.
     */
    private class LeftProductViewHolder extends BaseHolder {
        TextView rootName;
        MyListView subList;
        View layout;
    }
}
