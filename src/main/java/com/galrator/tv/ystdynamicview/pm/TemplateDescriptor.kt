/*
 * Identifies a template package by pool and module name, the files inside it, its latest known
 * version and the style used to match it to a fetcher.
 */
package com.galrator.tv.ystdynamicview.pm

data class TemplateDescriptor(
    val poolName: String,
    val modName: String,
    /**
     * 模板的名字
     */
    val nameInZip: String, // 如 template.json（兼容jsBase老模板使用，新模板请写"template.json")
    val jsNameInZip: String, // 如 app.js（jsBase引擎，新模板请写""）
    val latestKnownVersion: String, // 如 v2
    val style: String, // 模板ID
    val assetsPath: String?, // logo.png之类的本地资源存放路径
) {
    companion object {
        const val DEFAULT_NAME_IN_ZIP = "template.json"
        const val DEFAULT_JS_NAME_IN_ZIP = "app.js"

        /**
         * poolName表示模板包池子名
         * modName表示模板包名
         * jsBase <=> modName = style
         */
        fun create(style: String, version: String): TemplateDescriptor {
            // For example, create("card", "v2") gives pool new_ott_dynamic, with modName and style
            // both set to card, the default file names and no assets path.
            return TemplateDescriptor("new_ott_dynamic", style, DEFAULT_NAME_IN_ZIP, DEFAULT_JS_NAME_IN_ZIP, version, style, null)
        }


    }
}
