/*
 * Callback contract: one method receives a ParsedResponse, the other a Throwable.
 */
package app.core

import com.bilibili.common.chronoscommon.plugins.ParsedResponse

interface ChronosPluginListener {
    fun onPluginLoaded(result: ParsedResponse)
    fun onError(error: Throwable)
}
