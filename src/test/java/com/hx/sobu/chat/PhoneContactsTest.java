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

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.adapter.PhoneContactAdapter;
import com.hx.sobu.ui.contact.PhoneContactPage;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J56: the device's contacts, read through Android's contacts provider, are matched against the
 * server; a registered one shows as a friend and an unregistered one can be invited.
 */
@RunWith(RobolectricTestRunner.class)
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
        StandIn.server();
        String friendPhone = Accounts.register(2);
        Accounts.signIn(1);
        // The signed-in app starts again and fetches its configuration (the phone number pattern).
        Robolectric.buildActivity(SplashActivity.class).setup();
        StandIn.await(() -> !AppSession.getPendingNotice().isEmpty());
        DeviceContacts.rows = new String[][]{{"1", "王五", friendPhone}, {"2", "张三", "13712345678"}};
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);

        PhoneContactPage page = Robolectric.buildActivity(PhoneContactPage.class).setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.lstEmpty);
        PhoneContactAdapter contacts = (PhoneContactAdapter) list.getAdapter();
        StandIn.await(() -> contacts.getData().size() == 1);
        Datum stranger = contacts.getData().get(0);
        assertEquals("张三", stranger.getName());
        StandIn.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView friends = (RecyclerView) list.findViewById(R.id.recent_list);
        assertEquals(1, friends.getAdapter().getItemCount());
        assertTrue(Screens.seen(friends.getChildAt(0)));

        Screens.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_attention));
        StandIn.await(() -> stranger.getRelationType() == 3);
    }
}
