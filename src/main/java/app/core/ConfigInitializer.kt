/*
 * Contract to set up config from a Context and return it as NetworkInfo2; initialize is
 * library-group restricted.
 */
package app.core

import android.content.Context

import androidx.annotation.RestrictTo

interface ConfigInitializer {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun initialize(context: Context)

    fun getConfig(): NetworkInfo2
}
