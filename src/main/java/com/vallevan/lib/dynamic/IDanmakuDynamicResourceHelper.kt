/*
 * Declares one suspending resource load, so callers must run it inside a coroutine.
 */
package com.vallevan.lib.dynamic

interface IDanmakuDynamicResourceHelper {
    suspend fun loadResource()
}
