/*
 * Holds two view IDs generated once, on first access, for later lookup.
 */
package app.core

import androidx.core.view.ViewCompat

object FocusDrawableProvider {
    val firstId: Int = ViewCompat.generateViewId()
    val secondId: Int = ViewCompat.generateViewId()
}
