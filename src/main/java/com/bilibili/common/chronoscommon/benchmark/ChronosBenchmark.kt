/*
 * Runs a device benchmark package inside an off-screen Chronos renderer, gated by a remote switch
 * and a remotely configured run quota, and keeps the latest score and detail in shared
 * preferences. execute starts or resumes a run for one scene at a time: createRenderer builds the
 * renderer with its message handlers, the benchmark package is fetched on the IO dispatcher, and
 * it is run back on the main thread. The package talks back through those handlers to ask for
 * device info, report a score or request a pause, resume or stop. A reported score goes to the
 * registered callback, is persisted and ends the run. Mutable state is held in this singleton, and
 * its entry points are annotated @UiThread.
 */
package com.bilibili.common.chronoscommon.benchmark

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.UiThread
import app.core.ChannelInfo2
import app.core.DensityUtils
import app.core.DisplayRefreshRates
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.common.chronoscommon.ChronosPackageManager
import com.bilibili.common.chronoscommon.ChronosPackageRunner
import com.bilibili.common.chronoscommon.OutputSurfaceRenderer
import com.bilibili.common.chronoscommon.debug.DebugGate
import com.bilibili.common.chronoscommon.renderView.ChronosSurfaceView
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.utils.MemUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

object ChronosBenchmark {

    private val appContext: Context by lazy { FoundationAlias.getFapp().applicationContext }
    /**
     * Evaluated once per process. The master channel reads its own switch key and other channels
     * read the general one, each passing true as the fallback value. A null channel lookup counts
     * as not master.
     */
    private val enabled: Boolean by lazy {
        val channelInfo = BLRouter.get(ChannelInfo2::class.java, "default")
        if ("master" == channelInfo?.getChannel()) {
            BLConfigManager.getBoolean("enable_chronos_benchmark_master", true)
        } else {
            BLConfigManager.getBoolean("enable_chronos_benchmark", true)
        }
    }
    /**
     * Scene of the run in progress. Set by execute, cleared by stop, and prefixed to every log
     * line.
     */
    private var testScene: String? = null
    /**
     * Non-null while a run exists. execute uses it to tell a fresh start from a resume and to
     * refuse a second scene.
     */
    private var renderer: OutputSurfaceRenderer? = null
    private var renderView: ChronosSurfaceView? = null
    private val scope by lazy { CoroutineScope(Dispatchers.Main.immediate) }
    /**
     * In-memory copies of the last reported result, restored from preferences in init and exposed
     * through the getters below.
     */
    private var score: Int? = null
    private var detail: String? = null
    /**
     * The detail key also serves as the preferences file name.
     */
    private val prefsHelper: SharedPreferencesHelper by lazy {
        SharedPreferencesHelper(
            appContext,
            PREFERENCES_KEY_DETAIL
        )
    }
    /**
     * Holds at most one callback, because execute clears the list before adding to it. The list is
     * cleared again once a score has been delivered.
     */
    private val scoreCallbacks = ArrayList<(Int?, String?) -> Unit>()
    private var runningState: RunningState = RunningState.Stopped
    /**
     * Last debug progress text, kept so the overlay can be redrawn when another activity resumes.
     */
    private var progressText: String? = null
    /**
     * Registered only after a score arrives with debugging enabled. It re-shows the overlay on
     * each resumed activity.
     */
    private val activityListener: BiliContext.AppActivityLifecycleListener =
        object : BiliContext.AppActivityLifecycleListener() {
            override fun onActivityResumed(activity: Activity) {
                if (DebugGate.isDebugEnabled()) {
                    showProgress(runningState, progressText)
                }
            }
        }
    /**
     * Compared with configTestTimes to gate runs. After a run, saveTestTimes sets it to the quota
     * rather than adding one. For example, with quota 2 and stored 0, one run sets it to 2 and
     * later calls are skipped until the quota is raised.
     */
    private var testTimes = 0

