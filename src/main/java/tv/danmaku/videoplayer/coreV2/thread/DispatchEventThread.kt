/*
 * Declares an Android HandlerThread named PlayerEventThread, run at default priority (0).
 */
package tv.danmaku.videoplayer.coreV2.thread

import android.os.HandlerThread

class DispatchEventThread : HandlerThread("PlayerEventThread", 0)
