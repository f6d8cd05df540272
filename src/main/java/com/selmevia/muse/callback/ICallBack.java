package com.selmevia.muse.callback;

import com.selmevia.muse.enums.ClickItemType;

/**
 * Tells the caller which item of a pop or list was clicked. It is also an
 * ICallback1&lt;ClickItemType&gt;, so it can be handed to pops that report through callback().
 */
public interface ICallBack extends ICallback1<ClickItemType> {
    void clickItem(ClickItemType type);

    @Override
    default void callback(ClickItemType type) {
        clickItem(type);
    }
}
