/*
 * Declares the router module named ystprojection, with no members of its own.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

@ModuleDescriptor(
    name = "ystprojection"
)
class YstProjectionModule : ModuleApi() {
}
