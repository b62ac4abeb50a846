package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (style) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerStyleIds {
    public static final int BPlayer_PlayerOptionsPannelItemLabel_Gray = R.style.BPlayer_PlayerOptionsPannelItemLabel_Gray;
    public static final int BPlayer_PlayerOptionsPannelItemLabel_Left = R.style.BPlayer_PlayerOptionsPannelItemLabel_Left;
}
