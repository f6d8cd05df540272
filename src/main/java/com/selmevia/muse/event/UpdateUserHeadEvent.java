package com.selmevia.muse.event;

/**
 * The user's new head image has been uploaded; carries its URL.
 */
public class UpdateUserHeadEvent {
    private final String imageUrl;

    public UpdateUserHeadEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
