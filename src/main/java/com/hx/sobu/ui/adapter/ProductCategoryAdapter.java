/*
 * Shows a list of top-level product categories, one row per Datum, each row holding its root
 * category name and a nested ListView of its sub-categories. getView reuses rows through a
 * CategoryHolder stored in the row's tag, then rebinds the text, the nested SecondProductAdapter
 * and the click handlers for the current position. Taps on a row's status area and on a
 * sub-category are forwarded to the hosting context, which must be a QuoteProductCategoriesPage,
 * as onCategoryClicked(position) and openSubCategory(datum, subPosition).
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.SubCate;
import com.hx.sobu.ui.quote.QuoteProductCategoriesPage;

import java.util.List;

public class ProductCategoryAdapter extends BaseAdapter implements
        View.OnClickListener {
    List<Datum> categories;
    /**
     * Holds the holder of the row bound most recently; it is reassigned on every getView call and
     * is not tied to any one row.
     */
    CategoryHolder holder;
    Context context;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, so changes made to it elsewhere show up after
     * notifyDataSetChanged.
     */
    public ProductCategoryAdapter(Context context, List<Datum> categories) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    public Datum getCategory(int position) {
        return categories.get(position);
    }

    /**
     * The row position doubles as its id, so ids do not stay with an item when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets its views looked up and the click listener attached;
        // recycled rows take all of these from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.quote_product_categories_item, null);
            holder = new CategoryHolder();
            holder.productImage = (ImageView) convertView
                    .findViewById(R.id.imgProduct);
            holder.rootCateText = (TextView) convertView
                    .findViewById(R.id.viewFirst);
            holder.subCateList = (ListView) convertView
                    .findViewById(R.id.listView);
            holder.userStatusLayout = convertView
                    .findViewById(R.id.layoutUserStatus);
            // The adapter itself handles the click, and onClick reads the row position back from
            // this view's tag.
            holder.userStatusLayout.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        // Recycled rows must carry the position they currently show
        holder.userStatusLayout.setTag(position);
        final Datum datum = categories.get(position);
        holder.rootCateText.setText(datum.getRootCate());
        // A non-empty sub-category list replaces the nested adapter and listener, an empty one
        // clears them; getSubCate must not return null.
        if (datum.getSubCate().size() > 0) {
            final List<SubCate> subCate = datum.getSubCate();
            final ListView listView = holder.subCateList;
            // A new nested adapter is built on each bind, so the sub-category list always matches
            // this row's Datum.
            SecondProductAdapter productAdapter = new SecondProductAdapter(
                    getContext(), subCate);
            listView.setAdapter(productAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Here position is the index within the sub-category list, not the outer row, and
                // datum is this row's category captured as final.
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    ((QuoteProductCategoriesPage) getContext()).openSubCategory(
                            datum, position);
                }
            });
        } else {
            holder.subCateList.setAdapter(null);
            holder.subCateList.setOnItemClickListener(null);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the row position set in getView; unboxing throws NullPointerException if
        // no tag was set.
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.layoutUserStatus:
                ((QuoteProductCategoriesPage) getContext())
                        .onCategoryClicked(position);
                break;
        }
    }

    public static class CategoryHolder {
        ListView subCateList;
        ImageView productImage;
        TextView rootCateText;
        View userStatusLayout;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }
}
