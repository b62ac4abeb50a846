package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class SettingLayouts {
    public static final int settingItem = R.layout.setting_item;
}
