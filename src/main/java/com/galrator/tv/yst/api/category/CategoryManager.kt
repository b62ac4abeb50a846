/*
 * Keeps the app's category list in memory, fetches it from the region service and saves it as JSON
 * files keyed by account id. tryUpdate sends the request and merges the response with the cached
 * copy through compareData. It then stores the result in categoryList and reports it to an
 * UpdateListener; on failure it falls back to the account cache, then to defaultCategoryList. For
 * logged-in users, tryUpdateOnlyLocal makes a second request whose result only refreshes the
 * account-independent cache. Readers such as getRelCategory, checkInit and getCategoryById use
 * categoryList first, then the caches, then the defaults, and is4KEnabled decides whether entries
 * with is4K == 1 are dropped.
 */
package com.galrator.tv.yst.api.category

import android.content.Context
import android.text.TextUtils
import app.core.R
import bolts.Task
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.commons.io.FileUtils
import com.bilibili.commons.io.IOUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.toJSONString
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * A singleton, so categoryList, retryTime and the flags below are shared by every caller in the
 * process; a clear() done by one path is seen by all readers.
 */
object CategoryManager {
    const val TAG = "CategoryManager"
    /**
     * T1_ constants are compared with CategoryMeta.tid, as in getCategoryRecommend, isCategoryMy
     * and isCategoryManager.
     */
    const val T1_INDIVIDUATION = 38
    const val T1_CATEGORY = 41

    // bangumi
    const val T1_BANGUMI = 1

    // documentary
    const val T1_DOCUMENTARY = 3

    // movie
    const val T1_MOVIE = 2

    // music
    const val T1_MUSIC = 6

    // game
    const val T1_GAME = 7

    // 科技
    const val T1_SC = 8

    // 生活
    const val T1_LIFE = 9

    // 时尚
    const val T1_FASHION = 10

    // TV剧
    const val T1_TV = 5

    // 国创
    const val T1_BANGUMI_CN = 4

    // 我的，tid为负数
    const val T1_MY = -2

    // 推荐
    const val T1_RECOMMEND = 0

    // 管理
    const val T1_MANAGER = -10

    // 儿童
    const val T1_CHILDREN = 57

    // 热门节目
    const val T1_HOT_SHOW = 319

    // smart频道
    const val T1_SMART_CHANNEL = 76

    // 综合/热门
    const val TYPE_HOT = 4

    // 动态
    const val TYPE_DYNAMIC = 13

    // 个性化
    const val TYPE_INDIVIDUATION = 5

    // 电影
    const val TYPE_MOVIE_V2 = 7

    // 频道
    const val TYPE_CHANNEL = 8

    // smart频道
    const val TYPE_SMART_CHANNEL = 9

    // 我的
    const val TYPE_MY = 18

    // 电竞
    const val TYPE_NEW_ESPORT = 10

    /**
     * TYPE_ constants are compared with CategoryMeta.type, as in getCategoryHot. Their values
     * overlap the T1_ values (4 is both TYPE_HOT and T1_BANGUMI_CN), so which field a lookup reads
     * decides the match.
     */
    const val TYPE_OGV_145 = 11

    const val TYPE_OGV_149 = 16

    const val TYPE_VIP_146 = 12

    // 历史记录
    const val TYPE_VIEW_HISTORY = 14

    const val TYPE_VIP_V3 = 15

    // UGC频道
    const val TYPE_UGC_CHANNEL = 21

    // 大会员
    const val TYPE_MEMBERSHIP = 22

    // 付费
    const val TYPE_PREMIUM = 20

    // 儿童我的
    const val TYPE_CHILD_MINE = 26

    // 儿童精选
    const val TYPE_CHILD_SELECTED = 25

    // 儿童区域视频
    const val TYPE_CHILD_REGION_OGV = 32

    // 儿童推荐
    const val TYPE_CHILD_RECOMMEND = 24

    // 儿童知识
    const val TYPE_CHILD_KNOWLEDGE = 29

    // svip
    const val TYPE_SVIP = 27

    // 儿童歌单
    const val TYPE_CHILD_PLAYLIST = 28

