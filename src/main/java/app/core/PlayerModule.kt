/*
 * Registers the player module with the router under the name "player".
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

@ModuleDescriptor(name = "player")
class PlayerModule: ModuleApi()
