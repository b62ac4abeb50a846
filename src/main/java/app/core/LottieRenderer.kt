/*
 * Shows Lottie animations for dynamic view nodes with the native tag "lottie". The work happens in
 * unbindView, while bindView does nothing. The node's source is resolved through the view's
 * drawable state to a JSON file under the template root. The animation plays from that file, with
 * images read from the file's folder; it loops if the styles ask for it and may run a script when
 * it ends.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.resource.parseString
import com.bilibili.dynamicview2.sapling.SapNode
import java.io.File

class LottieRenderer : DynamicViewRenderer<LottieAnimationView> {
    override fun bindView(
        context: DynamicContext, view: LottieAnimationView, node: SapNode
    ) = Unit

    override fun unbindView(
        context: DynamicContext, view: LottieAnimationView, node: SapNode
    ) {
        val source = node.getSource()
        val state = source?.let { context.parseString(it) }
        val path = state?.findMatching(view.drawableState)
        val file = path?.resolveAssetFile(context.dynamicModel.template.templateRootPath)

        val json = file?.readText(Charsets.UTF_8)

        // A missing source, no matching state, no file or an empty file all land here and stop any
        // running animation.
        if (json.isNullOrEmpty()) {
            view.cancelAnimation()
            return
        }

        // file is non-null here because json was read from it; its absolute path serves as the
        // cache key for the parsed composition.
        view.setAnimationFromJson(json, file!!.absolutePath)
        val parent = file.parentFile
        if (parent != null) {
            setImageFolder(view, parent)
        }
        val innerStylesMap = node.stylesMap
        // -1 repeats without end and 0 plays once.
        view.repeatCount = if (StyleAttributes(innerStylesMap).isLoopAnimation()) -1 else 0
        view.playAnimation()

        //尝试执行@animationend事件
        val animationEndEvent = node.events.get("@animationend")
        if (animationEndEvent is String && animationEndEvent.isNotEmpty()) {
            view.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                    // The listener removes itself, so the script runs at most once per listener;
                    // each unbindView call adds a new one.
                    view.removeAnimatorListener(this)
                    context.jsRunner.evaluateString(animationEndEvent)
                }
            })
        }
    }

    private fun setImageFolder(view: LottieAnimationView,folder:File) {
        view.setImageAssetDelegate(object : ImageAssetDelegate {
            override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
                return try {
                    val imagePath = File(folder, asset.fileName).absolutePath
                    // Image file names are taken relative to the animation JSON's folder; a failed
                    // load is logged and gives null.
                    BitmapFactory.decodeFile(imagePath, null)
                } catch (e: Exception) {
                    DynamicViewLog.error("Image load failed.", e)
                    null
                }
            }
        })
    }

    override fun dispatchEvent(
        nativeTag: String, node: SapNode
    ): Boolean = nativeTag == "lottie"

    override fun createView(context: DynamicContext, canvasContext: Context): LottieAnimationView {
        return LottieAnimationView(canvasContext)
    }
}
