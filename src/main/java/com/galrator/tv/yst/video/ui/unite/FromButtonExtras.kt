/*
 * Tags a click extras map with from_button: "2" for a title click, "1" otherwise, replacing any
 * earlier value.
 */
package com.galrator.tv.yst.video.ui.unite

import java.util.HashMap

internal class FromButtonExtras(private val isTitleClick: Boolean) : (HashMap<String, String>) -> Unit {
    override fun invoke(extra: HashMap<String, String>) {
        extra["from_button"] = if (isTitleClick) "2" else "1"
    }
}
