/*
 * Drives the seller's product-group pages from start to finish and checks what they show and what
 * they save. The first test creates a root group and a second-level group under it through the 新建
 * popup and its name dialog. It then moves every product into the sub-group with the batch page's
 * 移动到 picker, hands the picker's result back to the batch page by hand, and reopens the group page
 * to read the sub-group's count. The second test seeds eight groups through the API and checks row
 * visibility in second-level mode at the top and at the end of the list. Both sign in as account 2
 * first, and newGroup needs the group page to be open already.
 */
package com.hx.sobu.product;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.data.params.NewModGroupParams;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.productmgr.BatchManagerPage;
import com.hx.sobu.ui.productmgr.GroupToPage;
import com.hx.sobu.ui.productmgr.MyProductManagerPage;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.productmgr.ProductNewGroupPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ProductGroupTest {

    /** J43: the seller makes a group and a second-level group under it, and moves a product into that with the batch 移动到. */
    @Test
    public void secondLevelGroupTakesTheMovedProduct() throws Exception {
        Accounts.signIn(2);
        // The single product published here is what select-all picks up later, and it is what
        // makes the sub-group's count read 1个 at the end.
        Shelf.publish("府绸J43", "22");
        // The manager is reached from home tab index 2 through the store tool row. The group page
        // counts as loaded once 未分类 shows.
        final MyProductManagerPage manager = Home.storeTool(Home.open(2), R.id.store_recycler_view, MyStoreView.PRODUCT_ITEM, MyProductManagerPage.class);
        final ProductNewGroupPage groups = Home.tapTo(manager.findViewById(R.id.category), ProductNewGroupPage.class);
        StandIn.await(() -> Screen.shows(groups, "未分类"));

        // A null root makes newGroup skip the parent tap, so this creates a first-level group.
        newGroup(groups, R.id.new_root_group, null, "春夏新款J43");
        // the new group goes in above the first row; the user scrolls up to it
        final RecyclerView list = (RecyclerView) groups.findViewById(R.id.recycle_list);
        // The scroll to position 0 is repeated inside the awaited condition because the new group
        // goes in above the first row, and a list already scrolled down would leave it off screen.
        StandIn.await(() -> {
            list.scrollToPosition(0);
            return Screen.shows(groups, "春夏新款J43");
        });
        // Passing the root's name makes newGroup tap that row after choosing 新建二级分类, so the new
        // group is placed under 春夏新款J43.
        newGroup(groups, R.id.new_sub_group, "春夏新款J43", "衬衫面料J43");
        StandIn.await(() -> Screen.shows(groups, "衬衫面料J43"));

        final BatchManagerPage batch = Home.tapTo(manager.findViewById(R.id.batch_management), BatchManagerPage.class);
        Screens.tap(batch, R.id.select_all);
        Screens.tap(batch, R.id.group_to_layout);
        // The batch page starts GroupToPage for a result. Its intent is taken from the shadow and
        // the picker page is built by hand, so the test drives both sides.
        ShadowActivity.IntentForResult asked = shadowOf(batch).getNextStartedActivityForResult();
        final GroupToPage to = Screens.open(GroupToPage.class, asked.intent);
        // Tapping the root expands it, which brings its sub-group row, and the select_item that
        // Screen.near finds beside it, onto the screen.
        Home.tap(to, "春夏新款J43");
        StandIn.await(() -> Screen.shows(to, "衬衫面料J43"));
        Screens.tap(Screen.near(to, "衬衫面料J43", R.id.select_item));
        Screens.tap(to, R.id.sure);
        // Hands the picker's result intent back to the batch page with RESULT_OK, as the system
        // does when the picker finishes.
        shadowOf(batch).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(to).getResultIntent());

        final ProductNewGroupPage again = Home.tapTo(manager.findViewById(R.id.category), ProductNewGroupPage.class);
        Home.tap(again, "春夏新款J43");
        // The count text next to the sub-group must read exactly 1个, for the one product moved
        // there.
        StandIn.await(() -> Screen.shows(again, "衬衫面料J43")
                && "1个".equals(((TextView) Screen.near(again, "衬衫面料J43", R.id.sub_total)).getText().toString()));
    }

    /** J43: in 新建二级分类 on more groups than the screen holds, only 未分类's row is hidden, at the top and at the end. */
    @Test
    public void secondLevelModeHidesOnlyTheUngroupedRow() throws Exception {
        Accounts.signIn(2);
        // Eight groups are added straight through the API so the list holds more rows than the
        // screen, which lets the check cover both the top and the scrolled end.
        for (int i = 1; i <= 8; i++) {
            App.apiService.addProductCategory(new Gson().toJson(new NewModGroupParams("分组" + i + "J43"))).execute();
        }
        final MyProductManagerPage manager = Home.storeTool(Home.open(2), R.id.store_recycler_view, MyStoreView.PRODUCT_ITEM, MyProductManagerPage.class);
        final ProductNewGroupPage groups = Home.tapTo(manager.findViewById(R.id.category), ProductNewGroupPage.class);
        StandIn.await(() -> Screen.shows(groups, "分组1J43"));
        Screens.tap(groups, R.id.new_group);
        // The 新建 popup is the app's latest popup window; its new_sub_group entry puts the page
        // into second-level mode.
        Screens.tap(shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(R.id.new_sub_group));
        final RecyclerView list = (RecyclerView) groups.findViewById(R.id.recycle_list);
        StandIn.await(() -> true);
        // Two passes: the first over the rows shown at the top, the second, after scrolling to the
        // last adapter position, over the rows shown at the end.
        for (int end = 0; end < 2; end++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = (TextView) list.getChildAt(i).findViewById(R.id.parent_title);
                // Each row's parent title serves as the assertion message. Only a row titled
                // exactly 未分类 must be GONE; every other shown row must be VISIBLE.
                assertEquals(title.getText().toString(), title.getText().toString().equals("未分类") ? View.GONE : View.VISIBLE,
                        list.getChildAt(i).getVisibility());
            }
            // Scrolls to the last item. The wait for 分组8J43 then makes sure the end rows are laid
            // out before the second pass reads them.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StandIn.await(() -> Screen.find(list, "分组8J43"));
        }
    }

    /** 新建 > a first-level group, or a second-level one under the root tapped next; named in the dialog. */
    private static void newGroup(ProductNewGroupPage page, int kind, String root, String name) {
        // Opens the 新建 popup; kind is the id of the entry to tap in it, either new_root_group or
        // new_sub_group.
        Screens.tap(page, R.id.new_group);
        Screens.tap(shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(kind));
        if (root != null) {
            Home.tap(page, root);
        }
        // The name dialog is taken as the latest dialog, so it must be the one just opened by the
        // popup entry or the root tap. button1 is its positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
        dialog.findViewById(android.R.id.button1).performClick();
    }
}
