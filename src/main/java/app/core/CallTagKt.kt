/*
 * Adds a call tag to a RequestTag under "call_tag", returning it for chaining.
 */
@file:JvmName("CallTagKt")

package app.core

import okhttp3.RequestTag

fun RequestTag.attachCallTag(callTag: TypeHolder) = apply { set("call_tag", callTag) }
