/*
 * Shows label entries in a RecyclerView, where tapping one makes it the only checked entry and
 * records its label id as the type on TagCatPage's shared currentEntity. The tap then either
 * returns RESULT_OK to the caller or opens a new TagCatPage with the whole list and the chosen
 * entry. The current screen is closed in both cases.
 */
package com.hx.sobu.ui.purchasemgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.catelabel.Datum;

import java.io.Serializable;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Datum> data;
    /**
     * Chooses what a tap does: true returns a result to the caller, and false starts TagCatPage
     * again.
     */
    boolean returnResult;

    /**
     * The list is stored as given, not copied, and its elements must be Datum; any other element
     * type fails with a ClassCastException during binding. context must be an Activity, because
     * the click handler casts it to one.
     */
    public LabelAdapter(List data, Context context, boolean returnResult) {
        this.context = context;
        this.data = data;
        this.returnResult = returnResult;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.del)
        TextView del;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Datum datum) {
            check.setTag(datum);
            check.setText(datum.getLabel_name());
            check.setChecked(datum.isChecked());
            // INVISIBLE hides the delete control but keeps its space in the row layout.
            del.setVisibility(View.INVISIBLE);

            // A CheckBox toggles its own state before this listener runs, so a tap on an already
            // checked label would uncheck it; the first statement restores the check.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: clear every label, then mark the tapped one
                    if (!check.isChecked()) check.setChecked(true);
                    // Clears every flag, including the tapped one, then sets it again, so exactly
                    // one Datum in the shared list ends up checked. For example, tapping the third
                    // of four entries leaves the flags false, false, true, false.
                    for (int i = 0; i < data.size(); i ++) {
                        data.get(i).setChecked(false);
                    }
                    datum.setChecked(true);

                    // Writes through a static field on TagCatPage, so currentEntity must already
                    // be set before any label is tapped.
                    TagCatPage.currentEntity.setType(datum.getLabel_id());
                    if (returnResult) {
                        ((Activity)context).setResult(Activity.RESULT_OK);
                        ((Activity)context).finish();
                    } else {
                        // The new page is started with request code 20 before this activity
                        // finishes, and it receives the list with its updated flags.
                        Intent intent = new Intent(context, TagCatPage.class);
                        // The cast requires the list object passed to the constructor to be
                        // Serializable; otherwise the tap throws a ClassCastException.
                        intent.putExtra("type_list", (Serializable)data);
                        intent.putExtra("type_tag", datum);
                        ((Activity)context).startActivityForResult(intent, 20);
                        ((Activity)context).finish();
                    }

                }
            });
        }
    }
}
