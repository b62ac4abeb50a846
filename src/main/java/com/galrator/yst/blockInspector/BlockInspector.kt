/*
 * Process-wide singleton that wires the frame-based block detector to stack and CPU samplers and
 * forwards results to the configured listener. init stores the config and creates both samplers.
 * It also subscribes to foreground changes from FrameTracerScene. start and stop toggle the frame
 * callback, which on a block reads the sampled data back, builds a BlockInfo and reports the stack
 * text. Downgrade requests are passed through unchanged.
 */
package com.galrator.yst.blockInspector

import android.app.Application
import android.os.Looper
import android.util.Log
import android.view.Choreographer
import com.galrator.yst.blockInspector.config.BlockConfig
import com.galrator.yst.blockInspector.sample.CpuSample
import com.galrator.yst.blockInspector.sample.StackSample

/**
 * [CpuSample]
 * BlockFrameCallBack 只是相当于一个卡顿监测类，真正执行分析的是StackSample（堆栈耗时计算）和CpuSample(cpu软硬件运行情况)
 */
class BlockInspector private constructor() {
    /**
     * Must be set by init before the frame callback is first created, because the lazy initializer
     * reads it.
     */
    lateinit var mBlockConfig: BlockConfig

    var application: Application? = null
    private var isInit = false
    private var mMonitorStarted = false

    var stackSample: StackSample? = null
    var cpuSample: CpuSample? = null

    /**
     * Created on first access with the config values of that moment, so a later init with a new
     * config does not change its thresholds.
     */
    private val blockFrameCallBack:BlockFrameCallBack by lazy{
        BlockFrameCallBack(object : BlockFrameCallBack.BlockListener{
            /**
             * 当捕获耗时卡顿时会通知给宿主层
             */
            override fun onBlock(startTime: Long, endTime: Long) {
                // Runs on the log thread handler posted by BlockFrameCallBack, querying samples
                // that fall between the block start and end.
                val mergedInfo = stackSample?.getThreadStackEntries(startTime, endTime)
                val size = stackSample?.getStackCount(startTime, endTime)?:0
                val currentCpuRati = cpuSample?.getCpuRateInfo()?:""
                val blockInfo = BlockInfo.Builder()
                    .setApplication(application)
                    .setThreadStackEntries(mergedInfo)
                    .setRecentCpuRate(currentCpuRati)
                    .build().flushString()

                //耗时情况
                val blockDuration = endTime - startTime
                val stackInfo =  blockInfo.toString()

                // Blocks longer than MAX_BLOCK_TIME_COST are dropped, e.g. 12000 ms with the
                // default 10000.
                if (blockDuration <= MAX_BLOCK_TIME_COST) {
                    mBlockConfig
                        .blockListener
                        .onBlock(
                            FrameTracerScene.toString(),
                            blockDuration,
                            stackInfo,
                            size
                        )
                }
            }
            /**
             * 通知给宿主层直接降档
             */
            override fun onDowngradeTopSpeed(type: Int) {
                Log.i(TAG, "onDowngradeTopSpeed: type=$type")
                mBlockConfig
                    .blockListener
                    .onDowngradeTopSpeed(type)
            }
        },
          mBlockConfig.blockThreshold,
          mBlockConfig.blockDowngradeThreshold,
          mBlockConfig.twoBlockDowngradeThreshold,
          mBlockConfig.isNeedSampling
        )
    }

    fun init(application:Application?, config: BlockConfig) : BlockInspector{
        this.application = application
        mBlockConfig = config
        initStackSample(config)
        initCpuSample(config)
        isInit = true
        // Foreground changes are forwarded only after start, so the lazy callback is not created
        // from this listener beforehand.
        FrameTracerScene.init(application){
            //0代表后台 > 0在前台
            if (mMonitorStarted) {
                blockFrameCallBack.setForeground(it > 0)
            }
        }
        // Returns the same singleton, regardless of which reference init was called on.
        return newInstance()
    }

    fun start() {
        // Requires init first and ignores repeated starts while running.
        if (mMonitorStarted || !isInit) {
            Log.i(TAG, "BlockInspector not init or has start!")
            return
        }
        mMonitorStarted = true
        // Re-arms the loop flag before posting, so a callback stopped earlier keeps re-posting
        // itself again.
        blockFrameCallBack.loop()
        Choreographer.getInstance().postFrameCallback(blockFrameCallBack)
    }

    fun stop() {
        if (!isInit) {
            Log.i(TAG, "BlockInspector not init!")
            return
        }
        // The callback stops at its next doFrame, which also stops any sampling in progress.
        mMonitorStarted = false
        blockFrameCallBack.loop(false)
    }

    private fun initStackSample(config: BlockConfig) {
        stackSample = StackSample(Looper.getMainLooper().thread, 8, config.sampleInterval)
    }

    private fun initCpuSample(config:BlockConfig) {
        cpuSample = CpuSample(3, config.sampleInterval)
    }

    companion object {
        val TAG = "BlockInspector"
        /**
         * 卡顿耗时（毫秒）超过该值则不上报
         */
        internal var MAX_BLOCK_TIME_COST : Int = 10000

        /**
         * Created once under synchronization; newInstance always returns this object, despite its
         * name.
         */
        private val instance: BlockInspector by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BlockInspector()
        }
        @JvmStatic
        fun newInstance() : BlockInspector{
            return  instance
        }
    }
}
