/*
 * Exposes a nullable session id string to the classes that implement it.
 */
package com.bilibili.lib.media.resolver.resolve.connect

import androidx.annotation.Keep

@Keep
interface ISessionInterface {
    val sessionId: String?
}
