/*
 * Supplies config lookups as functions that return the given default unless overridden.
 */
package com.bilibili.infra.base.infra

interface InfraConfig {

    fun booleanConfig(): (key: String, default: Boolean) -> Boolean = { _, default -> default }

    fun config(): (key: String, default: String) -> String = { _, default -> default }

}
