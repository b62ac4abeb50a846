/*
 * Carries the text of one dynamic template with its root path, style, script and version.
 */
package com.bilibili.dynamicview2.template

class DynamicTemplate(
    val template: String,
    val templateRootPath: String,
    val style: String,
    val js: String,
    val version: String
)
