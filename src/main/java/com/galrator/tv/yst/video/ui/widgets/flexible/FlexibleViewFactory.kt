/*
 * Builds native Android views from the flexible JSON model and later rebinds them when dynamic
 * values change. createUiLayout creates one full-size ConstraintLayout per page and shows only the
 * first one. createPageLayout sorts each page's views by z_index, builds each one through
 * createView's type dispatch, attaches params from buildLayoutParams, and tags the view with its
 * id. applyDynamicViews later finds those views by tag and reruns the same bind helpers, so
 * build-time tags must equal the model ids. Rich-text images share a bitmap cache and an identity
 * map of each TextView's newest builder, which lets late image loads skip text that has since been
 * rebuilt.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.core.VerticalCenteredImageSpan

import bolts.Continuation
import bolts.Task

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap

import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

import tv.danmaku.android.log.BLog

/**
 * FlexibleViewFactory 用 json 模型创建 Android 原生 View 的工厂。
 *
 *   - 每页的根是 ConstraintLayout,子 view 通过 LayoutParams 定位
 *   - 锚点来自 json 的 margin_*,有 margin_right / margin_bottom 时贴右 / 贴下,否则贴左 / 贴上
 *   - 宽高:
 *       rich_text 含 countdown 且 width 不是 match_parent 时 width 强制 WRAP_CONTENT
 *       match_parent -> 0dp(两侧约束), 数字 -> px, null/""/非数字 -> WRAP_CONTENT
 *   - text / button / rich_text 的 height 为正数时 LayoutParams 用 WRAP_CONTENT,height 作为 minHeight 生效
 */
object FlexibleViewFactory {

    /** rich_text 图片段的 bitmap 缓存,key 为 url@宽x高(px)。 */
    private val bitmapCache = ConcurrentHashMap<String, Bitmap>()

    /** 每个 rich_text view 最近一次绑定的 builder,只在 UI 线程读写。 */
    private val latestRichText = WeakHashMap<TextView, SpannableStringBuilder>()

    /**
     * 顶层 view 创建入口:按 type 分发到各类 view 工厂,未知 type 返回 null。
     */
    fun createView(
        context: Context,
        model: FlexibleViewModel,
        defaultDynamicValues: Map<String, Map<String, String>>?
    ): View? {
        // Dynamic values are keyed by view id, so a model without an id gets null and every type
        // falls back to its template fields. rich_text receives the whole map instead, because
        // each of its segments looks up its own id.
        val dynamicValues = model.id?.let { defaultDynamicValues?.get(it) }

        return when (model.type) {
            "text" -> createText(context, model, dynamicValues)
            "rich_text" -> createRichText(context, model, defaultDynamicValues)
            "image" -> createImage(context, model, dynamicValues)
            "button" -> createButton(context, model, dynamicValues)
            "container" -> createContainer(context, model, dynamicValues)
            "qr_code" -> createQrCode(context, model, dynamicValues)
            else -> {
                // An unknown type is logged and returns null, and createPageLayout then skips that
                // view without adding anything in its place.
                BLog.e("FlexibleTag", "createFlexibleView: unsupported type=${model.type}")
                null
            }
        }
    }

    /**
     * 构造一页的根 ConstraintLayout。页内所有 view 按 z_index 升序 addView。
     */
    fun createPageLayout(
        context: Context,
        pageModel: FlexiblePageModel,
        dynamicValues: Map<String, Map<String, String>>?
    ): ConstraintLayout {
        val pageLayout = ConstraintLayout(context)
        // sortedBy is stable, so views with equal z_index keep their JSON order. Views added later
        // draw on top of earlier ones. A null views list yields an empty page.
        val orderedViews = (pageModel.views ?: emptyList()).sortedBy { it.zIndex }

        orderedViews.forEach { viewModel ->
            val createdView = createView(context, viewModel, dynamicValues) ?: return@forEach
            // Params are set before addView, so the view enters the ConstraintLayout with its own
            // constraints rather than the parent's generated default params.
            createdView.layoutParams = buildLayoutParams(context, viewModel)
            // 1px 半透明细线按 0.5px 渲染
            applyHairlineScale(createdView, viewModel)
            // 用 id 当 tag,动态重绑时从父容器中直接找 view
            viewModel.id?.let { createdView.tag = it }
            pageLayout.addView(createdView)
        }
        return pageLayout
    }

    /**
     * 构造整张 UI 的根 ConstraintLayout。
     *
     * pages 列表里每一页对应一个 pageLayout,作为 child addView 到本容器里。
     */
    fun createUiLayout(
        context: Context,
        uiModel: FlexibleUIModel,
        dynamicValues: Map<String, Map<String, String>>?
    ): ConstraintLayout {
        val rootLayout = ConstraintLayout(context)
        val pageModels = uiModel.pages ?: emptyList()

        // 按顺序 addView,默认只显示第一页,其它 GONE
        pageModels.forEachIndexed { pageIndex, pageModel ->
            val pageLayout = createPageLayout(context, pageModel, dynamicValues)
            // A page without page_id gets a positional tag; for example, the third page becomes
            // page_2. The tag identifies the page among rootLayout's children.
            val pageId = pageModel.pageId ?: "page_$pageIndex"
            pageLayout.tag = pageId
            pageLayout.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            pageLayout.visibility = if (pageIndex == 0) View.VISIBLE else View.GONE
            rootLayout.addView(pageLayout)
        }
        return rootLayout
    }

