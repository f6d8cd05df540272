package com.selmevia.devicelibrary.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.selmevia.devicelibrary.data.ContactInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the phone numbers of the device's contacts (needs READ_CONTACTS).
 */
public class ContactUtils {

    /**
     * Every phone number in the address book with the contact's display name; empty when the
     * contacts cannot be read.
     */
    public static ArrayList<ContactInfo> getContactList() {
        ArrayList<ContactInfo> list = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = appContext().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ContactInfo info = new ContactInfo();
                info.name = cursor.getString(0);
                info.phone = cursor.getString(1);
                list.add(info);
            }
        }
        return list;
    }

    /**
     * The contacts to send to the server: numbers reduced to their digits (without a leading
     * +86/0086 country code), empty numbers dropped, and each number kept once.
     */
    public static ArrayList<ContactInfo> getContactList(ArrayList<ContactInfo> contacts) {
        ArrayList<ContactInfo> list = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (ContactInfo contact : contacts) {
            String phone = contact.phone == null ? "" : contact.phone.replaceAll("\\D", "");
            if (phone.startsWith("0086")) {
                phone = phone.substring(4);
            } else if (phone.startsWith("86") && phone.length() == 13) {
                phone = phone.substring(2);
            }
            if (!phone.isEmpty() && seen.add(phone)) {
                ContactInfo info = new ContactInfo();
                info.name = contact.name;
                info.phone = phone;
                list.add(info);
            }
        }
        return list;
    }

    /** The running application, which this library gets without being handed a Context. */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
