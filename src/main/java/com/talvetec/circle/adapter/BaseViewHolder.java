/*
 * Wraps a RecyclerView item view with helpers that find child views by id, cache them in a
 * SparseArray, and set text, images, visibility, colors and click listeners on them. Every setter
 * goes through findView, so each id is searched in the view tree once and reused on later binds of
 * the same holder. The click setters wrap the listener in ThrottledClickListener so that rapid
 * repeat taps are dropped.
 */
package com.talvetec.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private Activity activity;
    private SparseArray<View> views;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // getActivity returns null when the item view's context is not itself an Activity.
        if (itemView.getContext() instanceof Activity) {
            activity = (Activity) itemView.getContext();
        }
        views = new SparseArray<View>();
    }

    public Activity getActivity() {
        return activity;
    }


    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
     * caller assigns it. An id that is not found stores null, which reads back as absent, so that
     * id is searched again on the next call.
     */
    public <T extends View> T findView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    public View getItemView() {
        return itemView;
    }

    public void setTextHint(int viewId, String hint) {
        TextView textView = findView(viewId);
        textView.setHint(hint);
    }

    public void setText(int viewId, String text) {
        TextView textView = findView(viewId);
        // A null text clears the view so no text from an earlier bound item remains.
        textView.setText(text == null ? "" : text);

    }

    public void setText2(int viewId, String text) {
        setText(viewId, text);
    }

    public void setTextRes(int viewId, int resId) {
        TextView textView = findView(viewId);
        textView.setText(resId);
    }

    public void setImageRes(int viewId, int resId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        // Each call creates a new wrapper with the 300 ms default interval, so throttle timing is
        // not shared with listeners set earlier on the same view.
        view.setOnClickListener(new ThrottledClickListener(listener));
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        View view = getItemView();
        view.setOnClickListener(new ThrottledClickListener(listener));
    }

    public void setVisibility(int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
    }

    public void setVisibility2(int viewId, int visibility) {
        setVisibility(viewId, visibility);
    }

    public void setVisible(int viewId, boolean visible) {
        // false maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTextColor(int viewId, int color) {
        TextView textView = findView(viewId);
        textView.setTextColor(color);
    }

    public void setBackgroundRes(int viewId, int bgRes) {
        View view = findView(viewId);
        view.setBackgroundResource(bgRes);
    }

    public void loadImage(Context context, int viewId, String url) {
        ImageView imageView = findView(viewId);
        ImageLoader.loadImage(context, imageView, url);
    }

    public void loadRoundImage(Context context, int viewId, String url) {
        ImageView imageView = findView(viewId);
        ImageLoader.loadThumbnail(context, imageView, url);
    }
}
