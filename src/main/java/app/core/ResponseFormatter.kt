package app.core

import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.lib.blrouter.appendPrefix
import com.bilibili.lib.blrouter.appendToWithPrefix

/**
 * Writes a route response as indented text: code, message, object and flags, then its request,
 * and the redirect and earlier responses one level deeper.
 */
object ResponseFormatter {
    @JvmStatic
    fun appendTo(response: RouteResponse, builder: StringBuilder, name: String, indent: Int) {
        builder.appendPrefix(indent).append(name).append(" Code: ").append(response.code)
            .append(" Message: ").append(response.message).append('\n')
        builder.appendPrefix(indent).append(" Obj: ").append(response.obj)
            .append(" Flags: 0x").append(Integer.toHexString(response.flags)).append('\n')
        response.request.appendToWithPrefix(builder, "Request", indent + 1)
        response.redirect?.appendToWithPrefix(builder, "Redirect", indent + 1)
        response.priorResponse?.let { appendTo(it, builder, "PriorResponse", indent + 1) }
        response.priorRuntimeResponse?.let { appendTo(it, builder, "PriorRuntimeResponse", indent + 1) }
    }
}
