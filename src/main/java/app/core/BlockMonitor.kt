/*
 * Decides once per process, at startup, whether the app runs in super speed mode. If it does not,
 * it may start a block inspector whose listener reports main-thread blocks and steps the app down
 * to a lighter speed mode. start2 reads the remote switch and hands off to startInspector, which
 * tries three things in order: forcing super speed for low-memory or listed devices, forcing it
 * from online or lab settings, and finally starting the inspector. The first step that succeeds
 * ends the run. The mode lives in TopSpeedHelper, which these checks both read and write, and
 * memory is read again from MemUtil on every threshold check.
 */
package app.core

import android.app.Application
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.bilibili.okretro.utils.MemUtil
import com.galrator.yst.blockInspector.BlockInspector
import com.galrator.yst.blockInspector.config.BlockConfig
import android.util.Log
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig
import kotlin.jvm.JvmStatic

object BlockMonitor {
    /**
     * Set on the first start2 call, so later calls return at once and the inspector is started at
     * most once.
     */
    private var started = false
    /**
     * Kept so SpeedBlockListener can show its toast later; it stays null until start2 runs.
     */
    private var appContext: Application? = null
    /**
     * forceDowngradeSuperSpeedTest replaces the remote values with fixed defaults and turns the
     * super speed switch on.
     */
    @JvmStatic
    fun start2(app: Application, forceDowngradeSuperSpeedTest: Boolean) {
        if (started) return
        started = true
        appContext = app
        // A missing flag counts as off. The flag only gates the block inspector; both forced super
        // speed paths run regardless of it.
        val enableBlockMonitor = ConfigManager.ab().get("enable_block_monitor") ?: false
        BLog.i("BlockInspector", "BlockInspector block_monitor_enable=$enableBlockMonitor.")
        startInspector(enableBlockMonitor, forceDowngradeSuperSpeedTest)
    }

