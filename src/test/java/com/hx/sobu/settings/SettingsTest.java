package com.hx.sobu.settings;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.login.Screens;
import com.hx.sobu.newlogin.api.NbLoginInterface;
import com.hx.sobu.newlogin.api.NbLoginTestReq;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.newlogin.api.NbSaltReq;
import com.hx.sobu.newlogin.common.ApiCode;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.ui.settings.ChangePwdPage;
import com.hx.sobu.ui.settings.ModifyPhonePage;
import com.hx.sobu.ui.settings.MySettingPage;
import com.hx.sobu.ui.settings.RemindSetPage;
import com.hx.sobu.newlogin.view.ClearEditText;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: from the settings page (我的 tab > 设置) the user changes the login password or the phone, then logs in with the new one, or signs out. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Test
    public void changesThePasswordFromSettings() {
        String phone = Accounts.signIn(2);
        MySettingPage settings = Pages.tapTo(Pages.home(4), R.id.btnSetting, MySettingPage.class);
        ChangePwdPage page = Pages.tapTo(settings, R.id.layoutChangePwd, ChangePwdPage.class);
        assertEquals("修改密码", page.getTitle());

        ((ClearEditText) page.findViewById(R.id.editOldPwd)).getEditText().setText(Accounts.PASSWORD);
        ((ClearEditText) page.findViewById(R.id.editNewPwd1)).getEditText().setText("xyz98765");
        Screens.tap(page, R.id.btnSave);
        Pages.settle();

        assertTrue(page.isFinishing());
        // the phone keeps no copy of the new password (its hash logs in as well as the password)
        assertEquals("", EventTracker.getStringPref(page, "com.hx.sobu.password"));
        NbLoginInterface api = NbWebClient.getInstance().getNbLoginInterface();
        String salt = api.salt(new NbSaltReq(phone)).toBlocking().first().getResult().getSalt();
        assertEquals(ApiCode.OK.getCode(), api.login(NbLoginTestReq.createPasswordLogin(phone, "xyz98765", salt)).toBlocking().first().getStatus());
    }

    @Test
    public void changesThePhoneFromSettings() {
        String phone = Accounts.signIn(1);
        String taken = Accounts.register(1);
        String next = Accounts.newPhone();
        MySettingPage settings = Pages.tapTo(Pages.home(3), R.id.btnSetting, MySettingPage.class);
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), Pages.text(settings, R.id.text_phone));
        Pages.forgetStarted(settings);
        Screens.tap(settings, R.id.layoutChangePhone);
        Intent opened = shadowOf(settings).getNextStartedActivity();
        ModifyPhonePage page = Pages.open(ModifyPhonePage.class, opened);

        // Step 1: the code sent to the current phone.
        sendCode(page);
        Pages.settle();
        assertEquals("验证新手机号", Pages.text(page, R.id.lblPhoneTip));

        // Step 2: a phone another account has is refused, a free one is set.
        ((EditText) page.findViewById(R.id.editPhone)).setText(taken);
        sendCode(page);
        assertFalse(page.isFinishing());
        ((EditText) page.findViewById(R.id.editPhone)).setText(next);
        sendCode(page);
        assertTrue(page.isFinishing());
        assertEquals(next, AppSession.currentUser.getPhone());
        shadowOf(settings).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(next.substring(0, 3) + "****" + next.substring(7), Pages.text(settings, R.id.text_phone));
        Accounts.logIn(next);
    }

    /** A seller signs out (我的 > 设置 > 退出登录; the system destroys the finished main page) and a buyer signs in on the same phone: the buyer's main page shows. */
    @Test
    public void buyerSignsInAfterASellerSignsOut() {
        Screens.prepare();
        String buyer = Accounts.register(1);
        Accounts.signIn(2);
        ActivityController<HomePage> seller = Robolectric.buildActivity(HomePage.class, new Intent(Screens.app(), HomePage.class)).setup();
        Screens.tap(((ViewGroup) seller.get().findViewById(R.id.home_tabs)).getChildAt(4));
        MySettingPage settings = Pages.tapTo(seller.get(), R.id.btnSetting, MySettingPage.class);
        Screens.tap(settings, R.id.btnLogout);
        Pages.settle();
        assertTrue(seller.get().isFinishing());
        seller.pause().stop().destroy();

        NewLoginActivity login = Screens.follow(NewLoginActivity.class);
        Screens.type(login, R.id.et_mobile, buyer);
        Screens.type(login, R.id.et_password, Accounts.PASSWORD);
        Screens.tap(login, R.id.tv_login);
        HomePage home = Screens.follow(HomePage.class);
        Pages.settle();
        assertTrue(Pages.shows(home, "找布"));
    }

    /** 消息提醒 > 定时接收 with its one checked hour unchecked: 返回 keeps the page open and asks for an hour. */
    @Test
    public void timedRemindersWithoutAnHourStayOpen() {
        Accounts.signIn(2);
        MySettingPage settings = Pages.tapTo(Pages.home(4), R.id.btnSetting, MySettingPage.class);
        RemindSetPage page = Pages.tapTo(settings, R.id.text_push, RemindSetPage.class);
        Screens.tap(page, R.id.layout_timing);
        Screens.tap(page, "8:00");
        Screens.tap(page, R.id.iv_back);
        assertFalse(page.isFinishing());
        assertEquals("请选择定时时间点", ShadowToast.getTextOfLatestToast());
    }

    /** Types an image code, asks for the SMS code, types it and submits the step. */
    private static void sendCode(ModifyPhonePage page) {
        ((EditText) page.findViewById(R.id.editImageCode)).setText("ab12");
        Screens.tap(page, R.id.lblGetVCode);
        Pages.settle();
        ((EditText) page.findViewById(R.id.editVCode)).setText(BackendServer.SMS_CODE);
        Screens.tap(page, R.id.btnSubmit);
        Pages.settle();
    }
}
