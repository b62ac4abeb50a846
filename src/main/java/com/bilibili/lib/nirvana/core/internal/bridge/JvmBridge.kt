/*
 * Static callback entry points for the native layer. Each @JvmStatic function receives native
 * handles plus a listener or service, forwards the call to Kotlin code, and returns an int status
 * where 0 is success and -1 is failure. Native log lines are mapped to Android priorities and
 * filtered by mLogFilter, which NirvanaManager.setLogFilter sets.
 */
package com.bilibili.lib.nirvana.core.internal.bridge

import android.util.Log
import app.core.ErrorCode
import app.core.NativeAction
import app.core.SessionStatus
import app.core.UPnPRemoteProvider
import com.bilibili.lib.nirvana.api.NvaClientListener
import com.bilibili.lib.nirvana.core.internal.link.NativeNvaSessionListener
import com.bilibili.lib.nirvana.core.internal.service.UPnPJvmServiceInternal
import com.bilibili.lib.nirvana.core.internal.upnp.NativeCtrlPointListener
import kotlin.jvm.JvmStatic
import tv.danmaku.android.log.BLog

object JvmBridge {
    /**
     * These are the only native log levels that onLog recognizes; any other value falls back to
     * VERBOSE.
     */
    private const val NPT_LOG_LEVEL_FINEST = 100
    private const val NPT_LOG_LEVEL_FINER = 200
    private const val NPT_LOG_LEVEL_FINE = 300
    private const val NPT_LOG_LEVEL_INFO = 400
    private const val NPT_LOG_LEVEL_WARNING = 500
    private const val NPT_LOG_LEVEL_SEVERE = 600
    private const val NPT_LOG_LEVEL_FATAL = 700


    /**
     * Only a UPnPRemoteProvider bound to the native service can answer. The remote service decides
     * the result: true gives 0, false gives NPT_NOT_IMPLEMENTED (-20012), and an exception records
     * JVM_EXCEPTION with its text on the action and gives NPT_FAILURE.
     */
    @JvmStatic
    fun onActionRequest(serviceHandle: Long, actionHandle: Long): Int {
        val service = NativeBridge.serviceGetBindingJvmService(serviceHandle)

        return if (service is UPnPRemoteProvider) {
            // Wraps the native action handle together with the provider's local service; the same
            // wrapper receives setError if the handler throws.
            val action = NativeAction(service.getLocalService(), actionHandle)
            try {
                if (service.getRemoteService().onActionRequest(action)) 0 else NPT_NOT_IMPLEMENTED
            } catch (e: Exception) {
                action.setError(ErrorCode.JVM_EXCEPTION, e.toString())
                NPT_FAILURE
            }
        } else {
            // With no provider bound there is no NativeAction wrapper, so the error is written
            // straight onto the native action handle.
            NativeBridge.actionRefSetError(actionHandle, ErrorCode.INVALID_ACTION.errorCode, "Invalid Action")
            NPT_FAILURE
        }
    }

    /**
     * For example, level 300 (FINE) maps to Log.INFO (4) and passes the default filter, logging
     * "[tag]msg" under the "Nirvana" tag. Level 200 (FINER) maps to DEBUG (3) and is dropped. The
     * method returns 0 in every case.
     */
    @JvmStatic
    fun onLog(level: Int, tag: String, msg: String): Int {
        val priority = when (level) {
            NPT_LOG_LEVEL_FINEST -> Log.VERBOSE
            NPT_LOG_LEVEL_FINER -> Log.DEBUG
            NPT_LOG_LEVEL_FINE, NPT_LOG_LEVEL_INFO -> Log.INFO
            NPT_LOG_LEVEL_WARNING -> Log.WARN
            NPT_LOG_LEVEL_SEVERE, NPT_LOG_LEVEL_FATAL -> Log.ERROR
            else -> Log.VERBOSE
        }
        if (priority >= mLogFilter) {
            BLog.log(priority, "Nirvana", "[$tag]$msg")
        }
        return 0
    }