    private fun startInspector(blockMonitorEnable: Boolean, forceDowngradeSuperSpeedTest: Boolean) {
        try {
            // With the test flag the switch is forced on; otherwise it comes from the
            // yst.super_speed flag and defaults to off.
            val sb = if (forceDowngradeSuperSpeedTest) true else ConfigManager.ab().get(
                "yst.super_speed",
                false
            ) ?: false
            val enableSwitchSuperSpeed = sb
            TopSpeedHelper.superSpeedSwitchOpened = enableSwitchSuperSpeed
            // Memory at or below this value (600 unless configured) counts as extremely low; for
            // example, a reading of 512 gives true and 700 gives false.
            val mem600 = if (forceDowngradeSuperSpeedTest) 600 else ConfigManager.config()
                .get("performance.extremely_low_sys_memory_threshold")?.toInt() ?: 600
            // The !! throws if no application is set yet; the catch below then logs it and nothing
            // further in this method runs.
            val sysMem = MemUtil.getMemoryInfo(BiliContext.application()!!)
            BLog.i("BlockInspector", "系统内存大小为：$sysMem")
            val superSpeedLocalConfigModel = isDefaultSuperSpeedDevice()
            val bExtremelyLowSysMem = sysMem <= mem600
            TopSpeedHelper.bExtremelyLowSysMem = bExtremelyLowSysMem
            // First path: super speed is forced when memory is extremely low or the model is
            // listed, unless the switch is off or the user chose a mode.
            if (tryForceSuperSpeed(
                    enableSwitchSuperSpeed,
                    bExtremelyLowSysMem,
                    superSpeedLocalConfigModel
                )
            ) {
                BLog.i(
                    "BlockInspector",
                    "直接运行超级极速版, bExtremelyLowSysMem=$bExtremelyLowSysMem, bLocalDefaultSuperSpeedModel=$superSpeedLocalConfigModel"
                )
                return
            }
            val ottSuperSpeed = TopSpeedHelper.isSuperSpeedOnline
            val isSuperSpeedLab = TopSpeedHelper.isLabSuperSpeed()
            val forceSuperSpeed = ottSuperSpeed || isSuperSpeedLab

            //从线上配置拿到的阈值，内存不超过该值才允许运行超级极速版，默认是1024M
            val superSpeedUpdateMemThreshold =
                ConfigManager.config()
                    .get("performance.super_speed_config_memory_threshold")?.toInt() ?: 1024

            TopSpeedHelper.superSpeedConfigMemThreshold = superSpeedUpdateMemThreshold
            // This runs before tryOnlineSuperSpeed, so it receives the lab and online flags
            // whether or not that attempt succeeds.
            TopSpeedHelper.asyncTopSpeedStatusOnline(isSuperSpeedLab, ottSuperSpeed)
            if (tryOnlineSuperSpeed(isSuperSpeedLab, forceSuperSpeed, superSpeedUpdateMemThreshold)) {
                BLog.i(
                    "BlockInspector",
                    "根据线上配置，强制运行超级极速版, isSuperSpeedLab=$isSuperSpeedLab, ottSuperSpeed=$ottSuperSpeed, superSpeedConfigMemThreshold=$superSpeedUpdateMemThreshold"
                )
                return
            }

            //极速版配置中的阈值，内存不超过该值才允许降级
            val needDowngradeTopSpeedMemThreshold =
                TopSpeedHelper.getTopSpeedConfig("limit_memory", 1024)
            //从配置文件拿到的阈值，代表当前内存不超过该值才允许降级到超级极速版
            val downgradeSuperSpeedMemThreshold =
                ConfigManager.config()
                    .get("performance.need_downgrade_super_speed_memory_threshold")?.toInt() ?: 800

            // The memory ceiling depends on the current mode. A device already in local top speed
            // uses the super speed ceiling (800 by default); others use the top speed config's
            // limit_memory (1024 by default). For example, 900 in top speed mode fails 900 <= 800,
            // so no inspector starts.
            if (blockMonitorEnable && shouldStartBlockMonitor(
                    forceDowngradeSuperSpeedTest,
                    if (TopSpeedHelper.isTopSpeedLocal()) downgradeSuperSpeedMemThreshold else needDowngradeTopSpeedMemThreshold
                )
            ) {
                // Key-down tracking is switched on only when the inspector actually starts;
                // onBlock later adds to its count.
                KeyDownTracker.setEnabled(true)
                // Test mode pins the block, report and sampling values to 1000, 2000 and 200, so
                // remote config cannot change them.
                val blockThreshold = if (forceDowngradeSuperSpeedTest) 1000L else
                    ConfigManager.config()
                        .get("performance.block_monitor_threshold", null)?.toLong() ?: 1000L
                val reportThreshold = if (forceDowngradeSuperSpeedTest) 2000L else
                    ConfigManager.config()
                        .get("performance.block_report_threshold", null)?.toLong() ?: 2000L
                val sampleInterval = if (forceDowngradeSuperSpeedTest) 200L else
                    ConfigManager.config()
                        .get("performance.block_sample_interval", null)?.toLong() ?: 200L
                // Read from the top speed config (8000 and 3000 by default) and passed to
                // BlockConfig as the downgrade thresholds for a single block and for two blocks.
                val blockDowngradeThreshold = TopSpeedHelper.getTopSpeedConfig("single_timeout", 8000).toLong()
                val twoBlockDowngradeThreshold =
                    TopSpeedHelper.getTopSpeedConfig("two_timeout", 3000).toLong()
                // The listener keeps the memory reading and ceilings taken here, but its later
                // downgrade checks still read current memory again.
                val blockListener =
                    SpeedBlockListener(
                        reportThreshold,
                        enableSwitchSuperSpeed,
                        downgradeSuperSpeedMemThreshold,
                        sysMem,
                        needDowngradeTopSpeedMemThreshold
                    )
                val blockConfig = BlockConfig.Builder(
                    blockThreshold,
                    blockDowngradeThreshold,
                    twoBlockDowngradeThreshold,
                    sampleInterval,
                    forceDowngradeSuperSpeedTest,
                    blockListener
                ).build()
                // appContext was set in start2 before this runs, so init receives the application.
                BlockInspector.newInstance().init(appContext,
                        blockConfig
                    ).start()
                BLog.e(
                    "BlockInspector",
                    "BlockInspector init:" +
                            "blockThreshold=$blockThreshold, " +
                            "blockReportThreshold=$reportThreshold, " +
                            "blockSampleInterval=$sampleInterval," +
                            "switchSuperSpeed=$enableSwitchSuperSpeed, " +
                            "sysMemThreshold(600M)=$mem600, " +
                            "blockDowngradeThreshold=$blockDowngradeThreshold," +
                            "twoBlockDowngradeThreshold=$twoBlockDowngradeThreshold, " +
                            "forceSuperSpeed=$forceSuperSpeed, " +
                            "needDowngradeTopSpeedMemThreshold=$needDowngradeTopSpeedMemThreshold," +
                            "needDowngradeSuperSpeedMemThreshold=$downgradeSuperSpeedMemThreshold, " +
                            "superSpeedConfigMemThreshold=$superSpeedUpdateMemThreshold, " +
                            "ottSuperSpeed=$ottSuperSpeed, " +
                            "isSuperSpeedLab=$isSuperSpeedLab"
                )
            }
        } catch (e: Exception) {
            // Any exception from the steps above stops setup here and is only logged;
            // TopSpeedHelper state already written by earlier steps stays as it is.
            BLog.e("BlockInspector", e.message)
        }
    }

