package app.core

import com.galrator.tv.yst.api.setting.SettingsRadio

/**
 * Settings row data; every field is optional and defaults to null.
 */
public class SettingsItem(
    read: String? = null,
    value: String?= null,
    example: String? = null,
    settingsRadio: SettingsRadio? = null,
) {
    /** The config key the row reads and writes (PlayerSettings passes it as read). */
    public val title: String? = read
    /** The row's text. */
    public val subtitle: String? = value
    public val url: String? = example
    public val radio: SettingsRadio? = settingsRadio
}
