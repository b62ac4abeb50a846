/*
 * Holds one nullable text; OGVCommentFlipper.setData takes a list of these.
 */
package com.galrator.tv.yst.ui.main.content.ogv

class FlipModel(private val text: String?) {

    fun getText(): String? {
        return text
    }
}
