/*
 * Moves focus in the detail header to a control chosen by type: 9995, 9996 and 9997 pick the
 * insert-icons, like and follow layouts, and any other value picks the fullscreen layout.
 */
package com.galrator.tv.yst.ui.video

import android.app.Activity
import com.galrator.tv.yst.api.video.BiliVideoDetail

internal class FocusLayoutRunnable constructor(private val type: Int, private val holder:VideoDetailHeadVH, private val activity: Activity, owner:BiliVideoDetail, private val page: BiliVideoDetail.Page, index:Int): Runnable {
    override fun run() {
        when (type) {
            9995 -> {
                holder.insertIconsLayout?.requestFocus()
            }
            9996 -> {
                holder.likeLayout?.requestFocus()
            }
            9997 -> {
                holder.followLayout?.requestFocus()
            }
            else -> {
                // The fullscreen request is posted to the decor view, so it runs after the current
                // UI message.
                val activity = activity as VideoDetailActivityV2?
                activity!!.window.decorView.post { holder.fullscreenLayout?.requestFocus() }
            }
        }
    }
}
