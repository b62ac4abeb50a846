/*
 * Implementers must define tvResolve, while tvAuth has an empty default body.
 */
package tv.danmaku.biliplayerv2.tv

import tv.danmaku.biliplayerv2.service.CurrentVideoPointer

interface ITvAuthResolve {
    fun tvAuth(item:CurrentVideoPointer){

    }
    fun tvResolve(item: CurrentVideoPointer, autoSwitch: Boolean)
}
