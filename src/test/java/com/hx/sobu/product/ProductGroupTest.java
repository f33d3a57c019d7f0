package com.hx.sobu.product;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.ui.productmgr.ProductNewGroupPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductGroupTest {

    /** J43: the seller makes a new top-level product group; the server keeps it. */
    @Test
    public void newRootGroupIsKept() {
        Accounts.signIn(2);
        final ProductNewGroupPage page = open();
        StandIn.await(() -> Screen.shows(page, "未分类"));

        page.findViewById(R.id.new_group).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.new_root_group).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("春夏新款J43");
        dialog.findViewById(android.R.id.button1).performClick();
        // the new group goes in above the first row; the user scrolls up to it
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recycle_list);
        StandIn.await(() -> {
            list.scrollToPosition(0);
            return Screen.shows(page, "春夏新款J43");
        });

        final ProductNewGroupPage again = open();
        StandIn.await(() -> Screen.shows(again, "春夏新款J43"));
    }

    private static ProductNewGroupPage open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductNewGroupPage.class);
        return Robolectric.buildActivity(ProductNewGroupPage.class, intent).setup().get();
    }
}