    /**
     * A stored score of 0 or below and an empty detail are treated as absent. Restoring goes
     * through the save methods, which write the same values back.
     */
    init {
        prefsHelper.sharedPreferences?.also { sp ->
            val latestScore = sp.getInt(PREFERENCES_KEY_SCORE, 0)
            if (latestScore > 0) {
                saveScore(latestScore)
            }
            val latestDetail = sp.getString(PREFERENCES_KEY_DETAIL, "") ?: ""
            if (latestDetail.isNotEmpty()) {
                saveDetail(latestDetail)
            }
            testTimes = prefsHelper.sharedPreferences?.getInt(PREFERENCES_KEY_TEST_TIMES, 0) ?: 0
            log("Init, latestTestTimes: $testTimes remoteConfig: $configTestTimes score: $score detail: $detail")
        }
    }

    @UiThread
    fun execute(scene: String, resultCallback: ((Int?, String?) -> Unit)?) {
        // When the config value is missing or not numeric, configTestTimes is 0, so every call
        // takes this branch.
        if (!enabled || testTimes >= configTestTimes) {
            log("Skip test scene: $scene, enabled:$enabled times: $testTimes config times: $configTestTimes")
            resultCallback?.invoke(null, null)
            return
        }
        val curScene = testScene
        // Only one scene runs at a time. The same scene with a live renderer falls through to the
        // resume path below.
        if (renderer != null && scene != curScene) {
            log("Skip test scene: $scene, for others test running")
            resultCallback?.invoke(null, null)
            return
        }
        testScene = scene
        // A null callback keeps any earlier registration, while a non-null one replaces it.
        resultCallback?.also {
            scoreCallbacks.clear()
            scoreCallbacks.add(it)
        }
        renderer?.also {
            log("Continue")
            resumeTest()
            return
        }
        createRenderer(scene)
        // Creation failures are logged inside createRenderer and leave renderer null, so execution
        // ends here. Failed runs do not call the callback, which BenchmarkExecutor takes as a
        // completed run, so a later trigger can try again.
        val r = renderer ?: return
        setRunningState(RunningState.Running)
        scope.launch(Dispatchers.Main) {
            try {
                log("Fetch package")
                // Exceptions here become null, so both a failed lookup and a missing package end
                // in stop.
                val icp = withContext(Dispatchers.IO) {
                    try {
                        ChronosPackageManager.findPackage(ChronosPackageManager.ServiceTag.BENCHMARK, null)
                    } catch (e: Exception) {
                        log("Load package exception: $e")
                        null
                    }
                }
                log("Fetch package completed, info: ${icp?.info}")
                // If stop or another run replaced the renderer during the fetch, the fetched
                // package is dropped.
                if (renderer !== r) return@launch
                icp?.also {
                    log("Run package, info : ${it.info}")
                    // The render view is created only once a package is found, then bound to the
                    // renderer before the package starts.
                    renderView = ChronosSurfaceView(appContext)
                    renderView?.setRenderer(r)
                    r.runPackage(it)
                } ?: run {
                    stop()
                }
            } catch (e: Exception) {
                log("Fetch package exception: $e")
                stop()
            }
        }
    }

    @UiThread
    internal fun resumeTest() {
        log("Resume, renderer: $renderer")
        renderer?.also {
            setRunningState(RunningState.Running)
            if (!it.isRunning()) {
                it.setRunning(true)
            }
        }
    }

    @UiThread
    fun pause() {
        log("Pause, renderer: $renderer")
        setRunningState(RunningState.Paused)
        renderer?.also {
            it.setRunning(false)
        }
    }

    @UiThread
    fun stop() {
        log("Stop, renderer: $renderer")
        setRunningState(RunningState.Stopped)
        renderer?.release()
        renderer = null
        renderView?.also {
            it.setRenderer(null)
        }
        renderView = null
        testScene = null
    }

