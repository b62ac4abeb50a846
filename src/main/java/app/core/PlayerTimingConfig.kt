/*
 * Process-wide player timing values and two flags that only updateConfig can change.
 */
package app.core

/**
 * 计时配置管理器，用于存储和动态更新超时时间、延迟时间及控制标志位
 */
object PlayerTimingConfig {
    var timeoutMs: Long = 3000L
        private set
    var delayMs: Long = 500L
        private set
    var isDisabledFlagA: Boolean = false
        private set
    var isDisabledFlagB: Boolean = false
        private set

    fun updateConfig(
        newTimeoutMs: String?,
        newDelayMs: String?,
        isEnabledA: Boolean?,
        isEnabledB: Boolean?
    ) {
        // A null string restores the default; a non-numeric string makes toLong throw before any
        // field is updated.
        timeoutMs = newTimeoutMs?.toLong() ?: 3000L
        delayMs = newDelayMs?.toLong() ?: 500L
        // Inverts the input: null or true gives false, and false gives true.
        isDisabledFlagA = if (isEnabledA ?: true) false else true
        isDisabledFlagB = if (isEnabledB ?: true) false else true
    }
}
