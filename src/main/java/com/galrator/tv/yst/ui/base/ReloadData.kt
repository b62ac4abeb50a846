/*
 * A contract for screens that can reload their data and shift focus after data changes.
 */
package com.galrator.tv.yst.ui.base

interface ReloadData {

    fun reload()

    fun offsetFocusByNotifyDataChange()
}
