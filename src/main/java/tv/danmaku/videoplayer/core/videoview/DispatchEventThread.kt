/*
 * A HandlerThread named IjkEventDispatchThread, adding no behaviour of its own.
 */
package tv.danmaku.videoplayer.core.videoview

import android.os.HandlerThread

class DispatchEventThread : HandlerThread("IjkEventDispatchThread") {

}
