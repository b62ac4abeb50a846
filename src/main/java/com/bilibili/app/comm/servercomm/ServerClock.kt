/*
 * Estimates server time by fetching the server's clock once in the background, correcting it for
 * network delay and caching it with the monotonic elapsedRealtime at which it was stored. Readers
 * add the elapsedRealtime that has passed since caching. The estimate therefore keeps advancing
 * without further requests and ignores changes to the device wall clock. Network changes retry the
 * fetch while nothing is cached.
 */
package com.bilibili.app.comm.servercomm

import android.os.SystemClock
import bolts.Continuation
import bolts.Task
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javax.annotation.concurrent.GuardedBy
import kotlin.jvm.JvmStatic
import okhttp3.Request

object ServerClock {

  private val LOCK = Any() // used to protect cachedServerTime and cachedElapsedRealtime

  private val serverTimeCallable = Callable {
    val client = OkHttpClientWrapper.newBuilder()
        .connectTimeout(6, TimeUnit.SECONDS)
        .readTimeout(6, TimeUnit.SECONDS)
        .build()
    val request = Request.Builder()
        .url("http://api.clock.example/x/report/click/now")
        .header("User-Agent", BiliConfig.getAppDefaultUA())
        .build()
    val startElapsedRealtime = SystemClock.elapsedRealtime()
    val response = client.newCall(request).execute()
    response.use {
      if (it.code() != 200) throw IllegalStateException("unexpected http code :" + it.code())
      val body = it.body() ?: throw IllegalStateException("unexpected null body")
      val endElapsedRealtime = SystemClock.elapsedRealtime()
      // Half the round trip approximates the one-way delay. For example, a request at elapsed
      // 10,000 and a response at 10,400 adds 200 ms to the server value.
      val delta = (endElapsedRealtime - startElapsedRealtime) / 2
      val root = JSON.parseObject(body.string())
      val data = root.getJSONObject("data")
      // Server seconds become milliseconds, and time spent reading and parsing since the response
      // arrived is added. A server now of 5000 s and 10 ms of parsing gives about 5,000,210 ms.
      return@Callable delta + data.getLongValue("now") * 1000 + (SystemClock.elapsedRealtime() -
          endElapsedRealtime)
    }
  }

  private object ServerTimeCacher : Continuation<Long, Long> {
    override fun then(task: Task<Long>): Long {
      synchronized(LOCK) {
        // onSuccess skips this continuation for failed or cancelled tasks, so the -1 sentinels
        // remain until a fetch succeeds.
        cachedServerTime = task.result
        cachedElapsedRealtime = SystemClock.elapsedRealtime()
      }
      return cachedServerTime
    }
  }

  @GuardedBy("LOCK")
  private var cachedServerTime = -1L

  @GuardedBy("LOCK")
  private var cachedElapsedRealtime = -1L

  private object NetworkChangeListener : ConnectivityMonitor.OnNetworkChangedListener {
    override fun onChanged(networkType: Int) {
      synchronized(LOCK) {
        // 3 means no network is available
        if (cachedServerTime == -1L && networkType != 3) {
          fetchCurrentTimeMillis()
        }
      }
    }
  }

  init {
    ConnectivityMonitor.getInstance().register(NetworkChangeListener)
  }

  @JvmStatic
  fun currentTimeMillis(): Task<Long> {
    val now = now()
    if (now == -1L) {
      return fetchCurrentTimeMillis()
    } else {
      return Task.forResult(now)
    }
  }

  @JvmStatic
  fun fetchCurrentTimeMillis(): Task<Long> {
    return Task.callInBackground(serverTimeCallable).onSuccess(ServerTimeCacher)
  }

  @JvmStatic
  fun now(): Long {
    synchronized(LOCK) {
      // -1 in either field means no fetch has succeeded yet.
      if (cachedServerTime == -1L || cachedElapsedRealtime == -1L) {
        return -1L
      }
      return cachedServerTime + (SystemClock.elapsedRealtime() - cachedElapsedRealtime)
    }
  }

  @JvmStatic
  fun unreliableNow(): Long {
    synchronized(LOCK) {
      return if (cachedServerTime != -1L && cachedElapsedRealtime != -1L) {
        cachedServerTime + (SystemClock.elapsedRealtime() - cachedElapsedRealtime)
      } else {
        System.currentTimeMillis()
      }
    }
  }
}
