/*
 * Router ordinaler named ACTION_COMPAT with a fixed ordinal of -1.
 */
package app.core

import com.bilibili.lib.blrouter.Ordinaler

object CompatOrdinaler : Ordinaler {
    override fun name(): String {
        return "ACTION_COMPAT"
    }

    override fun ordinal(): Int {
        return -1
    }
}
