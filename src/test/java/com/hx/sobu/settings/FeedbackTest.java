/*
 * A signed-in account opens the feedback page from tab index 3 and types a remark. Its first
 * submit has no category, so the page shows a toast and stays open; its second comes after a
 * category is tapped, and then the page finishes.
 */
package com.hx.sobu.settings;

import android.widget.EditText;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.settings.FeedBackPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J59: the user sends feedback; without a category the page refuses it. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {

    @Test
    public void sendsFeedbackOfAChosenCategory() {
        Accounts.signIn(1);
        FeedBackPage page = Pages.tapTo(Pages.home(3), R.id.btnProductFeedback, FeedBackPage.class);
        ((EditText) page.findViewById(R.id.editData)).setText("搜索结果加载太慢");
        Screens.tap(page, R.id.btnSubmit);
        // The toast is read before any settle, so the refusal must come straight from the tap.
        assertEquals("请选择意见选项", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        Screens.tap(page, R.id.lblNotFluent);
        Screens.tap(page, R.id.btnSubmit);
        // Settling lets the server's reply arrive before finishing is checked.
        Pages.settle();
        assertTrue(page.isFinishing());
    }
}
