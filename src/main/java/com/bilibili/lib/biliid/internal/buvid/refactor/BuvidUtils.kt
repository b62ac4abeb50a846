/*
 * Hands out the helper's buvid, or, when that is empty, builds a random one from the environment
 * guid, stores it as buvid2, in Buvid and in the remote observer, and reports it as random.
 */
package com.bilibili.lib.biliid.internal.buvid.refactor

import android.text.TextUtils
import app.core.RemoteBuvidObserver
import com.bilibili.api.Buvid
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.bilibili.lib.biliid.internal.buvid.BuvidV2Helper
import com.bilibili.lib.foundation.FoundationAlias
import tv.danmaku.android.log.BLog

object BuvidUtils {

    private fun generateRandomBuvid(): String {
        BLog.w("getBuvid", "getRandomBuvid()")
        val uuid = EnvironmentManager.getInstance().getGuid().replace("-", "")
        // The "XW" prefix is the one CustomizedBuvidHelper's random-report check looks for.
        val buvid = "XW" + BuvidV2Helper.salt(uuid) + uuid
        EnvironmentManager.getInstance().setBuvid2(buvid)
        Buvid.set(buvid)
        RemoteBuvidObserver.saveBuvid(FoundationAlias.getFapp(),buvid)
        CustomizedBuvidHelper.getInstance().reportUseRandomBuvid(buvid)
        return buvid
    }

    fun getBuvid(): String {
        val buvid = CustomizedBuvidHelper.getInstance().getBuvid()
        return if (TextUtils.isEmpty(buvid)) generateRandomBuvid() else buvid!!
    }

}
