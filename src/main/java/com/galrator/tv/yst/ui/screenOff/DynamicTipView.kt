/*
 * Shows a horizontal row of tip pieces, each either an icon image or a line of text, rebuilt from
 * a list by setDynamicData. A rebuild first moves every current child into one of two pools by
 * type. The add methods then take views from those pools before creating new ones, so repeated
 * updates reuse existing views instead of allocating them again.
 */
package com.galrator.tv.yst.ui.screenOff

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ColorResources4
import app.core.DimenRes3
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import tv.danmaku.android.log.BLog

class DynamicTipView : LinearLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Pools of detached views waiting for reuse; recycleChildViews adds to them, and the add
     * methods take entries from the end.
     */
    private val textCacheViews by lazy { mutableListOf<TextView>() }
    private val imageCacheViews by lazy { mutableListOf<BiliImageView>() }

    private fun addImage(icon: String) {
        val reuseIv = imageCacheViews.removeLastOrNull()
        // Height and side margins come from dimension resources and are set only when the view is
        // created; a reused view keeps the params it was made with.
        val iv = reuseIv ?: BiliImageView(context).apply {
            val dp30 = TvUtils.getDimensionPixelSize(DimenRes3.px_30)
            layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp30).apply {
                gravity = Gravity.CENTER_VERTICAL
                val leftMargin = TvUtils.getDimensionPixelSize(DimenRes3.px_10)
                val rightMargin = TvUtils.getDimensionPixelSize(DimenRes3.px_10)
                this.leftMargin = leftMargin
                this.rightMargin = rightMargin
            }
        }
        BLog.i("DynamicKeyView iv $iv reuseIv $reuseIv")
        // The icon is requested at the view's layout height, so that height has to be set before
        // loading.
        iv.loadUrlWithHeight(icon, iv.layoutParams.height)
        addView(iv)
    }

    private fun addText(text: String) {
        val reuseIv = textCacheViews.removeLastOrNull()
        val tv = reuseIv ?: TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes3.px_28).toFloat())
            setTextColor(TvUtils.getColor(ColorResources4.white_text))
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        tv.text = text
        BLog.i("DynamicKeyView iv $tv reuseIv $reuseIv")
        addView(tv)
    }

    /**
     * Removing index 0 until none are left pools each child once; children that are neither text
     * nor image views are removed without being kept.
     */
    private fun recycleChildViews() {
        while (childCount > 0) {
            val child = getChildAt(0)
            if (child is TextView) {
                textCacheViews.add(child)
            } else if (child is BiliImageView) {
                imageCacheViews.add(child)
            }
            removeViewAt(0)
        }
    }

    fun setDynamicData(data: List<DynamicTipData>) {
        recycleChildViews()
        BLog.i("DynamicKeyView before text ${textCacheViews.size} image ${imageCacheViews.size}")
        data.forEach {
            // An item with a non-empty icon shows only the icon and its text is ignored; an item
            // with neither a non-empty icon nor non-empty text produces no view.
            if (!it.icon.isNullOrEmpty()) {
                addImage(it.icon)
            } else {
                if (!it.text.isNullOrEmpty()) {
                    addText(it.text)
                }
            }
        }
        BLog.i("DynamicKeyView after text ${textCacheViews.size} image ${imageCacheViews.size}")
    }

    class DynamicTipData(val icon: String?, val text: String?)
}
