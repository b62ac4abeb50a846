/*
 * Supplies a new, empty MultiTypeAdapter each time it is invoked as a no-argument function.
 */
package com.galrator.tv.yst.ui.personal

import com.drakeet.multitype.MultiTypeAdapter

object AdapterFactory : Function0<MultiTypeAdapter> {
    override fun invoke(): MultiTypeAdapter {
        return MultiTypeAdapter()
    }
}
