/*
 * Shows the login prompt card in a multitype follow list. onCreateViewHolder inflates the layout
 * and pairs it with its binding class. onBindViewHolder fills in the title and subtitle, then sets
 * a click handler that picks a report id from the item type and sends it to the supplied callback,
 * or opens the login page through FollowViewHelper if there is no callback.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.core.LayoutIds

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.tab.databinding.ItemSchemeCardForFollowLoginBinding

import tv.danmaku.android.log.BLog

class FollowLoginDelegate(
    private val onLoginClick: ((reportId: String) -> Unit)? = null
) :
    ItemViewDelegate<FollowLoginViewData, BaseViewHolder<*>>() {

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: FollowLoginViewData) {
        (holder.binding as? ItemSchemeCardForFollowLoginBinding)?.let {
            it.tvTitle.setText(item.title)
            it.tvSubtitle.setText(item.subTitle)
            it.root.setOnClickListener {
                try {
                    // Type -1 picks the first id; any other value, null included, picks the
                    // second.
                    val report = if (item.type == -1) "ott-platform.ott-region.card.all.click.zhuifan" // 追番
                    else "ott-platform.ott-region.card.all.click.zhuiju" // 追剧
                    if (onLoginClick != null) {
                        onLoginClick.invoke(report)
                    } else {
                        FollowViewHelper.jumpLogin(holder.itemView.context, report) // 追番追剧 登录页
                    }
                } catch (e: Exception) {
                    // Failures during the click are only logged, so the screen stays as it was.
                    BLog.d("FollowLoginDelegate", "my tab fragment require activity error, message: ${e.message}")
                }
            }

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val root = LayoutInflater.from(context)
            .inflate(LayoutIds.item_scheme_card_for_follow_login, parent, false)
        return BaseViewHolder(root, ItemSchemeCardForFollowLoginBinding::class.java)
    }
}
