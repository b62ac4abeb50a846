/*
 * Creates a new Handler each time it is invoked.
 */
package com.galrator.tv.yst.ui.main.content

import android.os.Handler

object MainHandlerFactory : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler()
    }
}
