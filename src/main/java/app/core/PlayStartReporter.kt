package app.core

import tv.danmaku.android.log.BLog

/**
 * Records in the log that a video started: every playback, live and URL ads included (the play
 * report service's own heartbeat and click reports skip those).
 */
class PlayStartReporter private constructor() {

    /**
     * [type] is 1 for a video on demand and 2 for live; [index] is the part within the video;
     * [offline] marks a downloaded video. [platform], [tid], [playType] and [extra] go into the
     * line as given.
     */
    fun report(
        spmid: String,
        type: Int,
        seasonId: String?,
        epId: String,
        avid: Long,
        cid: Long,
        index: Int,
        offline: Boolean,
        platform: Int,
        tid: Int?,
        playType: Int,
        extra: String
    ) {
        BLog.i(
            TAG,
            "play start spmid=$spmid type=$type season=${seasonId.orEmpty()} ep=$epId avid=$avid cid=$cid " +
                "index=$index offline=$offline platform=$platform tid=${tid ?: 0} playType=$playType extra=$extra"
        )
    }

    companion object {
        private const val TAG = "PlayStartReporter"

        @JvmStatic
        val instance: PlayStartReporter by lazy { PlayStartReporter() }
    }
}
