/*
 * The outer adapter for the privacy page. It routes each PrivacySettingEntry by its type, sending
 * type 1 to PrivacyItemViewDelegate and any other type to PrivacyUnregisterBtnDelegate.
 */
package com.galrator.tv.yst.ui.settingsecondary.privacy

import android.view.View
import app.core.PrivacyOptionViewData
import app.core.PrivacySettingEntry
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 1、二级页面 item 的普通设置项的适配器
 * 2、二级页面账号注销的适配器
 *
 */
class PrivacySettingsAdapter(
    onItemSelectListener: ((every: PrivacySettingEntry, groupIndex: Int, item: PrivacyOptionViewData?, childIndex: Int) -> Unit)? = null,
    unregisterCallback: PrivacyUnregisterBtnDelegate.UnregisterCallback? = null
) : MultiTypeAdapter() {
    /**
     * The option-selection listener goes only to the row delegate, and the unregister callback
     * goes only to the button delegate.
     */
    private val itemDelegate = PrivacyItemViewDelegate(onItemSelectListener)
    private val unregisterDelegate = PrivacyUnregisterBtnDelegate(unregisterCallback)

    init {
        register(PrivacySettingEntry::class)
            .to(
                itemDelegate,
                unregisterDelegate
            )
            .withKotlinClassLinker { _, item ->
                // type 1 is a normal settings item, anything else the unregister button
                if (item.type == 1) {
                    PrivacyItemViewDelegate::class
                } else {
                    PrivacyUnregisterBtnDelegate::class
                }
            }
    }

    /**
     * A single focus listener is shared by both delegates, so focus changes from option items and
     * from the unregister button reach the same handler.
     */
    fun setFocusChangeListener(listener: View.OnFocusChangeListener?) {
        itemDelegate.focusListener = listener
        unregisterDelegate.setFocusChangeListener(listener)
    }
}
