/*
 * Provides fixed descriptors for three dynamic templates. Each one names its template, entry files
 * and bundled zip path.
 */
package app.core

import com.galrator.tv.ystdynamicview.pm.TemplateDescriptor

object TemplateDescriptors {
    /**
     * Each getter builds a new descriptor on every read, so callers never share one instance.
     */
    val settingPlayerLabTemplate: TemplateDescriptor
        get() = TemplateDescriptor(
            "new_ott_dynamic",
            "setting_player_lab",
            "template.json",
            "app.js",
            "1",
            "setting_player_lab",
            "template/setting_player_lab.zip"
        )

    val settingPrivacyTemplate: TemplateDescriptor
        get() = TemplateDescriptor(
            "new_ott_dynamic",
            "setting_privacy",
            "template.json",
            "app.js",
            "1",
            "setting_privacy",
            "template/setting_privacy.zip"
        )

    /**
     * Unlike the two settings templates, which pass "1", this one passes "4" as the fifth
     * argument.
     */
    val operateTabTemplate: TemplateDescriptor
        get() = TemplateDescriptor(
            "new_ott_dynamic",
            "operate_tab",
            "template.json",
            "app.js",
            "4",
            "operate_tab",
            "template/operate_tab.zip"
        )
}
