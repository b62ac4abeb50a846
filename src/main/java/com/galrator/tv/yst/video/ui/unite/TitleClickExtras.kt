/*
 * Marks from_button in a report map as "2" for a title click, otherwise "1".
 */
package com.galrator.tv.yst.video.ui.unite

internal class TitleClickExtras(
    private val isTitleClick: Boolean
) : (HashMap<String, String>) -> Unit {

    override fun invoke(map: HashMap<String, String>) {
        map.put("from_button", if (isTitleClick) "2" else "1")
    }
}
