/*
 * Reads the A/B flag once, on first access; any value other than true yields false.
 */
package tv.danmaku.biliplayerv2.widget.function.loading

import com.bilibili.lib.blconfig.ConfigManager

object ErrorViewAb {
    val errorViewAb: Boolean = ConfigManager.ab().get("yst.player_error_view") == true
}
