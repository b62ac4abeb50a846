package app.core

import com.galrator.tv.yst.ui.popular.PopularType

/** Tabs of the popular page before the server says otherwise: PopularTabsKt's fallback order. */
fun defaultTabs(): List<PopularType> = defaultTabs
