package app.core

import android.content.Intent
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.vallevan.lib.route.IHandleIntentWrapper
import tv.danmaku.android.log.BLog

/**
 * Handles a TV maker's "play" intent (cmdInfo "pkg/cmd", videoId, episodeId, currentPosition in
 * ms): the same play request that ExternalIntentConverter builds as a uri, as an [ExternalBean]
 * (type 3) given to [host]'s dispatch.
 */
class TclHandleIntentWrapper(private val host: IHandleIntentWrapper) : IHandleIntentWrapper {

    override fun handleIntent(intent: Intent) {
        val cmdInfo = intent.getStringExtra("cmdInfo")
        val cmdInfoList = cmdInfo?.split("/")
        val pkg = cmdInfoList?.getOrNull(0)
        val cmd = cmdInfoList?.getOrNull(1)
        val videoId = intent.getStringExtra("videoId")
        val episodeId = intent.getStringExtra("episodeId")
        val bean = ExternalBean().apply {
            type = "3"
            from = pkg ?: ""
            resource = cmdInfo
            value = ExternalBean.ExternalValue().apply {
                isBangumi = if (cmd == "pgc" || cmd == "pugc") "1" else "0"
                // Milliseconds to whole seconds, e.g. 90500 becomes "90".
                progress = (intent.getIntExtra("currentPosition", 0) / 1000).toString()
                stay = "0"
                zoneId = ""
                when (cmd) {
                    "pgc" -> {
                        seasonId = videoId
                        epId = episodeId
                    }
                    "ugc" -> {
                        avId = videoId
                        cId = episodeId
                    }
                    "pugc" -> {
                        seasonId = videoId
                        epId = episodeId
                        isClass = "1"
                    }
                }
            }
        }
        BLog.i("TCLBroadcast", "tcl jump: $bean")
        dispatchTransition(bean)
    }

    override fun dispatchTransition(bean: ExternalBean) {
        host.dispatchTransition(bean)
    }
}
