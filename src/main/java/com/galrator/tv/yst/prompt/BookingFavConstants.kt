/*
 * Supplies toast texts: the booking and unbooking texts are read from remote config keys and fall
 * back to built-in defaults when the value is null or empty, while the constants are fixed prompt
 * texts.
 */
package com.galrator.tv.yst.prompt

import com.bilibili.lib.blconfig.ConfigManager

object BookingFavConstants {
    fun bookingAfterToast(): String {
        return (ConfigManager.config().get("prompt.booking_after_config_prompt_key") as String?)?.takeIf { it.isNotEmpty() } ?: "预约成功~敬请期待"
    }

    fun unBookingToast(): String {
        return (ConfigManager.config().get("prompt.un_booking_after_config_prompt_key") as String?)?.takeIf { it.isNotEmpty() } ?: "您已取消预约"
    }

    const val UN_CHASE_DEFAULT_PROMPT = "竟然抛弃了人家~"
    const val CHASE_DEFAULT_PROMPT = "追漫/剧成功~"
    const val REQUEST_FAIL_PROMPT = "请求失败"
    const val PARAM_INVALID_PROMPT = "参数异常"
}
