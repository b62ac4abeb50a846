/*
 * Shows a debug panel over the player that lists playback details as key/value rows in a
 * two-column grid, refreshed once a second while visible. bindPlayerContainer must run before
 * createContentView, because mPlayerContainer is lateinit and createContentView reads it at once.
 * createContentView builds the grid and reads device codec support. onWidgetShow starts the
 * refreshInfo loop, which rebuilds rows through buildInfoList from track info and playable params
 * and hands them to PlayerInfoAdapter. Quality rows come from findPlayUrl, then getQualityId, then
 * describeQuality. onWidgetDismiss stops the loop.
 */
package com.galrator.tv.yst.video.unite.debug

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.media.resource.DashMediaIndex
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import java.math.RoundingMode
import java.text.DecimalFormat
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.utils.CodecHelper

class PlayerInfoWidget(context: Context) : AbsFunctionWidget(context) {
    private lateinit var mPlayerContainer: PlayerContainer
    /**
     * The five codec support flags are read once in createContentView and only shown as rows by
     * buildInfoList.
     */
    private var supportH265 = false
    private var supportAv1 = false
    private var supportEac3 = false
    private var supportHdr = false
    private var supportDolbyVision = false
    private var adapter: PlayerInfoAdapter? = null
    /**
     * True when the current video's extra is an AutoPlayCard marked as a small window; getTextSize
     * then halves the text.
     */
    private var isSmallWindow = false
    /**
     * Text size in sp units, the unit TextView.textSize uses. createContentView replaces the
     * default.
     */
    private var textSize = 20f

    override fun getTag(): String {
        return "PlayerInfoWidget"
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
    }

    override fun createContentView(context: Context): View {
        val root = LayoutInflater.from(mContext).inflate(LayoutRes.layout_player_info, null)
        val recyclerView: RecyclerView? = root.findViewById(IdRes.recycler_info_root)

        adapter = PlayerInfoAdapter()
        // Two spans, so each key/value row fills one grid cell and two rows share a line.
        recyclerView?.layoutManager = GridLayoutManager(context, 2)
        recyclerView?.adapter = adapter
        // Turns the pixel dimension into sp and adds half a unit. For example, a 48px dimension at
        // scaledDensity 2 gives 24.5.
        textSize = context.resources.getDimension(DimenRes.px_32) / context.resources.displayMetrics.scaledDensity + 0.5f
        // The cast yields null for any other extra type, so isSmallWindow stays false.
        val autoPlayCard = mPlayerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        isSmallWindow = autoPlayCard?.isSmallWindow == true

        adapter?.updateData(buildInfoList(), getTextSize())
        supportH265 = CodecHelper.isSupportH265(context)
        supportAv1 = CodecHelper.isSupportAV1(context)
        supportEac3 = CodecHelper.isSupportEac3()
        // The context must be an Activity, or this cast throws ClassCastException. After the cast,
        // the next line can use context.windowManager directly.
        supportHdr = CodecHelper.isSupportHdr((context as Activity).windowManager)
        supportDolbyVision = CodecHelper.isSupportDolbyVision(context.windowManager)

        return root
    }

    /**
     * At 24.5 sp in a small window, this returns 12.25.
     */
    private fun getTextSize(): Float {
        return if (isSmallWindow) textSize / 2 else textSize
    }

