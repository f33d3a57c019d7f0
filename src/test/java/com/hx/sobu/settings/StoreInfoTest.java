/*
 * Robolectric tests of the store information page, opened from the home page's tab 4 by a
 * signed-in seller. One test edits three rows through the child pages they open and checks that a
 * second copy of the page shows the new values. The other puts an unreachable object store into
 * the static App.oss field and checks that the card upload shows a failure toast. The edit helper
 * carries out each start-for-result round trip by hand: it opens the child page from the intent
 * the store page asked for, types and taps 完成, then hands the child's result back to the store
 * page.
 */
package com.hx.sobu.settings;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.sdk.android.oss.OSS;
import com.hx.sobu.App;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Shelf;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.settings.CompanyInformationPage;
import com.hx.sobu.ui.settings.EditInfoPage;
import com.hx.sobu.ui.settings.ModifyAddressPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J44: a seller edits the store information from the 我的 tab: main products, fixed telephone and address, all there on reopening. */
@RunWith(AppTestRunner.class)
public class StoreInfoTest {

    @Test
    public void sellerChangesTheStoreInformation() throws Exception {
        Accounts.signIn(2);
        HomePage home = Home.open(4);
        CompanyInformationPage store = Home.tapTo(home.findViewById(R.id.viewMyInfo), CompanyInformationPage.class);
        Pages.settle();

        EditInfoPage edit = edit(store, R.id.lblMainPro, EditInfoPage.class, R.id.editData, "雪纺 真丝");
        assertEquals("主营产品", edit.getTitle());
        edit(store, R.id.lblMyTelephone, EditInfoPage.class, R.id.editData, "0575-88001234");
        edit(store, R.id.lblCompanyAddress, ModifyAddressPage.class, R.id.editAddress, "柯桥区轻纺城大道88号");
        // The store page already shows the new main products from the returned result, before it
        // is opened again.
        assertEquals("雪纺 真丝", Pages.text(store, R.id.lblMainPro));

        // The fresh copy loads its data on its own, so the test waits for the telephone first and
        // then reads the other two rows without waiting.
        final CompanyInformationPage again = Home.tapTo(home.findViewById(R.id.viewMyInfo), CompanyInformationPage.class);
        StandIn.await(() -> "0575-88001234".equals(Pages.text(again, R.id.lblMyTelephone)));
        assertEquals("雪纺 真丝", Pages.text(again, R.id.lblMainPro));
        assertEquals("柯桥区轻纺城大道88号", Pages.text(again, R.id.lblCompanyAddress));
    }

    /** J44: a store card whose upload fails (the object store out of reach) tells the user so. */
    @Test
    public void cardThatFailsToUploadSaysSo() throws Exception {
        Accounts.signIn(2);
        CompanyInformationPage store = Home.tapTo(Home.open(4).findViewById(R.id.viewMyInfo), CompanyInformationPage.class);
        Pages.settle();
        // App.oss is static and shared with later tests, so the reachable client is kept here and
        // put back in the finally block even if the wait fails.
        OSS reachable = App.oss;
        App.oss = Shelf.storeOutOfReach();
        try {
            store.findViewById(R.id.iv_card).performClick();
            Shelf.pickAndCrop(store, Shelf.photo());
            StandIn.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            App.oss = reachable;
        }
    }

    /** Taps the row, types the value on the page it opens and taps 完成; the store page gets the page's result. */
    private static <T extends Activity> T edit(CompanyInformationPage store, int row, Class<T> type, int input, String value) {
        Screens.tap(store, row);
        // The row's tap must have started an activity for result; asked.intent both opens the
        // child page and matches the request in receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(store).getNextStartedActivityForResult();
        T page = Pages.open(type, asked.intent);
        ((EditText) page.findViewById(input)).setText(value);
        Pages.clickText(page, "完成");
        Pages.settle();
        // Robolectric does not pass the child's result back by itself, so the result code and
        // intent are delivered to the store page here.
        shadowOf(store).receiveResult(asked.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        Pages.settle();
        return page;
    }
}
