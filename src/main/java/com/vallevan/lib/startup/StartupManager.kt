package com.vallevan.lib.startup

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup
import com.vallevan.lib.startup.executor.TaskExecutor
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * Runs a set of [AndroidStartup] tasks in the order their dependencies ask for: [prepare] keeps the
 * tasks meant for the current process and sorts them, [start] hands the pool tasks to
 * TaskExecutor's pool, runs the main-thread tasks on the calling thread, and returns once every
 * pool task that asks to be waited for has finished.
 */
class StartupManager private constructor(
    private val context: Context,
    private val startupList: List<AndroidStartup<*>>
) {
    private var sorted: List<AndroidStartup<*>> = emptyList()
    private val doneLatches = HashMap<String, CountDownLatch>()
    private val dependencies = HashMap<String, List<String>>()
    private val results = ConcurrentHashMap<String, Any>()
    private var waitLatch = CountDownLatch(0)
    private var prepared = false

    fun prepare(): StartupManager {
        val processName = currentProcessName(context)
        val tasks = startupList.filter { runsInProcess(it, processName, context.packageName) }
        val byName = LinkedHashMap<String, AndroidStartup<*>>()
        for (task in tasks) {
            val name = task.javaClass.name
            require(byName.put(name, task) == null) { "startup task $name added twice" }
        }
        for ((name, task) in byName) {
            dependencies[name] = task.dependenciesByName().orEmpty().filter { it in byName }
            doneLatches[name] = CountDownLatch(1)
        }
        sorted = sort(byName)
        waitLatch = CountDownLatch(sorted.count { !it.initOnMainThread() && it.waitOnMainThread() })
        prepared = true
        Log.i(TAG, "process=$processName tasks=${sorted.map { it.javaClass.simpleName }}")
        return this
    }

    fun start(): StartupManager {
        check(prepared) { "prepare() must be called before start()" }
        val begin = System.currentTimeMillis()
        // Pool tasks are queued in dependency order, so a task that waits on the pool only waits on
        // tasks queued before it.
        for (task in sorted) {
            if (!task.initOnMainThread()) {
                TaskExecutor.getInstance().threadPoolExecutor.execute { run(task) }
            }
        }
        for (task in sorted) {
            if (task.initOnMainThread()) {
                run(task)
            }
        }
        waitLatch.await()
        Log.i(TAG, "startup tasks done on main thread in ${System.currentTimeMillis() - begin}ms")
        return this
    }

    /**
     * The result that a finished task's init returned, or null.
     */
    fun result(taskClassName: String): Any? = results[taskClassName]

    private fun run(task: AndroidStartup<*>) {
        val name = task.javaClass.name
        for (dep in dependencies[name].orEmpty()) {
            doneLatches.getValue(dep).await()
        }
        val begin = System.currentTimeMillis()
        try {
            task.init(context)?.let { results[name] = it }
            Log.i(TAG, "${task.javaClass.simpleName} done in ${System.currentTimeMillis() - begin}ms on ${Thread.currentThread().name}")
        } finally {
            doneLatches.getValue(name).countDown()
            if (!task.initOnMainThread() && task.waitOnMainThread()) {
                waitLatch.countDown()
            }
        }
    }

    /**
     * Orders the tasks so that each comes after its dependencies, keeping the order they were
     * added in where the dependencies allow it.
     */
    private fun sort(byName: LinkedHashMap<String, AndroidStartup<*>>): List<AndroidStartup<*>> {
        val indegree = HashMap<String, Int>()
        val children = HashMap<String, MutableList<String>>()
        for (name in byName.keys) {
            val deps = dependencies.getValue(name)
            indegree[name] = deps.size
            for (dep in deps) {
                children.getOrPut(dep) { ArrayList() }.add(name)
            }
        }
        val result = ArrayList<AndroidStartup<*>>(byName.size)
        val ready = ArrayDeque(byName.keys.filter { indegree[it] == 0 })
        while (ready.isNotEmpty()) {
            val name = ready.removeFirst()
            result.add(byName.getValue(name))
            for (child in children[name].orEmpty()) {
                val left = indegree.getValue(child) - 1
                indegree[child] = left
                if (left == 0) {
                    ready.addLast(child)
                }
            }
        }
        check(result.size == byName.size) {
            "startup tasks depend on each other in a circle: ${byName.keys.filter { indegree.getValue(it) > 0 }}"
        }
        return result
    }

    class Builder {
        private val startupList = ArrayList<AndroidStartup<*>>()

        fun addTask(startup: AndroidStartup<*>): Builder {
            startupList.add(startup)
            return this
        }

        fun build(context: Context): StartupManager {
            return StartupManager(context.applicationContext ?: context, ArrayList(startupList))
        }
    }

    companion object {
        private const val TAG = "YstStartup"

        /**
         * "main" names the process that bears the package name; a name starting with a colon is
         * the package name's private process of that suffix; any other name is a full process name.
         */
        private fun runsInProcess(task: AndroidStartup<*>, processName: String, packageName: String): Boolean {
            val processes = task.javaClass.getAnnotation(MultiProcess::class.java)?.process ?: return true
            return processes.any { p ->
                when {
                    p == "main" -> processName == packageName
                    p.startsWith(":") -> processName == packageName + p
                    else -> processName == p
                }
            }
        }

        private fun currentProcessName(context: Context): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()?.let { if (it.isNotEmpty()) return it }
            }
            val cmdline = try {
                File("/proc/${Process.myPid()}/cmdline").readText().trim { it <= ' ' || it == '\u0000' }
            } catch (e: Exception) {
                ""
            }
            return cmdline.ifEmpty { context.packageName }
        }
    }
}
