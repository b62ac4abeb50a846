/*
 * Extends IChronosView with touch handling, namely dispatchTouchEvent and a touchable flag with a
 * setter and getter. It redeclares many inherited members unchanged. The exception is
 * realFrameRate, which is redeclared without a getter, so it loses IChronosView's default and
 * becomes abstract for implementers. Its companion creates views through a factory found by class
 * name and cached after the first lookup whose result has the right type. When no factory is
 * available, it throws IllegalStateException.
 */
package com.bilibili.common.chronosinterface

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import app.core.ClassLoadHelper

interface ITouchableChronosView : IChronosView {
    @get:AnyThread
    override val externalLogger: ExternalLogger?


    @get:UiThread
    override val realFrameRate: Float?

    @UiThread
    override fun runPackage(chronosPackage: IChronosPackage? , completion: LoadCompleteCallback? )

    @UiThread
    override fun runPackage(chronosPackage: IChronosPackage? , mainJsPath: String , completion: LoadCompleteCallback? )

    @UiThread
    override fun release()

    @UiThread
    override fun getInputSurface(key: String  ): Surface?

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

    @UiThread
    override fun isValid(): Boolean

    /**
     * This overload is marked override because IChronosView already declares it.
     */
    @UiThread
    override fun sendMessageSync(message: ByteArray): ByteArray?


    @UiThread
    override fun sendMessageSync(message: ByteArray , timeout: Float ): ByteArray?

    @UiThread
    override fun sendMessageAsync(message: ByteArray , completion: MessageHandledCallback? )

    @UiThread
    override fun getMessageHandler(): MessageHandler?

    @UiThread
    override fun setMessageHandler(handler: MessageHandler?)

    @get:UiThread
    @set:UiThread
    override var frameCallback: FrameCallback?

    @AnyThread
    override fun snapshot(): Bitmap?


    companion object {
        private var cachedFactory: ITouchableChronosViewFactory? = null

        // The implementation is looked up by class name on first use and cached.
        private fun loadFactory(): ITouchableChronosViewFactory? {
            // The cache is filled only when the result casts to ITouchableChronosViewFactory, so a
            // failed lookup is repeated on each call.
            if (cachedFactory == null) {
                val factoryClass =
                    ClassLoadHelper.createInstance("com.bilibili.cron.tribe.TribeTouchableChronosView")
                cachedFactory = factoryClass as? ITouchableChronosViewFactory
            }
            return cachedFactory
        }

        // All arguments pass unchanged to the factory, and the failure message performs the
        // factory lookup once more.
        fun createView(
            context: Context,
            attrs: AttributeSet?,
            rendererMode: IChronosView.RendererMode,
            transparencyMode: IChronosView.TransparencyMode,
            externalLogger: ExternalLogger?,
        ): ITouchableChronosView =
            checkNotNull(  loadFactory()?.createTouchableChronosView(
                context,
                attrs,
                rendererMode,
                transparencyMode,
                externalLogger
            )) { "Create Touchable Chronos View Failed, factory:${loadFactory()}" }
    }

    /**
     * The three touch members carry no thread annotation, unlike the engine members redeclared
     * above.
     */
    fun dispatchTouchEvent(event: MotionEvent?): Boolean

    fun setTouchable(touchable: Boolean)

    fun isTouchable(): Boolean
}
