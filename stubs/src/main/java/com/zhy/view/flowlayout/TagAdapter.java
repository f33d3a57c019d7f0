// Stand-in for hongyang flowlayout (com.zhy.view.flowlayout): TagAdapter under its plain name; getView is its a().
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> extends c_2<T> {
    public TagAdapter(List<T> data) {
        super(data);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    @Override
    public final View a(FlowLayout parent, int position, T t) {
        return getView(parent, position, t);
    }
}
