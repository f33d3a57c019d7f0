/*
 * Walks the new registration pages. The buyer test goes from the login page through phone, code,
 * role, name and area to home. The supplier test starts at the role page with a RegisterDTO from
 * newUser, fills the company form, and picks an industry, an area and two main products. Pages the
 * test opens itself have their results passed back by hand with receiveResult, as pickArea does
 * for the area picker. Two shorter tests cover a category row clicked before layout, and card
 * uploads while App.oss is swapped for an unreachable store.
 */
package com.hx.sobu.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSS;
import com.hx.sobu.App;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.entity.AreaEntity;
import com.hx.sobu.maintag.MainTagLevelThreePage;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.Md5Util;
import com.hx.sobu.newlogin.activity.NewInputBusinessActivity;
import com.hx.sobu.newlogin.activity.NewInputMainProductActivity;
import com.hx.sobu.newlogin.activity.NewInputCodeActivity;
import com.hx.sobu.newlogin.activity.NewInputMobileActivity;
import com.hx.sobu.newlogin.activity.NewInputNameActivity;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.newlogin.activity.NewSelectRoleActivity;
import com.hx.sobu.product.Screen;
import com.hx.sobu.product.Shelf;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.register.RegisterLocationPage;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: from the login page, a new phone, checked by its code, registers as a buyer with its name and area, each step tapped by the word on its button, or as a supplier with its company form. */
@RunWith(AppTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void buyerRegistersWithNameAndArea() {
        String phone = Accounts.newPhone();
        NewLoginActivity login = Screens.open(NewLoginActivity.class, null);
        Screens.tap(login, "验证码登录/注册");
        NewInputMobileActivity mobile = Screens.follow(NewInputMobileActivity.class);
        Screens.type(mobile, R.id.et_mobile, phone);
        Screens.tap(mobile, "获取验证码");
        NewInputCodeActivity code = Screens.follow(NewInputCodeActivity.class);
        Screens.type(code, R.id.et_code, BackendServer.SMS_CODE);
        Screens.type(code, R.id.et_password, "pass1234");
        Screens.tap(code, "下一步");
        NewSelectRoleActivity role = Screens.follow(NewSelectRoleActivity.class);
        // The supplier button's text must read 供应商. The buyer button is then tapped by its word
        // 采购商.
        assertEquals("供应商", ((TextView) role.findViewById(R.id.iv_seller)).getText().toString());
        Screens.tap(role, "采购商");

        NewInputNameActivity name = Screens.follow(NewInputNameActivity.class);
        Screens.type(name, R.id.et_name, "杭州面料行");
        Screens.tap(name, "请选择所在地区");
        // Tapping the area hint starts the area picker, which pickArea expects as the next started
        // activity.
        pickArea(name, "浙江", "杭州");
        // The area field joins the province and city with no separator between them.
        assertEquals("浙江杭州", ((TextView) name.findViewById(R.id.tv_area)).getText().toString());
        Screens.tap(name, "完成");

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        // A uid above zero shows the server recorded the new phone.
        assertTrue(StandIn.server().uidOf(phone) > 0);
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
        assertEquals(1, AppSession.currentUser.getRole());
        assertEquals("杭州面料行", AppSession.currentUser.getName());
    }

    /** J6, supplier: the company form's area gets the ids of the picked province and city, and its 主营产品 row (its tags on one screen) leads through 棉布 to two picked main products, which the server keeps. */
    @Test
    public void supplierRegistersWithAreaAndMainProducts() {
        String phone = Accounts.newPhone();
        NewSelectRoleActivity role = Screens.open(NewSelectRoleActivity.class,
                new Intent(Screens.app(), NewSelectRoleActivity.class).putExtra("dto", newUser(phone)));
        Screens.tap(role, R.id.iv_seller);

        NewInputBusinessActivity form = Screens.follow(NewInputBusinessActivity.class);
        Screens.type(form, R.id.et_shop, "苏州面料行");
        Screens.type(form, R.id.et_contacter, "王五");
        Screens.type(form, R.id.et_address, "盛泽镇1号");
        Screens.type(form, R.id.et_introduce, "专营面料");
        Screens.tap(form, R.id.v_industry);
        // The industry list lives in the latest dialog. The first row is built from the adapter,
        // so clicking its tv view runs the adapter's own listener and picks that industry.
        ListView industries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        industries.getAdapter().getView(0, null, industries).findViewById(R.id.tv).performClick();
        Screens.tap(form, R.id.v_area);
        pickArea(form, "江苏", "苏州");
        Screens.tap(form, R.id.v_product);
        NewInputMainProductActivity products = Screens.follow(NewInputMainProductActivity.class);
        // Categories load asynchronously, so the test waits until the adapter holds items.
        StandIn.await(() -> ((RecyclerView) products.findViewById(R.id.rv_content)).getAdapter().getItemCount() > 0);
        // 返回 in the title bar and the first category's four tags on the first screen.
        ListView tags = (ListView) products.findViewById(R.id.listview_tags);
        StandIn.await(() -> tags.getChildCount() == 4);
        assertTrue(Screen.whole(products.findViewById(R.id.btnBack)) && Screen.whole(tags.getChildAt(0)) && Screen.whole(tags.getChildAt(1))
                && Screen.whole(tags.getChildAt(2)) && Screen.whole(tags.getChildAt(3)));
        // Deals.tapItem taps the tag row whose text is 棉布.
        Deals.tapItem(tags, "棉布");
        MainTagLevelThreePage cotton = Screens.follow(MainTagLevelThreePage.class);
        // The third-level page must lay out the three tags under 棉布 before any is tapped.
        StandIn.await(() -> ((RecyclerView) cotton.findViewById(R.id.rv_tags)).getChildCount() == 3);
        // 全选's box shows (unticked) and lies under its word, which a tap then reaches
        Rect box = new Rect();
        Rect word = new Rect();
        cotton.findViewById(R.id.iv_all_selected).getGlobalVisibleRect(box);
        Screen.label(cotton.getWindow().getDecorView(), v -> true, t -> t.getText().toString().equals("全选")).getGlobalVisibleRect(word);
        assertTrue(((ImageView) cotton.findViewById(R.id.iv_all_selected)).getDrawable() != null && box.contains(word));
        // Each tag is tapped through the layout_line view nearest its label.
        Screens.tap(Screen.near(cotton, "平纹棉布", R.id.layout_line));
        Screens.tap(Screen.near(cotton, "斜纹棉布", R.id.layout_line));
        Screens.tap(cotton, "提交");
        // Results are not delivered automatically between activities here, so the third-level
        // page's result is handed to the products page by hand.
        shadowOf(products).receiveResult(new Intent(products, MainTagLevelThreePage.class),
                shadowOf(cotton).getResultCode(), shadowOf(cotton).getResultIntent());
        // the category's count of picked tags sits on its row, beside its name
        RecyclerView categories = (RecyclerView) products.findViewById(R.id.rv_content);
        // The count view appears only once the result is applied, so the test waits for it.
        StandIn.await(() -> categories.getChildAt(0).findViewById(R.id.tv_num).isShown());
        Rect name = new Rect();
        Rect count = new Rect();
        categories.getChildAt(0).findViewById(R.id.tv_name).getGlobalVisibleRect(name);
        categories.getChildAt(0).findViewById(R.id.tv_num).getGlobalVisibleRect(count);
        // The count must start at or past the name's right edge and overlap it vertically. For
        // example, a name spanning x 0..80 and y 10..40 with a count at x 84 and y 12..38 passes.
        assertTrue(count.left >= name.right && count.top < name.bottom && count.bottom > name.top);
        Screens.tap(products, R.id.btnBack);
        shadowOf(form).receiveResult(new Intent(form, NewInputMainProductActivity.class),
                shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
        // Two tags were picked within one category, yet the form reads 已选1项, counting categories.
        assertEquals("已选1项", ((TextView) form.findViewById(R.id.et_product)).getText().toString());
        Screens.tap(form, R.id.tv_complete);

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
        assertEquals(2, AppSession.currentUser.getRole());
        // These are the ids expected for 江苏 and 苏州 as picked on the area wheels.
        assertEquals(320000, AppSession.currentUser.getProvinceId());
        assertEquals(320500, AppSession.currentUser.getCityId());
        // The two tags are kept as one comma-joined string, in the order they were tapped.
        assertEquals("平纹棉布,斜纹棉布", AppSession.currentUser.getMainProduct());
    }

    /** J6: a main-product category row tapped before the list lays it out (it has no position yet) is let be. */
    @Test
    public void categoryTappedBeforeItIsLaidOutIsLetBe() {
        NewInputMainProductActivity products = Screens.open(NewInputMainProductActivity.class, new Intent(Screens.app(), NewInputMainProductActivity.class));
        RecyclerView categories = (RecyclerView) products.findViewById(R.id.rv_content);
        StandIn.await(() -> categories.getAdapter().getItemCount() > 0);
        // A holder fresh from onCreateViewHolder has no adapter position. Clicking it must leave
        // the page open.
        categories.getAdapter().onCreateViewHolder(categories, 0).itemView.performClick();
        assertTrue(!products.isFinishing());
    }

    /** J6: a card whose upload fails (the object store out of reach) tells the user so, on the supplier's form and on the buyer's. */
    @Test
    public void cardThatFailsToUploadSaysSo() throws Exception {
        // App.oss is shared static state. It is saved here and restored in finally, so later tests
        // keep the reachable store.
        OSS reachable = App.oss;
        App.oss = Shelf.storeOutOfReach();
        try {
            // Both forms use the same iv_card view and upload path, so one loop checks each of
            // them.
            for (Class<? extends Activity> type : Arrays.asList(NewInputBusinessActivity.class, NewInputNameActivity.class)) {
                Activity form = Screens.open(type, new Intent(Screens.app(), type).putExtra("dto", newUser(Accounts.newPhone())));
                // Toasts are reset so a message from the previous form cannot satisfy this wait.
                ShadowToast.reset();
                form.findViewById(R.id.iv_card).performClick();
                Shelf.pickAndCrop(form, Shelf.photo());
                StandIn.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
            }
        } finally {
            App.oss = reachable;
        }
    }

    private static RegisterDTO newUser(String phone) {
        RegisterDTO dto = new RegisterDTO(); // as the code page hands it on
        dto.setMobile(phone);
        dto.setCode(BackendServer.SMS_CODE);
        // The password is held as an MD5 hex digest, not as plain text.
        dto.setPassword(Md5Util.md5Hex("pass1234"));
        return dto;
    }

    /** Turns the area picker's wheels to the province and city and hands its answer back to the form. */
    public static void pickArea(Activity form, String province, String city) {
        // Screens.started returns the next started intent, which must be the area picker.
        Intent started = Screens.started();
        assertEquals(RegisterLocationPage.class.getName(), started.getComponent().getClassName());
        RegisterLocationPage picker = Screens.open(RegisterLocationPage.class, started);
        turn((WheelView) picker.findViewById(R.id.wheelProvince), province);
        turn((WheelView) picker.findViewById(R.id.wheelCity), city);
        Screens.tap(picker, R.id.btnFinish);
        // The picker's result goes back to the form with the picker's own start intent as the
        // request.
        shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void turn(WheelView wheel, String name) {
        // Searches the wheel's AreaEntity items by name and selects the first match.
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (((AreaEntity) wheel.getAdapter().getItem(i)).getName().equals(name)) {
                wheel.setSelection(i);
                return;
            }
        }
        // Fails with the missing name instead of leaving the wheel on its current item.
        throw new AssertionError("no " + name + " on the wheel");
    }
}
