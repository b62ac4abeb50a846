/*
 * On Android 9 or 10, and only for the listed models, sets the class loader of a restored state
 * Bundle to the loader of the context's class. It does the same for each Bundle stored directly
 * under the lifecycle saved-state key, so later reads unpack values with that loader. Any
 * exception is only logged.
 */
package com.galrator.tv.yst.util

import android.content.Context
import android.os.Build
import android.os.Bundle
import java.util.Locale
import tv.danmaku.android.log.BLog

object ResetClassLoadHelper {

    private val affectedModels = arrayOf(
        "MITV-ASTP0",
        "MITV-ASTPO",
        "MITV-ANSP0",
        "MITV-AZFP0",
        "FENGMIPROJA2",
        "E900V22D"
    )

    /**
     * Build.MODEL is upper-cased with the root locale and then must match one entry exactly.
     */
    private fun isAffectedDevice() =
        (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) &&
                Build.MODEL.uppercase(Locale.ROOT) in affectedModels

    fun intercept(
        context: Context,
        bundle: Bundle?
    ) {
        try {
            val checkCondition = isAffectedDevice()
            BLog.i(TAG, "checkCondition=$checkCondition")
            if (bundle == null || !checkCondition) {
                return
            }
            BLog.i(TAG, "bundle.classLoader=${bundle.classLoader}")
            // 将bundle及其中保存的子bundle的classLoader设为应用的classLoader
            bundle.classLoader = context.javaClass.classLoader
            // Values that are not Bundles, and Bundles nested deeper than this, are left as they
            // are.
            bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                ?.let { savedState ->
                    savedState.keySet().forEach {
                        val any = savedState.get(it)
                        if (any is Bundle) {
                            any.classLoader = context.javaClass.classLoader
                        }
                    }
                }
        } catch (e: Exception) {
            BLog.e(TAG, e.message)
        }
    }

    private const val TAG = "ResetClassLoadHelper"
}
