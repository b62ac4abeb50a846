/*
 * Shows a share dialog for a detail page, built from a ShareDetail passed in the arguments under
 * "share_detail". onViewCreated reads that detail, then either shows the error text or calls
 * showShareContent, which fills one of two layouts and starts the QR code render. Only after that
 * does it hand getPvExtra's bundle to PageViewTracker, so the page-view extras match the loaded
 * detail. Every view is found lazily through a caching getter. On dismiss, the hosting detail
 * activity is refreshed and focus returns to its share button.
 */
package com.galrator.tv.yst.ui.detail.share

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import bolts.Continuation
import bolts.Task as Executors
import app.core.PvTrackerUtils as FragmentDefaults
import com.bilibili.pvtracker.PageViewTracker
import bl.PageStatsProvider

import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.share.ShareDetail
import com.galrator.tv.yst.support.QrCodeEncoder
import com.galrator.tv.yst.ui.bangumi.BangumiDetailActivity
import com.galrator.tv.yst.ui.bangumi.BangumiDetailHeadVH
import com.galrator.tv.yst.ui.detail.BaseDetailActivity
import com.galrator.tv.yst.ui.detail.DetailDialog
import com.galrator.tv.yst.ui.video.VideoDetailActivityV2
import com.galrator.tv.yst.ui.video.VideoDetailHeadVH

import java.util.concurrent.Callable

class ShareDialogFragment : DetailDialog(), PageStatsProvider {
    /**
     * Cached view references, each filled on first use by its getter below rather than in
     * onViewCreated.
     */
    private var shareTitleView: TextView? = null

    private var benefitMsgView: TextView? = null

    private var qrCodeImage: ImageView? = null
    private var pgcImage: ImageView? = null
    private var pgcTitleView: TextView? = null
    private var pgcCategoryView: TextView? = null
    private var pgcNewTipsView: TextView? = null
    private var pgcLayout: ConstraintLayout? = null

    private var ugcImage: ImageView? = null
    private var ugcTitleView: TextView? = null
    private var ugcUpAvatar: ImageView? = null
    private var ugcUpNameView: TextView? = null
    private var ugcCountView: TextView? = null
    private var ugcLayout: ConstraintLayout? = null

    private var errorView: TextView? = null
    private var contentLayout: LinearLayout? = null

    /**
     * Set in onViewCreated; showShareContent and getPvExtra read it, and both do nothing useful
     * while it is null.
     */
    private var shareDetail: ShareDetail? = null

    /**
     * Encodes the URL into a square bitmap sized by R.dimen.px_480 on a bolts background thread,
     * then sets it on the UI thread. The continuation is typed Bitmap? and sets whatever the task
     * yields.
     */
    private fun loadQrCode(url: String) {
        Executors.callInBackground(Callable {
            QrCodeEncoder.encode(url, resources.getDimensionPixelSize(R.dimen.px_480))
        }).continueWith(Continuation<Bitmap?, Void?> { task ->
            getQrCodeImage()?.setImageBitmap(task.result)
            // The continuation is declared Void?, so it must return null.
            null
        }, Executors.UI_THREAD_EXECUTOR)
    }

    /**
     * Switches from the error state to content, then fills the share views from shareDetail.
     */
    private fun showShareContent() {
        getErrorView()?.visibility = View.GONE
        getContentLayout()?.visibility = View.VISIBLE
        shareDetail?.let {
            loadQrCode(it.url)
            // When the benefit message is null or empty its view is hidden; otherwise it is
            // rendered as HTML markup through Html.fromHtml.
            if (it.vip_benefit_msg.isNullOrEmpty()) {
                getBenefitMsgView()?.visibility = View.GONE
            } else {
                getBenefitMsgView()?.visibility = View.VISIBLE
                getBenefitMsgView()?.text = Html.fromHtml(it.vip_benefit_msg)
            }
            // A video_type of 2 selects the season (pgc) layout, and any other value selects the
            // archive (ugc) layout. Exactly one of the two is visible, but its fields stay unset
            // when the matching season or archive object is null.
            if (it.video_type == 2) {
                getPgcLayout()?.visibility = View.VISIBLE
                getUgcLayout()?.visibility = View.GONE
                it.season?.let { seasonDetail ->
                    TvImageLoader.get().displayImage(seasonDetail.cover, getPgcImage())
                    getPgcTitleView()?.text = seasonDetail.title
                    getPgcCategoryView()?.text = seasonDetail.category
                    getPgcNewTipsView()?.text = seasonDetail.desc
                }
            } else {
                getPgcLayout()?.visibility = View.GONE
                getUgcLayout()?.visibility = View.VISIBLE
                it.archive?.let { archiveDetail ->
                    TvImageLoader.get().displayImage(archiveDetail.cover, getUgcImage())
                    getUgcTitleView()?.text = archiveDetail.title
                    TvImageLoader.get().displayImage(archiveDetail.up_avatar, getUgcUpAvatar())
                    getUgcUpNameView()?.text = archiveDetail.up_name
                    getUgcCountView()?.text = archiveDetail.up_count
                }
            }
            // The share title is only overwritten when a message is present; otherwise the
            // layout's own text stays.
            if (!it.share_msg.isNullOrEmpty()) {
                getShareTitleView()?.text = it.share_msg
            }
        }
    }

    private fun showError() {
        getErrorView()?.visibility = View.VISIBLE
        getContentLayout()?.visibility = View.GONE
    }

