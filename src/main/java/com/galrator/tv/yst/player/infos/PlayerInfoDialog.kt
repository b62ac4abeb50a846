/*
 * A full-screen dialog shows live player diagnostics in a two-column grid of label/value rows.
 * show stores the player context, video id and source in companion fields and adds the dialog
 * under the tag "player_info". afterStart fills the grid, probes codec support, and starts a Timer
 * that rebuilds the whole list about once a second and posts it to the adapter on the main thread.
 * Any key press cancels the timer and dismisses the dialog. onDestroy also cancels it and clears
 * the shared player context. Because the companion fields belong to the class and not to each
 * dialog, a later show replaces the context that an earlier dialog still reads.
 */
package com.galrator.tv.yst.player.infos

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.base.MainThread
import com.galrator.tv.yst.player.base.PlayerParamsHelper
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.LayoutIds
import com.vallevan.lib.ViewIds
import java.util.Timer
import java.util.TimerTask
import tv.danmaku.videoplayer.core.api.IMediaPlayContext
import tv.danmaku.videoplayer.core.api.utils.CodecHelper

class PlayerInfoDialog : FullScreenDialog(), FullScreenDialog.OnKeyListener {

    // Last non-zero render error code, kept across refreshes
    private var renderErrorCode: Long? = null
    /**
     * Codec capability strings are set in afterStart only after the first list is built. The first
     * render therefore shows empty Hevc/HDR/Dolby values until the first timer refresh.
     */
    private var hevcSupport: String? = null
    private var hdrSupport: String? = null
    private var dolbySupport: String? = null

