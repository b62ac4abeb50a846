/*
 * Shows one uploader search result: an avatar with a border, the name, a verification icon and,
 * when the follow switch is on, a formatted fan count. bind stores the card and its adapter
 * position as view tags and reports a show event to the activity-scoped SearchViewModel; onClick
 * reads the same tags back to report a click event. The holder is its own click and focus
 * listener. Focus bolds the name and starts marquee scrolling after a delay; losing focus cancels
 * the delay and restores end ellipsis.
 */
package com.galrator.tv.yst.ui.main.search.vh

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.ActivityUtils
import bl.ColorRes
import bl.DimenRes
import bl.IdRes
import bl.ItemClickData
import bl.LayoutRes2
import bl.SearchShowEvent
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.ui.main.search.my.repo.SearchCardType
import com.galrator.tv.yst.ui.main.search.my.repo.SearchViewModel
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.IDrawView

class UpperVH(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {


	private val avatarView: CircleImageView = itemView.findViewById(IdRes.upper_avatar)
	private val nameView: TextView = itemView.findViewById(IdRes.upper_name)
	private val verifyView: ImageView = itemView.findViewById(IdRes.upper_verify)
	private val fansView: TextView = itemView.findViewById(IdRes.upper_fans)

	init {
		(itemView.context as? View.OnLongClickListener)?.let {
			itemView.setOnLongClickListener(it)
		}
		itemView.setOnClickListener(this)
		itemView.setOnFocusChangeListener(this)
	}


	/**
	 * Kept in a field so onFocusChange can remove this same instance if focus leaves before the
	 * delay runs.
	 */
	private val mMarqueeRunnable = Runnable { enableMarquee(this) }

	/**
	 * Marquee only scrolls while a view is selected, which onFocusChange sets alongside this.
	 */
	private fun enableMarquee(vh: UpperVH) {
		vh.nameView.ellipsize = TextUtils.TruncateAt.MARQUEE
		vh.fansView.ellipsize = TextUtils.TruncateAt.MARQUEE
	}


	fun bind(t: Any?) {
		// Values that are not an AutoPlayCard leave the views as they were, but are still tagged
		// and reported below.
		if (t is AutoPlayCard) {
			nameView.text = t.uploader?.upName
			avatarView.setBorder(TvUtils.getColor(ColorRes.avatar_border), TvUtils.getDimensionPixelSize(DimenRes.avatar_border_width))
			TvImageLoader.get().displayImage(ImageUrlHelper.forUpCover(t.uploader?.upFace), avatarView)
			TvUtils.setVerifyIcon(t.uploader?.officialInfo, verifyView)

			if(ThemeConfigHelper.getFollowSwitch()) {
				fansView.visibility = View.VISIBLE
				// A null fan count is formatted as 0 before the fixed suffix is appended.
				fansView.text = "${NumberFormat.format(t.uploader?.fans ?: 0L)}粉丝"
			} else {
				fansView.visibility = View.GONE
			}
		}
		// onClick reads these tags, so a click always reports the data and position from the
		// latest bind.
		itemView.setTag(IdRes.item_data, t)
		// If the holder is not yet attached to an adapter, this is RecyclerView.NO_POSITION (-1).
		itemView.setTag(IdRes.item_position, bindingAdapterPosition)

		val showData = { viewModel: SearchViewModel ->
			viewModel.setShowData(
				SearchShowEvent(
					bindingAdapterPosition,
					itemView.getTag(IdRes.item_data) as? AutoPlayCard,
					SearchCardType.Upper
				)
			)
		}
		// No event is sent when no FragmentActivity can be found for the view.
		ActivityUtils.getFragmentActivity(itemView)?.let { activity -> showData(SearchViewModel.getInstance(activity)) }
	}

	override fun onClick(view: View) {
		val data = itemView.getTag(IdRes.item_data) as? AutoPlayCard

		// A missing or non-Int tag is reported as position -1.
		val pos = itemView.getTag(IdRes.item_position) as? Int ?: -1
		val clickData = {viewModel: SearchViewModel ->
			viewModel.setClickDataEvent(ItemClickData(pos, data, SearchCardType.Upper))
		}
		ActivityUtils.getFragmentActivity(view)?.let { activity -> clickData(SearchViewModel.getInstance(activity)) }
	}

	override fun onFocusChange(v: View, hasFocus: Boolean) {
		if (v is IDrawView) {
			v.setUpEnabled(hasFocus)
		}
		if (hasFocus) {
			// Marquee starts only after the item has kept focus for 1000 ms, so quick focus moves
			// do not start it.
			HandlerThreads.postDelayed(0, mMarqueeRunnable, 1000)
			boldStyle(nameView)
		} else {
			HandlerThreads.remove(0, mMarqueeRunnable)
			// Resetting to END makes unfocused text show an ellipsis instead of staying in marquee
			// mode.
			fansView.ellipsize = TextUtils.TruncateAt.END
			nameView.ellipsize = TextUtils.TruncateAt.END
			normalStyle(nameView)
		}
		// Selection is what lets a MARQUEE TextView scroll; it is cleared on focus loss.
		fansView.isSelected = hasFocus
		nameView.isSelected = hasFocus
	}

	companion object{

		fun create(parent: ViewGroup): UpperVH {
			// Inflating against the parent gives RecyclerView params, which are cast to set the
			// fixed item width.
			val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes2.item_search_upper, parent, false)
			(itemView.layoutParams as RecyclerView.LayoutParams).width = TvUtils.getDimensionPixelSize(DimenRes.upper_item_width)
			return UpperVH(itemView)
		}
	}

}
