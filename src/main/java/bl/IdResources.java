package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class IdResources {
    public static final int bottom_menu = R.id.bottom_menu;
    public static final int play_menu = R.id.play_menu;
    public static final int preparing = R.id.preparing;
    public static final int title = R.id.title;
}
