package tv.danmaku.chronos.wrapper

import com.fenrafen.bilibili.tv.TvViewProgressReply

/** Gets each view progress reply as it arrives. */
interface ViewProgressObserver {
    fun onViewProgressChanged(reply: TvViewProgressReply?)
}
