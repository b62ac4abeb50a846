/*
 * Shows the login-wall card in a multitype list. onCreateViewHolder inflates the item layout into
 * a BaseViewHolder that carries the binding class. onBindViewHolder fills in the texts and picks a
 * default background drawable or a remote image from bgUrl. It then moves focus from the card to
 * its login button. The card and the button both call the same onLoginClick callback, which the
 * owner supplies.
 */
package com.galrator.tv.yst.ui.main.content.my.loginwall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.DrawableResources
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.tab.databinding.TabMyFollowLoginWallItemBinding

class MyTabFollowLoginWallDelegate(
    private val onLoginClick: () -> Unit,
) : ItemViewDelegate<MyTabFollowLoginWallViewData, BaseViewHolder<*>>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(LayoutIds.tab_my_follow_login_wall_item, parent, false)
        return BaseViewHolder(view, TabMyFollowLoginWallItemBinding::class.java)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: MyTabFollowLoginWallViewData,
    ) {
        // If the holder carries a different binding type, binding is silently skipped.
        val b = holder.binding as? TabMyFollowLoginWallItemBinding ?: return

        b.tvLoginWallTitle.text = item.title
        b.tvLoginWallSubtitle.text = item.subtitle
        b.tvLoginWallButton.text = item.buttonText

        // A blank URL also clears the image view, so a recycled holder does not keep showing an
        // earlier card's image.
        if (item.bgUrl.isNullOrBlank()) {
            b.ivLoginWallBg.setImageDrawable(null)
            b.root.setBackgroundResource(DrawableResources.ysttab_bg_my_follow_login_wall_default)
        } else {
            // Resource id 0 removes the default background, so it does not show beneath the loaded
            // image.
            b.root.setBackgroundResource(0)
            BiliImageLoader.with(b.root.context).url(item.bgUrl).into(b.ivLoginWallBg)
        }

        b.root.apply {
            // With FOCUS_AFTER_DESCENDANTS the card takes focus only when no child wants it.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            isFocusable = true
            isFocusableInTouchMode = true
        }

        b.tvLoginWallButton.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            isClickable = true
        }

        // Hand focus received by the card over to its login button.
        b.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Posting defers the request until the current focus change finishes. The attach
                // check skips holders that were detached in the meantime.
                b.tvLoginWallButton.post {
                    if (b.tvLoginWallButton.isAttachedToWindow) {
                        b.tvLoginWallButton.requestFocus()
                    }
                }
            }
        }

        b.tvLoginWallButton.setOnClickListener { onLoginClick() }
        b.root.setOnClickListener { onLoginClick() }
    }
}
