/*
 * Adds queries for a version code and a version name on top of BiliCastAdapter.
 */
package com.bilibili.suiseiseki

import androidx.annotation.Keep

@Keep
interface PluginAdapter : BiliCastAdapter {

    fun getVersionCode(): Int

    fun getVersionName():String

}
