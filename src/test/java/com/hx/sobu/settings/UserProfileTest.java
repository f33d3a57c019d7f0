/*
 * A buyer account saves a web shop and two factory photo paths through the API. A seller then
 * signs in and adds that buyer as a friend, which puts the buyer in the seller's contacts. The
 * test opens the contacts on tab 3, taps the buyer's row, and waits until the profile shows the
 * shop name and "共2张" for the two paths. It then opens the "more" page.
 */
package com.hx.sobu.settings;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddPlantImgParams;
import com.hx.sobu.data.params.UpdateWebsiteParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.contact.ContactsListPage;
import com.hx.sobu.ui.user.UserInfoMorePage;
import com.hx.sobu.ui.user.UserInfoPage;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J57: a seller opens a buyer's profile from the contacts (通讯录 of the 消息 tab): the web shop and factory photos the buyer saved, and its "more" page. */
@RunWith(AppTestRunner.class)
public class UserProfileTest {

    @Test
    public void sellerViewsABuyersProfileWithItsWebShop() throws Exception {
        String friend = Accounts.signIn(1);
        UpdateWebsiteParams shop = new UpdateWebsiteParams(Screens.app());
        shop.website_url = "https://shop.example/j57";
        shop.website_url_name = "锦绣布行J57";
        shop.website_url_type = 11;
        App.apiService.updateWebsite(new Gson().toJson(shop)).execute();
        AddPlantImgParams photos = new AddPlantImgParams(Screens.app());
        photos.oss_img_first_list = "[\"factory/j57a.jpg\",\"factory/j57b.jpg\"]";
        App.apiService.updatePurchaserBaseInfo(new Gson().toJson(photos)).execute();
        // The web shop and photos were posted while the buyer was signed in; from here on, the
        // session is the seller's.
        Accounts.signIn(2);
        App.apiService.addNewFriend(new Gson().toJson(new UserParams(Screens.app(), StandIn.server().uidOf(friend)))).execute();

        ContactsListPage contacts = Home.tapTo(Home.open(3).findViewById(R.id.msg_address_book), ContactsListPage.class);
        // This drops the first seven characters of the buyer's phone, so an 11-character phone
        // gives 测试 followed by its last four characters.
        String name = "测试" + friend.substring(7);
        Home.await(contacts, () -> Screen.shows(contacts, name));
        // Starts left over from earlier steps are cleared so that Screens.follow picks up the
        // profile page started by this tap.
        shadowOf(Screens.app()).clearNextStartedActivities();
        Screens.tap(Screen.near(contacts, name, R.id.click_area));
        final UserInfoPage page = Screens.follow(UserInfoPage.class);
        StandIn.await(() -> Screen.shows(page, "锦绣布行J57") && Screen.shows(page, "共2张"));

        Pages.clickText(page, "更多");
        UserInfoMorePage more = Pages.next(page, UserInfoMorePage.class);
        assertFalse(more.isFinishing());
    }
}
