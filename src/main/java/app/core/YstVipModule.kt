/*
 * Registers a router module named ystvip that has no members of its own.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

@ModuleDescriptor(name = "ystvip")
class YstVipModule : ModuleApi()
