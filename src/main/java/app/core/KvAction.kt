package app.core

import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.foundation.FoundationAlias

/**
 * Laser "KVAction": dumps the BLKV store named by params["name"], like [LaserSourceStore] does
 * for its own store. Params: "name" (store name).
 */
class KvAction : KvStoreBase() {

    private var name: String = ""

    override fun getKv(): RawKV {
        // Opened multi-process, as the app's other BLKV stores are.
        return BLKV.getKvs(FoundationAlias.getFapp(), name, true)
    }

    override fun request(taskId: String, params: Map<String, Any>?): String? {
        name = params?.get("name")?.toString() ?: ""
        require(name.isNotEmpty()) { "name is empty" }
        return super.request(taskId, params)
    }
}
