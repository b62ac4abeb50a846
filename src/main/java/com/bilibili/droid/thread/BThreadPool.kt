/*
 * Holds process-wide thread pools in the companion object; each is created on first access through
 * a synchronized getter and reused afterwards. init sets the core pool size, warning thresholds,
 * risky thread names and reporter. A size set before the core pool exists takes effect when it is
 * built, and a live core pool is resized in place. reset and tryDiscardCorePool use the same
 * companion lock as the getters and clear corePool, so the next access builds a new pool.
 * newSingleThreadExecutor builds separate single-thread pools and records them in a weak list.
 */
package com.bilibili.droid.thread

import android.text.TextUtils
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import tv.danmaku.android.log.BLog

class BThreadPool {
    /**
     * Reporter with four per-pool callbacks that take string maps; either init stores it in
     * mPoolReporter.
     */
    interface PoolReporter {
        fun reportDefaultPool(info: Map<String, String>)
        fun reportCorePool(info: Map<String, String>)
        fun reportRiskPool(info: Map<String, String>)
        fun reportDiscardPool(info: Map<String, String>)
    }

    companion object {
        const val TAG = "BThreadPool"
        /**
         * Set from a comma-separated string by the String init; null when that input is null.
         */
        internal var riskThreadName: List<String>? = null
        internal var mPoolReporter: PoolReporter? = null
        private var corePool: CoreThreadPool? = null
        internal var mDiscardThreadPool: CoreThreadPool? = null
        private var riskPool: CoreThreadPool? = null
        private var highPriorityPool: CoreThreadPool2? = null
        private var defaultPool: CoreThreadPool2? = null
        /**
         * Size used when the core pool is first built; 8 unless init changes it.
         */
        internal var corePoolSize = 8
        internal var warnTreadTime = 60
        internal var warnQueueCount = 8
        private val cpuCount = Runtime.getRuntime().availableProcessors()
        /**
         * The CPU count minus one, clamped to the range 2 to 4: 8 cores give 4 and 2 cores give 2,
         * so maxPoolSize is 9 or 5.
         */
        private val defaultPoolSize = (cpuCount - 1).coerceAtMost(4).coerceAtLeast(2)
        private val maxPoolSize = defaultPoolSize * 2 + 1

        private fun createDefaultConfig(): ThreadPoolConfig {
            // Default pool config: core size defaultPoolSize, maximum maxPoolSize, and a queue
            // bounded to 128 tasks.
            return ThreadPoolConfig
                .builder(BThreadPoolType.DEFAULT)
                .name("BPool(default)")
                .coreSize(defaultPoolSize)
                .maxSize(maxPoolSize)
                .keepAliveTime(30L)
                .workQueue(LinkedBlockingQueue(128))
                .build()
        }

        internal val coreThreadPool: CoreThreadPool
            @Synchronized get() {
            if (corePool == null) {
                corePool = CoreThreadPool("BPool", corePoolSize)
            }
            return corePool!!
        }

        internal val defaultThreadPool: CoreThreadPool2
            @Synchronized get() {
            if (defaultPool == null) {
                defaultPool = CoreThreadPool2("BPool(default)", defaultPoolSize, createDefaultConfig())
                // Lets idle core threads of the default pool exit as well.
                defaultPool!!.allowCoreThreadTimeOut(true)
            }
            return defaultPool!!
        }

        internal val highPriorityThreadPool: CoreThreadPool2
            @Synchronized get() {
            if (highPriorityPool == null) {
                highPriorityPool = CoreThreadPool2("BPool(highPriority)", 0)
            }
            return highPriorityPool!!
        }

        internal val riskThreadPool: CoreThreadPool
            @Synchronized get() {
            if (riskPool == null) {
                riskPool = CoreThreadPool("BPool(risk)", 4)
            }
            return riskPool!!
        }

        /**
         * Applies the values directly; an existing core pool is resized now, otherwise the new
         * size applies when the pool is built.
         */
        @JvmStatic
        fun init(
            coreSize: Int,
            warnThreadTime: Int,
            warnQueueCount: Int,
            poolReporter: PoolReporter
        ) {
            this.mPoolReporter = poolReporter
            this.corePoolSize = coreSize
            corePool?.setCorePoolSize(coreSize)
            this.warnTreadTime = warnThreadTime
            this.warnQueueCount = warnQueueCount
            BLog.i(TAG, "init corePoolSize:$coreSize warnThreadTime:$warnThreadTime warnQueueCount:$warnQueueCount")
        }

        /**
         * The parameter names shadow the companion properties, hence the this. qualifiers; a null
         * or empty string leaves the current value, and a non-numeric one makes toInt throw after
         * the reporter and any earlier fields are already set.
         */
        @JvmStatic
        fun init(corePoolSize: String?,
                 warnTreadTime: String?,
                 warnQueueCount: String?,
                 risky_thread_name: String?,
                 poolReporter: PoolReporter
        ) {
            this.mPoolReporter = poolReporter
            BLog.i(
                TAG,
                "init corePoolSize:$corePoolSize " +
                        "warnThreadTime:$warnTreadTime " +
                        "warnQueueCount:$warnQueueCount " +
                        "risky_thread_name:$risky_thread_name"
            )
            if (!TextUtils.isEmpty(corePoolSize)) {
                this.corePoolSize = corePoolSize!!.toInt()
                corePool?.setCorePoolSize(corePoolSize.toInt())
            }
            if (!TextUtils.isEmpty(warnTreadTime)) {
                this.warnTreadTime = warnTreadTime!!.toInt()
            }
            if (!TextUtils.isEmpty(warnQueueCount)) {
                this.warnQueueCount = warnQueueCount!!.toInt()
            }
            // Splits on commas without trimming, so "a, b" gives "a" and " b".
            this.riskThreadName = risky_thread_name?.split(",")
        }

        @JvmStatic
        fun newSingleThreadExecutor(name: String): ThreadPoolExecutor {
            // One thread, an unbounded queue and a 60 ms keep-alive with core timeout, so the
            // thread exits after 60 ms idle.
            return MonitorThreadPool(
                    name,
                    1,
                    1,
                    60L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
            ).also {
                it.allowCoreThreadTimeOut(true)
                // Registered through a WeakReference under the list's lock, so the list does not
                // keep an unused executor reachable.
                synchronized(MonitorThreadPool.instances) {
                    MonitorThreadPool.instances.add(WeakReference(it))
                }
            }
        }

        @Synchronized
        internal fun reset() {
            // Goes through the getter, so a missing core pool is created and then shut down;
            // nulling it makes the next access build a fresh one.
            coreThreadPool.shutdownNow()
            corePool = null
        }

        @Synchronized
        internal fun tryDiscardCorePool() {
            // Acts only while no discard pool is held: the live core pool moves to the discard
            // slot under a new name, and the next coreThreadPool access builds a replacement.
            if (mDiscardThreadPool == null && corePool != null) {
                BLog.w(TAG, "discard core pool!")
                mDiscardThreadPool = corePool
                mDiscardThreadPool!!.renamePool("BPool(discard)")
                corePool = null
            }
        }
    }
}