    /**
     * Builds rows in a fixed order: content ids first, then track stats, quality and codec
     * support. Without a player the list is empty. If trackInfo is null, most values print as
     * "null".
     */
    private fun buildInfoList(): MutableList<PlayerInfo> {
        val container = mPlayerContainer
        val infoList = mutableListOf<PlayerInfo>()
        val player = container.playerCoreService.player ?: return infoList
        val trackInfo = player.trackInfo
        val params = container.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        // Live content gets one room id row. Bangumi content gets season, episode and cid rows.
        // Other content shows its URL, or the avid and cid when the URL is null or empty.
        if (params?.isLive == true || params?.isProjectionLive() == true) {
            infoList.add(PlayerInfo("", params?.roomId.toString()))
        } else if (params?.isBangumi == true || params?.isProjectionBangumi == true) {
            infoList.add(PlayerInfo("seasonId", params?.seasonId.toString()))
            infoList.add(PlayerInfo("", params?.epId.toString()))
            infoList.add(PlayerInfo("", params?.cid.toString()))
        } else {
            val url = params?.simpleUrl
            if (url.isNullOrEmpty()) {
                infoList.add(PlayerInfo("", params?.avid.toString()))
                infoList.add(PlayerInfo("", params?.cid.toString()))
            } else {
                infoList.add(PlayerInfo("URL", params?.simpleUrl.toString()))
            }
        }
        infoList.add(PlayerInfo("VideoID", "${trackInfo?.getInt("cur_video_id", -1)}"))
        val decoder = when (trackInfo?.getInt("cur_video_decoder", -1)) {
            1 -> ""
            2 -> ""
            else -> ""
        }
        infoList.add(PlayerInfo("", decoder))
        // The elvis applies only when trackInfo is null, so the row shows an empty value instead
        // of "null".
        infoList.add(
                PlayerInfo(
                    "",
                    "${trackInfo?.getFloat("display_frame_rate", 0f) ?: ""}"
                )
            )
        infoList.add(
                PlayerInfo(
                    "",
                    "${trackInfo?.getFloat("decode_frame_rate", 0f) ?: ""}"
                )
            )
        infoList.add(PlayerInfo("\u89c6\u9891\u7f13\u5b58\u65f6\u95f4", trackInfo?.getLong("video_cache_time", -1L).toString()))
        infoList.add(PlayerInfo("\u97f3\u9891\u7f13\u5b58\u65f6\u95f4", trackInfo?.getLong("audio_cache_time", -1).toString()))
        // With no track info, -1 goes to formatSpeed and lands in its fallback branch.
        infoList.add(PlayerInfo("", formatSpeed(trackInfo?.getLong("tcp_speed", -1) ?: -1)))
        infoList.add(PlayerInfo("", trackInfo?.getFloat("drop_frame_rate", -1f).toString()))
        val decodeName = trackInfo?.getString("track_info_decoder_name")
        infoList.add(
                PlayerInfo(
                    "",
                    trackInfo?.getString("track_info_video_package_format", "none").toString()
                )
            )
        infoList.add(PlayerInfo("", decodeName.toString()))
        val videoWidth = trackInfo?.getInt("track_info_video_width", -1)
        val videoHeight = trackInfo?.getInt("track_info_video_height", -1)
        infoList.add(PlayerInfo("", videoWidth.toString() + videoHeight.toString()))
        infoList.add(
                PlayerInfo(
                    "",
                    qualityName(container.playerCoreService.getCurrentQuality())
                )
            )
        infoList.add(PlayerInfo("", describeQuality()))
        infoList.add(PlayerInfo("", supportH265.toString()))
        infoList.add(PlayerInfo("", supportAv1.toString()))
        infoList.add(PlayerInfo("\u8bbe\u5907\u662f\u5426\u652f\u6301HDR", supportHdr.toString()))
        infoList.add(PlayerInfo("", supportDolbyVision.toString()))
        // The live skip-frame row is added only for live content, so live lists are one row
        // longer.
        if (params?.isLive == true || params?.isProjectionLive() == true) {
            infoList.add(
                    PlayerInfo(
                        "",
                        trackInfo?.getLong("track_info_live_skip_frame", 0).toString()
                    )
                )
        }
        return infoList
    }

    /**
     * Scales a byte count by 1024 steps and truncates to two decimals with FLOOR. For example,
     * 1100 gives 1100/1024 = 1.0742, shown as "1.07". 1,572,864 gives "1.5" at the MiB step.
     * Negative input, including the -1 default, falls to the last branch.
     */
    private fun formatSpeed(speed: Long): String {
        val decimalFormat = DecimalFormat("#.##")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return if (speed in 0..1023) {
            "$speed"
        } else if (speed >= 1024 && speed < 1024 * 1024) {
            decimalFormat.format(speed.toFloat() / 1024) + ""
        } else if (speed >= 1024 * 1024) {
            decimalFormat.format(speed.toFloat() / (1024 * 1024)) + ""
        } else {
            ""
        }
    }

    /**
     * Takes the last path segment of the chosen play URL, keeps the last piece of one split, then
     * parses the first piece of a second split as an Int. It returns null if there is no URL, no
     * segment, or a non-numeric piece.
     */
    private fun getQualityId(): Int? {
        val url = findPlayUrl() ?: return null
        val id = Uri.parse(url).lastPathSegment ?: return null
        val raw = id.split(*charArrayOf()).last()
        return raw.split(*charArrayOf()).first().toIntOrNull()
    }

    private fun describeQuality(): String {
        // Returns the text "null" when no id can be found. Live content returns the raw id before
        // any range branch.
        val quality = getQualityId() ?: return "null"
        val params = mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2
        if (params?.isLive == true) {
            return quality.toString()
        }
        return when (quality) {
            in 1..128 -> "$quality"
            in 262..383 -> "$quality"
            in 30256..30383 -> "$quality"
            in 100001..100010 -> "$quality"
            in 100166..100168 -> "$quality"
            in 100171..100174 -> "$quality"
            in 100022..100032 -> "$quality"
            in 100033..100040 -> "$quality"
            in 100041..100060 -> "$quality"
            in 100061..100080 -> "$quality"
            in 100081..100090 -> "$quality"
            in 100094..100157 -> "$quality"
            else -> "$quality"
        }
    }