    @UiThread
    private fun createRenderer(
        scene: String
    ) {
        try {
            log("Try Create renderer for test scene: $scene")
            val r = OutputSurfaceRenderer(appContext, true, true)
            log("Config renderer")
            // Fields are filled in order. An exception stops the filling, but the partly filled
            // response is still sent. Storage sizes are converted from bytes to MiB; for example,
            // 64 GiB becomes 65536.
            r.registerMessageHandler(GetDeviceInfo.Request::class.java) { _, _, _, _, onComplete, _ ->
                log("GetDeviceInfo")
                onComplete(GetDeviceInfo.Response().also { resp ->
                    try {
                        resp.testScene = scene
                        resp.testTimes = testTimes
                        resp.brand = Build.BRAND
                        resp.model = BiliConfig.getModel()
                        resp.osVersion = Build.VERSION.SDK_INT.toString()
                        resp.memorySize = MemUtil.totalMem.toInt()
                        resp.cpuModel = Build.HARDWARE
                        resp.cpuCores = Runtime.getRuntime().availableProcessors()
                        resp.flashSize =
                            (MemUtil.getTotalInternalMemorySize() / (1024 * 1024)).toInt()
                        resp.avaliableFlashSize =
                            (MemUtil.getAvailableInternalMemorySize() / (1024 * 1024)).toInt()
                        resp.supportedRefreshRate = DisplayRefreshRates.getRefreshRates(
                            FoundationAlias.getFapp()
                        )
                        resp.chronosEngineVersion = ChronosPackageRunner.viewVersion
                        resp.appVersion = BiliConfig.getBiliVersionCode().toString()
                    } catch (e: Exception) {
                        log("GetDeviceInfo e: $e")
                    }
                }, null)
            }
            // Both score and detail must be present. Otherwise nothing is saved and the run keeps
            // going. Callbacks fire before the quota is recorded and the renderer is stopped.
            r.registerMessageHandler(UpdateScore.Request::class.java) { _, _, req, _, onComplete, _ ->
                log("UpdateScore: $req")
                val newScore = req?.score
                val newDetail = req?.detail
                if (newScore != null && newDetail != null) {
                    saveScore(newScore)
                    saveDetail(newDetail)

                    scoreCallbacks.forEach {
                        it.invoke(newScore, newDetail)
                    }
                    scoreCallbacks.clear()

                    saveTestTimes()
                    // auto stop
                    stop()

                    // add debug listener
                    if (DebugGate.isDebugEnabled()) {
                        // Unregistering first keeps repeated runs from adding the listener twice.
                        BiliContext.unregisterActivityStateCallback(activityListener)
                        BiliContext.registerActivityStateCallback(activityListener)
                    }
                }
                onComplete(null, null)
            }
            // With a state, the handler applies that transition, and unknown values are ignored.
            // Without one, it acts as a query and answers with the current state value.
            r.registerMessageHandler(UpdateRunningState.Request::class.java) { _, _, req, _, onComplete, _ ->
                log("UpdateRunningState: ${req?.state}")
                req?.state?.also { state ->
                    RunningState.fromValue(state)?.also { target ->
                        when (target) {
                            RunningState.Running -> resumeTest()
                            RunningState.Paused -> pause()
                            RunningState.Stopped -> stop()
                        }
                    }
                } ?: run {
                    onComplete(UpdateRunningState.Response().also { resp ->
                        resp.state = runningState.value
                    }, null)
                    return@registerMessageHandler
                }
                onComplete(null, null)
            }


            if (DebugGate.isDebugEnabled()) {
                // The progress overlay handler is registered only when debugging is enabled.
                r.registerMessageHandler(ShowProgress.Request::class.java) { _, _, req, _, onComplete, _ ->
                    req?.state?.also { state ->
                        RunningState.fromValue(state)?.also { target ->
                            showProgress(target, req?.info)
                        }
                    }
                    onComplete(null, null)
                }
            }

            renderer = r
            log("Created Renderer")
        } catch (e: Exception) {
            log("Create renderer failed: $e")
        }
    }

    @get:UiThread
    val benchmarkEnv: String?
        get() {
            try {
                val data: MutableMap<String, String> = LinkedHashMap()
                score?.also {
                    data["score"] = it.toString()
                }
                detail?.also {
                    data["detail"] = it
                }
                if (data.isNotEmpty()) {
                    data["test_times"] = testTimes.toString()
                }
                if (data.isNotEmpty()) {
                    return JSON.toJSONString(data)
                }
            } catch (e: Exception) {
                log("Read benchmark env failed: $e")
            }
            return null
        }

