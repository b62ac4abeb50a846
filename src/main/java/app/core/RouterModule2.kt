/*
 * Declares a singleton ModuleApi that overrides nothing.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi

object RouterModule2: ModuleApi()
