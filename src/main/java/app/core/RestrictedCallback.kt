/*
 * Single-method callback that the annotation limits to code in the same library group.
 */
package app.core

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface RestrictedCallback {
    fun perform()
}