    /**
     * 尝试直接运行超级极速版
     *
     * @param enableSwitchSuperSpeed 是否开启超级极速版
     * @param bExtremelyLowSysMem    当前内存是否低于极致内存阈值 默认600M (配置: performance.extremely_low_sys_memory_threshold)
     * @param isDefaultSuperSpeedDevice    当前设备是否应该默认运行超级极速版(配置: yst.default_super_speed_list 配置中当前设备的 MODEL 和 MPI_MODEL 机型。)
     * @return 如果符合条件开始运行返回 true，否则返回 false。
     */
    private fun tryForceSuperSpeed(
        enableSwitchSuperSpeed: Boolean,
        bExtremelyLowSysMem: Boolean,
        isDefaultSuperSpeedDevice: Boolean
    ): Boolean {
        if (!(// 自带或者内存不足时运行超级极速版
                    bExtremelyLowSysMem || isDefaultSuperSpeedDevice)) {
            return false
        }
        if (!enableSwitchSuperSpeed) {
            BLog.i("BlockInspector", "超级极速版已关闭，不再触发降级！！")
            return false
        }
        if (TopSpeedHelper.isChangeByUser) {
            BLog.i("BlockInspector", "用户手动更改极速版配置，不再触发降级！")
            return false
        }
        // Status is written and applied only if super speed is not yet in effect, but true is
        // still returned, so startInspector stops either way.
        if (!TopSpeedHelper.isSuperSpeedTakeEffect()) {
            TopSpeedHelper.setTopSpeedStatus(
                TopSpeedHelper.TopSpeedEnum.SUPERSPEED_PERFORMANCE.status)
            TopSpeedHelper.takeSuperSpeedEffectNow(false)
        }
        return true
    }

    /**
     * 尝试按照 [TopSpeedHelper.isSuperSpeedOnline] 或者 [TopSpeedHelper.isLabSuperSpeed]
     * 配置的内容直接运行超级极速版
     *
     * @param isSuperSpeedLab                线上配置的超级极速版内容
     * @param forceSuperSpeed              线上配置或实验是否要求运行超级极速版
     * @param superSpeedConfigMemThreshold 内存不超过该值时才按线上配置运行超级极速版 默认1024M
     * @return 如果符合条件开始运行返回 true，否则返回 false。
     */
    private fun tryOnlineSuperSpeed(
        isSuperSpeedLab: Boolean,
        forceSuperSpeed: Boolean,
        superSpeedConfigMemThreshold: Int
    ): Boolean {
        if (!forceSuperSpeed) {
            return false
        }
        if (TopSpeedHelper.isChangeByUser) {
            BLog.i("BlockInspector", "用户手动更改极速版配置，不再触发降级！")
            return false
        }
        // A lab assignment skips the memory check. An online flag alone needs memory at or below
        // the threshold: 1000 against the default 1024 passes, while 2048 does not.
        if (!(isSuperSpeedLab || isMemoryBelowThreshold(superSpeedConfigMemThreshold))) {
            BLog.i("BlockInspector", "当前设备内存大小不满足降级条件")
            return false
        }
        // Same as in tryForceSuperSpeed, but recorded as the online status rather than the
        // performance one.
        if (!TopSpeedHelper.isSuperSpeedTakeEffect()) {
            TopSpeedHelper.setTopSpeedStatus(
                TopSpeedHelper.TopSpeedEnum.SUPERSPEED_ONLINE.status)
            TopSpeedHelper.takeSuperSpeedEffectNow(false)
        }
        return true
    }

