/*
 * Defines the control surface of a playback context. A caller passes IMediaPlayParams to init,
 * whose factory can create an IMediaPlayAdapter for a given MediaItem, then feeds items in with
 * setMediaItem. Position, duration, seeking, pause and resume, volume, speed and quality then act
 * on the context. Events come back through the nested listener interfaces, each registered by a
 * setter that takes a nullable listener. Every callback except onSeiDataWrite passes the context
 * itself back as a nullable argument, so one listener object can serve several contexts.
 */
package tv.danmaku.videoplayer.core.api

import android.os.Bundle

interface IMediaPlayControlContext {

    fun init(params: IMediaPlayParams)

    fun setMediaItem(item: MediaItem<*>)

    fun setPlayerClockChangedListener(listener: OnPlayerClockChangedListener?)

    fun removeMediaItem(item: MediaItem<*>?)

    fun release()

    /**
     * The realtime flag lets implementations choose between two readings of the current position;
     * both are returned in the same Long form.
     */
    fun getCurrentPosition(realtime: Boolean): Long

    fun getDuration(): Long

    fun seekTo(msec: Long)

    fun resume()

    fun pause()

    fun setLiveDelayTime(delay: Int)

    fun getBufferedPosition(): Long

    /**
     * Buffered position and cached duration are separate queries: one is a position on the
     * timeline and the other is an amount of cached media.
     */
    fun getCachedDuration(): Long

    /**
     * May return null, so callers must handle having no list of qualities at all.
     */
    fun getSupportQualities(): IntArray?

    fun getSpeed(): Float

    fun setVolume(left: Float, right: Float)

    /**
     * width and height default to 0 when not given
     */
    fun setQuality(quality:Int, width: Int=0, height: Int = 0)

    fun setOnPreparedListener(listener: OnPreparedListener?)

    fun setOnInfoListener(listener: OnInfoListener?)

    fun setOnErrorListener(listener: OnErrorListener?)

    fun setOnSeekComplete(listener: OnSeekCompleteListener?)

    fun setOnBufferingUpdateListener(listener: OnBufferingUpdateListener?)

    fun setOnCompletionListener(listener: OnCompletionListener?)

    fun setOnUseDefaultQnListener(listener: OnUseDefaultQnListener?)

    fun setOnReportStartQnListener(listener: OnReportStartQnListener?)

    fun setOnSeiDataWriteListener(listener: OnSeiDataWriteListener?)

    interface OnPreparedListener {
        fun onPrepared(mp: IMediaPlayControlContext?)
    }

    interface OnInfoListener {
        /**
         * The Bundle carries extra info payload beyond the what and extra integer codes.
         */
        fun onInfo(mp: IMediaPlayControlContext?, what: Int, extra: Int, bundle: Bundle?): Boolean
    }

    interface OnErrorListener {
        fun onError(mp: IMediaPlayControlContext?, what: Int, extra: Int): Boolean
    }

    interface OnCompletionListener {
        fun onCompletion(mp: IMediaPlayControlContext?)
    }

    interface OnSeekCompleteListener {
        fun onSeekComplete(mp: IMediaPlayControlContext?)
    }

    interface OnBufferingUpdateListener {
        fun onBufferingUpdate(mp: IMediaPlayControlContext?, percent: Int)
    }

    interface OnMediaCodecSelectListener {
        /**
         * Unlike the other callbacks, this one returns a value: a nullable String chosen from the
         * mime type, profile and height it receives.
         */
        fun onMediaCodecSelect(mp: IMediaPlayControlContext?, mimeType: String?, profile: Int, height: Int): String?
    }

    interface OnPlayerClockChangedListener {
        fun onPlayerClockChanged(mp: IMediaPlayControlContext?, speed: Float, time: Long)
    }

    interface OnUseDefaultQnListener {
        fun onUseDefaultQn(mp: IMediaPlayControlContext?, using: Boolean)
    }

    interface OnReportStartQnListener {
        fun onReportStartQn(mp: IMediaPlayControlContext?, qn: Int)
    }

    interface OnSeiDataWriteListener {
        /**
         * Receives raw SEI bytes with an explicit size, so only the first size bytes of userdata
         * should be read.
         */
        fun onSeiDataWrite(userdata: ByteArray?, size: Int, pts: Long, ts: Long)
    }


}
