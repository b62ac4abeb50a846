/*
 * Extension on InteractContainer that looks up the live danmaku package for a room and starts it.
 * The lookup runs in the caller's coroutine context. Only when a package comes back does it switch
 * to the main dispatcher, run it with zero aid and cid, and record it in packageResult.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.container

import app.core.ViewProgressHolder
import com.bilibili.common.chronoscommon.ChronosPackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

internal suspend fun InteractContainer.fetchLivePackage(roomId: Long) {
    val infoPair = ChronosPackageManager.instance.fetchPackageAndHashSafe(
        ChronosPackageManager.ServiceTag.BILI_LIVE_DFM,
        roomId.toString()
    )
    BLog.i("ChronosInteractContainer", "fetchLivePackage infoPair $infoPair")
    // A null pair or a null package skips both the run and the store, leaving packageResult as it
    // was.
    if (infoPair?.first != null) {
        withContext(Dispatchers.Main) {
            runChronosPackage(infoPair.first, infoPair.second, 0L, 0L, this@fetchLivePackage::reportRunPackage)
            packageResult = ViewProgressHolder().apply {
                setChronosPackage(infoPair.first)
                setPackageName(infoPair.second)
            }
        }
    }
}
