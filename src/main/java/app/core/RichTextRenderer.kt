package app.core

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import kotlin.math.roundToInt

object RichTextRenderer : TextNodeInterpreter() {
    override fun dispatchEvent(
        type: String,
        sapNode: SapNode
    ): Boolean {
        return type == "richtext"
    }
    private fun createImageSpan(
        node: SapNode,
        dynamicContext: DynamicContext
    ) : SpannableString? {
        val assetPath = ValueExtractor.getContent(node) ?: return null
        // A missing content value or an unresolvable path drops this child with no span.
        val resolvedImgPath = resolveImagePath(assetPath, dynamicContext.dynamicModel.template.templateRootPath) ?: return null
        // 用一个占位字符承载图片 span
        val imageSpan = SpannableString("1")
        val width = StyleMap(node.stylesMap).width?.parseFloatOrNull()
        val height = StyleMap(node.stylesMap).height?.parseFloatOrNull()
        val leftOffset = StyleMap(node.stylesMap).top?.parseFloatOrNull() ?: 0f
        val topOffset = StyleMap(node.stylesMap).left?.parseFloatOrNull() ?: 0f
        // Any exception while building the drawable also drops the image.
        val imageDrawable = try {
            BitmapDrawable(dynamicContext.context.resources, BitmapFactory.decodeFile(resolvedImgPath))
        } catch (e: Exception) {
            null
        } ?: return null
        // Bounds are set only when both width and height are plain numbers; otherwise they are
        // left untouched.
        if (width != null && height != null) {
            imageDrawable.setBounds(0, 0, toPx(width, dynamicContext), toPx(height, dynamicContext))
        }
        imageSpan.setSpan(CachedImageSpan(imageDrawable, toPx(topOffset, dynamicContext), toPx(leftOffset, dynamicContext)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return imageSpan
    }
    private fun resolveImagePath(assetPath: String, templateRootPath: String) : String? = assetPath.resolveAssetFile(templateRootPath)?.absolutePath
    private fun toPx(value: Float, dynamicContext: DynamicContext) = dynamicContext.templateDimensionToPx(value).roundToInt()

    private fun createTextSpan(
        node: SapNode,
        dynamicContext: DynamicContext,
        state: IntArray
    ) : SpannableString? {
        val content = ValueExtractor.getContent(node) ?: return null
        // Image children skip the color and size handling below.
        if(content.startsWith("assets://")) return createImageSpan(node, dynamicContext)
        val spannableString = SpannableString(content)
        resolveColor(node, dynamicContext, state)?.let {
            spannableString.setSpan(ForegroundColorSpan(it), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The size is picked for the current state and scaled by scaledDensity, then truncated to
        // pixels. For example, 12 at scaledDensity 2.0 gives 24.
        StyleAttributes(node.stylesMap).getFontSize()
            ?.let { ResourceResolver.parseFloatStrings(dynamicContext, it)?.findMatching(state) }
            ?.let { dynamicContext.scaledDensity * it }
            ?.let {
                spannableString.setSpan(AbsoluteSizeSpan(it.toInt()), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        return spannableString
    }
    override fun unbindView(dynamicContext: DynamicContext, textView: TextView, sapNode: SapNode) {
        super.unbindView(dynamicContext, textView, sapNode)
        val builder = SpannableStringBuilder()
        // Children that yield null add nothing. The drawable state is read once here, so spans
        // reflect the state at this call.
        sapNode.children.forEach {
            createTextSpan(it, dynamicContext, textView.drawableState)?.let(builder::append)
        }
        textView.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Returns null when no color style is set, and then no color span is added.
     */
    private fun resolveColor(node: SapNode, dynamicContext: DynamicContext, state: IntArray) = StyleAttributes(node.stylesMap).getColor()
        ?.let(dynamicContext::parseColorStatefulResource)
        ?.findMatching(state)
    override fun setTextContent(dynamicContext: DynamicContext, textView: TextView, sapNode: SapNode) {}
}
