/*
 * Runs a playback self-test over a short list of decoder cases, capturing one frame from each case
 * and reporting it with device details. Once the user accepts the start dialog and storage
 * permission is present, startCheck asks the presenter to load a lab video, and showVideoDetail
 * starts the player with the current case's forced parameters. A 15-second CountDownTimer then
 * triggers a frame capture. onCapture hands the bitmap to a background step that saves it, uploads
 * a per-case report and schedules the next case. Shared fields such as currentIndex, checking and
 * playStarted link these callbacks, and after the last case the activity finishes and onPause
 * uploads the saved frames plus any readable ANR trace.
 */
package com.galrator.tv.yst.ui.setting

import android.app.Activity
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

import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.lib.ui.PermissionsChecker
import com.bilibili.okretro.GeneralResponse
import com.bilibili.pvtracker.IPvTracker
import com.common.bili.laser.internal.LaserUposCallback
import com.galrator.tv.yst.R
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
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.mvp.BaseMvpActivity
import com.galrator.tv.yst.ui.videoPlay.PlayerPresenter
import com.galrator.tv.yst.ui.videoPlay.PlayerView
import com.galrator.tv.yst.ui.videoPlay.PlayerPresenterImpl
import com.galrator.tv.yst.util.Shooter
import com.galrator.tv.yst.util.TVLaserClient
import com.galrator.tv.yst.util.TVPermissionsChecker
import com.galrator.tv.yst.widget.TvDialog

import java.io.File
import java.io.FileOutputStream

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

/**
 * Acts as its own MVP view, event receiver, player observer, prepare listener and capture
 * callback, so each stage of a case reports back into this one instance.
 */
