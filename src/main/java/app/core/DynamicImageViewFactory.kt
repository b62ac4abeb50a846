/*
 * Renders a dynamic-view image node as a FrameLayout holding one BiliImageView at index 0, which
 * bindView and unbindView cast back. bindView sets the child's gravity from the node's alignment,
 * then shows the placeholder and loads the source; each drawable shown is sized by the node's
 * image-height style or its intrinsic size. unbindView applies or clears a tint color filter, and
 * dispatchEvent accepts only the "adapterimage" tag.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.view.BiliImageView
import kotlin.math.roundToInt

class DynamicImageViewFactory : DynamicViewRenderer<FrameLayout> {

    /**
     * 绑定图片源：先应用占位图，再加载图片源，加载成功后应用加载到的图片
     *
     * @param view 图片视图
     * @param dynamicContext 动态上下文
     * @param sapNode 属性节点
     * @param source 图片源
     * @param placeholder 占位图
     */
    private fun bindImageSource(
        view: BiliImageView,
        dynamicContext: DynamicContext,
        sapNode: SapNode,
        source: String?,
        placeholder: Drawable?
    ) {
        if (placeholder != null) applyImageHeight(view, dynamicContext, sapNode, placeholder)
        // With no source the placeholder, if any, stays displayed and no load is started.
        if (source == null) return

        val builder = BiliImageLoader.acquire(view)
            .useRaw()
            .asDrawable()
            .let {
                // isGif returns a nullable flag; only an explicit true enables animated drawables.
                if (sapNode.isGif() == true) it.enableAnimatable() else it
            }

        // The source is trimmed and passed to resolveAssetUri with the template root path before
        // loading.
        builder
            .url(source.trim().resolveAssetUri(dynamicContext.dynamicModel.template.templateRootPath))
            .submit()
            .subscribe(object :
                BaseImageDataSubscriber<DrawableHolder>() {
                override fun onNewResultImpl(dataSource: ImageDataSource<DrawableHolder>?) {
                    val result = dataSource?.result
                    val drawable = result?.get() ?: return
                    applyImageHeight(view, dynamicContext, sapNode, drawable)
                }

                override fun onFailureImpl(dataSource: ImageDataSource<DrawableHolder>?) {
                }
            })
    }

    /**
     * 应用图片尺寸并显示图片
     *
     * @param view 图片视图
     * @param dynamicContext 动态上下文
     * @param sapNode 属性节点
     * @param drawable 图片
     */
    private fun applyImageHeight(
        view: BiliImageView,
        dynamicContext: DynamicContext,
        sapNode: SapNode,
        drawable: Drawable
    ) {
        val heightPx = sapNode.styles["image-height"]?.let {
            // 模板中的图片高度需转换为像素
            try {
                dynamicContext.templateDimensionToPx(it.trim().toFloat())
            } catch (e: NumberFormatException) {
                // An unparsable value is reported and treated as unset, falling back to the
                // intrinsic size.
                dynamicContext.reportError("ImageHeightFormatException", it)
                null
            }
        }

        if (heightPx == null) {
            // 未指定或无法解析图片高度时，使用图片的原始宽高
            view.layoutParams.apply {
                this.width = drawable.intrinsicWidth
                this.height = drawable.intrinsicHeight
            }
        } else {
            // 指定图片高度时，以指定的高度为准，按照原本的宽高比例计算图片宽度
            view.layoutParams.apply {
                // Example: heightPx 90 and a 200x100 drawable give width 180 and height 90,
                // keeping the 2:1 ratio.
                this.width =
                    (heightPx * drawable.intrinsicWidth / drawable.intrinsicHeight).roundToInt()
                this.height = Math.round(heightPx)
            }
        }
        // Reassigning the same params object requests a new layout, since the fields above were
        // changed in place.
        view.layoutParams = view.layoutParams
        view.genericProperties.setImage(drawable)

        // Animated drawables, such as GIFs loaded with animation enabled, must be started
        // explicitly to play.
        if (drawable is Animatable) drawable.start()
    }

    override fun bindView(
        dynamicContext: DynamicContext,
        view: FrameLayout,
        sapNode: SapNode
    ) {
        val imageView = view.getChildAt(0) as BiliImageView

        // 解析缩放类型，结果未被使用
        sapNode.getScaleType()?.let {
            it.parseScaleType()
        }

        // Defaults are LEFT horizontally and CENTER_VERTICAL vertically; the two are OR-ed into
        // one gravity for the child.
        val gravityHorizontal = sapNode.getImageAlign()?.let { it.parseHorizontalGravity() }
            ?: Gravity.LEFT
        val gravityVertical = sapNode.getImageAlignVertical()?.let { it.parseGravity() }
            ?: Gravity.CENTER_VERTICAL

        (imageView.layoutParams as FrameLayout.LayoutParams).gravity =
            gravityHorizontal or gravityVertical

        bindImageSource(imageView, dynamicContext, sapNode, sapNode.getSource(), sapNode.getPlaceholderDrawable(dynamicContext))
    }


    override fun createView(dynamicContext: DynamicContext, context: Context): FrameLayout {
        val imageView = BiliImageView(context).apply {
            // Lets the image view take its drawable state, such as pressed or focused, from the
            // FrameLayout.
            isDuplicateParentStateEnabled = true
        }

        return FrameLayout(context).apply {
            addView(imageView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
    }

    override fun unbindView(
        dynamicContext: DynamicContext,
        view: FrameLayout,
        sapNode: SapNode
    ) {
        // The tint color list is resolved against the container's current drawable state, with 0
        // used when no state matches.
        val tintColor =
            sapNode.getTintColor()?.let { dynamicContext.parseColor(it)?.getColorForState(view.drawableState, 0) }
        val imageView = view.getChildAt(0) as BiliImageView
        if (tintColor == null) {
            // Without a tint color any earlier filter is removed, so a reused view shows no stale
            // tint.
            imageView.colorFilter = null
        } else {
            imageView.setColorFilter(tintColor)
        }
    }

    override fun dispatchEvent(tag: String, sapNode: SapNode): Boolean {
        return tag == "adapterimage"
    }
}
