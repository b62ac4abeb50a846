/*
 * Declares the engine contract shared by the renderer and view interfaces. It covers running a
 * package, exchanging byte-array messages, managing keyed input surfaces and resource search
 * paths, and releasing the engine. Every member except snapshot carries a UI-thread annotation,
 * and snapshot is marked callable from any thread.
 */
package com.bilibili.common.chronosinterface

import android.graphics.Bitmap
import android.view.Surface
import androidx.annotation.AnyThread
import androidx.annotation.UiThread

interface ChronosEngine {
    @get:UiThread
    val currentPackage: IChronosPackage?

    @UiThread
    fun runPackage(pkg: IChronosPackage?, callback: LoadCompleteCallback?)

    @UiThread
    fun runPackage(pkg: IChronosPackage?, mainJsPath: String, callback: LoadCompleteCallback?)

    @UiThread
    fun release()

    @UiThread
    fun isValid(): Boolean

    @UiThread
    fun sendMessageSync(data: ByteArray, timeout: Float): ByteArray?

    @UiThread
    fun sendMessageAsync(data: ByteArray, callback: MessageHandledCallback?)

    @UiThread
    fun setMessageHandler(handler: MessageHandler?)

    @AnyThread
    fun snapshot(): Bitmap?

    @UiThread
    fun createInputSurface(key: String, width: Int, height: Int): Surface

    @UiThread
    fun destroyInputSurface(key: String)

    @UiThread
    fun getResourceSearchPaths(): Array<String>?

    @UiThread
    fun setResourceSearchPaths(paths: Array<String>?)



    /**
     * The default getter returns null, so implementers need not report a frame rate unless they
     * override it.
     */
    @get:UiThread
    val realFrameRate: Float?
        get() = null
}
