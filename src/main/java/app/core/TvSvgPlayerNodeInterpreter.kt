/*
 * Interprets dynamic-view nodes by playing an SVGA animation in an SVGAImageView. The view is
 * created in createView, and bindView hands the view and its node to interpret. That method reads
 * optional load sizes and a source from the node, decodes the asset with the shared parser, and
 * starts playback once decoding completes. Playback is stopped when the view is detached, or at
 * once if it is already detached.
 */
package app.core

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAParser.ParseCompletion
import com.opensource.svgaplayer.SVGAParser.PlayCallback
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.vallevan.lib.util.traceReport
import java.io.File
import tv.danmaku.android.log.BLog

class TvSvgPlayerNodeInterpreter : DynamicInterpreter<SVGAImageView> {
  override fun bindView(context: DynamicContext, view: SVGAImageView, node: SapNode) {
    interpret(
      context,
      view,
      node,
    )
  }

  override fun createView(dynamicContext: DynamicContext, context: Context): SVGAImageView {
    return SVGAImageView(context)
  }

  /**
   * Returns true only for the tag "tvsvgplayer".
   */
  override fun dispatchEvent(tag: String, sapNode: SapNode): Boolean {
    return tag == "tvsvgplayer"
  }

  private fun interpret(context: DynamicContext, view: SVGAImageView, node: SapNode) {
    try {
      SVGALogger.setLogEnabled(true)
      var loadWidth: Int? = null
      var loadHeight: Int? = null
      // Sizes are given in dp and converted to pixels; a missing or non-numeric value leaves the
      // size null.
      node.getLoadWidth()?.toFloatOrNull()?.let {
        loadWidth =
          ScreenUtil.dpToPx(context.context, it)
      }
      node.getLoadHeight()?.toFloatOrNull()?.let {
        loadHeight =
          ScreenUtil.dpToPx(context.context, it)
      }
      val source = node.getSource()
      val parser = SVGAParser.shareParser()
      val width = loadWidth
      val height = loadHeight
      // The frame size is set only when both sizes parsed; otherwise the parser keeps its own
      // setting.
      if (width != null && height != null) {
        parser.setFrameSize(width, height)
      }
      parser.decodeFromAssets(
        source ?: ("6mAcJ5Crko." + "svga"),
        object : ParseCompletion {
          override fun onComplete(videoItem: SVGAVideoEntity) {
            BLog.i(
              TAG,
              "onComplete() called with: videoItem = $videoItem",
            )
            view.setVideoItem(videoItem)
            // Playback starts before the attach check, so a view that is already detached starts
            // and is stopped again right away.
            view.startAnimation()
            view.apply {
              if (!ViewCompat.isAttachedToWindow(this)) {
                stopAnimation()
                // This return leaves onComplete, since apply is inline, so no listener is added
                // for a detached view.
                return
              }
              addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(p0: View) {
                }

                // The listener removes itself on the first detach; re-attaching does not restart
                // playback.
                override fun onViewDetachedFromWindow(p0: View) {
                  view.removeOnAttachStateChangeListener(this)
                  stopAnimation()
                }
              })
            }
          }

          // Parse failures are only reported here; the view is left unchanged.
          override fun onError() {
            traceReport("The method onError() happens an error when loading svga.")
          }
        },
        object : PlayCallback {
          override fun onPlay(file: List<File>) {
          }
        }
      )
    } catch (e: Exception) {
      traceReport("TvSvgPlayerNodeInterpreter Here happens an error when loading svga.", e)
    }
  }

  companion object {
    private const val TAG = "TvSvgPlayerNodeInterpreter"
  }
}
