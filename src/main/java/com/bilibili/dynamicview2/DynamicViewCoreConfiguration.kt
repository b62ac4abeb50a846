/*
 * Holds process-wide settings and hooks for the DynamicView core: an HTTP client, a bitmap loader,
 * navigation and toast hooks, a logger, density and theme providers, and debug or sampling flags.
 * Each reassignable field is @Volatile, so a value set on one thread is seen by readers on other
 * threads. The fields are independent: nothing here orders or checks the assignments.
 */
package com.bilibili.dynamicview2

import android.content.Context
import app.core.AndroidLogger
import app.core.BitmapBlurer
import app.core.Logger6
import app.core.PlaybackToggle
import app.core.ThemeHelper
import app.core.Toaster
import app.core.ToggleState
import app.core.UrlOpener
import okhttp3.OkHttpClient

/**
 * Global configuration for DynamicView core.
 */
object DynamicViewCoreConfiguration {
    @Volatile
    var defaultOkHttpClient: OkHttpClient? = null

    /**
     * Parameters: Boolean, String and a String map.
     */
    @Deprecated(message = "To be removed.")
    @Volatile
    var techReporter: ((Boolean, String, Map<String, String>) -> Unit)? = null

    @Volatile
    var engineSoLoader: (() -> Unit)? = null

    @Volatile
    var exposureStrategy: PlaybackToggle = PlaybackToggle()

    /**
     * DominantColorExtractor calls blur on this; while it is null, getDominantColor returns its
     * defaultColor.
     */
    @Volatile
    var bitmapLoader: BitmapBlurer? = null

    @Volatile
    var navigator: UrlOpener? = null

    @Volatile
    var toaster: Toaster? = null

    @Volatile
    var throwInDebugEnabled:Boolean = false

    @Volatile
    var composeFlexLayoutSamplingRate: Float = 0f

    @Volatile
    var recordLayoutErrorDetail: Boolean = false

    /**
     * The logger instance. Defaults to an [AndroidLogger].
     */
    @Volatile
    var logger: Logger6 = AndroidLogger()

    val debugConfig: ToggleState = ToggleState()

    /**
     * The default reads density and scaledDensity from the given Context's display metrics, so
     * results follow that context's resources.
     */
    @Volatile
    var templateDimensionDensityProvider: TemplateDimensionDensityProvider = object : TemplateDimensionDensityProvider {
        override fun getDensity(context: Context): Float {
            return context.resources.displayMetrics.density
        }

        override fun getScaledDensity(context: Context): Float {
            return context.resources.displayMetrics.scaledDensity
        }
    }

    @Volatile
    var templateResourceProvider: ThemeHelper = ThemeHelper()
}