    /**
     * A UPnPJvmServiceInternal is disposed and the call returns 0. Null also returns 0 with
     * nothing done. Any other object is logged as unexpected and returns -1.
     */
    @JvmStatic
    fun onNativeObjectDetach(any: Any?): Int {
        if (any is UPnPJvmServiceInternal) {
            any.dispose()
        } else if (any != null) {
            BLog.w("Nirvana", "Unexpected object: $any")
            return -1
        }
        return 0
    }

    /**
     * This and the following device, event and session callbacks pass their arguments unchanged to
     * the given listener and return 0. Exceptions from the listener are not caught here and
     * propagate out of the method.
     */
    @JvmStatic
    fun onActionResponse(listener: NativeCtrlPointListener, res: Int, actionHandle: Long,
                         requestHandle: Long, responseBody: String): Int {
        listener.onActionResponse(res, actionHandle, requestHandle, responseBody)
        return 0
    }

    @JvmStatic
    fun onDeviceAdded(listener: NativeCtrlPointListener, deviceRefHandle: Long): Int {
        listener.onDeviceAdded(deviceRefHandle)
        return 0
    }

    @JvmStatic
    fun onDeviceEvent(listener: NativeCtrlPointListener, deviceHandle: Long, event: Int): Int {
        listener.onDeviceEvent(deviceHandle, event)
        return 0
    }

    @JvmStatic
    fun onDeviceRemoved(listener: NativeCtrlPointListener, deviceHandle: Long): Int {
        listener.onDeviceRemoved(deviceHandle)
        return 0
    }

    @JvmStatic
    fun onDeviceUpdate(listener: NativeCtrlPointListener, deviceHandle: Long): Int {
        listener.onDeviceUpdate(deviceHandle)
        return 0
    }

    /**
     * The variables array is passed through as is; its layout is left to the listener to
     * interpret.
     */
    @JvmStatic
    fun onEventNotify(listener: NativeCtrlPointListener, serviceHandle: Long, variables: Array<String>): Int {
        listener.onEventNotify(serviceHandle, variables)
        return 0
    }

    @JvmStatic
    fun onNewSession(listener: NativeNvaSessionListener, sessionRef: Long): Int {
        listener.onNewSession(sessionRef)
        return 0
    }

    @JvmStatic
    fun onNvaLinkServerNotify(listener: NvaClientListener, url: String): Int {
        listener.onServerNotify(url)
        return 0
    }

    /**
     * Unlike the other session callbacks, this one reports the listener's result: true becomes 0
     * and false becomes -1.
     */
    @JvmStatic
    fun onRecvReqMessage(listener: NativeNvaSessionListener, sessionPtr: Long, req: Long): Int {
        return if (listener.onRecvReqMessage(sessionPtr, req)) 0 else -1
    }

    @JvmStatic
    fun onRecvRespMessage(listener: NativeNvaSessionListener, sessionPtr: Long, req: Long, resp: Long): Int {
        listener.onRecvRespMessage(sessionPtr, req, resp)
        return 0
    }

    @JvmStatic
    fun onSendReqFailed(listener: NativeNvaSessionListener, sessionPtr: Long, req: Long, code: Int): Int {
        listener.onSendReqFailed(sessionPtr, req, code)
        return 0
    }

    @JvmStatic
    fun onServeReqFailed(listener: NativeNvaSessionListener, sessionPtr: Long, req: Long, code: Int): Int {
        listener.onServeReqFailed(sessionPtr, req, code)
        return 0
    }

    /**
     * The raw int status is converted with SessionStatus.fromValue before the listener receives
     * it.
     */
    @JvmStatic
    fun onStatusChanged(listener: NativeNvaSessionListener, sessionPtr: Long, status: Int): Int {
        listener.onStatusChanged(sessionPtr, SessionStatus.fromValue(status))
        return 0
    }

    /**
     * Defaults to Log.INFO, so FINEST and FINER lines are dropped until setLogFilter lowers the
     * threshold.
     */
    private var mLogFilter = Log.INFO
    fun setLogFilter(priority: Int) {
        mLogFilter = priority
    }

    /**
     * Status codes returned to the native side. NPT_NOT_IMPLEMENTED is used when a remote service
     * declines an action.
     */
    const val NPT_SUCCESS = 0
    const val NPT_FAILURE = -1

    const val NPT_NOT_IMPLEMENTED = -20012
}
