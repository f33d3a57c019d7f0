/*
 * Reads device contacts with two provider queries and returns one entry per phone number. The
 * first query creates a ContactEntity for each contact and keeps the same object in a list, for
 * order, and in a map keyed by contact ID. The second query adds numbers through the map, which
 * changes the very objects the list holds, and a final pass flattens them. Both queries run
 * synchronously on the calling thread. Null is returned when either query gives no cursor.
 */
package com.hx.sobu.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.CursorLoader;

import com.hx.sobu.data.entity.ContactEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactLoader {

    public static List<ContactEntity> loadPhoneContacts(Context context) {
        String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        CursorLoader loader = new CursorLoader(context, ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);
        ArrayList<ContactEntity> contactEntities = new ArrayList<>();

        // loadInBackground runs the query right away on this thread, not through a LoaderManager,
        // so callers must not be on the main thread.
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }

        // If two rows shared an ID, the map would keep only the later object, so numbers would
        // attach to that one alone while the list holds both.
        Map<String, ContactEntity> contactMap = new HashMap<>(cursor.getCount());

        if (cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            do {
                String id = cursor.getString(idIndex);
                String name = cursor.getString(nameIndex);
                ContactEntity contactEntityInstance = new ContactEntity(id, name);
                contactMap.put(id, contactEntityInstance);
                contactEntities.add(contactEntityInstance);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // A null phone cursor surfaces here as a RuntimeException and makes the whole result null
        // rather than a partial list.
        try {
            attachPhoneNumbers(contactMap, context);
        } catch (RuntimeException ignored) {
            return null;
        }
        return flattenContactNumbers(contactEntities);
    }

    /**
     * A contact with no numbers adds nothing, and one with three numbers yields three entries
     * sharing its id and name. Only the number string is copied, not its type label.
     */
    private static List<ContactEntity> flattenContactNumbers(ArrayList<ContactEntity> contactEntities) {
        List<ContactEntity> flattened = new ArrayList<>();
        for (int c = 0; c < contactEntities.size(); c++) {
            ContactEntity entity = contactEntities.get(c);
            for (int i = 0; i < entity.numbers.size(); i++) {
                flattened.add(new ContactEntity(entity.id, entity.name, entity.numbers.get(i).number));
            }
        }
        return flattened;
    }

    private static void attachPhoneNumbers(Map<String, ContactEntity> contactEntityMap, Context context) throws RuntimeException {
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
        };
        CursorLoader loader = new CursorLoader(
                context,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null
        );
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            throw new RuntimeException("phone null");
        }

        if (cursor.moveToFirst()) {
            int numberIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int typeIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
            int idIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);

            // moveToFirst has already confirmed at least one row, so this loop visits every row
            // once, advancing at the bottom.
            while (!cursor.isAfterLast()) {
                String phone = cursor.getString(numberIdx);
                String cid = cursor.getString(idIdx);
                // A phone row is skipped when its contact ID was not returned by the first query.
                ContactEntity target = contactEntityMap.get(cid);
                if (target != null) {
                    int phoneType = cursor.getInt(typeIdx);
                    // getTypeLabel returns the standard label for built-in phone types and the
                    // supplied "Custom" text for the custom type.
                    target.addNumber(phone, ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), phoneType, "Custom").toString());
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
    }


}
