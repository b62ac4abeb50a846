/*
 * Finds the current process name and keeps it in memory. getProcessName returns the cached name or
 * runs the fallback chain in fetchProcessName, which moves to the next source only while the
 * previous one gave null or empty. The second source needs an ActivityThread instance, which is
 * itself found by three reflective routes. The reflective, file and system-service lookups catch
 * their exceptions and return empty or null instead of throwing.
 */
package app.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileReader

/**
 * 进程名获取工具类
 * 
 * 提供多种方式获取进程名，并进行缓存。
 * 获取方式按优先级排序：
 * 1. Android P (API 28+) 官方方法
 * 2. ActivityThread.currentProcessName() (隐藏 API 备用)
 * 3. /proc/pid/cmdline
 * 4. ActivityManager.getRunningAppProcesses() (系统服务查询)
 */
object ProcessNameUtils {
    /**
     * Written only with a non-null result. Because every fallback step replaces an empty result,
     * that result is never empty.
     */
    private var cachedProcessName: String? = null

    /**
     * Returns the first non-null instance from the static field, then the static method, then the
     * Application's loaded APK, or null if all three fail.
     */
    private fun getActivityThread(context: Context): Any? {
        // 方式1：从 ActivityThread 的静态字段获取
        getActivityThreadFromField()?.let { return it }
        // 方式2：通过 currentActivityThread 方法获取
        getActivityThreadFromMethod()?.let { return it }
        // 方式3：从 Application 的 mLoadedApk.mActivityThread 获取
        return getActivityThreadFromApplication(context)
    }

    /**
     * 从 ActivityThread 的静态字段获取实例
     */
    private fun getActivityThreadFromField(): Any? = try {
        val atClass = Class.forName("android.app.ActivityThread")
        val field = atClass.getDeclaredField("sCurrentActivityThread")
        field.isAccessible = true
        // The receiver is null because the field is static.
        field.get(null)
    } catch (e: Exception) {
        null
    }

    /**
     * 通过 currentActivityThread 方法获取实例
     */
    private fun getActivityThreadFromMethod(): Any? = try {
        val atClass = Class.forName("android.app.ActivityThread")
        val method = atClass.getMethod("currentActivityThread")
        method.invoke(null)
    } catch (e: Exception) {
        null
    }

    /**
     * 从 Application 的 mLoadedApk.mActivityThread 获取实例
     */
    private fun getActivityThreadFromApplication(context: Context): Any? = try {
        val loadedApkField = Application::class.java.getDeclaredField("mLoadedApk")
        loadedApkField.isAccessible = true
        // Field.get throws unless context is an Application, and the !! below throws on a null
        // mLoadedApk. Both are caught and give null.
        val loadedApk = loadedApkField.get(context)
        val activityThreadField = loadedApk!!.javaClass.getDeclaredField("mActivityThread")
        activityThreadField.isAccessible = true
        activityThreadField.get(loadedApk)
    } catch (e: Exception) {
        null
    }

    /**
     * 获取进程名（带缓存）
     */
    @JvmStatic
    fun getProcessName(context: Context): String? {
        return cachedProcessName ?: resolveProcessName(context)?.also {
            cachedProcessName = it
        }
    }

    /**
     * 获取进程名（不使用缓存）
     */
    @JvmStatic
    fun resolveProcessName(context: Context): String? {
        // Neither reads nor writes cachedProcessName.
        return fetchProcessName(context)
    }

    /**
     * 按优先级尝试获取进程名
     */
    private fun fetchProcessName(context: Context): String? {
        var processName: String? = null
        // 优先级1：Android P (API 28+) 官方方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
        }
        // 优先级2：ActivityThread.currentProcessName() (隐藏 API 备用)
        if (TextUtils.isEmpty(processName)) {
            processName = getCurrentProcessName(context)
        }
        // 优先级3：/proc/pid/cmdline
        if (TextUtils.isEmpty(processName)) {
            processName = getMyProcessName()
        }
        // 优先级4：ActivityManager.getRunningAppProcesses() (最后手段)
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameFromActivityManager(context)
        }
        return processName
    }


    /**
     * 通过 ActivityThread.currentProcessName() 获取（隐藏 API）
     */
    @JvmStatic
    fun getCurrentProcessName(context: Context): String {
        val activityThread = getActivityThread(context)

        if (activityThread != null) {
            try {
                val method = activityThread.javaClass.getMethod("currentProcessName")
                method.isAccessible = true
                // A null or non-String result makes the cast throw. The catch then falls through
                // to the empty string, which fetchProcessName treats as a miss.
                return method.invoke(activityThread) as String
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * 从 /proc/pid/cmdline 读取进程名
     */
    @JvmStatic
    fun readProcessNameFromProc(pid: Int): String? {
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                // readLine returns the content up to the first line break. Trimming every
                // character up to space removes the NUL terminators of /proc cmdline at both ends,
                // so a name followed by one NUL becomes the bare name.
                processName = processName.trim { it <= ' ' }
            }
            // A line that is empty, or only NUL and whitespace, gives null just like a read
            // failure.
            if (!TextUtils.isEmpty(processName)) processName else null
        } catch (ignored: Exception) {
            null
        } finally {
            try {
                reader?.close()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * 获取当前进程的进程名（从 /proc/pid/cmdline）
     */
    @JvmStatic
    fun getMyProcessName(): String? = readProcessNameFromProc(Process.myPid())

    /**
     * 通过 ActivityManager 查询进程名（最后手段）
     */
    @JvmStatic
    fun getProcessNameFromActivityManager(ctx: Context): String? = try {
        val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // runningAppProcesses can be null. Otherwise the first entry with this pid and a non-empty
        // name wins.
        am?.runningAppProcesses
            ?.find { it.pid == Process.myPid() && !TextUtils.isEmpty(it.processName) }
            ?.processName
    } catch (e: Exception) {
        null
    }
}
