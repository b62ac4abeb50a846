/*
 * Keeps one template provider per registered descriptor and serves templates by style, either as
 * already loaded results or by loading all matching providers in parallel. addTemplates must run
 * first: it picks a provider kind for each descriptor and records the descriptor. On each load, a
 * provider whose kind no longer fits the current debug settings is rebuilt from its descriptor
 * before loading. New-style templates come from NewStyleTemplateRegistry instead.
 */
package com.galrator.tv.ystdynamicview.pm

import app.core.DynamicTemplateProvider
import com.bilibili.dynamicview2.template.DynamicTemplate
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class DynamicTemplateFetcher {
    /**
     * Kept alongside fetchers so a provider can be rebuilt from its descriptor when debug settings
     * change.
     */
    private val descriptors: MutableList<TemplateDescriptor> = ArrayList()
    private val fetchers: MutableList<DynamicTemplateProvider> = ArrayList()

    private fun filterByStyles(
        from: List<DynamicTemplateProvider>,
        styles: List<String>?,
    ): List<DynamicTemplateProvider> {

        // A null or empty style list means no filter, so getTemplateListDirectly() with no
        // argument returns every loaded template.
        if (styles.isNullOrEmpty()) {
            return from
        }
        return from.filter {
            styles.contains(it.style)
        }
    }

    private fun createFetcher(descriptor: TemplateDescriptor): DynamicTemplateProvider {
        // Order matters: the style named by remote config wins over the debug server card, and
        // every other style gets the normal provider.
        return if (dmStyle.isNotEmpty() && dmUrl.isNotEmpty() && descriptor.style == dmStyle) {
            ConfigZipTemplateFetcher(descriptor)
        } else if (DebugConfig.DEBUG && DebugConfig.SERVER_CARD == descriptor.style) {
            DebugTemplateFetcher(descriptor)
        } else {
            TemplateFetcher(descriptor)
        }
    }

    /**
     * 添加模板
     */
    fun addTemplates(descriptors: List<TemplateDescriptor>) {
        for (template in descriptors) {
            fetchers.add(createFetcher(template))
        }
        this.descriptors.addAll(descriptors)
    }

    fun getNewStyleTemplate(templateVersion: Int): DynamicTemplate?{
        return NewStyleTemplateRegistry.getTemplateByVersion(templateVersion)
    }

    fun getNewStyleTemplate(style: String): DynamicTemplate?{
        return NewStyleTemplateRegistry.getTemplateByStyle(style)
    }

    /**
     * 获取样式内容
     */
    suspend fun getTemplate(style: String): DynamicTemplate? {
        return getTemplateList(listOf(style)).firstOrNull()
    }

    /**
     * 直接获取模板内容，不挂起等待加载
     */
    fun getTemplateListDirectly(styles: List<String>? = null): List<DynamicTemplate> {

        // Providers that have not loaded yet give null and are dropped, so the result can be
        // shorter than the styles asked for.
        return filterByStyles(fetchers, styles).mapNotNull {
            it.template
        }
    }

    fun getTemplateDirectly(style: String): DynamicTemplate? {
        return getTemplateListDirectly(listOf(style)).firstOrNull()
    }

    /**
     * 加载
     */
    suspend fun getTemplateList(styles: List<String>? = null): List<DynamicTemplate> = coroutineScope {
        val filterList = filterByStyles(fetchers, styles)

        filterList.map { fetcher ->
            // 并行加载所有模板
            async {
                // 服务卡此时切换到调试环境
                if (DebugConfig.DEBUG && fetcher.style == DebugConfig.SERVER_CARD && fetcher !is DebugTemplateFetcher) {
                    val descriptor =
                        descriptors.firstOrNull { fetcher.style == it.style } ?: return@async null
                    fetchers.firstOrNull { it.style == descriptor.style }
                        ?.let { fetchers.remove(it) }
                    val newFetcher = createFetcher(descriptor)
                    fetchers.add(newFetcher)

                    newFetcher.loadTemplate()
                }
                // 之前是调试状态，关闭调试状态，切换到线上模式
                else if (fetcher is DebugTemplateFetcher && (!DebugConfig.DEBUG || fetcher.style != DebugConfig.SERVER_CARD)) {
                    val descriptor =
                        descriptors.firstOrNull { fetcher.style == it.style } ?: return@async null
                    fetchers.firstOrNull { it.style == descriptor.style }
                        ?.let { fetchers.remove(it) }
                    val newFetcher = createFetcher(descriptor)
                    fetchers.add(newFetcher)

                    newFetcher.loadTemplate()
                }
                else {
                    fetcher.loadTemplate()
                }
            }
        }.awaitAll().filterNotNull()
    }
}
