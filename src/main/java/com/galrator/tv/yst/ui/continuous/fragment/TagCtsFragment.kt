/*
 * Shows a deprecated continuous-play page for one tag: onCreate reads the tag id and page name
 * from the arguments, bindViews inflates the common layout and sets its title, and showLoading
 * fetches the tag's labels. convertLabels turns the labels that arrive into CtsItem entries and
 * passes them to onDataLoaded, while request errors go to showRefreshError.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bl.IdRes2
import bl.LayoutRes2
import com.vallevan.lib.BundleUtil
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.api.video.DetailLabel
import com.galrator.tv.yst.player.facade.data.CtsItem
import com.galrator.tv.yst.ui.continuous.adapter.BaseCtsAdapter
import com.galrator.tv.yst.ui.continuous.adapter.CommonCtsAdapter

/**
 * 标签 Fragment
 *
 */
@Deprecated("replaced by TagCtsFragment2 ")
class TagCtsFragment : BaseCtsFragment() {
    /**
     * Read from the "tag_id" argument in onCreate and sent as the only parameter of the label
     * request in showLoading.
     */
    private var tagId: Long = 0
    /**
     * Read from the "name" argument in onCreate and shown as the page title in bindViews.
     */
    private var pageName: String? = null

    override fun createAdapter(): BaseCtsAdapter? {
        return CommonCtsAdapter(this)
    }

    override fun bindViews() {
        super.bindViews()
        View.inflate(context, LayoutRes2.fragment_common_cts, contentView)
        val title = contentView?.findViewById<TextView>(IdRes2.cts_tv_page)
        title?.text = pageName
    }

    /**
     * Never returns null: a null list gives an empty list. Each label becomes a type 1 item, e.g.
     * a label whose first cid entry has upper_name null and upper_id 7 yields up_name "" and up_id
     * 7.
     */
    fun convertLabels(list: List<DetailLabel.Label>?): List<CtsItem>? {
        val tmpList: MutableList<CtsItem> = ArrayList()
        if (list != null) {
            for (label in list) {
                val item = CtsItem()
                item.title = label.mTitle
                item.cover = label.mCover
                item.type = 1
                item.cidList = label.cidList
                item.hot = MainHot()
                val cidList = label.cidList
                // Uploader fields come only from the first cid entry; with no entries the new
                // MainHot keeps its defaults.
                if (cidList != null && cidList.size > 0) {
                    item.hot?.up_name = if (cidList[0].upper_name == null) "" else cidList[0].upper_name
                    item.hot?.up_id = cidList[0].upper_id
                    item.hot?.up_face = if (cidList[0].upper_face == null) "" else cidList[0].upper_face
                }
                tmpList.add(item)
            }
        }
        return tmpList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        tagId = BundleUtil.getLong(args, "tag_id")
        pageName = BundleUtil.getString(args, "name")
        onFromSpmidChanged("ott-platform.ott-loopplay.loop-tag.all")
    }

    override fun showLoading() {
        super.showLoading()
        val tagId = tagId
        val service = ServiceGenerator.create(BiliApiApiService::class.java)

        // The request runs asynchronously; a failure goes to showRefreshError, and success
        // converts the response's list (null when the response is null) before handing it to
        // onDataLoaded.
        service.getDetailLabel(tagId).enqueue(object : BiliApiCallback<DetailLabel?>() {
            override fun onError(t: Throwable?) {
                showRefreshError(t)
            }

            override fun onDataSuccess(res: DetailLabel?) {
                onDataLoaded(convertLabels(res?.mList))
            }
        })
    }
}
