/*
 * A plain BaseAdapter over a list of SubCate, drawing each entry as a second_product_item row that
 * shows the category name. Row views are reused through the holder stored with setTag, so
 * inflation and findViewById run only when convertView is null.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.productgroupresp.SubCate;
import com.talvetec.common.widget.HeaderGridView;

import java.util.List;

public class SecondProductAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    List<SubCate> cates;


    @Override
    public Object getItem(int position) {
        return getCate(position);
    }

    /**
     * Row views kept in the tag of each convertView.
     */
    public static class SecondProductHolder{
        HeaderGridView gridView;
        TextView cateText;
    }
    @Override
    public int getCount() {
        return cates.size();
    }

    public SecondProductAdapter(Context context,List<SubCate> cates) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cates = cates;
    }


   public SubCate getCate(int position) {
        return cates.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecondProductHolder holder;
        if(convertView == null){
            // Inflated with a null parent, so the layout_ attributes on the root of
            // second_product_item are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.second_product_item,null);
            holder = new SecondProductHolder();
            holder.cateText = (TextView)convertView.findViewById(R.id.viewFirst);
            holder.gridView = (HeaderGridView)convertView.findViewById(R.id.gridEmpty);
            convertView.setTag(holder);
        }else{
            holder = (SecondProductHolder)convertView.getTag();
        }
        SubCate cate = cates.get(position);
        holder.cateText.setText(cate.getCateName());


        return convertView;
    }

    public Context getContext(){
        return context;
    }
}
