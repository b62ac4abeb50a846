/*
 * Interprets nodes tagged "tvlottie" into image views. It creates an AppCompatImageView, and
 * binding runs LottieNodeInterpreter over the node, applies the node's scale_type prop and sets
 * the drawable that LottieNodeInterpreter returns for that node.
 */
package app.core

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode

/**
 * A [DynamicInterpreter] that interprets [ImageView].
 */
class ImageViewInterpreter : DynamicInterpreter<ImageView> {
    override fun createView(
        dynamicContext: DynamicContext,
        context: Context
    ): ImageView {
        return AppCompatImageView(context)
    }

    private fun applyScaleType(node: SapNode, view: ImageView) {
        // Missing or unknown scale_type values match no branch, so the view keeps whatever scale
        // type it already had.
        when (node.props["scale_type"]?.toString()) {
            "matrix" -> view.scaleType = ImageView.ScaleType.MATRIX
            "fit_xy" -> view.scaleType = ImageView.ScaleType.FIT_XY
            "fit_start" -> view.scaleType = ImageView.ScaleType.FIT_START
            "fit_center" -> view.scaleType = ImageView.ScaleType.FIT_CENTER
            "fit_end" -> view.scaleType = ImageView.ScaleType.FIT_END
            "center" -> view.scaleType = ImageView.ScaleType.CENTER
            "center_crop" -> view.scaleType = ImageView.ScaleType.CENTER_CROP
            "center_inside" -> view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }

    override fun bindView(
        dynamicContext: DynamicContext,
        view: ImageView,
        sapNode: SapNode
    ) {
        // The node is interpreted before its drawable is fetched below.
        LottieNodeInterpreter.interpret(sapNode, dynamicContext)
        applyScaleType(sapNode, view)
        val drawable = LottieNodeInterpreter.getLottie(sapNode)
        view.setImageDrawable(drawable)
    }

    override fun dispatchEvent(
        tag: String,
        sapNode: SapNode
    ): Boolean {
        // Accepts only the exact tag "tvlottie"; the node itself is not inspected.
        return "tvlottie" == tag
    }
}
