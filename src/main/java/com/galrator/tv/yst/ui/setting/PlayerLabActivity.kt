/*
 * Runs a guided playback self-test: once the user agrees in a dialog and storage permission is
 * present, it plays one configured video under each test case in turn, with codec, player type and
 * quality forced by that case's force params. Each case gets a 15-second countdown. When it ends,
 * a frame is captured if playback params were built; otherwise the case is skipped. A capture is
 * saved as JPEG beside a JSON device report and handed to the upload helper, then scheduleCapture
 * starts the next case or finishes the activity. On finishing, onPause uploads the collected
 * captures when the user consented; mCurrentIndex, mIsChecking and mPlayStarted link the timer,
 * player callbacks and background capture work.
 */
package com.galrator.tv.yst.ui.setting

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

import bl.ListUtils

import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.AppRemoteConfigV2
import com.bilibili.lib.foundation.fapp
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
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.mvp.BaseMvpActivity
import com.galrator.tv.yst.ui.videoPlay.VideoPlayPresenter
import com.galrator.tv.yst.ui.videoPlay.VideoPlayPresenterImpl
import com.galrator.tv.yst.ui.videoPlay.VideoPlayView
import com.galrator.tv.yst.util.Shooter
import com.galrator.tv.yst.util.TVLaserClient
import com.galrator.tv.yst.util.TVPermissionsChecker
import com.galrator.tv.yst.widget.TvDialog

import host.R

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
 * The activity serves as the presenter's view, the player observer, the prepare listener and the
 * capture callback, so loading results, player lifecycle events and captured frames all come back
 * to this one object.
 */
