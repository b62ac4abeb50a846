/*
 * Small player helpers: map a play-mode code to its option title string, ask the system media
 * scanner to index a file, and check the device model.
 */
package tv.danmaku.biliplayerv2.utils

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import app.core.PlayerStrings
import java.io.File

object PlayerUtils {

    /**
     * Codes 0, 1, 2 and 4 have their own titles; 3 and any other code fall back to the "next"
     * title.
     */
    fun getModeResId(mode: Int): Int = when (mode) {
        0 -> PlayerStrings.Player_options_title_action_next
        1 -> PlayerStrings.Player_options_title_action_pause
        2 -> PlayerStrings.Player_options_title_action_loop
        4 -> PlayerStrings.Player_options_title_action_next_loop
        else -> PlayerStrings.Player_options_title_action_next
    }

    fun scanMediaFile(context: Context, newFile: File) {
        // From KITKAT on, MediaScannerConnection scans the file with no result callback; older
        // versions broadcast the scan intent with the file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, arrayOf(newFile.absolutePath), null, null)
        } else {
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE").apply {
                data = Uri.fromFile(newFile)
            }
            context.sendBroadcast(intent)
        }
    }

    /**
     * A null Build.MODEL gives false.
     */
    fun isHuaweiP7(): Boolean = Build.MODEL?.lowercase()?.contains("huawei p7") ?: false

    const val PLAY_URL_FLAG_NEW_DASH = 16
}
