/*
 * Runs a fixed list of playback test cases and uploads the results. Once the user agrees in a
 * dialog and storage permission is granted, each case plays a video with a forced codec, player
 * type and quality, and a 15-second countdown ends in a frame capture. Each frame and a JSON
 * device report are saved under a "lab" directory and uploaded. startCheck asks the presenter for
 * the video, showAndPlay or onCardChanged start playback, the timer captures, onCapture saves the
 * result, and scheduleCheck moves on until the index passes the last case. When the activity
 * finishes after the user agreed, onPause uploads the saved files and any readable system ANR
 * trace.
 */
package com.galrator.tv.yst.videodetail

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.text.TextUtils
import android.widget.TextView

import androidx.annotation.RequiresApi

import app.core.LayoutResourceIds
import app.core.PlayStateHelper
import app.core.PlayerPresenter
import app.core.PlayerView
import app.core.PvTrackerUtils
import app.core.StringResourceIds
import app.core.VideoPlayPresenter
import app.core.ViewResourceIds

import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.lib.ui.PermissionsChecker
import com.bilibili.okretro.GeneralResponse
import com.bilibili.pvtracker.IPvTracker
import com.common.bili.laser.internal.LaserUposCallback
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.boss.BossUploadHelper
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.mvp.BaseMvpActivity
import com.galrator.tv.yst.util.Shooter
import com.galrator.tv.yst.util.TVLaserClient
import com.galrator.tv.yst.util.TVPermissionsChecker
import com.galrator.tv.yst.widget.TvDialog

import java.io.File
import java.io.FileOutputStream
import java.util.Collections

import org.json.JSONObject

import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerConfiguration
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.OnCaptureCallback
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource
import tv.danmaku.videoplayer.core.api.utils.CodecHelper

