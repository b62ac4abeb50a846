/*
 * Callback contract for plugin failures, which carry a code and a cause, and for plugin events.
 */
package app.core

import com.bilibili.common.chronoscommon.plugins.MossResponse

interface PluginErrorListener {
	fun onError(code: Int, ex: Throwable)
	fun onPluginEvent(bucket: MossResponse)
}
