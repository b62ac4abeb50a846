/*
 * Exposes one AB integer as a no-argument function, so callers need no config or JSON handling.
 */
package com.galrator.tv.yst.support

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager

/**
 * Reads "ott_pgc_index_enhance" from the "common_ab_res" config; 0 when missing or unparsable.
 */
object PgcIndexEnhanceProvider : () -> Int {
    override fun invoke(): Int {
        return try {
            val o = JSON.parseObject(BLConfigManager.getStringLatency("common_ab_res"))
            // getIntValue converts the stored value to an int, so a value that cannot convert
            // throws and lands in the catch.
            if (o.containsKey("ott_pgc_index_enhance")) o.getIntValue("ott_pgc_index_enhance") else 0
        } catch (e: Throwable) {
            0
        }
    }
}
