/*
 * Maps splash, inline, paster, pause and live ad events onto AdReportHandler, choosing for each
 * event a show, click, custom, MMA or UI report and the flags that go with it. Methods that take
 * an IReportInfo pass it straight through, and several of them first run their bundle through
 * buildExtBundle, which adds feed position and mode fields when the info is an AdExt. The class
 * keeps no state. Its inputs are the arguments, the account, BiliConfig and the clock. Some
 * methods write fields into the caller's bundle in place rather than copying it.
 */
package app.core

import android.os.Bundle
import android.view.KeyEvent
import com.bilibili.api.BiliConfig
import com.bilibili.cm.report.IReportInfo
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.ad.bili.AdReportHandler
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.IBiliAdEventReport
import javax.inject.Singleton
import tv.danmaku.android.log.BLog

@Singleton
class AdEventReporter : IBiliAdEventReport<IReportInfo> {

    /**
     * Differs from the bundle overload of splashExposure only in tripartiteReport, which is false
     * here and true there; exposed is false in both.
     */
    override fun splashInventoryExposure(info: IReportInfo?, bundle: Bundle?) {
        AdReportHandler.reportShow(info, bundle, tripartiteReport = false, exposed = false)
    }

    override fun splashExposure(info: IReportInfo?, bundle: Bundle?) {
        AdReportHandler.reportShow(info, bundle, tripartiteReport = true, exposed = false)
    }

    /**
     * Splash clicks always ask for the tripartite report and carry no eventFrom.
     */
    override fun splashClick(info: IReportInfo?, bundle: Bundle?) {
        AdReportHandler.reportClick(info, bundle, eventFrom = null, tripartiteReport = true)
    }

    /**
     * No IReportInfo is involved: the creative id goes in the extra slot and the URL as adUrl.
     */
    override fun reportCacheSuccess(creativeId: String?, url: String?) {
        AdReportHandler.reportUi("cre_dl_suc", extra = creativeId, adUrl = url)
    }

    override fun splashPlayComplete(info: IReportInfo?, time: Long) {
        // time is sent as a string under show_time, not as a long.
        AdReportHandler.reportCustomEvent(info, "video_play_5s", Bundle().apply {
            putString("show_time", time.toString())
        })
    }

    /**
     * When info is not an AdExt, buildExtBundle returns null and the event is reported with no
     * bundle at all.
     */
    override fun playComplete(info: IReportInfo?) {
        AdReportHandler.reportCustomEvent(
            info, "video_play_done",
            buildExtBundle(info, null),
        )
    }

    override fun playDuration(info: IReportInfo?, showTime: Int) {
        val bundle = Bundle().apply {
            putString("show_time", showTime.toString())
        }
        // Only AdExt infos flagged shop get the commerce fields: the account mid, buvid, the event
        // time in epoch millis, and the item and track ids.
        if(info is AdExt && info.shop == true) {
            bundle.putLong("mid", BiliAccount.get(FoundationAlias.getFapp()).mid())
            bundle.putString("buvid", TvUtils.getBuvid())
            bundle.putLong("event_time", System.currentTimeMillis())
            bundle.putBoolean("is_commerce", info.shop == true)
            bundle.putString("up_mid", info.up_mid)
            bundle.putString("item_url", info.item_url)
            bundle.putString("item_id", info.item_id)
            bundle.putString("cm_from_track_id", info.cm_from_track_id)
            bundle.putString("from_track_id", info.from_track_id)
        }
        // Fills the ad fields into the bundle in place; the bundle itself is reported
        buildExtBundle(info, bundle)
        // The local bundle is reported even for a non-AdExt info, because the null that
        // buildExtBundle returns in that case is ignored above.
        AdReportHandler.reportCustomEvent(
            info, "video_play",
            bundle,
        )
    }

    override fun splashPlaySecond(info: IReportInfo?, eventId: String, bundle: Bundle?) {
        AdReportHandler.reportCustomEvent(info, eventId, bundle)
    }

    override fun playSecond(info: IReportInfo?, eventId: String, list: List<String>?, duration: Int) {
        // -1 means there is no play duration to report
        val bundle = if (duration != -1) {
            Bundle().apply {
                putInt("play_duration", duration)
            }
        } else {
            null
        }
        AdReportHandler.reportCustomEvent(info, eventId, buildExtBundle(info, bundle), null, list)
    }

