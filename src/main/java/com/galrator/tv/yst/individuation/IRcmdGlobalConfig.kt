/*
 * Two feature flags with defaults: individuation shown, performance optimizing off; Default keeps
 * both.
 */
package com.galrator.tv.yst.individuation

interface IRcmdGlobalConfig {
    public open fun shouldDisplayIndividuation(): Boolean = true

    public open fun needOptimizePerformance(): Boolean = false

    class Default: IRcmdGlobalConfig {
    }
}
