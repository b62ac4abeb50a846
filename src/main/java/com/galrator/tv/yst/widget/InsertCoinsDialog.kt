/*
 * Builds a dialog that offers one or two coins and reports the chosen count to an
 * OnInsertCoinListener. init inflates the layout and wires focus and click handlers on the
 * one-coin and two-coin tiles, then applies the both flag. Focusing a tile enlarges it through
 * styleByFocus and rewrites the shared count text. After init, refreshShowCoin changes whether the
 * two-coin tile is visible, and onStart passes the window's decor view to
 * AppConfigManager.setGray.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.AppConfigManager

class InsertCoinsDialog(
    context: Context,
    val title: String?,
    var both: Boolean = true,
    theme: Int = 0
) : TvDialog(context, theme) {

    /**
     * Called with 1 or 2 when a tile is clicked, and while it is null, clicks do nothing.
     */
    var insertCoinListener: OnInsertCoinListener? = null
    /**
     * Kept as a field, unlike the one-coin tile, so showCoin can toggle it later, and it is null
     * until init runs.
     */
    var vTwoCoin: View? = null

    /**
     * Focused tiles use px_320 by px_270 with a px_202 icon and px_50 text, and unfocused tiles
     * use px_270 by px_228 with a px_136 icon and px_30 text. The casts require the tile's parent
     * to be a LinearLayout.
     */
    private fun styleByFocus(focus: Boolean, view: View, img: ImageView, tv: TextView, isOneCoin: Boolean) {
        if (focus) {
            view.layoutParams.apply {
                (this as LinearLayout.LayoutParams).height = TvUtils.getDimensionPixelSize(R.dimen.px_320)
                (view.layoutParams as LinearLayout.LayoutParams).width = TvUtils.getDimensionPixelSize(R.dimen.px_270)
                (view.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
            img.layoutParams.apply {
                height = TvUtils.getDimensionPixelSize(R.dimen.px_202)
                width = height
            }
            img.setImageResource(if (isOneCoin) R.drawable.icon_one_coin_big else R.drawable.icon_two_coin_big)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(R.dimen.px_50).toFloat())
        } else {
            view.layoutParams.apply {
                (this as LinearLayout.LayoutParams).height = TvUtils.getDimensionPixelSize(R.dimen.px_270)
                (view.layoutParams as LinearLayout.LayoutParams).width = TvUtils.getDimensionPixelSize(R.dimen.px_228)
                (view.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
            }
            img.layoutParams.apply {
                height = TvUtils.getDimensionPixelSize(R.dimen.px_136)
                width = height
            }
            img.setImageResource(if (isOneCoin) R.drawable.icon_one_coin else R.drawable.icon_two_coin)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(R.dimen.px_30).toFloat())
        }
        // Lays the tile out again so the changed params take effect.
        view.requestLayout()
    }

    override fun init() {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_insert_coins)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        // A null or empty title keeps the text already set in the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }
        val vOneCoin = findViewById<View>(R.id.v_one_coin)
        val tvCoinNum = findViewById<TextView>(R.id.tv_coin_num)
        val ivOneCoin = findViewById<ImageView>(R.id.iv_one_coin)
        val tvOneCoin = findViewById<TextView>(R.id.tv_one_coin)
        vOneCoin.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            styleByFocus(hasFocus, v, ivOneCoin, tvOneCoin, true)
            // Runs on both gaining and losing focus, so the shared label shows the count of
            // whichever tile fired last.
            tvCoinNum.text = String.format(context.getString(R.string.insert_num_icons), 1)
        }
        vOneCoin.setOnClickListener {
            insertCoinListener?.onInsertCoin(1)
        }
        vTwoCoin = findViewById(R.id.v_two_coin)
        val ivTwoCoin = findViewById<ImageView>(R.id.iv_two_coin)
        val tvTwoCoin = findViewById<TextView>(R.id.tv_two_coin)
        vTwoCoin?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            styleByFocus(hasFocus, v, ivTwoCoin, tvTwoCoin, false)
            tvCoinNum.text = String.format(context.getString(R.string.insert_num_icons), 2)
        }
        vTwoCoin?.setOnClickListener {
            insertCoinListener?.onInsertCoin(2)
        }
        // Applies the current both flag now that vTwoCoin has been found.
        showCoin()
    }

    override fun onStart() {
        super.onStart()
        val decorView = window.decorView
        AppConfigManager.setGray(decorView)
    }

    /**
     * Re-applies visibility only when the flag changes. Before init, vTwoCoin is null, so the new
     * flag takes effect when init calls showCoin.
     */
    fun refreshShowCoin(both: Boolean) {
        if (both != this.both) {
            this.both = both
            showCoin()
        }
    }

    fun setOnInsertCoinListener(listener: OnInsertCoinListener) {
        insertCoinListener = listener
    }

    /**
     * GONE rather than INVISIBLE, so the hidden tile takes no room in the row.
     */
    fun showCoin() {
        if (both) {
            vTwoCoin?.visibility = View.VISIBLE
        } else {
            vTwoCoin?.visibility = View.GONE
        }
    }
}
