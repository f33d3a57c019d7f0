package com.hx.sobu.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Shelf;
import com.hx.sobu.ui.settings.ChoosePurchaseRolePage;
import com.hx.sobu.ui.settings.EditBasicInformationPageNew;
import com.hx.sobu.ui.settings.EditCompanyInformationPage;
import com.hx.sobu.ui.settings.EditHeadAndName;
import com.hx.sobu.ui.settings.EditInfoPage;
import com.hx.sobu.ui.settings.PerfectInformationPage;
import com.hx.sobu.ui.settings.purchasecompleteInfo.AddPlantMachineryImgPage;
import com.hx.sobu.ui.settings.purchasecompleteInfo.AddShopWebsitePage;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.widget.selector.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J34: a purchaser completes the profile: from the profile page the account name, the basic
 * information (identity, main industry, online shops, factory photos, titled by the identity) and the company
 * information; 完整度 rises with the parts filled.
 */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    @Test
    public void purchaserCompletesTheProfile() {
        Accounts.signIn(1);
        PerfectInformationPage profile = profile();
        EditHeadAndName head = Pages.tapTo(profile, R.id.img_edit, EditHeadAndName.class);
        Pages.forgetStarted(head);
        Screens.tap(head, R.id.layout_name);
        Intent editIntent = shadowOf(head).getNextStartedActivity();
        EditInfoPage edit = Pages.open(EditInfoPage.class, editIntent);

        ((EditText) edit.findViewById(R.id.editData)).setText("王采购");
        Pages.clickText(edit, "完成");
        assertTrue(edit.isFinishing());
        shadowOf(head).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Pages.settle();

        assertTrue(Pages.shows(head, "王采购"));
        assertEquals("王采购", AppSession.currentUser.getName());

        // Basic information: an identity from the bottom picker, then a main industry of that identity.
        EditBasicInformationPageNew basic = Pages.tapTo(profile, R.id.ll_basic_click, EditBasicInformationPageNew.class);
        Screens.tap(basic, R.id.tv_add_identity);
        Selector identities = (Selector) ShadowDialog.getLatestDialog().findViewById(R.id.selector_indentity_type);
        ListView levels = (ListView) identities.getChildAt(1);
        levels.performItemClick(null, 1, 0);
        levels.performItemClick(null, 0, 0);
        Pages.settle();
        assertEquals("工厂 > 成衣工厂", Pages.text(basic, R.id.tv_role_type));

        Pages.forgetStarted(basic);
        Screens.tap(basic, R.id.ll_industry);
        Intent pick = shadowOf(basic).getNextStartedActivity();
        ChoosePurchaseRolePage picker = Pages.open(ChoosePurchaseRolePage.class, pick);
        ListView subs = picker.findViewById(R.id.right_list);
        Screens.tap(subs.getChildAt(1).findViewById(R.id.layoutItem));
        Pages.clickText(picker, "确定");
        shadowOf(basic).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Pages.settle();
        assertTrue(Pages.shows(basic, "梭织面料/麻布"));

        // Company information, saved from its own page; the profile shows it when opened again.
        profile = profile();
        EditCompanyInformationPage company = Pages.tapTo(profile, R.id.text_add_company_information, EditCompanyInformationPage.class);
        ((EditText) company.findViewById(R.id.edit_company_name)).setText("绍兴面料行");
        Pages.clickText(company, "保存");
        Pages.settle();
        assertTrue(company.isFinishing());
        profile = profile();
        assertTrue(Pages.shows(profile, "绍兴面料行"));
        // identity and industry: two of the five parts of the basic information
        assertEquals("完整度：40%", Pages.text(profile, R.id.text_percent));
    }

    /** The online shop and the factory photos the purchaser saves (我的 tab > 完善资料 > 基本信息) show when the profile is opened again. */
    @Test
    public void purchaserKeepsShopsAndFactoryPhotos() throws Exception {
        Accounts.signIn(1);
        EditBasicInformationPageNew basic = basicInformation();

        // A shop: its type (电商平台 > 天猫) from the picker, then its name and address.
        Screens.tap(basic, R.id.tv_online_shop);
        Pages.settle();
        Selector types = (Selector) ShadowDialog.getLatestDialog().findViewById(R.id.selector_indentity_type);
        ListView levels = (ListView) types.getChildAt(1);
        levels.performItemClick(null, 0, 0);
        levels.performItemClick(null, 1, 0);
        AddShopWebsitePage shop = Pages.next(basic, AddShopWebsitePage.class);
        assertEquals("天猫", Pages.text(shop, R.id.tv_website_name));
        ((EditText) shop.findViewById(R.id.et_name)).setText("王记面料店");
        ((EditText) shop.findViewById(R.id.et_website)).setText("https://shop.example/wang");
        Screens.tap(shop, R.id.tv_add);
        Pages.settle();
        assertTrue(shop.isFinishing());

        // A factory photo, picked and uploaded, then 完成.
        basic = basicInformation();
        AddPlantMachineryImgPage adding = Pages.tapTo(basic, R.id.tv_first_img, AddPlantMachineryImgPage.class);
        assertEquals("办公环境图片", Pages.text(adding, R.id.tv_tip_content));
        RecyclerView grid = (RecyclerView) adding.findViewById(R.id.rv_img);
        Screens.tap(grid.getChildAt(0));
        Intent pick = shadowOf(adding).getNextStartedActivity();
        shadowOf(adding).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("datalist", new ArrayList<>(Arrays.asList(Shelf.photo()))));
        StandIn.await(() -> {
            Pages.clickText(adding, "完成");
            return adding.isFinishing();
        });

        // Opened again: the shop's type and the photo are there.
        basic = basicInformation();
        assertTrue(Pages.shows(basic, "天猫"));
        assertEquals("共1张图片", Pages.text(basic, R.id.tv_first_img));
        AddPlantMachineryImgPage photos = Pages.tapTo(basic, R.id.tv_first_img, AddPlantMachineryImgPage.class);
        assertEquals(2, ((RecyclerView) photos.findViewById(R.id.rv_img)).getAdapter().getItemCount());
    }

    /** 我的 tab > 完善资料, loaded. */
    private static PerfectInformationPage profile() {
        return Pages.tapTo(Pages.home(3), R.id.btnPerfectInformation, PerfectInformationPage.class);
    }

    /** 我的 tab > 完善资料 > 基本信息, loaded. */
    private static EditBasicInformationPageNew basicInformation() {
        PerfectInformationPage profile = profile();
        return Pages.tapTo(profile, R.id.ll_basic_click, EditBasicInformationPageNew.class);
    }
}
