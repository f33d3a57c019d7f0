/*
 * Exercises the older login and sign-up pages. The first test logs a registered account in, then
 * checks the session fields and the mine tab's name. The second walks a new phone through
 * RegisterPage, ChooseIdentityPage and RegisterStepTwoPage, then logs in again to read the saved
 * role. The third gives ChooseMainProductPage a two-item category list and checks the JSON it
 * returns for the free-text entry. Each page is reached with Screens.follow from the one that
 * started it.
 */
package com.hx.sobu.login;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.response.getmaintagresp.Datum;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.login.LoginPage;
import com.hx.sobu.ui.register.ChooseIdentityPage;
import com.hx.sobu.ui.register.ChooseMainProductPage;
import com.hx.sobu.ui.register.RegisterPage;
import com.hx.sobu.ui.register.RegisterStepTwoPage;
import com.hx.sobu.util.AppSession;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** J8: the legacy login page signs in with phone and password, and registers a buyer through its three steps; the main-product page sends what is typed for the free-text category. */
@RunWith(AppTestRunner.class)
public class LegacyLoginTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void phoneAndPasswordOpenHome() {
        String phone = Accounts.register(1);
        LoginPage page = Screens.open(LoginPage.class, null);
        Screens.type(page, R.id.editPhone, phone);
        Screens.type(page, R.id.editPassword, Accounts.PASSWORD);
        Screens.click(page, R.id.btnLogin);

        HomePage home = Screens.follow(HomePage.class);
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
        assertEquals(1, AppSession.currentUser.getRole());
        assertEquals(phone, AppSession.currentUser.getPhone());
        // The mine tab shows 测试 followed by the phone from index 7 on. For example, a phone
        // 13800001234 would show 测试1234.
        assertEquals("测试" + phone.substring(7), StartTest.mineTabName(home));
    }

    @Test
    public void registerBuyerInThreeSteps() {
        String phone = Accounts.newPhone();
        LoginPage login = Screens.open(LoginPage.class, null);
        Screens.click(login, R.id.layoutRegister);
        RegisterPage first = Screens.follow(RegisterPage.class);
        Screens.type(first, R.id.phone_no, phone);
        Screens.type(first, R.id.editImageCode, "ab12");
        Screens.click(first, R.id.get_verify_btn);
        // The code request shows a toast when answered, so the test waits for it before typing the
        // SMS code.
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        Screens.type(first, R.id.verify_code, BackendServer.SMS_CODE);
        Screens.type(first, R.id.pwd, Accounts.PASSWORD);
        ((android.widget.CheckBox) first.findViewById(R.id.agreement_checkbox)).setChecked(true);
        Screens.click(first, R.id.next_step);

        ChooseIdentityPage identity = Screens.follow(ChooseIdentityPage.class);
        // lblPurchase picks the purchasing identity, which the final role check expects to be 1.
        Screens.click(identity, R.id.lblPurchase);
        Screens.click(identity, R.id.btnSubmit);
        RegisterStepTwoPage account = Screens.follow(RegisterStepTwoPage.class);
        Screens.type(account, R.id.nickname, "织布买家");
        Screens.click(account, R.id.btnSubmit);

        // The account page finishing marks the end of registration. Its result code is then
        // compared with LoginPage.RESULT_HOME.
        StandIn.await(() -> account.isFinishing());
        int uid = StandIn.server().uidOf(phone);
        assertEquals(uid, AppSession.currentUser.getUid());
        assertEquals(LoginPage.RESULT_HOME, org.robolectric.Shadows.shadowOf(account).getResultCode());
        // The role is read only after a fresh login, because right after registration only the
        // session's uid is checked.
        Accounts.logIn(phone);
        assertEquals(1, AppSession.currentUser.getRole());
    }

    @Test
    public void typedMainProductOfTheFreeTextCategoryIsSent() {
        // a server's categories that end with the free-text one (id -1)
        ArrayList<Datum> roots = new Gson().fromJson("[{\"id\":1,\"name\":\"梭织面料\",\"next_level\":[]},{\"id\":-1,\"name\":\"其他\",\"next_level\":[]}]",
                new TypeToken<ArrayList<Datum>>() {}.getType());
        ChooseMainProductPage page = Screens.open(ChooseMainProductPage.class,
                new Intent(Screens.app(), ChooseMainProductPage.class).putExtra("root_list", roots));
        ListView categories = page.findViewById(R.id.lstEmpty);
        StandIn.await(() -> categories.getAdapter() != null);
        // Position 1 is the 其他 entry with id -1. A null view still reaches the list's item
        // listener through performItemClick.
        categories.performItemClick(null, 1, 1);
        Screens.type(page, R.id.editOther, "真丝");
        Screens.tap(page, R.id.lblSubmit);

        // Expected: one entry with the free-text id -1, no system tags, and the typed 真丝 as its
        // only custom tag.
        assertEquals("[{\"id\":-1,\"sys_tags\":[],\"custom_tags\":[\"真丝\"]}]",
                org.robolectric.Shadows.shadowOf(page).getResultIntent().getStringExtra("main_product_json"));
    }
}
