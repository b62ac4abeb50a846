package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class UpgradeIds {
    public static final int action = R.id.action;
    public static final int cancel = R.id.cancel;
    public static final int downloading = R.id.downloading;
    public static final int ensure = R.id.ensure;
    public static final int message = R.id.message;
    public static final int progress = R.id.progress;
    public static final int title = R.id.title;
}
