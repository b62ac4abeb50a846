/*
 * Exposes the TvAssistantPushServiceImpl object through getInstance.
 */
@file:JvmName("TvAssistantProvider")

package app.core

import com.galrator.tv.yst.tvassistant.TvAssistantPushServiceImpl

internal fun getInstance(): TvAssistantPushServiceImpl {
    return TvAssistantPushServiceImpl
}
