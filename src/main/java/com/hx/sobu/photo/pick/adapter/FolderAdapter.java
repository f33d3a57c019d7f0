/*
 * List adapter for a folder chooser. Each row shows a folder's cover image, its name and its image
 * count in parentheses, and the row at selectedIndex shows a check mark. Rows reuse inflated views
 * through a ViewHolder stored in the view tag, and the folder list is held by reference rather
 * than copied.
 */
package com.hx.sobu.photo.pick.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.photo.pick.ImageFolder;
import com.talvetec.common.util.ImageLoader;

import java.io.File;
import java.util.List;

public class FolderAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    private List<ImageFolder> folders;
    /**
     * Position of the row that shows the check mark; an index outside the list leaves every row
     * unmarked.
     */
    private int selectedIndex;

    public FolderAdapter(Context context, List<ImageFolder> folders, int selectedIndex)
    {
        this.context = context;
        this.folders = folders;
        inflater = LayoutInflater.from(context);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount()
    {
        // A null folder list gives an empty list rather than an error.
        return folders != null ? folders.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.photo_pick_folder_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.imgCheck);
            holder.nameLabel = (TextView) convertView.findViewById(R.id.lblFolderName);
            holder.countLabel = (TextView) convertView.findViewById(R.id.lblImageNum);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        // Row 0 never shows its count. INVISIBLE rather than GONE keeps the label's space in the
        // layout.
        if(position==0){
            holder.countLabel.setVisibility(View.INVISIBLE);
        }
        else
            holder.countLabel.setVisibility(View.VISIBLE);
        //设置选中状态
        if (selectedIndex == position)
            holder.checkMark.setVisibility(View.VISIBLE);
        else
            holder.checkMark.setVisibility(View.INVISIBLE);

        ImageFolder folder = folders.get(position);
        String path = folder.getCoverPath();

        holder.nameLabel.setText(folder.getName());
        holder.countLabel.setText("(" + folder.getCount() + ")");
        // The cover path is passed to ImageLoader as a file Uri, together with two placeholder
        // drawables.
        ImageLoader.displayImage(context,holder.icon,Uri.fromFile(new File(path)),R.drawable.common_img_loading, R.drawable.common_img_noimage);

        return convertView;
    }

    /**
     * Only stores the index; rows change only when the list redraws them, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedIndex(int index)
    {
        selectedIndex = index;
    }

    public static class ViewHolder
    {
        public ImageView icon;
        public ImageView checkMark;
        public TextView nameLabel;
        public TextView countLabel;
    }

}
