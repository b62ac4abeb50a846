/*
 * Adapts a fragment into a callback returning its userVisible result.
 */
package com.galrator.tv.yst.ui.main.content.childregion

private class UserVisibleCheck(val fragment: ChildRegionOGVTabFragment) : () -> Boolean {
    override fun invoke() = fragment.userVisible()
}
