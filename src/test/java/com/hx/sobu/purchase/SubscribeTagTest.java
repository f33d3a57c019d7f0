package com.hx.sobu.purchase;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.ui.productmgr.SubcribeTagPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J39: a seller adds a tag of his own on SubcribeTagPage; the server keeps it; he deletes it again. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTagTest {

    @Test
    public void addAndDeleteCustomTag() {
        Purchases.signIn(2);
        String tag = "醋酸缎" + System.nanoTime() % 100000;
        SubcribeTagPage page = Robolectric.buildActivity(SubcribeTagPage.class).setup().get();
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recycler);
        StandIn.await(() -> rows.getAdapter() != null);

        page.findViewById(R.id.tv_add).performClick();
        StandIn.await(() -> page.getSupportFragmentManager().findFragmentByTag("add_tag") != null);
        View dialog = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("add_tag")).getView();
        ((EditText) dialog.findViewById(R.id.et_tag)).setText(tag);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The page reloads the tags from the server once it accepts the new one.
        StandIn.await(() -> Purchases.row(rows, tag) != null);

        View row = Purchases.row(rows, tag);
        ((View) Ui.text(row, tag).getParent()).findViewById(R.id.tv_delete).performClick();
        StandIn.await(() -> Purchases.row(rows, tag) == null);
    }
}