    /**
     * These fields are static, so every instance of the dialog reads the same player context.
     */
    companion object {
        private var playContext: IMediaPlayContext? = null
        private var mAvId: Long? = null
        private var mSource: String? = null

        /**
         * Removes whatever fragment is registered under the tag used by show. The activity must be
         * an AppCompatActivity or the cast throws. commitAllowingStateLoss lets this run after the
         * activity has saved its state.
         */
        @JvmStatic
        fun dismiss(
            activity: Activity,
            player: IMediaPlayContext,
            avId: Long,
            from: String = "MoreMenuData"
        ) {
            val activityWithFragment = activity as AppCompatActivity
            val fragment = activityWithFragment.supportFragmentManager.findFragmentByTag("player_info")
            if (null != fragment) {
                activityWithFragment.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }

        /**
         * Creates the dialog, records its inputs in the companion fields, and adds it by tag
         * without waiting for a state-safe moment.
         */
        @JvmStatic
        fun show(
            activity: Activity,
            player: IMediaPlayContext, avId: Long,
            from: String = "MoreMenuData"
        ): PlayerInfoDialog =
            PlayerInfoDialog().apply {
                // Inside apply these names resolve to the companion properties, not to instance
                // fields.
                playContext = player
                mAvId = avId
                mSource = from
            }.also {
                (activity as AppCompatActivity).supportFragmentManager.beginTransaction().add(it, "player_info").commitAllowingStateLoss()
            }
    }

    private var recyclerView: RecyclerView? = null
    var adapter: PlayerInfoAdapter? = null

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    override fun getLayoutId(): Int {
        return LayoutIds.dialog_player_info
    }

    override fun getTagOfDialog(): String = "player_info"

    /**
     * The order matters: views and adapter first, then the initial list, then codec probes, then
     * the periodic refresh.
     */
    override fun afterStart() {
        super.afterStart()
        recyclerView = mRootView?.findViewById(ViewIds.info_recycler_view)
        setOnKeyListener(this)
        adapter = PlayerInfoAdapter()
        // Two columns place consecutive PlayerInfo entries side by side.
        recyclerView?.layoutManager = GridLayoutManager(context, 2)
        recyclerView?.adapter = adapter
        adapter?.setDatas(buildInfoList())

        dialog?.window?.windowManager?.let {
            hdrSupport = CodecHelper.isSupportHdr(it).toString()
        }
        hevcSupport = CodecHelper.isSupportH265(context).toString()
        dolbySupport = CodecHelper.isSupportEac3().toString()

        timer = Timer()
        val task = RefreshTimerTask()
        timerTask = task
        // The timer runs on its own background thread. The first run is at 100 ms and the next
        // ones follow every 1000 ms.
        timer?.schedule(task, 100, 1_000)
    }

    /**
     * Reads every value fresh from the player's track info bundle. Keys missing from the bundle
     * fall back to -1, 0f or false. If the bundle itself is null, most values render as the text
     * "null".
     */
    fun buildInfoList(): List<PlayerInfo> {
        val list = ArrayList<PlayerInfo>()

        // If show was never called, or onDestroy has cleared the context, the grid shows no rows.
        if (playContext == null) {
            return list
        }

        val infoBundle = playContext?.getTrackInfo()

        val audioCount = infoBundle?.getInt("audio_stream_nb", -1)
        list.add(PlayerInfo("音频流数量", audioCount.toString()))

        val videoCount = infoBundle?.getInt("video_stream_nb", -1)
        list.add(PlayerInfo("视频流数量", videoCount.toString()))

        val curVideoId = infoBundle?.getInt("cur_video_id", -1)
        list.add(PlayerInfo("VideoID", curVideoId.toString()))

        val curVideoDecoder = infoBundle?.getInt("cur_video_decoder", -1)

        // Only codes 1 and 2 are named. Any other value, including the -1 default, leaves the
        // value blank.
        val videoDecoderType = when (curVideoDecoder) {
            1 -> "avcodec软解"
            2 -> "MediaCodec硬解"
            else -> ""
        }
        list.add(PlayerInfo("视频解码器类型", videoDecoderType))

        // The Elvis fallback gives an empty value, not "null", when the bundle is absent.
        val displayFrameRate = infoBundle?.getFloat("display_frame_rate", 0f)?.toString() ?: ""
        list.add(PlayerInfo("视频显示频率", displayFrameRate))

        val decodeFrameRate = infoBundle?.getFloat("decode_frame_rate", 0f)?.toString() ?: ""
        list.add(PlayerInfo("视频解码器解码帧率", decodeFrameRate))

        // With a null bundle the template prints "null ms", since interpolation stringifies the
        // null.
        val videoCacheTime = "${infoBundle?.getLong("video_cache_time", -1)} ms"
        list.add(PlayerInfo("视频缓存时间", videoCacheTime))

        val audioCacheTime = "${infoBundle?.getLong("audio_cache_time", -1)} ms"
        list.add(PlayerInfo("音频缓存时间", audioCacheTime))

        val videoCacheSize = "${infoBundle?.getLong("video_cache_size", -1)} byte"
        list.add(PlayerInfo("视频帧缓存数据大小", videoCacheSize))

        val audioCacheSize = "${infoBundle?.getLong("audio_cache_size", -1)} byte"
        list.add(PlayerInfo("音频帧缓存数据大小", audioCacheSize))

        val tcpSpeed = formatSpeed(infoBundle?.getLong("tcp_speed", -1) ?: -1)
        list.add(PlayerInfo("Tcp连接速度", tcpSpeed))

        val bitRate = "${infoBundle?.getLong("bitrate", -1)} bit/s"
        list.add(PlayerInfo("当前比特率", bitRate))

        val seekLoadTime = "${infoBundle?.getLong("seek_load_duration", -1)} ms"
        list.add(PlayerInfo("Seek加载时间", seekLoadTime))

        // This keeps the most recent non-zero code. For example, readings of 5 then 0 still
        // display 5. A missing key (-1) also counts as non-zero and is stored. A null bundle
        // stores null, which clears the remembered code.
        val errorCode = infoBundle?.getLong("video_render_error_code", -1)
        if (errorCode != 0L) {
            renderErrorCode = errorCode
        }
        list.add(PlayerInfo("渲染错误码", (renderErrorCode ?: errorCode).toString()))
        // Unlike frame rates above, there is no Elvis here, so a null bundle yields "null".
        val dropFrameRate = infoBundle?.getFloat("drop_frame_rate", -1f).toString()
        list.add(PlayerInfo("掉帧率", dropFrameRate))

        list.add(PlayerInfo("Hevc", hevcSupport ?: ""))
        list.add(PlayerInfo("HDR", hdrSupport ?: ""))
        list.add(PlayerInfo("Dolby", dolbySupport ?: ""))

        val hasVideoInfo = infoBundle?.getBoolean("video_info", false)
        list.add(PlayerInfo("VideoInfo", hasVideoInfo.toString()))

        val hasAudioInfo = infoBundle?.getBoolean("audio_info", false)
        list.add(PlayerInfo("AudioInfo", hasAudioInfo.toString()))

        // Codes 1 to 3 map to names, and anything else shows "none".
        val playType = PlayerParamsHelper.getPlayType()
        val playTypeName = when (playType) {
            1 -> "sys"
            2 -> "ijk"
            3 -> "ijk_soft"
            else -> "none"
        }
        list.add(PlayerInfo("播放器类型", playTypeName))

        // The codec label reflects the user's codec setting (1 means H.265), not the codec
        // detected in the stream.
        val videoCodecFormat = if (TvPreferenceHelper.getSettingsCodecFormat(context) == 1) "H.265" else "H.264"
        val videoContainerFormat = infoBundle?.getString("track_info_video_package_format", "none").toString()
        list.add(PlayerInfo("视频封装格式", videoContainerFormat))
        list.add(PlayerInfo("编码格式", videoCodecFormat))
        val w = infoBundle?.getInt("track_info_video_width", -1)
        val h = infoBundle?.getInt("track_info_video_height", -1)
        list.add(PlayerInfo("视频尺寸", "$w * $h"))

        list.add(PlayerInfo("清晰度", formatQuality(TvPreferenceHelper.getVideoPlayQuality(context))))

        return list
    }

    /**
     * Uses integer division with 1024-based units. For example, 1536 gives "1 KB/s" and 3,000,000
     * gives "2 MB/s". Negative speeds, including the -1 default, and values of 1024³ or more give
     * an empty string.
     */
    private fun formatSpeed(speed: Long): String {
        return when (speed) {
            in 0..1023 -> "$speed B/s"
            in 1024..1024 * 1024 - 1 -> "${speed / 1024} KB/s"
            in 1024 * 1024..1024 * 1024 * 1024 - 1 -> "${speed / (1024 * 1024)} MB/s"
            else -> ""
        }
    }

    /**
     * Cancelling before super stops further refresh posts from reaching a torn-down view. Clearing
     * the static context also makes any later buildInfoList return an empty list.
     */
    override fun onDestroy() {
        timerTask?.cancel()
        timer?.cancel()
        super.onDestroy()
        if (null != playContext) {
            playContext = null
        }
    }

    /**
     * Every key, including key-up and navigation keys, closes the dialog. Returning true consumes
     * the event.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        timerTask?.cancel()
        timer?.cancel()
        dismissAllowingStateLoss()
        return true
    }

    /**
     * Only the listed quality values have labels. Every other value shows the unknown-quality
     * label.
     */
    private fun formatQuality(quality: Int): String {
        return when (quality) {
            16 -> "360P"
            32 -> "480P"
            64 -> "720P"
            80 -> "1080P"
            112 -> "1080P 高码率"
            120 -> "4k"
            150 -> "高清"
            250 -> "超清"
            400 -> "蓝光"
            1000 -> "原画"
            else -> "未知清晰度"
        }
    }

    /**
     * The list is rebuilt inside the main-thread block because the adapter notifies the
     * RecyclerView, which must happen on the UI thread.
     */
    inner class RefreshTimerTask : TimerTask() {
        override fun run() {
            MainThread.runOnMainThread {
                val list = buildInfoList()
                adapter?.setDatas(list)
            }
        }
    }

    class PlayerInfoAdapter : RecyclerView.Adapter<PlayerInfoAdapter.PlayerVH>() {

        /**
         * Null until the first setDatas, so getItemCount reports zero and binding never runs
         * before data arrives.
         */
        private var datas: List<PlayerInfo>? = null

        override fun onBindViewHolder(viewHolder: PlayerVH, position: Int) {
            val playerInfo = datas?.get(position)
            viewHolder.titleView.apply { text = playerInfo?.key }
            viewHolder.valueView.apply { text = playerInfo?.value }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerVH {
            return PlayerVH.create(parent)
        }

        override fun getItemCount(): Int {
            return datas?.size ?: 0
        }

        /**
         * Replaces the whole list and signals a full change. Each refresh therefore rebinds every
         * row, with no diffing.
         */
        fun setDatas(datas: List<PlayerInfo>) {
            this.datas = datas
            notifyDataSetChanged()
        }

        class PlayerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            companion object {
                /**
                 * Inflates with attachToRoot false, because the RecyclerView attaches item views
                 * itself.
                 */
                fun create(parent: ViewGroup): PlayerVH {
                    val itemView = LayoutInflater.from(parent.context).inflate(
                        LayoutIds.item_player_info, parent, false
                    )
                    return PlayerVH(itemView)
                }
            }

            val titleView: TextView = itemView.findViewById(ViewIds.info_txt)
            val valueView: TextView = itemView.findViewById(ViewIds.info)
        }
    }

    /**
     * One grid cell pair: the label shown in the title view and its formatted value.
     */
    data class PlayerInfo(val key: String, val value: String)
}
