package com.galrator.tv.yst.widget.component

/**
 * A second-level option: its title and its index under the top option.
 */
class SubOptionItem(override val title: String, override val position: Int) : IOptionData {
    override val level: Int?
        get() = IOptionData.LEVEL_1
}
