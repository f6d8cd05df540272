/*
 * Adds no behavior to the IM library's conversation fragment it extends.
 */
package com.selmevia.muse.message;

import io.rong.imkit.conversation.ConversationFragment;

public class MineConversationActivity extends ConversationFragment {
}
