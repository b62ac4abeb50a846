/*
 * Adapts an image view host to a Fresco drawee hierarchy held in a holder. bindView supplies the
 * host and init creates the holder. initAttributes then reads layout attributes into options,
 * builds a hierarchy from them, copies its aspect ratio to the host and installs it, so both
 * earlier calls must come first. After that, setController and setHierarchy update the holder and
 * push its top-level drawable into the host, while attach, detach, visibility and touch calls are
 * forwarded to the holder. Direct bitmap, drawable or resource sets drop the controller and return
 * false, while URI sets go through an image request into the host and return true.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import com.bilibili.lib.image2.ImageRequestBuilder
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.findLifecycle
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.image2.view.IGenericProperties
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.systrace.FrescoSystrace

/**
 * Fresco适配器，基于[Fresco].
 *
 */
class FrescoImageDelegate(private val context: Context) : ImageViewDelegate {
    /**
     * lateinit, so any method that reads host before bindView throws.
     */
    private lateinit var host: BiliImageView
    /**
     * Null until init runs; most methods dereference it with !!, so calling them earlier throws
     * NullPointerException.
     */
    private var holder: HierarchyHolder<GenericDraweeHierarchy>? = null
    /**
     * Set by initAttributes; genericProperties and setHierarchy throw NullPointerException before
     * then.
     */
    private var drawableHelper: DraweeProperties? = null

    /**
     * Always reports the URI as handled: the request is built against the context's lifecycle and
     * loaded into the host, and the result of into is replaced by true.
     */
    override fun interceptImageURI(uri: Uri?): Boolean {
        val findLifecycle = ImageRequestBuilder(context.findLifecycle())
        return findLifecycle.uri(uri).into(host).let { true }
    }

    override val genericProperties: IGenericProperties
        get() = this.drawableHelper!!

    override fun initAttributes(context: Context, attrs: AttributeSet?) {
        // 如果正在跟踪，则开始跟踪
        if (FrescoSystrace.isTracing()) {
            FrescoSystrace.beginSection("FrescoImageView#inflateHierarchy")
        }

        // Gives the properties object access to this delegate's controller and sends rounding
        // changes to the host's rounding helper.
        val holderCallback = object : DraweeHolder {
            override fun getController(): DraweeController? {
                return this@FrescoImageDelegate.getController()
            }

            override fun setRoundingParams(params: RoundingParams?) {
                this@FrescoImageDelegate.host.roundingParamsHelper.setRoundingParams(this@FrescoImageDelegate.host, params)
            }
        }
        val props = DraweeProperties(context, holderCallback)
        this.drawableHelper = props
        // Attributes are parsed into an options builder, with props passed in through the applier.
        val builderProxy: ImageOptionsBuilder = GenericPropertiesInflater.createHierarchy(context, attrs, BuilderPropertyApplier(props))
        val hierarchy = this.buildHierarchy(builderProxy)
        // The desired aspect ratio is read from the builder before build, so the host's ratio
        // matches the layout attributes.
        this.host.aspectRatio = hierarchy.getDesiredAspectRatio()

        // setHierarchy dereferences holder, so init must have run before initAttributes.
        this.setHierarchy(hierarchy.build())

        if (FrescoSystrace.isTracing()) {
            FrescoSystrace.endSection()
        }
    }

    /**
     * 创建 holder.
     */
    override fun init() {
        // The try/finally closes the trace section even if creating the holder throws.
        try {
            if (FrescoSystrace.isTracing()) {
                FrescoSystrace.beginSection("DraweeView#init")
            }
            this.holder = ToggleableHierarchy.create(null, this.context)
        } finally {
            if (FrescoSystrace.isTracing()) {
                FrescoSystrace.endSection()
            }
        }
    }

    /**
     * The top-level drawable is re-read after the controller swap and pushed to the host, so the
     * view draws whatever the holder now exposes.
     */
    fun setController(controller: DraweeController?) {
        this.holder!!.setController(controller)
        this.host.setSuperImageDrawable(this.hierarchyDrawable)
    }

    /**
     * Holder, properties object and host drawable are all updated here so that they refer to the
     * same hierarchy.
     */
    fun setHierarchy(hierarchy: GenericDraweeHierarchy) {
        this.holder!!.setHierarchy(hierarchy)
        this.drawableHelper!!.setDraweeHierarchy(hierarchy)
        this.host.setSuperImageDrawable(this.hierarchyDrawable)
    }

