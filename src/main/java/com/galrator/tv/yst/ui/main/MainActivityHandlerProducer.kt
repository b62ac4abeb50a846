/*
 * Creates a new Handler bound to the calling thread's Looper on each call.
 */
package com.galrator.tv.yst.ui.main

import android.os.Handler

internal object MainActivityHandlerProducer : () -> Handler {
    override fun invoke(): Handler {
        return Handler()
    }
}
