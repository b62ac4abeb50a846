/*
 * Binds dynamic-view SapNodes to LottieDrawables and starts loading their animations. Two per-node
 * caches hold a flag and a drawable, so interpret configures a node only on its first call, and
 * getLottie returns that same drawable. interpret applies repeat settings from node props and
 * starts playback when getPlay returns 1. It then picks a loader from the source string: a
 * resolved template file, a packaged asset, or a URL. On success the composition is attached to
 * the drawable asynchronously; failures are only logged.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieTask
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import java.io.File
import java.io.FileInputStream
import tv.danmaku.android.log.BLog

object LottieNodeInterpreter {

    /**
     * Starts false for every node; interpret sets it to true, and later calls for that node return
     * early.
     */
    private val visibilityCache = node2Prop(false)

    private fun isVisible(node: SapNode): Boolean = visibilityCache[node]

    private val lottieCache = node2PropExtract { LottieDrawable() }

    private fun lottieFor(node: SapNode): LottieDrawable = lottieCache[node]

    private fun setVisible(node: SapNode, visible: Boolean) {
        visibilityCache[node] = visible
    }

    @JvmStatic
    fun getLottie(node: SapNode): LottieDrawable {
        return lottieFor(node)
    }

    @JvmStatic
    fun interpret(node: SapNode, context: DynamicContext) {
        if (isVisible(node)) return

        // Marked before any loading, so a repeat call, even while the first load is pending, does
        // nothing; a node with no source is marked too and never retried.
        setVisible(node, true)

        // A repeat_count of "2.7" becomes 2 by truncating the Double; a missing or non-numeric
        // value falls back to 1.
        lottieFor(node).setRepeatCount(
            node.props["repeat_count"]?.toString()?.toDoubleOrNull()?.toInt() ?: 1
        )
        lottieFor(node).applyRepeatMode(node)

        // Playback is requested before any composition exists; the composition is set later in the
        // success listener.
        if (node.getPlay() == 1) {
            lottieFor(node).playAnimation()
        }
        val src = node.getSource()
        if (src == null) {
            BLog.w("TvLottieNodeInterpreter", "Empty source.")
            return
        }
        val myStartTime = System.currentTimeMillis()
        val task: LottieTask<LottieComposition>
        if (src.startsWith("assets://")) {
            // When resolveAssetFile yields a file under the template root, it is preferred, and
            // its directory becomes the image folder so referenced images load from beside the
            // JSON.
            val localFile = src.resolveAssetFile(context.dynamicModel.template.templateRootPath)
            if (localFile != null) {
                val parent = localFile.parentFile
                if (parent != null) {
                    lottieFor(node).setImageFolder(parent)
                }
                task = LottieCompositionFactory.fromJsonInputStream(
                    FileInputStream(localFile),
                    localFile.absolutePath
                )
            } else {
                // Otherwise the prefix is stripped, the path is opened from the app's assets, and
                // the full source string serves as the cache key.
                task = LottieCompositionFactory.fromJsonInputStream(
                    context.context.assets.open(src.removePrefix("assets://")),
                    src
                )
            }
        } else if (src.endsWith(".zip")) {
            BLog.d("TvLottieNodeInterpreter", "dynamic lottie load start")
            task = LottieCompositionFactory.fromUrl(context.context, src)
        } else {
            task = LottieCompositionFactory.fromUrl(context.context, src)
        }
        // The listener runs after loading, so the start time captured above measures the whole
        // load.
        task.addListener { composition: LottieComposition ->
            BLog.d(
                "TvLottieNodeInterpreter",
                "dynamic lottie load finish,cost=" + (System.currentTimeMillis() - myStartTime)
            )
            lottieFor(node).setComposition(composition)
        }
        task.addFailureListener { e: Throwable ->
            BLog.e("TvLottieNodeInterpreter", "dynamic lottie load fail: " + e.message)
        }
    }

    private fun LottieDrawable.setImageFolder(dir: File) {
        setImageAssetDelegate { asset -> decodeBitmap(dir, asset) }
    }

    /**
     * A decode error is logged and yields null for that image asset only.
     */
    private fun decodeBitmap(
        dir: File,
        image: LottieImageAsset
    ): Bitmap? {
        try {
            val path = File(dir, image.fileName).absolutePath
            return BitmapFactory.decodeFile(path, null)
        } catch (e: Exception) {
            BLog.e("TvLottieNodeInterpreter", e)
            return null
        }
    }

    /**
     * Values other than restart and reverse leave the current mode untouched; 1 and 2 are the
     * ValueAnimator RESTART and REVERSE constants.
     */
    private fun LottieDrawable.applyRepeatMode(node: SapNode) {
        when (
            node.props["repeat_mode"]?.toString()
        ) {
            "restart" -> {
                setRepeatMode(1)
            }

            "reverse" -> {
                setRepeatMode(2)
            }
        }
    }
}
