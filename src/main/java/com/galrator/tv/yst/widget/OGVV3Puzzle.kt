/*
 * A ConstraintLayout that shows a grid of 4, 8 or 12 images, one per URL in a stored list. Callers
 * set the URLs with setPuzzleUrl and the target size with setDisplaySize, both returning the view
 * for chaining, then call refreshView. refreshView posts its work to the view's message queue.
 * When that work runs, it inflates the layout for the chosen count, scales each slot's size and
 * margins by the target-to-reference ratios, rounds the corners and loads each image at its scaled
 * pixel size. The list and the ratios are read only when the posted block runs, so setters called
 * before then still take effect.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bl.Dimens
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.Ids
import com.vallevan.lib.Layouts

class OGVV3Puzzle : ConstraintLayout {

    /**
     * A null or empty list makes refreshView do nothing, and only the first count entries are ever
     * read.
     */
    private var puzzleList: List<String>? = null
    /**
     * Both ratios start at 1.0, so without setDisplaySize the slots keep their unscaled dimens
     * sizes.
     */
    private var widthRatio = 1.0
    private var heightRatio = 1.0

    // Reference size the puzzle dimens are laid out for; setDisplaySize scales against it
    private val defaultWidth = TvUtils.getDimensionPixelSize(Dimens.puzzleBaseSize) + TvUtils.getDimensionPixelSize(Dimens.puzzleExtraWidth) * 1.0

    /**
     * The `* 1.0` makes each sum a Double, so the divisions in setDisplaySize give fractional
     * ratios instead of truncating to integers.
     */
    private val defaultHeight = TvUtils.getDimensionPixelSize(Dimens.puzzleBaseSize) + TvUtils.getDimensionPixelSize(Dimens.puzzleExtraHeight) * 1.0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * The expression body returns the Boolean result of post, not anything produced by the grid
     * build.
     */
    fun refreshView(type: PuzzleType, radius: Float) = post {
        if (puzzleList.isNullOrEmpty()) {
            return@post
        }
        when (type) {
            PuzzleType.Four -> {
                // A list shorter than the type's count returns before removeAllViews, so any grid
                // already shown stays in place.
                if ((puzzleList?.size ?: 0) < PuzzleType.Four.count) {
                    return@post
                }
                // Clearing first keeps repeated refreshes from stacking grids.
                removeAllViews()
                // A fresh inflate on every refresh means the margins below are scaled from the XML
                // values once, not compounded across calls.
                val vs = ViewGroup.inflate(context, Layouts.puzzle4, null)
                val container = vs.findViewById<ConstraintLayout>(Ids.puzzle4)
                val data = puzzleList?.subList(0, 4)
                var singleWidth = TvUtils.getDimensionPixelSize(Dimens.puzzle4ItemWidth)
                var singleHeight = TvUtils.getDimensionPixelSize(Dimens.puzzle4ItemHeight)
                // Child i takes URL i, so the layout's child order decides which image lands in
                // which slot.
                for (index in 0 until container.childCount) {
                    val view = container.getChildAt(index)
                    val lp: ConstraintLayout.LayoutParams? = (view.layoutParams as ConstraintLayout.LayoutParams?)
                    lp?.height = (singleHeight * heightRatio).toInt()
                    lp?.width = (singleWidth * widthRatio).toInt()
                    // Margins scale by the same ratio as their axis, for example a leftMargin of
                    // 10 with widthRatio 1.5 becomes 15, truncated by toInt.
                    lp?.leftMargin = ((lp?.leftMargin ?: 0) * widthRatio).toInt()
                    lp?.rightMargin = ((lp?.rightMargin ?: 0) * widthRatio).toInt()
                    lp?.topMargin = ((lp?.topMargin ?: 0) * heightRatio).toInt()
                    lp?.bottomMargin = ((lp?.bottomMargin ?: 0) * heightRatio).toInt()

                    view.layoutParams = lp
                    val roundingParams = RoundingParams.fromCornersRadius(radius)
                    // Every child in the puzzle layouts must be a SimpleDraweeView, or this cast
                    // throws.
                    val dfView = view as SimpleDraweeView
                    dfView.hierarchy?.roundingParams = roundingParams

                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                    // The URL is built from the scaled slot width and height, so the requested
                    // image size matches the slot it fills.
                    TvImageLoader.get()
                        .displayImage(
                            ImageUrlHelper.forCustom(
                                data?.get(index)?:"",
                                lp?.width ?: 0,
                                lp?.height ?: 0
                            ),
                            view as ImageView
                        )
                }
                addView(vs, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            PuzzleType.Eight -> {
                if ((puzzleList?.size ?: 0) < PuzzleType.Eight.count) {
                    return@post
                }
                removeAllViews()
                val vs = ViewGroup.inflate(context, Layouts.puzzle8, null)
                val container = vs.findViewById<ConstraintLayout>(Ids.puzzle8)
                val data = puzzleList?.subList(0, 8)
                // The names cross here and are crossed back where they are used, so a regular
                // slot's width comes from puzzle8ItemWidth and its height from puzzle8ItemHeight.
                var height = TvUtils.getDimensionPixelSize(Dimens.puzzle8ItemWidth)
                var width = TvUtils.getDimensionPixelSize(Dimens.puzzle8ItemHeight)
                var smallHeight = TvUtils.getDimensionPixelSize(Dimens.puzzle8MiddleWidth)
                var smallWidth = TvUtils.getDimensionPixelSize(Dimens.puzzle8MiddleHeight)
                for (index in 0 until container.childCount) {
                    val view = container.getChildAt(index)
                    val type = view.tag
                    val lp: ConstraintLayout.LayoutParams? = (view.layoutParams as ConstraintLayout.LayoutParams?)
                    // Children whose tag is "puzzle_8_middle" use the middle dimens (width from
                    // puzzle8MiddleWidth, height from puzzle8MiddleHeight), and every other child
                    // uses the regular item dimens.
                    if ("puzzle_8_middle" == type) {
                        lp?.height = (smallWidth * heightRatio).toInt()
                        lp?.width = (smallHeight * widthRatio).toInt()

                    } else {
                        lp?.height = (width * heightRatio).toInt()
                        lp?.width = (height * widthRatio).toInt()
                    }
                    lp?.leftMargin = ((lp?.leftMargin ?: 0) * widthRatio).toInt()
                    lp?.rightMargin = ((lp?.rightMargin ?: 0) * widthRatio).toInt()
                    lp?.topMargin = ((lp?.topMargin ?: 0) * heightRatio).toInt()
                    lp?.bottomMargin = ((lp?.bottomMargin ?: 0) * heightRatio).toInt()

                    view.layoutParams = lp
                    val roundingParams = RoundingParams.fromCornersRadius(radius)
                    val dfView = view as SimpleDraweeView
                    dfView.hierarchy?.roundingParams = roundingParams

                    // This branch uses CENTER_INSIDE, while the four and twelve grids use
                    // CENTER_CROP.
                    view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    TvImageLoader.get()
                        .displayImage(
                            ImageUrlHelper.forCustom(
                                data?.get(index)?:"",
                                lp?.width ?: 0,
                                lp?.height ?: 0
                            ),
                            view as ImageView
                        )
                }
                addView(vs, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            // Same steps as the four-image grid, with the twelve-image layout and dimens.
            PuzzleType.Twelve -> {
                if ((puzzleList?.size ?: 0) < PuzzleType.Twelve.count) {
                    return@post
                }
                removeAllViews()
                val vs = ViewGroup.inflate(context, Layouts.puzzle12, null)
                val container = vs.findViewById<ConstraintLayout>(Ids.puzzle12)
                val data = puzzleList?.subList(0, 12)
                var singleWidth = TvUtils.getDimensionPixelSize(Dimens.puzzle12ItemWidth)
                var singleHeight = TvUtils.getDimensionPixelSize(Dimens.puzzle12ItemHeight)
                for (index in 0 until container.childCount) {
                    val view = container.getChildAt(index)
                    val lp = view.layoutParams as ConstraintLayout.LayoutParams?
                    lp?.height = (singleHeight * heightRatio).toInt()
                    lp?.width = (singleWidth * widthRatio).toInt()
                    lp?.leftMargin = ((lp?.leftMargin ?: 0) * widthRatio).toInt()
                    lp?.rightMargin = ((lp?.rightMargin ?: 0) * widthRatio).toInt()
                    lp?.topMargin = ((lp?.topMargin ?: 0) * heightRatio).toInt()
                    lp?.bottomMargin = ((lp?.bottomMargin ?: 0) * heightRatio).toInt()

                    view.layoutParams = lp
                    val roundingParams = RoundingParams.fromCornersRadius(radius)
                    val dfView = view as SimpleDraweeView
                    dfView.hierarchy?.roundingParams = roundingParams

                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                    TvImageLoader.get()
                        .displayImage(
                            ImageUrlHelper.forCustom(
                                data?.get(index)?:"",
                                lp?.width ?: 0,
                                lp?.height ?: 0
                            ),
                            view as ImageView
                        )
                }
                addView(vs, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            // Unknown neither clears nor rebuilds, so the current children remain.
            PuzzleType.Unknown -> {}
        }

    }

    /**
     * Each ratio is target size over reference size. With a base of 300 and an extra width of 100,
     * defaultWidth is 400, so a viewWidth of 600 gives widthRatio 1.5. A zero size gives ratio 0
     * and zero-sized slots.
     */
    fun setDisplaySize(viewWidth: Int, viewHeight: Int) = apply {
        widthRatio = viewWidth / defaultWidth
        heightRatio = viewHeight/defaultHeight
    }

    /**
     * The new list is used the next time a posted refresh runs, not at once.
     */
    fun setPuzzleUrl(list:List<String>?) = apply {
        this.puzzleList = list
    }

    /**
     * count is the minimum list length refreshView requires for that grid. Unknown's count is
     * never compared, because its branch does nothing.
     */
    enum class PuzzleType(val count: Int) {
        Four(4),
        Eight(8),
        Twelve(12),
        Unknown(-1)
    }
}
