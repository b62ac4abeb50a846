/*
 * Keeps a process-wide list of new-style template configs parsed from the remote config key, and
 * one TemplateFetcher per config. checkNewTemplateUpdate must run first: it fills both lists and
 * starts a background mod resource update, and the lookups return null until then. A version
 * lookup maps to a style through the first config with that version, then takes the first fetcher
 * of that style that already has a template.
 */
package com.galrator.tv.ystdynamicview.pm

import android.util.Log

import app.core.ConfigReader
import app.core.DynamicErrorReporter
import app.core.DynamicTemplateProvider

import com.bilibili.api.utils.FastJsonUtils
import com.bilibili.dynamicview2.template.DynamicTemplate
import com.galrator.tv.ystdynamicview.YstDynamicManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NewStyleTemplateRegistry {

    private val configs: MutableList<TemplateConfig> = mutableListOf()
    private val fetchers: MutableList<TemplateFetcher> = mutableListOf()

    fun checkNewTemplateUpdate() {
        val newStyleTemplate = ConfigReader.getString("ott_dynamic.new_style_template")
        Log.e("DynamicTemplateFetcher", "checkNewTemplateUpdate newStyleTemplate:  $newStyleTemplate")
        // An empty config value leaves both lists unchanged.
        if (newStyleTemplate.isEmpty()) {
            return
        }
        try {
            val configList = FastJsonUtils.parseArray(newStyleTemplate, TemplateConfig::class.java)
            configs.addAll(configList)

            val resourceDescriptors = configs.mapTo(mutableListOf()) { TemplateDescriptor.create(it.style, it.modName) }
            fetchers.addAll(resourceDescriptors.map { TemplateFetcher(it) })

            // Fire-and-forget on the Default dispatcher, so the caller returns before the mod
            // update finishes.
            CoroutineScope(Dispatchers.Default).launch {
                YstDynamicManager.updateModResource(resourceDescriptors)
            }
        } catch (e: Exception) {
            // A parse failure is reported with the raw config text and is not rethrown.
            DynamicErrorReporter.reportWithStackTrace(mapOf(
                "errorDomain" to "NewTemplateConfigParseException",
                "errorDescription" to "newTemplate=$newStyleTemplate, errMsg=${e.message}"
            ))
        }
    }

    private fun filterByStyles(
        provider: List<DynamicTemplateProvider>,
        styles: List<String>?
    ): List<DynamicTemplateProvider> {
        // A null or empty style list means no filtering.
        if (styles.isNullOrEmpty()) return provider
        return provider.filter { styles.contains(it.style) }
    }

    fun getTemplateByVersion(version: Int): DynamicTemplate? {
        val targetStyle = configs.firstOrNull {
            it.version == version
        }?.style
        if (targetStyle != null) {
            return getTemplateByStyle(targetStyle)
        }
        return null
    }

    fun getTemplateByStyle(style: String): DynamicTemplate? {
        val filteredFetchers = filterByStyles(fetchers, listOf(style))
        // template is the non-suspending getter, so a fetcher whose built-in template has not been
        // loaded yet yields null here and is skipped.
        val layoutStyleContainers = filteredFetchers.mapNotNull {
            it.template
        }
        return layoutStyleContainers.firstOrNull()
    }

    class TemplateConfig {
        var version = 0
        var style = ""
        var modName = ""
    }
}
