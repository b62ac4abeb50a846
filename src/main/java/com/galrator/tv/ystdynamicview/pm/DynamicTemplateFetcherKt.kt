/*
 * Reads remote config naming a debug style and its zip URL. DynamicTemplateFetcher uses
 * ConfigZipTemplateFetcher for that style only when both are non-empty. The values are read once,
 * when this file is initialized.
 */
@file:JvmName("DynamicTemplateFetcherKt")

package com.galrator.tv.ystdynamicview.pm

import com.bilibili.lib.config.BLConfigManager

const val TemplateNameKey = "ott_debug_dm_template_name" // 指定debug模板名字

const val TemplateZipKey = "ott_debug_dm_template_zip_url" // 指定debug模板zip地址

const val TemplateAutoLoadKey = "ott_debug_dm_template_auto_load"

val dmStyle = BLConfigManager.getStringLatency(TemplateNameKey)

val dmUrl = BLConfigManager.getStringLatency(TemplateZipKey)

val dmAutoLoad = BLConfigManager.getStringLatency(TemplateAutoLoadKey)
