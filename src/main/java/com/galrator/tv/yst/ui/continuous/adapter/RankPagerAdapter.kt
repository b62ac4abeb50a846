/*
 * Pages the rank screen by category: each page is a new RankListFragment that receives its
 * RankCategory as a Parcelable under the "category" argument key. The page the pager marks as
 * primary is kept in currentFragment for callers.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galrator.tv.yst.api.rank.RankCategory
import com.galrator.tv.yst.ui.continuous.fragment.RankListFragment

class RankPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
  val pagerList = ArrayList<RankCategory>()
  var currentFragment: RankListFragment? = null
    private set

  fun setData(data: List<RankCategory>) {
    pagerList.clear()
    pagerList.addAll(data)
    notifyDataSetChanged()
  }

  override fun getCount(): Int {
    return pagerList.size
  }

  override fun getItem(position: Int): Fragment {
    val item = pagerList[position]
    val fragment = RankListFragment()
    val bundle = Bundle()
    bundle.putParcelable("category", item)
    fragment.arguments = bundle
    return fragment
  }

  override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
    // The cast holds because getItem only creates RankListFragment pages; currentFragment stays
    // null until the pager first calls this.
    currentFragment = obj as RankListFragment
    super.setPrimaryItem(container, position, obj)
  }
}
