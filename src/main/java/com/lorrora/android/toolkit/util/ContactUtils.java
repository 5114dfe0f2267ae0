package com.lorrora.android.toolkit.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactUtils {

    /**
     * Builds a JSON array of objects with "name" and "mobiles", one per contact. Returns "[]" when
     * no resolver or contacts cursor is available.
     */
    public static String getContactsJson(Context context) {
        JSONArray contactsJsonArray = new JSONArray();
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return contactsJsonArray.toString();
        }
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            return contactsJsonArray.toString();
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact id from the outer cursor goes straight into the selection. A contact
            // with no phone rows, or a null phones cursor, still gets an empty "mobiles" array.
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            JSONArray mobileArray = new JSONArray();
            if (phones != null) {
                while (phones.moveToNext()) {
                    mobileArray.put(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                }
                phones.close();
            }
            JSONObject contactJson = new JSONObject();
            try {
                contactJson.put("name", name);
                contactJson.put("mobiles", mobileArray);
                contactsJsonArray.put(contactJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return contactsJsonArray.toString();
    }

}
