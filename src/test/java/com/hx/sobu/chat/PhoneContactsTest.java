package com.hx.sobu.chat;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Screen;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.ui.adapter.PhoneContactAdapter;
import com.hx.sobu.ui.contact.AddFriendsPage;
import com.hx.sobu.ui.contact.ContactsListPage;
import com.hx.sobu.ui.contact.PhoneContactPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J56: a seller (the role whose 消息 tab offers 通讯录) who signs in in a run started without a saved login opens 消息 > 通讯录 > 添加朋友 >
 * 手机通讯录; the device's contacts, read through Android's contacts provider, are matched against
 * the server; the registered ones show as friends, and an unregistered one is invited (邀请 > 已邀请), which the page opened
 * again still shows; a followed registered contact reads 取消关注 there, the other 关注.
 */
@RunWith(AppTestRunner.class)
public class PhoneContactsTest {

    /** The device's address book: one contact per row of {id, name, phone}; writes succeed and keep nothing. */
    public static class DeviceContacts extends ContentProvider {
        static String[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.equals(ContactsContract.Contacts.CONTENT_URI) && !uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                return cursor;
            }
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    values[i] = column.equals(ContactsContract.Contacts.DISPLAY_NAME) ? row[1]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[2]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.TYPE) ? ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                            : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }
    }

    @Test
    public void contactsAreMatchedAndInvited() {
        Screens.prepare();
        String friendPhone = Accounts.register(1);
        String otherFriendPhone = Accounts.register(1);
        String phone = Accounts.register(2);
        // The run starts without a saved login: the launcher's splash opens the login page.
        Screens.open(SplashActivity.class, Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()));
        NewLoginActivity login = Screens.follow(NewLoginActivity.class);
        Screens.type(login, R.id.et_mobile, phone);
        Screens.type(login, R.id.et_password, Accounts.PASSWORD);
        Screens.tap(login, R.id.tv_login);
        HomePage home = Screens.follow(HomePage.class);
        DeviceContacts.rows = new String[][]{{"1", "王五", friendPhone}, {"2", "张三", "13712345678"}, {"3", "赵六", otherFriendPhone},
                {"4", "李四", "13712345679"}};
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);

        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.home_tabs);
        Screens.tap(tabs.getChildAt(tabs.getChildCount() - 2));
        shadowOf(Screens.app()).clearNextStartedActivities();
        Screens.tap(home, R.id.msg_address_book);
        ContactsListPage contactsList = Screens.follow(ContactsListPage.class);
        Screens.tap(contactsList, R.id.add_friends);
        AddFriendsPage addFriends = Screens.follow(AddFriendsPage.class);
        RecyclerView list = open(addFriends);
        // the friends under 最近联系人 and both other contacts, each under its letter, on the first screen
        PhoneContactPage page = (PhoneContactPage) list.getContext();
        assertTrue(Screen.before(page, "最近联系人", "测试" + friendPhone.substring(7)) && Screen.before(page, "L", "李四") && Screen.before(page, "Z", "张三")
                && Screen.whole(invite(list, "李四")) && Screen.whole(invite(list, "张三")));
        RecyclerView friends = (RecyclerView) list.findViewById(R.id.recent_list);
        assertEquals(2, friends.getAdapter().getItemCount());
        assertTrue(Screens.seen(friends.getChildAt(0)) && Screens.seen(friends.getChildAt(1)));
        assertEquals("邀请", invite(list, "李四").getText().toString());

        Screens.tap(invite(list, "张三"));
        StandIn.await(() -> "已邀请".contentEquals(invite(list, "张三").getText()));
        // The page opened again still shows the contact invited.
        RecyclerView again = open(addFriends);
        assertEquals("已邀请", invite(again, "张三").getText().toString());
        assertEquals("邀请", invite(again, "李四").getText().toString());

        // Following one registered contact: the page opened again reads it as followed, the other not.
        RecyclerView friendsAgain = (RecyclerView) again.findViewById(R.id.recent_list);
        String followed = "测试" + friendPhone.substring(7);
        Screens.tap(invite(friendsAgain, followed));
        StandIn.await(() -> "取消关注".contentEquals(invite(friendsAgain, followed).getText()));
        RecyclerView third = (RecyclerView) open(addFriends).findViewById(R.id.recent_list);
        assertEquals("取消关注", invite(third, followed).getText().toString());
        assertEquals("关注", invite(third, "测试" + otherFriendPhone.substring(7)).getText().toString());
    }

    /** J56: an address book whose one contact is invited: the page opened again lists the contact (已邀请), not its empty state. */
    @Test
    public void theOnlyContactInvitedStaysListed() {
        Screens.prepare();
        String phone = Accounts.register(2);
        Screens.open(SplashActivity.class, Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()));
        NewLoginActivity login = Screens.follow(NewLoginActivity.class);
        Screens.type(login, R.id.et_mobile, phone);
        Screens.type(login, R.id.et_password, Accounts.PASSWORD);
        Screens.tap(login, R.id.tv_login);
        HomePage home = Screens.follow(HomePage.class);
        DeviceContacts.rows = new String[][]{{"1", "张三", "13712345678"}};
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.home_tabs);
        Screens.tap(tabs.getChildAt(tabs.getChildCount() - 2));
        shadowOf(Screens.app()).clearNextStartedActivities();
        Screens.tap(home, R.id.msg_address_book);
        Screens.tap(Screens.follow(ContactsListPage.class), R.id.add_friends);
        AddFriendsPage addFriends = Screens.follow(AddFriendsPage.class);
        Screens.tap(addFriends, R.id.phone_contact_layout);
        RecyclerView list = (RecyclerView) Screens.follow(PhoneContactPage.class).findViewById(R.id.lstEmpty);
        StandIn.await(() -> ChatTest.shows(list, "张三"));
        Screens.tap(invite(list, "张三"));
        StandIn.await(() -> "已邀请".contentEquals(invite(list, "张三").getText()));

        shadowOf(Screens.app()).clearNextStartedActivities();
        Screens.tap(addFriends, R.id.phone_contact_layout);
        PhoneContactPage again = Screens.follow(PhoneContactPage.class);
        RecyclerView listAgain = (RecyclerView) again.findViewById(R.id.lstEmpty);
        StandIn.await(() -> ((PhoneContactAdapter) listAgain.getAdapter()).getData().size() == 1);
        assertTrue(ChatTest.shows(listAgain, "张三") && !again.findViewById(R.id.layoutNoData).isShown());
        assertEquals("已邀请", invite(listAgain, "张三").getText().toString());
    }

    /** 添加朋友 > 手机通讯录: the contacts list, once it holds the two unregistered contacts. */
    private static RecyclerView open(AddFriendsPage addFriends) {
        shadowOf(Screens.app()).clearNextStartedActivities();
        Screens.tap(addFriends, R.id.phone_contact_layout);
        PhoneContactPage page = Screens.follow(PhoneContactPage.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.lstEmpty);
        StandIn.await(() -> ((PhoneContactAdapter) list.getAdapter()).getData().size() == 2 && list.findViewHolderForAdapterPosition(2) != null);
        return list;
    }

    /** The 邀请 (or 关注) button on the row of the contact with the name, as a user sees it. */
    private static TextView invite(RecyclerView list, String name) {
        return (TextView) Screen.row(ChatTest.shown(list, name), list).findViewById(R.id.btn_attention);
    }
}
