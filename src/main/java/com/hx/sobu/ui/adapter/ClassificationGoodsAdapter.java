/*
 * Lists root categories. Each row shows the root name and, when the category has subcategories, a
 * grid of them plus an entry that opens the whole category. Grid taps and that entry both start
 * AllProductPage with cid, uid and title extras. A grid tap passes the tapped subcategory's id and
 * name, while the entry passes the root's id and name. The adapter itself listens for clicks on
 * the entry and finds the row through the position stored in the view's tag. Each grid gets a
 * fresh listener on every bind. Rows without subcategories show an image and a second view instead
 * of the grid.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.SubCate;
import com.hx.sobu.ui.store.AllProductPage;
import com.talvetec.common.widget.MyGridView;

import java.util.List;

public class ClassificationGoodsAdapter extends BaseAdapter implements View.OnClickListener {


    Context context;
    List<Datum> items;
    private LayoutInflater inflater;


    public ClassificationGoodsAdapter(Context context, List<Datum> items) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, since its size is read on every
        // call.
        return items.size();
    }

    public Datum getDatum(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getDatum(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassificationHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.classification_goods_item, null);
            holder = new ClassificationHolder();
            holder.productImage = (ImageView) convertView.findViewById(R.id.imgProduct);
            holder.firstView = (TextView) convertView.findViewById(R.id.viewFirst);

            holder.gridView = (MyGridView) convertView.findViewById(R.id.gridEmpty);
            holder.downView = convertView.findViewById(R.id.viewDown);
            holder.allView = (TextView) convertView.findViewById(R.id.viewAll);
            // This is registered only when the row is created. One adapter-level onClick serves
            // every row, so it cannot use captured data and reads the position tag instead.
            holder.allView.setOnClickListener(this);


            convertView.setTag(holder);
        } else {
            holder = (ClassificationHolder) convertView.getTag();
        }
        // the position tag must follow recycled views
        holder.allView.setTag(position);

        Datum datum = items.get(position);

        holder.firstView.setText(datum.getRootCate());
        // getSubCate must not return null. An empty list takes the second branch.
        if (datum.getSubCate().size() > 0) {
            holder.productImage.setVisibility(View.GONE);
            holder.downView.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.VISIBLE);
            holder.allView.setVisibility(View.VISIBLE);
            List<SubCate> subCate = datum.getSubCate();
            // A new grid adapter and a new listener are set on every bind. The listener captures
            // this row's datum, so a reused grid never opens the previous row's subcategory.
            holder.gridView.setAdapter(new SecondProductAdapter(getContext(), subCate));
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                    Intent intent = new Intent(getContext(), AllProductPage.class);
                    // pos indexes the same subcategory list that was handed to the grid adapter.
                    // For example, tapping the third cell sends the id and name of the element at
                    // index 2.
                    intent.putExtra("cid", datum.getSubCate().get(pos).getCateId());
                    intent.putExtra("uid", datum.getUid());
                    intent.putExtra("title", datum.getSubCate().get(pos).getCateName());
                    getContext().startActivity(intent);

                }


            });

        } else {
            // The hidden grid keeps whatever adapter an earlier bind gave it; it is only taken out
            // of view.
            holder.productImage.setVisibility(View.VISIBLE);
            holder.downView.setVisibility(View.VISIBLE);
            holder.gridView.setVisibility(View.GONE);
            holder.allView.setVisibility(View.GONE);

        }
        return convertView;
    }

    public static class ClassificationHolder {

        ImageView productImage;
        TextView firstView;
        MyGridView gridView;
        View downView;
        TextView allView;

    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as an Integer in getView, and a view without that tag would throw
        // here. Only viewAll registers this listener, so the default branch does nothing.
        int position = (Integer) v.getTag();
        Datum datum = items.get(position);
        switch (v.getId()) {
            case R.id.viewAll:

                Intent intent = new Intent(getContext(), AllProductPage.class);
                intent.putExtra("cid", datum.getRootId());
                intent.putExtra("uid", datum.getUid());
                intent.putExtra("title", datum.getRootCate());
                getContext().startActivity(intent);

                break;

            default:
                break;
        }
    }
}
