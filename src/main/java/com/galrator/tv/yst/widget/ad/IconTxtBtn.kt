/*
 * A focusable rounded button showing an optional icon beside text, bound to an IconTextData model.
 * setData registers the view as the model's observer and draws it; later notifyDataChange calls on
 * the model redraw it through onDataChange. A click passes the model's btnId to the listener set
 * with setBtnClickListener. setData must come before any click or redraw, because data is
 * lateinit.
 */
package com.galrator.tv.yst.widget.ad

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.IdRes3
import app.core.LayoutRes3
import com.galrator.tv.yst.support.TvUtils

class IconTxtBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, DataObserver {

    private var ivIcon: ImageView
    private var tvText: TextView
    /**
     * Reading it before setData throws UninitializedPropertyAccessException, for example on an
     * early click.
     */
    private lateinit var data: IconTextData
    private var listener: BtnClickListener? = null

    init {
        inflate(context, LayoutRes3.btn_icon_txt, this)
        setBackgroundResource(DrawableIds8.shape_rectangle_with_35corner_grey_60)
        isFocusable = true
        isFocusableInTouchMode = true
        val padding = TvUtils.getDimensionPixelSize(DimenRes2.px_25)
        setPadding(padding, 0, padding, 0)
        gravity = Gravity.CENTER
        minimumWidth = TvUtils.getDimensionPixelSize(DimenRes2.px_162)

        ivIcon = findViewById(IdRes3.iv_btn_icon)
        tvText = findViewById(IdRes3.tv_btn_text)

        setOnClickListener(this)
    }

    private fun updateView() {
        val lp = tvText.layoutParams as LinearLayout.LayoutParams
        // An iconRes of 0 means no icon: the icon is hidden and the text margin is dropped;
        // otherwise there is a px_10 gap. The layout is requested only when the margin actually
        // changes.
        if (data.iconRes == 0) {
            ivIcon.visibility = View.GONE
            if (lp.leftMargin != 0) {
                lp.leftMargin = 0
                tvText.requestLayout()
            }
        } else {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(data.iconRes)
            val margin = TvUtils.getDimensionPixelSize(DimenRes2.px_10)
            if (lp.leftMargin != margin) {
                lp.leftMargin = margin
                tvText.requestLayout()
            }
        }
        tvText.text = data.txtStr
    }

    fun setData(data: IconTextData) {
        // A model holds one observer, so binding it to a second button takes notifications away
        // from the first.
        data.observer = this
        this.data = data
        updateView()
    }

    override fun onClick(v: View?) {
        // A click with no listener set is dropped.
        listener?.onClick(data.btnId)
    }

    override fun onDataChange() {
        updateView()
    }

    fun setBtnClickListener(listener: BtnClickListener) {
        this.listener = listener
    }
}