class PlayerLabActivity : BaseMvpActivity<VideoPlayView, VideoPlayPresenter>(),
    PlayerEventReceiver, PlayerKeyEventDelegate.Callback,
    IPvTracker, VideoPlayView,
    INormalPlayerObserver,
    VideoPrepareListener, OnCaptureCallback, IVideoFullScreenPlay {

    /**
     * Created on first use in playWithHistory and reused across cases unless
     * releasePlayerIfChanged drops it; released again in onDestroy.
     */
    private var mPlayer: ICompatiblePlayer? = null
    private var mCaseTitleView: TextView? = null
    private var mSubtitleView: TextView? = null
    private var mCountdownView: TextView? = null
    /**
     * When true, captures go through takeCaptureV22 and the player is built with the
     * offline-render surface layer; continueCreate reads it from remote config, defaulting to
     * true.
     */
    private var mCaptureWithGles = true
    /**
     * Index into mCases of the case under test. startCheck sets it, and the timer, the capture
     * methods and buildAutoPlayParams read it.
     */
    private var mCurrentIndex = 0
    /**
     * Seconds shown to the user: startCheck resets it to 14, and each timer tick lowers it by one,
     * clamped at 0.
     */
    private var mCountdownSeconds = 14L
    /**
     * Stops startCheck from beginning a case while one is running. It is set in startCheck and
     * cleared inside scheduleCapture's handler-thread block, so it is read and written on
     * different threads.
     */
    @Volatile
    private var mIsChecking: Boolean = false
    /**
     * Becomes true only when the start dialog is accepted. Declining, backing out of that dialog
     * or denying both permissions clears it, and onPause uploads logs only while it is set.
     */
    private var mNeedUpload = false

    /**
     * Set inside the player's buildParams block; if it is still false when the countdown ends, the
     * case is skipped without a capture.
     */
    private var mPlayStarted = false
    /**
     * Given to every player through its params; registered for detail events in onResume and
     * unregistered in onPause.
     */
    private var mEventBus: PlayerEventBus = PlayerEventBus()
    /**
     * Filled by buildCases in test order; an entry's position is the step index used by every
     * other method.
     */
    private val mCases = mutableListOf<LabCase>()
    /**
     * Every JPEG saved in this session, appended from the background capture block and sent by
     * uploadLogs; cleared together with the lab directory on create.
     */
    private val mCaptureFiles = arrayListOf<File>()

    companion object {
        private const val TAG = "PlayerLabActivity"
        const val KEY_ENABLE_PALYER_LAB = "player.enable_lab"
        const val ENABLE_CAPTURE = "enable_capture"
        const val CAPTURE_WITH_GLES = "capture_with_gles"

        // With a null context an intent is still built, but startActivity is reached through a
        // safe call, so nothing starts.
        fun launch(context: Context?) {
            val intent = Intent(context, PlayerLabActivity::class.java)
            context?.startActivity(intent)
        }

        // Compares with true, so a missing or non-Boolean flag value counts as disabled.
        fun isLabEnabled(): Boolean {
            return ConfigManager.ab().get(KEY_ENABLE_PALYER_LAB) == true
        }
    }

    /**
     * Builds two or three cases. The H265 case on player type 2 is added only when the device
     * reports H265 support, followed by the H264 case on type 2 and the H264 case on type 1. Every
     * case forces quality 80 and hides danmaku. For example, on a device without H265, mCases is
     * [H264 type 2, H264 type 1], so index 1 is the type-1 case.
     */
    private fun buildCases() {
        var title: String
        var subtitle: String
        var codec: IVideoSource.Codec
        var type: Int

        if (CodecHelper.isSupportH265(this)) {
            // type: 1: sysPlayer, 2: IjkPlayer
            title = "1080P H265"
            subtitle = "H265 格式更省流"
            codec = IVideoSource.Codec.CODEC_H265
            type = 2
            mCases.add(LabCase().apply {
                this.title = title
                this.subtitle = subtitle
                forceParams.codecId = codec
                forceParams.playerType = type
                forceParams.quality = 80
                forceParams.isHideDanmaku = true
            })
        }

        title = "1080P H264"
        subtitle = "H264 格式兼容性更好"
        codec = IVideoSource.Codec.CODEC_H264
        type = 2
        mCases.add(LabCase().apply {
            this.title = title
            this.subtitle = subtitle
            forceParams.codecId = codec
            forceParams.playerType = type
            forceParams.quality = 80
            forceParams.isHideDanmaku = true
        })

        title = "1080P 系统解码"
        subtitle = "系统基础播放能力检测"
        codec = IVideoSource.Codec.CODEC_H264
        type = 1
        mCases.add(LabCase().apply {
            this.title = title
            this.subtitle = subtitle
            forceParams.codecId = codec
            forceParams.playerType = type
            forceParams.quality = 80
            forceParams.isHideDanmaku = true
        })
    }

    /**
     * Posts to the main thread, because the countdown ticks and the start dialog both call it; it
     * shows the title, subtitle and remaining seconds of the case at mCurrentIndex.
     */
    fun updateCaseView() {
        MainThread.runOnMainThread {
            val case = ListUtils.getItem(mCases, mCurrentIndex)
            mCaseTitleView?.text = case.title
            mSubtitleView?.text = case.subtitle
            mCountdownView?.text = "(${mCountdownSeconds}S)"
        }
    }

    /**
     * Clears upload consent and the capture cache before building cases, so files from an earlier
     * session are never uploaded; the first case starts only after the start dialog is accepted.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        BLog.i(TAG, "进入播放实验室")
        mCaseTitleView = findViewById(R.id.lab_case_title)
        mCountdownView = findViewById(R.id.lab_countdown)
        mNeedUpload = false
        mCaptureWithGles = AppRemoteConfigV2.getBoolean(CAPTURE_WITH_GLES, true)
        clearCaptureCache()
        buildCases()
        showStartDialog()
    }

    override fun createPresenter(): VideoPlayPresenter = VideoPlayPresenterImpl(this)

    override fun getFrom(): Int = 11

    /**
     * The explicit super<INormalPlayerObserver> call picks that interface's default body, because
     * more than one supertype declares this method.
     */
    override fun onPlayerCreate(controller: IPlayerController) {
        super<INormalPlayerObserver>.onPlayerCreate(controller)
    }

    override fun onPlayerDestroy(controller: IPlayerController) {
        super<INormalPlayerObserver>.onPlayerDestroy(controller)
    }

    override fun switchEpSuccess() {
        super<PlayerKeyEventDelegate.Callback>.switchEpSuccess()
    }

    // 显示开始检测的提示框
    private fun showStartDialog() {
        // Accepting dismisses the dialog, checks permission, starts case 0 and shows its title;
        // declining finishes the activity with consent cleared.
        val dialog = TvDialog.Builder(this)
            .setType(1)
            .setTitle("播放检测")
            .setMessage("即将进行播放检测，我们会采集此次播放日志，用于分析是否存在播放异常情况。是否继续？")
            .setNegativeButton("先不检测") { dialog, _ ->
                mNeedUpload = false
                dialog.dismiss()
                finish()
            }
            .setPositiveButton("开始检测") { dialog, _ ->
                mNeedUpload = true
                dialog.dismiss()
                checkPermissionsAndStart()
                updateCaseView()
            }
            .create()
        // Pressing back on the dialog counts as declining: consent is cleared and the activity
        // finishes.
        dialog.setBackListener(object : TvDialog.OnBackListener {
            override fun onBackUp(): Boolean {
                mNeedUpload = false
                finish()
                return false
            }

            override fun onBackDown() = false
        })
        // The dialog is shown only while the activity is neither finishing nor destroyed.
        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            dialog.show()
        }
    }

    /**
     * With storage permission the test starts at case 0 at once; otherwise permission is requested
     * and onRequestPermissionsResult starts it.
     */
    fun checkPermissionsAndStart() {
        val hasStoragePermissions =
            TVPermissionsChecker.checkSelfPermissions(this, PermissionsChecker.STORAGE_PERMISSIONS)
        if (hasStoragePermissions) {
            startCheck(0)
        } else {
            TVPermissionsChecker.grantExternalPermissions(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Counts as refused only when exactly two results arrive and both are denied. For example,
        // one denied and one granted falls through, and with request code 16 the test still
        // starts.
        if (permissions.size == 2
            && grantResults.size == 2
            && grantResults[0] == PackageManager.PERMISSION_DENIED
            && grantResults[1] == PackageManager.PERMISSION_DENIED
        ) {
            mNeedUpload = false
            TvToastHelper.showToastShort(fapp, "检测失败，请重新进入并允许权限获取")
            finish()
            return
        }
        // Only request code 16 starts the test; any other code is ignored.
        if (requestCode == 16) {
            startCheck(0)
        }
    }

    /**
     * Logs are uploaded only on the pause of a finishing activity. The timer is cancelled first,
     * so its onFinish cannot start another capture.
     */
    override fun onPause() {
        super.onPause()
        mEventBus.unregister(this)
        if (isFinishing) {
            countdownTimer.cancel()
            if (mNeedUpload) uploadLogs()
        }
    }

    /**
     * Sends a copy of mCaptureFiles; the ANR trace file is added only when it exists and is
     * readable.
     */
    private fun uploadLogs() {
        val anrFile = File("/data/anr/traces.txt")
        val files = arrayListOf<File>()
        files.addAll(mCaptureFiles)
        if (anrFile.exists() && anrFile.canRead()) {
            files.add(anrFile)
        }

        TVLaserClient.upload(files, LaserUploadCallback())
    }

    /**
     * Reports the upload outcome by toast on the main thread; an empty URL passed to onSuccess is
     * shown as a failure.
     */
    class LaserUploadCallback : LaserUposCallback {
        override fun onFailed(errCode: Int, msg: String?) {
            BLog.e(TAG, "上传Laser失败: $msg")
            // A null message becomes empty text, so the toast never shows "null".
            val msg = msg?.toString() ?: ""
            MainThread.runOnMainThread {
                ToastHelper.showToastShort(fapp, "信息采集失败: $msg")
            }
        }

        override fun onSuccess(code: Int, url: String) {
            if (TextUtils.isEmpty(url)) {
                BLog.e(TAG, "上传Laser失败")
                MainThread.runOnMainThread {
                    TvToastHelper.showToastShort(fapp, "信息采集失败，请稍后重试")
                }
            } else {
                BLog.i(TAG, "上传Laser成功")
                MainThread.runOnMainThread {
                    TvToastHelper.showToastShort(fapp, "信息采集成功，感谢您的配合")
                }
            }
        }
    }

    /**
     * Starts one case. It returns early while another case is running or when the index is outside
     * mCases. Otherwise it drops the old player if needed, restarts the countdown, records the
     * index and asks the presenter to load the lab video.
     */
    private fun startCheck(index: Int) {
        if (mIsChecking) {
            BLog.e(TAG, "check(), invalid state")
            return
        }
        if (index >= mCases.size || index < 0) {
            BLog.e(TAG, "check(), invalid index: $index")
            return
        }
        val case = ListUtils.getItem(mCases, index)
        BLog.i(TAG, "开始检测：${case.title}, index:$index")

        // Cleared before loading, so the countdown can tell whether this case's player ever had
        // its params built.
        mPlayStarted = false
        // Runs before the presenter loads, so a released player is re-created by playWithHistory
        // for this case.
        releasePlayerIfChanged(index)
        mIsChecking = true
        mCountdownSeconds = 14
        // Cancelling before start restarts the 15-second window even if a previous countdown was
        // still pending.
        countdownTimer.cancel()
        countdownTimer.start()
        // Set before loadVideo, so buildAutoPlayParams reads this case's force params.
        mCurrentIndex = index

        ToastHelper.showToastLong(fapp, "开始检测 ${case.title}")
        // The video comes from a remote config JSON. aid takes precedence over sid; when neither
        // is present or the JSON fails to parse, the built-in avid is used.
        val jsonStr: String = ConfigManager.config().get("player.lab_video_v2") ?: ""
        var aid: String = ""
        var sid: String = ""
        if (jsonStr.isNotEmpty()) {
            try {
                val jsonObj = JSONObject(jsonStr)
                aid = jsonObj.optString("aid")
                sid = jsonObj.optString("sid")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val bundle = Bundle()
        if (aid.isNotEmpty()) {
            bundle.putString("bundle_avid", aid)
        } else if (sid.isNotEmpty()) {
            bundle.putString("bundle_season_id", sid)
        } else {
            bundle.putString("bundle_avid", "974516913")
        }
        bundle.putString("from", "ott-platform.ott-lab.0.0")
        presenter?.loadVideo(bundle)
    }

    /**
     * One 15-second countdown with 1-second ticks, shared by all cases and restarted by
     * startCheck.
     */
    private val countdownTimer = object : CountDownTimer(15000, 1000) {
        override fun onFinish() {
            // If the activity is finishing or destroyed, it returns, which also ends the chain of
            // cases.
            if (isFinishing || isDestroyed) {
                BLog.w(TAG, "onFinish(), activity destroyed")
                return
            }
            // No params were built in the window, so no capture is taken and the next index is
            // scheduled directly.
            if (!mPlayStarted) {
                PlayerLog.e(TAG, "onTick finished, but not start play, check next")
                scheduleCapture(mCurrentIndex + 1)
                return
            }
            // Both capture paths end in onCapture, which schedules the next case.
            if (mCaptureWithGles) {
                takeCaptureV22()
            } else {
                takeCapture()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            BLog.i(TAG, "onTick(), num: $mCountdownSeconds")
            mCountdownSeconds--
            if (mCountdownSeconds < 0) {
                mCountdownSeconds = 0
            }
            updateCaseView()
        }
    }

    /**
     * Acts only when a player exists and index is in 1 until mCases.size. LabCase does not
     * override equals, so entries compare by identity, and any two distinct entries count as
     * changed. Index 0 keeps an existing player.
     */
    private fun releasePlayerIfChanged(index: Int) {
        if (mPlayer != null) {
            if (index > 0 && index < mCases.size) {
                val current = ListUtils.getItem(mCases, index)
                val last = ListUtils.getItem(mCases, index - 1)
                if (current != last) {
                    mPlayer?.release()
                    mPlayer = null
                }
            }
        }
    }

    /**
     * Clears mIsChecking first, so startCheck accepts the next index. Once index reaches
     * mCases.size the activity finishes, which triggers the upload in onPause. For example, with
     * three cases, onCapture for index 2 passes 3 and the activity finishes.
     */
    fun scheduleCapture(index: Int) {
        HandlerThreads.runOn(0) {
            mIsChecking = false
            if (index >= mCases.size) {
                BLog.i(TAG, "onCapture(), all completed, finish")
                TvToastHelper.showToastShort(fapp, "检测完成，正在收集信息")
                finish()
            } else {
                startCheck(index)
            }
        }
    }

    /**
     * Records the player's progress as the case's capture time, then chooses a method by SDK
     * level: the player captures on 7.0 and later, a MediaProjection screen grab is used from 5.0,
     * and older systems report no bitmap. If the remote flag disables capture, onCapture runs at
     * once with no bitmap, so the chain continues.
     */
    fun takeCapture() {
        val sdk = Build.VERSION.SDK_INT
        BLog.i(TAG, "takeCapture(), sdk: $sdk, current: $mCurrentIndex")

        if (mCurrentIndex >= 0 && mCurrentIndex < mCases.size) {
            val case = ListUtils.getItem(mCases, mCurrentIndex)
            case.captureTime = mPlayer?.progress ?: 0L
        }

        val enableCapture = AppRemoteConfigV2.getBoolean(ENABLE_CAPTURE, true)
        if (!enableCapture) {
            BLog.w(TAG, "takeCapture(), feature disabled")
            onCapture(null, 0)
            return
        }

        when {
            // 7.0+ 由播放器直接截图
            sdk >= Build.VERSION_CODES.N -> {
                mPlayer?.takeCapture(this)
            }
            // 5.0+ 基于 MediaProjection 截取全屏
            sdk >= Build.VERSION_CODES.LOLLIPOP -> {
                mPlayer?.pause()
                try {
                    val captureIntent = createCaptureIntent()
                    // Request code 2233 is the one onActivityResult matches.
                    startActivityForResult(captureIntent, 2233)
                } catch (e: Exception) {
                    BLog.e(TAG, "takeCapture(), cannot access MediaProjection")
                    e.printStackTrace()
                    // Failures still go through onCapture, so the next case is scheduled.
                    onCapture(null, 0)
                }
            }
            else -> {
                BLog.e(TAG, "takeCapture(), not support")
                onCapture(null, 0)
            }
        }
    }

    /**
     * Same bookkeeping and disable switch as takeCapture, but it always asks the player to
     * capture, whatever the SDK level.
     */
    fun takeCaptureV22() {
        PlayerLog.i(TAG, "takeCaptureV2 start, current: $mCurrentIndex")

        if (mCurrentIndex >= 0 && mCurrentIndex < mCases.size) {
            val case = ListUtils.getItem(mCases, mCurrentIndex)
            case.captureTime = mPlayer?.progress ?: 0L
        }

        val enableCapture = AppRemoteConfigV2.getBoolean(ENABLE_CAPTURE, true)
        if (!enableCapture) {
            BLog.w(TAG, "takeCaptureV2(), feature disabled")
            onCapture(null, 0)
            return
        }

        mPlayer?.takeCapture(this)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun createCaptureIntent(): Intent {
        return (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent()
    }

    /**
     * Handles only the capture consent result; a refusal, or an SDK level below 5.0, reports no
     * bitmap. After consent the Shooter takes one shot and passes the bitmap, or null on error, to
     * onCapture. It is released in both callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2233) {
            if (resultCode != RESULT_OK || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                BLog.e(TAG, "onActivityResult(), get capture failed")
                onCapture(null, 0)
                return
            }
            val shooter = Shooter(this, resultCode, data)
            shooter.startScreenShot(object : Shooter.OnShotListener {
                override fun onError() {
                    BLog.e(TAG, "onActivityResult(), get screenshot failed")
                    onCapture(null, 0)
                    shooter.release()
                }

                override fun onFinish(bitmap: Bitmap?) {
                    BLog.i(TAG, "onActivityResult(), get screenshot succeed")
                    onCapture(bitmap, 0)
                    shooter.release()
                }
            })
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Replaces the default back action with a confirmation dialog. Only the positive button
     * finishes the activity, and consent is left as it is, so a confirmed exit after consent still
     * uploads in onPause.
     */
    override fun onBackPressed() {
        val builder = TvDialog.Builder(this)
            .setType(7)
            .setTitle("确定退出检测吗？")
        val dialog = builder
            .setNegativeButton(getString(R.string.logout_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .create()
        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            dialog.show()
        }
    }

    /**
     * Copies mCurrentIndex and its case before posting to handler thread 2, so a later index
     * change cannot affect this capture. With a bitmap, it saves a JPEG, recycles the bitmap,
     * records the file and uploads it with a report; without one it only moves on. In both cases
     * it schedules index + 1.
     */
    override fun onCapture(bitmap: Bitmap?, pos: Long) {
        BLog.i(TAG, "onCapture(), save to file, pos:$pos")
        val index = mCurrentIndex
        val currentCase = ListUtils.getItem(mCases, index)
        HandlerThreads.runOn(2) {
            if (bitmap != null) {
                val filePath = saveBitmap(bitmap, index)
                bitmap.recycle()
                if (filePath.isNotEmpty()) {
                    mCaptureFiles.add(File(filePath))
                }
                uploadAndReport2(currentCase, filePath, pos)
            }
            BLog.i(TAG, "检测结束：${currentCase.title}, index:$index")
            scheduleCapture(index + 1)
        }
    }

    /**
     * The file name is the case's toString plus a millisecond timestamp; a type-2 case gives a
     * name that starts with "ijk_". It returns an empty string when the lab directory is
     * unavailable or writing fails.
     */
    private fun saveBitmap(bitmap: Bitmap, index: Int): String {
        val name = ListUtils.getItem(mCases, index)
        val fileName = "${name}_${System.currentTimeMillis()}.jpeg"
        val path = getCachePath2()
        if (path.isEmpty()) {
            BLog.e(TAG, "saveBitmapToFile(), can not access cache dir")
            return ""
        }
        val file = "$path/$fileName"
        try {
            // use closes the stream even when compress or flush throws; the JPEG is written at
            // quality 100.
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
            }
            return file
        } catch (e: Exception) {
            BLog.e(TAG, "saveBitmapToFile(), error: ")
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Writes a JSON report named after the case beside the capture, then passes the image, the
     * report and the lab directory to BossUploadHelper. Errors are logged and swallowed, so the
     * caller still schedules the next case.
     */
    private fun uploadAndReport2(case: LabCase, filePath: String, animeTime: Long) {
        val captureFile = "${case}_${System.currentTimeMillis()}.txt"
        val path = getCachePath2()
        if (path.isEmpty()) {
            BLog.e(TAG, "uploadAndReport(), can not access cache dir")
            return
        }
        try {
            val reportFile = "$path/$captureFile"
            val reportJsonStr = buildReportJson(case, animeTime)

            FileOutputStream(reportFile).use { stream ->
                stream.write(reportJsonStr.toByteArray())
                stream.flush()
            }

            val fileList = arrayListOf<File>()
            fileList.add(File(filePath))
            fileList.add(File(reportFile))

            BossUploadHelper.uploadFiles(fapp, path, fileList, null)
        } catch (e: Exception) {
            BLog.e(TAG, "uploadAndReport(), error: ")
            e.printStackTrace()
        }
    }

    /**
     * Empties the in-memory list and deletes every direct entry of the lab directory; File.delete
     * removes a subdirectory only if it is empty.
     */
    private fun clearCaptureCache() {
        mCaptureFiles.clear()
        val path = getCachePath2()
        if (path.isNotEmpty()) {
            val file = File(path)
            if (file.exists() && file.isDirectory) {
                for (child in file.listFiles()) {
                    child.delete()
                }
            }
        }
    }

    /**
     * Resolves "<base>/lab". The base is the app's external files directory, or the external
     * storage root when that is null and storage is mounted. It returns an empty string when
     * neither is available, and mkdir creates only the last level.
     */
    private fun getCachePath2(): String {
        var path: String? = getExternalFilesDir(null)?.absolutePath
        if (path == null && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            path = Environment.getExternalStorageDirectory()?.absolutePath
        }
        if (path == null) {
            BLog.e(TAG, "getCachePath() failed: cannot access externalCacheDir")
            return ""
        }
        val dir = File("$path/lab")
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdir()
        }
        return dir.absolutePath
    }

    private fun buildReportJson(case: LabCase, animeTime: Long): String {
        return JSONObject().apply {
            put("case", case.title)
            put("chid", BiliConfig.getChannel())
            put("brand", Build.BRAND)
            put("model", BiliConfig.getModel())
            put("buvid", TvUtils.getBuvid())
            put("cpu", BiliConfig.getCpuInfo())
            put("mpi_id", BiliConfig.getMpiId())
            put("mpi_type", BiliConfig.getMpiType())
            put("mpi_model", BiliConfig.getMpiModel())
            // Uses the capture callback's pos when it is positive, otherwise the progress recorded
            // before capture. For example, onCapture(bitmap, 0) reports the stored captureTime.
            put("capture_time", if (animeTime > 0) animeTime else case.captureTime)
            put("osv", Build.VERSION.SDK_INT)
            put("app_ver", AppBuildConfig.VERSION_CODE)
            put("app_ver_name", AppBuildConfig.VERSION_NAME)
        }.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        BLog.i(TAG, "退出播放实验室")
        mPlayer?.release()
        mPlayer = null
    }

    /**
     * Left empty, so episode-switch requests do nothing on this screen.
     */
    override fun switchEp() {
    }

    override fun getContentLayoutId() = R.layout.activity_player_lab_root

    private fun attachContextSuper(base: Context?) {
        super.attachBaseContext(base)
    }

    /**
     * The base context goes through Hooks.hookAttachContext before the superclass receives it; the
     * private helper makes the actual super call.
     */
    override fun attachBaseContext(base: Context?) {
        attachContextSuper(Hooks.hookAttachContext(this, base))
    }

    override fun onFullPlayStop() {
        fullPlayStopped = true
    }

    private var fullPlayStopped = false

    /**
     * Reports true until onFullPlayStop is first called; nothing in this class resets the flag.
     */
    override fun inFullPlay(): Boolean {
        return !fullPlayStopped
    }

    override fun isRunning(): Boolean {
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    override fun getPvEventId(): String = "ott-platform.ott-lab.0.0.pv"

    override fun getPvExtra(): Bundle? = null

    override fun getNeuronMap(): Map<String, String> {
        return emptyMap()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so the activity receives detail events only while
        // resumed.
        mEventBus.register(this, PageEventsPool.DETAIL_EVENTS)
    }

    override fun replay(isSeek: Boolean, fromSpmId: String?) {
        mPlayer?.replay(isSeek)
        mPlayer?.setFromSpmid(fromSpmId)
    }

    /**
     * Registers this activity as the prepare listener, so onPrepared receives this player's
     * result.
     */
    override fun onReady(player: IPlayerController) {
        player.setPrepareListener(this)
    }

    override fun playNext(perfParams: BusinessPerfParams?) {
    }

    override fun onGeneralResponse(data: GeneralResponse<Any>?) {
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return mPlayer
    }

    /**
     * Always plays from item index 0 with history position 0L.
     */
    override fun playVideoDetail(item: AutoPlayCard, itemIndex: Int) {
        playWithHistory(item, itemIndex to 0L, null)
    }

    /**
     * Creates the player on first use. mPlayStarted is set inside the buildParams block, so it
     * marks that params were built, which the countdown checks.
     */
    override fun playWithHistory(
        item: AutoPlayCard,
        info: Pair<Int, Long>?,
        fromSpmId: String?
    ) {
        if (mPlayer == null) {
            mPlayer = CompatiblePlayerWrapper.create(PageEventsPool.DETAIL_EVENTS)
        }
        mPlayer?.buildParams {
            mPlayStarted = true

            item.fromPage = 21
            val params = buildAutoPlayParams(item, info, fromSpmId)
            goPlay(params)
        }
    }

    override fun playPrev(perfParams: BusinessPerfParams?) {
    }

    /**
     * Assembles playback params: item index 0 and progress 0, landscape fullscreen controls, and
     * the offline-render surface layer when mCaptureWithGles is true. The bottom progress bar is
     * hidden, and this activity is set as observer.
     */
    fun buildAutoPlayParams(
        item: AutoPlayCard?, info: Pair<Int, Long>?, fromSpmId: String?
    ): AutoPlayParams {
        val bundleV2 = AutoPlayParams()
        bundleV2.activity = this
        bundleV2.setItemIndex(0)
        bundleV2.progress = 0L
        bundleV2.reportData = presenter?.getReportData()
        bundleV2.videoDetail = item
        bundleV2.container = R.id.lab_video_root
        val params = PlayerParamsV2().apply {
            config = PlayerConfiguration().apply {
                initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
                if (mCaptureWithGles) {
                    videoRenderLayerType = IVideoRenderLayer.Type.TypeSurfaceViewWithOfflineRender
                }
            }
        }
        bundleV2.param = params
        bundleV2.extraInfoParam = PlayerExtraInfoParam().also {
            it.isPlayerNotInTop = true
            it.mSearchTrace = fromSpmId
            it.isFromOutSide = false
        }
        // Takes the force params of the case at mCurrentIndex, which applies that case's codec,
        // player type and quality.
        bundleV2.playerForceParams = ListUtils.getItem(mCases, mCurrentIndex).forceParams
        bundleV2.playerEventBus = mEventBus
        bundleV2.isHideBottomProgress = true
        bundleV2.observer = this
        return bundleV2
    }

    /**
     * Ignores the success flag and forwards the current player to the presenter; it returns early
     * when the presenter is null.
     */
    override fun onPrepared(success: Boolean) {
        BLog.i(TAG, "onPrepared(), mIsChecking: $mIsChecking")
        val presenter = presenter ?: return
        presenter.onPlayerPrepared(mPlayer)
    }

    /**
     * One test step. Its force params drive the player, and its toString gives "sys" for player
     * type 1 or "ijk" otherwise, followed by codec and quality; that text names both the capture
     * image and the report file.
     */
    class LabCase {
        var title = ""

        var captureTime: Long = 0

        override fun toString(): String {
            val type = if (forceParams.playerType == 1) "sys" else "ijk"
            return "${type}_${forceParams.codecId}_${forceParams.quality}"
        }

        var subtitle = ""

        val forceParams: PlayerForceParams = PlayerForceParams()
    }

}
