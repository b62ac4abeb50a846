package tv.danmaku.biliplayerv2;

/**
 * The controls of one control container type: the layout that holds its control widgets, the
 * screen mode it stands for, and the height at the bottom that subtitles keep clear of.
 */
public class ControlContainerConfig {
    private ScreenModeType screenModeType = ScreenModeType.LANDSCAPE_FULLSCREEN;
    private int layoutRes;
    private int bottomSubtitleBlock;

    public ScreenModeType getScreenModeType() {
        return screenModeType;
    }

    public void setScreenModeType(ScreenModeType screenModeType) {
        this.screenModeType = screenModeType;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getBottomSubtitleBlock() {
        return bottomSubtitleBlock;
    }

    public void setBottomSubtitleBlock(int bottomSubtitleBlock) {
        this.bottomSubtitleBlock = bottomSubtitleBlock;
    }
}