    /**
     * 创建 text view。
     *
     * 文案优先读 dynamicValues 的 text_content 动态参数,缺失时 fallback 到 json 模板字段。
     */
    fun createText(
        context: Context,
        model: FlexibleViewModel,
        dynamicValues: Map<String, String>?
    ): View {
        val textView = TextView(context)
        val textContent = dynamicValues?.get("text_content") ?: model.textContent
        textView.text = textContent
        // Gravity combines text_horizontal_align with a vertical part taken from text_max_line:
        // top alignment for more than one line, vertical centering otherwise.
        textView.gravity = buildGravity(model)

        applyTextStyle(
            context,
            textView,
            model.textSize,
            resolveTextColor(model, dynamicValues),
            model.textFontWeight
        )
        // applyMinHeight also turns off font padding. A positive height becomes minHeight here
        // because buildLayoutParams gives text types a WRAP_CONTENT height.
        applyMinHeight(context, textView, model)

        // 跑马灯:单行滚动显示;否则按 text_max_line 限制行数,超出以 ... 结尾
        if (isMarqueeEnabled(model)) {
            // applyMarquee forces a single line and overrides the gravity set above with start
            // plus vertical center.
            applyMarquee(textView)
        } else {
            model.textMaxLine?.let { textView.maxLines = it }
            textView.ellipsize = TextUtils.TruncateAt.END
            // Runs after applyTextStyle because applyLineHeight measures the paint's current font
            // metrics. It only acts when text_max_line is greater than one.
            applyLineHeight(context, textView, model)
        }
        applyPadding(context, textView, model)

        return textView
    }

    /**
     * 创建 button view,用 TextView 承载。
     *
     * 有 bg_img_url 时以图片作背景,否则用 bg_color / focus_bg_color 绘制背景并随焦点切换。
     */
    fun createButton(
        context: Context,
        model: FlexibleViewModel,
        dynamicValues: Map<String, String>?
    ): View {
        val textView = TextView(context)
        textView.text = dynamicValues?.get("text_content") ?: model.textContent
        // Button text is always centered, so text_horizontal_align and the max-line vertical rule
        // from buildGravity do not apply to buttons.
        textView.gravity = Gravity.CENTER

        applyTextStyle(
            context,
            textView,
            model.textSize,
            resolveTextColor(model, dynamicValues),
            model.textFontWeight
        )
        applyMinHeight(context, textView, model)
        // Unlike createText, no ellipsis, marquee or line height is applied to buttons.
        model.textMaxLine?.let { textView.maxLines = it }

        // focusable 严格读 json;touch 模式下与非 touch 模式保持一致
        textView.isFocusable = model.focusable
        textView.isFocusableInTouchMode = model.focusable

        val bgImgUrl = model.bgImgUrl
        // Only buttons without a background image go through bindTextBackground, so only they
        // change background color, text color and font weight on focus.
        if (bgImgUrl.isNullOrEmpty()) {
            bindTextBackground(context, textView, model, dynamicValues)
        } else {
            // 图片加载回调可能不在 UI 线程,setBackground 切回 view 所在线程
            BiliImageLoader.acquire(textView).with(textView).asDrawable().url(bgImgUrl)
                .submit()
                .subscribe(object : ImageDataSubscriber<DrawableHolder> {
                    override fun onFailure(source: ImageDataSource<DrawableHolder>?) {
                        BLog.e("FlexibleTag", "createButton: bg img load failed, url=$bgImgUrl")
                    }

                    override fun onResult(source: ImageDataSource<DrawableHolder>?) {
                        // A null source or an empty result leaves the button's background
                        // unchanged.
                        val drawable = source?.result?.get() ?: return
                        textView.post { textView.background = drawable }
                    }

                    // Cancellation is ignored without logging.
                    override fun onCancellation(source: ImageDataSource<DrawableHolder>?) {}
                })
        }

        applyPadding(context, textView, model)
        return textView
    }

    /**
     * 创建 container view。
     *
     * 有 bg_img_url 时用 BiliImageView 加载图片(带圆角),否则用普通 View + 纯色圆角背景。
     */
    fun createContainer(
        context: Context,
        model: FlexibleViewModel,
        dynamicValues: Map<String, String>?
    ): View {
        val bgImgUrl = model.bgImgUrl
        // The view class chosen here decides later rebinds: applyDynamicViews rebuilds the color
        // drawable only when bg_img_url is empty.
        val containerView: View = if (!bgImgUrl.isNullOrEmpty()) {
            val imageView = BiliImageView(context)
            // The image is stretched with FIT_XY to the container bounds, without keeping its
            // aspect ratio.
            val builder = BiliImageLoader.with(context)
                .url(bgImgUrl)
                .actualImageScaleType(ScaleType.FIT_XY)
            // Rounding is attached only when some corner radius is set; buildRoundingParams
            // returns null otherwise.
            buildRoundingParams(context, model)?.let { builder.roundingParams(it) }
            builder.into(imageView)
            imageView
        } else {
            View(context).apply {
                // The color comes from dynamic bg_color when it is non-empty, otherwise from the
                // template. An unparseable color leaves the drawable uncolored but still rounded.
                background = createBackgroundDrawable(
                    context = context,
                    model = model,
                    color = resolveBgColor(model, dynamicValues)
                )
            }
        }

        applyPadding(context, containerView, model)
        return containerView
    }

    /**
     * 创建 image view。通过 BiliImageLoader 加载远端图片,圆角由 bindImage 挂上。
     */
    fun createImage(
        context: Context,
        model: FlexibleViewModel,
        dynamicValues: Map<String, String>?
    ): View {
        val imageView = BiliImageView(context)
        bindImage(context, imageView, model, dynamicValues)
        applyPadding(context, imageView, model)
        return imageView
    }

    /** 创建二维码 view:后台线程生成 Bitmap 后 setImageBitmap。 */
    fun createQrCode(
        context: Context,
        model: FlexibleViewModel,
        dynamicValues: Map<String, String>?
    ): View {
        val imageView = ImageView(context)
        // FIT_XY stretches the generated bitmap to whatever bounds the layout gives this view.
        imageView.scaleType = ImageView.ScaleType.FIT_XY

        bindQrCode(context, imageView, model, dynamicValues)
        applyPadding(context, imageView, model)
        return imageView
    }

