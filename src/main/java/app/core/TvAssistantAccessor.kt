/*
 * Exposes the TvAssistantEntryImpl object to Java as TvAssistantAccessor.getAssistant().
 */
@file:JvmName("TvAssistantAccessor")

package app.core

import com.galrator.tv.yst.tvassistant.TvAssistantEntryImpl

val assistant: TvAssistantEntryImpl
    get() {
        return TvAssistantEntryImpl
    }
