/*
 * Turns ChidBroadcastEntity records into Android broadcasts: each entity's action becomes the
 * intent action, and its jsonParams text is parsed into typed intent extras. An entity can arrive
 * on its own, in a list, or inside a fastjson object under "chid_broadcast", and every path ends
 * in send(context, entity). Errors are logged or printed and swallowed rather than thrown.
 */
package com.galrator.tv.yst.util

import android.content.Context
import android.content.Intent
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ChidBroadcastEntity
import org.json.JSONObject
import tv.danmaku.android.log.BLog

object ChidBroadcastHelper {
  val TAG = "ChidBroadcastHelper"

  private fun buildIntent(json: String): Intent {
    val intent = Intent()
    try {
      // Expects {"broadcastUnityList":[{"k":key,"t":type,"v":value},...]}, where t picks the
      // extra's type; for example {"k":"id","t":"int64","v":5} adds a Long extra id=5.
      val jsonParams = JSONObject(json).getJSONArray("broadcastUnityList")
      for (i in 0 until jsonParams.length()) {
        val params = jsonParams.getJSONObject(i)
        val k = params.getString("k")
        val t = params.getString("t")
        when (t) {
          "bool" -> intent.putExtra(k, params.getBoolean("v"))
          "int32" -> intent.putExtra(k, params.getInt("v"))
          "int64" -> intent.putExtra(k, params.getLong("v"))
          "float32" -> intent.putExtra(k, params.getDouble("v").toFloat())
          "float64" -> intent.putExtra(k, params.getDouble("v"))
          "string" -> intent.putExtra(k, params.getString("v"))
          else -> intent.putExtra(k, params.getString("v"))
        }
      }
    } catch (e: Exception) {
      // A parse failure keeps the extras added so far and still returns the intent.
      BLog.e(TAG, e.message)
    }
    return intent
  }

  fun handleFavouriteBroadcast(obj: com.alibaba.fastjson.JSONObject?) {
    BLog.i(TAG, "handleBroadcast: obj = ${obj?.toString()}")
    try {
      obj?.getObject("chid_broadcast", ChidBroadcastEntity::class.java)?.let {
        send(FoundationAlias.getFapp(), it)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun send(context: Context, broadcasts: List<ChidBroadcastEntity>?) {
    // A null or empty list sends nothing. Each entity's own failure is caught inside the single
    // send, so the loop carries on to the next one.
    if (broadcasts.isNullOrEmpty()) return
    try {
      broadcasts.forEach {
        send(context, it)
      }
    } catch (e: Exception) {
      BLog.e(TAG, e.message)
    }
  }

  /**
   * 发送广播
   */
  fun send(context: Context?, broadcast: ChidBroadcastEntity?) {
    broadcast ?: return
    // Both action and params are required; if either is missing, nothing is sent.
    if (broadcast.action.isNullOrEmpty() || broadcast.jsonParams.isNullOrEmpty()) return
    try {
      val intent = buildIntent(broadcast.jsonParams!!)
      intent.action = broadcast.action
      // With a null context the intent is built but never broadcast, yet the send is still logged.
      context?.sendBroadcast(intent)
      BLog.i(TAG, "send broadcast: action=${broadcast.action}, params=${broadcast.jsonParams}")
    } catch (e: Exception) {
      BLog.e(TAG, e.message)
    }
  }
}
