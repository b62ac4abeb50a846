/*
 * Binds the header row of a topic page: head image, shortened title, an optional button with
 * avatar and message, and an optional follow control. bind stretches the row to the full display
 * width, then fills each part from the TopicItem. The follow click is not handled here; it passes
 * the click toast and the current followed state to the onFollowClick callback given to the
 * constructor. mLastImgUrl keeps the head image from reloading when rebinding reuses the same URL.
 * Focus listeners bold text and recolor the follow icon.
 */
package com.galrator.tv.yst.ui.main.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.ColorRes
import bl.DimenRes
import bl.DrawableRes2
import bl.IdRes
import bl.LayoutRes2
import bl.TopicItem
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.DisplayUtil
import com.vallevan.lib.util.res2Color

/**
 * onFollowClick receives the click toast, which may be null, and whether the topic already counts
 * as followed.
 */
class TopicHeadVH(
    itemView: View,
    private val onFollowClick: (String?, Boolean) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Holds the last URL, or the resource marker, shown in mHeadImage.
     */
    private var mLastImgUrl: String? = null

    val headView = itemView.findViewById<View>(IdRes.topic_head_view)
    val subView = itemView.findViewById<View>(IdRes.topic_sub_view)

    private val mHeadImage = itemView.findViewById<ImageView>(IdRes.topic_head_image)
    private val mTitle = itemView.findViewById<TextView>(IdRes.topic_title)
    val mFollowView = itemView.findViewById<FrameLayout>(IdRes.topic_button)
    private val mAvatarView = itemView.findViewById<ImageView>(IdRes.topic_button_avatar)
    private val mMsgView = itemView.findViewById<TextView>(IdRes.topic_button_message)

    /**
     * Looked up lazily on first use in bind.
     */
    private val mFollowLayout by lazy { itemView.findViewById<FrameLayout>(IdRes.topic_follow) }
    private val mIconView by lazy { itemView.findViewById<ImageView>(IdRes.topic_follow_icon) }
    private val mFollowText by lazy { itemView.findViewById<TextView>(IdRes.topic_follow_text) }

    fun bind(data: TopicItem) {
        // Margins set to minus the page padding let the row extend under the parent's horizontal
        // padding. For example, with padding 48 both margins become -48 and the width equals
        // widthPixels.
        val paddingLeft = TvUtils.getDimensionPixelSize(DimenRes.page_padding_horizontal)
        val width = DisplayUtil.getDisplayMetrics().widthPixels
        val params = itemView.layoutParams
        params?.width = width
        (params as? ViewGroup.MarginLayoutParams)?.leftMargin = -paddingLeft
        (params as? ViewGroup.MarginLayoutParams)?.rightMargin = -paddingLeft
        itemView.layoutParams = params
        bindHeadImage(data)

        var content = data.title ?: ""
        // A 20-character title becomes its first 14 characters plus "...", 17 in total.
        if (content.length > 14) {
            content = "${content.substring(0, 14)}..."
        }
        mTitle.text = content

        val button = data.button
        if (button == null) {
            mFollowView.visibility = View.GONE
        } else {
            mFollowView.visibility = View.VISIBLE
            var msg = button.message ?: ""
            // Messages longer than 6 characters are cut to 6 plus "...".
            if (msg.length > 6) {
                msg = "${msg.substring(0, 6)}..."
            }
            mMsgView.text = msg

            // A null avatar is passed as an empty string.
            TvImageLoader.get().displayImage(button.avatar ?: "", mAvatarView)
        }

        // Set on every bind, even when the button is hidden.
        mFollowView.setOnFocusChangeListener { view, b -> applyMessageFocus(view, b) }

        val bgFollow = data.bangumiFollow
        if (bgFollow == null) {
            mFollowLayout?.visibility = View.GONE
        } else {
            mFollowLayout?.visibility = View.VISIBLE
            // A remote follow shows text; afterText appears only after a local success that the
            // server has not confirmed; otherwise text is shown.
            if (bgFollow.hasRemoteTopicFollowed()) {
                mFollowText?.text = bgFollow.text
            } else if (bgFollow.hasLocalTopicFollowed()) {
                mFollowText?.text = bgFollow.afterText
            } else {
                mFollowText?.text = bgFollow.text
            }
            mIconView?.setImageResource(DrawableRes2.ic_topic_follow)
            mIconView?.setColorFilter(res2Color(ColorRes.follow_icon_normal))

            // Focus and click listeners are attached only when follow data is present.
            mFollowLayout.setOnFocusChangeListener { v, hasFocus -> applyFollowFocus(v, hasFocus) }
            mFollowLayout.setOnClickListener { v -> onFollowClicked(data, v) }
        }
    }

    private fun bindHeadImage(vg: TopicItem) {
        val headImg = vg.headImg
        val msg: String
        // Null or blank uses the built-in drawable and records a marker, so a later real URL never
        // matches and always loads.
        if (headImg.isNullOrBlank()) {
            mHeadImage.setImageResource(DrawableRes2.bg_topic_head)
            msg = "res://bg_topic_head"
        } else {
            // The requested width adds the extra width to the base head width.
            msg = ImageUrlHelper.forCustom(
                headImg,
                TvUtils.getDimensionPixelSize(DimenRes.topic_head_width) + TvUtils.getDimensionPixelSize(DimenRes.topic_head_width_extra),
                TvUtils.getDimensionPixelSize(DimenRes.topic_head_height)
            )
            // An unchanged URL skips loading; the early return leaves mLastImgUrl as it is.
            if (msg == mLastImgUrl) {
                return
            }

            TvImageLoader.get().displayImage(msg, mHeadImage)
        }
        mLastImgUrl = msg
    }

    private fun applyFollowFocus(view: View, hasFocus: Boolean) {
        mFollowText.paint.isFakeBoldText = hasFocus
        val iconView = mIconView
        if (iconView != null) {
            // Focused shows the focused color at full alpha; unfocused shows the normal color at
            // 0.7 alpha.
            iconView.setColorFilter(res2Color(if (hasFocus) ColorRes.follow_icon_focused else ColorRes.follow_icon_normal))
            iconView.alpha = if (hasFocus) 1.0f else 0.7f
        }
    }

    private fun applyMessageFocus(view: View, hasFocus: Boolean) {
        mMsgView.paint.isFakeBoldText = hasFocus
    }

    private fun isFollowed(vg: TopicItem): Boolean {
        val bgFollow = vg.bangumiFollow
        // True if either the server or a local success says followed; false when there is no
        // follow data.
        return bgFollow?.hasRemoteTopicFollowed() == true || bgFollow?.hasLocalTopicFollowed() == true
    }

    private fun onFollowClicked(vg: TopicItem, view: View) {
        val followed = isFollowed(vg)
        onFollowClick(vg.bangumiFollow?.clickToast, followed)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onFollowClick: (String?, Boolean) -> Unit
        ): TopicHeadVH {
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes2.item_topic_head, parent, false)
            return TopicHeadVH(view, onFollowClick)
        }
    }
}