    // TV-H5
    const val TYPE_H5 = 17

    // 儿童模式
    const val TYPE_CHILD_MODE = 99

    // 精选
    const val TYPE_CHOICENESS = 105

    /**
     * tryUpdate's onError sends another request only while retryTime is below this value.
     */
    const val RETRY_MAX_TIME = 3
    /**
     * Monitor held by getRelCategory while it builds its copy of the list.
     */
    private val mObj = Any()
    /**
     * Guards resolving and reading the cache file in retrieveFromCache. saveToFile holds it only
     * while it resolves the path and schedules the write; the write itself runs later in a
     * background task.
     */
    private val sFileLock = Any()

    /**
     * Incremented at the start of every tryUpdate call. Starting from 0, the first two failures
     * retry and the third (retryTime 3) falls back to the caches.
     */
    var retryTime = 0
    /**
     * True only when the last response's is_smart was 1, or when update() was told so.
     */
    internal var openSmart = false

    /**
     * One-shot flag raised by reset() and cleared when needRefreshAfterRestart() reads it as true.
     */
    private var refreshAfterRestart = false
    /**
     * Current list in memory; empty means not loaded, which sends refresh, checkInit and
     * getRelCategory to the cache or the network.
     */
    internal var categoryList = ArrayList<CategoryMeta>()
    /**
     * Built-in list used when neither the network nor a cache yields entries; compareData returns
     * it without saving it to a file.
     */
    internal val defaultCategoryList = ArrayList<CategoryMeta>()

    /**
     * Runs once, on first access to the object; insertion order is the order callers receive when
     * the defaults are used.
     */
    init {
        defaultCategoryList.add(CategoryMeta.generateIndividuation())
        defaultCategoryList.add(CategoryMeta(TYPE_CHOICENESS, "精选", TYPE_CHOICENESS, TYPE_DYNAMIC))
        defaultCategoryList.add(CategoryMeta(T1_BANGUMI, "番剧", 92, TYPE_OGV_145))
        defaultCategoryList.add(CategoryMeta(T1_BANGUMI_CN, "国创", 95, TYPE_OGV_145))
        defaultCategoryList.add(CategoryMeta(T1_TV, "电视剧", 96, TYPE_OGV_145))
        defaultCategoryList.add(CategoryMeta(T1_MOVIE, "电影", 93, TYPE_OGV_145))
        defaultCategoryList.add(CategoryMeta(T1_DOCUMENTARY, "纪录片", 94, TYPE_OGV_145))
        defaultCategoryList.add(CategoryMeta(T1_MUSIC, "音乐"))
        defaultCategoryList.add(CategoryMeta(T1_GAME, "游戏"))
        defaultCategoryList.add(CategoryMeta(T1_SC, "科技"))
        defaultCategoryList.add(CategoryMeta(T1_LIFE, "生活"))
        defaultCategoryList.add(CategoryMeta(T1_FASHION, "时尚", T1_FASHION, TYPE_INDIVIDUATION).apply {
            feedId = 9
            spmid = "ott-platform.ott-recommend.0.0.155"
        })
    }

