/*
 * Wraps a Chronos engine so callers can run a package in it and exchange messages with it. When
 * the data source flag is set, the constructor wires a message hub that turns player, network,
 * account and text events into typed requests. Those requests are queued through a sender that
 * reaches the engine through sendMessageSync or sendMessageAsync, while bytes coming from the
 * engine go the other way into the hub's dispatch. On success, runPackage records the key and
 * starts a coroutine that counts frame rate buckets once per second, which getSampleFpsScore reads
 * later. release stops sampling, the hub and the sender before handing the engine back to
 * ChronosInstanceManager.
 */
package com.bilibili.common.chronoscommon

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.Surface

import app.core.ByteTransformer
import app.core.ChronosLogger
import app.core.JsEnvScriptBuilder
import app.core.MediaDataSource
import app.core.ModelCache

import com.bilibili.base.BiliContext
import com.bilibili.common.chronoscommon.benchmark.ChronosBenchmark
import com.bilibili.common.chronoscommon.benchmark.FpsConfig
import com.bilibili.common.chronoscommon.message.AsyncMessageSender
import com.bilibili.common.chronoscommon.message.ChronosMessageHub
import com.bilibili.common.chronoscommon.message.InputBoxOnTextChanged
import com.bilibili.common.chronoscommon.message.MessageChannel
import com.bilibili.common.chronoscommon.message.MessageChannel2
import com.bilibili.common.chronoscommon.message.MessageHandlerV3
import com.bilibili.common.chronoscommon.message.OnNetworkStateChanged
import com.bilibili.common.chronoscommon.message.OnUserInfoChanged
import com.bilibili.common.chronoscommon.message.VideoOnComplete
import com.bilibili.common.chronoscommon.message.VideoOnErrorTriggered
import com.bilibili.common.chronoscommon.message.VideoOnPlaybackStateChanged
import com.bilibili.common.chronoscommon.pkg.FileManager
import com.bilibili.common.chronosinterface.ChronosEngine
import com.bilibili.common.chronosinterface.IChronosPackage
import com.bilibili.common.chronosinterface.IChronosView
import com.bilibili.common.chronosinterface.MessageHandledCallback
import com.bilibili.common.chronosinterface.MessageHandler
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons

import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The runner owns the hub, the sender and the sampling coroutine, but the engine itself is given
 * back to ChronosInstanceManager on release. Subclasses supply the frame rate reading and the
 * Context used by the hub.
 */
