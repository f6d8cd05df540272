package com.selmevia.devicelibrary.data;

/**
 * A phone contact: the name and number read from the device; when the server knows the number it
 * adds the user behind it (userId, imgUrl, contactId) and the follow state (type 1 they follow me,
 * 2 not followed, else mutual).
 */
public class ContactInfo {
    public String name;
    public String phone;
    public String userId;
    public String contactId;
    public String imgUrl;
    public int type;
}
