/*
 * Drives the new login flow's SMS-code screens. codePage opens the login page, taps an entry by
 * its label, types the phone, asks for a code and returns the code page. enterCode then types the
 * server's fixed SMS_CODE and taps 下一步. Each test picks a different entry label and checks where
 * the flow ends: home with the phone's uid as the session user, the role page for an unregistered
 * phone, or the new-password page. Screens.prepare runs before every test.
 */
package com.hx.sobu.login;

import android.text.method.PasswordTransformationMethod;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.newlogin.activity.NewInputCodeActivity;
import com.hx.sobu.newlogin.activity.NewInputMobileActivity;
import com.hx.sobu.newlogin.activity.NewInputPasswordActivity;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.newlogin.activity.NewSelectRoleActivity;
import com.hx.sobu.newlogin.view.ClearEditText;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J4 (SMS-code login / sign-up) and J7 (reset a forgotten password), from the login page. */
@RunWith(AppTestRunner.class)
public class CodeLoginTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void knownPhoneLogsInWithCode() {
        String phone = Accounts.register(1);
        // For a registered phone the code alone is enough, and the next started activity must
        // already be home.
        enterCode("短信验证码登录", phone);

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        // The session's uid must equal the one the server holds for this phone, so a login as any
        // other account fails here.
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
    }

    @Test
    public void newPhoneGoesOnToChooseARole() {
        String phone = Accounts.newPhone();
        NewInputCodeActivity code = codePage("验证码登录/注册", phone);
        Screens.type(code, R.id.et_code, BackendServer.SMS_CODE);
        // The password field is focused by tapping its hint text, as a user would, before anything
        // is typed into it.
        Screens.tap(code, "请设置6-20位密码，包含数字和字母");
        Screens.type(code, R.id.et_password, "pass1234");
        ClearEditText password = (ClearEditText) code.findViewById(R.id.et_password);
        // Checks two things: the password is masked, and its field's bottom is at or above the top
        // of tv_commit, so the two do not overlap.
        assertTrue(password.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod && password.getBottom() <= code.findViewById(R.id.tv_commit).getTop());
        Screens.tap(code, "下一步");

        NewSelectRoleActivity role = Screens.follow(NewSelectRoleActivity.class);
        // The role page receives the typed phone inside the serialized RegisterDTO passed under
        // the extra named dto.
        assertEquals(phone, ((com.hx.sobu.newlogin.bean.RegisterDTO) role.getIntent().getSerializableExtra("dto")).getMobile());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        String phone = Accounts.register(1);
        // The same code page, reached from 忘记密码, leads on to a new-password page instead of going
        // home.
        enterCode("忘记密码", phone);
        NewInputPasswordActivity reset = Screens.follow(NewInputPasswordActivity.class);
        Screens.tap(reset, "请设置6-20位新密码，包含数字和字母");
        Screens.type(reset, R.id.et_password, "newpass77");
        assertTrue(((ClearEditText) reset.findViewById(R.id.et_password)).getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.tap(reset, "完成");

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
    }

    private static void enterCode(String entry, String phone) {
        NewInputCodeActivity code = codePage(entry, phone);
        Screens.type(code, R.id.et_code, BackendServer.SMS_CODE);
        Screens.tap(code, "下一步");
    }

    /**
     * Every entry label used here leads first to the mobile page. The returned code page is the
     * activity the mobile page started.
     */
    private static NewInputCodeActivity codePage(String entry, String phone) {
        NewLoginActivity login = Screens.open(NewLoginActivity.class, null);
        Screens.tap(login, entry);
        NewInputMobileActivity mobile = Screens.follow(NewInputMobileActivity.class);
        Screens.tap(mobile, "请输入手机号");
        Screens.type(mobile, R.id.et_mobile, phone);
        Screens.tap(mobile, "获取验证码");
        return Screens.follow(NewInputCodeActivity.class);
    }
}
