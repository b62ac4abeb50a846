/*
 * Lists the videos of one module of a category page for continuous play. showLoading requests the
 * category's module page, and buildItems turns the matching module's entries into CtsItems for
 * onDataLoaded. onCreate reads the category id, module id and page title from the fragment
 * arguments. These must be set before bindViews and showLoading use them.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bl.AppContextHolder
import com.vallevan.lib.BundleUtil
import bl.IdRes2
import bl.LayoutRes2
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModPageApiCallback
import com.galrator.tv.yst.api.main.ModPageResponse
import com.galrator.tv.yst.player.facade.data.CtsItem
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.ui.continuous.adapter.BaseCtsAdapter
import com.galrator.tv.yst.ui.continuous.adapter.CommonCtsAdapter

@Deprecated("replaced by RegionCtsFragment2")
class RegionCtsFragment : BaseCtsFragment() {
    /**
     * Sent to modPage as the page to load; 0 when the argument is missing.
     */
    private var categoryId = 0
    /**
     * 0 means no particular module is wanted, and the first type-20 module is taken.
     */
    private var moduleId = 0
    private var title = ""

    override fun createAdapter(): BaseCtsAdapter? {
        return CommonCtsAdapter(this)
    }

    override fun bindViews() {
        super.bindViews()
        View.inflate(context, LayoutRes2.fragment_common_cts, contentView)
        val title: TextView? = contentView?.findViewById(IdRes2.cts_tv_page)
        title?.text = this.title
    }

    /**
     * Accepts only modules of type 20 whose id matches moduleId, or any of them when moduleId is
     * 0. It returns right after the first accepted module, so later matches are ignored. The
     * result is an empty list when nothing matches or the page is null.
     */
    fun buildItems(modPage: List<MainRecommendV3?>?): List<CtsItem> {
        val items: MutableList<CtsItem> = ArrayList()
        modPage?.forEach { module ->
            if (module != null && module.type == 20 && (moduleId == module.id  || moduleId == 0)) {
                module.data?.forEach { data ->
                    val item =
                        CtsItem()
                    item.title = data?.title
                    item.cover = data?.cover
                    // dataType 1 gives item type 2; anything else, including a null entry, gives
                    // 1.
                    item.type = if (data?.dataType == 1) 2 else 1
                    item.cidList = data?.cidList
                    item.hot = MainHot()
                    // A fresh MainHot carries only the uploader fields, taken from the first cid
                    // entry and defaulting to 0L and empty strings.
                    item.hot?.up_id =  data?.cidList?.firstOrNull()?.upper_id ?: 0L
                    item.hot?.up_face =  data?.cidList?.firstOrNull()?.upper_face ?: ""
                    item.hot?.up_name =  data?.cidList?.firstOrNull()?.upper_name ?: ""
                    items.add(item)
                }
                return items
            }
        }
        return items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        categoryId = BundleUtil.getInteger(bundle, "category_id")
        moduleId = BundleUtil.getInteger(bundle, "module_id")
        title = BundleUtil.getString(bundle, "name")
        onFromSpmidChanged("ott-platform.ott-loopplay.loop-oc.all")
    }

    override fun showLoading() {
        super.showLoading()
        val account: BiliAccount = BiliAccount.get(AppContextHolder.get())
        ServiceGenerator.create(BiliApiApiService::class.java)
            .modPage(categoryId, ChannelHelper.getChannel(AppContextHolder.get()), account.accessKey)
            .enqueue(object : ModPageApiCallback<List<MainRecommendV3>>() {
                override fun onDataSuccess(data: ModPageResponse<List<MainRecommendV3>>?) {
                    // A null response passes null to buildItems, which then yields an empty list.
                    onDataLoaded(buildItems(data?.data))
                }

                override fun onError(t: Throwable) {
                    showRefreshError(t)
                }
            })
    }
}
