/*
 * Lists the sub-categories of one group as a flat RecyclerView, one row per SubCate with its name,
 * count and edit and delete buttons. onCreateViewHolder hands off to createParentViewHolder to
 * inflate a row, and onBindViewHolder fills that row from the list. Each button reports its row's
 * SubCate to the listener set through setListener. The adapter keeps the caller's list itself
 * rather than a copy, so after the caller changes that list, notifyDataChanged must be called to
 * redraw.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productgroupresp.SubCate;

import java.util.List;

public class EditSubSecondGroupAdapter extends RecyclerView.Adapter<EditSubSecondGroupAdapter.GroupParentViewHolder> {

private LayoutInflater inflater;
private List<SubCate> cates;
private OnSubCateActionListener listener;

public void setListener(OnSubCateActionListener listener){
        this.listener = listener;
        }

public interface OnSubCateActionListener{
    void onEdit(SubCate cate);
    void onDelete(SubCate cate);
}

public EditSubSecondGroupAdapter(Context context,@NonNull List<SubCate> cates){
       this.cates = cates;
        inflater = LayoutInflater.from(context);
        }

 public GroupParentViewHolder createParentViewHolder(ViewGroup parentViewGroup, int viewType) {
         View parentView = inflater.inflate(R.layout.edit_sub_second_item_layout, parentViewGroup, false);
          return new GroupParentViewHolder(parentView);
         }

 @Override
 public GroupParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createParentViewHolder(parent,viewType);
        }

 @Override
 public void onBindViewHolder(GroupParentViewHolder holder, int position) {
         holder.bind(cates.get(position));
        }

 @Override
 public int getItemCount() {
        // The count follows the shared list, so an empty list shows no rows.
        return cates.size();
         }

public class GroupParentViewHolder extends ParentViewHolder {

       @BindView(R.id.parent_title)
      TextView parentTitle;
      @BindView(R.id.parent_total)
      TextView parentTotal;
      @BindView(R.id.edit_btn)
    TextView editBtn;
      @BindView(R.id.del_btn)
    TextView delBtn;

   GroupParentViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this,itemView);
         }

     public void bind( final SubCate cate){
             parentTitle.setText(cate.getCateName());
             // The total reads 共N个, so a count of 4 gives 共4个.
             parentTotal.setText("共"+cate.getCateNum()+"个");

             itemView.setOnClickListener(null);

             // The handlers are replaced on each bind so a recycled holder reports the SubCate it
             // now shows, not one from an earlier position.
             editBtn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                   listener.onEdit(cate);
                   }
                                       });

             delBtn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                  listener.onDelete(cate);
                  }
            });
      }
    }


    /**
     * Redraws every row, because the adapter cannot tell which entries of the shared list changed.
     */
    public void notifyDataChanged() { notifyDataSetChanged(); }
}
