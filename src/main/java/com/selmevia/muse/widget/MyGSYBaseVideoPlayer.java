/*
 * Subclass of StandardGSYVideoPlayer whose constructors pass straight to the parent and whose
 * onAutoCompletion override defers to the parent. It also stores a MyGSYBaseVideoPlayerLister set
 * through setMyGSYBaseVideoPlayerLister.
 */
package com.selmevia.muse.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyGSYBaseVideoPlayer extends StandardGSYVideoPlayer {
    private MyGSYBaseVideoPlayerLister myGSYBaseVideoPlayerLister;

    public void setMyGSYBaseVideoPlayerLister(MyGSYBaseVideoPlayerLister myGSYBaseVideoPlayerLister) {
        this.myGSYBaseVideoPlayerLister = myGSYBaseVideoPlayerLister;
    }

    /**
     * The Boolean is passed unchanged to the StandardGSYVideoPlayer constructor.
     */
    public MyGSYBaseVideoPlayer(Context context, Boolean bool) {
        super(context, bool);
    }

    public MyGSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public MyGSYBaseVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    public interface MyGSYBaseVideoPlayerLister {
        /**
         * 完成
         */
        void onAutoCompletion();
    }
}
