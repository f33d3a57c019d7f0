package com.hx.sobu.settings;

import android.widget.EditText;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.settings.AutoReplySettingPage;
import com.hx.sobu.ui.settings.SetAutoReplyQAPage;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J46: a seller adds a question and answer to the chat auto-reply; the settings list shows it. */
@RunWith(AppTestRunner.class)
public class AutoReplyTest {

    @Test
    public void sellerAddsAQuestionAndAnswer() {
        Accounts.signIn(2);
        // 店铺 tab > 自动回复, the last of the lower tiles, tapped by its words.
        HomePage home = Pages.home(2);
        Pages.forgetStarted(home);
        Home.tap(home, "自动回复");
        Pages.settle();
        AutoReplySettingPage settings = Pages.next(home, AutoReplySettingPage.class);
        assertFalse(Pages.shows(settings, "Q：有现货吗？"));
        SetAutoReplyQAPage qa = Pages.tapTo(settings, R.id.text_qa_add, SetAutoReplyQAPage.class);

        ((EditText) qa.findViewById(R.id.edit_question)).setText("有现货吗？");
        ((EditText) qa.findViewById(R.id.edit_answer)).setText("常备现货，当天发货。");
        Screens.tap(qa, R.id.text_submit);
        Pages.settle();

        assertTrue(qa.isFinishing());
        assertTrue(Pages.shows(settings, "Q：有现货吗？"));
        assertTrue(Pages.shows(settings, "A：常备现货，当天发货。"));
    }
}