abstract class ChronosPackageRunner<T : ChronosEngine>(
    val engine: T,
    enableDataSource: Boolean,
    enableV3DeferredSendMessage: Boolean
) {
    companion object {

        /**
         * Computed once, on first read; if IChronosView.getVersion throws, the value stays an
         * empty string for the life of the process.
         */
        val viewVersion: String by lazy {
            try {
                IChronosView.getVersion()
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Runs once, when the companion is first initialised. The GL ES version is read here, but
         * the report is posted so the cache size lookup runs off the caller's path. If there is no
         * application or ActivityManager, nothing is reported.
         */
        init {
            val am =
                BiliContext.application()?.applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

            am?.let {
                val glVersion = am.deviceConfigurationInfo.glEsVersion
                HandlerThreads.post(1) {
                    reportDeviceInfo(glVersion)
                }
            }
        }

        private fun reportDeviceInfo(glVersion: String) {
            // The cache size is divided by 1024 twice, so 1572864 gives 1.5.
            val sizePercent = FileManager.getCacheSize() / 1024f / 1024f
            // The pattern 0.## keeps at most two decimals and drops trailing zeros, so 1.5 prints
            // as "1.5", 3.0 prints as "3" and 1.234 prints as "1.23".
            val maxRotatePkgSize = "${DecimalFormat("0.##").format(sizePercent)}"

            Neurons.trackT(
                false,
                "chronos.native.device.info",
                mapOf(
                    "gl_version" to glVersion,
                    "total_pkg_size" to maxRotatePkgSize
                )
            )
        }

        /**
         * The codes -100 and -101 tell apart an off-main-thread runPackage from an off-main-thread
         * sendMessageSync under the same event name.
         */
        private fun reportInvalidAsyncThread() {
            Neurons.trackCustom(
                "chronos.native.invalid.thread",
                -100
            ) {
                true
            }
        }

        private fun reportInvalidSyncThread() {
            Neurons.trackCustom(
                "chronos.native.invalid.thread",
                -101
            ) {
                true
            }
        }

        /**
         * Called only when a sync message returned nothing and used up its whole timeout; the cost
         * is sent in milliseconds.
         */
        private fun reportSyncMessageTime(timeCost: Long) {
            Neurons.trackCustom(
                "chronos.native.sync.msg",
                1,
                timeCost.toInt()
            ) {
                true
            }
        }
    }

    /**
     * Stays null unless enableDataSource was set, which makes sendMessage, registerMessageHandler
     * and the hub calls in runPackage and release no-ops.
     */
    private var messageHub: ChronosMessageHub? = null
    /**
     * Set only from runPackage's completion callback. It holds the key of the last successful run,
     * or null after a failed one.
     */
    var packageName: String? = null
        private set
    /**
     * Assigned only in the enableDataSource branch, and only after the hub listeners are
     * registered. A hub event fired before that assignment is dropped by sendMessage.
     */
    private var messageSender: ModelCache? = null

    /**
     * Mirrors packageName and is exposed to the hub as the user agent.
     */
    private var currentKey: String? = null
    /**
     * Runs on the main dispatcher, so getCurrentFps is called on the main thread. Because the
     * parent is a SupervisorJob, a failing sampler does not cancel the scope, and cancelChildren
     * leaves the scope reusable.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }
    /**
     * Maps a rate label to the number of one-second samples that matched it; for example, three
     * seconds in the same bucket give a count of 3.
     */
    private val fpsSamples by lazy{ ConcurrentHashMap<String, Int>() }

    /**
     * Read once at construction, and it defaults to true when the config has no value. When it is
     * false, every sampling method returns at once.
     */
    private val samplingEnabled: Boolean =
        ConfigManager.ab().get("sampling_danmaku_frame_rate") ?: true

    init {
        if (enableDataSource) {
            // Each hub callback is forwarded to the runner's own engine wrappers, so the hub
            // reaches the engine only through their isValid checks.
            messageHub = ChronosMessageHub(object : MediaDataSource {
                override fun getDataSource(): String? {
                    // A package path is given only while the engine's current package reports
                    // itself valid; otherwise the result is null.
                    return if (getCurrentPackage()?.isValid() == true) getCurrentPackage()?.sandBoxDirectory else null
                }

                override fun createSurface(key: String, width: Int, height: Int): Surface? {
                    return createInputSurface(key, width, height)
                }

                override fun setDataSource(key: String) {
                    destroyInputSurface(key)
                }

                override fun getHeaders(): Array<String>? {
                    return getResourceSearchPaths()
                }

                override fun setHeaders(searchPaths: Array<String>?) {
                    setResourceSearchPaths(searchPaths)
                }

                override fun getUserAgent(): String? {
                    return currentKey
                }
            }, {
                getAppContext()
            })

            // Each listener copies the event fields into its request type and queues it with
            // sendMessage; nothing is sent straight to the engine here.
            messageHub?.let {
                it.setNetworkListener { state ->
                    val request = OnNetworkStateChanged.Request()
                    request.state = state
                    sendMessage(request)
                }
                it.setAccountListener { userId, name, face, level, signature ->
                    val request = OnUserInfoChanged.Request()
                    request.userId = userId
                    request.displayName = name
                    request.userAvatar = face
                    request.userLevel = level
                    request.userHash = signature
                    sendMessage(request)
                }
                it.setPlayerCompleteListener { key ->
                    val request = VideoOnComplete.Request()
                    request.key = key
                    sendMessage(request)
                }
                it.setPlayerProgressListener { key, playTime, playRate ->
                    val request = VideoOnPlaybackStateChanged.Request()
                    request.key = key
                    request.time = playTime
                    request.rate = playRate
                    sendMessage(request)
                }
                it.setPlayerStatusListener { key, errDesc ->
                    val request = VideoOnErrorTriggered.Request()
                    request.key = key
                    request.desc = errDesc
                    sendMessage(request)
                }
                it.setTextCallback { text ->
                    val request = InputBoxOnTextChanged.Request()
                    request.text = text
                    sendMessage(request)
                }
            }
            engine.setMessageHandler(object : MessageHandler {
                override fun handleMessage(bytes: ByteArray, callback: MessageHandledCallback) {
                    // The callback gets null either when the hub is null or when dispatch's own
                    // result is null, so the engine always receives a completion.
                    messageHub?.dispatch(bytes) {
                        callback.onComplete(it)
                    } ?: run {
                        callback.onComplete(null)
                    }
                }
            })

            // Sits between the sender and the engine. Sync traffic goes through sendMessageSync,
            // with its main-thread rule, and async traffic goes through sendMessageAsync.
            val messageChannel =
                object : ByteTransformer {
                    override fun transform(bytes: ByteArray, timeout: Float): ByteArray {
                        return sendMessageSync(bytes, timeout)
                    }

                    override fun processAsync(
                        bytes: ByteArray,
                        callback: ((ByteArray) -> Unit)?
                    ) {
                        // A null engine response is turned into an empty array, because the
                        // sender's callback takes a non-null ByteArray.
                        sendMessageAsync(bytes, callback?.let { cb -> MessageHandledCallback { response -> cb(response ?: ByteArray(0)) } })
                    }
                }

            // The sender implementation depends on the deferred-send flag and the remote switch
            messageSender = if (enableV3DeferredSendMessage) {
                // The remote switch defaults to true, so the V3 sender is used unless the config
                // explicitly returns false.
                if (ConfigManager.ab().get("chronos.sender.v3.enabled", true) == true) {
                    AsyncMessageSender(messageChannel)
                } else {
                    MessageChannel2(messageChannel)
                }
            } else {
                MessageChannel(messageChannel)
            }
        }
    }

    /**
     * A run with an empty string key counts as not running, just as a null key does.
     */
    fun isPackageRunning(): Boolean {
        return !packageName.isNullOrEmpty()
    }

    val isValid: Boolean
        get() = engine.isValid()

    fun getCurrentPackage(): IChronosPackage? {
        return engine.currentPackage
    }

    /**
     * Returns true as soon as the engine accepts the call; whether the package actually ran is
     * known only when run is invoked.
     */
    @JvmOverloads
    fun runPackage(
        icp: IChronosPackage?,
        key: String? = null,
        data: Map<String, String>? = null,
        run: ((Boolean, String) -> Unit)? = null
    ): Boolean {
        // Running the same key again does not restart the package: it only clears the frame rate
        // counts, and run is never invoked. A null key never matches this check.
        if (key != null && key == packageName) {
            resetSampleFps()
            return true
        }
        // A call from another thread is only reported; the run still goes ahead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerThreads.post(1) {
                reportInvalidAsyncThread()
            }
        }
        if (isValid) {
            // The hub is stopped before the new package starts, so events for the old package are
            // not delivered during the switch.
            messageHub?.stop()
            val benchmarkValue = ChronosBenchmark.benchmarkEnv
            val benchmarkData = if (benchmarkValue != null) {
                // Adds the benchmark entry to a copy, so the caller's map is not modified; for
                // example, a null data with a benchmark value becomes {benchmark=value}.
                val temp: MutableMap<String, String> = data?.toMutableMap() ?: mutableMapOf()
                temp["benchmark"] = benchmarkValue
                temp
            } else {
                data
            }
            val envScript = JsEnvScriptBuilder.buildScriptOrEmpty(benchmarkData)
            val startTimeMs = System.currentTimeMillis()
            engine.runPackage(icp, envScript) { success: Boolean ->
                if (success) {
                    packageName = key
                    currentKey = key
                    // A successful run with a null package stops sampling, since there is no
                    // content to measure.
                    if (icp == null) {
                        stopSampleFps()
                    } else {
                        startSampleFps()
                    }
                    run?.invoke(true, "")
                } else {
                    // Only failures report the elapsed time, measured in milliseconds from just
                    // before engine.runPackage.
                    Neurons.trackCustom(
                        "chronos.native.run.package",
                        1,
                        (System.currentTimeMillis() - startTimeMs).toInt()
                    ) {
                        true
                    }
                    packageName = null
                    currentKey = null
                    run?.invoke(false, "fail run package")
                }
                // This runs on both success and failure, so the sender is enabled only while the
                // engine reports a current package.
                messageSender?.setEnabled(getCurrentPackage() != null)
            }
            return true
        } else {
            ChronosLogger.warn(
                "EnhancedChronosPackageRunner",
                "RunPackage: chronos engine is invalid!"
            )
            run?.invoke(false, "invalid chronos engine")
            return false
        }
    }

    protected abstract fun getCurrentFps(): Float?
    protected abstract fun getAppContext(): Context?

    private fun postSendMessage(bytes: ByteArray, callback: MessageHandledCallback?) {
        // The validity check happens when the posted task runs, not when it was queued.
        if (isValid) {
            engine.sendMessageAsync(bytes, callback)
        }
    }

    fun sendMessageAsync(bytes: ByteArray, callback: MessageHandledCallback?) {
        // A call from another thread is handed to HandlerThreads with id 0 instead of calling the
        // engine directly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerThreads.post(0) {
                postSendMessage(bytes, callback)
            }
        } else {
            if (isValid) {
                engine.sendMessageAsync(bytes, callback)
            }
        }
    }

    fun sendMessageSync(bytes: ByteArray, timeout: Float): ByteArray {
        // Sync calls must be made on the main thread. Any other thread gets an empty array without
        // the engine being called.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerThreads.post(1) {
                reportInvalidSyncThread()
            }
            return ByteArray(0)
        }

        if (isValid) {
            val startTimeMs = System.currentTimeMillis()
            val record = engine.sendMessageSync(bytes, timeout)
            val timeCost = System.currentTimeMillis() - startTimeMs
            // The timeout is in seconds. With a timeout of 0.5, the threshold is 500 ms, so a null
            // result after 520 ms reports 520, while a null result after 300 ms reports nothing.
            if (record == null && timeCost >= timeout * 1000) {
                HandlerThreads.post(1) {
                    reportSyncMessageTime(timeCost)
                }
            }
            // Callers cannot tell a timeout or an invalid engine from an empty reply, because each
            // of them yields an empty array.
            return record ?: ByteArray(0)
        } else {
            return ByteArray(0)
        }
    }

    /**
     * Returns null, after logging a warning, when the engine is invalid.
     */
    fun takeSnapshot(): Bitmap? {
        return if (isValid) {
            engine.snapshot()
        } else {
            ChronosLogger.warn(
                "EnhancedChronosPackageRunner",
                "Snapshot: chronos engine is invalid!"
            )
            null
        }
    }

    fun createInputSurface(key: String, width: Int, height: Int): Surface? {
        return if (isValid) {
            engine.createInputSurface(key, width, height)
        } else {
            ChronosLogger.warn(
                "EnhancedChronosPackageRunner",
                "CreateInputSurface: chronos engine is invalid!"
            )
            null
        }
    }

    fun destroyInputSurface(key: String) {
        if (isValid) {
            engine.destroyInputSurface(key)
        } else {
            ChronosLogger.warn(
                "EnhancedChronosPackageRunner",
                "DestroyInputSurface: chronos engine is invalid!"
            )
        }
    }

    fun setResourceSearchPaths(searchPaths: Array<String>?) {
        if (isValid) {
            engine.setResourceSearchPaths(searchPaths)
        } else {
            ChronosLogger.warn(
                "EnhancedChronosPackageRunner",
                "Set ResourceSearchPath: chronos engine is invalid!"
            )
        }
    }

    fun getResourceSearchPaths(): Array<String>? {
        return if (isValid) {
            engine.getResourceSearchPaths()
        } else {
            ChronosLogger.warn(
                "EnhancedChronosPackageRunner",
                "Get ResourceSearchPath: chronos engine is invalid!"
            )
            null
        }
    }

    /**
     * Order matters here. Sampling, the hub and the sender are shut down first, then the engine is
     * recycled, and the hub is reset inside the recycle callback.
     */
    open fun release() {
        stopSampleFps()
        messageHub?.stop()
        messageSender?.release()
        ChronosInstanceManager.recycleInstance(engine) {
            messageHub?.reset()
        }
    }

    /**
     * Queues through the sender chosen in the constructor; without data source support it does
     * nothing.
     */
    fun <T> sendMessage(bodyData: T, dataMap: Map<String, ByteArray>? = null) {
        messageSender?.save(bodyData, dataMap)
    }

    /**
     * error and callback are passed straight to the sender; when there is no sender, neither one
     * is invoked.
     */
    fun <T, U> sendRequest(
        bodyData: T,
        dataMap: Map<String, ByteArray>?,
        type: Class<U>,
        callback: ((U?, Map<String, ByteArray>?) -> Unit)?,
        error: ((Int?, String?) -> Unit)?
    ) {
        messageSender?.loadAsync(bodyData, dataMap, type, callback, error)
    }

    fun <T, U> sendRequestSync(
        bodyData: T,
        dataMap: Map<String, ByteArray>?,
        type: Class<U>,
        timeout: Float
    ): Pair<U?, Map<String, ByteArray>?>? {
        // Returns null when no sender exists, which callers cannot tell apart from a null result
        // returned by the sender.
        return messageSender?.loadSync(bodyData, dataMap, type, timeout)
    }

    fun <T> registerMessageHandler(
        cls: Class<T>,
        handler: MessageHandlerV3<T>?
    ) {
        messageHub?.register(cls, handler)
    }

    /**
     * Keeps the running sampler and only empties its counts; runPackage calls it for a repeated
     * key.
     */
    private fun resetSampleFps() {
        if (!samplingEnabled) return
        ChronosLogger.info("EnhancedChronosPackageRunner", "reset sample fps data")
        fpsSamples.clear()
    }

    private fun startSampleFps() {
        if (!samplingEnabled) return
        ChronosLogger.info("EnhancedChronosPackageRunner", "start sample fps task")
        fpsSamples.clear()
        // Cancels any earlier sampler first, so only one loop counts into fpsSamples at a time.
        scope.coroutineContext.cancelChildren()
        scope.launch {
            try {
                // Once per second, the current fps is mapped to a rate bucket and its label's
                // count goes up by one. A null fps or a missing bucket stops sampling.
                while (isActive) {
                    val fps = getCurrentFps()
                    if (fps != null) {
                        val rate = FpsConfig.matchedFpsRate(fps)
                        if (rate != null) {
                            fpsSamples.incrementCounter(rate.label)
                            delay(1000)
                        } else {
                            // This cancels the coroutine that is running, so isActive turns false
                            // and the loop exits without needing a delay.
                            stopSampleFps()
                        }
                    } else {
                        stopSampleFps()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ChronosLogger.error(
                    "EnhancedChronosPackageRunner",
                    "sample fps error:$e"
                )
                stopSampleFps()
            }
        }
    }

    private fun stopSampleFps() {
        if (!samplingEnabled) return
        ChronosLogger.info("EnhancedChronosPackageRunner", "try stop sample fps task")
        // The scope is built with a SupervisorJob, so a Job is present here; cancelling its
        // children cancels the sampling coroutine.
        val job = scope.coroutineContext[Job] ?: return
        ChronosLogger.info(
            "EnhancedChronosPackageRunner",
            "stop sample fps task, job isCancelled:" + job.isCancelled
        )
        // Only the children are cancelled, so the scope stays active and a later startSampleFps
        // can launch again.
        if (!job.isCancelled) {
            job.cancelChildren()
        }
    }

    /**
     * Returns null when sampling is disabled, when FpsConfig returns no score or when the scoring
     * throws. It reads fpsSamples while the sampler may still be adding to it.
     */
    fun getSampleFpsScore(): Pair<Double, String>? {
        if (!samplingEnabled) return null
        try {
            val result = FpsConfig.calculateScore(fpsSamples) ?: return null
            ChronosLogger.info(
                "EnhancedChronosPackageRunner",
                "sample fps rate score: ${result.first} ${result.second}"
            )
            return result
        } catch (e: Exception) {
            ChronosLogger.error(
                "EnhancedChronosPackageRunner",
                "sample fps rate error:$e"
            )
        }
        return null
    }
}
