/*
 * Callback contract through which native code reports new sessions, status changes, received
 * messages and send or serve failures, keyed by raw native pointers.
 */
package com.bilibili.lib.nirvana.core.internal.link

import com.bilibili.lib.nirvana.api.NvaSessionStatus

interface NativeNvaSessionListener {

    fun onNewSession(sessionRef: Long)

    fun onStatusChanged(sessionPtr: Long, status: NvaSessionStatus)

    fun onRecvReqMessage(sessionPtr: Long, req: Long): Boolean

    fun onRecvRespMessage(sessionPtr: Long, req: Long, resp: Long)

    fun onSendReqFailed(sessionPtr: Long, req: Long, code: Int)

    fun onServeReqFailed(sessionPtr: Long, req: Long, code: Int)
}
