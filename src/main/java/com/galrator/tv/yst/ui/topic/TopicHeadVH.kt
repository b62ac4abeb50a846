/*
 * Binds the header row of a topic list: a full-width layout with negative side margins, a head
 * image cached by URL, a shortened title, an optional avatar-and-name block and an optional follow
 * control. bind fills every view from a DisplayItem and sets the focus and click listeners. The
 * companion's handlers make text fake bold on focus and tint the follow icon. A follow click
 * passes the item's click toast and the combined follow state to the callback given at creation,
 * and any change of state is left to that callback.
 */
package com.galrator.tv.yst.ui.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.ColorRes5
import app.core.DimenRes4
import app.core.DisplayItem
import app.core.DrawableIds
import app.core.IdRes5
import app.core.LayoutRes6

import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.DisplayUtil
import com.vallevan.lib.util.res2Color

class TopicHeadVH(itemView: View, onFollowClick: (tip: String?, isFollowed: Boolean) -> Unit) :
  RecyclerView.ViewHolder(itemView) {

  private val followClickListener = onFollowClick

  /**
   * The last key shown in headImage, either the fixed fallback marker or the sized remote URL.
   * loadHeadImage compares against it so that rebinding to the same URL does not load it again.
   */
  private var imageKey: String? = null
  companion object {
    fun create(
      parent: ViewGroup,
      onFollowClick: (tip: String?, isFollowed: Boolean) -> Unit
    ): TopicHeadVH {
      val view = LayoutInflater.from(parent.context)
        .inflate(LayoutRes6.recycler_view_topic_head, parent, false)
      return TopicHeadVH(view, onFollowClick)
    }

    private fun onUperFocusChanged(holder: TopicHeadVH, view: View?, isFocused: Boolean) {
      holder.uperName.paint.isFakeBoldText = isFocused
    }

    private fun onFollowFocusChanged(holder: TopicHeadVH, view: View?, isFocused: Boolean) {

      // followTip is force-unwrapped, so the layout must contain topic_follow_tip whenever the
      // follow layout can gain focus.
      holder.followTip!!.paint.isFakeBoldText = isFocused
      holder.followImage?.apply {
        setColorFilter(res2Color(if (isFocused) ColorRes5.black_grey_100 else ColorRes5.white_text))
        // When unfocused, the icon is tinted white at 70% opacity; when focused, it takes the
        // black_grey_100 tint at full opacity.
        alpha = if (isFocused) 1.0f else 0.7f
      }
    }

    private fun onFollowClicked(holder: TopicHeadVH, item: DisplayItem, it: View) {
      // The state is read at click time from item.follow, so a flag set on that same object after
      // binding is still counted.
      val isFollowed = holder.isFollowed(item)
      holder.followClickListener(item.follow?.clickToast, isFollowed)
    }
  }

  val shadowHead1 = itemView.findViewById(IdRes5.shadow_iv_head1) as View

  val shadowHead2 = itemView.findViewById(IdRes5.shadow_iv_head2) as View

  private val headImage = itemView.findViewById(IdRes5.topc_iv_head) as ImageView
  private val titleView = itemView.findViewById(IdRes5.topic_title) as TextView

  val uperLayout = itemView.findViewById(IdRes5.topic_uper_layout) as FrameLayout
  private val uperAvatar = itemView.findViewById(IdRes5.topic_uper_avatar) as ImageView
  private val uperName = itemView.findViewById(IdRes5.topic_uper_name) as TextView

  /**
   * These lazy lookups may return null, so the ?. calls skip views that are missing. The !! uses
   * in bind still need followLayout to exist whenever item.follow is set.
   */
  private val followLayout: FrameLayout? by lazy { itemView.findViewById<FrameLayout?>(IdRes5.topic_follow_layout) }
  private val followImage: ImageView? by lazy { itemView.findViewById<ImageView?>(IdRes5.topic_follow_img) }
  private val followTip: TextView? by lazy { itemView.findViewById<TextView?>(IdRes5.topic_follow_tip) }

  private fun isFollowed(nv: DisplayItem): Boolean {
    // Followed if either the server flag is 1 or the local success flag is set; a null follow
    // gives false.
    return nv.follow?.hasRemoteTopicFollowed() == true || nv.follow?.hasLocalTopicFollowed() == true
  }

  private fun loadHeadImage(nv: DisplayItem) {
    val headImg = nv.subtitle
    val customHeadImg =
      if (headImg.isNullOrBlank()) {
        headImage.setImageResource(DrawableIds.bg_topic_head)
        "res://bg_topic_head"
      } else {

        // The requested size is px_920 plus px_1000 wide by px_480 high, and ImageUrlHelper builds
        // a sized URL from it.
        val width =
          TvUtils.getDimensionPixelSize(DimenRes4.px_920) + TvUtils.getDimensionPixelSize(DimenRes4.px_1000)
        val height = TvUtils.getDimensionPixelSize(DimenRes4.px_480)

        val source = nv.subtitle!!
        val targetUrl = ImageUrlHelper.forCustom(source, width, height)
        // Returning here skips both the reload and the key update, because the key already equals
        // this URL.
        if(targetUrl == imageKey) return
        TvImageLoader.get().displayImage(targetUrl, headImage)
        targetUrl
      }

    imageKey = customHeadImg
  }

  fun bind(item: DisplayItem) {

    // Sets the row to the full screen width and pulls it out by px_81 on each side; the margins
    // apply only when the params are margin params.
    val negativeMargin = TvUtils.getDimensionPixelSize(DimenRes4.px_81)
    val width = DisplayUtil.getDisplayMetrics().widthPixels
    itemView.layoutParams?.apply {
      this.width = width
      (this as? ViewGroup.MarginLayoutParams)?.leftMargin = -negativeMargin
      (this as? ViewGroup.MarginLayoutParams)?.rightMargin = -negativeMargin
    }.let {
      itemView.layoutParams = it
    }
    loadHeadImage(item)
    // Titles longer than 14 characters keep 14 plus an ellipsis, so 20 characters become 14 +
    // "..."; a null title stays null.
    val title = 14.let {
      if ((item.title?.length ?: 0) > it) {
        item.title?.substring(0, it)?.plus("...")
      } else {
        item.title
      }
    }
    titleView.text = title
    if (item.button == null) {
      uperLayout.visibility = View.GONE
    } else {
      uperLayout.visibility = View.VISIBLE
      val uperNameTem = item.button?.message ?: ""
      // Names over 6 characters are cut to 6 plus an ellipsis, so 8 characters become 6 + "..."; a
      // missing message shows as empty text.
      val name = 6.let { if (uperNameTem.length > it) uperNameTem.substring(0, it).plus("...") else uperNameTem }
      uperName.text = name
      TvImageLoader.get().displayImage(item.button?.avatar ?: "", uperAvatar)
    }

    // Set on every bind, even while uperLayout is hidden, and it replaces the earlier listener.
    uperLayout.onFocusChangeListener =
      View.OnFocusChangeListener { view, hasFocus ->
        onUperFocusChanged(this@TopicHeadVH, view, hasFocus)
      }

    if (item.follow == null) {
      followLayout?.visibility = View.GONE
    } else {
      followLayout?.visibility = View.VISIBLE
      // The remote-followed case and the not-followed case both show text; only a local follow
      // without the remote flag shows afterText.
      if (item.follow?.hasRemoteTopicFollowed() == true) {
        followTip?.text = item.follow!!.text
      } else if (item.follow?.hasLocalTopicFollowed() == true) {
        followTip?.text = item.follow!!.afterText
      } else {
        followTip?.text = item.follow!!.text
      }

      // The icon and white tint are reset on each bind, because the focus handler may have left a
      // recycled holder with the focused tint.
      followImage?.setImageResource(DrawableIds.tv_icon_follow_normal)
      followImage?.setColorFilter(res2Color(ColorRes5.white_text))
      followLayout!!.onFocusChangeListener =
        View.OnFocusChangeListener { view, hasFocus ->
          onFollowFocusChanged(this@TopicHeadVH, view, hasFocus)
        }
      // The lambda captures this item, and each bind replaces it, so a click always reports the
      // item bound most recently.
      followLayout!!.setOnClickListener {
        onFollowClicked(this@TopicHeadVH, item, it)
      }
    }
  }
}
