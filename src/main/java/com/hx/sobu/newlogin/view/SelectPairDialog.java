/*
 * Bottom sheet dialog that lists key-value pairs, showing each key as a row. Tapping a row passes
 * the whole pair to the callback and cancels the dialog. It uses the same layout, window setup and
 * cancel behaviour as SelectListDialog, but takes an array that is turned into a list for the
 * adapter.
 */
package com.hx.sobu.newlogin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.newlogin.callback.ListUtils;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;
import com.talvetec.circle.base.BaseListAdapter;

public class SelectPairDialog extends Dialog {

    private KeyValue[] items;
    private ValueCallback2<KeyValue<String, Integer>> callback;
    private String title;

    /**
     * Items is a raw KeyValue array, but rows are typed KeyValue<String, Integer> in convert.
     * Entries must therefore hold a String key, or the row cast fails when the row is bound.
     */
    public SelectPairDialog(@NonNull Context context, String title, KeyValue[] items, ValueCallback2<KeyValue<String, Integer>> callback) {
        super(context, R.style.BaseDialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.callback = callback;
        this.items = items;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_list);
        ListView lv = (ListView) findViewById(R.id.lv);
        ((TextView) findViewById(R.id.tv_title)).setText("请选择" + title);
        BaseListAdapter baseListAdapter = new BaseListAdapter<KeyValue<String, Integer>>(getContext(), R.layout.item_select) {
            @Override
            public void convert(ViewHolder holder, final KeyValue<String, Integer> item, final int position) {
                AppCompatTextView tv = (AppCompatTextView) holder.findView(R.id.tv);
                // Only the key is shown; the Integer value is returned through the callback
                // without being displayed.
                tv.setText(item.getKey());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the bound pair itself, so the caller gets both key and value. The
                        // callback must be non-null.
                        SelectPairDialog.this.callback.onResult(item);
                        SelectPairDialog.this.cancel();
                    }
                });
            }
        };
        lv.setAdapter(baseListAdapter);
        // ListUtils.toList turns the array into the list form the adapter accepts.
        baseListAdapter.setItems(ListUtils.toList(items));
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }
}
