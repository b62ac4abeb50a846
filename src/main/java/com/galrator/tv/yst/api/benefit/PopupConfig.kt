/*
 * Holds a popup's entry link and icon, its titles, button text and jump schema, toast texts and
 * bottom text. Fastjson fills each one from the snake_case key named in its JSONField.
 */
package com.galrator.tv.yst.api.benefit

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PopupConfig(
    /** 弹窗入口链接 */
    @field:JSONField(name = "topbar_link") var topbarLink: String? = null,
    /** 弹窗入口icon链接 */
    @field:JSONField(name = "topbar_icon_link") var topbarIconLink: String? = null,
    /** 弹窗大标题 */
    @field:JSONField(name = "title") var title: String? = null,
    /** 弹窗小标题 */
    @field:JSONField(name = "subtitle") var subtitle: String? = null,
    /** 弹窗button文案 */
    @field:JSONField(name = "button_text") var buttonText: String? = null,
    /** 弹窗button跳转schema */
    @field:JSONField(name = "button_jump_schema") var buttonJumpSchema: String? = null,
    /** 弹窗提示toast大标题 */
    @field:JSONField(name = "toast_title") var toastTitle: String? = null,
    /** 弹窗提示toast小标题 */
    @field:JSONField(name = "toast_subtitle") var toastSubtitle: String? = null,
    /** 弹窗最底部文案 */
    @field:JSONField(name = "bottom_text") var bottomText: String? = null
)
