/*
 * Supplies the top-level category list, trying the in-memory list, then a JSON copy at
 * filesDir/category/data.json, then a network request, and falling back to a built-in list.
 * Network bodies go through CategoryParser, which saves the raw JSON when code is 0 and parses it
 * with getResult, the same parser used for the file. Both load paths drop entries with is4K == 1
 * unless the device supports 4K or the lab 4K state is 1. File reads and writes share sFileLock.
 */
package com.galrator.tv.yst.api.category

import android.content.Context
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bilibili.commons.io.FileUtils
import com.bilibili.commons.io.IOUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.converter.IParser
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.traceReport

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference

import okhttp3.ResponseBody

import tv.danmaku.android.log.BLog

object CategoryManagerV2 {
    /**
     * Held around the file read in retrieveFromCache and the write in saveToFile, so a read does
     * not overlap a write made there.
     */
    private val sFileLock = Any()
    const val T1_RECOMMEND = -1
    const val T1_MY = -2

    const val T1_BANGUMI = 1
    const val T1_MOVIE = 2
    const val T1_DOCUMENTARY = 3
    const val T1_BANGUMI_CN = 4

    const val T1_TV = 5
    const val T1_MUSIC = 6
    const val T1_GAME = 7
    const val T1_SC = 8
    const val T1_LIFE = 9
    const val T1_FASHION = 10

    const val TYPE_CAROUSEL = 2
    const val TYPE_FEED = 3
    /**
     * Last positive mtime seen by getResult; volatile because the parser may set it off the main
     * thread.
     */
    @Volatile
    private var sApiTime: Long = -1

    /**
     * Empty means nothing loaded yet; it is replaced as a whole, and getCategory hands out this
     * same instance.
     */
    var categoryList: ArrayList<CategoryMeta> = arrayListOf()

    /**
     * Only returned by getCategory while categoryList is empty, and never stored, so the next call
     * still tries the file and network.
     */
    private val defaultCategoryList = arrayListOf<CategoryMeta>().apply {
        add(CategoryMeta(tid = T1_BANGUMI, name = "番剧"))
        add(CategoryMeta(tid = T1_BANGUMI_CN, name = "国创"))
        add(CategoryMeta(tid = T1_TV, name = "电视剧"))
        add(CategoryMeta(tid = T1_MOVIE, name = "电影"))
        add(CategoryMeta(tid = T1_DOCUMENTARY, name = "纪录片"))
        add(CategoryMeta(tid = T1_MUSIC, name = "音乐"))
        add(CategoryMeta(tid = T1_GAME, name = "游戏"))
        add(CategoryMeta(tid = T1_SC, name = "科技"))
        add(CategoryMeta(tid = T1_LIFE, name = "生活"))
        add(CategoryMeta(tid = T1_FASHION, name = "时尚"))
    }

    /**
     * Creates the directory if needed but returns the file path whether or not the file exists.
     */
    private fun getCateJsonFile(context: Context): File {
        val cateFile = File(context.filesDir, "category")
        if (!cateFile.exists()) {
            cateFile.mkdirs()
        }
        return File(cateFile, "data.json")
    }

    /**
     * Returns null when mtime is missing or not positive, or when there is no data array; e.g.
     * {"mtime":0,"data":[...]} gives null. sApiTime is set before the data check, so a positive
     * mtime with no array still updates it.
     */
    @Synchronized
    private fun getResult(jsonObject: JSONObject): ArrayList<CategoryMeta>? {
        val apiTime = jsonObject.getLongValue("mtime")
        if (apiTime <= 0)
            return null
        sApiTime = apiTime
        val ja: JSONArray = jsonObject.getJSONArray("data") ?: return null
        return ArrayList<CategoryMeta>(ja.size).apply {
            for (i in 0 until ja.size) {
                add(ja.getObject(i, CategoryMeta::class.java))
            }
        }
    }

    /**
     * Null context, a missing file, empty content or bad JSON all give null, letting callers move
     * on to the network.
     */
    private fun retrieveFromCache(context: Context?): ArrayList<CategoryMeta>? {
        if (context == null)
            return null

        val cateJsonFile = getCateJsonFile(context)
        if (!cateJsonFile.exists() || !cateJsonFile.isFile)
            return null

        val json = synchronized(sFileLock) {
            var fi: FileInputStream? = null
            try {
                fi = FileInputStream(cateJsonFile)
                IOUtils.toString(fi)
            } catch (e: IOException) {
                BLog.w("Error read disk region.json!", e)
                null
            } finally {
                IOUtils.closeQuietly(fi)
            }
        }
        if (TextUtils.isEmpty(json))
            return null

        val jsonObject: JSONObject? = try {
            JSON.parseObject(json)
        } catch (ple: Exception) {
            BLog.w("Error parse disk region.json!")
            // Unparseable content is deleted so the next call does not parse it again.
            cateJsonFile.delete()
            null
        }
        return jsonObject?.let { getResult(it) }?.let { list ->
            if (!TvUtils.isSupport4K() && TvPreferenceHelper.getLab4KState(fapp) != 1)
                list.filter { it.is4K != 1 }.mapTo(ArrayList()) { it }
            else list
        }
    }

