package app.core

import com.bilibili.lib.foundation.FoundationAlias

/**
 * The running app's own package, for telling intents sent by the app itself from outside ones.
 */
class AppPackage private constructor() {

    fun getPackageName(): String = FoundationAlias.getFapp().packageName

    companion object {
        @JvmField
        val instance = AppPackage()
    }
}
