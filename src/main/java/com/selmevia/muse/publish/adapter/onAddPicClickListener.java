/*
 * Callback the image adapter invokes when its trailing add cell is tapped.
 */
package com.selmevia.muse.publish.adapter;

/**
 * Description：点击添加照片 item
 */
public interface onAddPicClickListener {
    void onAddPicClick();
}
