/*
 * Extends ChronosEngine with a view-backed engine. It exposes its FrameLayout content, parent,
 * size, context, renderer and transparency modes, and a settable maximum frame rate. RendererMode
 * and TransparencyMode are declared here and are also taken by both view factories. The companion
 * does not create views; it only reads the implementation's version through a factory found by
 * class name and cached once the result casts correctly.
 */
package com.bilibili.common.chronosinterface

import android.content.Context
import android.graphics.Bitmap
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import app.core.ClassLoadHelper

interface IChronosView : ChronosEngine {
    /**
     * The mode is chosen when a view factory creates the view and is read back afterwards through
     * rendererMode.
     */
    enum class RendererMode { TEXTURE, SURFACE }

    enum class TransparencyMode { OPAQUE, TRANSPARENT }

    @get:AnyThread
    val externalLogger: ExternalLogger?

    @UiThread
    fun getInputSurface(key: String  ): Surface?

    @UiThread
    override fun createInputSurface(key: String  , width: Int, height: Int): Surface


    @UiThread
    override fun destroyInputSurface(key: String )



    @UiThread
    override fun getResourceSearchPaths(): Array<String>?

    @UiThread
    override fun setResourceSearchPaths(paths: Array<String>?  )


    @get:UiThread
    override val currentPackage: IChronosPackage?


    @get:UiThread
    override val realFrameRate: Float?
        get() = super.realFrameRate

    /**
     * The parameters are renamed from the ChronosEngine names, so callers using named arguments
     * must use the names of the static type they call through.
     */
    @UiThread
    override fun runPackage(chronosPackage: IChronosPackage? , completion: LoadCompleteCallback? )

    @UiThread
    override fun runPackage(chronosPackage: IChronosPackage? , mainJsPath: String , completion: LoadCompleteCallback? )

    @UiThread
    override fun release()

    @UiThread
    override fun isValid(): Boolean

    /**
     * This timeout-free overload is declared here and inherited by ITouchableChronosView, which
     * marks it override.
     */
    @UiThread
    fun sendMessageSync(message: ByteArray): ByteArray?


    @UiThread
    override fun sendMessageSync(message: ByteArray , timeout: Float ): ByteArray?

    @UiThread
    override fun sendMessageAsync(message: ByteArray , completion: MessageHandledCallback? )

    @UiThread
    fun getMessageHandler(): MessageHandler?

    @UiThread
    override fun setMessageHandler(handler: MessageHandler?)

    @get:UiThread
    @set:UiThread
    var frameCallback: FrameCallback?

    @AnyThread
    override fun snapshot(): Bitmap?


    val content: FrameLayout

    /**
     * This member and the layout and size members around it carry no thread annotation, unlike the
     * engine members above.
     */
    fun getChildAt(index: Int): View?


    fun getParent(): FrameLayout?

    val rendererMode: RendererMode

    val transparencyMode: TransparencyMode

    var maximumFrameRate: Float

    val with: Int

    val height: Int

    val context: Context

    companion object {

        private var cachedFactory: IChronosViewFactory? = null

        // The implementation is looked up by class name on first use and cached.
        private fun loadFactory(): IChronosViewFactory? {
            // A null or mismatched lookup result is not cached, so the lookup repeats until it
            // succeeds.
            if (cachedFactory == null) {
                val factoryClass =
                    ClassLoadHelper.createInstance("com.bilibili.cron.tribe.TribeChronosView")
                cachedFactory = factoryClass as? IChronosViewFactory
            }
            return cachedFactory
        }

        /**
         * Throws IllegalStateException when no factory is found, and the message triggers a second
         * lookup.
         */
        fun getVersion(): String =
            checkNotNull(  loadFactory()?.getVersion()) {
                "Get Chronos View Version Failed, factory:${loadFactory()}"
            }
    }
}
