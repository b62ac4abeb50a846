/*
 * Exposes ContextProvider's current context, which may be null, as a no-argument function.
 */
package com.galrator.tv.yst.ui.main

import android.content.Context
import app.core.ContextProvider

object AppContextProvider : Function0<Context?> {
    override fun invoke() = ContextProvider.getCurrentContext()
}
