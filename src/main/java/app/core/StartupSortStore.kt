package app.core

import com.vallevan.lib.startup.dispatcher.AndroidStartup as StartupTask

/**
 * Holds a task list together with lookups of tasks and child names by name.
 */
data class StartupSortStore(
    val result: List<StartupTask<*>>,
    val startupMap: Map<String, StartupTask<*>>,
    val startupChildrenMap: Map<String, List<String>>
)
