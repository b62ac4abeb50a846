/*
 * Returns the current context from ContextProvider on each call, and the result may be null.
 */
package com.galrator.tv.yst.ui.main

import android.content.Context

import app.core.ContextProvider

internal object MainActivityContextProducer : () -> Context? {
    override fun invoke(): Context? {
        return ContextProvider.getCurrentContext()
    }
}
