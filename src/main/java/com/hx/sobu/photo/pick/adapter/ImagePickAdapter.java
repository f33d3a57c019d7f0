/*
 * Grid adapter for picking images. Cell 0 is a fixed button cell, and every later cell shows the
 * image file at paths[position - 1] with a check mark. Selection lives in checkedItems, a
 * path-keyed map shared by reference with the caller. A path counts as chosen when it is a key,
 * and toggleSelection adds or removes it. Cells reuse views through a ViewHolder, and each image
 * view is sized itemSize by itemSize when it is first inflated.
 */
package com.hx.sobu.photo.pick.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hx.sobu.R;
import com.talvetec.common.util.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ImagePickAdapter extends BaseAdapter implements View.OnClickListener
{

    private Context context;
    private List<String> paths;
    protected LayoutInflater inflater;
    /**
     * Keys are file paths and only their presence matters: entries are put with true and removed
     * when unchecked.
     */
    private Map<String, Boolean> checkedItems;
    private int itemSize;

    public ImagePickAdapter(Context context, List<String> paths, int itemSize, Map<String, Boolean> checkedItems)
    {
        this.context = context;
        this.paths = paths;
        this.itemSize = itemSize;
        inflater = LayoutInflater.from(context);
        this.checkedItems = checkedItems;
    }

    @Override
    public int getCount()
    {
        // One extra cell for the button at position 0. For example, 3 paths give 4 cells, and a
        // null list still gives the button alone.
        return paths != null ? paths.size() + 1: 1;
    }

    @Override
    public Object getItem(int position)
    {
        // Indexes paths directly, without the one-cell shift used in getView.
        return paths.get(position);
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
            convertView = inflater.inflate(R.layout.wgt_image_pick_item, null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.imgPhoto);
            // The size is applied only on inflation, so recycled views keep the itemSize they were
            // created with.
            holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
            holder.checkBox = (ImageView)convertView.findViewById(R.id.btnCheck);
            holder.backgroundView = convertView.findViewById(R.id.layoutBackgroud);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder)convertView.getTag();

        // The check mark is hidden on the button cell but keeps its place in the layout.
        if (position == 0)
        {
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.imageView.setImageResource(R.drawable.photo_pick_btn_photo);
        }
        else
        {
            // Shifted by one for the button cell: grid position 2 shows paths[1].
            String path = paths.get(position - 1);
            holder.checkBox.setVisibility(View.VISIBLE);

            //设置item选择状态
            if (checkedItems.containsKey(path))
            {
                holder.checkBox.setImageResource(R.drawable.photo_pick_btn_check);
            }
            else
            {
                holder.checkBox
                        .setImageResource(R.drawable.photo_pick_btn_uncheck);
            }

            //加载图片
            ImageLoader.displayImage(context,holder.imageView, Uri.fromFile (new File(path)), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        }
        return convertView;
    }

    @Override
    public void onClick(View v)
    {
        // Handles only the check view, whose tag must already hold an Integer, with 1 meaning
        // checked, or the cast fails. It flips the view's image and tag only and leaves
        // checkedItems unchanged.
        switch (v.getId())
        {
            case R.id.btnCheck:
                int checkTag = (Integer) v.getTag();
                if (1 == checkTag)
                { //当前已选中
                    ((ImageView)v).setImageResource(R.drawable.photo_pick_btn_uncheck);
                    v.setTag(0);
                }
                else
                {
                    ((ImageView)v).setImageResource(R.drawable.photo_pick_btn_check);
                    v.setTag(1);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Replaces the list without redrawing; the grid shows the new paths after
     * notifyDataSetChanged.
     */
    public void setPaths(List<String> paths){
        this.paths = paths;
    }

    /**
     * position is an index into paths, not a grid cell, so grid cell p maps to p - 1. Toggling the
     * same path twice restores the original state.
     */
    public void toggleSelection(int position){
        String path = paths.get(position);
        if (checkedItems.containsKey(path)){
            checkedItems.remove(path);
        }else {
            checkedItems.put(path, true);
        }
    }

    /**
     * Returns the live map, so changes made through it or through toggleSelection are seen by both
     * sides.
     */
    public Map<String, Boolean> getCheckedItems()
    {
        return checkedItems;
    }

    public static class ViewHolder
    {
        public ImageView imageView;
        public View backgroundView;
        public ImageView checkBox;
    }

}
