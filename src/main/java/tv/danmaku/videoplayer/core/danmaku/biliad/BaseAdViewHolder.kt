/*
 * Shared base for ad danmaku view holders used by the view cache stuffer. Its bind tints the
 * subclass's background view with the ad's color, then passes the ad bean to the subclass bind.
 * Subclasses expose their background and close views and use the image and text helpers. Those
 * helpers scale sizes down once portrait playing is set, so setPortraitPlaying must come before
 * bind to affect that bind.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer

import com.bilibili.base.BiliContext

import master.flame.danmaku.danmaku.model.BaseDanmaku

import tv.danmaku.android.log.BLog

abstract class BaseAdViewHolder(val itemView: View) : ViewCacheStuffer.ViewHolder(itemView) {

    /**
     * The image and text helpers read this flag at call time. bind never resets it, so a reused
     * holder keeps the last value set.
     */
    private var mPortraitPlaying: Boolean = false

    /**
     * 获取背景视图
     */
    abstract val backgroundView: View

    /**
     * 获取关闭按钮所在区域
     */
    abstract val closeView: View

    /**
     * 为 tintList 着色
     */
    private fun tintDrawable(drawable: Drawable, colors: ColorStateList): Drawable {
        var drawable = drawable
        // Wrapping lets DrawableCompat apply the tint list. The returned drawable, not the
        // original, must be the one installed on the view.
        drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTintList(drawable, colors)
        return drawable
    }

    /**
     * 绑定数据
     */
    fun bind(danmaku: BaseDanmaku?) {
        if (danmaku == null) {
            return
        }
        // Ads carry their bean as a tag. A danmaku without that tag, or with a tag of another
        // type, gives null here. Then only the default color is applied and the subclass bind is
        // skipped.
        val adDanmakuBean = danmaku.getTag(AdDanmakuBean.AD_DANMAKU) as? AdDanmakuBean
        var color: Int
        try {
            color = Color.parseColor(adDanmakuBean?.convertedDanmakuColor)
        } catch (e: Exception) {
            // 默认 80% 不透明黑色
            color = Color.parseColor("#CC000000")
        }

        // 确认背景设置不为空
        val bgDrawable = backgroundView.background
        // Tinting is skipped when the layout gives the background view no drawable.
        if (bgDrawable != null) {
            var tintBgDrawable = tintDrawable(bgDrawable, ColorStateList.valueOf(color))
            backgroundView.setBackgroundColor(color)
            // setBackground needs API 16, so older devices use the deprecated setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                backgroundView.background = tintBgDrawable
            } else {
                backgroundView.setBackgroundDrawable(tintBgDrawable)
            }
        }
        adDanmakuBean?.let {
            bind(it)
        }
    }

    /**
     * 绑定广告弹幕数据
     */
    protected abstract fun bind(adDanmakuBean: AdDanmakuBean)

    /**
     * dp 转换成 px
     */
    fun dp2px(dpValue: Float): Int {
        try {
            val context: Context? = BiliContext.application()
            if (context != null) {
                val resources = context.resources
                val scale = resources.displayMetrics.density
                // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 =
                // 5px. Without an application context, or if an exception is thrown, the method
                // returns 0.
                return (dpValue * scale + 0.5f).toInt()
            }
        } catch (e: Exception) {
            BLog.e(e.message)
        }
        return 0
    }

    /**
     * 设置竖屏播放状态，竖屏时图片与文字按比例缩小
     */
    fun setPortraitPlaying(portraitPlaying: Boolean) {
        mPortraitPlaying = portraitPlaying
    }

    /**
     * 设置 ImageView 显示的图片
     */
    protected fun setImageViewImage(imageView: ImageView, bitmap: Bitmap?, sizeInDp: Int) {
        if (bitmap != null) {
            var size = dp2px(sizeInDp.toFloat())
            if (mPortraitPlaying) {
                // For example, 40dp at density 2 gives 80px. In portrait, 80 * 0.83 = 66.4, which
                // truncates to 66px.
                size = (size * PORTRAIT_RADIO).toInt()
            }
            val layoutParams = imageView.layoutParams
            layoutParams.width = size
            layoutParams.height = size

            imageView.setImageBitmap(bitmap)
            imageView.layoutParams = layoutParams
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * 设置 textView 显示的文本
     */
    protected fun setTextViewText(textView: TextView, text: String?, dpTextSize: Float) {
        // Null or empty text hides the view instead of leaving a blank area.
        if (TextUtils.isEmpty(text)) {
            textView.visibility = View.GONE
        } else {
            var textSize = dpTextSize
            if (mPortraitPlaying) {
                textSize *= PORTRAIT_RADIO
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

    companion object {
        // 竖屏播放时的缩放比例
        private const val PORTRAIT_RADIO = 0.83f
    }
}
