/*
 * Singleton factory that creates a new, empty CopyOnWriteArrayList of full-control visibility
 * observers on each invocation.
 */
package com.galrator.tv.yst.video.unite

import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import java.util.concurrent.CopyOnWriteArrayList

private object ObserverListInitializer : () -> CopyOnWriteArrayList<FullControlVisibleObserver> {
    override fun invoke(): CopyOnWriteArrayList<FullControlVisibleObserver> = CopyOnWriteArrayList()
}
