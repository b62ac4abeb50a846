package bl

import android.widget.ImageView
import com.galrator.tv.yst.support.getQrCodeBitmap

/** 二维码图：把链接画成边长为尺寸资源 [sizeRes] 的二维码。 */
object ImageUtil {
    fun load(view: ImageView, content: String, sizeRes: Int) {
        val size = view.resources.getDimensionPixelSize(sizeRes)
        view.setImageBitmap(if (content.isEmpty()) null else getQrCodeBitmap(content, size))
    }

    fun clear(view: ImageView) {
        view.setImageDrawable(null)
    }
}
