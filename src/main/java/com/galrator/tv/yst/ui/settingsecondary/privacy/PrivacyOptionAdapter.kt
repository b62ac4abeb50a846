/*
 * Shows PrivacyOptionViewData items through a single option delegate. It passes the focus callback
 * to that delegate when constructed, and setOptionClickListener forwards the click listener to the
 * same delegate.
 */
package com.galrator.tv.yst.ui.settingsecondary.privacy

import android.view.View
import app.core.PrivacyOptionViewData
import com.drakeet.multitype.MultiTypeAdapter

class PrivacyOptionAdapter(focusChangeListener: ((View?, Int, Boolean) -> Unit)? = null) : MultiTypeAdapter() {

    private val optionDelegate = PrivacyOptionItemViewDelegate(focusChangeListener)

    fun setOptionClickListener(listener: ((View?, Int, PrivacyOptionViewData?) -> Unit)?) {
        optionDelegate.setClickListener(listener)
    }

    init {
        register(PrivacyOptionViewData::class.java, optionDelegate)
    }
}
