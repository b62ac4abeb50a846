/*
 * Wraps the fragment's showTab as a (Boolean) -> Unit, passing the flag through unchanged.
 */
package com.galrator.tv.yst.ui.main.content.ogv

class OGVV3FragmentShowTabRef(val fragment : OGVV3Fragment) :  Function1<Boolean, Unit>{
    override fun invoke(p1: Boolean) {
        fragment.showTab(p1)
    }
}
