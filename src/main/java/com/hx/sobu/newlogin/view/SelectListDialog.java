/*
 * Bottom sheet dialog that lists strings, one row each. Tapping a row passes that string to the
 * callback and cancels the dialog, while the cancel view closes it without a result. The window is
 * set up in the constructor and the list is built in onCreate.
 */
package com.hx.sobu.newlogin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.talvetec.circle.base.BaseListAdapter;

import java.util.List;

public class SelectListDialog extends Dialog {

    private List<String> items;
    private ValueCallback2<String> callback;
    private String title;

    /**
     * Window gravity, animation and size are set here, before the first show. Zero decor padding
     * together with MATCH_PARENT width lets the sheet span the screen edge to edge.
     */
    public SelectListDialog(@NonNull Context context, String title, List<String> items, ValueCallback2<String> callback) {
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
        BaseListAdapter<String> baseListAdapter = new BaseListAdapter<String>(getContext(), R.layout.item_select) {
            @Override
            public void convert(ViewHolder holder, String item, final int position) {
                TextView tv = (TextView) holder.findView(R.id.tv);
                // Reads the row text from the items field by position rather than from the item
                // argument; both come from the same list passed to setItems.
                tv.setText(SelectListDialog.this.items.get(position));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback is called without a null check, so the dialog needs a
                        // non-null callback.
                        SelectListDialog.this.callback.onResult(SelectListDialog.this.items.get(position));
                        SelectListDialog.this.cancel();
                    }
                });
            }
        };
        lv.setAdapter(baseListAdapter);
        // Rows are created only once items are set, after the adapter is attached, so an empty
        // list shows only the title and cancel view.
        baseListAdapter.setItems(items);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }
}
