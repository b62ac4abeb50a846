/*
 * A ConstraintLayout that shows a grid of 4, 8 or 12 images loaded from URLs. Callers chain
 * setDisplaySize and setPuzzleUrl to set scale ratios and the URL list, then call refreshView.
 * refreshView posts a block to the view's queue, and that block inflates the layout for the chosen
 * type. It then scales every cell's size and margins by the ratios, rounds the corners, and loads
 * each image sized to its scaled cell. The list and ratios are read only when the posted block
 * runs, so setter calls made before it runs still take effect.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.PxDimens
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils

/**
 * 展示类型，图片类型会额外标记类型：4宫格、12宫格等；
 */
class PuzzleView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        set: AttributeSet?
    ) : super(context, set)

    /**
     * count is both the minimum number of URLs a type needs and how many leading URLs it uses.
     * Unknown reaches the empty else branch and changes nothing.
     */
    enum class PuzzleType(val count: Int) {
        Four(4),
        Eight(8),
        Twelve(12),
        Unknown(-1)
    }

    /**
     * When this is null or empty, a refresh does nothing and keeps the current children.
     */
    private var puzzleList: List<String>? = null
    /**
     * The reference size is held as a Double, so dividing an Int size by it in setDisplaySize
     * gives a fractional ratio rather than integer division.
     */
    private val defaultWidth = TvUtils.getDimensionPixelSize(PxDimens.px_1000) * 1.0 + TvUtils.getDimensionPixelSize(
        PxDimens.px_920
    ) * 1.0
    private val defaultHeight = TvUtils.getDimensionPixelSize(PxDimens.px_1000) * 1.0 + TvUtils.getDimensionPixelSize(
        PxDimens.px_80
    ) * 1.0
    /**
     * Both ratios start at 1.0, so cells keep the base pixel sizes until setDisplaySize is called.
     */
    private var widthRatio = 1.0
    private var heightRatio = 1.0

    /**
     * Each ratio is the requested size over the reference size. For example, with a defaultWidth
     * of 1920.0 and a width of 960, widthRatio is 0.5, which halves every cell width and
     * horizontal margin.
     */
    fun setDisplaySize(
        width: Int,
        height: Int
    ): PuzzleView {
        // 默认宽度 = px1000 + px920
        widthRatio = width / defaultWidth
        // 默认高度 = px1000 + px80
        heightRatio = height / defaultHeight
        return this
    }

    /**
     * The list reference is stored as given, and the posted refresh block reads it later.
     */
    fun setPuzzleUrl(list: List<String>?): PuzzleView {
        puzzleList = list
        return this
    }

    /**
     * 按类型重新inflate对应布局，按比例调整图片尺寸并加载图片；
     */
    fun refreshView(
        type: PuzzleType,
        radius: Float
    ): Boolean {
        // The returned value is View.post's result: whether the block was queued, not whether a
        // grid was drawn.
        return post {
            if (puzzleList == null) {
                return@post
            }
            if (puzzleList!!.isEmpty()) {
                return@post
            }

            // Each branch re-inflates a fresh layout, so margins are scaled from the layout's own
            // values. Scaling therefore never compounds across repeated refreshes.
            when (type) {

                PuzzleType.Four -> {
                    // A list shorter than four returns before removeAllViews, so whatever grid was
                    // shown stays on screen.
                    if (puzzleList != null && puzzleList!!.size < PuzzleType.Four.count) {
                        return@post
                    }
                    // Old content is cleared first so repeated refreshes replace the grid instead
                    // of stacking grids.
                    removeAllViews()
                    // Inflating with a null root gives the layout no parent params, and addView
                    // below supplies MATCH_PARENT.
                    val puzzleView =
                        ViewGroup.inflate(context, LayoutRes3.lib_ogvpuzzle_4_layout, null)
                    val puzzleContainer: ViewGroup =
                        puzzleView.findViewById<ConstraintLayout>(IdRes3.cl_puzzle_4)

                    // URLs beyond the first four are ignored, and child i takes URL i.
                    val modelList = puzzleList?.subList(0, PuzzleType.Four.count)
                    val rectWidth = TvUtils.getDimensionPixelSize(PxDimens.px_844)
                    val rectHeight = TvUtils.getDimensionPixelSize(PxDimens.px_475)
                    for (i in 0 until puzzleContainer.childCount) {
                        val childView: View = puzzleContainer.getChildAt(i)
                        // The cast expects ConstraintLayout params on every cell, and each size is
                        // the base dimension times the ratio. For example, px_844 resolved to 844
                        // at widthRatio 0.5 gives a width of 422.
                        val params = childView.layoutParams as LayoutParams?
                        params?.height = (rectHeight * heightRatio).toInt()
                        params?.width = (rectWidth * widthRatio).toInt()
                        params?.leftMargin = (params.leftMargin * widthRatio).toInt()
                        params?.rightMargin = (params.rightMargin * widthRatio).toInt()
                        params?.topMargin = (params.topMargin * heightRatio).toInt()
                        params?.bottomMargin = (params.bottomMargin * heightRatio).toInt()
                        // Assigning the params back is what applies the changed size and margins
                        // to the child.
                        childView.layoutParams = params
                        // The same radius is applied to all four corners of every cell.
                        val roundingParams = RoundingParams.fromCornersRadius(radius)
                        // Every cell in the layout is cast to SimpleDraweeView, so a child of
                        // another type would fail the cast.
                        val draweeView = childView as SimpleDraweeView
                        draweeView.hierarchy?.roundingParams = roundingParams
                        draweeView.scaleType = ImageView.ScaleType.CENTER_CROP
                        // The URL is built with the cell's scaled width and height, so the
                        // requested image matches the displayed size.
                        TvImageLoader.get().displayImage(
                            ImageUrlHelper.forCustom(
                                modelList?.get(i) ?: "",
                                params?.width ?: 0,
                                params?.height ?: 0
                            ),
                            childView as ImageView
                        )
                    }
                    this.addView(puzzleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }

                PuzzleType.Eight -> {
                    // A list shorter than eight leaves the existing grid untouched.
                    if (puzzleList != null && puzzleList!!.size < PuzzleType.Eight.count) {
                        return@post
                    }

                    removeAllViews()
                    val puzzleView =
                        ViewGroup.inflate(context, LayoutRes3.lib_ogvpuzzle_8_layout, null)
                    val puzzleContainer: ViewGroup =
                        puzzleView.findViewById<ConstraintLayout>(IdRes3.cl_puzzle_8)

                    // Only the first eight URLs are used, mapped by child index.
                    val modelList = puzzleList?.subList(0, PuzzleType.Eight.count)
                    val rectWidth = TvUtils.getDimensionPixelSize(PxDimens.px_460)
                    val rectHeight = TvUtils.getDimensionPixelSize(PxDimens.px_260)

                    // 中间的那张封面
                    val auntUncleWidth = TvUtils.getDimensionPixelSize(PxDimens.px_710)
                    val auntUncleHeight = TvUtils.getDimensionPixelSize(PxDimens.px_400)
                    // 变更大小的视图有两种：中间的一张和其余的
                    for (i in 0 until puzzleContainer.childCount) {
                        val childView: View = puzzleContainer.getChildAt(i)
                        // The tag set on a cell in the layout decides its size: the cell tagged
                        // puzzle_8_middle gets the larger base size, and every other cell gets
                        // rectWidth by rectHeight.
                        val tag = childView.getTag()
                        val params = childView.layoutParams as LayoutParams?
                        if ("puzzle_8_middle" == tag) {
                            params?.height = (auntUncleHeight * heightRatio).toInt()
                            params?.width = (auntUncleWidth * widthRatio).toInt()
                        } else {
                            params?.height = (rectHeight * heightRatio).toInt()
                            params?.width = (rectWidth * widthRatio).toInt()
                        }
                        params?.leftMargin = (params.leftMargin * widthRatio).toInt()
                        params?.rightMargin = (params.rightMargin * widthRatio).toInt()
                        params?.topMargin = (params.topMargin * heightRatio).toInt()
                        params?.bottomMargin = (params.bottomMargin * heightRatio).toInt()
                        childView.layoutParams = params
                        val roundingParams = RoundingParams.fromCornersRadius(radius)
                        val draweeView = childView as SimpleDraweeView
                        draweeView.hierarchy?.roundingParams = roundingParams
                        // Unlike the 4 and 12 grids, which crop to fill their cells, this grid
                        // scales each image to fit inside its cell without cropping.
                        draweeView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        TvImageLoader.get().displayImage(
                            ImageUrlHelper.forCustom(
                                modelList?.get(i) ?: "",
                                params?.width ?: 0,
                                params?.height ?: 0
                            ),
                            childView as ImageView
                        )
                    }
                    this.addView(puzzleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }

                PuzzleType.Twelve -> {
                    // A list shorter than twelve leaves the existing grid untouched.
                    if (puzzleList != null && puzzleList!!.size < PuzzleType.Twelve.count) {
                        return@post
                    }
                    removeAllViews()
                    val puzzleView =
                        ViewGroup.inflate(context, LayoutRes3.lib_ogvpuzzle_12_layout, null)
                    val puzzleContainer: ViewGroup =
                        puzzleView.findViewById<ConstraintLayout>(IdRes3.cl_puzzle_12)
                    // Only the first twelve URLs are used, with child i taking URL i.
                    val modelList = puzzleList?.subList(0, PuzzleType.Twelve.count)
                    // All twelve cells share one base size, so they differ only by the margins
                    // from the layout.
                    val rectWidth = TvUtils.getDimensionPixelSize(PxDimens.px_544)
                    val rectHeight = TvUtils.getDimensionPixelSize(PxDimens.px_306)
                    for (i in 0 until puzzleContainer.childCount) {
                        val childView: View = puzzleContainer.getChildAt(i)
                        val params = childView.layoutParams as LayoutParams?
                        params?.height = (rectHeight * heightRatio).toInt()
                        params?.width = (rectWidth * widthRatio).toInt()
                        params?.leftMargin = (params.leftMargin * widthRatio).toInt()
                        params?.rightMargin = (params.rightMargin * widthRatio).toInt()
                        params?.topMargin = (params.topMargin * heightRatio).toInt()
                        params?.bottomMargin = (params.bottomMargin * heightRatio).toInt()
                        childView.layoutParams = params
                        val roundingParams = RoundingParams.fromCornersRadius(radius)
                        val draweeView = childView as SimpleDraweeView
                        draweeView.hierarchy?.roundingParams = roundingParams
                        draweeView.scaleType = ImageView.ScaleType.CENTER_CROP
                        TvImageLoader.get().displayImage(
                            ImageUrlHelper.forCustom(
                                modelList?.get(i) ?: "",
                                params?.width ?: 0,
                                params?.height ?: 0
                            ),
                            childView as ImageView
                        )
                    }
                    // The new grid fills this view, matching the four and eight branches.
                    this.addView(puzzleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }
                else -> {
                }
            }
        }
    }
}
