/*
 * Exposes one indexed title as a level-0 IOptionData whose sub-options are built from the map's
 * values for that title.
 */
package com.galrator.tv.yst.widget.component

class DuplicateOption(private val entry: IndexedValue<String>, private val data: LinkedHashMap<String, List<String>>) : IOptionData {

    override val title: String
        get() = entry.value

    override val position: Int
        get() = entry.index

    override val level: Int?
        get() = 0

    override val subOption: List<IOptionData>?
        get() {
            // The list is rebuilt on every read. A title missing from the map gives an empty list,
            // not null.
            val list = mutableListOf<IOptionData>()
            data[entry.value]?.forEachIndexed { index, s ->
                list.add(SubOptionItem(s, index))
            }
            return list
        }

}