    /** 创建 rich_text view。按 segments 顺序拼接 text + image span。 */
    fun createRichText(
        context: Context,
        model: FlexibleViewModel,
        defaultDynamicValues: Map<String, Map<String, String>>?
    ): View {
        val textView = TextView(context)
        textView.gravity = buildGravity(model)

        // 字号优先取 model.textSize,否则取 text/countdown 段里最大的 textSize
        val baseTextSize = model.textSize ?: maxTextSize(model)
        // Only this view's own entry is used for the base text color. Segments read their own
        // entries from the full map inside bindRichText.
        val dynamicValues = model.id?.let { defaultDynamicValues?.get(it) }
        // The base size, color and weight on the TextView apply to any segment text that carries
        // no span of its own. Example: segment sizes 24 and 32 with no model text_size give a base
        // size of 32.
        applyTextStyle(
            context,
            textView,
            baseTextSize,
            resolveTextColor(model, dynamicValues),
            model.textFontWeight
        )
        applyMinHeight(context, textView, model)
        if (isMarqueeEnabled(model)) {
            applyMarquee(textView)
        } else {
            // Unlike createText, no END ellipsis is set in the non-marquee case.
            model.textMaxLine?.let { textView.maxLines = it }
            applyLineHeight(context, textView, model)
        }
        // A null runtimeTextSize makes countdown segments start from their template countdown
        // value, unless a dynamic text_content overrides it.
        bindRichText(context, textView, model, defaultDynamicValues, null)
        applyPadding(context, textView, model)
        return textView
    }

    /** rich_text 是否含 countdown 段。 */
    fun hasCountdown(model: FlexibleViewModel): Boolean {
        // Only rich_text models count; a countdown segment inside any other type is ignored.
        return model.type == "rich_text" && model.segments.orEmpty().any { it.type == "countdown" }
    }

    /**
     * 页面停留时长:优先取该页 page_id 对应动态参数里的 duration,缺失或非法时回落模板值。
     */
    fun resolvePageDuration(
        model: FlexiblePageModel?,
        dynamicValues: Map<String, Map<String, String>>?
    ): Int? {
        if (model == null) return null
        // Without page_id there is no key for a dynamic lookup, so the template duration is
        // returned as is, including null.
        val pageId = model.pageId ?: return model.duration
        // An empty duration string counts as missing because getDynamicParam drops empty values.
        val value = getDynamicParam(dynamicValues?.get(pageId), "duration") ?: return model.duration
        // toIntOrNull rejects values such as "8.5" or numbers beyond Int range. Example: with a
        // template of 5, "abc" returns 5 after a warning, while "8" returns 8.
        val duration = value.toIntOrNull()
        if (duration == null) {
            BLog.w("FlexibleTag", "resolvePageDuration: page=$pageId 的 duration 动态值非法($value),回落模板值")
            return model.duration
        }
        return duration
    }

    /**
     * 动态值重新绑定。key 可能是顶层 view.id,也可能是 rich_text 的 segment.id。
     *
     *   - 顶层 view:按 view.type 分发重绑
     *   - segment:定位父 rich_text view 整段重绑
     */
    fun applyDynamicViews(
        context: Context,
        pagesRoot: View,
        uiModel: FlexibleUIModel,
        merged: Map<String, Map<String, String>>,
        keys: Collection<String>,
        textSize: Int?
    ) {
        // Views are searched across all pages. An id that appears on two pages resolves only to
        // its first match here.
        val allViews = uiModel.pages.orEmpty().flatMap { it.views.orEmpty() }
        // Because the map is keyed by view id, several keys that hit the same view collapse into
        // one rebind. For example, two segment ids inside one rich_text produce a single rebind.
        val impacted = buildMap<String, FlexibleViewModel> {
            for (key in keys) {
                // A direct view-id match wins over a segment match. Segment ids are searched only
                // inside rich_text views.
                val v = allViews.firstOrNull { it.id == key }
                    ?: allViews.firstOrNull {
                        it.type == "rich_text" &&
                            it.segments.orEmpty().any { s -> s.id == key }
                    }
                val vid = v?.id
                // A view matched through a segment but lacking its own id cannot be found by tag
                // later, so it falls through to the page or unmatched branches.
                if (v != null && vid != null) {
                    put(vid, v)
                } else if (uiModel.pages.orEmpty().any { it.pageId == key }) {
                    // key 是页级绑定,不落在 view 上,切页时生效
                    BLog.i("FlexibleTag", "applyDynamicViews: key=$key 是 page 级绑定, 切页时生效")
                } else {
                    BLog.w("FlexibleTag", "applyDynamicViews: 未匹配到 view/segment, key=$key")
                }
            }
        }

        impacted.values.forEach { v ->
            val vid = v.id ?: return@forEach
            // findViewWithTag searches pagesRoot and every descendant, including pages set to
            // GONE. It relies on the id tags set in createPageLayout.
            val view: View? = pagesRoot.findViewWithTag(vid)
            if (view == null) {
                BLog.w("FlexibleTag", "applyDynamicViews: view 不在树上, id=$vid type=${v.type}")
                return@forEach
            }
            // The view's own dynamic map comes from merged. rich_text additionally receives all of
            // merged so that its segment ids resolve.
            val dv = merged[vid]
            when (v.type) {
                "text" -> {
                    (view as? TextView)?.apply {
                        // Only text and color are rebound for text views; size, weight, gravity
                        // and padding stay as they were built.
                        text = dv?.get("text_content") ?: v.textContent
                        // An absent or unparseable color leaves the current text color unchanged
                        // rather than resetting it.
                        parseColorOrNull(resolveTextColor(v, dv))?.let { setTextColor(it) }
                    }
                }
                "button" -> {
                    (view as? TextView)?.apply {
                        text = dv?.get("text_content") ?: v.textContent
                        if (v.bgImgUrl.isNullOrEmpty()) {
                            // bindTextBackground replaces the earlier focus listener with one that
                            // captures the newly resolved colors.
                            bindTextBackground(context, this, v, dv)
                        } else {
                            // 图片背景的 button 只更新文字颜色
                            parseColorOrNull(resolveTextColor(v, dv))?.let { setTextColor(it) }
                        }
                    }
                }
                "rich_text" -> {
                    (view as? TextView)?.apply {
                        parseColorOrNull(resolveTextColor(v, dv))?.let { setTextColor(it) }
                        // textSize is forwarded as runtimeTextSize. It replaces the template
                        // countdown number in countdown segments that have no dynamic
                        // text_content.
                        bindRichText(context, this, v, merged, textSize)
                    }
                }
                "container" -> {
                    // 单色背景重建 drawable;图片背景不覆盖
                    if (v.bgImgUrl.isNullOrEmpty()) {
                        // The drawable is rebuilt from scratch with the current corner settings
                        // and the resolved bg_color.
                        view.background = createBackgroundDrawable(context, v, resolveBgColor(v, dv))
                    } else {
                        BLog.i("FlexibleTag", "applyDynamicViews: id=$vid 是图片背景 container, 跳过 bg_color 覆盖")
                    }
                }
                "image" -> (view as? BiliImageView)?.let {
                    // If the resolved url is empty, bindImage returns early and the previously
                    // loaded image stays.
                    bindImage(context, it, v, dv)
                }
                "qr_code" -> (view as? ImageView)?.let {
                    // Without a dynamic qr_code_url, bindQrCode returns early and the old bitmap
                    // stays.
                    bindQrCode(context, it, v, dv)
                }
                else -> BLog.w("FlexibleTag", "applyDynamicViews: type=${v.type} 不支持动态覆盖, id=$vid")
            }
            BLog.i("FlexibleTag", "applyDynamicViews: 已重绑 id=$vid type=${v.type}")
        }
    }

