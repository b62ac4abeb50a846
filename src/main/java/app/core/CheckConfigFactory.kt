/*
 * Never builds a check config: it always returns null and ignores the listener.
 */
package app.core

import com.vallevan.lib.report.CheckConfig

object CheckConfigFactory {
    @JvmStatic
    fun createCheckConfig(listener: ((CheckConfig) -> Unit)?): CheckConfig? =
        null
}
