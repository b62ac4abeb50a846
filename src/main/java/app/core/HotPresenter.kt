/*
 * Fetches the popular list through the API, shows it on the attached view and keeps an encrypted
 * copy on disk. loadHotList enqueues the call asynchronously; HotDataCallback then hands the data
 * to the view at once while a background task writes the cache, and passes failures to the view.
 */
package app.core

import bolts.Task

import com.alibaba.fastjson.JSON
import com.bilibili.commons.io.FileUtils
import com.bilibili.droid.crypto.AES
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.base.mvp.Contract
import com.vallevan.lib.util.traceReport

import java.io.File

class HotPresenter(view: MainHotView) : BasePresenter<MainHotView>, Contract.IPresenter<MainHotView> {

    override var view: MainHotView = view

    fun loadHotList() {
        val account = BiliAccount.get(fapp)
        // Logged-in users request type 2, guests type 1; the access key is sent either way.
        val type = if (account.isLogin) 2 else 1
        val service = ServiceGenerator.createService<BiliApiApiService>(BiliApiApiService::class.java)
        val call = service.popular(0, type, TvUtils.getBuvid(), account.accessKey)
        call.enqueue(HotDataCallback())
    }

    inner class HotDataCallback : BiliApiDataCallback<List<MainHot>>() {

        override fun onDataSuccess(data: List<MainHot>?) {
            // The cache write runs on a bolts background thread, so showing the list never waits
            // on disk I/O.
            Task.callInBackground { cacheHotList(data) }
            view.showHotList(data)
        }

        override fun onError(error: Throwable?) {
            view.onError(error)
        }

        private fun cacheHotList(data: List<MainHot>?) {
            val content = AES.encrypt("AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER", JSON.toJSONString(data))
            val hot = File(fapp.cacheDir, "hot")
            // A failed write is only reported, never rethrown, so it cannot reach the view.
            try {
                FileUtils.writeStringToFile(hot, content)
            } catch (e: Exception) {
                traceReport("component upgrade happen crash: ${e.message}")
            }

        }
    }
}
