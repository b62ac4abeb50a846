/*
 * Declares the ystvideo router module; it adds nothing to ModuleApi.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

@ModuleDescriptor(name = "ystvideo")
class YstVideoModule : ModuleApi()
