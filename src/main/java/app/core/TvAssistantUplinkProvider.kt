/*
 * Returns the TvAssistantUplinkImpl object as an ITvAssistantUplink; from Java it is called as
 * TvAssistantUplinkProvider.getUplink().
 */
@file:JvmName("TvAssistantUplinkProvider")

package app.core

import com.galrator.tv.yst.tvassistant.TvAssistantUplinkImpl
import com.galrator.tv.yst.tvassistant.uplink.ITvAssistantUplink

fun getUplink(): ITvAssistantUplink {
    return TvAssistantUplinkImpl
}
