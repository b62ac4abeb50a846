package app.core

import android.view.View
import com.galrator.tv.yst.ui.individuation.beginner.ConfigUnit
import com.galrator.tv.yst.ui.individuation.beginner.RightGuideToast

/**
 * Feed-tab refresh guide of experiment group 2: a bubble on the anchor. Configured texts are used
 * only when there are at least two. Once shown it adds the right-ward toast; OK clicks the anchor.
 */
class RefreshGuidePresenter(
    private val config: ConfigUnit?,
    private val rightWard: RightWardViewData,
) : BaseGuidePresenter() {

    private val helper by lazy { BubbleGuideHelper() }

    override fun show(view: View?, listener: GuideActionListener?) {
        val texts = config?.texts
        val pair = if ((texts?.size ?: 0) >= 2) texts?.getOrNull(0) to texts?.getOrNull(1) else null
        helper.showIfNeeded(view, pair) { step ->
            when (step) {
                1 -> listener?.addGuide(RightGuideToast(rightWard))
                2 -> view?.callOnClick()
            }
        }
    }

    override fun dismiss() {
        helper.dismiss()
    }

    override fun isShowing(): Boolean = helper.isShowing()
}
