package com.selmevia.muse.widget.richtext.listener;

/**
 * Told when the user types "@" (to pick a user) or "#" (to pick a topic) in a RichEditText.
 */
public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}