    override fun tag(): String {
        // Falls back to fixed placeholder text when init has not yet created the holder.
        return Objects2.toStringHelperForClass(this).addObject("holder", if (this.holder != null) holder!!.toString() else "<no holder set>").toString()
    }

    /**
     * 由配置项构建 hierarchy builder
     */
    private fun buildHierarchy(el: ImageOptionsBuilder): GenericDraweeHierarchyBuilder {
        val t = GenericDraweeHierarchyBuilder.DEFAULT_FADE_DURATION
        val resources = this.host.resources
        // Each option from the builder maps onto one hierarchy setter, and every scale type is
        // converted with toFrescoScaleType.
        val hierarchyBuilder = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(el.getActualScaleType().toFrescoScaleType()) //缩放方式
            .setPlaceholderImage(el.getPlaceholderDrawableByResId()) //预加载图片
            .setPressedStateOverlay(el.getPressedOverlay()) //按住
            .setBackground(el.getBackgroundDrawable()) //展位背景图片
            .setFadeDuration(el.getFadeDurationMs()) //动画效果
            .setDesiredAspectRatio(el.getAspectRatio()) //比例
            .setPlaceholderImageScaleType(el.getPlaceholderScaleType().toFrescoScaleType()) //预加载显示效果
            .setFailureImage(el.getFailureDrawable()) //加载失败图片
            .setFailureImageScaleType(el.getFailureScaleType().toFrescoScaleType()) //加载失败缩放方式
            .setRetryImage(el.getRetryDrawable()) //重试图标
            .setProgressBarImageScaleType(el.getProgressScaleType().toFrescoScaleType()) //缩放方式
            .setRetryImageScaleType(el.getBackgroundScaleType().toFrescoScaleType()) //背景缩放方式
            .setProgressBarImage(el.getPlaceholderDrawable()) //加载drawable

        hierarchyBuilder.setOverlays(el.getOverlays()) //叠加drawable

        hierarchyBuilder.setRoundingParams(el.getRoundingParams().toFrescoRoundingParams())
        // The background is wrapped only when one exists and the border color is positive as an
        // Int; a color with the alpha high bit set, such as 0xFF000000 (-16777216), is negative
        // and skips the wrap.
        if (hierarchyBuilder.getBackground() != null && el.getBorderColor() > 0) {
            hierarchyBuilder.setBackground(SpinningDrawable(hierarchyBuilder.getBackground(), el.getBorderColor()))
        }
        return hierarchyBuilder
    }

    /**
     * 拿到图片控制器
     */
    fun getController(): DraweeController? {
        return this.holder!!.getController()
    }

    /**
     * 拿到Hierarchy
     *
     * Returns the current hierarchy
     */
    fun getHierarchy2(): GenericDraweeHierarchy {
        return this.holder!!.getHierarchy()
    }

    fun isHolderReady(): Boolean {
        return this.holder!!.isAttached()
    }

    /**
     * Read from the holder on every access, never cached.
     */
    private val hierarchyDrawable: Drawable?
        get() = this.holder!!.getTopLevelDrawable()

    /**
     * 断开控制器，返回 false。
     */
    override fun interceptImageBitmap(bitmap: Bitmap?): Boolean {
        // Clearing the controller and returning false is shared by the bitmap, drawable and
        // resource paths; only the URI path returns true.
        this.holder!!.setController(null)
        return false
    }

    /**
     * 断开控制器，返回 false。
     */
    override fun interceptImageDrawable(drawable: Drawable?): Boolean {
        this.holder!!.setController(null)
        return false
    }

    /**
     * 断开控制器，返回 false。
     */
    override fun interceptImageResource(resId: Int): Boolean {
        this.holder!!.setController(null)
        return false
    }

    override fun bindView(view: BiliImageView) {
        this.host = view
    }

    override fun attachOrDetachByVisibility(enabled: Boolean) {
        // Only a ToggleableHierarchy holder can be enabled or disabled; any other holder, or none,
        // makes this a no-op.
        val toggleHolder = this.holder as? ToggleableHierarchy
        if (toggleHolder != null) {
            // 设置启用状态
            toggleHolder.setEnabled(enabled)
        }
    }

    override fun onAttach() {
        this.holder!!.onAttach()
    }

    override fun onDetach() {
        this.holder!!.onDetach()
    }

    /**
     * @return
     *
     * -  `true` that is consumed,
     * -  `false` otherwise.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touch handling is delegated entirely; the holder's result is what the host sees as
        // consumed.
        return this.holder!!.onTouchEvent(event)
    }
}
