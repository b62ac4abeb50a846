/*
 * Registers an empty router module named "ystprimary" through the ModuleDescriptor annotation.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

@ModuleDescriptor(name = "ystprimary")
class PrimaryModule : ModuleApi()
