/*
 * Holds one focus-request flag: markRequestFocus sets it, resetRequestFocus clears it, and
 * hasRequestFocus reads it. @Singleton means all injected users share the flag.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import com.galrator.tv.yst.tab.IDynamicFragmentTool
import javax.inject.Singleton

@Singleton
class DynamicFragmentToolImpl: IDynamicFragmentTool {

    private var isRequestFocus = false

    override fun hasRequestFocus(): Boolean {
        return isRequestFocus
    }

    override fun markRequestFocus() {
        isRequestFocus = true
    }

    override fun resetRequestFocus() {
        isRequestFocus = false
    }
}