    /**
     * Requests the list and, once the attempts end, reports merged remote data, cached data or the
     * defaults to listener. If the context has been collected, the defaults are reported at once,
     * and categoryList is left unchanged.
     */
    internal fun tryUpdate(reference: WeakReference<Context>, listener: UpdateListener?) {

        val context = reference.get() ?: run {
            listener?.onFinished(defaultCategoryList)
            return
        }

        // Anonymous requests send the buvid from preferences; logged-in ones pass null for it.
        val isLogin = BiliAccount.get(fapp).isLogin
        val buvid = if (!isLogin) TvPreferenceHelper.getBuvidSmart(fapp) else null

        // Counted before the request, so a retry from onError sees the raised value.
        retryTime++
        val topSpeed = when {
            TopSpeedHelper.isSuperSpeedTakeEffect() -> {
                2
            }

            TopSpeedHelper.isTopSpeed() -> {
                1
            }

            else -> 0
        }
        BLog.i(TAG, "tryUpdate and topSpeed=$topSpeed")
        ServiceGenerator.createService(RegionService::class.java).getRegions(
            BiliAccount.get(fapp)?.accessKey,
            buvid,
            HwIdHelper.getDid(fapp),
            topSpeed
        ).enqueue(object : RegionApiCallback<ArrayList<CategoryMeta>>() {
            override fun onError(t: Throwable) {
                // Retries by calling tryUpdate again, which sends a new request. The listener is
                // not called for the failed attempt.
                if (retryTime < RETRY_MAX_TIME) {
                    tryUpdate(reference, listener)
                    return
                }
                // The cache key is taken from the login state at callback time, not from the
                // isLogin captured before the request.
                val retrieveFromCache = retrieveFromCache(context, if (BiliAccount.get(fapp).isLogin) "" + BiliAccount.get(fapp).mid() else "")
                val data = retrieveFromCache?.data
                if (!data.isNullOrEmpty()) {
                    categoryList.clear()
                    categoryList.addAll(data)
                    listener?.onFinished(data)
                } else {
                    categoryList.clear()
                    categoryList.addAll(defaultCategoryList)
                    listener?.onFinished(defaultCategoryList)
                }
                // Uses isLogin as captured before the request, so only users logged in at that
                // time trigger the shared-cache refresh.
                if (isLogin) {
                    tryUpdateOnlyLocal(reference)
                }
                BLog.e(TAG, "getCategory onError ${categoryList.toString()}")
            }

            override fun onDataSuccess(result: RegionResponse<ArrayList<CategoryMeta>>?) {
                // The log line, including the JSON serialization of the data, is posted to a
                // handler thread instead of running in the callback.
                HandlerThreads.post(3) {
                    BLog.e(TAG, "getCategory ${"interface"} isSmart=${result?.is_smart}  data=${toJSONString(result?.data)}")
                }
                SetupTimeManager.trace("CategoryManager getRegions:onDataSuccess enter")
                val data = result?.data
                openSmart = (result?.is_smart ?: 0) == 1
                // An empty response falls back exactly like a final error, but without retrying.
                if (data.isNullOrEmpty()) {
                    val retrieveFromCache = retrieveFromCache(context, if (BiliAccount.get(fapp).isLogin) "" + BiliAccount.get(fapp).mid() else "")
                    val cacheList = retrieveFromCache?.data
                    if (!cacheList.isNullOrEmpty()) {
                        categoryList.clear()
                        categoryList.addAll(cacheList)
                        listener?.onFinished(cacheList)
                    } else {
                        categoryList.clear()
                        categoryList.addAll(defaultCategoryList)
                        listener?.onFinished(defaultCategoryList)
                    }
                    if (isLogin) {
                        tryUpdateOnlyLocal(reference)
                    }
                    return
                }
                val retrieveFromCache = retrieveFromCache(context, if (BiliAccount.get(fapp).isLogin) "" + BiliAccount.get(fapp).mid() else "")
                // compareData also writes the merged list to the account cache. When allowSort is
                // set, it appends the manager entry to result.data itself.
                val resultList = compareData(context, result!!, retrieveFromCache)
                // Removes 4K entries from the merged list when 4K is disabled, whatever list
                // compareData returned.
                val result1 = if (!is4KEnabled()) {
                    resultList.filter { it.is4K != 1 }
                } else {
                    resultList
                }
                // has4K is read from result.data, the unfiltered response list, so it reports 4K
                // entries even when they were filtered out above.
                log4KState(has4K = result.data.find { it.is4K == 1 } != null)
                categoryList.clear()
                categoryList.addAll(result1)
                // The shared-cache request is started before the listener is notified.
                if (isLogin) {
                    tryUpdateOnlyLocal(reference)
                }
                listener?.onFinished(categoryList)
                BLog.e(TAG, "getCategory result    ${categoryList.toString()}")

                SetupTimeManager.trace("CategoryManager getRegions:onDataSuccess end")
            }
        })
    }

