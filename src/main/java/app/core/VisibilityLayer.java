/*
 * Centered danmaku item tied to a shared flag value. Making it visible records
 * flags.visibilityFlag, and isShown stays true only while that flag keeps the recorded value. A
 * later change to the flag therefore hides the item without another call.
 */
package app.core;

import master.flame.danmaku.danmaku.model.ContentContext;
import master.flame.danmaku.danmaku.model.Displayer;

public class VisibilityLayer extends CenteredDanmaku {
  private int shownFlag = 0;

  public VisibilityLayer(ContentContext duration)
  {
    super(duration);
  }

  @Override
  public int getType() {
    return 101;
  }

  @Override
  public boolean isShown()
  {
    return (super.isShown()) && (this.shownFlag == flags.visibilityFlag);
  }

  @Override
  public void measure(Displayer displayer, boolean paramBoolean)
  {
    super.measure(displayer, paramBoolean);
  }

  @Override
  public void setVisibility(boolean visible)
  {
    super.setVisibility(visible);
    if (visible) {
      this.shownFlag = flags.visibilityFlag;
    }
  }
}
