/*
 * Reports a card as exposed at most once per key: keys already in keySet yield false; otherwise
 * the view must show over half its measured height on screen.
 */
package app.core

import android.graphics.Rect
import android.view.View

object ExposureChecker {
    fun isExposed(
        view: View?,
        cardData: RecommendHolder,
        position: Int,
        subPosition: Int,
        keySet: Set<Any>,
        rect: Rect? = null
    ): Boolean {
        val key = KeyJoiner.join(
            cardData.recommend?.title,
            subPosition,
            cardData.data?.title,
            position
        )
        if (keySet.contains(key)) return false

        val result = view?.run {
            val locationRect = rect ?: Rect()
            // Height 300 needs 151 visible pixels; a null view is never exposed.
            getGlobalVisibleRect(locationRect) && locationRect.height() > measuredHeight / 2
        } ?: false

        // Only a mutable set remembers the key.
        if (result) (keySet as? MutableSet<Any>)?.add(key)
        return result
    }
}
