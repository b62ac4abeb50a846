/*
 * Orders PageRange values by ascending position; ties compare equal, so a stable sort keeps their
 * input order.
 */
package com.galrator.tv.yst.ui.main.content.childregion

private class KidRegionLogRangesComparator : Comparator<ChildRegionOGVTabFragment.KidRegionBackgroundDecoration.PageRange> {
    override fun compare(a: ChildRegionOGVTabFragment.KidRegionBackgroundDecoration.PageRange, b: ChildRegionOGVTabFragment.KidRegionBackgroundDecoration.PageRange): Int {
        return compareValues(a.position, b.position)
    }
}
