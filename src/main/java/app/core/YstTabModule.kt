/*
 * Registers an empty router module under the name ysttab.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

@ModuleDescriptor(name = "ysttab")
internal class YstTabModule : ModuleApi()
