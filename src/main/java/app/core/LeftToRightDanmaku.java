package app.core;

import master.flame.danmaku.danmaku.model.ContentContext;
import master.flame.danmaku.danmaku.model.Displayer;

/**
 * 从左向右滚动的弹幕 (type 6): the mirror of RightToLeftDanmaku, entering at the left edge.
 */
public class LeftToRightDanmaku extends RightToLeftDanmaku {

  public LeftToRightDanmaku(ContentContext duration) {
    super(duration);
  }

  @Override
  protected float xAt(Displayer displayer, long elapsed) {
    long dur = Math.max(1L, getDuration());
    float distance = displayer.getWidth() + paintWidth;
    return elapsed * distance / dur - paintWidth;
  }

  @Override
  public int getType() {
    return 6;
  }
}
