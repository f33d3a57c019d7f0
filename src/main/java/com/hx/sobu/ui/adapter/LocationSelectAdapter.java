/*
 * Shows a pick list of areas. Row 0 is always the current location, and the given districts follow
 * in their given order. A group header appears wherever the first character of the tag changes.
 * Tapping an area with a positive id and a non-empty name returns its name and id as the activity
 * result and closes the LocationSelectPage hosting the list. getPositionForSection finds the first
 * row whose tag starts with a given letter, and updateCurrentLocation replaces row 0 in place.
 */
package com.hx.sobu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.AreaEntity;
import com.hx.sobu.ui.general.LocationSelectPage;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectAdapter extends BaseAdapter implements SectionIndexer {
    private final String currentLocationLabel = "\u5f53\u524d\u4f4d\u7f6e";
    /**
     * The displayed list: index 0 holds the current location and the districts follow, and every
     * position-based lookup assumes that layout.
     */
    public List<AreaEntity> areas;
    private List<AreaEntity> sourceList;
    private final LayoutInflater inflater;
    private final Context context;
    private boolean showHeader;

    /**
     * A null district list is treated as empty, and a null current location is replaced by a
     * placeholder entry, so row 0 always exists.
     */
    public LocationSelectAdapter(List<AreaEntity> districts, AreaEntity currentLocation, Context context) {
        areas = new ArrayList<AreaEntity>();
        if (districts != null) {
            this.sourceList = districts;
        } else {
            districts = new ArrayList<AreaEntity>();
        }
        if (currentLocation == null) {
            currentLocation = new AreaEntity(0, 0, "", "*");
        }

        areas.add(currentLocation);
        for(AreaEntity area : districts) {
            areas.add(area);
        }

        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return areas != null ? areas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return areas != null ? areas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder areaViewHolder;
        if(convertView == null) {
            areaViewHolder = new AreaViewHolder();

            convertView = inflater.inflate(R.layout.locationselect_item, null);
            convertView.setTag(areaViewHolder);
        } else {
            areaViewHolder = (AreaViewHolder) convertView.getTag();
        }
        // The views are looked up on every call, including for recycled views, and stored on the
        // holder before binding.
        areaViewHolder.areaName = (TextView) convertView.findViewById(R.id.textArea);
        areaViewHolder.headerName = (TextView) convertView.findViewById(R.id.textHeaderName);
        AreaEntity current = areas.get(position);
        // A header appears when this row's tag first character differs from the previous row's.
        // For example, tags [*, A, A, B] show headers on rows 0, 1 and 3 but not on row 2. A "*"
        // tag shows the current-location label instead of the character.
        if (position > 0) {
            AreaEntity prev = areas.get(position - 1);
            if (!current.getTagFirstChar().equals(prev.getTagFirstChar())) {
                areaViewHolder.areaName.setText(current.getName());
                if (current.getTagFirstChar().equals("*")) {
                    areaViewHolder.headerName.setText(currentLocationLabel);
                } else {
                    areaViewHolder.headerName.setText(current.getTagFirstChar());                
                }
                areaViewHolder.headerName.setVisibility(View.VISIBLE);
            } else {
                areaViewHolder.areaName.setText(current.getName());
                areaViewHolder.headerName.setVisibility(View.GONE);
            }
        } else {
            // Row 0 always shows the current-location label as its header, whatever its tag.
            areaViewHolder.areaName.setText(current.getName());
            areaViewHolder.headerName.setText(currentLocationLabel);
            areaViewHolder.headerName.setVisibility(View.VISIBLE);
        }
        
        // A new listener is created on each bind and captures this row's position for the click
        // handler.
        areaViewHolder.areaName.setOnClickListener(new AreaClickListener(position));

        return convertView;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void updateCurrentLocation(AreaEntity area) {
        if (areas != null) {
            // Overwrites only the first entry, so the districts keep their positions. The list
            // always has that entry, because the constructor adds it.
            areas.set(0, area);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan for the first row whose upper-cased tag first character equals the section
        // value read as a char. For example, section 'B' over tags [*, A, b] returns 2; no match
        // returns -1.
        int position = -1;
        for (int i = 0; i < getCount(); i++) {
            if (areas.get(i).getTagFirstChar().toUpperCase().charAt(0) == section) {
                position = i;
                break;
            }
        }
        
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private class AreaViewHolder {
        TextView areaName;
        TextView headerName;
    }

    private class AreaClickListener implements View.OnClickListener {
        private final int position;

        public AreaClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            AreaEntity area = areas.get(position);
            // Rows without a positive area id, or with an empty name, are ignored, so no result is
            // set for them.
            if (area.getAreaId() > 0 && !area.getName().isEmpty()) {
                // The result extras use the keys areaName and areaId. The context must be a
                // LocationSelectPage, which serves both as the Activity for setResult and as the
                // page closed afterwards.
                Intent data = new Intent();
                data.putExtra("areaName", area.getName());
                data.putExtra("areaId", area.getAreaId());

                ((Activity) context).setResult(Activity.RESULT_OK, data);
                ((LocationSelectPage) context).closeWithAnimation();
            }
        }
    }
}
