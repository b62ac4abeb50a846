/*
 * Collects fingerprint properties by letting Bridge.property fill a fresh map. The map is returned
 * only when that call reports success; otherwise an empty map is returned.
 */
package app.core

import com.bilibili.lib.biliid.internal.fingerprint.data.Bridge

/**
 * 指纹属性收集类
 */
object FingerprintProperties {

    /**
     * 收集指纹属性
     * @return 属性键值对Map
     */
    @JvmStatic
    fun collectProperties(): Map<String, String> {
        val properties = HashMap<String, String>()
        
        val result = Bridge.property(properties)
        
        return if (result) properties else emptyMap()
    }
}
