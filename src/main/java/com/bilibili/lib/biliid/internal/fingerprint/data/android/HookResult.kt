package com.bilibili.lib.biliid.internal.fingerprint.data.android

/** What one hook scan found: traces of Xposed and of Substrate. */
internal data class HookResult(var xposed: Boolean, var substrate: Boolean) {
    fun isFlagged(): Boolean = xposed || substrate
}
