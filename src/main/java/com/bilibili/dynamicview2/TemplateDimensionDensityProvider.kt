/*
 * Interface returning a Context's density and scaled density; DynamicViewCoreConfiguration holds
 * the implementation in use.
 */
package com.bilibili.dynamicview2

import android.content.Context

interface TemplateDimensionDensityProvider {
    fun getDensity(context: Context): Float

    fun getScaledDensity(context: Context): Float
}