class PlayerDetectionActivity : BaseMvpActivity<PlayerView, PlayerPresenter>(), PlayerEventReceiver,
    PlayerKeyEventDelegate.Callback, IPvTracker, PlayerView, INormalPlayerObserver, VideoPrepareListener,
    OnCaptureCallback, IVideoFullScreenPlay {
    companion object {

        private const val TAG = "PlayerDetectionActivity"

        /**
         * Reads the AB flag; a missing value counts as disabled.
         */
        fun isLabEnabled(): Boolean {
            return ConfigManager.ab().get("player.enable_lab") ?: false
        }

        /**
         * With a null context the intent is built but nothing is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, PlayerDetectionActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * One test case: the labels shown on screen and the PlayerForceParams handed to the player
     * while this case runs.
     */
    class CaseItem {
        var title: String = ""
        var subtitle: String = ""
        val forceParams: PlayerForceParams = PlayerForceParams()

        /** 截图的时间点 */
        var captureTime: Long = 0

        /**
         * Produces the case key used in file names; for example, playerType 1 with quality 80
         * gives "sys_<codecId>_80", and any playerType other than 1 is labelled "ijk".
         */
        override fun toString(): String {
            val forcePlayer = if (forceParams.playerType == 1) {
                "sys"
            } else {
                "ijk"
            }
            return "${forcePlayer}_${forceParams.codecId}_${forceParams.quality}"
        }
    }

    /**
     * Created lazily in playVideo and set back to null when released, so the next playVideo builds
     * a fresh instance.
     */
    private var player: ICompatiblePlayer? = null
    /**
     * Set by onExitFullPlay and never cleared, so inFullPlay stays false from then on.
     */
    private var exitedFullPlay = false

    /**
     * Index into caseList of the running case; buildAutoPlayParams, refreshCaseUi and onCapture
     * all read it, so it must be set before the video is loaded.
     */
    private var currentIndex: Int = 0
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var countdownView: TextView? = null

    /**
     * Blocks startCheck from starting a second case while one runs; it is set in startCheck and
     * cleared in onCaptureStep, which is reached through HandlerThreads, hence volatile.
     */
    @Volatile
    private var checking: Boolean = false
    /**
     * Becomes true only when the user accepts the start dialog. Declining, pressing back or a
     * permission denial clears it, and onPause uploads the collected files only while it is true.
     */
    private var shouldUpload = false
    /**
     * Turns true when playVideo builds player params, not when frames appear; onFinish skips
     * capture for a case whose flag is still false.
     */
    private var playStarted: Boolean = false

    /**
     * Registered in onResume, unregistered in onPause, and also given to the player through
     * buildAutoPlayParams.
     */
    private var eventBus = PlayerEventBus()
    private val caseList = mutableListOf<CaseItem>()
    /**
     * Frames saved during this run; uploadAnrTraces sends them when the activity finishes.
     */
    private val savedFiles = arrayListOf<File>()
    /**
     * Seconds shown in the countdown label; startCheck resets it to 14 and each tick lowers it by
     * one, floored at 0.
     */
    private var countdownSeconds = 14L
    /**
     * Read from config in continueCreate; it chooses both the capture path in onFinish and the
     * offline-render SurfaceView layer in buildAutoPlayParams.
     */
    private var captureWithGles = true

    /**
     * Always adds the H264 and system-decoder cases, and puts an H265 case first when the device
     * supports HEVC, so the list has two or three entries and is never empty. Every case forces
     * quality 80 and hides danmaku. CaseItem.toString labels playerType 2 "ijk" and playerType 1
     * "sys".
     */
    private fun buildCaseList() {
        val supportHevc = CodecHelper.isSupportH265(this)
        val quality = 80

        if (supportHevc) {
            caseList.add(CaseItem().apply {
                title = "1080P H265"
                subtitle = "H265 格式更省流"
                forceParams.codecId = IVideoSource.Codec.CODEC_H265
                forceParams.playerType = 2
                forceParams.quality = quality
                forceParams.hideDanmaku = true
            })
        }

        caseList.add(CaseItem().apply {
            title = "1080P H264"
            subtitle = "H264 格式兼容性更好"
            forceParams.codecId = IVideoSource.Codec.CODEC_H264
            forceParams.playerType = 2
            forceParams.quality = quality
            forceParams.hideDanmaku = true
        })

        caseList.add(CaseItem().apply {
            title = "1080P 系统解码"
            subtitle = "系统基础播放能力检测"
            forceParams.codecId = IVideoSource.Codec.CODEC_H264
            forceParams.playerType = 1
            forceParams.quality = quality
            forceParams.hideDanmaku = true
        })
    }

    /**
     * Runs 15 seconds in 1-second steps; startCheck cancels and restarts it for each case, so the
     * window covers both loading and playback of that case.
     */
    private val countdownTimer = object : CountDownTimer(15000, 1000) {

        /**
         * 开启检测后每秒回调一次，15s 后 [onFinish]
         */
        override fun onTick(millisUntilFinished: Long) {
            BLog.i(TAG, "onTick(), num: $countdownSeconds")
            // Pre-decrement: starting from 14, the label shows 13 after the first tick, and the
            // clamp keeps any extra tick from showing a negative number.
            if (--countdownSeconds < 0) {
                countdownSeconds = 0
            }
            refreshCaseUi()
        }

        override fun onFinish() {
            // The timer can still fire after the user leaves; returning here keeps a closed
            // activity from capturing or starting the next case.
            if (isFinishing || isDestroyed) {
                BLog.w(TAG, "onFinish(), activity destroyed")
                return
            }
            // With no player built there is nothing to capture, so the case is skipped without a
            // file or report.
            if (!playStarted) {
                PlayerLog.e(TAG, "onTick finished, but not start play, check next")
                scheduleCapture(currentIndex + 1)
                return
            }

            // Both paths end in onCapture, either from the player's capture callback or with a
            // null bitmap on failure.
            if (captureWithGles) {
                takeCaptureV2()
            } else {
                takeCapture()
            }
        }
    }

    /**
     * Runs on the thread onCapture posts to. A null bitmap (capture disabled, refused or failed)
     * skips saving and reporting but still schedules the next index, so the run always moves
     * forward.
     */
    private fun handleCapturedBitmap(bitmap: Bitmap?, caseItem: CaseItem, currentIndex: Int, pos: Long) {
        bitmap?.let {
            val filePath = saveBitmapToFile(it, currentIndex)
            // Recycled right after compression, so the bitmap must not be used after this line.
            bitmap.recycle()
            if (filePath.isNotEmpty()) {
                savedFiles.add(File(filePath))
            }
            uploadCaseResult(caseItem, filePath, pos)
        }
        BLog.i(TAG, "检测结束：${caseItem.title}, index:$currentIndex")
        // 开始检测下一例播放
        scheduleCapture(currentIndex + 1)
    }

    /**
     * Reuses the existing player within a case; after releasePlayerIfCaseChanged has cleared it, a
     * new wrapper is created on the detail events pool.
     */
    private fun playVideo(card: AutoPlayCard, pair: Pair<Int, Long>?, from: String?) {
        if (player == null) {
            player = CompatiblePlayerWrapper.create(PageEventsPool.DETAIL_EVENTS)
        }
        player?.buildParams {
            // Marked before goPlay, so onFinish treats the case as playable as soon as params are
            // built.
            playStarted = true
            card.fromPage = 21
            goPlay(buildAutoPlayParams(card, pair, from))
        }
    }

    /**
     * Collects this run's frames plus the system ANR trace when it exists and is readable. It
     * sends them in one Laser upload, and LaserUploadCallback reports the result as a toast.
     */
    private fun uploadAnrTraces() {
        val anrTracePath = "/data/anr/traces.txt"
        val anrTraceFile = File(anrTracePath)
        val uploadFiles = arrayListOf<File>()
        uploadFiles.addAll(savedFiles)
        if (anrTraceFile.exists() && anrTraceFile.canRead()) {
            uploadFiles.add(anrTraceFile)
        }
        TVLaserClient.upload(uploadFiles, LaserUploadCallback())
    }

    /**
     * CaseItem does not override equals, so the check compares instances; since each case is its
     * own object, any index from 1 to the last releases the current player, while index 0 keeps
     * it.
     */
    private fun releasePlayerIfCaseChanged(index: Int) {
        if (player != null && index > 0 &&
            index < caseList.size && caseList[index] != caseList[index - 1]) {
            player?.release()
            player = null
        }
    }

    /**
     * Writes a quality-100 JPEG named like "ijk_<codecId>_80_<millis>.jpeg" into the lab directory
     * and returns its path. Returns an empty string when the directory is unavailable or writing
     * fails.
     */
    private fun saveBitmapToFile(bitmap: Bitmap, index: Int): String {
        val fileName = "${caseList[index]}_${System.currentTimeMillis()}.jpeg"
        val dirPath = getCachePath()
        if (dirPath.isEmpty()) {
            BLog.e(TAG, "saveBitmapToFile(), can not access cache dir")
            return ""
        }
        val filePath = "$dirPath/$fileName"
        try {
            // use closes the stream even when compress or flush throws.
            FileOutputStream(filePath).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
            return filePath
        } catch (e: Exception) {
            BLog.e(TAG, "saveBitmapToFile(), error: ")
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Defers onCaptureStep to HandlerThreads instead of calling it inline from the capture or
     * timer callback.
     */
    private fun scheduleCapture(nextIndex: Int) {
        HandlerThreads.runOn(0) {
            onCaptureStep(nextIndex)
        }
    }

    /**
     * Moves on to the given case, or ends the run when the index is past the last case; finishing
     * leads to onPause, which uploads if the user consented.
     */
    private fun onCaptureStep(index: Int) {
        // Cleared first so that startCheck's guard accepts the next case.
        checking = false
        if (index >= caseList.size) {
            BLog.i(TAG, "onCapture(), all completed, finish")
            TvToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                "检测完成，正在收集信息"
            )
            finish()
            return
        }
        startCheck(index)
    }

    /**
     * Sets shouldUpload: accepting sets it and continues to the permission check, while declining
     * or pressing back clears it and closes the activity without testing.
     */
    private fun showStartDialog() {
        val dialog = TvDialog.Builder(this).setType(1)
            .setTitle("播放检测")
            .setMessage("即将进行播放检测，我们会采集此次播放日志，用于分析是否存在播放异常情况。是否继续？")
            .setNegativeButton("先不检测") { dialog, _ ->
                shouldUpload = false
                dialog.dismiss()
                finish()
            }
            .setPositiveButton("开始检测") { dialog, _ ->
                shouldUpload = true
                dialog.dismiss()
                checkStoragePermissions()
                // refreshCaseUi reads caseList[currentIndex] with currentIndex still 0, which
                // buildCaseList has already filled.
                refreshCaseUi()
            }.create()
        dialog.setBackListener(object : TvDialog.OnBackListener {
            override fun onBackUp(): Boolean {
                shouldUpload = false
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
     * Records the playback position first. It then captures through the player on Android N and
     * above, or through a MediaProjection screenshot from Lollipop up to N. Below Lollipop, or
     * when the config switch is off, it reports a null frame.
     */
    private fun takeCapture() {
        val sdk = Build.VERSION.SDK_INT
        BLog.i(TAG, "takeCapture(), sdk: $sdk, current: $currentIndex")
        if (currentIndex in caseList.indices) {
            val case = caseList[currentIndex]
            // Kept so that buildReportJson has a position when the capture callback supplies none;
            // it is 0 when there is no player.
            case.captureTime = player?.getProgress() ?: 0
        }
        if (!BLConfigManager.getBoolean("enable_capture", true)) {
            // 未启用截屏时，不应用截屏能力
            BLog.w(TAG, "takeCapture(), feature disabled")
            onCapture(null, 0)
            return
        }
        if (sdk >= Build.VERSION_CODES.N) {
            player?.takeCapture(this)
        } else if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            // The player is paused before the screen-capture request; the result comes back in
            // onActivityResult under request code 2233, which must match there.
            player?.pause()
            try {
                startActivityForResult(createScreenCaptureIntent(), 2233)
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
     * 截取视频帧的新方案
     */
    private fun takeCaptureV2() {
        // Unlike takeCapture it has no SDK branches and always asks the player for the frame.
        PlayerLog.i(TAG, "takeCaptureV2 start, current: $currentIndex")
        if (currentIndex in caseList.indices) {
            val case = caseList[currentIndex]
            case.captureTime = player?.getProgress() ?: 0
        }
        if (!BLConfigManager.getBoolean("enable_capture", true)) {
            // 未启用截屏时，不应用截屏能力
            BLog.w(TAG, "takeCaptureV2(), feature disabled")
            onCapture(null, 0)
            return
        }
        player?.takeCapture(this)
    }

    /**
     * Updates the labels on the main thread; with countdownSeconds at 13 the countdown reads
     * "(13S)".
     */
    private fun refreshCaseUi() {
        MainThread.runOnMainThread {
            val case = caseList[currentIndex]
            titleView?.text = case.title
            subtitleView?.text = case.subtitle
            countdownView?.text = "($countdownSeconds${"S"})"
        }
    }

    /**
     * Writes buildReportJson's output to "<caseKey>_<millis>.txt" in the lab directory. It then
     * hands that report and the frame to BossUploadHelper. Failures are only logged, and the
     * caller schedules the next step regardless.
     */
    private fun uploadCaseResult(caseItem: CaseItem, filePath: String, pos: Long) {
        val fileName = "${caseItem}_${System.currentTimeMillis()}.txt"
        val dirPath = getCachePath()
        if (dirPath.isEmpty()) {
            BLog.e(TAG, "uploadAndReport(), can not access cache dir")
            return
        }
        try {
            val reportPath = "$dirPath/$fileName"
            val strData = buildReportJson(caseItem, pos)
            FileOutputStream(reportPath).use { fos ->
                fos.write(strData.toByteArray())
                fos.flush()
            }
            val files = arrayListOf<File>()
            files.add(File(filePath))
            files.add(File(reportPath))
            BossUploadHelper.uploadFiles(
                FoundationAlias.getFapp(),
                dirPath,
                files,
                null
            )
        } catch (e: Exception) {
            BLog.e(TAG, "uploadAndReport(), error: ")
            e.printStackTrace()
        }
    }

    /**
     * Called at startup: empties the in-memory list and deletes the files left in the lab
     * directory, so only this run's frames remain there.
     */
    private fun clearCaptureFiles() {
        savedFiles.clear()
        val dirPath = getCachePath()
        if (dirPath.isNotEmpty()) {
            val dir = File(dirPath)
            if (dir.exists() && dir.isDirectory) {
                dir.listFiles()?.forEach {
                    it.delete()
                }
            }
        }
    }

    /**
     * With permission already granted, the first case starts at once; otherwise the flow continues
     * in onRequestPermissionsResult.
     */
    private fun checkStoragePermissions() {
        if (TVPermissionsChecker.checkSelfPermissions(this, PermissionsChecker.STORAGE_PERMISSIONS)) {
            startCheck(0)
        } else {
            TVPermissionsChecker.grantExternalPermissions(this)
        }
    }

    /**
     * Starts one case: it validates state and index, resets the per-case flags, restarts the
     * countdown, then asks the presenter to load the lab video. Calls made while checking is true
     * are logged and ignored.
     */
    private fun startCheck(index: Int) {
        if (checking) {
            BLog.e(TAG, "check(), invalid state")
            return
        }
        if (index >= caseList.size || index < 0) {
            BLog.e(TAG, "check(), invalid index: $index")
            return
        }
        val caseName = caseList[index].title
        BLog.i(TAG, "开始检测：$caseName, index:$index")
        playStarted = false

        // Released before loadVideo, so playVideo for this case builds a new player.
        releasePlayerIfCaseChanged(index)

        checking = true
        countdownSeconds = 14
        // Cancelled before starting, so the previous case's timer cannot fire onFinish during this
        // case.
        countdownTimer.cancel()
        countdownTimer.start()
        // Set before loadVideo so buildAutoPlayParams picks up this case's forceParams.
        currentIndex = index
        ToastHelper.showToastLong(FoundationAlias.getFapp(), "开始检测 $caseName")
        // The config may be a JSON object with "aid" or "sid". An aid wins over a sid, and when
        // both are empty or the JSON fails to parse, a fixed avid is used.
        val configStr = ConfigManager.config().get("player.lab_video_v2") ?: ""
        var aid: String? = ""
        var sid: String? = ""
        if (configStr.isNotEmpty()) {
            try {
                val labConfigJson = JSONObject(configStr)
                aid = labConfigJson.optString("aid")
                sid = labConfigJson.optString("sid")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val bundles = Bundle()
        if (!aid.isNullOrEmpty()) {
            bundles.putString("bundle_avid", aid)
        } else if (!sid.isNullOrEmpty()) {
            bundles.putString("bundle_season_id", sid)
        } else {
            bundles.putString("bundle_avid", "974516913")
        }
        bundles.putString("from", "ott-platform.ott-lab.0.0")
        presenter?.loadVideo(bundles)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun createScreenCaptureIntent(): Intent {
        val mgr = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        return mgr.createScreenCaptureIntent()
    }

    /**
     * Prefers the app's external files directory and falls back to the external storage root when
     * it is mounted. It appends "lab" and creates it with mkdir, which makes only that last level.
     * It returns an empty string when no base path exists, and every caller checks for that.
     */
    private fun getCachePath(): String {
        var cachePath = getExternalFilesDir(null)?.absolutePath
        if (cachePath == null) {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                cachePath = Environment.getExternalStorageDirectory()?.absolutePath
            }
        }
        if (cachePath == null) {
            BLog.e(TAG, "getCachePath() failed: cannot access externalCacheDir")
            return ""
        }

        val dir = File("$cachePath/lab")
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdir()
        }
        return dir.absolutePath
    }

    /**
     * capture_time uses the callback's pos when it is positive and otherwise the captureTime
     * recorded before capture; for example, pos 0 with captureTime 12000 reports 12000. The
     * remaining fields describe the channel, device, CPU and app build.
     */
    private fun buildReportJson(caseItem: CaseItem, pos: Long): String {
        val json = JSONObject()
        json.put("case", caseItem.title)
        json.put("chid", BiliConfig.getChannel())
        json.put("brand", Build.BRAND)
        json.put("model", BiliConfig.getModel())
        json.put("buvid", TvUtils.getBuvid())
        json.put("cpu", BiliConfig.getCpuInfo())
        json.put("mpi_id", BiliConfig.getMpiId())
        json.put("mpi_type", BiliConfig.getMpiType())
        json.put("mpi_model", BiliConfig.getMpiModel())
        json.put("capture_time", if (pos > 0) pos else caseItem.captureTime)
        json.put("osv", Build.VERSION.SDK_INT)
        json.put("app_ver", AppBuildConfig.VERSION_CODE)
        json.put("app_ver_name", AppBuildConfig.VERSION_NAME)
        return json.toString()
    }

    /**
     * Builds landscape fullscreen params that start at item 0 and progress 0 inside
     * lab_video_root. They force the current case's decoder params, send player events to eventBus
     * and deliver observer callbacks to this activity.
     */
    private fun buildAutoPlayParams(card: AutoPlayCard, pair: Pair<Int, Long>?, from: String?): AutoPlayParams {
        val params = AutoPlayParams()
        params.activity = this
        params.itemIndex = 0
        params.progress = 0L
        params.reportData = presenter?.getReportData()
        params.videoDetail = card
        params.container = R.id.lab_video_root
        val param = PlayerParamsV2()
        val playerCfg = PlayerConfiguration()
        playerCfg.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
        if (captureWithGles) {
            playerCfg.videoRenderLayerType = IVideoRenderLayer.Type.TypeSurfaceViewWithOfflineRender
        }
        param.config = playerCfg
        params.param = param
        val extraInfoParam = PlayerExtraInfoParam()
        extraInfoParam.isPlayerNotInTop = true
        extraInfoParam.mSearchTrace = from
        extraInfoParam.setFromOutSide(false)
        params.extraInfoParam = extraInfoParam
        params.playerForceParams = caseList[currentIndex].forceParams
        params.playerEventBus = eventBus
        params.hideBottomProgress = true
        params.observer = this
        return params
    }

    /**
     * Handles only request 2233 from takeCapture. A refused or failed projection reports a null
     * frame; otherwise Shooter takes one screenshot and is released after either outcome.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2233) {
            if (resultCode != Activity.RESULT_OK || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                BLog.e(TAG, "onActivityResult(), get capture failed")
                onCapture(null, 0)
            } else {
                val shooter = Shooter(this, resultCode, data)
                shooter.startScreenShot(object : Shooter.OnShotListener {
                    override fun onFinish(bitmap: Bitmap?) {
                        BLog.i(TAG, "onActivityResult(), get screenshot succeed")
                        onCapture(bitmap, 0)
                        shooter.release()
                    }

                    override fun onError() {
                        BLog.e(TAG, "onActivityResult(), get screenshot failed")
                        onCapture(null, 0)
                        shooter.release()
                    }
                })
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Does not call super, so back closes the activity only after the user confirms.
     */
    override fun onBackPressed() {
        val dialog = TvDialog.Builder(this)
            .setType(7)
            .setTitle("确定退出检测吗？")
            .setNegativeButton(getString(R.string.logout_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }.create()
        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            dialog.show()
        }
    }

    /**
     * Copies currentIndex and its case before posting, so starting a later case cannot change
     * which case this frame and report belong to.
     */
    override fun onCapture(bitmap: Bitmap?, pos: Long) {
        BLog.i(TAG, "onCapture(), save to file, pos:$pos")
        val currentIndex = currentIndex
        val caseItem = caseList[currentIndex]
        HandlerThreads.runOn(2) {
            handleCapturedBitmap(bitmap, caseItem, currentIndex, pos)
        }
    }

    /**
     * Releases the player; the countdown cancel and the upload already happened in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        BLog.i(TAG, "退出播放实验室")
        player?.release()
        player = null
    }

    /**
     * isFinishing is true both when the last case ends and when the user exits early, so both
     * paths upload when shouldUpload is set.
     */
    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
        if (isFinishing) {
            countdownTimer.cancel()
            if (shouldUpload) {
                uploadAnrTraces()
            }
        }
    }

    /**
     * Forwards the current player to the presenter whether or not preparation succeeded.
     */
    override fun onPrepared(success: Boolean) {
        BLog.i(TAG, "onPrepared(), mIsChecking: $checking")
        presenter?.onPlayerPrepared(player)
    }

    /**
     * Registers this activity so that onPrepared is called for this controller.
     */
    override fun onReady(player: IPlayerController) {
        player.setPrepareListener(this)
    }

    /**
     * Fails the run only when exactly two permissions come back and both are denied; otherwise
     * request code 16 starts the first case, and any other code is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (permissions.size == 2 && grantResults.size == 2 &&
            grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED
        ) {
            // 权限没有授予
            shouldUpload = false
            TvToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                "检测失败，请重新进入并允许权限获取"
            )
            finish()
        } else if (requestCode == 16) {
            startCheck(0)
        }
    }

    override fun onResume() {
        super.onResume()
        eventBus.register(this, PageEventsPool.DETAIL_EVENTS)
    }

    private fun _attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    /**
     * The base context passes through Hooks.hookAttachContext before it reaches the superclass.
     */
    override fun attachBaseContext(context: Context?) {
        _attachBaseContext(Hooks.hookAttachContext(this, context))
    }

    /**
     * Forwards to the player; nothing happens when no player exists.
     */
    override fun replay(isPostUpdate: Boolean, source: String?, seek: Int?) {
        player?.replay(isPostUpdate, seek)
        player?.setFromSpmid(source)
    }

    override fun showLoading() {
        // nothing
    }

    override fun hideLoading() {
        // nothing
    }

    override fun playNext(perfParams: BusinessPerfParams?) {
        // nothing
    }

    override fun playPrev(perfParams: BusinessPerfParams?) {
        // nothing
    }

    override fun handleResponse(response: GeneralResponse<Any>?) {
        // nothing
    }

    override fun onExitFullPlay() {
        exitedFullPlay = true
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return player
    }

    override fun inFullPlay(): Boolean {
        return !exitedFullPlay
    }

    /**
     * Receives a loaded card and starts it through playVideo, passing the position pair and from
     * string along.
     */
    override fun showVideoDetail(video: AutoPlayCard, pair: Pair<Int, Long>?, from: String?) {
        playVideo(video, pair, from)
    }

    /**
     * Pairs the given position with progress 0L.
     */
    override fun showVideoDetailAt(video: AutoPlayCard, position: Int) {
        playVideo(video, position to 0L, null)
    }

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    override fun isRunning(): Boolean {
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    /**
     * Shows the Laser upload result as a toast on the main thread; a success callback with an
     * empty url is treated as a failure.
     */
    class LaserUploadCallback : LaserUposCallback {
        override fun onSuccess(code: Int, url: String) {
            if (TextUtils.isEmpty(url)) {
                BLog.e(TAG, "上传Laser失败")
                MainThread.runOnMainThread {
                    TvToastHelper.showToastShort(
                        FoundationAlias.getFapp(),
                        "信息采集失败，请稍后重试"
                    )
                }
                return
            }
            BLog.i(TAG, "上传Laser成功")
            MainThread.runOnMainThread {
                TvToastHelper.showToastShort(
                    FoundationAlias.getFapp(),
                    "信息采集成功，感谢您的配合"
                )
            }
        }

        override fun onFailed(errorCode: Int, msg: String?) {
            BLog.e(TAG, "上传Laser失败: $msg")
            val finalErrorStr = msg ?: ""
            MainThread.runOnMainThread {
                ToastHelper.showToastShort(FoundationAlias.getFapp(), "信息采集失败: $finalErrorStr")
            }
        }
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-lab.0.0.pv"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_player_lab_root
    }

    override fun getFrom(): Int {
        return 11
    }

    override fun getPvExtra(): Bundle? {
        return null
    }

    /**
     * Order matters: captureWithGles is read and caseList built before the dialog can start a
     * case, and old files are removed before new frames are saved.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        BLog.i(TAG, "进入播放实验室")
        titleView = findViewById(R.id.lab_case_title)
        countdownView = findViewById(R.id.lab_countdown)
        shouldUpload = false
        captureWithGles = BLConfigManager.getBoolean("capture_with_gles", true)
        clearCaptureFiles()
        buildCaseList()
        showStartDialog()
    }

    override fun createPresenter(): PlayerPresenter {
        return PlayerPresenterImpl(this)
    }

    override fun getNeuronMap(): Map<String, String> {
        return emptyMap()
    }
}
