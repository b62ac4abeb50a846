/*
 * Lets the fragment's focus37TabDesc be passed wherever a (Tab) -> CharSequence function is
 * expected.
 */
package com.galrator.tv.yst.ui.main.content.my

class MyTabFragmentTabDesc(
    private val fragment: MyTabFragment,
) : (Tab) -> CharSequence {
        override fun invoke(tab: Tab): CharSequence {
            return fragment.focus37TabDesc(tab)
        }
    }
