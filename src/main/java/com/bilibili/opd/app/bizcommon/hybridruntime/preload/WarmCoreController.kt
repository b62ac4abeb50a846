/*
 * Warms the system WebView by fetching its default user agent on an IO coroutine, and records the
 * outcome in a volatile flag. startWarmCore launches the job and stores it. awaitWarmCore joins
 * that job under a configurable timeout, and without a stored job it only reports the current
 * flag. On success, WebViewPreloadService is notified.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.preload

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import com.bilibili.base.BiliContext
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 负责进行 WebView 预热操作
 */
object WarmCoreController {

  private var warmJob: Job? = null
  /**
   * Null means no attempt has started, false means the attempt is running, skipped or failed, and
   * true means warming finished.
   */
  @Volatile
  private var warmCoreResult: Boolean? = null

 fun startWarmCore(){
   // Only a true result stops a new launch, so a skipped or failed attempt can be retried.
   if(isWarmCoreCompleted())
   {
     WebLog.e("WebViewBootstrapAnalyze", "warmCore hasWarmCompleted")
     return //不要重复预热
   }
   val job=CoroutineScope(Dispatchers.IO).launch{

     // Marks the attempt as started, so hasWarmCoreResult becomes true even if the usability check
     // below skips warming.
     warmCoreResult = false
     if (!checkWebViewUsable(BiliContext.application())) {
       WebLog.e("WebViewBootstrapAnalyze", "warmCore skip: WebView not usable")
       return@launch
     }

     WebLog.d("warmCore start")
     val startTime = System.currentTimeMillis()
     try {
       // The returned value is discarded; the call is made only so that it loads the WebView
       // provider.
       WebSettings.getDefaultUserAgent(BiliContext.application())

       WebLog.d("warmCore cost:${System.currentTimeMillis() - startTime}")

       warmCoreResult = true

       WebViewPreloadService.onWarmCoreCompleted()
     } catch (tr: Throwable) {
       WebLog.e("warmCore failed", tr)
     }
     WebLog.d("WebViewBootstrapAnalyze", "PreloadTask end")

   }
   warmJob=job
 }

  fun hasWarmCoreResult() = warmCoreResult != null

  fun isWarmCoreCompleted() = warmCoreResult == true

  /**
   * 检查当前系统使用的 WebView 包是否可用
   */
  private fun checkWebViewUsable(context: Context?): Boolean {
    if (context == null) {
      return false
    }

    //仅检查 API26 及以后版本
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      try {
        //当前系统用的 WebView 包
        val provider = WebView.getCurrentWebViewPackage() ?: return false
        //还要是可用的
        return context.packageManager.getApplicationInfo(provider.packageName, 0).enabled
      } catch (tr: Throwable) {
        WebLog.e("WebViewBootstrapAnalyze", "isWebViewUsable check failed", tr)
        return false
      }
    }

    return true
  }

  suspend fun awaitWarmCore(): Boolean {
    return try {
      WebLog.d("WebViewBootstrapAnalyze", "warmCore await start")
      // Example: with the default 1500 ms, a job that needs 2000 ms makes this return null, which
      // becomes false.
      withTimeoutOrNull(getAwaitIntervalMillis()) {
        warmJob?.join()

        warmCoreResult == true
      } ?: false
    } catch (tr: Throwable) {
      WebLog.e("WebViewBootstrapAnalyze", "warmCore await failure")
      false
    }.also { success ->
      if (success) WebLog.d("WebViewBootstrapAnalyze", "warmCore await end")
    }
  }

  private val awaitIntervalLazy = lazy {
    // Read once per process, and a missing key gives 1500 ms. A non-numeric value throws from
    // toLong, which the catch in awaitWarmCore turns into false.
    ConfigManager.config()["performance.web_core_await_interval"]?.toLong() ?: 1500L
  }
  private fun getAwaitIntervalMillis() = awaitIntervalLazy.value
}
