package com.hx.sobu.settings;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.newlogin.api.NbLoginInterface;
import com.hx.sobu.newlogin.api.NbLoginTestReq;
import com.hx.sobu.newlogin.api.NbSaltReq;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.ui.settings.ChangePwdPage;
import com.hx.sobu.ui.settings.MySettingPage;
import com.hx.sobu.newlogin.view.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10: from the settings page the user changes the login password, then logs in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void changesThePasswordFromSettings() {
        String phone = Accounts.signIn(2);
        MySettingPage settings = Pages.open(MySettingPage.class);
        settings.findViewById(R.id.layoutChangePwd).performClick();
        ChangePwdPage page = Pages.next(settings, ChangePwdPage.class);
        assertEquals("修改密码", page.getTitle());

        ((ClearEditText) page.findViewById(R.id.editOldPwd)).getEditText().setText(Accounts.PASSWORD);
        ((ClearEditText) page.findViewById(R.id.editNewPwd1)).getEditText().setText("xyz98765");
        page.findViewById(R.id.btnSave).performClick();
        Pages.settle();

        assertTrue(page.isFinishing());
        NbLoginInterface api = NbWebClient.getInstance().getNbLoginInterface();
        String salt = api.salt(new NbSaltReq(phone)).toBlocking().first().getResult().getSalt();
        assertEquals(1, api.login(NbLoginTestReq.createPasswordLogin(phone, "xyz98765", salt)).toBlocking().first().getStatus());
    }
}
