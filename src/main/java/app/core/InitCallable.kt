/*
 * When called, initialises the native HTTP DNS holder and returns null.
 */
package app.core

import java.util.concurrent.Callable

internal class InitCallable : Callable<Void?> {
    override fun call(): Void? {
        tv.danmaku.bili.httpdns.api.impl.native_.NativeHttpDnsHolder.initialize()
        return null
    }
}
