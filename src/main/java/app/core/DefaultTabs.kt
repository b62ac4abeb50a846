package app.core

import com.galrator.tv.yst.ui.popular.PopularType

/** Tabs of the popular page before the server says otherwise: every type, in declared order (hot first). */
fun defaultTabs(): List<PopularType> = PopularType.values().toList()
