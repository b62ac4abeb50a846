/*
 * Shows a status row in a RecyclerView list: a loading message while the page loads, and otherwise
 * a retry tip with an inline icon. updateStatus is the entry point. The retry text is built the
 * first time a non-Loading status is shown, then reused.
 */
package com.galrator.tv.yst.ui.main.childSetting.blacklist

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import bl.BlacklistPageStatus
import bl.Dimens
import bl.Drawables
import bl.Ids
import bl.Strings

class KidsBlacklistPageStatusHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val statusText = view.findViewById<TextView>(Ids.tab_blacklist_page_status)

    /**
     * Lazy, so the drawable lookup and span are built once per holder and only when a retry status
     * is actually shown.
     */
    private val retryTextLazy = lazy {
        buildRetryText()
    }

    /**
     * Falls back to the plain retry description when the drawable is missing or the formatted tip
     * lacks the placeholder character.
     */
    private fun buildRetryText(): CharSequence {
        val context = itemView.context
        val normalText: CharSequence =
            context.getString(Strings.tab_kids_blacklist_page_retry_description)

        val drawable = AppCompatResources.getDrawable(
            context,
            Drawables.tab_ic_kids_blacklist_retry_down
        ) ?: return normalText

        val iconDrawable = drawable.mutate() ?: return normalText
        val iconSize = context.resources.getDimensionPixelSize(Dimens.px_28)
        val iconPadding = context.resources.getDimensionPixelSize(Dimens.px_12)
        // The icon is a square px_28 pixels on each side; RetryIconSpan receives the px_12 padding
        // separately.
        iconDrawable.setBounds(0, 0, iconSize, iconSize)
        // The object replacement character marks where the icon span goes
        val template = context.getString(Strings.tab_kids_blacklist_page_retry_tip, "\uFFFC")
        val placeholderIndex = template.indexOf("\uFFFC")
        // A negative index means the tip string did not use its format argument, so there is
        // nowhere to place the icon.
        if (placeholderIndex < 0) {
            return normalText
        }

        return SpannableString(template).also {
            // The span covers exactly the one placeholder character, so the icon replaces it and
            // nothing else.
            it.setSpan(
                RetryIconSpan(iconDrawable, iconPadding),
                placeholderIndex,
                placeholderIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun updateStatus(status: BlacklistPageStatus) {
        val context = itemView.context
        // Every status other than Loading shows the retry text.
        if (status == BlacklistPageStatus.Loading) {
            statusText.text = context.getString(Strings.tab_kids_blacklist_page_loading)
            statusText.contentDescription = statusText.text
        } else {
            statusText.text = retryText
            // Uses the plain description rather than the spanned text, which still holds the
            // placeholder character.
            statusText.contentDescription =
                context.getString(Strings.tab_kids_blacklist_page_retry_description)
        }
    }

    private val retryText: CharSequence
        get() = retryTextLazy.value
}
