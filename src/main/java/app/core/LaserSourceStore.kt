/*
 * Key-value store backed by a single storage named config_laser_source, which is opened once in
 * the companion and shared by every instance.
 */
package app.core

import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.foundation.FoundationAlias

class LaserSourceStore internal constructor() : KvStoreBase() {

    private val kv: RawKV = laserSourceKv

    override fun getKv(): RawKV {
        return kv
    }

    companion object {

        private val laserSourceKv: RawKV = BLKV.getKvs(FoundationAlias.getFapp(), "config_laser_source", true)
    }
}
