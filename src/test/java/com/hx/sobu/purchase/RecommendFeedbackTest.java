package com.hx.sobu.purchase;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.StandIn;
import com.hx.sobu.R;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.feedback.PurchaseRecommendFeedBackPage;
import com.hx.sobu.ui.general.PushMsgStartAc;
import com.hx.sobu.ui.purchasemgr.PurchaseRecommendPage;
import com.hx.sobu.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: recommended purchases (two, side by side), and the feedback sent from them. */
@RunWith(AppTestRunner.class)
public class RecommendFeedbackTest {

    @Test
    public void feedbackFromRecommendations() {
        Purchases.signIn(1);
        String[] requests = {"找雪纺 " + System.nanoTime(), "找欧根纱 " + System.nanoTime()};
        for (String request : requests) {
            Purchases.publish(request);
        }
        Purchases.signIn(2);
        // the push of recommended purchases (type 7) while the app runs
        Screens.prepare();
        AppSession.appContext = Screens.app();
        Screens.open(PushMsgStartAc.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sobu://push?id=1&type=7&link=")));
        PurchaseRecommendPage page = Screens.follow(PurchaseRecommendPage.class);
        // the title bar is one row, and both recommended requests are whole on the first screen
        assertTrue(Screen.beside(page.getWindow().getDecorView(), R.id.btnBack, R.id.text_setting));
        GridView grid = (GridView) page.findViewById(R.id.lstEmpty);
        for (String request : requests) {
            StandIn.await(() -> Ui.text(grid, request) != null);
            assertTrue(Screen.whole(Screen.row(Ui.text(grid, request), grid)));
        }
        PurchaseRecommendFeedBackPage feedback = Home.tapTo(page.findViewById(R.id.text_feed_back), PurchaseRecommendFeedBackPage.class);
        ListView types = (ListView) feedback.findViewById(R.id.listType);
        StandIn.await(() -> types.getAdapter().getCount() == 3);
        StandIn.await(() -> types.getChildCount() == 3);
        assertTrue(Screens.seen(types.getChildAt(1)));
        shadowOf(types).performItemClick(1);
        EditText content = (EditText) feedback.findViewById(R.id.editContent);
        assertEquals("您希望每天收到多少条？", content.getHint().toString());
        content.setText("每天十条就够");
        Screens.tap(feedback, R.id.btnSubmit);
        StandIn.await(feedback::isFinishing);
    }
}