    /**
     * Returns null until shareDetail is set. As an example, a detail with video_type 2 and id 10
     * gives type="2" and sessionid="10". Any other type stores the id under "avid" instead.
     */
    override fun getPvExtra(): Bundle? {
        val detail = shareDetail ?: return null
        val bundle = Bundle()
        bundle.putString("type", detail.video_type.toString())
        if (detail.video_type == 2) {
            bundle.putString("sessionid", detail.id.toString())
        } else {
            bundle.putString("avid", detail.id.toString())
        }
        return bundle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_share, container, false)
    }

    /**
     * Only the two known detail activities react, and both are treated as BaseDetailActivity. The
     * detail is refreshed, and then focus goes to the share layout in the header holder at adapter
     * position 0. If that holder is not bound, or is of another type, no focus change is made.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.let { activity ->
            if (activity is BangumiDetailActivity || activity is VideoDetailActivityV2) {
                val detailActivity = activity as BaseDetailActivity
                detailActivity.refreshDetail()
                val positionVh = detailActivity.recyclerView?.findViewHolderForAdapterPosition(0)
                if (positionVh is BangumiDetailHeadVH) {
                    positionVh.getShareLayout()?.requestFocus()
                } else if (positionVh is VideoDetailHeadVH) {
                    positionVh.getShareLayout()?.requestFocus()
                }
            }
        }
    }

    /**
     * Tells the tracker the page is visible whenever it is not hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detail in saved state takes precedence over the one passed in arguments.
        shareDetail = savedInstanceState?.getParcelable<ShareDetail>("share_detail") ?: arguments?.getParcelable<ShareDetail>("share_detail")

        // With no detail at all, this returns without showing either the error or the content.
        val detail = shareDetail ?: return
        // An error is shown when both season and archive are missing, or when the URL is null or
        // blank. A non-blank URL with only an archive still counts as showable content.
        if ((detail.season == null && detail.archive == null) || detail.url?.isNotBlank() != true) {
            showError()
            return
        }

        showShareContent()

        // This runs after the content is shown, so getPvExtra sees the loaded detail.
        PageViewTracker.getInstance().setExtra(this, pvEventId, getPvExtra())
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-shareqrcode.0.0.pv"
    }

    override fun shouldReport(): Boolean {
        return FragmentDefaults.isTrackable(this)
    }

    /**
     * Each getter looks up its view only while the cached field is null. If the fragment has no
     * view yet, the getter returns null and tries again on the next call.
     */
    private fun getQrCodeImage(): ImageView? {
        if (qrCodeImage == null) {
            qrCodeImage = view?.findViewById(R.id.iv_qr_code)
        }
        return qrCodeImage
    }

    private fun getPgcImage(): ImageView? {
        if (pgcImage == null) {
            pgcImage = view?.findViewById(R.id.iv_pgc)
        }
        return pgcImage
    }

    private fun getPgcTitleView(): TextView? {
        if (pgcTitleView == null) {
            pgcTitleView = view?.findViewById(R.id.tv_pgc_title)
        }
        return pgcTitleView
    }

    private fun getPgcCategoryView(): TextView? {
        if (pgcCategoryView == null) {
            pgcCategoryView = view?.findViewById(R.id.tv_pgc_category)
        }
        return pgcCategoryView
    }

    private fun getPgcNewTipsView(): TextView? {
        if (pgcNewTipsView == null) {
            pgcNewTipsView = view?.findViewById(R.id.tv_pgc_new_tips)
        }
        return pgcNewTipsView
    }

    private fun getPgcLayout(): ConstraintLayout? {
        if (pgcLayout == null) {
            pgcLayout = view?.findViewById(R.id.cls_pgc)
        }
        return pgcLayout
    }

    private fun getUgcImage(): ImageView? {
        if (ugcImage == null) {
            ugcImage = view?.findViewById(R.id.iv_ugc)
        }
        return ugcImage
    }

    private fun getUgcTitleView(): TextView? {
        if (ugcTitleView == null) {
            ugcTitleView = view?.findViewById(R.id.tv_ugc_title)
        }
        return ugcTitleView
    }

    private fun getUgcUpAvatar(): ImageView? {
        if (ugcUpAvatar == null) {
            ugcUpAvatar = view?.findViewById(R.id.iv_ugc_up_avatar)
        }
        return ugcUpAvatar
    }

    private fun getUgcUpNameView(): TextView? {
        if (ugcUpNameView == null) {
            ugcUpNameView = view?.findViewById(R.id.tv_ugc_up_name)
        }
        return ugcUpNameView
    }

    private fun getUgcCountView(): TextView? {
        if (ugcCountView == null) {
            ugcCountView = view?.findViewById(R.id.tv_ugc_count)
        }
        return ugcCountView
    }

    private fun getUgcLayout(): ConstraintLayout? {
        if (ugcLayout == null) {
            ugcLayout = view?.findViewById(R.id.cls_ugc)
        }
        return ugcLayout
    }

    private fun getErrorView(): TextView? {
        if (errorView == null) {
            errorView = view?.findViewById(R.id.tv_error)
        }
        return errorView
    }

    private fun getContentLayout(): LinearLayout? {
        if (contentLayout == null) {
            contentLayout = view?.findViewById(R.id.ll_content)
        }
        return contentLayout
    }

    private fun getShareTitleView(): TextView? {
        if (shareTitleView == null) {
            shareTitleView = view?.findViewById(R.id.shareTitle)
        }
        return shareTitleView
    }

    private fun getBenefitMsgView(): TextView? {
        if (benefitMsgView == null) {
            benefitMsgView = view?.findViewById(R.id.benefitMsg)
        }
        return benefitMsgView
    }

    companion object {
        /**
         * Stores the detail under "share_detail", the key onViewCreated reads back from arguments.
         */
        fun newInstance(shareDetail: ShareDetail): ShareDialogFragment {
            val fragment = ShareDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("share_detail", shareDetail)
            fragment.arguments = bundle
            return fragment
        }
    }
}
