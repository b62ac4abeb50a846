/*
 * A single-method callback that receives an Android Bundle, usable as a lambda.
 */
package app.core

import android.os.Bundle

fun interface BundleReceiver {
    fun onBundle(bundle: Bundle)
}
