/*
 * Receives TV auth progress for a video pointer; only onFailed requires the pointer argument
 * explicitly.
 */
package tv.danmaku.biliplayerv2.tv

import tv.danmaku.biliplayerv2.service.CurrentVideoPointer

interface ITvAuthCallback {
    fun onWillResolve(pointer: CurrentVideoPointer? = null)
    fun onSuccess(pointer: CurrentVideoPointer? = null)
    fun onFailed(msg:String?, pointer: CurrentVideoPointer?)
}
