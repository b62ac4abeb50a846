/*
 * A named Callable whose call does nothing and returns null unless an implementer overrides it.
 */
package com.galrator.tv.yst.support.ad

import java.util.concurrent.Callable

interface DelayTask : Callable<Any?> {
    val taskName: String
    override fun call(): Any? = null
}
