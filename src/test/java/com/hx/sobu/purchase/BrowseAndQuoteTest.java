package com.hx.sobu.purchase;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseListPage;
import com.hx.sobu.ui.quote.MyQuotePage;
import com.hx.sobu.ui.quote.QuotePage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J36 and J37: a seller browses purchase requests, opens one and quotes on it. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndQuoteTest {

    /** J36: the list shows another user's request; tapping it opens its detail. */
    @Test
    public void sellerOpensPurchaseFromList() {
        Purchases.signIn(1);
        String remark = "找天丝牛仔布 " + System.nanoTime();
        int bid = Purchases.publish(remark);
        Purchases.signIn(2);

        PurchaseListPage list = Robolectric.buildActivity(PurchaseListPage.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        StandIn.await(() -> Purchases.row(rows, remark) != null);
        // with requests found, the page does not say it found none
        assertFalse(Ui.text(list.getWindow().getDecorView(), "没有找到您想要的结果").isShown());
        Purchases.tapRow(Purchases.row(rows, remark), remark);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(bid, next.getIntExtra("buy_id", 0));

        PurchaseDetailPage detail = Robolectric.buildActivity(PurchaseDetailPage.class, next).setup().get();
        StandIn.await(() -> ((TextView) detail.findViewById(R.id.lblRemark)).getText().toString().contains(remark));
    }

    /** J37: the seller quotes from QuotePage, opened as the detail page opens it; the quote is then among his quotes. */
    @Test
    public void sellerQuotes() {
        Purchases.signIn(1);
        String remark = "找涤纶四面弹 " + System.nanoTime();
        int bid = Purchases.publish(remark);
        Purchases.signIn(2);

        Intent intent = new Intent(Purchases.context(), QuotePage.class)
                .putExtra("buy_type", 0).putExtra("buyid", bid).putExtra("is_customize", 0).putExtra("offer_source", 1);
        QuotePage quote = Robolectric.buildActivity(QuotePage.class, intent).setup().get();
        EditText price = (EditText) quote.findViewById(R.id.editPrice);
        price.requestFocus();
        shadowOf(quote).setCurrentFocus(price);
        price.setText("23.5");
        ((EditText) quote.findViewById(R.id.editOffer)).setText("现货，两天发货");

        // A quote needs a photo of the colour card: picked, then uploaded to the object store.
        RecyclerView photos = (RecyclerView) quote.findViewById(R.id.add_photo_recyclerview);
        RecyclerView.ViewHolder add = photos.getAdapter().createViewHolder(photos, photos.getAdapter().getItemViewType(0));
        photos.getAdapter().bindViewHolder(add, 0);
        add.itemView.performClick();
        Intent pick = shadowOf(quote).getNextStartedActivity();
        shadowOf(quote).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("datalist", new ArrayList<>(Arrays.asList(Purchases.photo()))));
        // Submitting before the upload ends only shows a hint, so submit until the quote is sent.
        StandIn.await(() -> {
            quote.findViewById(R.id.btnSubmit).performClick();
            return quote.isFinishing();
        });

        MyQuotePage mine = Robolectric.buildActivity(MyQuotePage.class).setup().get();
        ListView rows = Ui.find(mine.getWindow().getDecorView(), ListView.class);
        StandIn.await(() -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                if (Ui.text(rows.getAdapter().getView(i, null, rows), remark) != null) {
                    return true;
                }
            }
            return false;
        });
    }
}
