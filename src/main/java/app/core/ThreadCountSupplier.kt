/*
 * Supplies a thread count: 3 when animationNoCache is set, otherwise 1.
 */
package app.core

import com.facebook.common.internal.Supplier

class ThreadCountSupplier : Supplier<Int> {
    override fun get(): Int {
        return if (animationNoCache) 3 else 1
    }
}
