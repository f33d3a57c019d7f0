package com.hx.sobu.purchase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.R;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.product.Shelf;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddPurchaseParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.purchasemgr.AddNewPurchasePage;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;
import com.hx.sobu.ui.purchasemgr.PublishPurchaseSucceedPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: a buyer publishes a purchase request. */
@RunWith(AppTestRunner.class)
public class PublishPurchaseTest {

    @Test
    public void buyerPublishesRequest() throws Exception {
        Purchases.signIn(1);
        // 我的 tab > 找布: a buyer goes straight to the form, not asked to change to a purchaser
        HomePage home = Home.open(3);
        AddNewPurchasePage page = Home.tapTo(home.findViewById(R.id.btnLookFor), AddNewPurchasePage.class);
        // two photos from the picker, uploaded as they are added
        RecyclerView photos = page.findViewById(R.id.add_photo_recyclerview);
        Screens.tap(photos.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("datalist", new ArrayList<>(Arrays.asList(Shelf.photo(), Shelf.photo()))));
        Field uploading = AddNewPurchasePage.class.getDeclaredField("imagePaths");
        uploading.setAccessible(true);
        StandIn.await(() -> ((Collection<?>) uploading.get(page)).isEmpty());
        ((EditText) page.findViewById(R.id.desc)).setText("找全棉府绸，白色，40支");
        ((EditText) page.findViewById(R.id.amount)).setText("500");
        Screens.tap(page, R.id.lblSubmit);
        // No validity chosen yet: nothing is sent.
        assertEquals("请选择有效期", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        Screens.tap(page, R.id.layout_valid);
        Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(6);
        Ui.tapInDialog(page.getString(android.R.string.ok));
        ShadowLooper.idleMainLooper();
        Screens.tap(page, R.id.lblSubmit);
        StandIn.await(() -> page.isFinishing());

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishPurchaseSucceedPage.class.getName(), next.getComponent().getClassName());
        AddPurchaseParams sent = (AddPurchaseParams) next.getSerializableExtra(AddNewPurchasePage.paramExtra);
        assertTrue(sent.bid > 0);
        assertEquals(7, sent.ffective_date);
        Screens.open(PublishPurchaseSucceedPage.class, next);

        // J32: from 我的采购 the request opens with its photo in the banner, a dot for each, and its words
        MyPurchaseListPage mine = Home.tapTo(Home.open(3).findViewById(R.id.btnMyPurchase), MyPurchaseListPage.class);
        StandIn.await(() -> Ui.text(mine.findViewById(R.id.listView), "找全棉府绸，白色，40支") != null);
        PurchaseDetailPage detail = Home.tapTo(Screen.near(mine, "找全棉府绸，白色，40支", R.id.layout_big), PurchaseDetailPage.class);
        StandIn.await(() -> Ui.text(detail.findViewById(R.id.lblRemark), "找全棉府绸，白色，40支") != null);
        ViewGroup banner = detail.findViewById(R.id.bannerImages);
        // the pager's page shows the loaded photo, not the loading or no-image picture
        StandIn.await(() -> loaded((ImageView) banner.getChildAt(0)));
        assertTrue(Screens.seen(banner) && Screens.seen(detail.findViewById(R.id.lblRemark)));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.banner_points)).getChildCount());
    }

    /** Whether the view shows a photo Glide loaded (faded in over the placeholder). */
    private static boolean loaded(ImageView view) {
        Drawable shown = view.getDrawable() instanceof TransitionDrawable ? ((TransitionDrawable) view.getDrawable()).getDrawable(1) : view.getDrawable();
        return shown instanceof GlideBitmapDrawable;
    }
}
