package com.bilibili.lib.blrouter

import android.net.Uri

fun String.toRouteRequest() = Uri.parse(this).toRouteRequest()

fun Uri.toRouteRequest() = RouteRequest(this)

/**
 * Appends one tab per indent level, so 0 adds nothing. Returns the same builder so calls can
 * chain.
 */
fun StringBuilder.appendPrefix(indent: Int): StringBuilder {
    repeat(indent) {
        append('\t')
    }
    return this
}

internal fun RouteRequest.appendToWithPrefix(
    builder: StringBuilder,
    name: String,
    indent: Int
) {
    builder.appendPrefix(indent).append(name).append(" TargetUri: ").append(targetUri).append('\n')
    builder.appendPrefix(indent).append(' ').append(attributes).append('\n')
    // Flags print in hex, e.g. flags 6 becomes "0x6".
    builder.appendPrefix(indent).append(" Flags: 0x")
        .append(Integer.toHexString(flags)).append(" Data: ").append(this.data).append('\n')
    builder.appendPrefix(indent).append(" Runtime: ").append(runtime)
        .append(" Anim (").append(animIn).append(", ").append(animOut).append(")")
        .append(" Options: ").append(options).append('\n')
    builder.appendPrefix(indent).append(" Extras: ").append(extras).append('\n')
    builder.appendPrefix(indent).append(" Props: ").append(props).append('\n')
    // Forward and previous requests print recursively one tab deeper, so a chain of linked
    // requests shows as nested blocks.
    forward?.appendToWithPrefix(builder, "ForwardRequest", indent + 1)
    prev?.appendToWithPrefix(builder, "PrevRequest", indent + 1)
}

infix fun RouteRequest.redirectTo(redirect: RouteRequest): RouteResponse =
    RouteResponse(
        code = RouteResponse.Code.REDIRECT,
        request = this,
        redirect = redirect
    )
