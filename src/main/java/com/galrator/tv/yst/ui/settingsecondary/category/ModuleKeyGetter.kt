/*
 * Gives each position the exposure key "module-" plus its index, e.g. module-3.
 */
package com.galrator.tv.yst.ui.settingsecondary.category

import com.galrator.tv.yst.exposure.IExposeKeyGetter

class ModuleKeyGetter : IExposeKeyGetter {
    override fun getKey(position: Int): String = "module-$position"
}
