package app.core

import com.galrator.tv.yst.api.setting.SettingsRadio

/**
 * Settings row data; every field is optional and defaults to null.
 */
public class SettingsItem(
    public val title: String? = null,
    public val subtitle: String?= null,
    public val url: String? = null,
    public val radio: SettingsRadio? = null,
)
