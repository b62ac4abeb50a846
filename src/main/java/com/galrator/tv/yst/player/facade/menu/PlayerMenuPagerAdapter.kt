/*
 * Pager adapter over a replaceable list of menu tabs; setTabs swaps the whole list and notifies,
 * which recreates every page because the base adapter reports POSITION_NONE.
 */
package com.galrator.tv.yst.player.facade.menu

class PlayerMenuPagerAdapter : PageViewPagerAdapter<PlayerMenuTab>() {
    private val tabs = mutableListOf<PlayerMenuTab>()

    fun setTabs(tabList: List<PlayerMenuTab>) {
        tabs.clear()
        tabs.addAll(tabList)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = tabs.size

    override fun isOutOfRange(position: Int): Boolean = position >= tabs.size

    override fun getPageItem(position: Int): PlayerMenuTab = tabs[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].getTitle()
    }

    fun getTabs() = tabs
}