    /**
     * rich_text 段落拼接 + 图片 span:按 segments 顺序 append,未命中缓存的图片延迟加载。
     *
     * runtimeTextSize 非空时替代 countdown 段的模板倒计时值。
     */
    fun bindRichText(
        context: Context,
        tv: TextView,
        model: FlexibleViewModel,
        defaultDynamicValues: Map<String, Map<String, String>>?,
        runtimeTextSize: Int?
    ) {
        // A fresh builder on every call lets loadRichTextImages compare identity against
        // latestRichText and ignore callbacks meant for older builders.
        val spanBuilder = SpannableStringBuilder()
        val pendingImageTasks = mutableListOf<RichImageTask>()
        val segmentModels = model.segments.orEmpty()
        segmentModels.forEachIndexed { index, segModel ->
            val segDynamicValues = segModel.id?.let { defaultDynamicValues?.get(it) }
            when (segModel.type) {
                "text" -> {
                    // A dynamic text_content is used even when empty, unlike text_color, which
                    // falls back to the template when empty. Empty or null text appends nothing.
                    val textContent = segDynamicValues?.get("text_content") ?: segModel.textContent
                    val color = getDynamicParam(segDynamicValues, "text_color")
                        ?: segModel.textColor
                    appendRichText(
                        context, spanBuilder, textContent,
                        segModel.textSize, color, segModel.textFontWeight
                    )
                }
                "countdown" -> {
                    // Precedence is dynamic text_content, then runtimeTextSize, then the template
                    // countdown. Example: runtimeTextSize 7 with a template of 10 renders "7".
                    val textContent = segDynamicValues?.get("text_content")
                        ?: (runtimeTextSize ?: segModel.countdown)?.toString()
                    val color = getDynamicParam(segDynamicValues, "text_color")
                        ?: segModel.textColor
                    appendRichText(
                        context, spanBuilder, textContent,
                        segModel.textSize, color, segModel.textFontWeight
                    )
                }
                "image" -> {
                    // 图片 span 占位用一个空格
                    val segmentStart = spanBuilder.length
                    spanBuilder.append(" ")

                    // 占位字符的字号跟随前后最近的文字段,保证行高一致
                    findNearbyTextSize(segmentModels, index)?.let { nearbyFontSize ->
                        spanBuilder.setSpan(
                            AbsoluteSizeSpan(toPx(context, nearbyFontSize), false),
                            segmentStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    val imageUrl = segDynamicValues?.get("image_url")
                        ?: segModel.imageUrl
                    // Missing or non-numeric segment sizes become 0 before conversion, and 0 later
                    // means "use the drawable's own size" in drawableToBitmap.
                    val segmentWidth = toPx(context, segModel.width?.toIntOrNull() ?: 0)
                    val segmentHeight = toPx(context, segModel.height?.toIntOrNull() ?: 0)
                    val segmentMarginLeft = toPx(context, segModel.marginLeft ?: 0)
                    val segmentMarginRight = toPx(context, segModel.marginRight ?: 0)

                    // 缓存 key 与加载时写入的 key 使用同样的 px 尺寸
                    val cacheKey = buildImageCacheKey(
                        imageUrl.orEmpty(),
                        segmentWidth, segmentHeight
                    )
                    // A null url skips the cache lookup and always becomes a pending task, which
                    // loadRichTextImages then drops.
                    val cachedBitmap = imageUrl?.let { bitmapCache[cacheKey] }

                    // 命中缓存直接 setSpan,未命中记 pendingImageTasks 延迟加载
                    if (cachedBitmap != null) {
                        // The span covers only the single placeholder space, so the image takes
                        // that character's place in layout.
                        spanBuilder.setSpan(
                            VerticalCenteredImageSpan(context, cachedBitmap, segmentMarginLeft, segmentMarginRight),
                            segmentStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        // The task keeps the raw width and height strings. loadRichTextImages
                        // converts them with the same rules, so its cache key matches cacheKey
                        // here.
                        pendingImageTasks.add(
                            RichImageTask(
                                start = segmentStart,
                                end = spanBuilder.length,
                                url = imageUrl,
                                width = segModel.width,
                                height = segModel.height,
                                marginLeft = segmentMarginLeft,
                                marginRight = segmentMarginRight
                            )
                        )
                    }
                }
                else -> BLog.e("FlexibleTag", "bindRichText: unknown segment type=${segModel.type}")
            }
        }
        // The text is shown right away, with plain spaces where images are still loading.
        tv.text = spanBuilder
        // Recording this builder marks it as the newest for the view, which makes image callbacks
        // for earlier builders no-ops.
        latestRichText[tv] = spanBuilder
        if (pendingImageTasks.isNotEmpty()) {
            loadRichTextImages(context, tv, spanBuilder, pendingImageTasks)
        }
    }

    /** 绑定图片:动态 image_url 优先于 model,为空时只打日志。 */
    fun bindImage(
        context: Context,
        iv: BiliImageView,
        model: FlexibleViewModel,
        dynamicValues: Map<String, String>?
    ) {
        val imgUrl = dynamicValues?.get("image_url")
            ?: model.imageUrl
        if (imgUrl.isNullOrEmpty()) {
            BLog.e("FlexibleTag", "bindImage: empty image_url, id=${model.id}")
            return
        }
        val builder = BiliImageLoader.with(context)
            .url(imgUrl)
            .actualImageScaleType(ScaleType.FIT_XY)
        buildRoundingParams(context, model)?.let { builder.roundingParams(it) }
        builder.into(iv)
    }

    /** 绑定二维码:内容只来自动态参数 qr_code_url,后台线程生成 Bitmap。 */
    fun bindQrCode(
        context: Context,
        iv: ImageView,
        model: FlexibleViewModel,
        dynamicValues: Map<String, String>?
    ) {
        val content = dynamicValues?.get("qr_code_url")
        if (content.isNullOrEmpty()) {
            BLog.e("FlexibleTag", "bindQrCode: empty qr content(dynamic qr_code_url null), id=${model.id}")
            return
        }

        // 尺寸取 width 换算后的 px,缺失或非正数时用 300px
        val codeSize = model.width?.toIntOrNull()?.let { toPx(context, it) }
            ?.takeIf { it > 0 }
            ?: 300
        Task.callInBackground {
            createQrBitmap(content, codeSize)
        }.continueWith(Continuation<Bitmap?, Void?> { task ->
            if (task.isFaulted || task.isCancelled) {
                BLog.e("FlexibleTag", "bindQrCode: encode failed, id=${model.id}", task.error)
            } else {
                val bitmap = task.result
                if (bitmap != null) {
                    iv.post { iv.setImageBitmap(bitmap) }
                }
            }
            null
        })
    }

    /** 把 drawable 绘制成指定尺寸的 Bitmap,尺寸非正数时取 drawable 固有尺寸;仍无效时返回 null。 */
    private fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap? {
        // Example: width 0 with a drawable whose intrinsic width is 48 draws at 48. An intrinsic
        // size of -1, which a drawable without a size reports, returns null.
        val targetWidth = if (width <= 0) drawable.intrinsicWidth else width
        val targetHeight = if (height <= 0) drawable.intrinsicHeight else height
        if (targetWidth <= 0 || targetHeight <= 0) return null
        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, targetWidth, targetHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /** 字重 span:API 28+ 用精确字重,低版本 >= 500 时加粗。 */
    private fun buildFontWeightSpan(fontWeight: Int?): MetricAffectingSpan? {
        if (fontWeight == null) return null
        // The weight is clamped to 1..1000 because Typeface.create with a weight rejects values
        // outside that range.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypefaceSpan(Typeface.create(Typeface.DEFAULT, fontWeight.coerceIn(1, 1000), false))
        } else if (fontWeight >= 500) {
            StyleSpan(Typeface.BOLD)
        } else {
            null
        }
    }

    /**
     * True as soon as the uniform radius or any single corner radius is set, even to 0.
     */
    private fun hasCornerRadius(model: FlexibleViewModel): Boolean {
        return model.cornerRadius != null || model.cornerRadiusTopLeft != null ||
            model.cornerRadiusTopRight != null || model.cornerRadiusBottomRight != null ||
            model.cornerRadiusBottomLeft != null
    }

    /**
     * Any other value, including null and "left", aligns to start; "right" maps to END so RTL
     * layouts mirror it.
     */
    private fun parseHorizontalGravity(align: String?): Int {
        return when (align) {
            "center" -> Gravity.CENTER_HORIZONTAL
            "right" -> Gravity.END
            else -> Gravity.START
        }
    }

    /** height 为 1 且 bg_color 为带透明度(alpha < 255)的 #AARRGGBB 时视为细线。 */
    private fun isHairline(model: FlexibleViewModel): Boolean {
        // Trimming accepts " 1 ", but "1.0" or "1dp" is not treated as a hairline.
        if (model.height?.trim() != "1") return false
        val color = model.bgColor?.trim() ?: return false
        // Example: #80FFFFFF has alpha 0x80 = 128 and counts as a hairline. #FFFFFFFF and the
        // six-digit form #FFFFFF do not.
        if (color.length != 9 || !color.startsWith("#")) return false
        val alpha = color.substring(1, 3).toIntOrNull(16) ?: return false
        return alpha < 255
    }

    /** 加载 rich_text 未命中缓存的图片,成功后写缓存并把图片 span 补到原位置。 */
    private fun loadRichTextImages(
        context: Context,
        tv: TextView,
        spanBuilder: SpannableStringBuilder,
        tasks: List<RichImageTask>
    ) {
        for (task in tasks) {
            val url = task.url
            // A task without a url is dropped, and its placeholder space stays visible.
            if (url.isNullOrEmpty()) continue
            // These use the same conversion as bindRichText, so the cache key written below
            // matches the key read there.
            val width = toPx(context, task.width?.toIntOrNull() ?: 0)
            val height = toPx(context, task.height?.toIntOrNull() ?: 0)
            // An exact decode size is requested only when both dimensions are positive; otherwise
            // the request is sized from the TextView.
            val measureBuilder = BiliImageLoader.acquire(tv)
            (if (width > 0 && height > 0) measureBuilder.with(width, height) else measureBuilder.with(tv))
                .asDrawable().url(url).submit()
                .subscribe(object : ImageDataSubscriber<DrawableHolder> {
                    override fun onResult(source: ImageDataSource<DrawableHolder>?) {
                        val drawable = source?.result?.get() ?: return
                        // When width or height is 0, the bitmap takes the drawable's intrinsic
                        // size, but the cache key still records the requested 0 values.
                        val bitmap = drawableToBitmap(drawable, width, height) ?: return
                        // The cache may be written from the loader's callback thread, which
                        // ConcurrentHashMap tolerates.
                        bitmapCache[buildImageCacheKey(url, width, height)] = bitmap
                        tv.post {
                            // If bindRichText ran again for this view after the load started, the
                            // old builder is no longer the latest and the result is discarded,
                            // though it stays cached for the next bind.
                            if (latestRichText[tv] !== spanBuilder) return@post
                            spanBuilder.setSpan(
                                VerticalCenteredImageSpan(context, bitmap, task.marginLeft, task.marginRight),
                                task.start, task.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Setting the text again makes the view display the span just added to
                            // the builder.
                            tv.text = spanBuilder
                        }
                    }

                    override fun onCancellation(source: ImageDataSource<DrawableHolder>?) {}

                    override fun onFailure(source: ImageDataSource<DrawableHolder>?) {
                        BLog.e("FlexibleTag", "loadRichTextIcons onFailure, url=$url")
                    }
                })
        }
    }

    /** is_marquee 与 countdown 互斥;未下发 width 时跑马灯不会滚动,只打警告。 */
    private fun isMarqueeEnabled(model: FlexibleViewModel): Boolean {
        if (!model.marquee) return false
        if (hasCountdown(model)) {
            BLog.w(
                "FlexibleTag",
                "marqueeEnabled: id=${model.id} 同时下发 is_marquee 与 countdown 片段,二者互斥,本次忽略 is_marquee"
            )
            return false
        }
        // Marquee stays enabled even without a width; only a warning is logged.
        if (model.width.isNullOrEmpty()) {
            BLog.w(
                "FlexibleTag",
                "marqueeEnabled: id=${model.id} 未下发 width,宽度自适应内容不会溢出,跑马灯不会滚动"
            )
        }
        return true
    }

    /** text / countdown 段中最大的 textSize。 */
    private fun maxTextSize(model: FlexibleViewModel): Int? {
        // Example: segments text 24, image, countdown 32 give 32. If no text or countdown segment
        // has a size, the result is null.
        return model.segments.orEmpty()
            .filter { it.type == "text" || it.type == "countdown" }
            .mapNotNull { it.textSize }
            .maxOrNull()
    }

    /** 宽高解析:match_parent -> 0(约束填充),正数 -> 至少 1px,空或非数字 -> WRAP_CONTENT。 */
    private fun resolveSize(context: Context, value: String?): Int {
        // Example: null or "" wraps, "match_parent" gives 0 (MATCH_CONSTRAINT), "20" gives
        // toPx(20), and "auto" wraps.
        if (value.isNullOrEmpty()) return ViewGroup.LayoutParams.WRAP_CONTENT
        if (isMatchParent(value)) return ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        val size = value.toIntOrNull() ?: return ViewGroup.LayoutParams.WRAP_CONTENT
        val px = toPx(context, size)
        // In ConstraintLayout, 0 means MATCH_CONSTRAINT, so a small positive size that converts to
        // 0 px is raised to 1. Without this it would stretch between constraints.
        return if (size > 0) px.coerceAtLeast(1) else px
    }

    private fun parseColorOrNull(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        return try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names, and throws for
            // anything else. Every failure returns null, so callers keep their current color.
            Color.parseColor(color)
        } catch (e: Throwable) {
            BLog.e("FlexibleTag", "safeParseColor failed: $color", e)
            null
        }
    }

    /** 先向前、再向后找最近的 text / countdown 段,返回其 textSize。 */
    private fun findNearbyTextSize(segments: List<FlexibleSegmentModel>, index: Int): Int? {
        // Example: for [text 20, image, image, countdown 28], index 2 looks back first and finds
        // 20.
        val isTextSegment: (FlexibleSegmentModel) -> Boolean = {
            it.type == "text" || it.type == "countdown"
        }
        for (i in index - 1 downTo 0) {
            val segment = segments[i]
            // Returns the nearest text segment's size even when that size is null; it does not
            // keep searching past it.
            if (isTextSegment(segment)) return segment.textSize
        }
        for (i in index + 1 until segments.size) {
            val segment = segments[i]
            if (isTextSegment(segment)) return segment.textSize
        }
        return null
    }

    private fun appendRichText(
        context: Context,
        spanBuilder: SpannableStringBuilder,
        text: String?,
        textSize: Int?,
        color: String?,
        fontWeight: Int?
    ) {
        // Null or empty text adds nothing, so no zero-length spans are created.
        if (text.isNullOrEmpty()) return
        val start = spanBuilder.length
        spanBuilder.append(text)
        val end = spanBuilder.length
        // Spans use EXCLUSIVE_EXCLUSIVE, so text appended by later segments does not inherit this
        // segment's style.
        textSize?.let {
            spanBuilder.setSpan(AbsoluteSizeSpan(toPx(context, it), false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        parseColorOrNull(color)?.let {
            spanBuilder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        buildFontWeightSpan(fontWeight)?.let {
            spanBuilder.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** 纯色背景 + 文字颜色;focusable 时随焦点切换背景色、文字颜色与字重。 */
    private fun bindTextBackground(
        context: Context,
        tv: TextView,
        model: FlexibleViewModel,
        dynamicValues: Map<String, String>?
    ) {
        // A missing or invalid bg_color falls back to an opaque light grey.
        val bgColor = parseColorOrNull(resolveBgColor(model, dynamicValues)) ?: 0xFFEEEEEE.toInt()
        // A null focusBgColor keeps bgColor on focus. A null focusTextColor leaves the text color
        // as it was when focus changes.
        val focusBgColor = parseColorOrNull(resolveFocusBgColor(model, dynamicValues))
        val textColor = parseColorOrNull(resolveTextColor(model, dynamicValues))
        val focusTextColor = parseColorOrNull(resolveTextFocusColor(model, dynamicValues))
        // A rebind from applyDynamicViews can happen while the button holds focus, so the current
        // focus state picks the initial colors.
        val focused = model.focusable && tv.isFocused
        tv.background = createSolidBackground(
            context, model,
            if (focused && focusBgColor != null) focusBgColor else bgColor
        )
        (if (focused) focusTextColor else textColor)?.let { tv.setTextColor(it) }
        if (!model.focusable) return
        // Font weight switches only inside this listener, not in the initial binding above. The
        // listener captures the colors resolved during this call.
        tv.setOnFocusChangeListener { _, hasFocus ->
            tv.background = createSolidBackground(
                context, model,
                if (hasFocus && focusBgColor != null) focusBgColor else bgColor
            )
            (if (hasFocus) focusTextColor else textColor)?.let { tv.setTextColor(it) }
            // A null weight for the new state leaves the typeface as it is, so a missing
            // text_font_weight keeps the focused weight after blur.
            applyFontWeight(tv, if (hasFocus) model.textFocusFontWeight else model.textFontWeight)
        }
    }

    /** 字重:API 28+ 用精确字重,低版本 >= 500 时加粗。 */
    private fun applyFontWeight(tv: TextView, fontWeight: Int?) {
        if (fontWeight == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The weight is applied on top of the current typeface so its family is kept.
            tv.typeface = Typeface.create(tv.typeface ?: Typeface.DEFAULT, fontWeight.coerceIn(1, 1000), false)
        } else if (fontWeight >= 500) {
            tv.setTypeface(tv.typeface, Typeface.BOLD)
        } else {
            // Below weight 500 on older APIs the typeface is reset to normal, which undoes a bold
            // set by an earlier focus.
            tv.setTypeface(Typeface.create(tv.typeface, Typeface.NORMAL), Typeface.NORMAL)
        }
    }

    private fun applyHairlineScale(view: View, model: FlexibleViewModel) {
        if (!isHairline(model)) return
        // Setting the pivot at the top keeps the line's top edge in place while its drawn height
        // shrinks by half; the layout size is unchanged.
        view.pivotY = 0.0f
        view.scaleY = 0.5f
        BLog.i("FlexibleTag", "applyHairlineScale: id=${model.id} 按 0.5px 渲染, bgColor=${model.bgColor}")
    }

    /** 行高只对多行文本生效,通过 lineSpacing 补足与字体行高的差值。 */
    private fun applyLineHeight(context: Context, tv: TextView, model: FlexibleViewModel) {
        // Only a positive line height counts, and only when text_max_line is set.
        val lineHeight = model.textLineHeight?.takeIf { it > 0 } ?: return
        val maxLine = model.textMaxLine ?: return
        if (maxLine <= 1) {
            BLog.w(
                "FlexibleTag",
                "applyLineHeight: id=${model.id} 下发了 text_line_height 但 text_max_line=$maxLine(非多行),不生效"
            )
            return
        }
        val lineHeightPx = toPx(context, lineHeight)
        // getFontMetricsInt(null) returns the font's recommended line spacing at the already
        // applied text size.
        val fontLineHeight = tv.paint.getFontMetricsInt(null)
        if (lineHeightPx != fontLineHeight) {
            // Example: a 40 px target with 34 px font spacing adds 6 px extra spacing, while a 30
            // px target adds -4 px.
            tv.setLineSpacing((lineHeightPx - fontLineHeight).toFloat(), 1.0f)
        }
    }

    private fun applyMarquee(tv: TextView) {
        tv.setSingleLine(true)
        tv.ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever.
        tv.marqueeRepeatLimit = -1
        tv.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Being selected is what starts a marquee scroll without the view holding focus.
        tv.isSelected = true
    }

    private fun applyPadding(context: Context, view: View, model: FlexibleViewModel) {
        // Every side goes through toPx with no null fallback, so all four paddings are always set,
        // replacing any default padding the view had.
        view.setPadding(
            toPx(context, model.paddingLeft),
            toPx(context, model.paddingTop),
            toPx(context, model.paddingRight),
            toPx(context, model.paddingBottom)
        )
    }

    /** height 为正数时作为 minHeight。 */
    private fun applyMinHeight(context: Context, tv: TextView, model: FlexibleViewModel) {
        // Font padding is turned off so minHeight and line height follow the model values without
        // extra space above and below the text.
        tv.includeFontPadding = false
        model.height?.toIntOrNull()?.takeIf { it > 0 }?.let {
            tv.minHeight = toPx(context, it)
        }
    }

    private fun applyTextStyle(
        context: Context,
        tv: TextView,
        textSize: Int?,
        textColor: String?,
        fontWeight: Int?
    ) {
        // The unit is COMPLEX_UNIT_PX because the value has already passed through toPx, so no
        // second scaled conversion is applied.
        textSize?.let { tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, toPx(context, it).toFloat()) }
        parseColorOrNull(textColor)?.let { tv.setTextColor(it) }
        applyFontWeight(tv, fontWeight)
    }

    /** 圆角矩形背景,颜色为字符串形式,解析失败时不设颜色。 */
    private fun createBackgroundDrawable(
        context: Context,
        model: FlexibleViewModel,
        color: String?
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        parseColorOrNull(color)?.let { drawable.setColor(it) }
        // Per-corner radii win over corner_radius; with neither set, the rectangle keeps square
        // corners.
        val radii = buildCornerRadii(context, model)
        if (radii != null) {
            drawable.cornerRadii = radii
        } else {
            model.cornerRadius?.let { drawable.cornerRadius = toPx(context, it).toFloat() }
        }
        return drawable
    }

    /**
     * Example: a text view with height "40" gets WRAP_CONTENT plus minHeight toPx(40). Height
     * "match_parent" gets 0 with top and bottom constraints. An image with "40" gets toPx(40).
     */
    private fun buildLayoutParams(context: Context, model: FlexibleViewModel): ConstraintLayout.LayoutParams {
        // 文本类 view 的正数 height 由 minHeight 承担,LayoutParams 用 WRAP_CONTENT
        val heightSpec = if (isTextType(model.type) && !isMatchParent(model.height) &&
            (model.height?.toIntOrNull() ?: 0) > 0
        ) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            resolveSize(context, model.height)
        }
        // A countdown rich_text wraps its width unless it is match_parent, so the view's width
        // follows its current text.
        val widthSpec = if (model.type == "rich_text" && hasCountdown(model) && !isMatchParent(model.width)) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            resolveSize(context, model.width)
        }
        val params = ConstraintLayout.LayoutParams(widthSpec, heightSpec)
        val marginLeft = model.marginLeft
        val marginRight = model.marginRight
        val marginTop = model.marginTop
        val marginBottom = model.marginBottom
        // A match_parent width is constrained on both sides with both margins. Otherwise a present
        // margin_right anchors the view right and margin_left is ignored; for example, right 16
        // and left 10 anchor right at toPx(16).
        if (isMatchParent(model.width)) {
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.leftMargin = toPx(context, marginLeft ?: 0)
            params.rightMargin = toPx(context, marginRight ?: 0)
        } else if (marginRight != null) {
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightMargin = toPx(context, marginRight)
        } else {
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.leftMargin = toPx(context, marginLeft ?: 0)
        }
        // The vertical axis follows the same rule: match_parent uses both edges, a present
        // margin_bottom anchors bottom and ignores margin_top, and otherwise the view anchors top.
        if (isMatchParent(model.height)) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin = toPx(context, marginTop ?: 0)
            params.bottomMargin = toPx(context, marginBottom ?: 0)
        } else if (marginBottom != null) {
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomMargin = toPx(context, marginBottom)
        } else {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin = toPx(context, marginTop ?: 0)
        }
        return params
    }

    /** 图片圆角:单角未下发时使用 corner_radius。 */
    private fun buildRoundingParams(context: Context, model: FlexibleViewModel): RoundingParams? {
        if (!hasCornerRadius(model)) return null
        // Example: corner_radius 8 with top_left 0 gives radii 0, 8, 8, 8 in top-left, top-right,
        // bottom-right, bottom-left order.
        val defaultRadius = model.cornerRadius ?: 0
        val params = RoundingParams()
        params.setCornersRadii(
            toPx(context, model.cornerRadiusTopLeft ?: defaultRadius).toFloat(),
            toPx(context, model.cornerRadiusTopRight ?: defaultRadius).toFloat(),
            toPx(context, model.cornerRadiusBottomRight ?: defaultRadius).toFloat(),
            toPx(context, model.cornerRadiusBottomLeft ?: defaultRadius).toFloat()
        )
        return params
    }

    /** 圆角矩形纯色背景。 */
    private fun createSolidBackground(context: Context, model: FlexibleViewModel, color: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        val radii = buildCornerRadii(context, model)
        if (radii != null) {
            drawable.cornerRadii = radii
        } else {
            model.cornerRadius?.let { drawable.cornerRadius = toPx(context, it).toFloat() }
        }
        return drawable
    }

    /** 任一单角下发时返回 8 位圆角数组(未下发的角使用 corner_radius),否则返回 null。 */
    private fun buildCornerRadii(context: Context, model: FlexibleViewModel): FloatArray? {
        // Returns null when only the uniform radius is set, so callers fall back to a single
        // cornerRadius value.
        if (model.cornerRadiusTopLeft == null && model.cornerRadiusTopRight == null &&
            model.cornerRadiusBottomRight == null && model.cornerRadiusBottomLeft == null
        ) {
            return null
        }
        val defaultRadius = model.cornerRadius ?: 0
        val topLeft = toPx(context, model.cornerRadiusTopLeft ?: defaultRadius).toFloat()
        val topRight = toPx(context, model.cornerRadiusTopRight ?: defaultRadius).toFloat()
        val bottomRight = toPx(context, model.cornerRadiusBottomRight ?: defaultRadius).toFloat()
        val bottomLeft = toPx(context, model.cornerRadiusBottomLeft ?: defaultRadius).toFloat()
        // GradientDrawable expects an x and y radius pair for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left.
        return floatArrayOf(
            topLeft, topLeft, topRight, topRight,
            bottomRight, bottomRight, bottomLeft, bottomLeft
        )
    }

    private fun toPx(context: Context, value: Int): Int {
        // Every model size goes through this single conversion: sizes, margins, paddings, radii,
        // line heights and font sizes.
        return TvUtils.dxAdaptation(value)
    }

    /** 读取非空的动态参数,空串视为未下发。 */
    private fun getDynamicParam(dynamicValues: Map<String, String>?, key: String): String? {
        // Empty strings count as absent only for keys read through here (colors and duration).
        // text_content, image_url and qr_code_url are read directly.
        return dynamicValues?.get(key)?.takeIf { it.isNotEmpty() }
    }

    private fun buildImageCacheKey(url: String, width: Int, height: Int): String {
        // Example: url a.png at 60x40 gives the key a.png@60x40.
        return "$url@${width}x$height"
    }

    private fun isMatchParent(value: String?): Boolean {
        // Only the exact lowercase string matches; any other value is parsed as a number or falls
        // back to wrap.
        return value == "match_parent"
    }

    private fun isTextType(type: String?): Boolean {
        return type == "text" || type == "button" || type == "rich_text"
    }

    private fun resolveBgColor(model: FlexibleViewModel, dynamicValues: Map<String, String>?): String? {
        return getDynamicParam(dynamicValues, "bg_color") ?: model.bgColor
    }

    private fun resolveFocusBgColor(model: FlexibleViewModel, dynamicValues: Map<String, String>?): String? {
        return getDynamicParam(dynamicValues, "focus_bg_color") ?: model.focusBgColor
    }

    private fun resolveTextColor(model: FlexibleViewModel, dynamicValues: Map<String, String>?): String? {
        return getDynamicParam(dynamicValues, "text_color") ?: model.textColor
    }

    private fun resolveTextFocusColor(model: FlexibleViewModel, dynamicValues: Map<String, String>?): String? {
        return getDynamicParam(dynamicValues, "text_focus_color") ?: model.textFocusColor
    }

    private fun buildGravity(model: FlexibleViewModel): Int {
        val horizontal = parseHorizontalGravity(model.textHorizontalAlign)
        return verticalGravity(model.textMaxLine) or horizontal
    }

    /** 多行文本顶部对齐,单行垂直居中。 */
    private fun verticalGravity(maxLine: Int?): Int {
        // Example: text_max_line 3 aligns to top, while 1 or null centers vertically.
        return if (maxLine != null && maxLine > 1) Gravity.TOP else Gravity.CENTER_VERTICAL
    }

    private fun createQrBitmap(content: String, size: Int): Bitmap? {
        // Runs on the background thread started by bindQrCode; a null result is dropped there
        // without logging.
        return content.getQrCodeBitmap(size, margin = 0)
    }

    /** rich_text 中待加载的图片段:span 区间、图片地址、原始宽高与左右间距(px)。 */
    private data class RichImageTask(
        val start: Int,
        val end: Int,
        val url: String?,
        val width: String?,
        val height: String?,
        val marginLeft: Int,
        val marginRight: Int
    )
}
