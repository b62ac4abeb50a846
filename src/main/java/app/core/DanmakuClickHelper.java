/*
 * Static click handlers for a danmaku view that never read their listener, danmaku or touch
 * coordinates, so no listener is called from here.
 */
package app.core;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * 弹幕点位检测相关代码，默认不处理点击，始终返回 false
 */
public final class DanmakuClickHelper {

  public static boolean handleDanmakuClick(IDanmakuView.OnDanmakuClickListener listener, IDanmakus danmakus, float x, float y) {
    return false;
  }

  public static boolean handleViewClick(IDanmakuView.OnDanmakuClickListener listener, IDanmakuView view, float x, float y) {
    return false;
  }

  public static boolean handleClick(IDanmakuView.OnDanmakuClickListener listener) {
    return false;
  }
}
