/*
 * Reads and writes an on/off flag, with a Context supplied on each call.
 */
package app.core

import android.content.Context

interface FeatureToggle {

    fun isEnabled(context: Context): Boolean

    fun setEnabled(context: Context, enabled: Boolean)

}
