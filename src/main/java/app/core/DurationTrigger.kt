/*
 * Sends a feed-insert request once a play-duration trigger context reaches a threshold, and only
 * the first time. accept lets a context through only if its type is TYPE_PLAYDURATION while
 * pending is still true. onAction then checks the duration. On a hit it builds a JSON body from
 * the context and its autoplay card, enqueues the request and clears pending, so accept refuses
 * every later context. Returned cards go to the handler only if the weak reference still holds it.
 * release cancels the last enqueued call.
 */
package app.core

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.ui.individuation.trigger.FeedInsertData
import com.galrator.tv.yst.util.AutoPlayUtils

import java.lang.ref.WeakReference

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.danmaku.android.log.BLog

class DurationTrigger constructor(
    private val durationThreshold: Long,
    private val insertHandleRef: WeakReference<FeedInsertHandler?>,
) : ActionListener2 {
    /**
     * Cleared after the first hit and never set back, which makes this trigger one-shot.
     */
    private var pending = true
    /**
     * Holds the request from the hit so release can cancel it; it stays null until then.
     */
    private var call: BiliCall<GeneralResponse<FeedInsertData>>? = null
    /**
     * Chooses the oid that is sent. UGC, live and unmatched types use the card id. OGV and class
     * use the first cid entry's video id, and serial uses that entry's object id. An empty string
     * is used when any link in the chain is null.
     */
    private fun resolveCardId(card: AutoPlayCard): String = when {
        AutoPlayUtils.isUGC(card.cardType) -> card.cardId.toString()
        AutoPlayUtils.isOGV(card.cardType) -> card.autoPlay?.cidList?.firstOrNull()?.videoId?.toString().orEmpty()
        AutoPlayUtils.isLive(card.cardType) -> card.cardId.toString()
        AutoPlayUtils.isSerial(card.cardType) -> card.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.objectId?.toString()
            .orEmpty()
        AutoPlayUtils.isClass(card.cardType) -> card.autoPlay?.cidList?.firstOrNull()?.videoId?.toString().orEmpty()
        else -> card.cardId.toString()
    }
    private fun requestFeedInsert(tr: TriggerContext) {
        // With no card, no request is made, yet onAction still clears pending afterwards, so the
        // trigger will not fire again.
        val card = tr.autoPlayCard ?: run {
            BLog.e(TAG, "requestApi fail cause: autoplaycard is null"); return
        }
        val json = JSONObject().apply {
            put("type", tr.triggerType); put("otype", card.cardType.toString())
            put("oid", resolveCardId(card)); put("duration", tr.duration)
        }.toString()
        BLog.i(TAG, "requestApi() called with: jsonParam = $json")
        // If the handler has been collected or returns null params, an empty map is sent in their
        // place.
        call = ServiceGenerator.createService(YstUIApiServices::class.java)
            .feedInsert(insertHandleRef.get()?.getInsertParams() ?: hashMapOf(), json)
        call?.enqueueSafe(object : Callback<GeneralResponse<FeedInsertData>> {
            override fun onResponse(
                c: Call<GeneralResponse<FeedInsertData>>,
                r: Response<GeneralResponse<FeedInsertData>>,
            ) {
                val d = r.body()
                val list = d?.data?.items
                // A null body or null data is logged the same way as an empty list, and in those
                // cases the handler receives nothing.
                if (list.isNullOrEmpty()) BLog.e(TAG, "request feed insert onResponse: list is null or empty")
                else { BLog.i(TAG, "request feed insert onResponse: $list"); insertHandleRef.get()?.onCardsLoaded(list) }
            }
            override fun onFailure(c: Call<GeneralResponse<FeedInsertData>>, t: Throwable) {
                BLog.e(TAG, "request feed insert onFailure: " + t.message)
            }
        })
    }
    override fun accept(context: TriggerContext) =
        context.triggerType == MainIndividuation.Config.TriggerData.TYPE_PLAYDURATION && pending
    override fun onAction(context: TriggerContext) {
        BLog.d(TAG, "trigger() called with: context = $context, durationThreshold = $durationThreshold")
        // The comparison is inclusive. With a threshold of 30000, a duration of 30000 is a hit and
        // 29999 is not.
        if (context.duration >= durationThreshold) {
            BLog.i(TAG, "trigger hit, duration: ${context.duration}, durationThreshold: $durationThreshold")
            requestFeedInsert(context); pending = false
        }
    }
    /**
     * Does nothing before the first hit, because call is still null.
     */
    override fun release() { call?.cancel() }

    companion object {
        private const val TAG = "DurationTrigger"
    }
}
