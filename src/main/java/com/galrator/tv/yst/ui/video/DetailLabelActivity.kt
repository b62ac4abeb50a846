/*
 * Shows the items filed under one tag in a five-column grid. continueCreate finds the views and
 * sets up the grid and its spacing. loadData then reads the tag name and id from the intent and
 * requests the tag's detail. LabelCallback holds the activity only weakly, drives the loading
 * view, shows the optional tip and passes the list to DetailLabelAdapter with the tag name and
 * numeric id. The visit report, the page-view extras and the callback all read tagName and tagId,
 * so loadData must fill them first.
 */
package com.galrator.tv.yst.ui.video

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.video.DetailLabel
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import java.lang.ref.WeakReference
import java.util.HashMap

class DetailLabelActivity : BaseActivity(), IPvTracker {
    private var recyclerView: RecyclerView? = null
    /**
     * Set here, but only made visible, together with mTipIcon, by LabelCallback when the response
     * carries a non-empty tip.
     */
    var tipView: TextView? = null
        private set
    private var titleView: TextView? = null
    var mTipIcon: View? = null
    var adapter: DetailLabelAdapter? = null
        private set
    private var tagName: String? = null
    private var tagId: String? = null
    private var loadingView: LoadingImageView? = null
    override fun getContentLayoutId(): Int {
        return R.layout.activity_detail_label
    }

    /**
     * Reads the intent extras into tagName and tagId and starts the request. When the id is absent
     * or empty, the loading view shows an error instead and no request is sent.
     */
    private fun loadData() {
        val intent = intent

        // Get the tag name
        tagName = intent.getStringExtra("bundle_tag_name")
        // The title keeps its layout text when the name extra is missing or empty.
        if (!TextUtils.isEmpty(tagName)) {
            titleView?.text = tagName
        }

        // Get the tag ID
        tagId = intent.getStringExtra("bundle_tag_id")
        // Check if the tag ID is valid
        if (tagId == null || tagId!!.isEmpty()) {
            loadingView?.setRefreshError()
            return
        }
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        // The callback reaches the activity through a WeakReference, so a pending request does not
        // keep a closed activity alive.
        service.getDetailLabel(tagId!!.toLong()).enqueue(LabelCallback(WeakReference(this)))
        loadingView?.setRefreshing()
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val root = findViewById<ViewGroup>(android.R.id.content)
        loadingView = LoadingImageView.attachTo(root)
        titleView = findViewById(R.id.title)
        tipView = findViewById(R.id.tip)
        mTipIcon = findViewById(R.id.tip_icon)
        recyclerView = findViewById(R.id.label_list)
        if (recyclerView != null) {
            // Five columns, the same count the item decoration below divides by.
            recyclerView!!.layoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
        }
        adapter = DetailLabelAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Position modulo 5 picks the column: position 7 is column 2 and gets px_10 on the
                // left and px_12 on the right. Going by the dimension names, each column's two
                // insets sum to 22. Each gap between neighbours, the right of one plus the left of
                // the next, sums to 27. A view with no adapter position yields -1 and falls to the
                // else branch.
                when (parent.getChildAdapterPosition(view) % 5) {
                    0 -> outRect.right = resources.getDimensionPixelSize(R.dimen.px_22)
                    1 -> {
                        outRect.left = resources.getDimensionPixelSize(R.dimen.px_5)
                        outRect.right = resources.getDimensionPixelSize(R.dimen.px_17)
                    }

                    2 -> {
                        outRect.left = resources.getDimensionPixelSize(R.dimen.px_10)
                        outRect.right = resources.getDimensionPixelSize(R.dimen.px_12)
                    }

                    3 -> {
                        outRect.left = resources.getDimensionPixelSize(R.dimen.px_15)
                        outRect.right = resources.getDimensionPixelSize(R.dimen.px_7)
                    }

                    else -> outRect.left = resources.getDimensionPixelSize(R.dimen.px_20)
                }
            }
        })
        loadData()

        // 标签页访问上报
        val params: MutableMap<String, String> = HashMap()
        // Missing extras are reported as empty strings. The report is also sent when loadData
        // stopped early.
        params["tagid"] = tagId ?: ""
        params["tagname"] = tagName ?: ""
        InfoEyesReportHelper.reportVisit("tv_tag_view", InfoEyesReportHelper.handleArgs3(params))
    }

    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-tag.0.0.pv"
    }

    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        bundle.putString("tag", tagName)
        return bundle
    }

    override fun attachBaseContext(base: Context?) {
        // The base context goes through Hooks.hookAttachContext, and the returned context, not the
        // original, is handed to the superclass.
        val hooked = Hooks.hookAttachContext(this, base)
        attachHooked(hooked)
    }

    private fun attachHooked(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    companion object

    class LabelCallback(private val activityRef: WeakReference<DetailLabelActivity>) : BiliApiCallback<GeneralResponse<DetailLabel>>() {
        override fun onError(t: Throwable?) {
            val activity: DetailLabelActivity? = activityRef.get()
            activity?.loadingView?.setRefreshError()
        }

        override fun onSuccess(response: GeneralResponse<DetailLabel>?) {
            val activity: DetailLabelActivity? = activityRef.get()
            if (activity == null) {
                return
            }
            // The loading view is marked complete before the response is checked, so a failed or
            // data-less response leaves neither the spinner nor an error showing.
            activity.loadingView?.setRefreshComplete()

            if (response == null) {
                return
            }
            if (!response.isSuccess) {
                return
            } else if (response.data == null) {
                return
            }

            val label = response!!.data
            val mTips: String? = label!!.mTips
            if (!TextUtils.isEmpty(mTips)) {
                activity.tipView?.visibility = View.VISIBLE
                activity.mTipIcon?.visibility = View.VISIBLE
                activity.tipView?.text = mTips
            }
            val labels: List<DetailLabel.Label>? = label.mList
            // The tip can still show when the list is null or empty, and the grid then stays
            // empty.
            if (labels.isNullOrEmpty()) {
                return
            }
            // tagId is non-empty here, because loadData sends this request only when it is
            // non-empty.
            val tId: String = activity.tagId ?: return
            activity.adapter?.updateLabels(labels, activity.tagName, tId.toLong())
        }
    }
}
