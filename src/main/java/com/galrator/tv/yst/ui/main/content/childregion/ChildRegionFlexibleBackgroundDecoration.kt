/*
 * Paints theme background images behind child-region modules in a RecyclerView. Each image is
 * fitted to the content width, its top corners are rounded and its bottom fades into the page
 * colour. getItemOffsets reserves a gap above the first row of a themed flexible module, and
 * onDraw starts that module's background in the gap. Images load once per URL; a finished load
 * stores its holder and invalidates the list so the next onDraw paints it. The instance owns every
 * loaded holder until release() closes them, and after that no load starts.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.galrator.tv.yst.api.main.MainRecommendV3

import kotlin.math.min

class ChildRegionFlexibleBackgroundDecoration(
    private val itemsProvider: () -> List<Any?>,
    private val pageBackgroundColor: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * Loaded images keyed by URL. This map owns each holder and closes it when it is replaced or
     * on release.
     */
    private val drawables = mutableMapOf<String, DrawableHolder>()
    /**
     * loadingUrls and failedUrls both stop loadBitmap from sending another request, so a failed
     * URL is not tried again.
     */
    private val loadingUrls = mutableSetOf<String>()
    private val failedUrls = mutableSetOf<String>()
    /**
     * Scratch objects reused on each draw. resolveCenteredBackgroundDst writes dst, and the clip
     * and the mask then read it, so it must be resolved first.
     */
    private val dst = Rect()
    private val clipPath = Path()
    private val clipRect = RectF()
    private val bottomMask =
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            childRegionBackgroundMaskColors(pageBackgroundColor),
        )
    private var released = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Only first-row cards of a module with a theme background get top space. Any other item,
        // including a position missing from itemsProvider, keeps zero offsets.
        val item = itemsProvider().getOrNull(parent.getChildAdapterPosition(view)) as? ChildRegionHorizontalCardItem ?: return
        if (!item.isFirstFlexibleModuleRow()) return
        if (item.module.hasChildRegionThemeBackground()) {
            outRect.top = childRegionBackgroundTopSpace()
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val items = itemsProvider()
        // Visible first-row views are grouped per module so the background can start above the
        // highest of them. Regular modules record only their own view's top.
        val firstFlexibleCardTopByModule = mutableMapOf<MainRecommendV3, MutableList<View>>()
        val regularModuleCardTopByModule = mutableMapOf<MainRecommendV3, Int>()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index) ?: continue
            val position = parent.getChildAdapterPosition(child)
            when (val item = items.getOrNull(position)) {
                is ChildRegionHorizontalCardItem -> {
                    val module = item.module
                    if (module.hasChildRegionThemeBackground() && item.isFirstFlexibleModuleRow()) {
                        val moduleCards = firstFlexibleCardTopByModule.getOrPut(module) { mutableListOf() }
                        moduleCards += child
                    }
                }

                is MainRecommendV3 ->
                    if (item.type == 6 && item.hasChildRegionThemeBackground()) {
                        regularModuleCardTopByModule[item] = child.top
                    }
            }
        }
        // Regular-module backgrounds are drawn first, so where the two kinds overlap a flexible
        // module's background paints over them.
        regularModuleCardTopByModule.forEach { (module, cardTop) ->
            drawModuleBackground(canvas, parent, module, cardTop)
        }
        firstFlexibleCardTopByModule.forEach { (module, cardTops) ->
            drawFlexibleModuleBackground(canvas, parent, module, cardTops)
        }
    }

    private fun drawFlexibleModuleBackground(
        canvas: Canvas,
        parent: RecyclerView,
        module: MainRecommendV3,
        cardTops: List<View>,
    ) {
        val moduleTop = cardTops.minOf { it.top }
        // Steps back by the space reserved in getItemOffsets so the image fills that gap. For
        // example, a highest card top of 300 and a top space of 40 give a background top of 260.
        val moduleCardTop = moduleTop - childRegionBackgroundTopSpace()
        drawModuleBackground(canvas, parent, module, moduleCardTop)
    }

    private fun drawModuleBackground(
        canvas: Canvas,
        parent: RecyclerView,
        module: MainRecommendV3,
        moduleCardTop: Int,
    ) {
        // A null or blank URL draws nothing and loads nothing.
        val url = module.background?.takeIf { it.isNotBlank() } ?: return
        val drawableHolder = drawables[url]
        val drawable = drawableHolder?.get()
        // Until the image arrives, each frame calls loadBitmap, and its checks keep this to one
        // request per URL.
        if (drawable != null) {
            resolveCenteredBackgroundDst(parent, drawable, moduleCardTop)
            // Saving and restoring keeps the clip to this one background.
            val saved = canvas.save()
            applyTopRoundedClip(canvas, dst)
            drawable.bounds = dst
            drawable.draw(canvas)
            drawBottomMask(canvas)
            canvas.restoreToCount(saved)
        } else {
            loadBitmap(url, parent)
        }
    }

    private fun applyTopRoundedClip(
        canvas: Canvas,
        rect: Rect,
    ) {
        val radius = childRegionBackgroundTopRadius()
        clipPath.reset()
        clipRect.set(rect)
        // The eight radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top corners are rounded.
        clipPath.addRoundRect(
            clipRect,
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
            Path.Direction.CW,
        )
        canvas.clipPath(clipPath)
    }

    private fun drawBottomMask(canvas: Canvas) {
        // The mask is never taller than the image. A mask height of 120 on an 80-tall image covers
        // all 80, and a zero-height dst draws no mask.
        val height = min(childRegionBackgroundMaskHeight(), dst.height())
        if (height <= 0) return
        bottomMask.setBounds(dst.left, dst.bottom - height, dst.right, dst.bottom)
        bottomMask.draw(canvas)
    }

    // Only the first four cards of a flexible module make up its first row.
    private fun ChildRegionHorizontalCardItem.isFirstFlexibleModuleRow(): Boolean = index >= 0 && index < 4

    private fun loadBitmap(
        url: String,
        parent: RecyclerView,
    ) {
        if (released || url in loadingUrls || url in failedUrls) return
        loadingUrls += url
        BiliImageLoader
            .acquire(parent)
            .useOrigin()
            .asDrawable()
            .url(url)
            .submit()
            .subscribe(
                object : BaseImageDataSubscriber<DrawableHolder>() {
                    override fun onFailureImpl(source: ImageDataSource<DrawableHolder>?) {
                        loadingUrls -= url
                        // Both callbacks first remove the URL from loadingUrls. After release, a
                        // result is closed instead of being stored.
                        if (released) return
                        failedUrls += url
                        parent.invalidate()
                    }

                    override fun onNewResultImpl(source: ImageDataSource<DrawableHolder>?) {
                        loadingUrls -= url
                        val holder = source?.result
                        if (released) {
                            holder?.close()
                            return
                        }
                        val drawable = holder?.get()
                        // A missing holder or drawable counts as a failure, which stops further
                        // attempts for that URL.
                        if (holder == null || drawable == null) {
                            holder?.close()
                            failedUrls += url
                            parent.invalidate()
                            return
                        }
                        // Any earlier holder for the same URL is closed before it is replaced.
                        drawables[url]?.close()
                        drawables[url] = holder
                        parent.invalidate()
                    }
                },
            )
    }

    private fun resolveCenteredBackgroundDst(
        parent: RecyclerView,
        drawable: Drawable,
        top: Int,
    ) {
        val contentLeft = parent.paddingLeft
        // contentRight holds the width between the left and right padding, not a right edge.
        val contentRight = parent.width - parent.paddingLeft - parent.paddingRight
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        // The width is the content width capped at the maximum, and the height keeps the aspect
        // ratio. For example, content 1800, cap 1600 and an 800×300 image give 1600×600, placed
        // 100 px in from the left padding.
        val drawWidth = min(contentRight.coerceAtLeast(0), childRegionBackgroundMaxWidth())
        // With no room to draw or no intrinsic size, dst gets zero height and nothing visible is
        // drawn.
        if (drawWidth <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            dst.set(contentLeft, top, parent.width - parent.paddingRight, top)
            return
        }

        val drawHeight =
            (drawWidth.toFloat() * drawableHeight / drawableWidth)
                .toInt()
                .coerceAtLeast(1)
        val left = contentLeft + (contentRight - drawWidth) / 2
        dst.set(left, top, left + drawWidth, top + drawHeight)
    }

    /**
     * A second call does nothing. Because released stays set, loadBitmap starts nothing
     * afterwards.
     */
    fun release() {
        if (released) return
        released = true
        drawables.values.forEach { holder -> holder.close() }
        drawables.clear()
        loadingUrls.clear()
        failedUrls.clear()
    }
}
