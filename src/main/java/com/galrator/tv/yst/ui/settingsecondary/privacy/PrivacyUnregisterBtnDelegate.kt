/*
 * Binds the account unregister button row, whose label comes from the entry's name. A click checks
 * two account states in order; if either matches, it shows a toast and stops, otherwise it calls
 * UnregisterCallback.onUnregister. A focus change toggles the button's text style and then
 * forwards the event to focusListener, which PrivacySettingsAdapter can replace through
 * setFocusChangeListener.
 */
package com.galrator.tv.yst.ui.settingsecondary.privacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.LayoutIds
import app.core.PrivacySettingEntry
import app.core.ViewIds
import com.bilibili.api.BiliConfig
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

/**
 * 账号注销适配器
 *
 */
class PrivacyUnregisterBtnDelegate(
    private val callback: UnregisterCallback? = null,
    private var focusListener: View.OnFocusChangeListener? = null,
) : ItemViewBinder<PrivacySettingEntry, PrivacyUnregisterBtnDelegate.ViewHolder>()  {

    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val unregisterBtn = itemView.findViewById<TextView>(ViewIds.unregisterBtn)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PrivacySettingEntry) {
        holder.unregisterBtn?.text = item.item?.name
        holder.itemView.setOnClickListener {
            // This check applies only when the user is not logged in and the configuration reports
            // a tourist account. In that case a toast is shown and the callback is not reached.
            if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin && BiliConfig.isTouristAccount()) {
                BLog.i("privacySettingAdapter", "tourist account")
                ToastHelper.showToastLong(TvUtils.getWrapperActivity(holder.itemView?.context), "游客账号不支持注销哦~")
                return@setOnClickListener
            }
            // Home login mode also stops the click with a toast, even for a logged-in user.
            if (BiliConfig.isLoginHomeMode()) {
                BLog.i("privacySettingAdapter", "home mode")
                ToastHelper.showToastLong(TvUtils.getWrapperActivity(holder.itemView?.context), "请切换至个人模式再进行注销操作~")
                return@setOnClickListener
            }
            callback?.onUnregister()
        }
        // The style is toggled before the shared listener is notified.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            holder.unregisterBtn?.let { toggleStyle(it, hasFocus) }
            focusListener?.onFocusChange(v, hasFocus)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(LayoutIds.recycler_settings_log_off_item_layout, null, false)
        return ViewHolder(view)
    }

    interface UnregisterCallback {
        fun onUnregister()
    }

    /**
     * Replaces any listener passed to the constructor. The new listener is used the next time a
     * holder is bound.
     */
    fun setFocusChangeListener(listener: View.OnFocusChangeListener?) {
        focusListener = listener
    }
}
