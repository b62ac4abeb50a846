/*
 * Contract to show a login ad in an activity, pause, resume or dismiss it, and report its state.
 */
package app.core

import android.app.Activity
import com.galrator.tv.yst.api.ad.LoginAdRoot

interface LoginAdController2 {
    fun showLoginAd(root: LoginAdRoot, fragmentTag: String?, fragmentActivity: Activity?)
    fun resume()
    fun dismiss()
    fun pause()
    fun setCallback(callback: AdContainer)
    fun setListener(listener: ViewCallback)

    fun getState(): IntPair
}