    // Picks the dash video url for the current quality: AV1 first, then HEVC, then AVC.
    private fun findPlayUrl(): String? {
        // Returns null when the media resource, playable params or play index is missing. Without
        // a dash video list, it uses the play index's normal mrl instead.
        val mediaResource = mPlayerContainer.playerCoreService.mediaResource ?: return null
        val params = mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2 ?: return null
        val hevc = params.isSupportHevc
        val av1 = params.isSupportAv1
        val playIndex = mediaResource.playIndex ?: return null
        val quality = playIndex.mQuality
        val dashVideos = mediaResource.getDashResource()?.videoList ?: return mediaResource.playIndex?.mNormalMrl
        var targetHevcVideo: DashMediaIndex? = null
        var targetAvcVideo: DashMediaIndex? = null
        for (dashVideo in dashVideos) {
            // Only entries whose id matches the play index quality are considered.
            if (dashVideo.id != quality) continue
            // This returns at once, so an allowed AV1 entry wins even if HEVC or AVC entries come
            // later.
            if (dashVideo.codecId == 13 && av1) {
                return dashVideo.baseUrl
            }
            // When several entries match, the last one seen wins. A codecId 12 entry is skipped
            // when HEVC is not allowed, since it fails the codecId 7 check too.
            if (dashVideo.codecId == 12 && hevc) {
                targetHevcVideo = dashVideo
            } else if (dashVideo.codecId == 7) {
                targetAvcVideo = dashVideo
            }
        }

        return targetHevcVideo?.baseUrl ?: targetAvcVideo?.baseUrl
    }

    /**
     * Each listed quality has its own branch. Any other value is shown as its number followed by a
     * closing parenthesis.
     */
    private fun qualityName(quality: Int): String {
        return when (quality) {
            16 -> ""
            32 -> ""
            64 -> ""
            80 -> ""
            112 -> ""
            116 -> ""
            120 -> ""
            125 -> ""
            126 -> ""
            127 -> ""
            128 -> ""
            150 -> ""
            250 -> ""
            400 -> ""
            10000 -> ""
            20000 -> ""
            else -> "$quality)"
        }
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        val builder = FunctionWidgetConfig.Builder()
        builder.persistent(true)
        builder.launchType(16)
        return builder.build()
    }

    /**
     * Starts the refresh loop each time the panel appears.
     */
    override fun onWidgetShow() {
        super.onWidgetShow()
        refreshInfo()
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Removes the pending refresh so the loop stops while hidden. Without this, the runnable
        // would stay queued on the handler.
        HandlerThreads.remove(0, refreshRunnable)
    }

    override fun onRelease() {}

    private fun refreshInfo() {
        // Clearing any queued run first keeps a single loop alive even if refreshInfo is entered
        // twice.
        HandlerThreads.remove(0, refreshRunnable)
        // The repost happens only while showing, so a dismissed panel stops rescheduling itself.
        if (isShowing()) {
            val info = buildInfoList()
            adapter?.updateData(info, getTextSize())
            HandlerThreads.postDelayed(0, refreshRunnable, 1 * 1000L)
        }
    }

    /**
     * One shared instance, so remove() can find and cancel exactly what postDelayed queued.
     */
    private val refreshRunnable = Runnable { refreshInfo() }

    class PlayerInfoAdapter : RecyclerView.Adapter<PlayerInfoAdapter.PlayerVH>() {
        private var items: List<PlayerInfo>? = null
        private var textSize: Float = 20f

        /**
         * Replaces the whole list and text size and rebinds every row. No per-item diff is done.
         */
        fun updateData(datas: List<PlayerInfo>, textSize: Float) {
            items = datas
            this.textSize = textSize
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerVH {
            return PlayerVH.create(parent)
        }

        override fun onBindViewHolder(holder: PlayerVH, position: Int) {
            val playerInfo = items?.get(position)
            holder.keyView.text = playerInfo?.key
            holder.valueView.text = playerInfo?.value
            // The size is applied on each bind, so a changed textSize reaches recycled holders
            // too.
            holder.keyView.textSize = textSize
            holder.valueView.textSize = textSize
        }

        override fun getItemCount(): Int {
            // Before the first updateData, the grid shows no rows.
            return items?.size ?: 0
        }

        class PlayerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val keyView: TextView = itemView.findViewById(IdRes.info_text_key)
            val valueView: TextView = itemView.findViewById(IdRes.info_text_value)

            companion object {
                fun create(parent: ViewGroup): PlayerVH {
                    // Inflates with the parent for layout params but does not attach, as
                    // RecyclerView requires.
                    val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes.layout_player_info_item, parent, false)
                    return PlayerVH(itemView)
                }
            }
        }
    }

    /**
     * One grid cell: a label and its display text.
     */
    data class PlayerInfo(val key: String, val value: String)
}
