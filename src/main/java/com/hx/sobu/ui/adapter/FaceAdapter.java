/*
 * Supplies chat face icons from a ChatItem list, with every cell sized square at a ninth of the
 * device width. getView inflates face_item only when no tagged view can be reused, then sizes the
 * cell and icon. It stores the views and the inflated background in a FaceHolder tag that later
 * binds reuse. Items with an empty title render as blank cells with no background or image.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hx.sobu.R;
import com.hx.sobu.chat.ChatItem;
import com.hx.sobu.util.AppSession;

import java.util.List;

public class FaceAdapter extends BaseAdapter {
    private List<ChatItem> faces;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Side length in pixels of each square cell, fixed when the adapter is built.
     */
    private int iconSize;
    public FaceAdapter(Context context, List<ChatItem> faces) {
        this.context = context;
        this.faces = faces;
        inflater = LayoutInflater.from(context);

        // For a device 1080 px wide this gives 120 px cells and, below, 110 px icons.
        iconSize = AppSession.deviceWidthPx / 9;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not called and getFace's unchecked get is not
        // reached through it.
        return faces == null ? 0 : faces.size();
    }

    @Override
    public Object getItem(int position) {
        return getFace(position);
    }

    public ChatItem getFace(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatItem face = getFace(position);
        FaceHolder holder;
        // A recycled view without a FaceHolder tag is inflated afresh rather than reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.face_item, null);
            holder = new FaceHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.layout = convertView.findViewById(R.id.layoutFace);
            // The inflated background is saved before any bind can clear it. An empty-title cell
            // can then drop it, and a later bind of the same view restores that exact drawable.
            holder.background = convertView.getBackground();
            // The params classes must match the parents in face_item: layoutFace sits in a
            // LinearLayout and the icon in a FrameLayout. The icon is 10 px smaller than its cell
            // on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            holder.layout.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconSize - 10, iconSize - 10);
            holder.icon.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (FaceHolder) convertView.getTag();
        }
        // An empty or null title makes a blank cell. Both the background and the image are
        // cleared, so a reused view shows nothing from its previous face.
        if (TextUtils.isEmpty(face.getTitle())) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageDrawable(null);
        } else {
            convertView.setBackgroundDrawable(holder.background);
            // The ChatItem is stored on the icon's tag, and getStatus() is used as the drawable
            // resource id for the icon.
            holder.icon.setTag(face);
            holder.icon.setImageResource(face.getStatus());
        }
        return convertView;
    }

    /**
     * Caches the cell views and the original background for each inflated face_item view.
     */
    public static class FaceHolder {
        public View layout;
        public ImageView icon;
        public Drawable background;
    }
}
