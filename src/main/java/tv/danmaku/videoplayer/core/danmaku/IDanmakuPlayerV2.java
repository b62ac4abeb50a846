/*
 * Adds to IDanmakuPlayer access to the danmaku view, binding to a target View, and a mask callback
 * held only weakly.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.view.View;

import java.lang.ref.WeakReference;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * 弹幕播放器
 */
public interface IDanmakuPlayerV2 extends IDanmakuPlayer {

    IDanmakuView getDanmakuView();

    void bindTargetView(View view);

    void setMaskApplyCallback(WeakReference<IDanmakuMaskApplyCallback> callback);
}
