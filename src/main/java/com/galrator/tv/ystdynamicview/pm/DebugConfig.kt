/*
 * Holds debug settings for dynamic templates. Each getter reads its value from
 * TVSharedPreferenceHelper on every access, so a changed preference takes effect on the next read.
 */
package com.galrator.tv.ystdynamicview.pm

import com.bilibili.base.TVSharedPreferenceHelper

/**
 * 用户可动态配置的内容。
 */
object DebugConfig {

    var DEBUG: Boolean = false
        get() {
            return TVSharedPreferenceHelper.getInstance()
                .optBoolean("dynamic_debug", false)
        }
        set(value) {
            field = value
        }

    /**
     * Style whose template comes from the debug fetcher while DEBUG is true; an empty string
     * matches no style.
     */
    var SERVER_CARD: String = ""
        get() {
            return TVSharedPreferenceHelper.getInstance()
                .optString("dynamic_template_name", "")
        }
        set(value) {
            field = value
        }

    var SERVER_IP: String = ""
        get() {
            return TVSharedPreferenceHelper.getInstance()
                .optString("dynamic_server_ip", "")
        }
        set(value) {
            field = value
        }
}
