/*
 * Builds the hot-list playback queue, first from an encrypted file in the app cache and, if that
 * yields nothing, from a network request. loadData runs the fetch on a background task and passes
 * the result to onDataLoaded or onLoadError on the UI thread. While building items, any entry of
 * type 3 makes the fragment listen for live-state changes and remember that item in
 * liveCtsDisplay. When that room reports it has stopped, onStateChange removes the item and
 * replays from the current position if that item was playing.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import bolts.Continuation
import bolts.Task
import com.alibaba.fastjson.JSON
import com.bilibili.commons.io.FileUtils
import com.bilibili.droid.crypto.AES
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.support.RecLiveStateHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.traceReport
import tv.danmaku.android.log.BLog
import java.io.File
import java.nio.charset.Charset

class HotCtsFragment2 : BaseCtsFragment2(), RecLiveStateHelper.LiveStateListener {
    /**
     * Read from the "aid" argument in onCreate and sent as the first parameter of the popular
     * request.
     */
    private var aid: Long = 0
    /**
     * The type-3 item built most recently, the only item onStateChange acts on; while it is null,
     * live-state events are ignored.
     */
    private var liveCtsDisplay: AutoPlayDisplay? = null
    override fun getFrom(): Int {
        return 4
    }

    override fun isPlayerNotInTop(): Boolean {
        return false
    }

    override val defaultFrom: Int get() {
        return 13
    }

    override val isPreloadEnabled: Boolean get() {
        return true
    }

    override fun loadData() {
        super.loadData()
        val perfParams = BusinessPerfParams()
        perfParams.viewApiNode.start()
        // The cache read, the blocking network call and item building all run off the UI thread;
        // the continuation runs on the UI thread, so onDataLoaded and onLoadError are called
        // there.
        Task.callInBackground { //read local cache

            //there is no cache, request from network
            fetchHotItems(this)
        }.continueWith(Continuation { task: Task<List<AutoPlayDisplay>> ->
            handleHotResult(this, perfParams, task)
        }, Task.UI_THREAD_EXECUTOR)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        aid = BundleUtil.getLong(arguments, "aid")
        spmid = "ott-platform.ott-loopplay.loop-hot.all"
    }

    override fun onDestroy() {
        super.onDestroy()
        RecLiveStateHelper.unRegisterLiveMsg(this)
    }

    /**
     * Acts only on a stop event whose room id equals the watched item's hot.aid; for example, with
     * hot.aid 100, the event (100, false) removes the item, while (100, true) or (200, false)
     * change nothing.
     */
    override fun onStateChange(liveRoom: Long, liveState: Boolean) {
        val display = liveCtsDisplay ?: return
        BLog.i("onStateChange liveRoom: $liveRoom liveState: $liveState")
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        if (!liveState) {
            val hotAid = display.hot?.aid
            if (hotAid != null && hotAid == liveRoom) {
                if (ctsViewModel.removeCtsItem(display)) {
                    // Playback is restarted only when the removed item was the one on screen, at
                    // the position the view model now reports as current.
                    if (currentItem == display) {
                        playPosition(ctsViewModel.curPlayingVideoPosInList, perfParams)
                    }
                }
            }
        }
        perfParams.keyEventNode.end()
    }

    /**
     * A non-empty cache wins; the network is asked only when the cache is missing, empty or
     * unreadable, because every such failure in readCachedHotList yields an empty list.
     */
    private fun fetchHotItems(context: HotCtsFragment2): List<AutoPlayDisplay> {
        val hotList = context.readCachedHotList()
        return context.buildDisplayItems(if (hotList.isEmpty()) context.fetchHotFromNetwork() else hotList)
    }

    /**
     * Reads the "hot" file in the app cache directory as UTF-8, AES-decrypts it and parses the
     * bytes as a JSON array of MainHot; a read error is reported through traceReport and, like a
     * decrypt or parse failure, ends in an empty list.
     */
    private fun readCachedHotList(): List<MainHot> {
        var cache: String
        try {
            val cacheFile = File(FoundationAlias.getFapp().cacheDir, "hot")
            cache = FileUtils.readFileToString(cacheFile, "UTF-8")
        } catch (e: Exception) {
            traceReport("component upgrade happen crash: " + e.message)
            cache = ""
        }

        if (cache != null && cache.isNotEmpty()) {
            val rowString = AES.decrypt("ieqwnd2qadsdadq10", "diblhopuplvzz0h310yk6dtcwsea", cache) ?: return listOf()
            val rowJsonStr = String(rowString, Charset.forName("UTF-8"))
            try {
                return JSON.parseArray(rowJsonStr, MainHot::class.java)
            } catch (ignored: Exception) {
            }
        }
        return listOf()
    }

    private fun fetchHotFromNetwork(): List<MainHot> {
        val acc = BiliAccount.get(FoundationAlias.getFapp())
        // Logged-in users request with type 2 and guests with type 1; the account's access key is
        // sent either way.
        val type = if (acc.isLogin) 2 else 1
        // execute() blocks until the response arrives, which is why this must stay on the
        // background task.
        val autoPlay = ServiceGenerator.createService(BiliApiApiService::class.java)
            .popular(aid, type, TvUtils.getBuvid(), acc.accessKey).execute()
        // A response without extractable data becomes an empty list, so the screen gets an empty
        // queue rather than an error.
        return ExBilowUtil.extractResponseData(autoPlay) ?: listOf()
    }

    /**
     * Produces one display item per entry, in order, with nothing filtered out.
     */
    private fun buildDisplayItems(data: List<MainHot>): List<AutoPlayDisplay> {
        val displayList: MutableList<AutoPlayDisplay> = ArrayList()
        for (s in data) {
            // Copies the uploader name, id and face from the first cid entry onto the MainHot
            // itself; an empty cid list leaves those fields untouched.
            if (s.cidList != null) {
                val autoPlay = s.cidList?.firstOrNull()
                if (autoPlay != null) {
                    s.up_name = autoPlay.upper_name
                    s.up_id = autoPlay.upper_id
                    s.up_face = autoPlay.upper_face
                }
            }
            val display = AutoPlayDisplay()
            display.title = s.title
            display.cover = s.cover
            // Types 0 and 2 both map to videoType 1 and type 1 maps to 2; any type outside 0 to 3
            // keeps AutoPlayDisplay's default videoType.
            when (s.type) {
                0 -> display.videoType = 1
                1 -> display.videoType = 2
                2 -> display.videoType = 1
                3 -> {
                    display.videoType = 3
                    // Registration happens once per type-3 entry, and with several such entries
                    // only the last stays in liveCtsDisplay.
                    RecLiveStateHelper.registerLiveMsg(this)
                    liveCtsDisplay = display
                }
            }
            display.autoPlay = s.cidList
            display.hot = s
            displayList.add(display)
        }
        return displayList
    }

    private fun handleHotResult(
        context: HotCtsFragment2,
        perfParams: BusinessPerfParams,
        task: Task<List<AutoPlayDisplay>>,
    ) {
        if (task.isFaulted) {
            context.onLoadError(task.error)
        } else {
            // The view API timing node is ended only on success; a failed load leaves it open.
            perfParams.viewApiNode.end()
            context.onDataLoaded(task.result, perfParams)
        }
    }
}
