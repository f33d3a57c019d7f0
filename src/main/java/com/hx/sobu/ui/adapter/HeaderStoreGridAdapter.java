/*
 * Fills a store grid with StoreGridEntity cells, each showing an icon, a title and
 * position-dependent badges. Every bind hides all badges, and then the switch turns some back on.
 * Position 1 shows a capped count, and when gridType is 1, position 2 shows a new-feature dot and
 * position 4 shows an unauthenticated mark. gridType also chooses which of the two click listeners
 * receives taps. Positions map straight onto list indices, with no header row.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.StoreGridEntity;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

import java.util.List;

/**
 * 我的店铺里的grid view
 *
 */

public class HeaderStoreGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private List<StoreGridEntity> items;
    private OnItemClickListener itemClickListener;
    private OnAltItemClickListener altItemClickListener;
    private Context context;

    /**
     * Chooses badges and click routing. A value of 1 enables the badges at positions 2 and 4 and
     * sends taps to itemClickListener, and any other value sends taps to altItemClickListener.
     */
    private int gridType;

    /**
     * The raw list is stored as a list of StoreGridEntity, so every element must be one, since
     * onBindViewHolder reads each entry as that type.
     */
    public HeaderStoreGridAdapter(List items, Context context, int gridType) {
        this.context = context;
        this.gridType = gridType;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_cell_item, parent, false);
        vh = new StoreItemViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StoreGridEntity item = items.get(position);
        StoreItemViewHolder vh = (StoreItemViewHolder) holder;
        // 图标
        vh.storeIcon.setImageResource(item.icon);
        // 标题
        vh.title.setText(item.title);
        // 是否展示未认证红标
        vh.unAuthedIcon.setVisibility(View.GONE);
        // 红标
        vh.tipNum.setVisibility(View.INVISIBLE);
        vh.tipNum2.setVisibility(View.INVISIBLE);
        vh.redPoint.setVisibility(View.INVISIBLE);
        // All badges were reset above because a recycled holder keeps the visibility from its
        // previous position. Only the cases below turn one back on.
        switch (position) {
            // Only the cell at position 1 shows a count. A tipNum of 150 shows "99+", 7 shows "7",
            // and 0 or less leaves the badge hidden. The context must be a HomePage here because
            // it is cast to ask for small-screen mode.
            case 1:
                // 小屏模式只显示小点
                if (((HomePage) context).isSmallScreen()) {
                    // 隐藏数字红标，显示小圆点
                    vh.tipNum.setVisibility(View.GONE);
                    // 小点
                    if (item.tipNum > 99){
                        vh.tipNum2.setVisibility(View.VISIBLE);
                        vh.tipNum2.setText("99+");
                    } else if (item.tipNum > 0) {
                        vh.tipNum2.setVisibility(View.VISIBLE);
                        vh.tipNum2.setText("" + item.tipNum);
                    } else {
                        vh.tipNum2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // 隐藏小点，显示数字红标
                    vh.tipNum2.setVisibility(View.GONE);
                    // 数字红标
                    if (item.tipNum > 99){
                        vh.tipNum.setVisibility(View.VISIBLE);
                        vh.tipNum.setText("99+");
                    } else if (item.tipNum > 0) {
                        vh.tipNum.setVisibility(View.VISIBLE);
                        vh.tipNum.setText("" + item.tipNum);
                    } else {
                        vh.tipNum.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 2:// 快速响应中占个小红点表示新气泡
                if (gridType == 1) {
                    // The dot shows only while EventTracker reports a count of 0 for this key.
                    if (EventTracker.getCount(context, "com.hx.sobu.quick_receipted_tips") == 0) {
                        vh.redPoint.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4: // 个人中心认证判断
                if (gridType == 1) {
                    // Any certificate status other than 1 shows the mark, and
                    // AppSession.currentUser must be set by the time this cell binds.
                    if (AppSession.currentUser.getCertStatus() != 1) {
                        vh.unAuthedIcon.setVisibility(View.VISIBLE);
                    } else {
                        vh.unAuthedIcon.setVisibility(View.GONE);
                    }
                }
            default:
                break;
        }

        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one listener is used for a given grid type, so the one matching gridType
                // must be set before a cell is tapped.
                if (gridType == 1) {
                    itemClickListener.onItemClick(position);
                } else {
                    altItemClickListener.onAltItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnAltItemClickListener(OnAltItemClickListener listener) {
        this.altItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnAltItemClickListener {
        void onAltItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // There is no header row here, so the count is just the list size.
        return items.size();
    }
}
