package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class PlayerStyleable {
    public static final int[] MinMaxLabelSeekbar = R.styleable.MinMaxLabelSeekbar;
    public static final int MinMaxLabelSeekbar__lsbLabelColor = R.styleable.MinMaxLabelSeekbar__lsbLabelColor;
    public static final int MinMaxLabelSeekbar__lsbMaxLabelText = R.styleable.MinMaxLabelSeekbar__lsbMaxLabelText;
    public static final int MinMaxLabelSeekbar__lsbMinLabelText = R.styleable.MinMaxLabelSeekbar__lsbMinLabelText;
    public static final int MinMaxLabelSeekbar__lsbShowMaxLabel = R.styleable.MinMaxLabelSeekbar__lsbShowMaxLabel;
    public static final int MinMaxLabelSeekbar__lsbShowMinLabel = R.styleable.MinMaxLabelSeekbar__lsbShowMinLabel;
}
