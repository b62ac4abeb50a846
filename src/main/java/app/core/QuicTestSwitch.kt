@file:JvmName("QuicTestSwitch")

package app.core

import com.bilibili.lib.moss.api.test.Dev

/**
 * 用于配置 MOSS 是否支持 QUIC 协议。
 *
 * 生产环境默认为 false。
 */

/**
 * 测试工具开启时由测试开关决定，其他情况默认不启用。
 */
fun isQuicTestEnabled(): Boolean {
    // The test switch is read only while the test tool is enabled. Otherwise QUIC stays off.
    return if (Dev.isToolEnable()) {
        Dev.isTestQuicEnable()
    } else {
        isQuicDefault()
    }
}

private fun isQuicDefault(): Boolean {
    return false
}
