/*
 * A serializable holder for one share option: its name, an int image value and the ClickItemType
 * it triggers. All three are public and set by the constructor.
 */
package com.selmevia.muse.share;

import com.selmevia.muse.enums.ClickItemType;

import java.io.Serializable;

public class ShareBean implements Serializable{
    public String shareName;
    public int shareImage;
    public ClickItemType type;

    public ShareBean(String shareName, int shareImage, ClickItemType type) {
        this.shareName = shareName;
        this.shareImage = shareImage;
        this.type = type;
    }
}
