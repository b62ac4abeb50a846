package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ChronosViewIds {
    public static final int backButton = R.id.backButton;
    public static final int checkButton = R.id.checkButton;
    public static final int enableSwitch = R.id.enableSwitch;
    public static final int progressBar = R.id.progressBar;
    public static final int statusText = R.id.statusText;
    public static final int urlInput = R.id.urlInput;
}
