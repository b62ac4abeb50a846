/*
 * Declares the casting operations that BiliCastManager forwards to its implementation: SDK setup,
 * device discovery and connection, playback, volume, listeners and saving or restoring connection
 * state.
 */
package com.bilibili.suiseiseki

import android.content.Context
import androidx.annotation.Keep

@Keep
interface BiliCastAdapter {
  fun init(context: Context, success: (() -> Unit)?, failed: ((errCode: Int) -> Unit)?)
  fun browse()
  fun stopBrowse()
  fun connect(deviceInfo: DeviceInfo)
  fun disconnect(deviceInfo: DeviceInfo)
  fun play(url: String, type: Int)
  fun pause()
  fun resume()
  fun seekTo(p: Int)
  fun setVolume(percent: Int)
  fun volumeUp()
  fun volumeDown()
  fun setBrowseListener(listener: BrowseListener?)
  fun setPlayerListener(listener: PlayerListener?)
  fun setConnectListener(listener: ConnectListener?)
  fun release()
  fun saveConnectState()
  fun restoreConnectState()
}
