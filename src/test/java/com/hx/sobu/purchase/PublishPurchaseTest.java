package com.hx.sobu.purchase;

import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.R;
import com.hx.sobu.product.Home;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddPurchaseParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.purchasemgr.AddNewPurchasePage;
import com.hx.sobu.ui.purchasemgr.PublishPurchaseSucceedPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: a buyer publishes a purchase request. */
@RunWith(AppTestRunner.class)
public class PublishPurchaseTest {

    @Test
    public void buyerPublishesRequest() {
        Purchases.signIn(1);
        // 我的 tab > 找布: a buyer goes straight to the form, not asked to change to a purchaser
        HomePage home = Home.open(3);
        AddNewPurchasePage page = Home.tapTo(home.findViewById(R.id.btnLookFor), AddNewPurchasePage.class);
        ((EditText) page.findViewById(R.id.desc)).setText("找全棉府绸，白色，40支");
        ((EditText) page.findViewById(R.id.amount)).setText("500");
        Screens.tap(page, R.id.lblSubmit);
        // No validity chosen yet: nothing is sent.
        assertEquals("请选择有效期", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        Screens.tap(page, R.id.layout_valid);
        Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(6);
        Ui.tapInDialog(page.getString(android.R.string.ok));
        ShadowLooper.idleMainLooper();
        Screens.tap(page, R.id.lblSubmit);
        StandIn.await(() -> page.isFinishing());

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishPurchaseSucceedPage.class.getName(), next.getComponent().getClassName());
        AddPurchaseParams sent = (AddPurchaseParams) next.getSerializableExtra(AddNewPurchasePage.paramExtra);
        assertTrue(sent.bid > 0);
        assertEquals(7, sent.ffective_date);
        Screens.open(PublishPurchaseSucceedPage.class, next);
    }
}
