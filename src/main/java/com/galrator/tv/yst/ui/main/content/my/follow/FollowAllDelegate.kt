/*
 * Binds the card that opens the full follow list in a multi-type list: onCreateViewHolder inflates
 * the card into a BaseViewHolder, and onBindViewHolder fills in the title and subtitle and sets a
 * click handler. A click is handed to the caller's clickAction along with a callback. The card
 * routes to the favorite page only if that callback is invoked, and it uses the spmid the caller
 * supplies.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.IdR
import app.core.LayoutR
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.route.schemeUri
import com.vallevan.tab.databinding.ItemSchemeCardForFollowAllBinding

class FollowAllDelegate(val clickAction: (BaseFollowViewData, (String?) -> Unit) -> Unit) :
    ItemViewDelegate<FollowAllViewData, BaseViewHolder<*>>() {

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: FollowAllViewData) {

        // If the holder carries a different binding type, the cast yields null and the card is
        // neither filled nor made clickable.
        val binding = holder.binding as? ItemSchemeCardForFollowAllBinding
        binding?.apply {
            tvTitle.text = item.title
            tvSubtitle.text = item.subTitle

            root.setOnClickListener {
                // clickAction decides whether and when to navigate, because this lambda runs only
                // when the caller calls it.
                clickAction(item) { fromSpmid: String? ->
                    // -1: anime follows, -2: drama follows, others: update reminders
                    val focusType = when (item.type) {
                        -1 -> "follow_anime"
                        -2 -> "follow_drama"
                        else -> "update_remind"
                    }

                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/favorite"))
                            .extras {
                                put("bundle_page_type", "update")
                                put("bundle_show_bangumi", "1")
                                put("bundle_focus_type", focusType)
                                // A null spmid is sent as an empty string, so the from_spmid extra
                                // is always present.
                                put("from_spmid", fromSpmid.orEmpty())
                            }
                            .build()
                    )
                }
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<*> {
        val root =
            LayoutInflater.from(context).inflate(LayoutR.item_scheme_card_for_follow_all, parent, false)
        root.setTag(IdR.tag_position, true)
        return BaseViewHolder(root,ItemSchemeCardForFollowAllBinding::class.java)
    }
}
