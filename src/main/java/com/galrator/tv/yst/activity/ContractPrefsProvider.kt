/*
 * A function object that returns the contractConfirm shared-preference helper on each call.
 */
package com.galrator.tv.yst.activity

import com.bilibili.base.TVSharedPreferenceHelper

internal object ContractPrefsProvider : () -> TVSharedPreferenceHelper {
    override fun invoke(): TVSharedPreferenceHelper =
        TVSharedPreferenceHelper.getInstance("contractConfirm")
}
