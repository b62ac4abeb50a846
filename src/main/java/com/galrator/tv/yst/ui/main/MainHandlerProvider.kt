/*
 * Creates a new Handler on each call, bound to the calling thread's looper.
 */
package com.galrator.tv.yst.ui.main

import android.os.Handler

object MainHandlerProvider : Function0<Handler> {
    override fun invoke() = Handler()
}
