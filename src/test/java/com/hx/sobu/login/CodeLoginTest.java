package com.hx.sobu.login;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.newlogin.activity.NewInputCodeActivity;
import com.hx.sobu.newlogin.activity.NewInputMobileActivity;
import com.hx.sobu.newlogin.activity.NewInputPasswordActivity;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.newlogin.activity.NewSelectRoleActivity;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J4 (SMS-code login / sign-up) and J7 (reset a forgotten password), from the login page. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void knownPhoneLogsInWithCode() {
        String phone = Accounts.register(1);
        enterCode(R.id.tv_mobile, phone);

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
    }

    @Test
    public void newPhoneGoesOnToChooseARole() {
        String phone = Accounts.newPhone();
        NewInputCodeActivity code = codePage(R.id.tv_mobile, phone);
        Screens.type(code, R.id.et_code, "123456");
        Screens.type(code, R.id.et_password, "pass1234");
        Screens.click(code, R.id.tv_commit);

        NewSelectRoleActivity role = Screens.follow(NewSelectRoleActivity.class);
        assertEquals(phone, ((com.hx.sobu.newlogin.bean.RegisterDTO) role.getIntent().getSerializableExtra("dto")).getMobile());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        String phone = Accounts.register(1);
        enterCode(R.id.tv_forgetPwd, phone);
        NewInputPasswordActivity reset = Screens.follow(NewInputPasswordActivity.class);
        Screens.type(reset, R.id.et_password, "newpass77");
        Screens.click(reset, R.id.tv_complete);

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
    }

    private static void enterCode(int entry, String phone) {
        NewInputCodeActivity code = codePage(entry, phone);
        Screens.type(code, R.id.et_code, "123456");
        Screens.click(code, R.id.tv_commit);
    }

    private static NewInputCodeActivity codePage(int entry, String phone) {
        NewLoginActivity login = Screens.open(NewLoginActivity.class, null);
        Screens.click(login, entry);
        NewInputMobileActivity mobile = Screens.follow(NewInputMobileActivity.class);
        Screens.type(mobile, R.id.et_mobile, phone);
        Screens.click(mobile, R.id.tv_get_code);
        return Screens.follow(NewInputCodeActivity.class);
    }
}
