/*
 * Logs in through NewLoginActivity with a typed phone and password. One test also checks layout:
 * three controls must lie wholly on screen, and the clear and eye icons must sit beyond the
 * password text box's right edge. Another types a Chinese character in front of the password and
 * expects only that character to be dropped. The third expects a toast and no started activity
 * when the password is wrong.
 */
package com.hx.sobu.login;

import android.view.View;
import android.widget.ImageView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.newlogin.view.ClearEditText;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J3: log in with phone and password on the login page, whose fields (清除 and the eye at the password's end) and 登录 fit the first screen. */
@RunWith(AppTestRunner.class)
public class PasswordLoginTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void phoneAndPasswordOpenHome() {
        // The account is registered with role 2, which the session must report after login.
        String phone = Accounts.register(2);
        NewLoginActivity page = Screens.open(NewLoginActivity.class, null);
        Screens.type(page, R.id.et_mobile, phone);
        Screens.type(page, R.id.et_password, Accounts.PASSWORD);
        // The fields and 登录 on the first screen; 清除 and the eye at the end of the password's row.
        ShadowLooper.idleMainLooper();
        ClearEditText password = (ClearEditText) page.findViewById(R.id.et_password);
        // Positions are read only after the main looper has idled, so the layout has been done.
        assertTrue(Screen.whole(page.findViewById(R.id.et_mobile)) && Screen.whole(password) && Screen.whole(page.findViewById(R.id.tv_login)));
        ImageView eye = (ImageView) password.findViewById(R.id.iv_eye);
        assertTrue(atEnd(password, password.findViewById(R.id.iv_clear)) && atEnd(password, eye) && eye.getDrawable() != null);
        Screens.click(page, R.id.tv_login);

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
        assertEquals(2, AppSession.currentUser.getRole());
    }

    /** Whether the whole view stands after the field's text box, within the box's height. */
    private static boolean atEnd(ClearEditText field, View view) {
        int[] box = new int[2];
        int[] at = new int[2];
        field.getEditText().getLocationOnScreen(box);
        view.getLocationOnScreen(at);
        // Uses the view's vertical centre. For example, a box with top 100 and height 60, and a
        // 40-tall view at y 110, give middle 130, which lies inside 100..160 and passes.
        int middle = at[1] + view.getHeight() / 2;
        // The view must start at or past the text box's right edge. For example, a box at x 20
        // that is 500 wide needs at[0] of at least 520.
        return Screen.whole(view) && at[0] >= box[0] + field.getEditText().getWidth()
                && middle > box[1] && middle < box[1] + field.getEditText().getHeight();
    }

    @Test
    public void chineseCharacterInPasswordIsDroppedAlone() {
        String phone = Accounts.register(1);
        NewLoginActivity page = Screens.open(NewLoginActivity.class, null);
        Screens.type(page, R.id.et_mobile, phone);
        Screens.type(page, R.id.et_password, "中" + Accounts.PASSWORD);
        // getInputText must return the password without the leading 中, so the login below uses the
        // registered password.
        assertEquals(Accounts.PASSWORD, ((ClearEditText) page.findViewById(R.id.et_password)).getInputText());
        Screens.click(page, R.id.tv_login);

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        String phone = Accounts.register(1);
        NewLoginActivity page = Screens.open(NewLoginActivity.class, null);
        Screens.type(page, R.id.et_mobile, phone);
        Screens.type(page, R.id.et_password, "wrong999");
        Screens.click(page, R.id.tv_login);

        // Waiting for the toast lets the failed login's answer arrive before checking that nothing
        // was started.
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        // A null next-started activity means the page neither went home nor opened anything else.
        assertEquals(null, org.robolectric.Shadows.shadowOf(Screens.app()).getNextStartedActivity());
    }
}