    /**
     * isRandom = true empties the in-memory list so a new request is made. Otherwise a loaded list
     * is returned at once, without any network call.
     */
    fun refresh(context: WeakReference<Context>, isRandom: Boolean, listener: UpdateListener? = null) {
        if (isRandom) {
            categoryList.clear()
        }
        if (!categoryList.isEmpty()) {
            listener?.onFinished(categoryList)
            return
        }
        tryUpdate(context, listener)
    }

    /**
     * 拉取分区数据，只更新不区分账号的本地缓存
     */
    internal fun tryUpdateOnlyLocal(reference: WeakReference<Context>) {
        BLog.e(TAG, "tryUpdateOnlyLocal")

        // If the context was collected, nothing is fetched or written.
        val context = reference.get() ?: return

        // Unlike tryUpdate, the buvid is sent even for logged-in users.
        val buvid = TvPreferenceHelper.getBuvidSmart(fapp)
        val topSpeed = when {
            TopSpeedHelper.isSuperSpeedTakeEffect() -> {
                2
            }

            TopSpeedHelper.isTopSpeed() -> {
                1
            }

            else -> 0
        }
        BLog.i(TAG, "tryUpdateOnlyLocal and topSpeed=$topSpeed")

        ServiceGenerator.createService(RegionService::class.java).getRegions(
            BiliAccount.get(fapp)?.accessKey,
            buvid,
            HwIdHelper.getDid(fapp),
            topSpeed
        ).enqueue(object : RegionApiCallback<ArrayList<CategoryMeta>>() {
            // Errors are only logged; this path never retries and never falls back to a cache.
            override fun onError(t: Throwable) {
                BLog.e(TAG, "getCategory local onError", t)
            }

            override fun onDataSuccess(result: RegionResponse<ArrayList<CategoryMeta>>?) {
                BLog.e(TAG, "getCategory ${"interface local"} isSmart=${result?.is_smart}  data=${toJSONString(result?.data)}")
                val data = result?.data
                if (data.isNullOrEmpty()) {
                    return
                }
                // Reads and writes only the cache under an empty mid; categoryList and any
                // listener are not touched.
                val retrieveFromCache = retrieveFromCache(context, "")
                val isSuccess = compareDataIgnoreLogin(context, result!!, retrieveFromCache)
                BLog.d(TAG, "tryUpdateOnlyLocal finish $isSuccess")
            }
        })
    }

    fun reset() {
        setRefreshNeeded(true)
    }

    /**
     * Keeps the main fragment's tab flag and the restart flag in step.
     */
    private fun setRefreshNeeded(needed: Boolean) {
        MainFragmentHelper.needRefreshTab = needed
        refreshAfterRestart = needed
    }

    /**
     * 重新排序，保证所有的锁定在前面，其他在后面
     */
    private fun sortCategory(data: ArrayList<CategoryMeta>?): ArrayList<CategoryMeta>? {
        if (data == null)
            return null
        if (data.isEmpty())
            return data
        val lockCategoryList = ArrayList<CategoryMeta>()
        val unlockCategoryList = ArrayList<CategoryMeta>()
        data.forEach {
            if (it.locked) {
                lockCategoryList.add(it)
            } else {
                unlockCategoryList.add(it)
            }
        }
        val sortedCategoryList = ArrayList<CategoryMeta>()
        if (!lockCategoryList.isEmpty()) {
            sortedCategoryList.addAll(lockCategoryList)
        }
        if (!unlockCategoryList.isEmpty()) {
            sortedCategoryList.addAll(unlockCategoryList)
        }
        return sortedCategoryList
    }

    private fun insertIndividuation(list: ArrayList<CategoryMeta>) {
        val individuation = CategoryMeta.generateIndividuation()
        // Skips the insert for an empty list or when an equal entry is already present; "equal"
        // follows CategoryMeta's equals.
        if (list.isEmpty() || list.contains(individuation)) {
            return
        }
        var index = list.indexOfFirst {
            it.isDefault
        }
        if (index < 0) {
            index = 0
        }
        if (list.getOrNull(index)?.isDefault == true) {
            individuation.isDefault = false
        }
        list.add(index, individuation)
    }

