/*
 * Shows a full-screen, 70 % black overlay on a fragment's root view, with a tip image placed over
 * another view's screen position and a confirm button. show() defers attaching by 200 ms, then
 * showMask adds the overlay, loads the image, places it, sets the button text, focuses the button,
 * reports exposure and schedules one refocus check 1500 ms later. Clicking the button closes the
 * mask and reports the click. The dismissed flag is shared with refocusConfirm so the delayed
 * check does nothing once the mask is closed.
 */
package com.galrator.tv.yst.ui.historyfav.view.logintip

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.core.Colors
import app.core.Ids
import app.core.Layouts
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavActivity
import tv.danmaku.android.log.BLog

class HisFavFilterMaskView(context: Context) : ConstraintLayout(context) {

    /**
     * Set by dismiss and cleared by show; the delayed refocus check reads it to stop work after
     * the mask is closed.
     */
    private var dismissed = false
    val TAG = "HisFavFilterMaskView"
    val loginConfirm: TextView by lazy {
        findViewById<TextView>(Ids.tv_history_fav_mask_confirm)
    }
    val imageView: BiliImageView by lazy {
        findViewById<BiliImageView>(Ids.iv_history_fav_mask_tips)
    }

    /**
     * Rebuilt on every read, so each report carries the session id current at that moment.
     */
    private val extras: Map<String, String>
        get() = mapOf("session_id" to ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId)

    /**
     * Stores the fragment even when it returns early, so dismiss compares against the latest
     * fragment. The mask is not attached yet when this returns, and fragment.view must be a
     * non-null ViewGroup or the cast throws.
     */
    fun show(fragment: Fragment, parentView: View?, wall: LoginWall?){
        this.fragment = fragment
        if(this.parent != null) return
        dismissed = false
        val parent = fragment.view as ViewGroup
        parent.postDelayed({ showMask(parent,this, fragment, wall, parentView) }, 200)
    }

    fun dismiss(){
        // stops any pending refocus of the confirm button
        dismissed = true
        // Requires the context to be a HistoryFavActivity; the listener hears of the dismissal
        // only when the stored fragment is the one currently shown, otherwise the mask is just
        // removed.
        if((context as HistoryFavActivity).getCurrentFragment() == fragment) {
            BLog.d(TAG, " callBack?.onDismiss() $fragment")
            callBack?.onDismiss()
        }
        if(this.parent is ViewGroup) (this.parent as ViewGroup).removeView(this)
    }

    var fragment: Fragment? = null
    var callBack: LoginTipHelper.LoginTipListener? = null

    companion object{

        /**
         * Dismisses before reporting, so the listener runs before the click event is sent.
         */
        private fun onMaskClick(maskView: HisFavFilterMaskView) {
            maskView.dismiss()
            NeuronReportHelper.reportClick("ott-platform.history-and-favourite.guide.mask.click", maskView.extras)
        }

        private fun showMask(
            parent: ViewGroup,
            maskView: HisFavFilterMaskView,
            fragment: Fragment,
            wall: LoginWall?,
            parentView: View?
        ) {
            parent.addView(maskView, maskView.layoutParams)
            BiliImageLoader.with(fragment)
                .url(wall?.maskUrl)
                .enableAnimate(false)
                .into(maskView.imageView)
            // Screen coordinates of parentView become the image's left and top margins: a view at
            // (120, 340) puts the image 120 px from the left and 340 px from the top. With no
            // parentView the array stays (0, 0).
            val location = IntArray(2)
            parentView?.getLocationOnScreen(location)
            BLog.d(maskView.TAG,"bindData x =${location[0]},y =${location[1]}")
            BLog.d(maskView.TAG,"loginWall maskUrl =${wall?.maskUrl},loginWall focus =${wall?.focus}")
            val layoutParams =
                maskView.imageView.layoutParams as ViewGroup.MarginLayoutParams?
            layoutParams?.leftMargin = location[0]
            layoutParams?.topMargin = location[1]
            maskView.imageView.setLayoutParams(layoutParams)
            maskView.loginConfirm.setText(wall?.maskButtonText)
            maskView.loginConfirm.requestFocus()
            BLog.i(maskView.TAG, "confirm refocus,loginConfirm=" + maskView.loginConfirm)
            NeuronReportHelper.reportExposure("ott-platform.history-and-favourite.guide.mask.show", maskView.extras)
            // One retry only; refocusConfirm never reschedules itself.
            maskView.loginConfirm.postDelayed({ refocusConfirm(maskView) }, 1500)
        }

        /**
         * Requests focus only while the mask is open, attached and visible and the button has lost
         * focus; any failed check ends the retry.
         */
        private fun refocusConfirm(maskView: HisFavFilterMaskView) {
            if (maskView.dismissed) {
                return
            }
            if (maskView.parent == null) {
                return
            }
            if (maskView.loginConfirm.isFocused) {
                return
            }
            if (!maskView.loginConfirm.isShown) {
                return
            }
            BLog.i(maskView.TAG, "need refocus")
            maskView.loginConfirm.requestFocus()
            BLog.i(maskView.TAG, "refocus")
        }
    }

    /**
     * The root is not focusable, so D-pad focus lands on the confirm button; clipping is turned
     * off so children may draw past their bounds.
     */
    init {
        inflate(context, Layouts.view_history_fav_filter_mask, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        isFocusable = false
        isFocusableInTouchMode = false
        loginConfirm.setOnClickListener {
            onMaskClick(this)
        }
        setBackgroundColor(TvUtils.getColor(Colors.black_70))
        clipChildren = false
        clipToPadding = false
    }
}
