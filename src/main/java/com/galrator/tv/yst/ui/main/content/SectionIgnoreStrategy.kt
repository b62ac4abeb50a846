/*
 * Tells the exposure system to ignore type-3 section rows. Those rows report through their own
 * nested helper.
 */
package com.galrator.tv.yst.ui.main.content

import com.galrator.tv.yst.exposure.IgnoreVisibilityStrategy

class SectionIgnoreStrategy(private val fragment: MainOtherFragment): IgnoreVisibilityStrategy {

    override fun ignore(position: Int): Boolean {
        // An out-of-range position or a missing adapter gives null, which is not equal to 3, so
        // the row is not ignored.
        return fragment.mAdapterMain?.contents?.getOrNull(position)?.viewType == 3
    }

}
