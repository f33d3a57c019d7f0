package com.hx.sobu.purchase;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.hx.sobu.StandIn;
import com.hx.sobu.R;
import com.hx.sobu.ui.feedback.PurchaseRecommendFeedBackPage;
import com.hx.sobu.ui.purchasemgr.PurchaseRecommendPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: recommended purchases, and the feedback sent from them. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedbackTest {

    @Test
    public void feedbackFromRecommendations() {
        Purchases.signIn(2);
        PurchaseRecommendPage page = Robolectric.buildActivity(PurchaseRecommendPage.class).setup().get();
        page.findViewById(R.id.text_feed_back).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseRecommendFeedBackPage.class.getName(), next.getComponent().getClassName());

        PurchaseRecommendFeedBackPage feedback = Robolectric.buildActivity(PurchaseRecommendFeedBackPage.class, next).setup().get();
        ListView types = (ListView) feedback.findViewById(R.id.listType);
        StandIn.await(() -> types.getAdapter().getCount() == 3);
        shadowOf(types).performItemClick(1);
        EditText content = (EditText) feedback.findViewById(R.id.editContent);
        assertEquals("您希望每天收到多少条？", content.getHint().toString());
        content.setText("每天十条就够");
        feedback.findViewById(R.id.btnSubmit).performClick();
        StandIn.await(feedback::isFinishing);
    }
}