    /**
     * 检查当前设备是否应该默认运行超级极速版
     * 该函数检查当前设备的机型是否在默认超级极速版设备列表中。
     *
     * @return 如果当前设备应该默认运行超级极速版返回 true，否则返回 false。
     */
    private fun isDefaultSuperSpeedDevice(): Boolean {
        val defaultSuperSpeedDevices = ConfigManager.config()
            .get("yst.default_super_speed_list", null)
        defaultSuperSpeedDevices?.let { list ->
            val deviceList = list.split(",").map { it.trim() }
            val deviceModel = BiliConfig.getModel()
            val mpiModel = BiliConfig.getMpiModel()
            if (deviceModel in deviceList || mpiModel in deviceList) {
                return true
            }
        }
        return false
    }

    private fun shouldStartBlockMonitor(
        forceDowngradeSuperSpeedTest: Boolean,
        memThreshold: Int
    ): Boolean {
        // Test mode always starts the inspector and skips every check below.
        if (forceDowngradeSuperSpeedTest) {
            return true
        }
        // Needs the switch on, no user choice, super speed not already active, and memory at or
        // below the given ceiling.
        if (TopSpeedHelper.superSpeedSwitchOpened && !TopSpeedHelper.isChangeByUser && !TopSpeedHelper.isSuperSpeed && isMemoryBelowThreshold(
                memThreshold
            )) {
            return true
        }
        // The log runs the memory check again, so it reflects a fresh reading.
        BLog.e(
            "BlockInspector",
            "BlockInspector not started，because: switchSuperSpeed=${TopSpeedHelper.superSpeedSwitchOpened}, changeByUser=${TopSpeedHelper.isChangeByUser}, superSpeed=${TopSpeedHelper.isSuperSpeed}, notAllowDowngrade=${
                !isMemoryBelowThreshold(
                    memThreshold
                )
            }"
        )
        return false
    }

    private fun reportBlock(info: String, duration: Long, stackStr: String, count: Int,blockReportThreshold:Long) {
        //1 报告详细的Stack Trace信息
        var reportStack = ""
        // Stacks are sent only for blocks longer than the report threshold. With the default 2000,
        // a 1500 ms block is sent with an empty stack, while a 2500 ms block carries its stack.
        if (duration > blockReportThreshold) {
            reportStack = stackStr
        }
        try {
            val topActivity: String
            // info is split into three '|' separated parts: "MainActivity@1a2b|Home|Feed" gives
            // top activity MainActivity, page Home and sub page Feed. With fewer parts the
            // indexing throws, the catch below logs it, and nothing is sent.
            val split = info.split("|")
            val earlyStr = split[0]
            val indexStr = earlyStr.indexOf("@")
            // An '@' at index 0, or no '@' at all, leaves the top activity empty.
            topActivity = if (indexStr > 0) {
                earlyStr.substring(0, indexStr)
            } else {
                ""
            }
            //2 上报page信息
            val activityName = split[1]
            val subPageName = split[2]
            Log.e("BlockInspector",
                "block ${duration} ms at $topActivity, page=$activityName, subPage=$subPageName")

            //3 上报数据
            if (EnvConfig.isBuildRelease()) {
                // Only release builds send the event; other builds just log the stack through
                // BLog.
                val params: MutableMap<String,String> = HashMap()
                params["top_activity"] = topActivity
                params["page"] = activityName
                params["sub_page"] = subPageName
                params["route"] = "";
                params["duration"] = duration.toString()
                params["stacktraces"] = reportStack
                // Records the speed mode status at the time the block is reported.
                params["top_speed"] = TopSpeedHelper.getTopSpeedStatus().toString()
                params["stacktrace_count"] = count.toString()
                Neurons.trackBlock(params)
            } else {
                BLog.i("BlockInspector",stackStr)
            }
        } catch (e: java.lang.Exception) {
            BLog.e(e.message)
        }
    }

    /**
     * Records a downgrade with its type and the memory reading taken at startup, not a fresh one.
     */
    private fun trackDowngrade(sysMem: Long, topSpeedType: Int) {
        val params = mapOf<String,String>("type" to topSpeedType.toString(),"sys_mem" to sysMem.toString())
        Neurons.trackT(false,"oot.performance.downgrade.topspeed",params)
    }

    /**
     * Receives inspector callbacks. Every block is reported and counted, and each downgrade
     * request moves the mode one step down: normal to top speed, or top speed to super speed, each
     * step gated by its own memory ceiling.
     */
    class SpeedBlockListener(
        private val blockReportThreshold: Long,
        private val enableSwitchSuperSpeed: Boolean,
        private val downgradeSuperSpeedMemThreshold: Int,
        private val sysMem: Long,
        private val needDowngradeTopSpeedByMemThreshold: Int
    ) : BlockConfig.BlockListener {
        override fun onBlock(blockScene: String, duration: Long, stackInfo: String, count: Int) {
            reportBlock(blockScene, duration, stackInfo, count, blockReportThreshold)

            // Counted after reporting, for every block whatever its duration.
            KeyDownTracker.incrementBlockCount()
        }

        override fun onDowngradeTopSpeed(type: Int) {
            // The switch, user-choice and already-super-speed gates mirror those in
            // tryForceSuperSpeed, so a downgrade never overrides a user's choice.
            if (!enableSwitchSuperSpeed) {
                BLog.i(
                    "BlockInspector",
                    "超级极速版已关闭，不再触发降级。"
                )
                return
            }
            if (TopSpeedHelper.isChangeByUser) {
                BLog.i(
                    "BlockInspector",
                    "用户手动更改极速版配置，不再触发降级。"
                )
                return
            }
            if (TopSpeedHelper.isSuperSpeed) {
                BLog.i("BlockInspector", "已经是超级极速版")
                return
            }
            // From top speed the next step is super speed, which the log notes applies on the next
            // start; a toast tells the user.
            if (TopSpeedHelper.isTopSpeed()) {
                if (isMemoryBelowThreshold(downgradeSuperSpeedMemThreshold)) {
                    // If super speed already takes effect, nothing is tracked or shown, so
                    // repeated downgrade callbacks do not toast again.
                    if (TopSpeedHelper.isSuperSpeedTakeEffect()) return
                    TopSpeedHelper.setTopSpeedStatus(
                        TopSpeedHelper.TopSpeedEnum.SUPERSPEED_PERFORMANCE.status)
                    TopSpeedHelper.takeSuperSpeedEffectNow(false)
                    BLog.i(
                        "BlockInspector",
                        "降级到超级极速版，下次启动生效"
                    )
                    //这里上报一下
                    trackDowngrade(sysMem, type);

                    //Tips toast handle
                    TvToastHelper.showToastShort(appContext, R.string.top_speed_toast_tip)
                } else {
                    BLog.i(
                        "BlockInspector",
                        "当前设备内存大小不满足超级极速版降级条件"
                    )
                }
            } else {
                // From any other mode the step is to top speed, with limit_memory (1024 by
                // default) as the ceiling; unlike the super speed step, no toast is shown.
                if (isMemoryBelowThreshold(needDowngradeTopSpeedByMemThreshold)) {
                    TopSpeedHelper.setTopSpeedStatus(
                        TopSpeedHelper.TopSpeedEnum.TOPSPEED_PERFORMANCE.status)
                    BLog.i("BlockInspector", "降级到极速版")
                    //这里上报一下
                    trackDowngrade(sysMem, type);
                } else {
                    BLog.i(
                        "BlockInspector",
                        "当前设备内存大小不满足极速版降级条件"
                    )
                }
            }
        }
    }

    /**
     * Reads memory again on each call and compares inclusively, so memory equal to the limit
     * counts as below: 800 against 800 gives true.
     */
    private fun isMemoryBelowThreshold(upperLimit: Int): Boolean {
        val sysMem = MemUtil.getMemoryInfo(BiliContext.application()!!)
        return sysMem <= upperLimit
    }
}
