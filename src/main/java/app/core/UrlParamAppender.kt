package app.core

/**
 * URL参数工具类，用于添加查询参数到URL
 */
object UrlParamAppender {
    
    /**
     * 将查询参数添加到URL；URL 不含 "?" 时，参数前会加 "?"，含 "?" 但不以 "?" 或 "&" 结尾时，参数前会加 "&"
     * 
     * @param baseUrl 原始URL，可能为null
     * @param params 要添加的参数对（键值对），可以传入多个
     * @return 包含所有参数的URL，如果baseUrl为null则返回null
     * 
     * 示例：
     * ```kotlin
     * // 添加单个参数
     * appendParams("http://example.com/api?", "key" to "value")
     * // 结果: "http://example.com/api?key=value"
     * 
     * // 添加多个参数
     * appendParams("http://example.com/api?key1=value1", 
     *     "key2" to "value2", 
     *     "key3" to "value3")
     * // 结果: "http://example.com/api?key1=value1&key2=value2&key3=value3"
     * ```
     */
    @JvmStatic
    fun appendParams(baseUrl: String?, vararg params: Pair<String, String>): String? {
        if (baseUrl == null) return null
        
        // With no pairs the URL comes back unchanged.
        var result: String = baseUrl
        for ((key, value) in params) {
            result = if (result.endsWith("?") || result.endsWith("&")) {
                "$result$key=$value"
            } else if (!result.contains("?")) {
                "$result?$key=$value"
            } else {
                "$result&$key=$value"
            }
        }
        return result
    }
}
