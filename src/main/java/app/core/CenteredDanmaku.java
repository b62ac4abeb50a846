/*
 * A danmaku item that is drawn horizontally centred on the display and stays in place for its
 * duration instead of scrolling. layout decides visibility from the timer: while the item is
 * hovered, or its elapsed time is within duration plus hover time, it is placed at the centred x
 * and the given row y; otherwise it is hidden and moved to the right edge. computeCenterX caches
 * its result for the last view width and paint width, and getRectAtTime reuses one float array for
 * the bounds.
 */
package app.core;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.ContentContext;
import master.flame.danmaku.danmaku.model.Displayer;

/**
 * 居中弹幕
 */
public class CenteredDanmaku extends BaseDanmaku {

  /**
   * danmaku starting render position
   */
  private float x = 0;
  /**
   * A y of -1 marks the item as not placed; layout sets it back to -1 whenever the item is hidden.
   */
  protected float y = -1;

  public CenteredDanmaku(ContentContext durationMs) {
    this.duration = durationMs;
  }

  private float centerX;
  private int lastViewWidth;
  private float lastPaintWidth;
  private float[] rectCache = null;

  /**
   * Recomputes only when the view width or paintWidth has changed since the last call; for
   * example, a view 1920 wide and paintWidth 320 gives (1920 - 320) / 2 = 800.
   */
  protected float computeCenterX(Displayer displayer) {
    if (lastViewWidth == displayer.getWidth() && lastPaintWidth == paintWidth) {
      return centerX;
    }
    float result = (displayer.getWidth() - paintWidth) / 2;
    lastViewWidth = displayer.getWidth();
    lastPaintWidth = paintWidth;
    return (centerX = result);
  }

  /**
   * Returns null until the item is measured, because paintWidth is not known before then; the same
   * array is returned on every call and overwritten each time.
   */
  @Override public float[] getRectAtTime(Displayer displayer, long currMS) {
    if (!isMeasured()) {
      return null;
    }
    float percx = computeCenterX(displayer);

    if (this.rectCache == null) {
      this.rectCache = new float[4];
    }

    rectCache[0] = percx;
    rectCache[1] = this.y;
    rectCache[2] = percx + paintWidth;
    rectCache[3] = this.y + paintHeight;
    return rectCache;
  }

  @Override
  public void layout(Displayer displayer, float x, float y) {
    if (mTimer == null) {
      return;
    }
    // timeExtra is how far the timer has run past the item's actual start time; with a duration of
    // 4000 ms and no hover time, the item shows while timeExtra is between 1 and 3999.
    long timeExtra = mTimer.getAccumulated() - getActualTime();
    if (isHovered || (timeExtra > 0 && timeExtra < duration.value + mHoverTime)) {
      // Position is set only when the item first becomes shown, so a shown item keeps its x and y
      // even if a later layout pass passes a different y.
      if (!isShown()) {
        this.x = computeCenterX(displayer);
        this.y = y;
        setVisibility(true);
      }
    } else {
      mHoverTime = 0;
      setVisibility(false);
      this.y = -1;
      this.x = displayer.getWidth();
    }
  }

  @Override public int getType() {
    return 5;
  }

  /**
   * The bounds add getOffsetX and getOffsetY to the laid-out position, whereas getRectAtTime uses
   * the raw centred x and y.
   */
  @Override public float getLeft() {
    return this.x + getOffsetX();
  }

  @Override public float getTop() {
    return this.y + getOffsetY();
  }

  @Override public float getRight() {
    return getLeft() + this.paintWidth;
  }

  @Override public float getBottom() {
    return getTop() + this.paintHeight;
  }
}
