/*
 * Contract for handling an incoming intent and dispatching an ExternalBean transition.
 * needLoadProjection does nothing by default.
 */
package com.vallevan.lib.route

import android.content.Intent
import com.galrator.tv.yst.support.thirdparty.ExternalBean

interface IHandleIntentWrapper {

    fun handleIntent(intent: Intent)

    fun dispatchTransition(bean: ExternalBean)

    fun needLoadProjection() {}
}