    /**
     * Reports true at most once per reset(), because reading it clears both flags.
     */
    fun needRefreshAfterRestart(): Boolean {
        if (refreshAfterRestart) {
            setRefreshNeeded(false)
            return true
        }
        return false
    }

    /**
     * Set only by compareData when the response allows sorting; generateCategoryManager uses it
     * for the manager tab's title.
     */
    var regionManagerName: String? = null
        private set

    /**
     * Chooses the list to show from the remote response and the account cache, saves that choice
     * to the cache of the current login, and returns it. The caller's categoryList is not changed
     * here.
     */
    fun compareData(
        context: Context,
        remoteResult: RegionResponse<ArrayList<CategoryMeta>>,
        cacheCache: CategoryCache?
    ): ArrayList<CategoryMeta> {
        val isCustomCache = cacheCache?.custom ?: false
        val localList = cacheCache?.data
        val isSmart = remoteResult.is_smart == 1
        val is4KEnabled = is4KEnabled()
        var remoteList = remoteResult.data

        // The manager entry is added to the response's own list, before the 4K filter below makes
        // a new list.
        if (remoteResult.allowSort) {
            regionManagerName = remoteResult.settingName
            remoteList.add(generateCategoryManager())
        }

        if (!is4KEnabled) {
            remoteList = ArrayList(remoteList.filter { it.is4K != 1 })
        }
        val isSuccess = when {
            // With no usable cache, the remote list is saved as non-custom. If both lists are
            // empty, the defaults are returned and nothing is saved.
            localList.isNullOrEmpty() -> {
                if (remoteList.isEmpty()) {
                    defaultCategoryList
                } else {
                    val isCustom = false

                    val saveCache = CategoryCache(isCustom, System.currentTimeMillis(), remoteList)
                    saveToFile(context, saveCache, if (BiliAccount.get(fapp).isLogin) "" + BiliAccount.get(fapp).mid() else "")
                    remoteList
                }
            }

            // Logged-in or smart users always get the server's order, but the cache's custom flag
            // is carried over into the new save.
            BiliAccount.get(fapp).isLogin || isSmart -> {
                val isCustom = isCustomCache

                // 登录用户或智能分区直接取接口返回的数据
                val saveCache = CategoryCache(isCustom, System.currentTimeMillis(), remoteList)
                saveToFile(context, saveCache, if (BiliAccount.get(fapp).isLogin) "" + BiliAccount.get(fapp).mid() else "")
                remoteList
            }

            else -> {
                // Anonymous, non-smart case: the user's custom order from the cache is kept only
                // if it still covers the remote list.
                var finalList = remoteList

                var isCustom = isCustomCache

                // Locked remote entries go first. Then come the unlocked remote entries, in the
                // order the local cache lists their tids. Local tids missing from the remote list
                // are dropped, and locked local entries are skipped because they are already
                // placed. When tids repeat in the remote list, the map keeps the last entry.
                if (isCustomCache) {
                    val lockCategoryList = ArrayList<CategoryMeta>()
                    val categoryListMap = LinkedHashMap<Int, CategoryMeta>()
                    remoteList.forEach {
                        if (it.locked) {
                            lockCategoryList.add(it)
                        }
                        categoryListMap[it.tid] = it
                    }
                    val sortedCategoryList = ArrayList<CategoryMeta>()
                    if (!lockCategoryList.isEmpty()) {
                        sortedCategoryList.addAll(lockCategoryList)
                    }

                    localList.forEach { category ->
                        if (categoryListMap.containsKey(category.tid)) {
                            val data = categoryListMap[category.tid]
                            if (data != null && !data.locked) {
                                sortedCategoryList.add(data)
                            }
                        }
                    }

                    // Remote [L1, A, B, C] with local [C, A, B] gives [L1, C, A, B]. Its size of 4
                    // equals the remote size, so the custom order stays. With local [C, A], the
                    // result [L1, C, A] has size 3, which is less than 4, so the remote order is
                    // used and custom is reset to false.
                    if (sortedCategoryList.size < remoteList.size) {
                        isCustom = false
                        finalList = remoteList
                    } else {
                        finalList = sortedCategoryList
                        isCustom = isCustomCache
                    }

                    // An empty result (the remote list was empty) returns the defaults and leaves
                    // the cache file as it was.
                    if (finalList.isEmpty()) {
                        finalList = defaultCategoryList
                    } else {
                        val saveCache = CategoryCache(isCustom, System.currentTimeMillis(), finalList!!)
                        saveToFile(context, saveCache, if (BiliAccount.get(fapp).isLogin) "" + BiliAccount.get(fapp).mid() else "")
                    }
                } else {
                    // When the cache was not custom, the remote list replaces it as-is.
                    val saveCache = CategoryCache(false, System.currentTimeMillis(), remoteList)
                    saveToFile(context, saveCache, if (BiliAccount.get(fapp).isLogin) "" + BiliAccount.get(fapp).mid() else "")
                    finalList = remoteList
                }
                finalList
            }
        }
        return isSuccess
    }

