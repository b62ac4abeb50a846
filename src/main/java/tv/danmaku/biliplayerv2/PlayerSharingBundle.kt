package tv.danmaku.biliplayerv2

import tv.danmaku.videoplayer.core.api.share.SharableObject

/**
 * State that services hand over from one player container to the next, by key. Objects put in
 * gain a reference, and lose it when they are taken out or the bundle is cleared.
 */
class PlayerSharingBundle {
    private val objects = HashMap<String, SharableObject<*>>()

    fun putSharableObject(key: String, obj: SharableObject<*>) {
        objects.put(key, obj)?.decrementRefCount()
        obj.incrementRefCount()
    }

    fun getSharableObject(key: String): SharableObject<*>? = objects[key]

    fun removeSharableObject(key: String): SharableObject<*>? {
        val removed = objects.remove(key)
        removed?.decrementRefCount()
        return removed
    }

    fun clear() {
        objects.values.forEach { it.decrementRefCount() }
        objects.clear()
    }
}
