package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Drawables {
    public static final int btn_refresh_change = R.drawable.btn_refresh_change;
    public static final int img_holder_empty_style2 = R.drawable.img_holder_empty_style2;
    public static final int settingDot = R.drawable.setting_dot;
    public static final int tab_ic_kids_blacklist_retry_down = R.drawable.tab_ic_kids_blacklist_retry_down;
}
