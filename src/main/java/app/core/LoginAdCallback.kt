/*
 * Gives access to a login ad's container and view, and sets its visibility.
 */
package app.core

import android.view.View
import android.view.ViewGroup

interface LoginAdCallback {
    val container: ViewGroup?
    val adView: View?

    fun setAdVisibility(visibility: Int)
}
