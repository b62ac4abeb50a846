/*
 * Subscribes this object to two mod resource pools and reports an exposure event for each
 * successful mod update it observes. Calls to recordResUpdate made before onModFakeInitComplete
 * are queued, not run. onModFakeInitComplete sets the flag once and sends the queued work to
 * background tasks. Later calls skip the queue and go straight to the background. The flag and the
 * queue are only touched while holding the write lock.
 */
package com.galrator.tv.yst.mod

import android.content.Context

import androidx.annotation.WorkerThread

import bolts.Task

import com.bilibili.lib.mod.ModResource
import com.bilibili.lib.mod.ModResourceClient
import com.galrator.tv.yst.report.NeuronReportHelper

import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.write

/**
 * Mod 资源监听初始化入口。
 */
object ModResourceSentry : ModResourceClient.OnUpdateObserver {

    /**
     * Fair lock, used only through its write side, so it acts as a plain mutex over initialized
     * and pendingTasks.
     */
    private val lock = ReentrantReadWriteLock(true)

    /**
     * Guarded by lock; it holds tasks until onModFakeInitComplete drains it.
     */
    private val pendingTasks = mutableListOf<() -> Unit>()

    private var initialized = false

    // 初始化完成前暂存任务，完成后直接在后台执行
    private fun runOrDefer(task: () -> Unit) {
        // The flag check and the add happen under one lock, so no task can be queued after the
        // drain and then lost.
        lock.write {
            if (!initialized) {
                pendingTasks.add(task)
            } else {
                runInBackground(task)
            }
        }
    }

    fun onModFakeInitComplete() {
        lock.write {
            if (initialized) return //防止重复触发
            initialized = true
            if (pendingTasks.isNotEmpty()) {
                pendingTasks.forEach { runInBackground(it) }
            }
            // Clears the queue after dispatch; a repeated call returns early above, so queued
            // tasks never run twice.
            pendingTasks.clear()
        }
    }

    override fun onSuccess(mod: ModResource) {
        // runCatching swallows any failure from reporting, so this observer callback never throws.
        runCatching {
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-region.mod.performance.show",
                mapOf(
                    "poolName" to mod.getPoolName(),
                    "modName" to mod.getModName(),
                    "modVersion" to mod.getModVersion().toString(),
                ),
            )
        }
    }

    @WorkerThread
    private fun runInBackground(task: () -> Unit) {
        // This only schedules the task, so the caller's write lock is not held while the task
        // runs.
        Task.callInBackground { task() }
    }

    /**
     * The context is fetched lazily inside the task, at run time; a null context makes the task do
     * nothing.
     */
    fun recordResUpdate(lazyContext: () -> Context?) = runOrDefer {
        val context = lazyContext() ?: return@runOrDefer
        // If the client has not finished init, nothing is subscribed and no retry is scheduled.
        if (ModResourceClient.getInstance().isInitFinish(context)) {
            ModResourceClient.getInstance().subscribePool("feOffline", this)
            ModResourceClient.getInstance().subscribePool(
                "new_ott_dynamic",
                this,
            )
        }
    }

}
