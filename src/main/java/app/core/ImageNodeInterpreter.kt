/*
 * Binds image nodes onto image views by one of three paths chosen in bindView: a color-pick node
 * draws a gradient from a sized image URL, a frame node builds an AnimationDrawable from numbered
 * local files, and any other node loads its source URL asynchronously through the image loader,
 * with optional blur and GIF playback. The view's render tag holds the current ImageDataSource,
 * and each path closes the earlier one before starting new work. Load results arrive in
 * ImageLoadSubscriber, which sets the drawable or the placeholder and can reshape the view to the
 * image's aspect ratio. Frame animations and animated holders are stopped or closed when the view
 * detaches from the window.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.core.os.TraceCompat
import app.R
import com.bilibili.base.util.HandlerThreads
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.resource.parseString
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.DrawableAcquireRequestBuilder
import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.BitmapConfig
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.ystdynamicview.util.applyGradient
import kotlin.math.roundToInt
import tv.danmaku.android.log.BLog

/**
 * 图片节点解释器
 *
 */
class ImageNodeInterpreter : DynamicInterpreter<BiliImageView> {

    override fun bindView(
        dynamicContext: DynamicContext,
        view: BiliImageView,
        sapNode: SapNode,
    ) {
        // Color-pick is checked before frame, and both flags are compared to true, so a null flag
        // falls through to the normal URL load.
        if (sapNode.isColorPick() == true) {
            applyStaticImage(view, dynamicContext, sapNode, sapNode.getSource())
        } else if (sapNode.isFrame() == true) {
            applyAnimation(view, dynamicContext, sapNode)
        } else {
            try {
                // Only the URL-load path is traced and timed; the nested finally blocks make sure
                // the elapsed time is recorded and the section is ended even if loading throws.
                TraceCompat.beginSection("ImageNodeInterpreterBindData")
                val startTime = System.nanoTime()
                try {
                    // Resetting the ratio to 0 clears any ratio left by an earlier
                    // aspect-adjusting load on this reused view; ImageLoadSubscriber sets it again
                    // only when the new load adjusts aspect.
                    view.aspectRatio = 0f
                    // The scale type changes only when the node has a resize mode that parses;
                    // otherwise the view keeps whatever scale type it had.
                    sapNode.getResizeMode()?.parseScaleType()?.let { scaleType ->
                        view.genericProperties.setActualImageScaleType(scaleType)
                    }
                    val source = sapNode.getSource()
                    loadImage(view, dynamicContext, sapNode, source)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        view.attachOrDetachByVisibility(false)
                    }
                } finally {
                    ImageNodePerfTracker.record(System.nanoTime() - startTime)
                }
            } finally {
                TraceCompat.endSection()
            }
        }


    }

    /**
     * Applies the node's tint for the view's current drawable state as a color filter, then
     * reloads the source entry that matches that state.
     */
    override fun unbindView(
        dynamicContext: DynamicContext,
        view: BiliImageView,
        sapNode: SapNode,
    ) {

        val color = sapNode.getTintColor()
        val strokeColor = if (color != null) {
            // The parsed tint gives a color per drawable state; the color for the view's current
            // state is used, with Color.TRANSPARENT when no state matches.
            dynamicContext.parseColor(color)?.getColorForState(view.drawableState, Color.TRANSPARENT)
        } else {
            null
        }
        // A missing tint or a color that fails to parse clears any earlier filter instead of
        // keeping it.
        if (strokeColor == null) {
            view.colorFilter = null
        } else {
            view.setColorFilter(strokeColor)
        }


        val source = sapNode.getSource()
        if (source != null) {
            val localUri = dynamicContext.parseString(source)

            val uri = localUri?.findMatching(view.drawableState)
            // Color-pick nodes are not reloaded here because they draw through applyStaticImage
            // rather than a URL load.
            if (uri != null && sapNode.isColorPick() != true) {
                loadImage(view, dynamicContext, sapNode, uri)
            }
        }

    }

    /**
     * Handles only events whose tag is exactly "image"; the node itself is not inspected.
     */
    override fun dispatchEvent(tag: String, sapNode: SapNode): Boolean {
        return tag == "image"
    }

    override fun createView(dynamicContext: DynamicContext, context: Context): BiliImageView {
        return NodeViewImageView(context)
    }

    /**
     * Trims the URL and resolves it against the template root, closes the request still held in
     * the view tag, submits a new one and stores it in the tag so the next bind can close it.
     */
    private fun loadImage(view: BiliImageView, dynamicContext: DynamicContext, sapNode: SapNode, loadUrl: String?) {
        // A null URL stays null here and is sent as an empty string in the request below; the
        // subscriber still logs it as null.
        var finalUrl = loadUrl?.trim()?.resolveAssetUri(dynamicContext.dynamicModel.template.templateRootPath)
        (view.getTag(R.id.dynamic_image_view_node_renders_tag) as? ImageDataSource<*>)?.close()

        // The empty BitmapDrawable fallback means a failed load without a configured placeholder
        // blanks the view rather than keeping the old image.
        val placeholderDrawable = sapNode.getPlaceholderDrawable(dynamicContext) ?: BitmapDrawable()
        val loadGif = sapNode.isGif() == true
        // Both conditions are needed: width "wrap_content" with height "40" adjusts aspect, while
        // the same width with no height style does not.
        val adjustAspect = sapNode.getLoadWidth() == "wrap_content" && !sapNode.styles["height"].isNullOrEmpty()
        // 宽度自适应时按原图加载，以便根据原图宽高比调整控件
        val dataSource = if (adjustAspect) {
            // This branch applies neither the blur transform nor GIF animation; it requests the
            // original image only.
            BiliImageLoader.acquire(view).useOrigin().asDrawable().url(finalUrl ?: "").submit()
        } else {
            applyBlurTransform(
                builder = BiliImageLoader.acquire(view).with(view).asDrawable().url(finalUrl ?: ""),
                sapNode = sapNode,
                imageUrl = finalUrl ?: ""
            ).apply {
                if (loadGif) {
                    enableAnimatable()
                }
            }.submit()
        }
        // Stored before subscribing, so a rebind during this load finds and closes this source.
        view.setTag(R.id.dynamic_image_view_node_renders_tag, dataSource)

        dataSource.subscribe(ImageLoadSubscriber(adjustAspect, view, loadGif, this, placeholderDrawable, finalUrl))
    }

    /**
     * Returns without drawing when the path, origin width or origin height is missing; the old
     * request is closed once the path resolves, even if a size is then missing. Sizes are template
     * units converted to pixels and rounded, e.g. width 100 with a factor of 1.5 gives 150, and go
     * with the URL to ImageUrlHelper.forCustom before the gradient is applied.
     */
    private fun applyStaticImage(view: BiliImageView, dynamicContext: DynamicContext, sapNode: SapNode, imagePath: String?) {
        val uri = imagePath?.trim()?.resolveAssetUri(dynamicContext.dynamicModel.template.templateRootPath) ?: return
        (view.getTag(R.id.dynamic_image_view_node_renders_tag) as? ImageDataSource<*>)?.close()
        val width = sapNode.getOriginImageWidth() ?: return
        val height = sapNode.getOriginImageHeight() ?: return
        val pickType = sapNode.getPickType()
        applyGradient(
            view,
            ImageUrlHelper.forCustom(
                uri,
                dynamicContext.templateDimensionToPx(width.toFloat()).roundToInt(),
                dynamicContext.templateDimensionToPx(height.toFloat()).roundToInt()
            ),
            pickType
        )
    }

    private fun applyAnimation(view: BiliImageView, dynamicContext: DynamicContext, sapNode: SapNode) {
        (view.getTag(R.id.dynamic_image_view_node_renders_tag) as? ImageDataSource<*>)?.close()
        val play = sapNode.getPlay()
        // The play value is stored before any branch so that a delayed start posted by an earlier
        // bind can read it in startAnimationIfActive.
        view.setTag(R.id.dynamic_animation_view_node_play_tag, play)
        // 2：只记录播放状态；0：停止当前帧动画；1：重新构建帧动画并播放
        if (play == 2) {
            return
        }
        // Stopping acts on the drawable kept in the animation tag by an earlier build; with no
        // earlier build there is nothing to stop.
        val oldDrawable = view.getTag(R.id.dynamic_animation_view_node_renders_tag) as? AnimationDrawable
        if (play == 0) {
            oldDrawable?.stop()
            return
        }
        // Any other play value, including null, only records the tag.
        if (play == 1) {
            oldDrawable?.stop()
            // A missing or non-numeric width or height, or a missing prefix, suffix, frame count
            // or duration, returns after the old animation was already stopped.
            val width = sapNode.styles["width"] as? String ?: return
            val widthValue = width.toFloatOrNull() ?: return
            val height = sapNode.styles["height"] as? String ?: return
            val heightValue = height.toFloatOrNull() ?: return
            val widthPixels = dynamicContext.templateDimensionToPx(widthValue).roundToInt()
            val heightPixels = dynamicContext.templateDimensionToPx(heightValue).roundToInt()
            val sourcePrefix = sapNode.getSourcePrefix() ?: return
            val sourceSuffix = sapNode.getSourceSuffix() ?: return
            val count = sapNode.getFramesNum()?.takeIf { it > 0 } ?: return
            val duration = sapNode.getDuration()?.takeIf { it > 0 } ?: return
            // Each frame gets an equal share of the total by integer division, e.g. 1000 over 3
            // frames gives 333 each; skipped frames below make the played total shorter.
            val duration2 = duration / count
            // A missing one-shot flag plays once, and a missing start offset starts at once.
            val isOne = sapNode.getOneShot() ?: true
            val delay = sapNode.getStartOffset() ?: 0
            val animationDrawable = AnimationDrawable().apply {
                for (i in 1..count) {
                    // Frame files are numbered from 0: prefix "f_", suffix ".png" and count 3 give
                    // f_0.png, f_1.png and f_2.png.
                    val imageFile = "$sourcePrefix${i - 1}$sourceSuffix".trim().resolveAssetFile(dynamicContext.dynamicModel.template.templateRootPath)
                    val animBitmap = imageFile?.absolutePath?.let {
                        val bitmap = BitmapFactory.decodeFile(it) ?: return@let null
                        // Each decoded frame is scaled with filtering to the node's pixel size.
                        Bitmap.createScaledBitmap(bitmap, widthPixels, heightPixels, true)
                    }
                    // Unresolved or undecodable frame files are skipped, so the animation can have
                    // fewer frames than count.
                    if (animBitmap != null) {
                        addFrame(BitmapDrawable(dynamicContext.context.resources, animBitmap), duration2)
                    }
                }
                isOneShot = isOne
            }
            view.genericProperties.setImage(animationDrawable)
            // Kept in the animation tag so a later bind with play 0 or 1 can stop this drawable.
            view.setTag(R.id.dynamic_animation_view_node_renders_tag, animationDrawable)
            if (delay > 0) {
                // The delayed start runs through startAnimationIfActive, so a later bind that
                // records play 0 before the delay ends keeps it from starting.
                HandlerThreads.getHandler(0).postDelayed({ startAnimationIfActive(view, animationDrawable) }, delay.toLong())
            } else {
                animationDrawable.start()
            }
            // Each build adds its own listener, so on detach every drawable built for this view is
            // stopped.
            attachAnimationListener(view, animationDrawable)
        }

    }

    /**
     * Blur is added only when both radius and iterations parse as integers; otherwise the builder
     * is returned unchanged.
     */
    private fun applyBlurTransform(builder: DrawableAcquireRequestBuilder, sapNode: SapNode, imageUrl: String): DrawableAcquireRequestBuilder {
        val blurRadius = sapNode.getBlurRadius()?.toIntOrNull()
        val blurIterations = sapNode.getBlurIterations()?.toIntOrNull()
        if (blurRadius != null && blurIterations != null) {
            builder.bitmapTransformation(BlurTransformation(blurIterations, blurRadius, imageUrl))
        }
        return builder
    }

    private fun attachAnimationListener(view: BiliImageView, drawable: AnimationDrawable) {
        view.addOnAttachStateChangeListener(AnimationDetachListener(drawable))
    }

    private fun attachHolderListener(view: BiliImageView, holder: DrawableHolder?) {
        view.addOnAttachStateChangeListener(HolderDetachListener(holder))
    }

    /**
     * Blurs the decoded bitmap in place through BlurPostprocessor and leaves a null bitmap alone.
     */
    private class BlurTransformation(private val iterations: Int, private val radius: Int, private val url: String?) : BitmapTransformation {
        override fun transform(bitmap: Bitmap?) {
            if (bitmap == null) {
                return
            }
            BlurPostprocessor(iterations, radius).process(bitmap)
        }

        override fun getCacheKey(): String {
            // URL, radius and iterations are all in the key, so each blur setting caches
            // separately: url "a", radius 10, iterations 2 give "blur_url_a_10_2".
            return "blur_url_${url}_${radius}_$iterations"
        }

    }

    /**
     * Handles the result of one loadImage call, with the aspect, animate, placeholder and URL
     * values fixed when the request was submitted.
     */
    private class ImageLoadSubscriber(
        private val adjustAspect: Boolean,
        private val view: BiliImageView,
        private val animate: Boolean,
        private val owner: ImageNodeInterpreter,
        private val placeholder: Drawable,
        private val url: String?,
    ) : BaseImageDataSubscriber<DrawableHolder>() {
        override fun onFailureImpl(dataSource: ImageDataSource<DrawableHolder>?) {
            // After logging the URL and cause, the placeholder replaces the previous image.
            BLog.e("ImageNodeInterpreter", "image load fail, url=" + url + ",cause:" + dataSource?.getFailureCause()?.message)
            view.genericProperties.setImage(placeholder)
        }

        override fun onNewResultImpl(dataSource: ImageDataSource<DrawableHolder>?) {
            val result = dataSource?.result
            val drawable = result?.get()
            if (drawable != null) {
                if (adjustAspect) {
                    val width = drawable.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    // Width over height, e.g. 300 by 150 gives 2.0; a zero or negative size gives
                    // 0, the same value bindView sets before loading.
                    val ratio = if (width > 0 && height > 0) width.toFloat() / height else 0f
                    view.genericProperties.setActualImageScaleType(ScaleType.FIT_XY)
                    view.aspectRatio = ratio
                }
                view.genericProperties.setImage(drawable)
                // Only GIF nodes start an Animatable drawable, and the holder listener closes the
                // result when the view detaches.
                if (animate) {
                    (drawable as? Animatable)?.start()
                    owner.attachHolderListener(view, result)
                }
            } else {
                // A result without a drawable also shows the placeholder.
                view.genericProperties.setImage(placeholder)
            }
        }
    }

    /**
     * Closes the loaded holder when the view leaves the window; attaching again does not reload
     * it.
     */
    private class HolderDetachListener(private val holder: DrawableHolder?) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) = Unit

        override fun onViewDetachedFromWindow(v: View?) {
            holder?.close()
        }

    }

    /**
     * Stops the frame animation on detach; attaching again does not restart it.
     */
    private class AnimationDetachListener(private val drawable: AnimationDrawable?) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) = Unit

        override fun onViewDetachedFromWindow(v: View?) {
            drawable?.stop()
        }

    }

    private companion object {
        /**
         * Starts the drawable unless the play tag reads 0 when the delay ends; a missing tag or
         * play 1 or 2 lets it start.
         */
        private fun startAnimationIfActive(view: BiliImageView, drawable: AnimationDrawable) {
            val playStyle = view.getTag(R.id.dynamic_animation_view_node_play_tag) as? Int
            if (playStyle == null || playStyle != 0) {
                drawable.start()
            }
        }
    }
}
