/*
 * A factory that returns a new empty mutable set on each call.
 */
package com.galrator.tv.yst.ui.main.content.my

val MyTabFragmentSubModuleExposeData: () -> MutableSet<Any> = { mutableSetOf() }
