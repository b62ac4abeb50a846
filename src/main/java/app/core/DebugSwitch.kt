package app.core

import com.bilibili.lib.moss.api.test.Dev

/**
 * On while the dev tool is enabled: the report samplers then report every event.
 */
object DebugSwitch {
    fun isEnabled(): Boolean = Dev.isToolEnable()
}