    override fun playSecond(info: IReportInfo?, eventId: String, bundle: Bundle?, list: List<String>?) {
        // This overload forwards the caller's bundle unchanged, without ext fields.
        AdReportHandler.reportCustomEvent(info, eventId, bundle, list = list)
    }

    override fun playPercent(info: IReportInfo?, list: List<String>?) {
        // Percent milestones go out as MMA events that carry only the URL list.
        AdReportHandler.reportMmaEvent(info, list)
    }

    override fun livePlay(info: IReportInfo?) {
        AdReportHandler.reportCustomEvent(
            info, "live_start",
            buildExtBundle(info, null),
        )
    }

    override fun qrExposure(info: IReportInfo?, bundle: Bundle?) {
        // For an AdExt info, a non-null caller bundle receives the ext fields in place before it
        // is reported.
        AdReportHandler.reportCustomEvent(info, "QRcode_show",
            buildExtBundle(info, bundle))
    }

    override fun pauseAdExposure(info: IReportInfo?, paused: Boolean) {
        // The paused flag alone decides the tripartite report, and no bundle is sent.
        AdReportHandler.reportShow(info, tripartiteReport = paused)
    }

    override fun inlineExposure(info: IReportInfo?, bundle: Bundle?, fromLowFocus: Boolean) {
        // eventFrom is fixed to ott_inline, and fromLowFocus alone turns on the tripartite report.
        AdReportHandler.reportShow(
            info, buildExtBundle(info, bundle), eventFrom = "ott_inline",
            tripartiteReport = fromLowFocus,
        )
    }

    override fun inlineExposure(info: IReportInfo?, bundle: Bundle?, eventFrom: String, noAllow: Boolean, show: Boolean?) {
        // A null show counts as exposed. Unlike the other overload, the bundle is passed without
        // ext fields.
        AdReportHandler.reportShow(
            info, bundle, eventFrom = eventFrom, tripartiteReport = noAllow, exposed = show ?: true,
        )
    }

    override fun inlineClick(info: IReportInfo?, eventFrom: String, noAllow: Boolean, bundle: Bundle?) {
        AdReportHandler.reportClick(
            info, buildExtBundle(info, bundle), eventFrom = eventFrom, tripartiteReport = noAllow,
        )
    }

    override fun pasterAdInventory(info: IReportInfo?, bundle: Bundle?) {
        // A null info skips both the report and the log line, as in the other paster info methods.
        info?.also {
            // Inventory and exposure for paster ads share the eventFrom label and exposed = true,
            // and differ only in tripartiteReport.
            AdReportHandler.reportShow(
                info, bundle, eventFrom = "ott_ogv_fragment_ad", tripartiteReport = false, exposed = true,
            )
            BLog.i("pasterAdInventory resourceId "+it.resourceId)
        }
    }

    override fun pasterAdExposure(info: IReportInfo?, bundle: Bundle?) {
        info?.also {
            AdReportHandler.reportShow(
                info, bundle, eventFrom = "ott_ogv_fragment_ad", tripartiteReport = true, exposed = true,
            )
            BLog.i("pasterAdExposure creativeId "+it.creativeId+" showUrls "+it.showUrls)
        }
    }

    override fun pasterAdSecond(info: IReportInfo?, eventId: String, list: List<String>?, bundle: Bundle?, eventFrom: String?) {
        info?.also {
            // The arguments are positional: the fixed paster label comes third and the caller's
            // eventFrom comes last.
            AdReportHandler.reportCustomEvent(info, eventId, bundle, "ott_ogv_fragment_ad", list, true, eventFrom)
            BLog.i("pasterAdSecond creativeId "+it.creativeId+" eventId "+eventId)
        }
    }

    override fun pasterAdUi(eventId: String, eventValue: String?, eventParams: String?, extValue: Bundle?, isReport: Boolean) {
        // This paster method takes no info. It calls reportUi and logs on every call, and passes
        // isReport through.
        AdReportHandler.reportUi(eventId, eventValue, eventParams, extValue, "ott_ogv_fragment_ad", isReport)
        BLog.i("pasterAdUi eventId ${eventId} bundle ${extValue}")
    }

    override fun requestShowFail() {
        AdReportHandler.reportUi("splash_cold_request_fail")
    }

