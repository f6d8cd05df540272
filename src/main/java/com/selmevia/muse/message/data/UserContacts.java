package com.selmevia.muse.message.data;

import com.selmevia.devicelibrary.data.ContactInfo;
import java.util.ArrayList;

/**
 * The phone contacts sent to find which of them use the app.
 */
public class UserContacts {
    private ArrayList<ContactInfo> phones;

    public void setPhones(ArrayList<ContactInfo> phones) {
        this.phones = phones;
    }
}
