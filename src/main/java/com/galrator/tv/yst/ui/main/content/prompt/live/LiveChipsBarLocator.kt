/*
 * Shows a text-and-icon bubble centered above an anchor view by adding it to the anchor's root
 * view group and placing it with translations. show runs preCheck, inflates and binds the bubble
 * in setupBubbleView, then postCheck measures it against the room around the anchor before
 * attaching it. A global-layout listener then keeps the bubble placed and hides it once the anchor
 * stops being fully visible. hide fades the bubble out and removes it, restoring the anchor's own
 * focus listener; recycle also clears the anchor reference, so it comes last.
 */
package com.galrator.tv.yst.ui.main.content.prompt.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DimenRes
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.databinding.YstlibTopLivePromptPopupContentLayoutBinding
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.isFullVisibleToUser
import com.vallevan.lib.util.isInvisibleToUser
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveChipsBarLocator(
  private var mView: View?,
  private val mRemindText: String?,
  private val mIconUrl: String? = ""
) {
  /**
   * Root of the anchor's hierarchy, captured once in init; the bubble is added here and positioned
   * in its coordinates.
   */
  private var mRootView: ViewGroup?
  private var mBubbleView: View? = null
  private var mViewTreeObserver: ViewTreeObserver?
  private var mLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  private var mLoseAnimation: Animator? = null
  /**
   * Makes hide run once per showing; only show resets it, after both checks pass.
   */
  private var mHidden = false
  private var mJob: Job? = null
  private var mBinding by ViewBindingBinder(YstlibTopLivePromptPopupContentLayoutBinding::class.java) { mBubbleView }

  /**
   * The anchor's own focus listener, kept so the wrapper can forward to it and so hide or a failed
   * postCheck can put it back.
   */
  private var mRawFocusListener: View.OnFocusChangeListener? = null

  init {
    mRootView = mView?.rootView as? ViewGroup
    mViewTreeObserver = mView?.rootView?.viewTreeObserver
  }

  /**
   * Measures the bubble at its natural size and rejects showing when it cannot sit centered above
   * the anchor or when there is no room above the anchor for its full height.
   */
  private fun postCheck(): Boolean {
    // (1 shl 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST here barely limits
    // the bubble.
    val spec = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
    mBubbleView?.measure(spec, spec)
    val bW = mView?.width ?: 0
    val bH = mBubbleView?.measuredHeight ?: 0
    val pW = mBubbleView?.measuredWidth ?: 0
    val temp = Rect()
    mView?.getGlobalVisibleRect(temp)
    val bvLeft = temp.left
    val bvRight = temp.right
    val bvTop = temp.top
    mView?.rootView?.getGlobalVisibleRect(temp)
    val sLeft = temp.left
    val sRight = temp.right
    val sTop = temp.top
    val lSpace = bvLeft - sLeft
    val rSpace = sRight - bvRight
    // How far a centered bubble overhangs each side of the anchor: anchor 100 wide and bubble 240
    // wide gives 120 - 50 = 70, so each side needs more than 70 px.
    val buffer = pW / 2 - bW / 2
    // Now make sure the space is enough to make new_popup appear in the center of its anchor
    if (lSpace > 0 && rSpace > 0) {
      if (lSpace <= buffer || rSpace <= buffer) {
        traceReport("The space is not enough to make sure bubble can be correctly displayed at the center of its anchor.")
        return false // can not keep the bubble be displayed in the center of its anchor, so abandon showing tips.
      }
    } else if (bvRight - bvLeft <= pW / 2 + (mView?.width ?: 0)) {
      return false // not enough
    }
    // The bubble sits above the anchor, so the gap between their tops must exceed the bubble
    // height.
    if (bvTop - sTop <= bH) {
      return false
    }
    return true
  }

  /**
   * Rejects showing when the anchor is invisible, the bubble is already shown or still fading, no
   * root or observer was found, or there is no text.
   */
  private fun preCheck(): Boolean {
    if (isInvisibleToUser(mView)) {
      return false
    }
    if (mBubbleView?.isShown.orFalse()) {
      return false
    }
    if (mLoseAnimation?.isRunning.orFalse()) { //don't show when it is still hiding
      return false
    }
    if (mRootView == null || mViewTreeObserver == null) {
      return false
    }
    return !mRemindText.isNullOrEmpty()
  }

  /**
   * Previous visibility result, so the listener hides only on a change from fully visible to not.
   */
  private var mLastFullVisibleToUser: Boolean = false

  private fun registerLayoutMonitor() {
    // Removing the earlier listener keeps a single one registered when show runs again.
    if (mLayoutListener != null) {
      mViewTreeObserver?.removeOnGlobalLayoutListener(mLayoutListener)
    }
    mLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
      val fullVisibleToUser = isFullVisibleToUser(mView)
      if (mLastFullVisibleToUser && !fullVisibleToUser) {
        hide()
      }
      mLastFullVisibleToUser = fullVisibleToUser
      updateLocation()
    }
    mViewTreeObserver?.addOnGlobalLayoutListener(mLayoutListener)
  }

  private fun setupBubbleView() {
    val view = LayoutInflater.from(mView?.context).inflate(LayoutIds.ystlib_top_live_prompt_popup_content_layout, null)
    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // An existing bubble is kept, so on later calls the fresh inflate is dropped.
    mBubbleView = mBubbleView ?: view
    mBinding?.apply {
      val params = llBubbleNoArrow.layoutParams as? ConstraintLayout.LayoutParams
      if (params != null) {
        params.matchConstraintMaxWidth = mView?.width.takeIf { (it ?: 0) > 0 }.nullOr(res2Dimension(DimenRes.px_260))
        llBubbleNoArrow.layoutParams = params
      }
      if (!mIconUrl.isNullOrEmpty()) {
        BiliImageLoader.with(mView?.context!!).url(mIconUrl).into(bivTipIcon)
      } else {
        bivTipIcon.setVisible(false)
      }
      tvTipTitle.text = mRemindText
    }
    mRawFocusListener = mView?.onFocusChangeListener
    // Wraps the anchor's listener so that focusing the anchor also dismisses the bubble.
    mView?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
      mRawFocusListener?.onFocusChange(v, hasFocus)
      if (hasFocus) {
        hide()
      }
    }
  }

  /**
   * Converts the anchor's global rect into root coordinates and centers the bubble above it:
   * anchor at x 300 and 100 wide with a 240-wide bubble gives 300 + (100 - 240) / 2 = 230.
   */
  private fun updateLocation() {
    val temp = Rect()
    mView?.getGlobalVisibleRect(temp)
    val top = temp.top
    val left = temp.left
    mRootView?.getGlobalVisibleRect(temp)
    val rTop = top - temp.top // top of mView in mRootView
    val rLeft = left - temp.left
    mBubbleView?.translationX = (rLeft + ((mView?.width ?: 0) - (mBubbleView?.width ?: 0)) / 2).toFloat()
    mBubbleView?.translationY = (rTop - (mBubbleView?.height ?: 0)).toFloat()
    // Keeps the bubble drawn above siblings added later.
    mBubbleView?.bringToFront()
  }

  fun hide() {
    if (mHidden) {
      return
    }
    mHidden = true
    mLastFullVisibleToUser = false
    mJob?.cancel()
    mViewTreeObserver?.removeOnGlobalLayoutListener(mLayoutListener)
    mView?.onFocusChangeListener = mRawFocusListener
    val temp = mBubbleView
    if (temp != null) {
      // Fades alpha from 1 to 0; both end and cancel detach the bubble from its parent.
      mLoseAnimation = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 200 // ms
        addUpdateListener {
          val v = it.animatedValue as? Float ?: 0f
          temp.alpha = v
        }
        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationCancel(animation: Animator?) {
            val pv = temp.parent as? ViewGroup
            pv?.removeView(temp)
          }

          override fun onAnimationEnd(animation: Animator?) {
            onAnimationCancel(animation)
          }
        })
        start()
      }
    }
  }

  fun recycle() {
    hide()
    // Ending the fade at once removes the bubble before the references are cleared.
    mLoseAnimation?.end()
    mView = null
    mRawFocusListener = null
    mBinding = null
  }

  fun show(displayDuration: Long = 0L, callback: PopupShownCallback? = null) {
    if (!preCheck()) {
      return
    }
    setupBubbleView()
    if (!postCheck()) {
      // setupBubbleView already replaced the anchor's focus listener, so it is restored when the
      // bubble will not be shown.
      mView?.onFocusChangeListener = mRawFocusListener
      return
    }
    mHidden = false
    mLastFullVisibleToUser = isFullVisibleToUser(mView)
    // Attaches and fires the callback only when the bubble is not already in a parent.
    if (mBubbleView?.parent == null) {
      mRootView?.addView(mBubbleView)
      callback?.onShown()
    }
    updateLocation()
    registerLayoutMonitor()
    // Drops any earlier timer; a displayDuration of 0 or less leaves the bubble until hide is
    // called.
    mJob?.cancel()
    if (displayDuration > 0) {
      // The timer is not bound to any lifecycle; hide cancels it through mJob.
      mJob = GlobalScope.launch(Dispatchers.Main) {
        delay(displayDuration)
        hide()
      }
    }
  }
}
