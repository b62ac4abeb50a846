/*
 * Binds image messages in the live comment list: each row shows the sender's name and loads the
 * image URL at a height fixed per binder.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.video.unite.live.LiveDMVH
import com.galrator.tv.yst.video.unite.live.LiveImgMsg
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight

class LiveImgMsgBinder(private val imageHeight: Int) : ItemViewBinder<LiveImgMsg, LiveDMVH>() {
    override fun onBindViewHolder(holder: LiveDMVH, item: LiveImgMsg) {
        // The name is followed by a full-width colon.
        holder.tvName.text = item.username + " ："
        holder.emoticonImage.loadUrlWithHeight(item.img, imageHeight)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LiveDMVH {
        // Inflates from the parent's context with attachToRoot false, so the list can attach the
        // view itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes3.view_live_dm, parent, false)
        return LiveDMVH(view).apply {
            // The emoticon view is made visible once, when the holder is created, so binding only
            // has to load the image.
            emoticonImage.visibility = View.VISIBLE
        }
    }
}
