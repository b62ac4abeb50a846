/*
 * Builds a four-state icon for an ImageView by loading every distinct icon URL concurrently, then
 * assigning one loaded drawable to each focus and selection combination and setting the result on
 * the view.
 */
package com.galrator.tv.yst.video.unite

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.StateIconLoader(
    distinctIconUrls: Set<String>,
    iconUrlMap: Map<String, String>,
    unfocusedUnselected: String,
    focusedUnselected: String,
    unfocusedSelected: String,
    focusedSelected: String,
    iconView: ImageView,
    isAuto: Boolean
) {
    // Keys are the URLs returned with each loaded drawable, so any URL that was never loaded looks
    // up as null.
    val iconMap = mutableMapOf<String?, Drawable?>()
    // Load every non-empty icon concurrently, then collect the results in order.
    val deferredList = distinctIconUrls.filter { it.isNotEmpty() }.map { iconUrl ->
        async {
            LoadTopMenuIconCoroutine(iconUrl, iconView,isAuto)()
        }
    }

    deferredList.forEach { deferred ->
        val (iconUrl, drawable) = deferred.await()
        iconMap[iconUrl] = drawable
    }
    val stateList = StateListDrawable()
    // The four state sets are mutually exclusive, so each view state matches exactly one entry. An
    // empty or unmapped state URL yields a null drawable.
    stateList.addState(
        intArrayOf(-android.R.attr.state_focused, -android.R.attr.state_selected),
        iconMap[iconUrlMap[unfocusedUnselected]]
    )
    stateList.addState(
        intArrayOf(android.R.attr.state_focused, -android.R.attr.state_selected),
        iconMap[iconUrlMap[focusedUnselected]]
    )
    stateList.addState(
        intArrayOf(-android.R.attr.state_focused, android.R.attr.state_selected),
        iconMap[iconUrlMap[unfocusedSelected]]
    )
    stateList.addState(
        intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected),
        iconMap[iconUrlMap[focusedSelected]]
    )

    iconView.setImageDrawable(stateList)
}
