/*
 * Receives SEI payloads from the player core and keeps only those that start with the live channel
 * prefix. It parses the JSON after the prefix and passes each top-level type's values, as a string
 * map, to every listener registered for that type. addListener and removeListener edit a
 * concurrent map from listener to type names, and dispatch iterates over that map.
 * bindPlayerContainer must run before onStart because the container is lateinit; onStart
 * subscribes to the core and onStop unsubscribes. lastUniqueId is used only to log a LIVE_SHOPPING
 * unique_id when it differs from the previous one.
 */
package app.core

import org.json.JSONObject
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IOnSeiDataWriteObserver
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class SeiDataService : IPlayerService, IOnSeiDataWriteObserver {

    private lateinit var mPlayerContainer: PlayerContainer

    private var lastUniqueId: String? = null

    /**
     * Each listener maps to the type names it receives, with no duplicates; a listener appears at
     * most once as a key.
     */
    private val listenersBySeiType = ConcurrentHashMap<EventListener4, ConcurrentLinkedQueue<String>>()

    fun addListener(listener: EventListener4, vararg seiTypes: String) {
        // A call with no types registers nothing, even for a listener that is not yet registered.
        if (seiTypes.isEmpty()) return
        val seiTypeQueue = listenersBySeiType[listener] ?: run { ConcurrentLinkedQueue(); }
        for (seiType in seiTypes) {
            if (!seiTypeQueue.contains(seiType)) {
                seiTypeQueue.add(seiType)
            }
        }
        listenersBySeiType[listener] = seiTypeQueue
    }

    fun removeListener(listener: EventListener4) {
        listenersBySeiType.remove(listener)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        mPlayerContainer.playerCoreService.addSeiDataWriteListener(this)
    }

    override fun onStop() {
        mPlayerContainer.playerCoreService.removeSeiDataWriteListener(this)
    }

    override fun onSeiDataWrite(data: ByteArray?, index: Int, dts: Long, pts: Long) {
        PlayerLog.d("PlayerSeiService", "onSeiDataWrite(), data:${data?.toString(Charsets.UTF_8)}, presentationTimestamp: $pts")
        val dataStr = data?.toString(Charsets.UTF_8) ?: return
        if (!dataStr.startsWith("LIVE_SEI_CHANNEL")) return
        try {
            // The JSON payload follows the "LIVE_SEI_CHANNEL" prefix
            val json = JSONObject(dataStr.substring(16))
            val typeIterator = json.keys()
            while (typeIterator.hasNext()) {
                val seiType = typeIterator.next()
                // If a type's value is not a JSON object, the whole method returns, so later types
                // in the same packet are not dispatched.
                val subJson = json.optJSONObject(seiType) ?: run {
                    PlayerLog.i("PlayerSeiService", "sei data type invalid: $seiType"); return
                }
                val keys = subJson.keys()
                val result = mutableMapOf<String, String>()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // optString turns every value, including numbers and nested objects, into its
                    // string form.
                    result[key] = subJson.optString(key)
                }
                val uniqueId = result["unique_id"]
                if (seiType == "LIVE_SHOPPING" && uniqueId != null && lastUniqueId != uniqueId) {
                    lastUniqueId = uniqueId
                    PlayerLog.i("PlayerSeiService", "onSeiDataWrite(), uniqueId: $uniqueId, dts: $dts, pts: $pts")
                }
                for ((listener, seiTypeQueue) in listenersBySeiType) {
                    if (seiTypeQueue.contains(seiType)) {
                        listener.onEvent(seiType, result)
                    }
                }
            }
        } catch (e: Exception) {
            PlayerLog.e("PlayerSeiService", "onSeiDataWrite(), parse error: $dataStr")
            e.printStackTrace()
        }
    }

    companion object {
    }
}
