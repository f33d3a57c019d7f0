package com.hx.sobu.settings;

import android.widget.EditText;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.ui.settings.AutoReplySettingPage;
import com.hx.sobu.ui.settings.SetAutoReplyQAPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J46: a seller adds a question and answer to the chat auto-reply; the settings list shows it. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyTest {

    @Test
    public void sellerAddsAQuestionAndAnswer() {
        Accounts.signIn(2);
        AutoReplySettingPage settings = Pages.open(AutoReplySettingPage.class);
        assertFalse(Pages.shows(settings, "Q：有现货吗？"));
        settings.findViewById(R.id.text_qa_add).performClick();
        SetAutoReplyQAPage qa = Pages.next(settings, SetAutoReplyQAPage.class);

        ((EditText) qa.findViewById(R.id.edit_question)).setText("有现货吗？");
        ((EditText) qa.findViewById(R.id.edit_answer)).setText("常备现货，当天发货。");
        qa.findViewById(R.id.text_submit).performClick();
        Pages.settle();

        assertTrue(qa.isFinishing());
        assertTrue(Pages.shows(settings, "Q：有现货吗？"));
        assertTrue(Pages.shows(settings, "A：常备现货，当天发货。"));
    }
}
