/*
 * Shows recent visitors in a RecyclerView, with one avatar and one name per row.
 * onCreateViewHolder delegates to createVisitHolder, which inflates the item layout and lets
 * VisitViewHolder find its two views once. onBindViewHolder delegates to bindVisit, which fills in
 * the name, loads the portrait and makes the avatar open that visitor's user page.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.purchasehomepageresp.Visit;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecentVisitHorizonRecyclerAdapter extends RecyclerView.Adapter {

    Context context;
    List<Visit> visits;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVisit((VisitViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVisitHolder(parent, viewType);
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public VisitViewHolder createVisitHolder(ViewGroup parent, int viewType) {
        return new VisitViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_visit_item, parent, false));
    }

    public RecentVisitHorizonRecyclerAdapter(List<Visit> visits, Context context) {
        this.context = context;
        this.visits = visits;
    }

    /**
     * The position is captured when the row is bound, and the click looks the visitor up in the
     * list again at tap time. Only the avatar reacts to taps, not the whole row.
     */
    public void bindVisit(VisitViewHolder holder, final int position) {
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserInfoPage.class);
                intent.putExtra("uid", visits.get(position).getUserId());
                // The user id is sent as "uid", with "isVisit" set to true, for the user page to
                // read.
                intent.putExtra("isVisit", true);
                context.startActivity(intent);
            }
        });
        holder.nameView.setText(visits.get(position).getName());
        // The same head drawable fills both drawable arguments of showImage, so one default avatar
        // stands in while loading and when no portrait is shown.
        ImageLoader.showImage(context, holder.avatarView, Uri.parse(UrlUtils.resolveUrl(visits.get(position).getPortrait(), AppConstants.IMAGE_PARAM))
                , R.drawable.register_ico_head, R.drawable.register_ico_head);
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the list, so the list must not be null.
        return visits.size();
    }

    class VisitViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;

        public VisitViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once here and reused on every bind.
            avatarView = (ImageView) itemView.findViewById(R.id.imgIcon);
            nameView = (TextView) itemView.findViewById(R.id.lblName);
        }
    }
}
