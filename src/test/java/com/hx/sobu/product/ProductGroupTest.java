package com.hx.sobu.product;

import android.app.Dialog;
import android.content.Intent;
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
        StandIn.await(() -> !page.isFinishing());

        page.findViewById(R.id.new_group).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.new_root_group).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("春夏新款J43");
        dialog.findViewById(android.R.id.button1).performClick();
        try { StandIn.await(() -> Screen.shows(page, "春夏新款J43")); } catch (AssertionError e) { Dump.dump(page, "/tmp/h10b-dbg/pg.txt");
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) page.findViewById(R.id.recycle_list);
            System.out.println("DBG count=" + rv.getAdapter().getItemCount() + " layoutReq=" + rv.isLayoutRequested());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            Dump.dump(page, "/tmp/h10b-dbg/pg2.txt"); throw e; }

        final ProductNewGroupPage again = open();
        StandIn.await(() -> Screen.shows(again, "春夏新款J43"));
    }

    private static ProductNewGroupPage open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductNewGroupPage.class);
        return Robolectric.buildActivity(ProductNewGroupPage.class, intent).setup().get();
    }
}
