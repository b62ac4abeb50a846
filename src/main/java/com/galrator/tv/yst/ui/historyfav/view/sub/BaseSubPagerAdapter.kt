/*
 * Base for a fragment pager whose subclasses take a new page list through one abstract method.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseSubPagerAdapter(f: Fragment) :
    FragmentStateAdapter(f) {
    abstract fun setDataAndNotify(dataList: List<Any>?)
}
