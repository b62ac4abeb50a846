/*
 * Reads the animation no-cache flag once from AB config, falling back to true when the value is
 * absent.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager

val animationNoCache: Boolean = ConfigManager.ab().get("imageload.animation_no_cache", true) ?: true
