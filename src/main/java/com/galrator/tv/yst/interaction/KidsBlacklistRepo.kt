/*
 * Declares the kid-blacklist operations an implementation must supply: adding content with the
 * result sent to a callback, and listing pages and removing entries as suspending calls.
 */
package com.galrator.tv.yst.interaction

import android.app.Activity
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.kids.KidBlacklistActData
import com.galrator.tv.yst.api.kids.KidBlacklistListData
import com.galrator.tv.yst.api.kids.KidsBlacklistOperationResult
import com.vallevan.lib.network.Result

abstract class KidsBlacklistRepo {
    abstract fun add(fromLongPress: Boolean = false, activity: Activity? = null, callback: BiliApiDataCallback<KidBlacklistActData>)
    abstract suspend fun listItems(pn: String = ""): Result<KidBlacklistListData>
    abstract suspend fun removeItem(blacklistId: String): KidsBlacklistOperationResult
}
