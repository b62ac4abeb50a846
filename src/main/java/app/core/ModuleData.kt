package app.core

/** The name the tab and rank entries use for [ModuleData2]. */
typealias ModuleData = ModuleData2
