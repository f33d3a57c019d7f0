package com.hx.sobu.settings;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.ui.settings.CompanyInformationPage;
import com.hx.sobu.ui.settings.EditInfoPage;
import com.hx.sobu.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J44: a seller edits the store information: the main products. */
@RunWith(RobolectricTestRunner.class)
public class StoreInfoTest {

    @Test
    public void sellerChangesTheMainProducts() throws Exception {
        Accounts.signIn(2);
        CompanyInformationPage store = Pages.open(CompanyInformationPage.class);
        store.findViewById(R.id.lblMainPro).performClick();
        Intent editIntent = shadowOf(store).getNextStartedActivity();
        EditInfoPage edit = Pages.open(EditInfoPage.class, editIntent);
        assertEquals("主营产品", edit.getTitle());

        ((EditText) edit.findViewById(R.id.editData)).setText("雪纺 真丝");
        Pages.clickText(edit, "完成");
        shadowOf(store).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Pages.settle();

        assertEquals("雪纺 真丝", Pages.text(store, R.id.lblMainPro));
        UserParams params = new UserParams(RuntimeEnvironment.getApplication(), AppSession.currentUser.getUid());
        assertEquals("雪纺 真丝", App.apiService.getShopInfo(new Gson().toJson(params)).execute().body().getResult().getData().getMainProduct());
    }
}
