package app.core;

/**
 * Counts as shown only while the visibilityFlag recorded by the last setVisibility(true) still
 * equals flags.visibilityFlag.
 */
public class VisibilityLayer extends CenteredDanmaku {
  private int shownFlag = 0;

  public VisibilityLayer(DanmakuDuration duration)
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
    // Hiding keeps the old flag.
    if (visible) {
      this.shownFlag = flags.visibilityFlag;
    }
  }
}