    /**
     * Same merge as compareData's anonymous branch, but it always reads and writes the cache under
     * an empty mid. It has no login or smart branch and adds no manager entry. It returns null
     * when both lists are empty.
     */
    fun compareDataIgnoreLogin(
        context: Context,
        remoteResult: RegionResponse<ArrayList<CategoryMeta>>,
        cacheCache: CategoryCache?
    ): ArrayList<CategoryMeta>? {

        val isCustomCache = cacheCache?.custom ?: false
        val localList = cacheCache?.data
        var remoteList = remoteResult.data
        val is4KEnabled = is4KEnabled()
        if (!is4KEnabled) {
            remoteList = ArrayList(remoteList.filter { it.is4K != 1 })
        }
        val isSuccess = when {
            localList.isNullOrEmpty() -> {
                if (remoteList.isEmpty()) {
                    null
                } else {
                    val isCustom = false

                    val saveCache = CategoryCache(isCustom, System.currentTimeMillis(), remoteList)
                    saveToFile(context, saveCache, "")
                    remoteList
                }
            }

            else -> {

                var finalList = remoteList

                var isCustom = isCustomCache

                var remoteResult: ArrayList<CategoryMeta>? = null

                if (isCustomCache) {
                    val lockCategoryList = ArrayList<CategoryMeta>()
                    val categoryListMap = LinkedHashMap<Int, CategoryMeta>()
                    remoteList.forEach {
                        if (it.locked) {
                            lockCategoryList.add(it)
                        }
                        categoryListMap[it.tid] = it
                    }
                    val sortedCategoryList = ArrayList<CategoryMeta>()
                    if (!lockCategoryList.isEmpty()) {
                        sortedCategoryList.addAll(lockCategoryList)
                    }

                    localList.forEach { category ->
                        if (categoryListMap.containsKey(category.tid)) {
                            val data = categoryListMap[category.tid]
                            if (data != null && !data.locked) {
                                sortedCategoryList.add(data)
                            }
                        }
                    }

                    if (sortedCategoryList.size < remoteList.size) {
                        isCustom = false
                        finalList = remoteList
                    } else {
                        isCustom = isCustomCache
                        finalList = sortedCategoryList
                    }
                    if (finalList.isEmpty()) {
                        finalList = defaultCategoryList
                    } else {
                        val saveCache = CategoryCache(isCustom, System.currentTimeMillis(), finalList!!)
                        saveToFile(context, saveCache, "")
                    }
                    remoteResult = finalList
                } else {
                    finalList = remoteList
                    val saveCache = CategoryCache(false, System.currentTimeMillis(), finalList)
                    saveToFile(context, saveCache, "")
                    remoteResult = finalList
                }
                remoteResult
            }
        }
        return isSuccess
    }

    /**
     * midWrapper 为登录账号的 mid，未登录时为空字符串
     */
    private fun getCateJsonFile(context: Context, midWrapper: String): File {
        // For mid "123" the path is filesDir/category/data123.json; the directory is created on
        // first use.
        val catePath = File(context.filesDir, "category")
        if (!catePath.exists()) {
            catePath.mkdirs()
        }
        return File(catePath, "data$midWrapper.json")
    }

