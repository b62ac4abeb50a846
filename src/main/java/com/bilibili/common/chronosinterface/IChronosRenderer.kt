/*
 * Extends ChronosEngine with a renderer that draws to a settable output surface and is driven by
 * explicit updateAndDraw calls. It also exposes a frame callback and a content scale. Its
 * companion creates renderers through a factory found by class name and cached after the first
 * lookup whose result has the right type. createRenderer never returns null, because when no
 * factory is available it throws IllegalStateException instead.
 */
package com.bilibili.common.chronosinterface

import android.content.Context
import android.graphics.Bitmap
import android.view.Surface
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import app.core.ClassLoadHelper

interface IChronosRenderer : ChronosEngine {
    @get:AnyThread
    val externalLogger: ExternalLogger?


    @get:UiThread
    @set:UiThread
    var outputSurface: Surface?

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
     * This timeout-free overload exists only on this interface and IChronosView, not on
     * ChronosEngine.
     */
    @UiThread
    fun sendMessageSync(message: ByteArray): ByteArray?


    @UiThread
    override fun sendMessageSync(message: ByteArray , timeout: Float ): ByteArray?

    @UiThread
    override fun sendMessageAsync(message: ByteArray , completion: MessageHandledCallback? )

    /**
     * This getter pairs with the inherited setMessageHandler, because ChronosEngine declares only
     * the setter.
     */
    @UiThread
    fun getMessageHandler(): MessageHandler?

    @UiThread
    override fun setMessageHandler(handler: MessageHandler?)

    /**
     * The property is set on the UI thread, but FrameCallback.onUpdate is annotated for a worker
     * thread, so handlers must not assume the UI thread.
     */
    @get:UiThread
    @set:UiThread
    var frameCallback: FrameCallback?

    @AnyThread
    fun updateAndDraw(time: Float )

    /**
     * This overload adds a preview flag. Both updateAndDraw variants, like snapshot, may be called
     * from any thread.
     */
    @AnyThread
    fun updateAndDraw(time: Float, preview: Boolean )

    @AnyThread
    override fun snapshot(): Bitmap?

    @get:UiThread
    @set:UiThread
    var contentScale: Float

    companion object {

        private var cachedFactory: IChronosRendererFactory? = null

        // The implementation is looked up by class name on first use and cached.
        private fun loadFactory(): IChronosRendererFactory? {
            // A cache entry is kept only when the result casts to IChronosRendererFactory, so a
            // failed lookup is retried on every call.
            if (cachedFactory == null) {
                val factoryClass =
                    ClassLoadHelper.createInstance("com.bilibili.cron.tribe.TribeChronosRenderer")
                cachedFactory = factoryClass as? IChronosRendererFactory
            }
            return cachedFactory
        }

        /**
         * The failure message calls loadFactory again, which repeats the lookup when the first
         * attempt found nothing.
         */
        fun createRenderer(
            context: Context,
            surface: Surface?,
            externalLogger: ExternalLogger?,
        ): IChronosRenderer =
            checkNotNull(  loadFactory()?.createChronosRenderer(context, surface, externalLogger)) {
                "Create Chronos Renderer Failed, factory:${loadFactory()}"
            }
    }
}
