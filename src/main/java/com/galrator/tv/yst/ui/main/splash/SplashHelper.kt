/*
 * Keeps two cached splash files on local storage in step with the server and opens the page a
 * clicked second splash points to. startDelayedDownload waits 5 seconds, then SplashDownloadTask
 * leads to updateFirstSplash and then updateSecondSplash. Each asks the server for the current
 * splash, fetches its file through downloadFile into the directory from getSplashCachePath,
 * records it in SplashPreferences and deletes the file it replaces. Cache names depend only on the
 * URL, so an unchanged URL maps to the existing file and skips the download. prefetchSecondSplash
 * checks asynchronously whether a stored second splash is current, and jumpBySplash routes by
 * redirect type and reports the click.
 */
package com.galrator.tv.yst.ui.main.splash

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.bilibili.droid.thread.HandlerThreads
import bl.HttpClientProvider
import bl.SplashPreferences
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.AppContext
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.splash.SecondSplash
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.AppInfoHelper
import com.galrator.tv.yst.support.FileNameUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.StorageUtils
import com.galrator.tv.yst.support.TvUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileLock
import java.util.HashMap
import java.util.concurrent.Callable
import okhttp3.Request
import okhttp3.Response
import tv.danmaku.android.log.BLog

/**
 * Holds no state of its own. The instance methods only use the companion's screen size, cache path
 * and TAG, so a fresh SplashHelper can be made for each run, as prefetch does.
 */