    /**
     * Serializes the cache with fastjson and writes it in a background task, so the file may not
     * be written yet when this returns.
     */
    private fun saveToFile(context: Context, data: CategoryCache?, midWrapper: String) {
        try {
            synchronized(sFileLock) {
                val jsonFile = getCateJsonFile(context, midWrapper)
                val absolutePath = jsonFile.absolutePath
                // Only the path string is captured here; the background task opens its own File
                // from it.
                Task.callInBackground {
                    BLog.i(TAG, "saveToFile mid=$midWrapper  value=$data")
                    FileUtils.writeStringToFile(File(absolutePath), JSON.toJSONString(data))
                }
            }
        } catch (e: IOException) {
            traceReport("component upgrade happen crash: " + e.message)
        }
    }

    /**
     * Sends device 4K support, the lab setting and whether the response had a 4K entry as one
     * trace event.
     */
    internal fun log4KState(has4K: Boolean) {
        val isSupport = TvUtils.isSupport4K()
        val userLabState = TvPreferenceHelper.getLab4KState(fapp)
        traceReport("4K State", mapOf("support4K" to isSupport, "enabledState" to userLabState, "has4KRegion" to has4K))
    }

    /**
     * Enabled when the device reports 4K support or the user's lab setting equals 1; either one is
     * enough.
     */
    fun is4KEnabled(): Boolean {
        return TvUtils.isSupport4K() || TvPreferenceHelper.getLab4KState(fapp) == 1
    }

    /**
     * description : 返回分区列表，没有可用数据时回退到默认分区
     */
    fun getRelCategory(context: WeakReference<Context>): RelCategotyBean {
        var fallback = false
        var currentList: ArrayList<CategoryMeta>
        synchronized(mObj) {
            currentList = ArrayList<CategoryMeta>()
            if (categoryList.isEmpty()) {
                val cache = retrieveFromCache(context.get(), if (BiliAccount.get(fapp).isLogin) "" + BiliAccount.get(fapp).mid() else "")
                val cacheList = cache?.data
                if (cacheList.isNullOrEmpty()) {
                    // When the account cache is empty, the cache under an empty mid is used, which
                    // tryUpdateOnlyLocal keeps updated.
                    val latestCache = retrieveFromCache(context.get(), "")
                    val latestCacheList = latestCache?.data
                    if (!latestCacheList.isNullOrEmpty()) {
                        currentList.addAll(latestCacheList)
                        insertIndividuation(currentList)
                    } else {
                        currentList.addAll(defaultCategoryList)
                        fallback = true
                    }
                } else {
                    currentList.addAll(cacheList)
                    insertIndividuation(currentList)
                }
            } else {
                currentList.addAll(categoryList)
                insertIndividuation(currentList)
            }
            BLog.i(TAG, "getRelCategory $currentList")
        }

        return RelCategotyBean(currentList, fallback)
    }

    /**
     * Builds a new entry on each call, with tid T1_MY.
     */
    fun getCategoryMy(): CategoryMeta {
        return CategoryMeta(T1_MY, "我的", true)
    }

    /**
     * description : 返回对应的分区信息
     */
    fun getCategoryById(categoryId: Int): CategoryMeta? {
        categoryList.forEach {
            if (categoryId == it.tid) {
                return it
            }
        }
        return null
    }

    fun isCategoryMy(categoryMeta: CategoryMeta): Boolean {
        return categoryMeta.tid == T1_MY
    }

    /**
     * description : 管理分区
     */
    fun generateCategoryManager(): CategoryMeta {
        return CategoryMeta(
            T1_MANAGER,
            regionManagerName?.takeIf { it.isNotBlank() } ?: fapp.getString(R.string.setting_custom_tab),
            false
        )
    }

    fun isCategoryManager(meta: CategoryMeta?): Boolean {
        if (meta == null) {
            return false
        }
        if (meta.tid == T1_MANAGER) {
            return true
        }
        return false
    }

