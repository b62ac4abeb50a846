/*
 * Declares a router module named ystui with no members of its own.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

@ModuleDescriptor(name = "ystui")
class YstUiModule : ModuleApi()
