/*
 * Handles pushed laser operations, acting only on body operations with opcode 1007: their body is
 * turned back into a string, parsed as JSON into a LaserBody and handed to LaserApi.handleLaser.
 */
package com.galrator.tv.yst.api.feedback

import bl.LaserBodyOperation
import bl.LaserOperation
import bl.LaserReceiver

import com.alibaba.fastjson.JSON
import com.common.bili.laser.api.LaserApi
import com.common.bili.laser.model.LaserBody

import tv.danmaku.android.log.BLog

/**
 * Receives Fawkes laser operations.
 */
class LaserOperationReceiver : LaserReceiver {
    companion object {
        const val TAG = "LaserOperationReceiver"
        const val OPCODE_FAWKESLASER = 1007
    }

    override fun onReceived(op: LaserOperation) {
        BLog.e(TAG, "LaserOperationReceiver onRecived! $op")
        if (op is LaserBodyOperation && op.opcode == OPCODE_FAWKESLASER) {
            // Any Exception from parsing or handling is logged and swallowed rather than thrown
            // out of onReceived.
            try {
                val data = JSON.parseObject(op.body.toString(), LaserBody::class.java) as LaserBody
                LaserApi.handleLaser(data, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                BLog.e(TAG, "parse body error$e")

            }
        }
    }

}
