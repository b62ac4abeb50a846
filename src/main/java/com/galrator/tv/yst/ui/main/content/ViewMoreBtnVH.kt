/*
 * A view holder for the expand button: a click calls exitActivity on the fragment, and focus makes
 * the label bold.
 */
package com.galrator.tv.yst.ui.main.content

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * 展开更多
 */
class ViewMoreBtnVH protected constructor() : RecyclerView.ViewHolder(null), View.OnClickListener, View.OnFocusChangeListener {
    private lateinit var textView: TextView
    private lateinit var fragmentRef: WeakReference<MovieV2Fragment>

    override fun onClick(v: View?) {
        BLog.e("jdoe", "点击展开按钮")
        // The weak reference returns null once the fragment is gone, and then the click does
        // nothing.
        fragmentRef.get()?.exitActivity()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        textView.paint?.isFakeBoldText = hasFocus
    }

    companion object
}