    override fun requestShowSuccess(count: Int) {
        // The count of shows in the cold-start response goes under show_list_count.
        AdReportHandler.reportUi("splash_cold_request_success", bundle = Bundle().apply {
            putInt("show_list_count", count)
        })
    }

    override fun onlineSplashPlay(info: IReportInfo?, isLocal: Boolean, url: String?) {
        // isLocal picks a splash_type of local or realtime, and a null info leaves extra null.
        AdReportHandler.reportUi("realtime_mat_load_finish", extra = info?.adCb, adUrl = url, bundle = Bundle().apply {
            putString("splash_type", if (isLocal) "local" else "realtime")
        })
    }

    override fun onlineSplashFail(info: IReportInfo?, reason: Int) {
        // The reason code is passed through as an int and is not interpreted here.
        AdReportHandler.reportUi("realtime_mat_load_fail", extra = info?.adCb, bundle = Bundle().apply {
            putInt("reason", reason)
        })
    }

    override fun splashInventoryExposure(trackerId: String?) {
        // Builds a new SplashAd on each call with fixed resource and source ids and a requestId
        // taken from the current time in millis. trackerId travels separately as
        // splash_request_id.
        AdReportHandler.reportShow(SplashAd().also {
            it.resourceId = 0x1145
            it.source = 0x1146
            it.requestId = System.currentTimeMillis().toString()
        }, Bundle().apply {
            putString("splash_request_id", trackerId)
            putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
            putString("top_speed", BiliConfig.getTopSpeed())
        }, tripartiteReport = false)
    }

    override fun splashClick(info: IReportInfo?, keyCode: Int, during: Long) {
        // Any info that is not a SplashAd is ignored, because the bundle needs its
        // splashRequestId.
        if(info !is SplashAd) return

        val bundle = Bundle().apply {
            putString("show_time", "$during")
            putString("splash_request_id", info.splashRequestId)
        }
        // Enter keys count as a click. Any other key reports a skip event labelled by the key:
        // DPAD_LEFT gives OTT_left, the 1 key gives OTT_back just like BACK, and a volume key
        // gives OTT_other.
        if(TvUtils.isKeycodeEnter(keyCode)) {
            AdReportHandler.reportClick(info, bundle, eventFrom = null, tripartiteReport = true)
        } else {
            var keycode =  when (keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> "OTT_back"
                KeyEvent.KEYCODE_DPAD_LEFT -> "OTT_left"
                KeyEvent.KEYCODE_DPAD_RIGHT -> "OTT_right"
                KeyEvent.KEYCODE_DPAD_UP -> "OTT_up"
                KeyEvent.KEYCODE_DPAD_DOWN -> "OTT_down"
                else -> "OTT_other"
            }
            AdReportHandler.reportCustomEvent(info, "skip", bundle, keycode)
        }
    }

    override fun splashExposure(info: IReportInfo?) {
        // Like the bundle overload, but the bundle is built from the SplashAd's own
        // splashRequestId, and any info that is not a SplashAd is dropped.
        if(info !is SplashAd) return

        AdReportHandler.reportShow(info, Bundle().apply {
            putString("splash_request_id", info.splashRequestId)
        }, tripartiteReport = true, exposed = false)
    }

    /**
     * Returns ext, or a new Bundle when ext is null, with brush, position, new_position,
     * teenager_mode and top_speed added as strings. A non-AdExt info yields null and leaves ext
     * untouched. Both positions are forced to 1 for adSubType 161 or 162, and otherwise come from
     * feedPosition and feedCurPos, so a feedPosition of 7 with subtype 100 gives position 7.
     */
    private fun buildExtBundle(info: IReportInfo?, ext: Bundle?): Bundle? {
        return if(info is AdExt) {
            val extBundle = ext ?: Bundle()
            extBundle.putString("brush", info.feedPage.toString())
            extBundle.putString("position", if (info.adSubType == "162" || info.adSubType == "161") "1" else info.feedPosition.toString())
            extBundle.putString("new_position", if (info.adSubType == "162" || info.adSubType == "161") "1" else info.feedCurPos.toString())
            extBundle.putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
            extBundle.putString("top_speed", BiliConfig.getTopSpeed())
            extBundle
        } else {
            null
        }
    }

    companion object
}
