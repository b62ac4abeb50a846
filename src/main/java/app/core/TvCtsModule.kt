/*
 * Declares a router module registered under the name ystcts, with no members.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

@ModuleDescriptor(name = "ystcts")
class TvCtsModule : ModuleApi()
