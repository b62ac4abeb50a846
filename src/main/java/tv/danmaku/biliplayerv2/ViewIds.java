package tv.danmaku.biliplayerv2;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ViewIds {
    public static final int actionButton = R.id.actionButton;
    public static final int backView = R.id.backView;
}
