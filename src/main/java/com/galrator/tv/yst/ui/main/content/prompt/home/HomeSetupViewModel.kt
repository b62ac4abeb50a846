/*
 * Runs the save-region request for the home setup prompt and publishes its outcome as result
 * LiveData. The dialog hands its arguments to readParams, which stores the real id. saveRegion
 * then sends that id with the account access key and posts the response to result. After a
 * successful save, refreshCategories reloads the categories and announces completion on EventBus.
 */
package com.galrator.tv.yst.ui.main.content.prompt.home

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.category.RegionGetMessage
import com.galrator.tv.yst.ui.main.api.YstTabApiServices
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.lifecycle.LiveDataInitializer
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class HomeSetupViewModel(app: Application) : BaseViewModel(app) {
    private val _defaultSetResultLiveData by LiveDataInitializer<MutableLiveData<Result<Any?>>>()

    val result: LiveData<Result<Any?>> = _defaultSetResultLiveData

    /**
     * Set by readParams; it becomes null when the arguments are null or lack the key, and it is
     * the default id for saveRegion.
     */
    private var realId: String? = ""

    fun refreshCategories() {
        val weakRef = WeakReference(FoundationAlias.getFapp())

        CategoryManager.refresh(weakRef, true, RefreshListener())
    }

    fun readParams(arguments: Bundle?) {
        realId = arguments?.getString("yst:params.real.id")
    }

    /**
     * True from the moment a request is sent until its callback runs, so any saveRegion calls in
     * between return without sending.
     */
    private var requested = false

    fun saveRegion(realId: String? = this.realId) {
        if (requested) return
        requested = true

        val service = ServiceGenerator.createService(YstTabApiServices::class.java)

        val account = BiliAccount.get(FoundationAlias.getFapp())

        val call = service.saveRegion(account?.accessKey, "", realId, "2")

        register(call).enqueueSafe(object : DataResultCallback<Any?>() {
            override fun onResult(result: Result<Any?>) {
                // Cleared before publishing, so an observer reacting to a failure can start a new
                // save.
                requested = false

                _defaultSetResultLiveData.value = result
            }
        })
    }

    class RefreshListener : CategoryManager.UpdateListener {
        override fun onFinished(categories: List<CategoryMeta>) {
            // Subscribers to RegionGetMessage learn that the category refresh has finished; the
            // category list itself is not forwarded.
            EventBus.getDefault().post(RegionGetMessage("com.galrator.tv.yst.REGION_GET_FINISH"))
        }
    }
}