    /**
     * description : 推荐
     */
    fun getCategoryRecommend(): CategoryMeta? {
        categoryList.forEach {
            if (it.tid == T1_RECOMMEND) {
                return it
            }
        }
        return null
    }

    /**
     * description : 热门
     */
    fun getCategoryHot(): CategoryMeta? {
        categoryList.forEach {
            if (it.type == TYPE_HOT) {
                return it
            }
        }
        return null
    }

    /**
     * Callers may receive categoryList or defaultCategoryList themselves, not copies, so later
     * clears and adds here change what they hold.
     */
    interface UpdateListener {
        fun onFinished(list: List<CategoryMeta>)
    }

    /**
     * True as soon as any non-null entry carries childLockData.
     */
    fun hasChildRegion(list: List<CategoryMeta?>?): Boolean {
        list?.forEach {
            if (it?.childLockData != null) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the index of the first entry with childLockData, or -1 when no entry has it.
     */
    fun findChildRegionIndex(list: List<CategoryMeta?>?): Int {
        if (list == null) return 0
        list.forEachIndexed { index, meta ->
            if (meta?.childLockData != null) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns null for a null context, a missing or empty file, unparsable JSON or an expired
     * cache.
     */
    fun retrieveFromCache(context: Context?, mid: String): CategoryCache? {
        // The object's monitor makes whole cache reads run one at a time, on top of the file lock
        // taken inside.
        synchronized(this)
        {
            if (context == null) return null
            val file = getCateJsonFile(context, mid)
            if (!file.exists() || !file.isFile) {
                BLog.i(TAG, "retrieveFromCache file not exists")
                return null
            }
            var raw: String? = null
            synchronized(sFileLock) {
                var input: FileInputStream? = null
                try {
                    input = FileInputStream(file)
                    raw = IOUtils.toString(input)
                } catch (e: IOException) {
                    BLog.w(TAG, "Error read disk region.json!", e)
                } finally {
                    IOUtils.closeQuietly(input)
                }
            }

            if (TextUtils.isEmpty(raw)) {
                BLog.i(TAG, "retrieveFromCache file isEmpty")
                return null
            }

            val cache = try {
                JSON.parseObject(raw, CategoryCache::class.java)
            } catch (e: Exception) {
                BLog.w(TAG, "Error parse disk region.json!", e)
                // A file that fails to parse is deleted so later reads don't parse it again.
                file.delete()
                return null
            }

            BLog.i(TAG, "retrieveFromCache expire=${cache.expired()} $cache")
            // The cache is returned only when expired() is false.
            return if (!cache.expired()) {
                cache
            } else {
                null
            }
        }
    }

    /**
     * openSmart is set even when latestData is empty; the list and the cache change only for a
     * non-empty list, and the cache key follows the current login.
     */
    fun update(latestData: ArrayList<CategoryMeta>, openSmart: Boolean, custom: Boolean) {
        this.openSmart = openSmart
        if (latestData.isNotEmpty()) {
            categoryList.clear()
            categoryList.addAll(latestData)

            val newCache = CategoryCache(custom, System.currentTimeMillis(), latestData)
            saveToFile(fapp, newCache, if (BiliAccount.get(fapp).isLogin) "" + BiliAccount.get(fapp).mid() else "")
        }
    }

    /**
     * Tries memory, then the account cache, then the network. Unlike getRelCategory, it neither
     * reads the cache under an empty mid nor inserts the individuation entry.
     */
    fun checkInit(context: WeakReference<Context>, listener: UpdateListener?) {
        if (categoryList.isNotEmpty()) {
            listener?.onFinished(categoryList)
            return
        }

        val cache = retrieveFromCache(context.get(), if (BiliAccount.get(fapp).isLogin) "" + BiliAccount.get(fapp).mid() else "")
        val data = cache?.data
        if (!data.isNullOrEmpty()) {
            categoryList.clear()
            categoryList.addAll(data)
            listener?.onFinished(categoryList)
            return
        }

        tryUpdate(context, listener)
    }
}
