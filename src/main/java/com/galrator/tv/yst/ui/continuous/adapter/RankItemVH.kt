/*
 * Drives one rank list card: its cover, its play animation and overlay, and what happens when it
 * gains focus or is clicked. Both handlers read the TvRank in itemView's default tag and the Int
 * position under R.id.tag_int, which RankRvAdapter writes on every bind. On focus, the card asks
 * RankActivity to play that rank after a delay and tells RankListFragment the current position.
 * setHighlighted toggles the same animation and overlay without focus. The fragment is reached
 * through a WeakReference, so the activity steps are skipped once that reference is cleared.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.foundation.fapp
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.rank.TvRank
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.activity.RankActivity
import com.galrator.tv.yst.ui.continuous.fragment.RankListFragment
import com.vallevan.cts.R
import java.lang.ref.WeakReference

class RankItemVH(itemView: View, private val fragmentRef: WeakReference<RankListFragment>) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
  val svCover: SimpleDraweeView = itemView.findViewById(R.id.cts_sv_cover)
  private val playCountView: TextView = itemView.findViewById(R.id.cts_tv_play_count)
  private val timeView: TextView = itemView.findViewById(R.id.tv_hot_time)
  private val playAnimationView: LottieAnimationView = itemView.findViewById(R.id.cts_lv_play)
  val tvTitle: TextView = itemView.findViewById(R.id.cts_tv_title)
  private val contentView: View = itemView.findViewById(R.id.cts_cl_content)
  private val rankIconView: ImageView = itemView.findViewById(R.id.iv_rank)
  private val timeIconView: ImageView = itemView.findViewById(R.id.cts_iv_time)
  /**
   * Loaded once per holder and shared by setHighlighted and onFocusChange as the cover overlay.
   */
  private val overlayDrawable: Drawable = fapp.resources.getDrawable(R.color.cover_play_shade_color)

  val rankIcon: ImageView
    get() = rankIconView

  val timeText: TextView
    get() = timeView

  val playCountText: TextView
    get() = playCountView

  val timeIcon: ImageView
    get() = timeIconView

  init {
    itemView.setOnFocusChangeListener(this)
    val r = TvUtils.getDimensionPixelSize(R.dimen.px_12).toFloat()
    svCover.hierarchy?.run {
      // Radii go top-left, top-right, bottom-right, bottom-left, so only the two left corners are
      // rounded, by px_12.
      roundingParams = RoundingParams.fromCornersRadii(r, 0f, 0f, r)
    }
    // Acts only while the fragment is still referenced and its activity is a RankActivity. The
    // rank report needs a TvRank tag and is keyed pgc or ugc by isBangumi; the second report is
    // sent even without such a tag.
    itemView.setOnClickListener { v ->
      fragmentRef.get()?.getActivity()?.let { activity ->
        if (activity is RankActivity) {
          activity.hideContainer()
          v.getTag()?.let { tag ->
            if (tag is TvRank) {
              val rank = tag
              val map = mutableMapOf<String, String>()
              if (rank.isBangumi) {
                map["pgc"] = rank.id
              } else {
                map["ugc"] = rank.id
              }
              InfoEyesReportHelper.reportGeneral("tv_rank_click", "3", InfoEyesReportHelper.handleArgs3(map))
            }
          }
          NeuronReportHelper.reportClick("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "7"))
        }
      }
    }
  }

  fun setHighlighted(isHighlighted: Boolean) {
    // The visibility checks keep a repeated true from restarting the animation and a repeated
    // false from pausing it again; isSelected is still written on every call.
    if (isHighlighted && playAnimationView.visibility!= View.VISIBLE) {
      playAnimationView.visibility = View.VISIBLE
      playAnimationView.playAnimation()
      svCover.hierarchy.setOverlayImage(overlayDrawable)
    } else if (!isHighlighted && playAnimationView.visibility == View.VISIBLE) {
      playAnimationView.visibility = View.GONE
      playAnimationView.pauseAnimation()
      svCover.hierarchy.setOverlayImage(null)
    }
    itemView.isSelected = isHighlighted
  }

  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    // The perf node is started before and ended after all focus work, and the same params are
    // passed to playRankDelayed.
    val perfParams = BusinessPerfParams()
    perfParams.keyEventNode.start()
    if (hasFocus) {
      val tag = itemView.getTag()
      if (tag is TvRank) {
        val rRank = tag
        val activity = fragmentRef.get()?.getActivity()
        if (activity is RankActivity) {
          activity.playRankDelayed(rRank, perfParams)
        }
        val map = mutableMapOf<String, String>()
        map["option"] = "9"
        NeuronReportHelper.reportClick("ott-platform.ott-rank.ranklist.all.click", map)
      }
      val position = itemView.getTag(R.id.tag_int)
      if (position is Int) {
        fragmentRef.get()?.setCurrentPosition(position)
      }
      // Unlike setHighlighted, gaining focus restarts the animation even if it is already visible,
      // and it does not set isSelected.
      playAnimationView.visibility = View.VISIBLE
      playAnimationView.playAnimation()
      svCover.hierarchy.setOverlayImage(overlayDrawable)
    } else {
      playAnimationView.visibility = View.GONE
      playAnimationView.pauseAnimation()
      svCover.hierarchy.setOverlayImage(null)
      itemView.isSelected = false
    }
    // Focus scales the content to 1.05 and bolds the title; losing focus undoes both.
    ScaleUtils.onScaleViewWithFocusNoElevate(contentView, 1.05f, hasFocus)
    tvTitle.paint?.isFakeBoldText = hasFocus
    perfParams.keyEventNode.end()
  }

  companion object {
    fun create(parent: ViewGroup, wrFrg: WeakReference<RankListFragment>): RankItemVH {
      val itemView = LayoutInflater.from(parent.context).inflate(R.layout.bangumi_rank_item, parent, false)
      return RankItemVH(itemView, wrFrg)
    }
  }
}
