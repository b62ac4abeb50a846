/*
 * Creates a fresh Handler bound to the calling thread's Looper on each call.
 */
package com.galrator.tv.yst.ui.main.content

import android.os.Handler

internal object HandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler()
}
