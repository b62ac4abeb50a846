/*
 * Holds the description of a module for registration. toString prints the contents of the
 * attributes array rather than the array's identity.
 */
package com.bilibili.lib.blrouter.internal.module

import app.core.RouteMarker
import com.bilibili.lib.blrouter.BootStrapMode

class ModuleData(
    val name: String,
    val mode: BootStrapMode,
    val priority: Int,
    val attributes: Array<Pair<String, String>>,
    val dependencies: List<RouteMarker>
) {
    override fun toString(): String {
        return "ModuleData(name='$name', mode=$mode, priority=$priority, attributes=${attributes.contentToString()}, dependencies=$dependencies)"
    }
}
