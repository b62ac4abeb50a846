/*
 * Turns a raw action callback into a typed ActionListener. Subclasses convert the response action
 * into data of type T. Transport failures and conversion exceptions both end at the listener's
 * onFailure.
 */
package com.bilibili.lib.nirvana.api.internal

import app.core.ErrorCode
import app.core.RequestException
import com.bilibili.lib.nirvana.api.ActionData
import com.bilibili.lib.nirvana.api.ActionListener
import com.bilibili.lib.nirvana.api.RawActionListener
import com.bilibili.lib.nirvana.api.UPnPAction

abstract class ActionAdapter<T : ActionData>(private val actionListener: ActionListener<T>) : RawActionListener {

    abstract fun convertResponseTo(action: UPnPAction): T

    override fun onFailure(e: RequestException) {
        actionListener.onFailure(e)
    }

    override fun onResponse(action: UPnPAction) {
        val data = try {
            convertResponseTo(action)
        } catch (e: Exception) {
            actionListener.onFailure(RequestException(
                ErrorCode.JVM_EXCEPTION.errorCode,
                "Convert Action to data failed",
                "",
                "",
                e
            ))
            return
        }
        // This call sits outside the try, so an exception thrown by onSuccess propagates to the
        // caller instead of turning into onFailure.
        actionListener.onSuccess(data)
    }
}
