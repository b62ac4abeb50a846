package app.core

/**
 * A module's lifecycle stage; the router's own name for it is ModuleStatus.
 */
typealias PlayerLifecycleState = com.bilibili.lib.blrouter.ModuleStatus
