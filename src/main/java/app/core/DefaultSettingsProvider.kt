/*
 * ConfigInitializer whose initialize does nothing and whose getConfig returns a new NetworkInfo2
 * on each call.
 */
package app.core

import android.content.Context

class DefaultSettingsProvider : ConfigInitializer {

    override fun getConfig(): NetworkInfo2 {
        return NetworkInfo2()
    }

    override fun initialize(context: Context) {
    }
}
