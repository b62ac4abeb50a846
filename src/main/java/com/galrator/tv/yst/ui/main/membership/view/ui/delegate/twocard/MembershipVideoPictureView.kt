/*
 * A picture card that adds video preview through a CardPlayDelegate. The delegate gets a
 * PlayerCallback tied to this view and is also stored as a view tag. bindView binds the delegate
 * after the parent has bound the picture. Detaching stops playback, and focus changes reach the
 * delegate only while the view is shown. setVideoData passes a carousel item to the delegate's
 * appendProgressToUri.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.delegate.twocard

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.IdRes6
import app.core.RecommendHolder
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.CardPlayDelegate
import com.vallevan.lib.util.res2Dimension

/**
 * cardWidth and cardHeight default to the px_852 and px_480 dimensions, and PlayerCallback uses
 * them to size the player view.
 */
class MembershipVideoPictureView @JvmOverloads constructor(
    context: Context,
    internal val cardWidth: Int = res2Dimension(DimenRes5.px_852),
    internal val cardHeight: Int = res2Dimension(DimenRes5.px_480),
) : MembershipPictureCardView(context, cardWidth, cardHeight) {

    // region { play }

    private val playerCallbackLazy = lazy { PlayerCallback(this) }

    private var playHelper: CardPlayDelegate? = null

    // endregion

    // region { init }

    init {
        layoutParams = RecyclerView.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        playHelper = CardPlayDelegate(this, getPlayerCallback())
        // Exposes the helper to code that holds only the view, through the tag_card_play_helper
        // tag.
        setTag(IdRes6.tag_card_play_helper, playHelper)
    }

    override fun bindView(
        item: RecommendHolder?,
        category: CategoryMeta?,
        firstScreen: Boolean,
        girdModel: Boolean?,
    ) {
        super.bindView(item, category, firstScreen, girdModel)
        playHelper?.bind(item?.data, category)
    }

    // endregion

    // region { override }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playHelper?.stop()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Skips focus handling while this view or an ancestor is not visible.
        if (!isShown) {
            return
        }
        playHelper?.onFocusChanged(gainFocus)
    }

    // endregion

    // region { player }

    private fun getPlayerCallback(): PlayerCallback {
        return playerCallbackLazy.value
    }

    // endregion

    // region { public }

    fun setVideoData(carouselItem: MainRecommendV3.Data?) {
        playHelper?.appendProgressToUri(carouselItem)
    }

    // endregion
}
