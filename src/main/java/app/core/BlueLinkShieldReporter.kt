/*
 * Sends blue-link ad shield requests through a VideoApiService created by ServiceGenerator. One
 * call reports a shield action using values read from BlueLinkShieldFow. The other fetches the
 * shield tip and passes it to the caller's lambdas. Both calls are enqueued, so their results
 * arrive later in ShieldReportCallback or ShieldTipCallback.
 */
package app.core

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.VideoApiService
import com.vallevan.lib.util.AdShieldTip
import com.vallevan.lib.util.BlueLinkShieldFow

object BlueLinkShieldReporter {

    /** 屏蔽行为上报 */
    fun reportShield(){
        // If the tip or link info is null, the value falls back to 0, so the report is still sent
        // with zeros rather than skipped.
        val adShieldTipDay = BlueLinkShieldFow.adShieldTip?.adShieldDays ?: 0
        val reportShieldAid = BlueLinkShieldFow.blueLinkInfo?.aid ?: 0L
        val reportShieldCid = BlueLinkShieldFow.blueLinkInfo?.cid ?: 0L
        val reportShieldProgress = BlueLinkShieldFow.blueLinkInfo?.progress ?: 0L
        val reportShieldAdId = BlueLinkShieldFow.blueLinkInfo?.adId ?: 0L
        // The arguments go in the order days, cid, adId, aid, progress, which is not the order the
        // values are read above.
        ServiceGenerator.createService(VideoApiService::class.java)
            .reportShieldBlueLinkAd(
                adShieldTipDay,
                reportShieldCid,
                reportShieldAdId,
                reportShieldAid,
                reportShieldProgress
            )
            .enqueue(ShieldReportCallback())
    }

    fun requestAdShieldTip(onSuccess: (AdShieldTip?) -> Unit, onFail: () -> Unit){
        ServiceGenerator.createService(VideoApiService::class.java)
            .adShieldTip()
            .enqueue(
                ShieldTipCallback(onFail, onSuccess)
            )
    }
}
