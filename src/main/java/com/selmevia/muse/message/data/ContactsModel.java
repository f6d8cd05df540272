/*
 * Contact record that derives a first letter from the name through PinyinUtils and orders contacts
 * by that letter alone.
 */
package com.selmevia.muse.message.data;

import com.selmevia.devicelibrary.data.ContactInfo;
import com.selmevia.muse.search.utils.PinyinUtils;

import java.io.Serializable;

public class ContactsModel extends ContactInfo implements Comparable<ContactsModel>, Serializable {
    public String getFirstName() {
        return PinyinUtils.getPinYinFirstLetter(name);
    }

    @Override
    public int compareTo(ContactsModel another) {
        // Contacts with the same letter compare as equal, so a stable sort keeps their existing
        // order within a group.
        if (!getFirstName().equals(another.getFirstName())) {
            return getFirstName().compareTo(another.getFirstName());
        }
        return 0;
    }
}
