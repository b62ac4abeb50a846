/*
 * Holds one process-wide, thread-safe map from each bridge delegate class to its method registry.
 */
package app.core

import com.bilibili.dynamicview2.js.BridgeMethodRegistry
import com.bilibili.dynamicview2.js.DynamicJsBridgeDelegate
import java.util.concurrent.ConcurrentHashMap

object DynamicJsBridgeCache {
    internal val delegateCache = ConcurrentHashMap<Class<out DynamicJsBridgeDelegate>, BridgeMethodRegistry>()
}
