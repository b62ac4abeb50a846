/*
 * Holds tagged tasks that may run only inside configured daily time windows, and runs them from a
 * once-a-minute tick driven by TickBackGroundService. Callers register with putTask and cancel
 * with removeTask. Each onTick checks every task's windows, runs the matching ones and removes
 * them, so each task runs at most once. A fair read-write lock guards the task map, and start
 * posts to the main thread before it binds the tick service.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.mod

import android.content.Context
import android.content.Intent
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import com.bilibili.base.MainThread
import com.bilibili.opd.app.bizcommon.hybridruntime.web.AllowTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import tv.danmaku.android.log.BLog

object ModeTaskScheduler {

    /**
     * Maps each tag to its allowed windows and its action; putting an existing tag replaces its
     * earlier entry.
     */
    private val tasks = HashMap<String, Pair<List<AllowTime>, () -> Unit>>()

    /**
     * Tags run during the current tick, removed from tasks once the loop over keys ends; only
     * touched under the write lock.
     */
    private val executedTags = ArrayList<String>()

    /**
     * Fair mode hands the lock to waiting threads in arrival order.
     */
    private val lock = ReentrantReadWriteLock(true)

    private var currentConnection: TickServiceConnection? = null

    private val dateFormatLazy = lazy {
        SimpleDateFormat("HH:mm:ss", Locale.CHINA)
    }

    private val dateFormat
        get() = dateFormatLazy.value

    @AnyThread
    fun start(context: Context) {
        // startService is marked for the UI thread, so the call is posted there.
        MainThread.runOnMainThread {
            startService(context)
        }
    }

    // Binds the tick service; if that fails, tries to start it directly.
    @UiThread
    private fun startService(context: Context) {
        try {
            val intent = Intent(context, TickBackGroundService::class.java)
            currentConnection = TickServiceConnection(context, intent)
            context.bindService(intent, currentConnection!!, Context.BIND_AUTO_CREATE)
        }catch (e: Throwable){
            BLog.e("ModeTaskScheduler","first startService failure",e)
            kotlin.runCatching {
                // A started service gets onStartCommand, which starts its timer even without a
                // connection.
                ContextCompat.startForegroundService(context,Intent(context,TickBackGroundService::class.java))
            }.onFailure {
                BLog.e("ModeTaskScheduler","second startService failure",it)
            }
        }finally {
            currentConnection = null
        }
    }
    @UiThread
    fun stop(context: Context){
        try {
            // The service's onDestroy cancels its timer; registered tasks remain in the map.
            context.stopService(Intent(context,TickBackGroundService::class.java))
        }catch (e: Throwable){
            BLog.e("ModeTaskScheduler","stopService failure",e)
        }

    }

    fun containsTask(tag: String) : Boolean{
        lock.read {
            return tasks.containsKey(tag)
        }
    }

    // Runs every pending task whose allowed time window contains the current time.
    fun onTick(){
        // Tasks run while the write lock is held, so a slow task delays putTask, removeTask and
        // containsTask on other threads until the tick ends.
        lock.write {
            executedTags.clear()

            tasks.keys.forEach { key ->
                val pair = tasks[key] ?: run {
                    tasks.remove(key)
                    return@forEach
                }
                if (requestPermission(pair.first)) {
                    BLog.i(TAG, "pending task:[$key] executed")
                    pair.second.invoke()
                    executedTags.add(key)
                }
            }
            executedTags.forEach { key->
                tasks.remove(key)
            }
        }
    }

    fun putTask(tag: String,allow: List<AllowTime>,task:()->Unit){
        lock.write {
            BLog.i(TAG, "putTask() called with: tag = $tag, allow = $allow")
            tasks[tag] = Pair(allow,task)
        }
    }

    fun removeTask(tag: String){
        lock.write {
            BLog.i(TAG, "clearPendingTask() called with: tag = $tag")
            tasks.remove(tag)
        }
    }

    /**
     * Returns true at the first matching window. An empty list never matches, so a task with no
     * windows never runs.
     */
    fun requestPermission(allow: List<AllowTime>) : Boolean{
        allow.forEach {
            if (isInTimeWindow(it)){
                return true
            }
        }
        return false
    }

    private fun isInTimeWindow(time: AllowTime) : Boolean {
        return isInTimeWindow(time.st,time.et)
    }

    // Compares the current GMT+8 time of day with the "HH:mm:ss" bounds, inclusive.
    private fun isInTimeWindow(st: String,et: String) : Boolean {
        // An unparsable bound throws ParseException, which is caught below, so the window counts
        // as closed and the task keeps waiting.
        try {
            val nowDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).run {
                get(Calendar.HOUR_OF_DAY) * 6060 + get(Calendar.MINUTE) * 60 +get(
                    Calendar.SECOND)
            }
            Calendar.getInstance().run {
                time = dateFormat.parse(st)
                val startDate =  get(Calendar.HOUR_OF_DAY) * 6060 + get(Calendar.MINUTE) * 60 +get(
                    Calendar.SECOND)
                if (nowDate < startDate){
                    return false
                }
                time = dateFormat.parse(et)
                val endDate =  get(Calendar.HOUR_OF_DAY) * 6060 + get(Calendar.MINUTE) * 60 +get(
                    Calendar.SECOND)
                if (nowDate > endDate){
                    return false
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private const val TAG = "ModeTaskScheduler"
}
