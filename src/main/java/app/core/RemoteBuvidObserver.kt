/*
 * Reads, writes and watches a buvid value held by content providers. observeBuvid registers this
 * singleton observer on a fixed provider URI when given a listener and unregisters it when given
 * null; onChange, delivered on a HandlerThreads handler, forwards to that listener. queryBuvid
 * reads from the same URI, while saveBuvid writes through BiliDeviceInfoProvider's URI with a
 * direct save as fallback. listener is shared state, so a later observeBuvid call replaces it.
 */
package app.core

import android.content.ContentValues
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.biliid.internal.buvid.provider.BiliDeviceInfoProvider
import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.log.BLog

object RemoteBuvidObserver : ContentObserver(HandlerThreads.getHandler(2)) {
    private val URI =
        Uri.parse("content://com.zennelia.xds.sdk.bilidev.provider")
    private var listener: BuvidChangeListener? = null

    fun observeBuvid(context: Context, buvidChangeListener: BuvidChangeListener?) {
        try {
            listener = buvidChangeListener
            if (buvidChangeListener != null) {
                // notifyForDescendants is true, so changes under sub-paths of URI also reach
                // onChange.
                context.contentResolver.registerContentObserver(URI, true, this)
            } else {
                context.contentResolver.unregisterContentObserver(this)
            }
        } catch (e: Exception) {
            BLog.w("BiliRemoteDeviceInfoHelper", "observeRemoteBuvid error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the cursor is null, empty, has no first row, or the query throws;
     * otherwise wraps the string in column 0.
     */
    fun queryBuvid(context: Context): StringHolder? {
        try {
            val cursor = context.contentResolver.query(
                URI, null, null,
                arrayOf("xds@buvid"), null
            )
            if (cursor == null || cursor.count <= 0) {
                BLog.i("BiliRemoteDeviceInfoHelper", "cursor == null || count == 0")
            }
            if (cursor != null && cursor.count > 0) {
                try {
                    //当查询到一行时读取返回的值
                    if (cursor.moveToFirst()) {
                        val encryptedBuvid = cursor.getString(0)
                        BLog.i("BiliRemoteDeviceInfoHelper", "encryptedBuvid: $encryptedBuvid")
                        return StringHolder(encryptedBuvid)
                    }
                } finally {
                    cursor.close()
                }
            } else {
                cursor?.close()
            }
        } catch (e: Exception) {
            BLog.i("BiliRemoteDeviceInfoHelper", "query error: ${e.message}")
            e.printStackTrace()
        }
        return null
    }

    fun saveBuvid(context: Context, buvid: String) {
        val updateBuvid =
            if (ConfigManager.ab().get("disable_update_sdk_buvid") == false) 1 else 0
        try {
            val values = ContentValues().apply {
                put("xds@buvid", buvid)
                put("xds@buvid_update", updateBuvid)
            }
            // Only IllegalArgumentException triggers the fallback, which saves the same two values
            // directly; any other exception propagates.
            context.contentResolver.insert(BiliDeviceInfoProvider.getContentUri(context), values)
        } catch (e: IllegalArgumentException) {
            // 通过 content provider 写入失败时，交给 BiliDeviceInfoProvider 直接保存
            BiliDeviceInfoProvider.saveDeviceInfo(
                context, mapOf(
                    Pair(
                        "xds@buvid", buvid
                    ),
                    Pair("xds@buvid_update", updateBuvid)
                )
            )
        }
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        BLog.i("BiliRemoteDeviceInfoHelper", "observe remove buvid changed")
        listener?.onChanged()
    }
}
