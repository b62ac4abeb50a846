/*
 * Shrinks a view's width to zero in a 500 ms animation, reporting each width to the caller, then
 * hides the view.
 */
package app.core

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import tv.danmaku.android.log.BLog

/**
 * 用于实现水平方向的缩放动画.
 */
object HorizontalScaleAnimator {
  // 0.5s
  private const val DURATION = 500L
  private const val TAG = "HorizontalScaleAnimator"

  /**
   * 示例：将width递减至0，透明度递增至1
   * @param view 需要宽度缩放的view
   * @param updateAction 在动画播放过程中宽度variableWidth发生变化时，回调updateAction，可通过variableWidth的值对view的透明度进行控制，达到与缩放同步机制
   * @param endAction 缩放动画结束后执行某些操作
   */
  fun animateWidthCollapse(
    view: View,
    updateAction: (variableWidth: Int) -> Unit,
    endAction: () -> Unit,
  ): ValueAnimator {
    // Serves as the animation's end value of 0 and then holds the width of each frame.
    var variableWidth = 0
    val originalWidth = view.width
    val animator = ValueAnimator.ofInt(originalWidth, variableWidth)
    // The update listener writes layoutParams.width, so params are created from the current size
    // when missing.
    if (view.layoutParams == null) {
      view.layoutParams =
        ViewGroup.LayoutParams(view.width, view.height)
    }

    animator.apply {
      duration = DURATION
      // Each frame sets the new width, asks for a relayout and then passes that width on, so a
      // view 300 wide steps down to 0.
      addUpdateListener {
        variableWidth = animatedValue as Int
        view.layoutParams.width = variableWidth
        view.requestLayout()
        updateAction(variableWidth)
      }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
          BLog.i(TAG, "collapse start")
        }

        // A cancelled ValueAnimator also calls this, so a cancel hides the view and runs endAction
        // too.
        override fun onAnimationEnd(animation: Animator?) {
          BLog.i(TAG, "collapse end")
          view.visibility = View.GONE
          // The width is restored after hiding, so the view shows at full size if made visible
          // again.
          view.layoutParams.width = originalWidth
          view.requestLayout()
          endAction()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }

      })
    }
    animator.start()
    return animator
  }
}