class PlayerDetectionActivity : BaseMvpActivity<PlayerView, PlayerPresenter>(), PlayerEventReceiver,
    PlayerKeyEventDelegate.Callback,
    IPvTracker, PlayerView, INormalPlayerObserver, VideoPrepareListener, OnCaptureCallback,
    IVideoFullScreenPlay {

    /**
     * Created lazily in startAutoPlay and reused across cases. It is released and set to null by
     * releasePlayerIfChanged and onDestroy.
     */
    private var player: ICompatiblePlayer? = null
    /**
     * Set to true by showLoading, and inFullPlay reports its negation.
     */
    private var fullPlayActive = false
    /**
     * Registered in onResume and unregistered in onPause. The same instance is passed into every
     * AutoPlayParams, so all players in this activity share it.
     */
    private var eventBus: PlayerEventBus = PlayerEventBus()
    private var caseTitleView: TextView? = null
    private var descriptionView: TextView? = null
    private var countdownView: TextView? = null
    /**
     * Index into cases for the running case. updateCaseUi, both capture methods, onCapture and
     * buildAutoPlayParams all read it, so startCheck must set it before playback begins.
     */
    private var currentIndex = 0
    /**
     * Filled once by initCases with two or three entries, depending on H265 support.
     */
    private val cases = arrayListOf<CaseItem>()
    /**
     * Synchronized because onCapture appends from a handler thread while uploadAnrTraces copies it
     * on the main thread during onPause.
     */
    private val cacheFiles: MutableList<File> = Collections.synchronizedList(arrayListOf())

    /**
     * Set by startCheck and cleared by scheduleCheck on handler thread 0. While it is true, a
     * further startCheck call is ignored.
     */
    @Volatile
    private var checking = false
    /**
     * True only after the user presses the start button. The back key, the cancel button and a
     * denied permission reset it, and onPause uploads only while it is true.
     */
    private var uploadPending = false
    /**
     * Reset for every case and set once the player builds its params. If it is still false when
     * the timer ends, the case is skipped without a capture.
     */
    private var playStarted = false
    /**
     * Displayed countdown only. It starts at 14, drops by one on each tick and is clamped at 0,
     * while the real duration comes from the timer.
     */
    private var countdownSeconds = 14L
    /**
     * Read from the "capture_with_gles" config flag, which defaults to true. It selects
     * takeCaptureV2 over takeCapture and the offline-render surface layer in buildAutoPlayParams.
     */
    private var captureWithGles = true
    /**
     * 15 s total with 1 s ticks. startCheck cancels and restarts it for every case, and onPause
     * cancels it only when the activity is finishing.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(15000, 1000) {

        // Ends the current case in one of three ways: it does nothing if the activity is gone,
        // skips to the next case if playback never started, or captures with the configured
        // method.
        override fun onFinish() {
            if (isFinishing || isDestroyed) {
                BLog.w(TAG, "onFinish(), activity destroyed")
                return
            }

            if (!playStarted) {
                PlayerLog.e(TAG, "onTick finished, but not start play, check next")
                scheduleCheck(currentIndex + 1)
                return
            }

            if (captureWithGles) {
                takeCaptureV2()
            } else {
                takeCapture()
            }
        }

        // Only updates the on-screen count. For example, the value goes 14, 13, … and clamps at 0
        // if extra ticks arrive.
        override fun onTick(millisUntilFinished: Long) {
            BLog.i(TAG, "onTick(), num: $countdownSeconds")
            countdownSeconds--
            if (countdownSeconds < 0) {
                countdownSeconds = 0
            }
            updateCaseUi()
        }
    }

    /**
     * Reuses the existing player when releasePlayerIfChanged kept it. playStarted is set inside
     * the buildParams block, so the timer treats the case as started only once the player actually
     * builds its parameters.
     */
    private fun startAutoPlay(card: AutoPlayCard, pair: Pair<Int, Long>?, source: String?) {
        if (player == null) {
            player = CompatiblePlayerWrapper.create(PageEventsPool.DETAIL_EVENTS)
        }
        player?.buildParams {
            playStarted = true
            card.fromPage = 21
            goPlay(buildAutoPlayParams(card, pair, source))
        }
    }

    /**
     * Copies cacheFiles into a new list, so appends made during the upload do not change what is
     * sent. The ANR trace is added only when it exists and is readable.
     */
    private fun uploadAnrTraces() {
        val anrTrace = File("/data/anr/traces.txt")
        val files = ArrayList<File>()
        files.addAll(cacheFiles)
        if (anrTrace.exists() && anrTrace.canRead()) {
            files.add(anrTrace)
        }
        TVLaserClient.upload(files, LaserUploadCallback())
    }

    // 如果参数发生变化，则需要releasePlayer
    private fun releasePlayerIfChanged(index: Int) {
        // CaseItem does not override equals, so != compares references. Because every case is a
        // separate object, the player is released for any index from 1 to size-1 and kept only for
        // index 0.
        if (player != null) {
            if (index > 0 && index < cases.size) {
                if (cases[index] != cases[index - 1]) {
                    player?.release()
                    player = null
                }
            }
        }
    }

    /**
     * The name comes from CaseItem.toString plus the current millis, for example
     * "ijk_<codecId>_80_<millis>.jpeg". An empty string means the cache directory was unavailable
     * or writing failed, and callers check for it.
     */
    private fun saveBitmapToFile(bitmap: Bitmap, index: Int): String {
        val filename = buildString {
            append(cases[index])
            append('_')
            append(System.currentTimeMillis())
            append(".jpeg")
        }

        val path = getCachePath()
        if (path.isEmpty()) {
            BLog.e(TAG, "saveBitmapToFile(), can not access cache dir")
            return ""
        }

        val fullPath = "$path/$filename"
        try {
            FileOutputStream(fullPath).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            BLog.e(TAG, "saveBitmapToFile(), error: ")
            e.printStackTrace()
            return ""
        }

        return fullPath
    }

    /**
     * The positive button starts the permission check and then refreshes the UI. Cases already
     * exist here because continueCreate calls initCases before this, so cases[currentIndex] is
     * valid. Every other exit (the negative button or the back key) clears uploadPending and
     * finishes.
     */
    private fun showStartDialog() {
        val dialog = TvDialog.Builder(this)
            .setType(1)
            .setTitle("播放检测")
            .setMessage("即将进行播放检测，我们会采集此次播放日志，用于分析是否存在播放异常情况。是否继续？")
            .setNegativeButton("先不检测") { dialog, _ ->
                uploadPending = false
                dialog.dismiss()
                finish()
            }
            .setPositiveButton("开始检测") { dialog, _ ->
                uploadPending = true
                dialog.dismiss()
                checkPermissionAndStart()
                updateCaseUi()
            }
            .create()

        dialog.setBackListener(object : TvDialog.OnBackListener {
            override fun onBackUp(): Boolean {
                uploadPending = false
                finish()
                return false
            }

            override fun onBackDown(): Boolean {
                return false
            }
        })

        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            dialog.show()
        }
    }

    /**
     * Records the playback position in the case first, so the report has a time even if the
     * capture fails. From SDK 24 the player captures directly. From 21 to 23 playback pauses and
     * MediaProjection is requested, with the result handled in onActivityResult. Every failure
     * path calls onCapture(null, 0) so the sequence still advances.
     */
    private fun takeCapture() {
        val sdk = Build.VERSION.SDK_INT
        BLog.i(TAG, "takeCapture(), sdk: $sdk, current: $currentIndex")

        // capture position
        if (currentIndex in cases.indices) {
            val case = cases[currentIndex]
            case.captureTime = player?.getProgress()?.toLong() ?: 0L
        }

        if (!BLConfigManager.getBoolean("enable_capture", true)) {
            BLog.w(TAG, "takeCapture(), feature disabled")
            onCapture(null, 0)
            return
        }

        if (sdk >= 24) {
            player?.let { it.takeCapture(this) }
        } else if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            player?.let { it.pause() }
            try {
                startActivityForResult(createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE)
            } catch (e: Exception) {
                BLog.e(TAG, "takeCapture(), cannot access MediaProjection")
                e.printStackTrace()
                onCapture(null, 0)
            }
        } else {
            BLog.e(TAG, "takeCapture(), not support")
            onCapture(null, 0)
        }
    }

    /**
     * Same as takeCapture but with no SDK branching: it always asks the player to capture, with
     * this activity as the callback.
     */
    private fun takeCaptureV2() {
        PlayerLog.i(TAG, "takeCaptureV2 start, current: $currentIndex")

        if (currentIndex in cases.indices) {
            val case = cases[currentIndex]
            case.captureTime = player?.getProgress()?.toLong() ?: 0L
        }

        if (!BLConfigManager.getBoolean("enable_capture", true)) {
            BLog.w(TAG, "takeCaptureV2(), feature disabled")
            onCapture(null, 0)
            return
        }

        player?.takeCapture(this)
    }

    /**
     * Writes the JSON report as a .txt file next to the image and then uploads both files
     * together. If the cache path is unavailable, nothing is written or uploaded.
     */
    private fun uploadAndReport(case: CaseItem, file: String, pos: Long) {
        val filename = buildString {
            append(case)
            append('_')
            append(System.currentTimeMillis())
            append(".txt")
        }

        val path = getCachePath()
        if (path.isEmpty()) {
            BLog.e(TAG, "uploadAndReport(), can not access cache dir")
            return
        }

        try {
            val fullPath = "$path/$filename"
            val json = buildReportJson(case, pos)
            FileOutputStream(fullPath).use { fos ->
                fos.write(json.toByteArray())
                fos.flush()
            }

            val files = arrayListOf<File>()
            files.add(File(file))
            files.add(File(fullPath))

            BossUploadHelper.uploadFiles(FoundationAlias.getFapp(), path, files, null)
        } catch (e: java.lang.Exception) {
            BLog.e(TAG, "uploadAndReport(), error: ")
            e.printStackTrace()
        }
    }

    /**
     * The guards reject re-entry while a case is running and any out-of-range index. The steps run
     * in this order: reset playStarted, release the player if needed, mark checking, restart the
     * timer, then set currentIndex.
     */
    private fun startCheck(index: Int) {
        if (checking) {
            BLog.e(TAG, "check(), invalid state")
            return
        }

        if (index >= cases.size || index < 0) {
            BLog.e(TAG, "check(), invalid index: $index")
            return
        }

        BLog.i(TAG, "开始检测：" + cases[index].title + ", index:" + index)
        playStarted = false
        releasePlayerIfChanged(index)
        checking = true
        countdownSeconds = 14
        countDownTimer.cancel()
        countDownTimer.start()
        currentIndex = index
        ToastHelper.showToastLong(FoundationAlias.getFapp(), "开始检测 ${cases[index].title}")
        // The config value is expected to be JSON with "aid" and/or "sid". A malformed value is
        // caught and leaves both empty.
        val aid = ConfigManager.config().get<String>("player.lab_video_v2")
        var laVideoAid = ""
        var laVideoSid = ""
        aid?.run {
            if (this.isNotEmpty()) {
                try {
                    val labVideo = JSONObject(this)
                    laVideoAid = labVideo.optString("aid")
                    laVideoSid = labVideo.optString("sid")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // aid takes precedence over sid, and the fixed avid is used only when both are empty.
        val bundle = Bundle().apply {
            when {
                laVideoAid.isNotEmpty() -> putString("bundle_avid", laVideoAid)
                laVideoSid.isNotEmpty() -> putString("bundle_season_id", laVideoSid)
                else -> putString("bundle_avid", "974516913")
            }
            putString("from", "ott-platform.ott-lab.0.0")
            putString("need_recommend", if (TvPreferenceHelper.getChildModeRecommendationVisible(this@PlayerDetectionActivity)) "1" else "")
        }
        presenter?.readTitle(bundle)
    }

    /**
     * If permission is missing, the request result arrives in onRequestPermissionsResult, which
     * starts case 0 from there.
     */
    private fun checkPermissionAndStart() {
        if (TVPermissionsChecker.checkSelfPermissions(this, PermissionsChecker.STORAGE_PERMISSIONS)) {
            startCheck(0)
        } else {
            TVPermissionsChecker.grantExternalPermissions(this)
        }
    }

    /**
     * Removes files left from an earlier run, so only this run's captures are saved and uploaded.
     */
    private fun clearCacheFiles() {
        cacheFiles.clear()

        val path = getCachePath()
        if (path.isEmpty()) return
        val dir = File(path)
        if (!dir.exists() || !dir.isDirectory) return

        val list = dir.listFiles()
        for (f in list) {
            f.delete()
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }

    override fun getContentLayoutId(): Int {
        return LayoutResourceIds.activity_player_lab_root
    }

    override fun showEmpty() {
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return player
    }

    override fun getPvExtra(): Bundle? {
        return null
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-lab.0.0.pv"
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    override fun getNeuronMap(): Map<String, String> {
        return emptyMap()
    }

    override fun getFrom(): Int {
        return 11
    }

    override fun showAndPlay(videoDetail: AutoPlayCard, pair: Pair<Int, Long>?, source: String?) {
        startAutoPlay(videoDetail, pair, source)
    }

    override fun onCardChanged(videoDetail: AutoPlayCard, index: Int) {
        startAutoPlay(videoDetail, Pair(index, 0L), null)
    }

    override fun playNext(params: BusinessPerfParams?) {
    }

    override fun playPrev(params: BusinessPerfParams?) {
    }

    /**
     * Returns false once showLoading has run and true before that.
     */
    override fun inFullPlay(): Boolean {
        return !fullPlayActive
    }

    override fun isRunning(): Boolean {
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    /**
     * The capture flag is read and old files are cleared before the cases are built and the dialog
     * is shown. Nothing starts until the user answers the dialog.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        BLog.i(TAG, "进入播放实验室")
        caseTitleView = findViewById(ViewResourceIds.lab_case_title)
        countdownView = findViewById(ViewResourceIds.lab_countdown)
        uploadPending = false
        captureWithGles = BLConfigManager.getBoolean("capture_with_gles", true)
        clearCacheFiles()
        initCases()
        showStartDialog()
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
        fullPlayActive = true
    }

    override fun createPresenter(): PlayerPresenter = VideoPlayPresenter(this)

    /**
     * Handles only the screen-capture request. Every branch ends in onCapture, with or without a
     * bitmap, so the case sequence keeps moving. Shooter is released in both of its callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SCREEN_CAPTURE) {
            if (resultCode == RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val helper = Shooter(this, resultCode, data)
                helper.startScreenShot(object : Shooter.OnShotListener {
                    override fun onFinish(bitmap: Bitmap?) {
                        BLog.i(TAG, "onActivityResult(), get screenshot succeed")
                        onCapture(bitmap, 0)
                        helper.release()
                    }

                    override fun onError() {
                        BLog.e(TAG, "onActivityResult(), get screenshot failed")
                        onCapture(null, 0)
                        helper.release()
                    }
                })
            } else {
                BLog.e(TAG, "onActivityResult(), get capture failed")
                onCapture(null, 0)
            }
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Confirms before leaving. finish then leads to onPause, which uploads if the user had started
     * the check.
     */
    override fun onBackPressed() {
        val dialog = TvDialog.Builder(this)
            .setType(7)
            .setTitle("确定退出检测吗？")
            .setNegativeButton(getString(StringResourceIds.logout_cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(StringResourceIds.confirm)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .create()

        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            dialog.show()
        }
    }

    /**
     * currentIndex and the case are read on the calling thread before posting, so the work on
     * handler thread 2 stays tied to this case. A null bitmap skips saving and uploading but still
     * schedules the next case. The bitmap is recycled right after it is saved.
     */
    override fun onCapture(bitmap: Bitmap?, pos: Long) {
        BLog.i(TAG, "onCapture(), save to file, pos:$pos")
        val index = currentIndex
        val case = cases[index]
        HandlerThreads.runOn(2) {
            bitmap?.let {
                val path = saveBitmapToFile(it, index)
                it.recycle()

                if (path.isNotEmpty()) {
                    cacheFiles.add(File(path))
                }

                uploadAndReport(case, path, pos)
            }

            BLog.i(TAG, "检测结束：" + case.title + ", index:" + index)
            scheduleCheck(index + 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        BLog.i(TAG, "退出播放实验室")
        player?.release()
        player = null
    }

    /**
     * The timer is cancelled and files are uploaded only when the activity is really finishing,
     * not on an ordinary pause.
     */
    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
        if (isFinishing) {
            countDownTimer.cancel()
            if (uploadPending) {
                uploadAnrTraces()
            }
        }
    }

    override fun onPlayerCreate(player: IPlayerController) {
        super<INormalPlayerObserver>.onPlayerCreate(player)
    }

    override fun onPlayerDestroy(player: IPlayerController) {
        super<INormalPlayerObserver>.onPlayerDestroy(player)
    }

    /**
     * Registers this activity for onPrepared callbacks from each newly ready player.
     */
    override fun onReady(player: IPlayerController) {
        player.setPrepareListener(this)
    }

    /**
     * Hands the current player to the presenter's releasePlayer on every prepare callback.
     */
    override fun onPrepared(prepared: Boolean) {
        BLog.i(TAG, "onPrepared(), mIsChecking: $checking")
        presenter?.releasePlayer(this.player)
    }

    /**
     * The run ends only when exactly two permissions were both denied. Any other result with
     * request code 16 starts case 0, even if just one of the two was denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissions.size == 2 && grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
            uploadPending = false
            TvToastHelper.showToastShort(
                FoundationAlias.getFapp(), "检测失败，请重新进入并允许权限获取"
            )
            finish()
        } else if (requestCode == 16) {
            startCheck(0)
        }
    }

    override fun onResponse(data: GeneralResponse<Any>?) {
    }

    override fun onResume() {
        super.onResume()
        eventBus.register(this, PageEventsPool.DETAIL_EVENTS)
    }

    /**
     * Runs on handler thread 0 and clears checking before calling startCheck, so its guard passes.
     * With three cases, finishing index 2 gives next = 3, which is at least size 3, so the
     * activity finishes.
     */
    private fun scheduleCheck(next: Int) {
        HandlerThreads.runOn(0) {
            checking = false
            if (next >= cases.size) {
                BLog.i(TAG, "onCapture(), all completed, finish")
                TvToastHelper.showToastShort(FoundationAlias.getFapp(), "检测完成，正在收集信息")
                finish()
            } else {
                startCheck(next)
            }
        }
    }

    /**
     * Posted to the main thread because callers include the timer and the dialog. It reads the
     * case at the moment it runs, not at the moment it is posted.
     */
    private fun updateCaseUi() {
        MainThread.runOnMainThread() {
            val case = cases[currentIndex]
            caseTitleView?.run {
                text = case.title
            }

            descriptionView?.run {
                text = case.description
            }

            countdownView?.run {
                text = "($countdownSeconds" + "S)"
            }
        }
    }

    /**
     * Prefers the app's external files directory and falls back to the external storage root only
     * when storage is mounted. It returns "" when neither is available, and callers treat that as
     * the signal to skip writing.
     */
    private fun getCachePath(): String {
        var cache = getExternalFilesDir(null)?.run {
            absolutePath
        }

        // 应用外部目录不可用且外部储存已挂载时，使用sdcard根目录
        if (null == cache && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            cache = Environment.getExternalStorageDirectory()?.absolutePath
        }

        if (null == cache) {
            BLog.e(TAG, "getCachePath() failed: cannot access externalCacheDir")
            return ""
        }

        // 在缓存根目录下创建lab目录
        val root = File("$cache/lab")
        // 如果目录不存在创建目录
        if (!root.exists() || !root.isDirectory) {
            root.mkdir()
        }

        return root.absolutePath
    }

    /**
     * capture_time uses pos when it is positive and otherwise the position stored by takeCapture.
     * For example, with pos 0 and captureTime 14800 it reports 14800.
     */
    private fun buildReportJson(case: CaseItem, captureTime: Long): String {
        val json = JSONObject().apply {
            put("case", case.title)
            put("chid", BiliConfig.getChannel())
            put("brand", Build.BRAND)
            put("model", BiliConfig.getModel())
            put("buvid", TvUtils.getBuvid())
            put("cpu", BiliConfig.getCpuInfo())
            put("mpi_id", BiliConfig.getMpiId())
            put("mpi_type", BiliConfig.getMpiType())
            put("mpi_model", BiliConfig.getMpiModel())
            put("capture_time", if (captureTime <= 0) case.captureTime else captureTime)
            put("osv", Build.VERSION.SDK_INT)
            put("app_ver", AppBuildConfig.VERSION_CODE)
            put("app_ver_name", AppBuildConfig.VERSION_NAME)
        }

        return json.toString()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun createScreenCaptureIntent(): Intent {
        val mpm = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        return mpm.createScreenCaptureIntent()
    }

    /**
     * Always starts at item 0 and progress 0. The forced codec, player type and quality come from
     * cases[currentIndex]. The offline-render layer is set only when captureWithGles is true.
     */
    private fun buildAutoPlayParams(
        detail: AutoPlayCard,
        pair: Pair<Int, Long>?,
        source: String?
    ): AutoPlayParams {
        val params = AutoPlayParams().apply {
            activity = this@PlayerDetectionActivity
            itemIndex = 0
            progress = 0L
            reportData = presenter?.getReportData()
            videoDetail = detail
            container = ViewResourceIds.lab_video_root
            PlayerParamsV2().apply {
                PlayerConfiguration().apply {
                    initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
                    if (captureWithGles) {
                        videoRenderLayerType = IVideoRenderLayer.Type.TypeSurfaceViewWithOfflineRender
                    }
                }.also {
                    this.config = it
                }
            }.also {
                param = it
            }
            PlayerExtraInfoParam().apply {
                isPlayerNotInTop = true
                mSearchTrace = source
                fromOutSide = false
            }.also {
                extraInfoParam = it
            }

            playerForceParams = this@PlayerDetectionActivity.cases[currentIndex].playerParams
            playerEventBus = eventBus
            hideBottomProgress = true
            observer = this@PlayerDetectionActivity
        }
        return params
    }

    /**
     * The H265 case is added first, and only on devices whose codec check passes. All cases use
     * quality 80 with danmaku hidden and differ only in codec and player type (2 or 1).
     */
    private fun initCases() {
        if (CodecHelper.isSupportH265(this)) {
            cases.add(CaseItem().apply {
                title = "1080P H265"
                description = "H265 格式更省流"
                playerParams.codecId = IVideoSource.Codec.CODEC_H265
                playerParams.playerType = 2
                playerParams.quality = 80
                playerParams.hideDanmaku = true
            })
        }

        cases.add(CaseItem().apply {
            title = "1080P H264"
            description = "H264 格式兼容性更好"
            playerParams.codecId = IVideoSource.Codec.CODEC_H264
            playerParams.playerType = 2
            playerParams.quality = 80
            playerParams.hideDanmaku = true
        })

        cases.add(CaseItem().apply {
            title = "1080P 系统解码"
            description = "系统基础播放能力检测"
            playerParams.codecId = IVideoSource.Codec.CODEC_H264
            playerParams.playerType = 1
            playerParams.quality = 80
            playerParams.hideDanmaku = true
        })
    }

    public override fun switchEpSuccess() {
        super<PlayerKeyEventDelegate.Callback>.switchEpSuccess()
    }

    /**
     * Forwards the replay decision, error code and spmid to the current player, and does nothing
     * if there is none.
     */
    override fun onResult(replay: Boolean, spmid: String?, errorCode: Int?) {
        player?.replay(replay, errorCode)
        player?.setFromSpmid(spmid)
    }

    /**
     * One test configuration. playerParams is passed to the player as force params, and
     * captureTime is filled in by the capture methods.
     */
    class CaseItem {
        val playerParams = PlayerForceParams()
        var title: String = ""
        var description: String = ""
        var captureTime: Long = 0

        /**
         * A playerType of 1 gives "sys" and any other value gives "ijk", for example
         * "sys_<codecId>_80". The result also forms the prefix of saved file names.
         */
        override fun toString(): String {
            return ((if (playerParams.playerType == 1) "sys" else "ijk") + "_"
                    + playerParams.codecId + "_" + playerParams.quality)
        }
    }

    /**
     * Reports the outcome of the uploadAnrTraces upload with toasts, each posted through
     * MainThread.runOnMainThread.
     */
    private class LaserUploadCallback : LaserUposCallback {

        /**
         * A success callback with an empty logUrl is treated as a failure.
         */
        override fun onSuccess(code: Int, logUrl: String) {
            // 采集失败
            if (TextUtils.isEmpty(logUrl)) {
                BLog.e(TAG, "上传Laser失败")
                MainThread.runOnMainThread {
                    TvToastHelper.showToastShort(FoundationAlias.getFapp(), "信息采集失败，请稍后重试")
                }
                return
            }

            BLog.i(TAG, "上传Laser成功")
            MainThread.runOnMainThread {
                TvToastHelper.showToastShort(FoundationAlias.getFapp(), "信息采集成功，感谢您的配合")
            }
        }

        override fun onFailed(code: Int, message: String?) {
            BLog.e(TAG, "上传Laser失败: $message")
            MainThread.runOnMainThread {
                ToastHelper.showToastShort(FoundationAlias.getFapp(), "信息采集失败: " + (message ?: ""))
            }
        }

    }

    companion object {

        private const val TAG = "PlayerDetectionActivity"

        /**
         * Matched in onActivityResult to pick out the MediaProjection result from any other
         * request.
         */
        private const val REQUEST_CODE_SCREEN_CAPTURE = 2233
    }
}
