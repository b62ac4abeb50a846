/*
 * Exposes a possibly cached template, its style name, and a suspending template loader.
 */
package app.core

import com.bilibili.dynamicview2.template.DynamicTemplate

interface DynamicTemplateProvider {
    val template: DynamicTemplate?

    val style: String

    suspend fun loadTemplate(): DynamicTemplate?
}
