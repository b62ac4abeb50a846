package app.core;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.ContentContext;
import master.flame.danmaku.danmaku.model.Displayer;

/**
 * 从右向左滚动的弹幕 (type 1): it enters at the right edge and leaves past the left edge over its
 * duration; its x comes from the timer.
 */
public class RightToLeftDanmaku extends BaseDanmaku {

  protected float x = 0;
  /**
   * A y of -1 marks an item with no position, as in CenteredDanmaku.
   */
  protected float y = -1;

  private float[] rectCache = null;

  public RightToLeftDanmaku(ContentContext duration) {
    this.duration = duration;
  }

  /**
   * Left edge at elapsed time t (ms since the item's time): the item travels the view width plus
   * its own width over the duration.
   */
  protected float xAt(Displayer displayer, long elapsed) {
    long dur = Math.max(1L, getDuration());
    float distance = displayer.getWidth() + paintWidth;
    return displayer.getWidth() - elapsed * distance / dur;
  }

  @Override
  public void layout(Displayer displayer, float x, float y) {
    if (mTimer == null) {
      return;
    }
    long elapsed = mTimer.getAccumulated() - getActualTime();
    if (isHovered || (elapsed > 0 && elapsed < getDuration() + mHoverTime)) {
      // A hovered item keeps its place; the hover time is added to its window by the owner.
      if (!isHovered) {
        this.x = xAt(displayer, elapsed - mHoverTime);
      }
      this.y = y;
      setVisibility(true);
    } else {
      mHoverTime = 0;
      setVisibility(false);
      this.y = -1;
      this.x = displayer.getWidth();
    }
  }

  @Override
  public float[] getRectAtTime(Displayer displayer, long currMS) {
    if (!isMeasured()) {
      return null;
    }
    float left = xAt(displayer, currMS - getActualTime());
    if (this.rectCache == null) {
      this.rectCache = new float[4];
    }
    rectCache[0] = left;
    rectCache[1] = this.y;
    rectCache[2] = left + paintWidth;
    rectCache[3] = this.y + paintHeight;
    return rectCache;
  }

  @Override
  public int getType() {
    return 1;
  }

  @Override
  public float getLeft() {
    return this.x + getOffsetX();
  }

  @Override
  public float getTop() {
    return this.y + getOffsetY();
  }

  @Override
  public float getRight() {
    return getLeft() + this.paintWidth;
  }

  @Override
  public float getBottom() {
    return getTop() + this.paintHeight;
  }
}