class SplashHelper {
    /**
     * Syncs the first splash. When a new file was fetched, it stores the new path under
     * "first_splash" and deletes lastSplashPath. A non-zero code, empty data or a failed download
     * clears the preference and deletes the old file. An unsuccessful HTTP status changes nothing.
     * execute() blocks the calling thread, and any exception is printed and swallowed.
     */
    fun updateFirstSplash(appInfo: String?, lastSplashPath: String?) {
        try {
            val firstSplashCall: retrofit2.Response<GeneralResponse<String>> =
                ServiceGenerator.createService(BiliApiApiService::class.java).getSplash(appInfo).execute()
            var needToDeleteOldFile = false
            if (firstSplashCall.isSuccessful()) {
                val response: GeneralResponse<String>? = firstSplashCall.body()
                if (response != null && response.code == 0) {
                    val data: String = response.data
                    if (data.isNotEmpty()) {
                        // The URL is sized to the screen before any path is built, so the cache
                        // name depends on the resized URL rather than on data alone.
                        val resourceUrl: String? = ImageUrlHelper.forPx(data, screenWidth, screenHeight)
                        // checkSpace is false here so that low disk space cannot make this
                        // comparison fail. When the resized URL maps to the stored path, the file
                        // is already current and nothing is downloaded or deleted.
                        if (lastSplashPath != getSplashCachePath(resourceUrl, false)) {
                            val path: String? = downloadFile(resourceUrl)
                            if (path != null) {
                                SplashPreferences(AppContext.getApplication()).getPreferences().edit().putString("first_splash", path).apply()
                                // The old file can be removed now because the check above makes
                                // its path differ from the one just stored.
                                deleteFile(lastSplashPath)
                            } else {
                                needToDeleteOldFile = true
                            }
                        }
                    } else {
                        needToDeleteOldFile = true
                    }
                } else {
                    needToDeleteOldFile = true
                }
            }
            if (needToDeleteOldFile) {
                SplashPreferences(AppContext.getApplication()).getPreferences().edit().putString("first_splash", null).apply()
                deleteFile(lastSplashPath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Syncs the second splash in the same way, but keyed on the stored SecondSplash. A download
     * happens only when nothing is stored or the server's mId or mTime differs. Response code
     * 76199 clears the stored splash and deletes its file, and so does a failed download. A null
     * body or null data leaves everything as it was.
     */
    fun updateSecondSplash(appInfo: String?, secondSplash: SecondSplash?) {
        try {
            val secondSplashCall: retrofit2.Response<GeneralResponse<SecondSplash>> =
                ServiceGenerator.createService(BiliApiApiService::class.java).getSplash2(appInfo).execute()
            var needToDeleteOldFile = false
            if (secondSplashCall.isSuccessful()) {
                val response: GeneralResponse<SecondSplash>? = secondSplashCall.body()
                when {
                    76199 != response?.code -> {
                        val second: SecondSplash? = response?.data
                        if (second != null && (secondSplash == null || second.mId != secondSplash.mId || second.mTime != secondSplash.mTime)){
                            var imgUrl = second.mResourceUrl
                            // Only resource type 1 is resized to the screen. Any other type is
                            // downloaded from mResourceUrl unchanged.
                            if (1 == second.mResourceType) {
                                imgUrl = ImageUrlHelper.forPx(imgUrl, screenWidth, screenHeight)
                            }
                            val path: String? = downloadFile(imgUrl)
                            if (path != null) {
                                // mResourcePath is filled in before saving so that the next run
                                // can compare against it and delete by it.
                                second.mResourcePath = path
                                SplashPreferences.saveSecondSplash(AppContext.getApplication(), second)
                                // If the URL is unchanged, the cache path is the same and
                                // downloadFile returns the existing file, so deleting the old path
                                // would remove the file just saved. This comparison prevents that.
                                if (secondSplash?.mResourcePath != second.mResourcePath) {
                                    deleteFile(secondSplash?.mResourcePath)
                                }
                            } else {
                                needToDeleteOldFile = true
                            }
                        }
                    }
                    else -> {
                        needToDeleteOldFile = true
                    }
                }
            }
            if (needToDeleteOldFile) {
                SplashPreferences.saveSecondSplash(
                    AppContext.getApplication(),
                    null
                )
                deleteFile(secondSplash?.mResourcePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null or empty paths are ignored. The result of File.delete is not checked, so a failed
     * delete shows only as the file remaining.
     */
    private fun deleteFile(filePath: String?) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        File(filePath!!).delete()
        BLog.d(TAG, "delete old file :$filePath")
    }

    /**
     * Downloads url into the splash cache and returns the cached path. It returns null on an empty
     * url, no cache directory, too little free space, a failed response, an empty body or an
     * IOException. An existing target file is returned at once without contacting the server. Data
     * goes to a sibling ".tmp" file under a file lock and is renamed onto the target only when
     * non-empty, so a partial download never appears under the final name.
     */
    fun downloadFile(url: String?): String? {
        BLog.d(TAG, "download url: $url")
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val targetFilePath: String =
            getSplashCachePath(url, true) ?: return null
        if (TextUtils.isEmpty(targetFilePath)) {
            return null
        }
        BLog.d(TAG, "download path: $targetFilePath")
        val targetFile = File(targetFilePath)
        if (targetFile.exists()) {
            return targetFile.path
        }
        // A temp file left over from an earlier interrupted download is removed before writing
        // starts.
        val tempFile = File(targetFile.absolutePath + ".tmp")
        if (tempFile.exists()) {
            tempFile.delete()
        }
        var printWriter: RandomAccessFile? = null
        var lock: FileLock? = null
        var input: InputStream? = null
        var response: Response? = null
        var success = false
        try {
            // Mode "rwd" writes each change of file content straight to the storage device. The
            // channel lock is held until the finally block releases it.
            printWriter = RandomAccessFile(tempFile, "rwd")
            lock = printWriter.channel.lock()
            printWriter.seek(0)
            val request: Request = Request.Builder().url(url).build()
            response = HttpClientProvider.getClient().newCall(request).execute()
            BLog.d(TAG, "download response code: " + response.code())
            if (response.isSuccessful()) {
                response.body()?.let {
                    input = it.byteStream()
                    input?.let {
                        val buffer = ByteArray(1024)
                        var ch: Int
                        // The elvis operator binds tighter than >, so the loop runs while read
                        // returns a positive count and ends on -1 at end of stream. A null stream
                        // counts as 0 and also ends the loop.
                        while (input?.read(buffer).also { ch = it!! } ?: 0 > 0) {
                            printWriter.write(buffer, 0, ch)
                        }
                        // A zero-length result counts as failure: success stays false, so the temp
                        // file is deleted below.
                        if (tempFile.length() > 0) {
                            success = tempFile.renameTo(targetFile)
                        }
                    }

                }
            }
            // A non-2xx status, a null body and a failed rename all arrive here.
            if (!success) {
                tempFile.delete()
                return null
            }
            return targetFile.path
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs on every exit, including the returns above. On failure the temp file is removed
            // again, then the response body, the lock, the file and the stream are released in
            // that order.
            if (!success) {
                tempFile.delete()
            }
            BLog.d(TAG, "download success: $success")
            response?.body()?.close()
            TvUtils.closer.release(lock)
            TvUtils.closer.closeQuietly(printWriter)
            TvUtils.closer.closeQuietly(input)
        }
        // Reached only after an IOException, which is printed and swallowed.
        return null
    }

    companion object {
        private const val TAG = "SplashHelper"
        /**
         * Real display width in pixels, read once when the companion is initialised. SDK levels
         * below 17 use getMetrics because getRealMetrics does not exist there. If the window
         * service or display is missing, metrics stay zero and the sum of two dimension resources
         * is used instead.
         */
        private val screenWidth = run {
            var width = 0
            val wm = AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val display = wm?.defaultDisplay
            val metrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT < 17) {
                display?.getMetrics(metrics)
            } else {
                display?.getRealMetrics(metrics)
            }
            if (metrics.widthPixels > 0) {
                width = metrics.widthPixels
            }
            if (width <= 0) {
                width = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_920)
            }
            width
        }
        /**
         * Height follows the same steps as screenWidth, with its own dimension fallback.
         */
        private val screenHeight = run {
            var height = 0
            val wm = AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val display = wm?.defaultDisplay
            val metrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT < 17) {
                display?.getMetrics(metrics)
            } else {
                display?.getRealMetrics(metrics)
            }
            if (metrics.heightPixels > 0) {
                height = metrics.heightPixels
            }
            if (height <= 0) {
                height = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_80)
            }
            height
        }

        /**
         * Asks the server asynchronously for the current second splash and reports through
         * listener whether oldSecondSplash still matches it. Unlike updateSecondSplash, it neither
         * downloads nor changes stored data. The anonymous object is needed because
         * SecondSplashCallback is abstract.
         */
        fun prefetchSecondSplash(
            oldSecondSplash: SecondSplash,
            listener: SecondSplashListener
        ) {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .getSplash2(AppInfoHelper.getAppInfo(AppContext.getApplication()))
                .enqueue(object : SecondSplashCallback(
                    oldSecondSplash,
                    listener
                ) {})
        }

        /**
         * Posts SplashDownloadTask to HandlerThreads with a 5000 ms delay, which later starts the
         * sync of both splashes.
         */
        fun startDelayedDownload() {
            HandlerThreads.postDelayed(0, SplashDownloadTask, 5000L)
        }

        /**
         * @param from  开屏名称
         * @param id    开屏id
         * @param type  跳转类型 pgc ugc ...
         * @param value 跳转值
         * @return 上报用的 JSON 字符串
         */
        fun buildReportJson(from: String?, id: String?, type: String?, value: String?): String {
            // Builds a map of "name", "id" and the key given by type, then copies every entry into
            // a fastjson object. Example: from "spring", id "12", type "pgc" and value "345" give
            // the keys name, id and pgc. A type of "name" or "id" overwrites that entry, and entry
            // order follows the HashMap, not insertion order.
            val map: HashMap<String?, String?> = HashMap<String?, String?>()
            map["name"] = from
            map["id"] = id
            map[type] = value
            val json: JSONObject = JSONObject()
            val iterator: Iterator<Map.Entry<String?, String?>> =
                map.entries.iterator()
            while (iterator.hasNext()) {
                val entry: Map.Entry<String?, String?> =
                    iterator.next() as Map.Entry<String?, String?>
                json.put(entry.key, entry.value)
            }
            return json.toJSONString()
        }

        /**
         * Picks the directory in this order: the app's external "splash" files dir, then the
         * public Downloads dir, then the internal cache dir. The first two are dropped if either
         * reports exactly 0 free bytes. The file name comes from FileNameUtils.fromUrl, so the
         * same URL always gives the same path. With checkSpace, fewer than 20 * 1024 * 1024 =
         * 20,971,520 free bytes returns null. downloadFile passes true, while updateFirstSplash
         * passes false because it only compares paths.
         */
        fun getSplashCachePath(splashUrl: String?, checkSpace: Boolean): String? {
            if (TextUtils.isEmpty(splashUrl)) {
                return null
            }
            var dir: File? = AppContext.getApplication().getExternalFilesDir("splash")
            if (dir == null || TextUtils.isEmpty(dir.absolutePath)) {
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }
            // A directory with no free space is discarded, so the fallback below switches to the
            // internal cache dir.
            if (dir != null && StorageUtils.getFreeSpace(dir.absolutePath) == 0L) {
                dir = null
            }
            if (dir == null || TextUtils.isEmpty(dir.absolutePath)) {
                dir = AppContext.getApplication().cacheDir
            }
            if (dir == null) {
                return null
            }
            if (!dir.exists()) {
                // should check return value here
                dir.mkdirs()
            }
            val path: String = dir.absolutePath
            if (checkSpace) {
                val free: Long = StorageUtils.getFreeSpace(path)
                if (free < 20 * 1024 * 1024) {
                    BLog.e(
                        TAG,
                        "disk space insufficient， insufficient: $free"
                    )
                    return null
                }
            }
            // Adds a separator only when the directory path does not already end with one.
            return if (path.endsWith("/")) "$path${FileNameUtils.fromUrl(splashUrl)}" else "$path${File.separator}${FileNameUtils.fromUrl(
                splashUrl
            )}"
        }

        /**
         * Routes to the page the second splash points to and returns whether a route was taken.
         * Redirect type 1 always opens "/vip" and ignores mRedirectValue. Types 2, 9, 4, 5, 6 and
         * 7 open pgc detail, ugc detail, upper detail, video topic, bangumi topic and web, and
         * need a non-empty mRedirectValue. Any other type, or an empty value, returns false with
         * nothing reported.
         */
        fun jumpBySplash(context: Activity, splash: SecondSplash): Boolean {
            var jumped = false
            var type: String? = null
            var value: String? = splash.mRedirectValue
            // These entries, plus one keyed by the redirect type, are turned into the "from" extra
            // by ReportHelper.formatExtra.
            val map: HashMap<String?, String?> = HashMap<String?, String?>()
            map["from"] = "in"
            map["resource"] = "secondsplash"
            if (1 == splash.mRedirectType) {
                type = "member"
                // For this type the reported value is fixed to "1" rather than taken from the
                // splash.
                value = "1"
                val mVipUrl: String? = "/vip"
                val builder: RouteRequest.Builder = RouteRequest.Builder(com.vallevan.lib.route.RouteHelper.buildUri(mVipUrl))
                    .extras {
                        it.put("from", "secondsplash")
                        it.put("source", "7")
                        it.put("skip_home", "true")
                    }
                    .flags(32768)
                    .flags(268435456)
                BLRouter.routeTo(builder.build(), context)
                jumped = true
            } else if (!TextUtils.isEmpty(value)) {
                if (splash.mRedirectType == 2) {
                    type = "pgc"
                    jumped = true
                    map["pgc"] = value
                    // Only the pgc and ugc routes append this spm suffix to the formatted extras.
                    // The mid, roll, layout and h5 routes pass formatExtra's result alone.
                    val fromSpmid: String = ReportHelper.formatExtra(map) + "ott-platform.second-spark.0.0"
                    val pgcUrl: String? = "/pgc/detail"
                    val builder2: RouteRequest.Builder = RouteRequest.Builder(com.vallevan.lib.route.RouteHelper.buildUri(pgcUrl))
                        .extras {
                            it.put("bundle_season_id", value)
                            it.put("from", fromSpmid)
                            it.put("skip_home", "true")
                        }
                    BLRouter.routeTo(builder2.build(), context)
                } else if (splash.mRedirectType == 9) {
                    type = "ugc"
                    jumped = true
                    map["ugc"] = value
                    val fromSpmid: String = ReportHelper.formatExtra(map) + "ott-platform.second-spark.0.0"
                    val ugcUrl: String? = "/ugc/detail"
                    val builder2: RouteRequest.Builder = RouteRequest.Builder(com.vallevan.lib.route.RouteHelper.buildUri(ugcUrl))
                        .extras {
                            it.put("bundle_season_id", value)
                            it.put("from", fromSpmid)
                            it.put("skip_home", "true")
                        }
                    BLRouter.routeTo(builder2.build(), context)
                } else if (splash.mRedirectType == 4) {
                    type = "mid"
                    jumped = true
                    map["mid"] = value
                    val from: String = ReportHelper.formatExtra(map)
                    val midUrl: String? = "/upper/detail"
                    val builder2: RouteRequest.Builder = RouteRequest.Builder(com.vallevan.lib.route.RouteHelper.buildUri(midUrl))
                        .extras {
                            it.put("auth_space_mid", value)
                            it.put("from", from)
                            it.put("skip_home", "true")
                        }
                    BLRouter.routeTo(builder2.build(), context)
                } else if (splash.mRedirectType == 5) {
                    type = "roll"
                    jumped = true
                    map["roll"] = value
                    val rollFrom: String = ReportHelper.formatExtra(map)
                    val topicUrl: String? = "/video/topic"
                    val builder2: RouteRequest.Builder = RouteRequest.Builder(com.vallevan.lib.route.RouteHelper.buildUri(topicUrl))
                        .extras {
                            it.put("bundle_topic_id", value)
                            it.put("from", rollFrom)
                            it.put("skip_home", "true")
                        }
                    BLRouter.routeTo(builder2.build(), context)
                } else if (splash.mRedirectType == 6) {
                    type = "layout"
                    jumped = true
                    map["layout"] = value
                    val layoutFrom: String = ReportHelper.formatExtra(map)
                    val topicUrl: String? = "/bangumi/topic"
                    val builder2: RouteRequest.Builder = RouteRequest.Builder(com.vallevan.lib.route.RouteHelper.buildUri(topicUrl))
                        .extras {
                            it.put("bundle_topic_id", value)
                            it.put("from", layoutFrom)
                            it.put("skip_home", "true")
                        }
                    BLRouter.routeTo(builder2.build(), context)
                } else if (splash.mRedirectType == 7) {
                    val webFrom: String = ReportHelper.formatExtra(map)
                    if (value != null) {
                        type = "h5"
                        jumped = true
                        val webUrl: String? = "/web"
                        val builder2: RouteRequest.Builder = RouteRequest.Builder(com.vallevan.lib.route.RouteHelper.buildUri(webUrl))
                            .extras {
                                it.put("key_url", value)
                                it.put("from", webFrom)
                                it.put("skip_home", "true")
                            }
                        BLRouter.routeTo(builder2.build(), context)
                    } else {
                        return false
                    }
                }
            }
            // A click event is sent only after a route was taken, using the type name and value
            // chosen above, for example type "ugc" with the splash's mRedirectValue.
            if (jumped) {
                ReportHelper.reportEvent(
                    "tv_secondsplash_click", "1", buildReportJson(
                        splash.mSplashName,
                        splash.mId.toString() + "",
                        type,
                        value
                    )
                )
            }
            return jumped
        }

        /**
         * Runnable posted by startDelayedDownload. It only hands SplashDownloadCallable to Task.g
         * and prints any exception thrown while doing so.
         */
        private object SplashDownloadTask : Runnable {
            override fun run() {
                try {
                    BLog.d(
                        SplashHelper.TAG,
                        "downloadSplash start"
                    )
                    Task.g(SplashDownloadCallable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            private object SplashDownloadCallable: Callable<Unit> {
                override fun call() {
                    prefetch()
                }

                /**
                 * Runs the first splash sync and then the second, in that order. Each reads its
                 * currently stored state from SplashPreferences as the baseline to compare and
                 * delete against. Both calls block on network I/O.
                 */
                private fun prefetch() {
                    val splashHelper = SplashHelper()
                    val context = AppContext.getApplication()
                    val appInfo = AppInfoHelper.getAppInfo(context)
                    splashHelper.updateFirstSplash(
                        appInfo,
                        SplashPreferences(context).getPreferences().getString("first_splash", null))
                    splashHelper.updateSecondSplash(appInfo, SplashPreferences.getSecondSplash(context))
                }
            }
        }
    }

    /**
     * Turns the second-splash response into a single boolean for SecondSplashListener. It gives
     * false on an error, on code 76199, or when a successful response carries an mId or mTime
     * different from oldSecondSplash. Otherwise it gives true, including for a null or
     * unsuccessful response with any other code.
     */
    private abstract class SecondSplashCallback(
        private val oldSecondSplash: SecondSplash,
        private val listener: SecondSplashListener
    ) : com.bilibili.okretro.ApiCallback<GeneralResponse<SecondSplash>>() {
        override fun onSuccess(response: GeneralResponse<SecondSplash>?) {
            // a changed or missing splash means the cached one is no longer valid
            if (response != null && response.isSuccess()) {
                if (oldSecondSplash.mId != response.data?.mId
                    || oldSecondSplash.mTime != response.data?.mTime) {
                    listener.onResult(false)
                    return
                }
            }
            // Checked after the comparison, so 76199 yields false even when the data matches or
            // the response is not marked successful.
            if (response?.code == 76199) {
                listener.onResult(false)
                return
            }

            listener.onResult(true)
        }

        /**
         * Any failure reports false, the same result as a changed splash.
         */
        override fun onError(e: Throwable?) {
            listener.onResult(false)
        }
    }
}