    /**
     * Parses the response body and, on code 0, keeps the raw JSON as the file copy for later
     * retrieveFromCache calls.
     */
    private class CategoryParser(private val mContext: Context) : IParser<List<CategoryMeta>> {
        @WorkerThread
        override fun convert(responseBody: ResponseBody): List<CategoryMeta> {
            val json = responseBody.string()
            val jsonObject = JSON.parseObject(json)
            if (jsonObject.getIntValue("code") == 0)
                saveToFile(json)
            // A body with code 0 but no positive mtime is still saved, yet this throws.
            return getResult(jsonObject) ?: throw RuntimeException("get region failed")
        }

        private fun saveToFile(json: String) {
            synchronized(sFileLock) {
                val cateJasonFile = getCateJsonFile(mContext).absolutePath
                try {
                    FileUtils.writeStringToFile(File(cateJasonFile), json)
                } catch (e: IOException) {
                    traceReport("component upgrade happen crash: ${e.message}")
                }
            }
        }
    }

    /**
     * Calls the listener at once when the list is in memory or on disk; otherwise the callback in
     * tryUpdate calls it. tryUpdate returns without calling it when the context is gone or the
     * file is under two minutes old.
     */
    fun checkInit(context: WeakReference<Context?>, listener: UpdateListener) {
        if (categoryList.isNotEmpty()) {
            listener.onFinished()
            return
        }

        val jsonList = retrieveFromCache(context.get())
        if (jsonList != null) {
            categoryList = jsonList
            listener.onFinished()
            return
        }
        tryUpdate(context, listener)
    }

    /**
     * Returns at once; after a file load it still starts a network refresh with no listener, which
     * may replace categoryList later.
     */
    fun getCategory(context: WeakReference<Context?>): ArrayList<CategoryMeta> {
        if (categoryList.isNotEmpty()) {
            return categoryList
        }

        val jsonList = retrieveFromCache(context.get())
        if (jsonList != null) {
            categoryList = jsonList
        }

        tryUpdate(context)
        return if (categoryList.isNotEmpty()) {
            categoryList
        } else {
            defaultCategoryList
        }
    }

    //添加二级分类“我的”
    fun getRelCategory(context: WeakReference<Context?>): ArrayList<CategoryMeta> {
        // Builds a new list each call, with the custom T1_MY entry first and the getCategory
        // result after it.
        return ArrayList<CategoryMeta>().apply {
            add(CategoryMeta(tid = T1_MY, name = "我的", custom = true))
            addAll(getCategory(context))
        }
    }

    private fun tryUpdate(context: WeakReference<Context?>, listener: UpdateListener? = null) {
        // Nothing is requested once the context has been collected.
        val currentContext = context.get() ?: return
        val cateJsonFile = getCateJsonFile(currentContext)
        if (cateJsonFile.exists() && cateJsonFile.isFile) {
            val lastModifyTime = cateJsonFile.lastModified()
            // 2*60*1000 = 120,000 ms; a file modified 90 s ago means no request.
            if (System.currentTimeMillis() - lastModifyTime < 2 * 60 * 1000) {
                return
            }
        }

        val isVisitor = !BiliAccount.get(fapp).isLogin
        // Only visitors send a buvid; logged-in users send null.
        val buvid3 = if (isVisitor) TvPreferenceHelper.getBuvidSmart(fapp) else null

        // Checked in order, so super speed (2) wins over top speed (1); neither gives 0.
        val topSpeed = when {
            TopSpeedHelper.isSuperSpeedTakeEffect() -> 2
            TopSpeedHelper.isTopSpeed() -> 1
            else -> 0
        }
        BLog.i("CategoryManagerV2", "tryUpdate and topSpeed=$topSpeed")

        ServiceGenerator.createService(RegionService::class.java)
            .getRegions(BiliAccount.get(currentContext).accessKey, buvid3, HwIdHelper.getDid(fapp), topSpeed).apply {
                // Makes the body go through CategoryParser, which also writes the file copy.
                setParser(CategoryParser(currentContext))
                enqueue(object : RegionApiCallback<ArrayList<CategoryMeta>>() {
                    override fun onDataSuccess(response: RegionResponse<ArrayList<CategoryMeta>>?) {
                        var data = response?.data

                        // 特定情况过滤4K分区
                        if (!TvUtils.isSupport4K() && TvPreferenceHelper.getLab4KState(fapp) != 1) {
                            data = data?.filter { it.is4K != 1 }?.mapTo(ArrayList()) { it }
                        }

                        // 如果弱引用为空，不进行赋值，结束流程
                        if (context.get() == null)
                            return
                        // Null or empty data keeps the current list but still notifies.
                        if (data.isNullOrEmpty()) {
                            listener?.onFinished()
                            return
                        }
                        categoryList = data
                        listener?.onFinished()
                    }

                    override fun onError(t: Throwable) {
                        // Failures leave categoryList unchanged and still notify.
                        listener?.onFinished()
                    }
                })
            }
    }

    interface UpdateListener {
        fun onFinished()
    }
}
