/*
 * Lets script code drive danmaku and player actions through methods that take and return Gson
 * JsonObjects. Each call goes to an IDanmakuHandler held only through a weak reference. Every
 * method reads that reference first. If the handler is gone, commands do nothing, yes/no queries
 * answer false, and data queries return an empty object. Methods that read a "style" key from the
 * JSON use the constructor's style when the key is absent.
 */
package app.core

import android.content.Context
import com.bilibili.dynamicview2.js.DynamicJsBridgeDelegate
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DanmakuHandlerParam
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDanmakuHandler
import tv.danmaku.biliplayerv2.service.chronos.dynamic.RelationShipChain

/**
 * Because of the WeakReference, the bridge does not keep the handler reachable.
 */
open class DanmakuJsBridge(
    private val context: Context,
    private val style: String,
    private val handlerRef: WeakReference<IDanmakuHandler>
) : DynamicJsBridgeDelegate {

    fun showDanmaku(param: JsonObject) {
        val handler = handlerRef.get() ?: return
        handler.showDanmaku(DanmakuHandlerParam().apply {
            // A missing "style" key falls back to the bridge's style, and a missing "order" key
            // gives -1.
            style = param.get("style")?.asString ?: this@DanmakuJsBridge.style
            order = param.get("order")?.asInt ?: -1
        })
    }

    fun updateRelationshipChain(param: JsonObject) {
        val handler = handlerRef.get() ?: return
        handler.updateRelationshipChain(RelationShipChain.Param().apply {
            // Each state is true only for the string "1" and false for any other value. It stays
            // null when its key is absent. For example, {"like_state":"1","coin_state":"0"} gives
            // like true, coin false and the other three null.
            like_state = param.get("like_state")?.let { it.asString == "1" }
            favorite_state = param.get("favorite_state")?.let { it.asString == "1" }
            coin_state = param.get("coin_state")?.let { it.asString == "1" }
            dislike_state = param.get("dislike_state")?.let { it.asString == "1" }
            follow_state = param.get("follow_state")?.let { it.asString == "1" }
        })
    }

    fun addCommandDanmaku(param: JsonObject) {
        val handler = handlerRef.get() ?: return
        // The whole JSON object is passed on as text rather than parsed here.
        handler.addCommandDanmaku(param.toString())
    }

    fun requestFocus() {
        val handler = handlerRef.get() ?: return
        // Only the constructor's style is used, because this method takes no JSON.
        handler.requestFocus(DanmakuHandlerParam().apply { style = this@DanmakuJsBridge.style })
    }

    fun destroyDanmaku() {
        val handler = handlerRef.get() ?: return
        handler.destroyDanmaku(DanmakuHandlerParam().apply { style = this@DanmakuJsBridge.style })
    }

    fun isCommandVcShowing(): JsonObject = JsonObject().apply {
        addProperty("isCommandVcShowing", handlerRef.get()?.isCommandVcShowing() ?: false)
    }

    fun openShareQr() {
        val handler = handlerRef.get() ?: return
        handler.openShareQr()
    }

    /**
     * Builds {"videoParams":{...}} with numeric ids written as strings and null string values
     * written as empty. With no handler or no params, the returned object is empty.
     */
    fun getCurrentPlayableParamsV2(): JsonObject = JsonObject().apply {
        handlerRef.get()?.getCurrentPlayableParamsV2()?.let { params ->
            val videoParams = JsonObject().apply {
                addProperty("workId", params.getAvid().toString())
                addProperty("videoId", params.getCid().toString())
                addProperty("seasonId", params.getSeasonId() ?: "")
                addProperty("epId", params.getEpId().toString())
                addProperty("cardId", params.getCardId().toString())
                addProperty("roomId", params.getRoomId().toString())
                addProperty("fromSpmid", params.getFromSpmid() ?: "")
                addProperty("from", params.getFrom() ?: "")
                addProperty("spmid", params.getSpmid() ?: "")
            }
            add("videoParams", videoParams)
        }
    }

    fun shouldShowDanmaku(param: JsonObject): JsonObject = JsonObject().apply {
        val handler = handlerRef.get()
        val handlerParam = DanmakuHandlerParam().apply {
            style = param.get("style")?.asString ?: this@DanmakuJsBridge.style
        }
        // The style is still resolved from the JSON. The answer is false when the handler is gone.
        addProperty("shouldShowDanmaku", handler?.shouldShowDanmaku(handlerParam) ?: false)
    }

    /**
     * Copies only the like, favorite and coin states, and only those that are non-null, so the
     * reply can lack keys. Dislike and follow are not returned, although updateRelationshipChain
     * accepts them.
     */
    fun getRelationshipChain() = JsonObject().apply {
        handlerRef.get()?.getRelationshipChain()?.let { chain ->
            chain.like_state?.let { addProperty("like_state", it) }
            chain.favorite_state?.let { addProperty("favorite_state", it) }
            chain.coin_state?.let { addProperty("coin_state", it) }
        }
    }

    fun onBtnItemClick(param: JsonObject?) {
        // The JSON, which may be null, is forwarded unchanged.
        handlerRef.get()?.onBtnItemClick(param)
    }

    fun registerProgressChangedObserver(param: JsonObject) {
        val handler = handlerRef.get() ?: return
        // Resolves the style the same way as unRegisterProgressChangedObserver, so both calls
        // given the same JSON address the same style.
        handler.registerProgressChangedObserver(DanmakuHandlerParam().apply {
            style = param.get("style")?.asString ?: this@DanmakuJsBridge.style
        })
    }

    fun unRegisterProgressChangedObserver(param: JsonObject) {
        val handler = handlerRef.get() ?: return
        handler.unRegisterProgressChangedObserver(DanmakuHandlerParam().apply {
            style = param.get("style")?.asString ?: this@DanmakuJsBridge.style
        })
    }

    fun hideDanmaku() {
        val handler = handlerRef.get() ?: return
        handler.hideDanmaku(DanmakuHandlerParam().apply { style = this@DanmakuJsBridge.style })
    }

    fun hasDanmakuShowing(): JsonObject = JsonObject().apply {
        addProperty("hasDanmakuShowing", handlerRef.get()?.hasDanmakuShowing() ?: false)
    }

    fun isControlContainerShowing(): JsonObject = JsonObject().apply {
        addProperty("isControlContainerShowing", handlerRef.get()?.isControlContainerShowing() ?: false)
    }

    fun addMethodDanmaku(param: JsonObject) {
        // Like addCommandDanmaku, this forwards the raw JSON text.
        handlerRef.get()?.addMethodDanmaku(param.toString())
    }

    fun reportProjLoginShow(param: JsonObject) {
        // The param is not read; only the report call is made.
        val handler = handlerRef.get() ?: return
        handler.reportProjLoginShow()
    }

    fun onProjectionLoginWithCode(param: JsonObject) {
        // A missing "toast" key is passed as an empty string.
        handlerRef.get()?.onProjectionLoginWithCode(param.get("toast")?.asString ?: "")
    }
}
