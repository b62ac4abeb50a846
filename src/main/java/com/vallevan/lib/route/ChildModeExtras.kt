/*
 * Writes three child-mode flags into a router bundle, each stored as the text "true" or "false"
 * rather than as a Boolean.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike

internal class ChildModeExtras(
    private val showExit: Boolean,
    private val needLoadingView: Boolean,
    private val startChildMode: Boolean
) : ((MutableBundleLike) -> Unit) {
    override fun invoke(it: MutableBundleLike) {
        it.put("showExit", showExit.toString())
        it.put("needLoadingView", needLoadingView.toString())
        it.put("startChildMode", startChildMode.toString())
    }
}
