/*
 * Returns a new random long, as decimal text, on each call.
 */
package com.galrator.tv.yst.video.ui.widgets.layout

import java.util.Random

internal object RandomIdSupplier : () -> String {
    override fun invoke(): String {
        return Random().nextLong().toString()
    }
}
