/*
 * Orders VisibleItem values by ascending position; ties compare equal, so a stable sort keeps
 * their input order.
 */
package com.galrator.tv.yst.ui.main.content.childregion

private class KidRegionVisibleItemComparator : Comparator<ChildRegionOGVTabFragment.KidRegionBackgroundDecoration.VisibleItem> {
    override fun compare(a: ChildRegionOGVTabFragment.KidRegionBackgroundDecoration.VisibleItem, b: ChildRegionOGVTabFragment.KidRegionBackgroundDecoration.VisibleItem): Int {
        return compareValues(a.position, b.position)
    }
}
