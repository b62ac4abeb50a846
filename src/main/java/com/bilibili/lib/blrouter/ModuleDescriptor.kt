package com.bilibili.lib.blrouter

/**
 * Names the module that a ModuleApi subclass stands for; its container in internal/generated
 * registers the module's services under the same name (e.g. "player").
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ModuleDescriptor(val name: String)
