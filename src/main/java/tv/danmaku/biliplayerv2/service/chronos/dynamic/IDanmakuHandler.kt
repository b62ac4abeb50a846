/*
 * Callback contract handed as a weak reference to IDynamicModView.createView, through which
 * created views read player state such as control-container visibility, relationship chain and
 * playable params. Views also use it to drive danmaku show, hide, focus, progress observation and
 * teardown keyed by DanmakuHandlerParam, plus command text, share QR and projection-login actions.
 */
package tv.danmaku.biliplayerv2.service.chronos.dynamic

import com.google.gson.JsonObject
import tv.danmaku.biliplayerv2.service.Video

interface IDanmakuHandler {
    fun isControlContainerShowing(): Boolean
    fun getRelationshipChain(): RelationShipChain.Result?
    fun getCurrentPlayableParamsV2(): Video.PlayableParams?
    fun hasDanmakuShowing():Boolean
    fun showDanmaku(param: DanmakuHandlerParam)
    fun registerProgressChangedObserver(param: DanmakuHandlerParam)
    fun unRegisterProgressChangedObserver(param: DanmakuHandlerParam)
    fun requestFocus(param: DanmakuHandlerParam)
    fun updateRelationshipChain(param: RelationShipChain.Param)
    fun destroyDanmaku(param: DanmakuHandlerParam)
    fun hideDanmaku(param: DanmakuHandlerParam)
    fun shouldShowDanmaku(param: DanmakuHandlerParam): Boolean
    fun addCommandDanmaku(text: String)
    fun addMethodDanmaku(text: String)
    fun isCommandVcShowing(): Boolean
    fun openShareQr()
    fun onProjectionLoginWithCode(code: String)
    fun reportProjLoginShow()
    fun onBtnItemClick(button: JsonObject?)
}
