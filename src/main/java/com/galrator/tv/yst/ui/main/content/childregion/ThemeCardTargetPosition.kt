/*
 * Key selector returning a ThemeCardFocusTarget's centerX as a nullable Comparable, shaped for
 * compareBy-style ordering.
 */
package com.galrator.tv.yst.ui.main.content.childregion

private object ThemeCardTargetPosition : (ChildRegionOGVTabFragment.ThemeCardFocusTarget) -> Comparable<*>? {
    override fun invoke(it: ChildRegionOGVTabFragment.ThemeCardFocusTarget): Comparable<*>? = it.centerX
}
