/*
 * Publishes and edits products as the seller and checks the results against the server's
 * product-manager list. The first test fills the publish form from the store tab, with a photo fed
 * back as a picker result. It waits until the form's private upload collection empties, submits,
 * and reads the listing and its cover back. It then puts the product in a new group through the
 * API, edits the price from the detail page, and checks that the group and the fields are kept.
 * The second test saves a made-to-order product straight through the API, resubmits it unchanged
 * from the editor and checks that 定做 still shows.
 */
package com.hx.sobu.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.params.BatchProcessParams;
import com.hx.sobu.data.params.GetProductMgrListParams;
import com.hx.sobu.data.params.NewModGroupParams;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.login.Screens;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.productmgr.AddPhotoFragment;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.ui.productmgr.LssuedShareSuccess;
import com.hx.sobu.ui.productmgr.MyProductManagerPage;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PublishProductTest {

    /** J41: the seller publishes a product with a photo of its own from the store tab; the photo is uploaded and the product listed. */
    @Test
    public void publishedProductWithPhotoIsListed() throws Exception {
        Screens.prepare();
        Accounts.signIn(2);
        HomePage home = Home.open(2);
        // The add-product button is looked up only once the store tab has put it on the page.
        StandIn.await(() -> home.findViewById(R.id.text_add_product) != null);
        final AddProPhotoPage page = Home.tapTo(home.findViewById(R.id.text_add_product), AddProPhotoPage.class);

        RecyclerView types = page.findViewById(R.id.recycler_type);
        // The wait is for position 9's view holder to exist, since a position not yet bound
        // returns null.
        StandIn.await(() -> types.findViewHolderForAdapterPosition(9) != null);
        Screens.tap(types.findViewHolderForAdapterPosition(9).itemView); // 其他
        // Idling the main looper runs the work queued by the tap, so the fragment it adds can be
        // found by tag on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        final AddPhotoFragment form = (AddPhotoFragment) page.getSupportFragmentManager().findFragmentByTag("add_pro_fragment");

        RecyclerView photos = form.getView().findViewById(R.id.add_photo_recyclerview);
        StandIn.await(() -> photos.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first photo slot starts MultipleImagePage for a result; the test checks this
        // by class name.
        Screens.tap(photos.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MultipleImagePage.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's answer is handed back as a one-item "datalist" string list holding
        // Shelf.photo().
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("datalist", new ArrayList<>(Collections.singletonList(Shelf.photo()))));
        // uploadingPhotos is private in AddPhotoFragment, so it is read by reflection. The field
        // name must match, or getDeclaredField throws NoSuchFieldException.
        Field uploading = AddPhotoFragment.class.getDeclaredField("uploadingPhotos");
        uploading.setAccessible(true);
        // The wait ends when the fragment's upload collection is empty, before the form is filled
        // and submitted.
        StandIn.await(() -> ((Collection<?>) uploading.get(form)).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) form.getView().findViewById(R.id.pro_title)).setText("天丝斜纹J41");
        ((EditText) form.getView().findViewById(R.id.pro_num)).setText("TS-41");
        ((EditText) form.getView().findViewById(R.id.big_price)).setText("32");
        ((EditText) form.getView().findViewById(R.id.big_min)).setText("100");
        // 其他 shows one 克重 row, the one its save reads
        assertTrue(!form.getView().findViewById(R.id.gram_weight).isShown() && form.getView().findViewById(R.id.gram2_weight).isShown());
        ((EditText) form.getView().findViewById(R.id.gram2_weight)).setText("180");
        ((EditText) form.getView().findViewById(R.id.composition3)).setText("95%棉5%氨纶");
        // both its prices are by 米, so the 剪样重量 row, which the save then skips, is hidden
        assertTrue(!form.getView().findViewById(R.id.cut_weight).isShown() && form.getView().findViewById(R.id.big_weight).isShown());
        // Both uses are tapped, so the detail page later shows them joined as 服装、家纺.
        Home.tap(page, "服装");
        Home.tap(page, "家纺");
        Screens.tap(form.getView().findViewById(R.id.submit));

        // the picker started for a result stays in the log of started pages; the success page follows it
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes one intent per call, so the loop drains earlier entries,
        // such as the picker's, until it reaches the success page's intent. The one-element array
        // carries that intent out of the lambda, which can't assign a local.
        StandIn.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(LssuedShareSuccess.class.getName()));
        Intent shared = next[0];
        Screens.open(LssuedShareSuccess.class, shared);

        GetProductMgrListParams selling = new GetProductMgrListParams();
        selling.type = 1;
        selling.page = 1;
        // Reads the server's type-1 list directly; exactly one product must be on it.
        List<Datum> listed = App.apiService.getShopProductManager(new Gson().toJson(selling)).execute().body().getResult().getData();
        assertEquals(1, listed.size());
        assertEquals("天丝斜纹J41", listed.get(0).getName());
        // The pid passed to the success page must match the listed product's pid. The default of 0
        // applies only when the extra is missing.
        assertEquals(shared.getIntExtra("pid", 0), listed.get(0).getPid());
        // the cover is the uploaded photo, served back by the stand-in's object store
        try (InputStream in = new URL(listed.get(0).getCover()).openStream()) {
            // Reads just the first two bytes served at the cover URL; read must return both, and
            // they are compared with fixed values.
            byte[] head = new byte[2];
            assertEquals(2, in.read(head));
            assertTrue((head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8);
        }

        // J42/J43: kept in a group, the product (its 成分 on its detail) is edited from 商品管理 > its detail, its price changed, and sent again: it stays in the group, its unit as picked
        NewModGroupParams group = new NewModGroupParams("春装J41");
        // The new group's id, taken from the API response, drives both the move and the later
        // filtered query.
        int cid = App.apiService.addProductCategory(new Gson().toJson(group)).execute().body().getResult().getCId();
        BatchProcessParams move = new BatchProcessParams();
        // The batch call is built from type 1, the group id and the pid as a one-element JSON
        // array string, for example "[123]".
        move.type = 1;
        move.c_id = cid;
        move.pro_ids = "[" + listed.get(0).getPid() + "]";
        App.apiService.batchProducts(new Gson().toJson(move)).execute();
        MyProductManagerPage manager = Home.storeTool(Home.open(2), R.id.store_recycler_view, MyStoreView.PRODUCT_ITEM, MyProductManagerPage.class);
        ProductNewDetailPage detail = Home.tapTo(manager, "天丝斜纹J41", ProductNewDetailPage.class);
        // The edit button and the saved composition both showing mark the detail as loaded.
        StandIn.await(() -> detail.findViewById(R.id.edit_bottom).isShown() && Screen.shows(detail, "95%棉5%氨纶"));
        AddProPhotoPage editor = Home.tapTo(detail.findViewById(R.id.edit_bottom), AddProPhotoPage.class);
        AddPhotoFragment edit = (AddPhotoFragment) editor.getSupportFragmentManager().findFragmentByTag("add_pro_fragment");
        // TS-41 appearing in the item-number field shows the saved product has been loaded into
        // the form before the price is changed.
        StandIn.await(() -> "TS-41".equals(((EditText) edit.getView().findViewById(R.id.pro_num)).getText().toString()));
        ((EditText) edit.getView().findViewById(R.id.big_price)).setText("35");
        Screens.tap(edit.getView().findViewById(R.id.submit));
        // The editor finishing after submit is the point the wait ends.
        StandIn.await(editor::isFinishing);
        // c_id is a String in the params, so the group id is converted. The filtered list must
        // still hold the one product under that group.
        selling.c_id = String.valueOf(cid);
        assertEquals(1, App.apiService.getShopProductManager(new Gson().toJson(selling)).execute().body().getResult().getData().size());
        // The detail is reopened from the manager so the edited values are read fresh.
        ProductNewDetailPage again = Home.tapTo(manager, "天丝斜纹J41", ProductNewDetailPage.class);
        // its new price; its two uses by name and its 成分 under 参数; 其他's second 克重 row is kept with the default gram unit
        Home.await(again, () -> Screen.shows(again, "￥35/米") && Screen.shows(again, "服装、家纺")
                && Screen.shows(again, "180g/㎡") && Screen.shows(again, "95%棉5%氨纶"));
    }

    /** J42: a made-to-order (定做) 梭织 product, edited from 商品管理 and sent again unchanged, stays made to order. */
    @Test
    public void editedMadeToOrderProductStaysMadeToOrder() throws Exception {
        Accounts.signIn(2);
        AddProParams made = new AddProParams();
        made.type = 21;
        // name and pro_name are given the same value.
        made.name = made.pro_name = "牛津布J42";
        made.pro_item = "OX-42";
        made.price = "18";
        made.unit = "米";
        made.minOrderNum = 100;
        made.gram_w = "200";
        made.p_width = "150";
        made.ingredient = "100%涤纶";
        made.status = 1;
        // top_img is a JSON array string of image objects; here it holds one path.
        made.top_img = "[{\"img\":\"Product/ox42.jpg\"}]";
        // Saved straight through the API, so the product exists without going through the form.
        App.apiService.saveProduct(new Gson().toJson(made)).execute();

        MyProductManagerPage manager = Home.storeTool(Home.open(2), R.id.store_recycler_view, MyStoreView.PRODUCT_ITEM, MyProductManagerPage.class);
        ProductNewDetailPage detail = Home.tapTo(manager, "牛津布J42", ProductNewDetailPage.class);
        // 定做 showing on the detail before the edit sets the baseline that the final check compares
        // against.
        StandIn.await(() -> detail.findViewById(R.id.edit_bottom).isShown() && Screen.shows(detail, "定做"));
        AddProPhotoPage editor = Home.tapTo(detail.findViewById(R.id.edit_bottom), AddProPhotoPage.class);
        AddPhotoFragment edit = (AddPhotoFragment) editor.getSupportFragmentManager().findFragmentByTag("add_pro_fragment");
        // Waits for OX-42 in the item field, so the form is filled in before it is submitted
        // unchanged.
        StandIn.await(() -> "OX-42".equals(((EditText) edit.getView().findViewById(R.id.pro_num)).getText().toString()));
        Screens.tap(edit.getView().findViewById(R.id.submit));
        StandIn.await(editor::isFinishing);
        ProductNewDetailPage again = Home.tapTo(manager, "牛津布J42", ProductNewDetailPage.class);
        // 定做 must still show after the unchanged resubmission.
        Home.await(again, () -> Screen.shows(again, "定做"));
    }
}
