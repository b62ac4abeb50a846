package app.core

import okhttp3.RequestTag

/**
 * Puts a call's route info on its request tag, under the key that getRpcTag reads.
 */
object RouteExtraTags {
    @JvmStatic
    fun attach(tag: RequestTag, holder: RouteExtraHolder): RequestTag {
        tag.set("rpc_tag", holder)
        return tag
    }
}
