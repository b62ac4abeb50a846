/*
 * Answers true from ignore for every position, whatever its visibility.
 */
package com.galrator.tv.yst.ui.settingsecondary.category

import com.galrator.tv.yst.exposure.IgnoreVisibilityStrategy

class IgnoreAllStrategy : IgnoreVisibilityStrategy {
    override fun ignore(position: Int): Boolean = true
}
