/*
 * Keeps a list of highlight points for the current playback and uses it to answer position, seek
 * and hint queries for either live or on-demand content, choosing the source through isLive on
 * every call. For live, points come from the bound LiveTimeShiftService tag list and positions are
 * measured inside the time-shift window against ServerClock. For on-demand, points come from the
 * MediaResource view points and positions come from the core player. Broadcasts add or remove tags
 * and set the time-shift type; state 3 and the control container turning visible re-snapshot the
 * list. onStart binds the clients and registers the receiver and observers, and onStop reverses
 * each of those steps.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.media.resource.IHighEnergy
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.TagInfo
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.service.ILiveTimeShiftService
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.player.service.LiveTimeShiftService
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.util.ToastUtils
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl

import java.lang.ref.WeakReference

import kotlin.math.abs

import org.json.JSONObject

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class HighEnergyService : IPlayerService, LiveRoomClientReceiver.IReceiver, PlayerStateObserver,
    ControlContainerVisibleObserver {

    companion object {
        /**
         * Values of the "cmd" extra that onReceiveCommon dispatches on; the last constant is the
         * config key for the limit toast text.
         */
        private const val MESSAGE_TAG_OPERATION = "PLAY_TAG"
        private const val MESSAGE_TIME_SHIFT_OPERATION = "PLAY_PROGRESS_BAR"
        private const val CONFIG_TIME_SHIFT_LIMIT_TOAST = "playerbusiness.time_shift_limit_toast"
    }

    /**
     * Set only by bindPlayerContainer; every use is null-safe, so before binding isLive is false
     * and positions and durations read 0.
     */
    private var playerContainer: PlayerContainer? = null
    private var videoUniteClient =
        PlayerServiceManager.Client<DecouplingPlayerControl>()
    /**
     * Its service is null until onStart binds it, so live-only calls quietly do nothing while
     * unbound.
     */
    private val playerClient =
        PlayerServiceManager.Client<LiveTimeShiftService>()
    /**
     * Holds this service through a weak reference and is registered with the host Activity in
     * onStart.
     */
    private var liveReceiver = LiveRoomClientReceiver(WeakReference(this))

    /**
     * Set from PLAY_PROGRESS_BAR broadcasts and reset to null on state 3, after which
     * getTimeShiftType falls back to the service status.
     */
    private var timeShiftType: String? = null
    /**
     * Untrimmed snapshot from refreshViewPoints; getHighEnergyList applies the live time-window
     * filter on each read.
     */
    private var highEnergies: List<IHighEnergy>? = null

    private var mediaResource: MediaResource? = null
    /**
     * Last visibility seen, so a refresh happens only on a hidden-to-visible transition.
     */
    private var controlVisible = false

    /**
     * 定点播的type
     *
     */
    private fun getTimeShiftType(): String? {
        // A broadcast value wins over the service status; the result is null when neither is
        // available.
        return timeShiftType ?: run { playerClient.service?.getTimeShiftStatus() }
    }

    private fun isLive(): Boolean {
        // Without a bound container or director service, content is treated as on-demand.
        val directorService = playerContainer?.videoPlayDirectorService ?: return false
        // TvPlayableParams must directly extend Video.PlayableParams
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Params of any other type count as on-demand.
        val params = directorService.currentPlayableParamsV2 as? TvPlayableParams
        return params != null && params.isLive
    }

    private fun showLimitToast() {
        BLog.e("HighEnergyService", "liveSeek: limit")
        // No toast without a context; the text comes from config with a built-in default.
        val context = playerContainer?.context ?: return
        ToastUtils.makeText(
            context,
            ConfigManager.config().get(
                CONFIG_TIME_SHIFT_LIMIT_TOAST,
                "当前操作人数过多，请稍后再试"
            ),
            1500
        ).show()
    }


    /**
     * Live reads the service tag list, on-demand reads the view points. Copying into a new
     * ArrayList keeps later adds and removes on the source out of the snapshot. A null source
     * leaves the snapshot null.
     */
    private fun refreshViewPoints() {
        val list = if (isLive()) {
            playerClient.service?.tagList
        } else {
            mediaResource?.viewPoints
        }
        highEnergies = list?.let { ArrayList(it) }
    }

    /**
     * Skips entries with an empty segment and returns the one whose first segment start, converted
     * by toLongPlaybackTime, is closest to progress; on a tie the earlier entry wins. Example
     * on-demand: progress 65000 with starts 30 and 90 gives distances 35000 and 25000, so 90 is
     * chosen.
     */
    fun getNearbyHighEnergy(progress: Long = getCurrentPosition()): IHighEnergy? {
        BLog.d("HighEnergyService", "getNearbyHighEnergy() called with: progress = $progress")
        getHighEnergyList()?.let { highEnergyList ->
            return highEnergyList.filter { it.getSegment().isNotEmpty() }
                .minByOrNull { abs(progress.minus(it.getSegment()[0].toLongPlaybackTime())) }
                .also { highEnergy ->
                    BLog.e("HighEnergyService", "getNearbyHighEnergy() returned: $highEnergy")
                }
        }
        return null
    }

    /**
     * jump to high energy position
     *
     */
    fun jumpToHighEnergy(highEnergy: IHighEnergy?) {
        // Segment starts are in seconds and multiplied by 1000. For live they are a server time
        // for seekToServerTime; for on-demand they are a player position. The LIMIT type blocks
        // the live seek and shows a toast instead.
        if (isLive()) {
            BLog.e("HighEnergyService", "jumpHighEnergy() live called with: highEnergy = $highEnergy")
            if (getTimeShiftType() == "LIMIT") {
                showLimitToast()
            } else {
                highEnergy?.getSegment()?.takeIf { it.isNotEmpty() }?.let {
                    playerClient.service?.seekToServerTime(it[0] * 1000)
                }
            }
        } else {
            highEnergy?.getSegment()?.takeIf { it.isNotEmpty() }?.let {
                BLog.e(
                    "HighEnergyService",
                    "jumpHighEnergy() vod called with: highEnergy = $highEnergy"
                )
                playerContainer?.playerCoreService?.seekTo((it[0] * 1000).toInt())
            }
        }
    }

    /**
     * A non-empty list whose first entry has style 2 picks sectionSeekBar; any other non-empty
     * list picks highlightSeekBar; a null or empty list picks seekBar. Null settings give null.
     */
    fun getSeekBar(settings: InteractionDolby.SeekIntervalCfg?): InteractionDolby.SeekBar? {
        if (!getHighEnergyList().isNullOrEmpty()) {
            return getHighEnergyList().let { it?.firstOrNull()?.getStyle() == 2 }
                .let { if (it) settings?.sectionSeekBar else settings?.highlightSeekBar }
        }
        return settings?.seekBar
    }

    /**
     * Forwards to the live service and is ignored while it is unbound.
     */
    fun addPlayerListener(listener: LiveStateListener) {
        playerClient.service?.addStateListener(listener)
    }

    fun removePlayerListener(listener: LiveStateListener) {
        playerClient.service?.removeStateListener(listener)
    }

    /**
     * For live, pausing works only when time shift is enabled; otherwise it is only logged.
     */
    fun pause() {
        if (isLive()) {
            BLog.e("HighEnergyService", "pause() called live")
            playerClient.service?.let { service ->
                if (service.isTimeShiftEnabled()) {
                    service.pause()
                } else {
                    BLog.e("HighEnergyService", "pause() called live not supportPlayBack")
                }
            }
        } else {
            BLog.e("HighEnergyService", "pause() called vod")
            playerContainer?.playerCoreService?.pause()
        }
    }

    /**
     * Mirrors pause; live resume is skipped silently when time shift is disabled.
     */
    fun resume() {
        if (isLive()) {
            BLog.e("HighEnergyService", "resume() called live")
            playerClient.service?.let { service ->
                if (service.isTimeShiftEnabled()) {
                    service.resume()
                }
            }
        } else {
            BLog.e("HighEnergyService", "resume() called vod")
            playerContainer?.playerCoreService?.resume()
        }
    }

    fun enterLiveMode() {
        BLog.e("HighEnergyService", "enterLiveMode() called")
        playerClient.service?.seekToLive()
    }

    fun hasHighEnergy(): Boolean {
        return !getHighEnergyList().isNullOrEmpty()
    }

    /**
     * Always false for on-demand content.
     */
    fun isPlaybackState(): Boolean {
        return isLive() && playerClient.service?.getTimeShiftState() == ILiveTimeShiftService.TimeShiftState.STATE_PLAYBACK
    }

    /**
     * On-demand is always allowed. Live needs a non-empty type other than "DISABLE", so "LIMIT"
     * counts as allowed here, while the seeks themselves are then refused with a toast.
     */
    fun canTimeShift(): Boolean {
        val type = getTimeShiftType()
        return !isLive() || (!TextUtils.isEmpty(type) && type != "DISABLE")
    }

    /**
     * For live, any trimmed non-empty list is section style whenever time shift is allowed. For
     * on-demand, the first entry must have style 1.
     */
    fun isSectionStyle(): Boolean {
        if (isLive()) {
            if (canTimeShift() && hasHighEnergy()) {
                return true
            }
        } else {
            getHighEnergyList()?.let { if (it.firstOrNull()?.getStyle() == 1) return true }
        }
        return false
    }

    /**
     * 计算上下键 提示tip
     *
     */
    fun getUpKeyHint(): String {
        // Style 2 on the first entry selects the chapter-switching hint; an empty or null list
        // falls through to the highlight-start hint.
        return getHighEnergyList().let { it?.firstOrNull()?.getStyle() == 2 }.let {
            if (it) {
                "按上键快速进行章节切换"
            } else {
                "按上键选择从指定高能点起播"
            }
        }
    }

    /**
     * 计算 左右键 tip
     *
     */
    fun getSeekHintText(): String {
        // The up-key hint is appended only when the trimmed list has entries.
        return if (getHighEnergyList().isNullOrEmpty()) {
            "键或者松开按键完成快进快退"
        } else {
            "键或者松开按键完成快进快退，${getUpKeyHint()}"
        }
    }

    /**
     * Removes live tags whose start is older than the time-shift window. Example: maxTimeShift
     * 3600000, now 10000000, tag at 5000 s gives 5000000 < 6400000, so it is removed. Removal
     * walks the filtered copy, not tagList itself. highEnergies keeps the tag until the next
     * refresh.
     */
    fun clearExpiredTags() {
        if (isLive()) {
            playerClient.service?.let { service ->
                val max = service.maxTimeShift
                val expiredTags = service.tagList?.filter {
                    it.getSegment().let { range ->
                        range.isNotEmpty() && ServerClock.now() - max > range[0] * 1000L
                    }
                }
                expiredTags?.forEach {
                    service.removeTag(it.mTagId)
                }
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * Intentionally empty; only onReceiveCommon handles broadcasts.
     */
    override fun onReceive(intent: Intent?) {
    }

    /**
     * Needs the matching action plus a "cmd" extra; unknown commands are ignored.
     */
    override fun onReceiveCommon(intent: Intent?) {
        intent ?: return
        if (intent.action != "action_live_room_client_broadcast") {
            return
        }
        val action = intent.getStringExtra("cmd")
        val data = intent.getStringExtra("data")
        when (action) {
            MESSAGE_TAG_OPERATION -> {
                handleTagOperation(data)
            }

            MESSAGE_TIME_SHIFT_OPERATION -> {
                handleTimeShiftEnable(data)
            }
        }
    }

    override fun onServiceRestart() {
        BLog.e("HighEnergyService", "onServiceRestart() called")
    }

    /**
     * The whole block, including clearUniteState, runs only while the live service is bound.
     * Missing numeric fields read as 0. Malformed JSON is caught and logged. The snapshot is not
     * refreshed here.
     */
    private fun handleTagOperation(data: String?) {
        data ?: return
        BLog.e("HighEnergyService", "tagOperation() called with: data = $data")
        try {
            playerClient.service?.run {
                val json = JSONObject(data)
                when (json.optString("type")) {
                    "ADD" -> {
                        val tagInfo = TagInfo().apply {
                            mTagId = json.optInt("tag_id")
                            mPic = json.optString("pic")
                            mTimeStamp = json.optLong("timestamp")
                            title = json.optString("title")
                        }
                        addTag(tagInfo)
                    }

                    "DEL" -> {
                        removeTag(json.optInt("tag_id"))
                    }

                    "DEL_ALL" -> {
                        clearTags()
                    }

                }
                videoUniteClient.getService()?.clearUniteState()
            }
        } catch (e: Exception) {
            BLog.e("HighEnergyService", "tagOperation: ${e.message}")
        }
    }

    /**
     * Runs even with the live service unbound; the stored type lasts until the next state 3 clears
     * it.
     */
    private fun handleTimeShiftEnable(data: String?) {
        data ?: return
        BLog.e("HighEnergyService", "timeShiftEnable() called with: data = $data")
        try {
            val json = JSONObject(data)
            timeShiftType = json.optString("type")
            videoUniteClient.getService()?.clearUniteState()
        } catch (e: Exception) {
            BLog.e("HighEnergyService", "timeShiftEnable: ${e.message}")
        }
    }

    /**
     * Repeated visible callbacks do not refresh; only a change from hidden to visible does.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (visible && !controlVisible) {
            refreshViewPoints()
        }
        controlVisible = visible
    }

    /**
     * Undoes each registration made in onStart, using the same client objects and the same
     * Activity context.
     */
    override fun onStop() {
        playerContainer?.playerServiceManager?.run {
            unbindService(PlayerServiceManager.ServiceDescriptor.obtain(LiveTimeShiftService::class.java), playerClient)
            unbindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), videoUniteClient)
        }
        (playerContainer?.context as? Activity)?.unregisterReceiver(liveReceiver)
        playerContainer?.playerCoreService?.unregisterState(this)
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(this)
    }

    /**
     * The state observer is registered for state 3, the only state onPlayerStateChanged acts on;
     * the receiver is registered only when the context is an Activity.
     */
    override fun onStart(sharable: PlayerSharingBundle?) {
        playerContainer?.playerServiceManager?.run {
            bindService(PlayerServiceManager.ServiceDescriptor.obtain(LiveTimeShiftService::class.java), playerClient)
            bindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), videoUniteClient)
        }
        (playerContainer?.context as? Activity)
            ?.registerReceiver(liveReceiver, IntentFilter("action_live_room_client_broadcast"))
        playerContainer?.playerCoreService?.registerState(this, 3)
        playerContainer?.controlContainerService?.registerControlContainerVisible(this)
    }

    fun getHighEnergyList(): List<IHighEnergy>? {
        // A null snapshot stays null.
        val list = highEnergies ?: return null
        // 点播模式下，直接取
        if (!isLive()) return list
        // 直播模式下，按照时间线裁剪
        val totalTime = getDuration().takeIf { it > 0 } ?: return list
        val realtimePosition = ServerClock.now() - totalTime
        // Keeps entries with no segment and entries starting inside the window. Example: window
        // 3600000, now 10000000 keeps starts of 6400 s or later.
        return list.filter { it.getSegment().isEmpty() || it.getSegment()[0] * 1000L >= realtimePosition }
    }

    /**
     * Expects the same server-time unit that jumpToHighEnergy passes, segment seconds × 1000.
     */
    fun liveSeek(timeSeek: Long) {
        BLog.e("HighEnergyService", "liveSeek() called with: timestamp = $timeSeek")
        if (getTimeShiftType() == "LIMIT") {
            showLimitToast()
            return
        }
        playerClient.service?.seekToServerTime(timeSeek)
    }

    /**
     * For live this is the time-shift remaining value from the service; 0 when nothing is bound.
     */
    fun getCurrentPosition(): Long {
        val time = if (isLive()) {
            playerClient.service?.getTimeShiftRemaining() ?: 0L
        } else {
            playerContainer?.playerCoreService?.getCurrentPosition(FragmentType.TYPE_ALL)?.toLong() ?: 0L
        }
        BLog.d("HighEnergyService", "getCurrentPosition() returned: $time")
        return time
    }

    /**
     * For live the duration is the time-shift window length, so positions and lengths share one
     * scale.
     */
    fun getDuration(): Long {
        return if (isLive()) {
            playerClient.service?.maxTimeShift ?: 0L
        } else {
            playerContainer?.playerCoreService?.getDuration(FragmentType.TYPE_ALL)?.toLong() ?: 0L
        }
    }

    /**
     * Converts a segment start in seconds to a position in milliseconds on the seek bar.
     */
    fun toPlaybackTime(seconds: Long): Long = seconds.toLongPlaybackTime()

    /**
     * For live, maps a server time in seconds to a position inside the window. Example: duration
     * 3600000, now 10000000, t 9000 gives 3600000 − 1000000 = 2600000. For on-demand it only
     * multiplies by 1000.
     */
    fun Long.toLongPlaybackTime(): Long {
        return if (isLive()) getDuration() - (ServerClock.now() - this * 1000L) else this * 1000L
    }

    /**
     * Two nulls count as equal; a null list against an empty one differs because the sizes differ.
     * Otherwise entries are compared pairwise in order through their toString.
     */
    fun isSameHighEnergyList(first: List<IHighEnergy>?, second: List<IHighEnergy>?): Boolean {
        if (first?.size != second?.size) {
            return false
        }
        if (first == null && second == null) {
            return true
        }
        first?.forEachIndexed { index, highEnergy ->
            if (!TextUtils.equals(
                    highEnergy.toString(),
                    second?.get(index).toString()
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * State 3 clears the broadcast time-shift type, takes the current media resource and
     * re-snapshots the points.
     */
    override fun onPlayerStateChanged(state: Int, from: PlayCause) {
        if (state == 3) {
            timeShiftType = null
            mediaResource = playerContainer?.playerCoreService?.mediaResource
            refreshViewPoints()
        }
    }

}
