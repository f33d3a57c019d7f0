/*
 * A plain list adapter that shows only the name of each LocalServiceEntity. Each inflated row is
 * cached by storing its lblName TextView as the view tag, and setItems swaps in a new list and
 * refreshes the view.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.LocalServiceEntity;

import java.util.List;

public class LocalServiceNameAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<LocalServiceEntity> localServiceEntities;

    public LocalServiceNameAdapter(Context context, List<LocalServiceEntity> localServiceEntities) {
        this.context = context;
        this.localServiceEntities = localServiceEntities;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Count and item lookup read the current list directly, so the list passed to the
        // constructor or to setItems must not be null.
        return localServiceEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return localServiceEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameText;
        // A recycled view is reused only if it already carries a tag, which here is the name
        // TextView itself rather than a holder object. A view without a tag is replaced by a fresh
        // inflation.
        if (convertView != null && convertView.getTag() != null) {
            nameText = (TextView) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.local_service_item, null);
            nameText = (TextView) convertView.findViewById(R.id.lblName);
            convertView.setTag(nameText);
        }

        LocalServiceEntity entity = (LocalServiceEntity)this.getItem(position);
        nameText.setText(entity.getName());

        return convertView;
    }

    public void setItems(List<LocalServiceEntity> items) {
        // The list reference is replaced rather than copied, so later changes the caller makes to
        // that list show up on the next refresh.
        this.localServiceEntities = items;
        notifyDataSetChanged();
    }
}
