package com.hx.sobu.settings;

import android.content.Intent;
import android.widget.EditText;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.ui.settings.EditHeadAndName;
import com.hx.sobu.ui.settings.EditInfoPage;
import com.hx.sobu.ui.settings.PerfectInformationPage;
import com.hx.sobu.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34: a purchaser completes the profile: from the profile page the account name is changed. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void purchaserRenamesTheAccount() {
        Accounts.signIn(1);
        PerfectInformationPage profile = Pages.open(PerfectInformationPage.class);
        profile.findViewById(R.id.img_edit).performClick();
        EditHeadAndName head = Pages.next(profile, EditHeadAndName.class);
        head.findViewById(R.id.layout_name).performClick();
        Intent editIntent = shadowOf(head).getNextStartedActivity();
        EditInfoPage edit = Pages.open(EditInfoPage.class, editIntent);

        ((EditText) edit.findViewById(R.id.editData)).setText("王采购");
        Pages.clickText(edit, "完成");
        assertTrue(edit.isFinishing());
        shadowOf(head).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Pages.settle();

        assertTrue(Pages.shows(head, "王采购"));
        assertEquals("王采购", AppSession.currentUser.getName());
    }
}