    @get:UiThread
    val benchmarkScore: Int?
        get() = score

    @get:UiThread
    val benchmarkDetail: String?
        get() = detail

    @UiThread
    private fun saveScore(newScore: Int?) {
        score = newScore
        if (newScore != null) {
            // stored successfully, otherwise the key is cleared below
            prefsHelper.sharedPreferences?.edit()?.putInt(PREFERENCES_KEY_SCORE, newScore)?.apply()
                ?.also { return }
        }
        prefsHelper.sharedPreferences?.edit()?.remove(PREFERENCES_KEY_SCORE)?.apply()
    }

    @UiThread
    private fun saveDetail(newDetail: String?) {
        detail = newDetail
        if (newDetail != null) {
            // stored successfully, otherwise the key is cleared below
            prefsHelper.sharedPreferences?.edit()?.putString(PREFERENCES_KEY_DETAIL, newDetail)?.apply()
                ?.also { return }
        }
        prefsHelper.sharedPreferences?.edit()?.remove(PREFERENCES_KEY_DETAIL)?.apply()
    }

    /**
     * Read from remote config on every access rather than cached.
     */
    private val configTestTimes: Int
        get() {
            val value = ConfigManager.config().get(KEY_CONFIG_TEST_TIMES)
            return value?.toIntOrNull() ?: 0
        }

    private fun saveTestTimes() {
        testTimes = configTestTimes
        prefsHelper.sharedPreferences?.edit()?.putInt(PREFERENCES_KEY_TEST_TIMES, testTimes)?.apply()
        log("Update test times: $testTimes")
    }

    /**
     * The renderer is notified only when one exists. The field updates either way.
     */
    private fun setRunningState(state: RunningState) {
        runningState = state

        renderer?.also { ref ->
            ref.sendMessage(
                OnRunningStateChanged.Request().also { req ->
                    req.state = state.value
                })
        }
    }

    @UiThread
    private fun showProgress(state: RunningState, info: String?) {
        progressText = info
        val activity = BiliContext.topActivitiy() ?: return
        val decor = activity.window.decorView as? FrameLayout ?: return
        val tag = "ProgressInfoContainerTag"
        val textViewTag = "ProgressInfoTextViewTag"
        var container: FrameLayout? = decor.findViewWithTag<FrameLayout>(tag)

        var textView: TextView? = container?.findViewWithTag<TextView>(textViewTag)
        if (container == null) {
            container = FrameLayout(activity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(80),
                    Gravity.CENTER
                )
                // Black at about half opacity in ARGB.
                setBackgroundColor(0x80000000.toInt())
                setTag(tag)
                textView = TextView(activity).apply {
                    text = info
                    setTextColor(Color.WHITE)
                    textSize = 16f
                    gravity = Gravity.CENTER
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                    setPadding(
                        DensityUtils.dpToPx(5),
                        DensityUtils.dpToPx(5),
                        DensityUtils.dpToPx(5),
                        DensityUtils.dpToPx(5)
                    )
                    setTag(textViewTag)
                    addView(this)
                }
                decor.addView(this)
            }
        }
        // Null info keeps the previous text.
        if (info != null) {
            textView?.setText(info)
        }
        // The text colour encodes the state.
        val color: Int = when (state) {
            RunningState.Running -> Color.GREEN // 绿色
            RunningState.Paused -> Color.YELLOW // 黄色
            RunningState.Stopped -> Color.MAGENTA // 粉色
        }
        textView?.setTextColor(color)
    }

    private fun log(msg: String) {
        BLog.i(TAG, "[$testScene] $msg")
    }

    private const val TAG: String = "ChronosBenchmark"
    private const val KEY_CONFIG_TEST_TIMES: String = "chronos.benchmark.test_times"
    private const val PREFERENCES_KEY_SCORE: String = "chronos_benchmark_score_preference_key"
    private const val PREFERENCES_KEY_DETAIL: String = "chronos_benchmark_detail_preference_key"
    private const val PREFERENCES_KEY_TEST_TIMES: String = "chronos_benchmark_test_count_preference_key"
}
