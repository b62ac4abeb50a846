/*
 * Holds six string constants whose values are the lowercase snake-case forms of their names.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.type

object TitleType {

    val TITLE = "title"
    val CATEGORY = "category"
    val DESC = "desc"
    val UPLOADER = "uploader"
    val RCMD_REASON = "rcmd_reason"
    val TOTAL_DESC = "total_desc"
}
