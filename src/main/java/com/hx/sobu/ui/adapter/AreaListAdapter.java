/*
 * Shows AreaEntity items as checkable rows whose checked state mirrors each entity's isSelect
 * flag. Taps go to the hosting page rather than changing the entity here. The mode picks that
 * page: 1 casts the context to FilterSelectPage and 0 to SearchStoreScreenPage, and each receives
 * toggleArea with the tapped position.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.AreaEntity;
import com.hx.sobu.ui.productmgr.FilterSelectPage;
import com.hx.sobu.ui.search.SearchStoreScreenPage;

import java.util.List;

public class AreaListAdapter extends BaseAdapter {
    Context context;
    List<AreaEntity> areas;

    //mode:0 search  1filterselect
    private int mode;

    @Override
    public Object getItem(int position) {
        return getArea(position);
    }

    /**
     * The context must be an instance of the page that matches mode, because a tap casts it to
     * that class.
     */
    public AreaListAdapter(Context context, List<AreaEntity> areas, int mode) {
        this.context = context;
        this.areas = areas;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    public AreaEntity getArea(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AreaViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cate_sub_item, null);
            holder = new AreaViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }
        AreaEntity area = getArea(position);
        // The cast requires the root of cate_sub_item to be a CheckBox, and that same object is
        // returned as the row view.
        CheckBox view = (CheckBox) convertView;
        view.setText(areas.get(position).getName());
        // The checked state is set on every bind, not only on inflate, because a recycled row
        // keeps the state of the area it last showed.
        if (area.isSelect()) {
            view.setChecked(true);
        } else {
            view.setChecked(false);
        }
        // A new listener is attached on each bind so the captured position matches the current
        // row; any mode other than 0 or 1 makes taps do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    ((FilterSelectPage) context).toggleArea(position);
                } else if (mode == 0) {
                    ((SearchStoreScreenPage) context).toggleArea(position);
                }
            }
        });

        return view;
    }

    public static class AreaViewHolder {
        ImageView icon;
        TextView primaryLabel;
        TextView secondaryLabel;
    }
}
