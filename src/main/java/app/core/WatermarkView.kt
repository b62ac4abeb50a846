package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.media.resource.Watermark
import com.galrator.tv.yst.video.databinding.LayoutUpWatermarkWidgetBinding
import tv.danmaku.biliplayerv2.service.IRenderLayer

/**
 * Render layer of the media resource's watermark: its icon with its text after it. An empty icon
 * or text is left out.
 */
class WatermarkView(private val context: Context, private val watermark: Watermark) : IRenderLayer {

    private var binding: LayoutUpWatermarkWidgetBinding? = null

    override fun type(): IRenderLayer.Type = IRenderLayer.Type.Normal

    override fun view(): View {
        // Inflated once; the watermark's values are bound at that time.
        binding?.let { return it.root }
        val newBinding = LayoutUpWatermarkWidgetBinding.inflate(LayoutInflater.from(context))
        binding = newBinding
        val icon = watermark.icon
        if (icon.isNullOrEmpty()) {
            newBinding.waterMarkIcon.visibility = View.GONE
        } else {
            BiliImageLoader.with(context).url(icon).into(newBinding.waterMarkIcon)
        }
        val text = watermark.text
        if (text.isNullOrEmpty()) {
            newBinding.waterMarkText.visibility = View.GONE
        } else {
            newBinding.waterMarkText.text = text
            (newBinding.waterMarkText.layoutParams as? RelativeLayout.LayoutParams)
                ?.addRule(RelativeLayout.END_OF, newBinding.waterMarkIcon.id)
        }
        return newBinding.root
    }
}
