/*
 * Builds a JavaScript snippet whose immediately invoked function returns an object with the given
 * pairs under env, or an empty string for a null or empty map.
 */
package app.core

object JsEnvScriptBuilder {
    private fun buildScript(params: Map<String, String>?): String? {
        if (params.isNullOrEmpty()) return null
        val builder = StringBuilder()
        // Example: {"a":"b"} yields (function(){const obj={env:{}};obj.env['a']='b';return
        // obj;})(); with both key and value escaped.
        builder.append("(function(){const obj={env:{}};")
        params.forEach { (key, value) ->
            builder.append("obj.env['")
                .append(escapeJs(key))
                .append("']='")
                .append(escapeJs(value))
                .append("';")
        }
        builder.append("return obj;})();")
        return builder.toString()
    }

    // Escapes text for use inside a single-quoted JavaScript string literal.
    private fun escapeJs(text: String?): String? =
        text?.replace("\\", "\\\\")
            ?.replace("'", "\\'")
            ?.replace("\n", "\\n")
            ?.replace("\r", "\\r")
            ?.replace("\u2028", "\\u2028")
            ?.replace("\u2029", "\\u2029")

    fun buildScriptOrEmpty(params: Map<String, String>?): String {
        return buildScript(params) ?: ""
    }
}
