/*
 * Keeps search tracing state for the whole process. trace is replaced by any new non-null value
 * that differs, while the session trace id is written only by the first setSessionTraceId after
 * resetSessionTraceId.
 */
package com.galrator.tv.yst.support

object SearchTraceHelper {
    private var trace: String = ""

    fun getTrace(): String = trace
    var getSessionTraceId: String = ""
        private set
    private var sessionTraceIdSet: Boolean = false

    fun refreshTrace(newTrace: String?) {
        if (newTrace != null && trace != newTrace) {
            trace = newTrace
        }
    }

    fun resetSessionTraceId() {
        getSessionTraceId = ""
        sessionTraceIdSet = false
    }

    /**
     * Later calls are ignored until resetSessionTraceId, even with a different id.
     */
    fun setSessionTraceId(sessionTraceId: String) {
        if (!sessionTraceIdSet) {
            getSessionTraceId = sessionTraceId
            sessionTraceIdSet = true
        }
    }

    fun resetTrace() {
        trace = ""

    }


    object SearchWordTool {

        var searchWordPosition = -1

        var searchWordType = -1

        var fromKeyBoard = false
    }
}
