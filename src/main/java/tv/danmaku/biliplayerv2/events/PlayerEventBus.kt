package tv.danmaku.biliplayerv2.events

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

class PlayerEventBus : Parcelable {

    private val tag = "PlayerEventBus"

    /**
     * register creates each list as a CopyOnWriteArrayList, so dispatch can iterate while
     * listeners change.
     */
    private var listenersByEvent = ConcurrentHashMap<Int, MutableList<PlayerEventReceiver>>()

    constructor()

    constructor(parcelable: Parcel) {
        listenersByEvent = parcelable.readSerializable() as?
                ConcurrentHashMap<Int, MutableList<PlayerEventReceiver>> ?: ConcurrentHashMap()
    }

    /**
     * dispatch the event to all registered listener
     */
    fun dispatchEvent(what: Int, vararg extraData: Any?) {
        // Iterates a snapshot, so a listener unregistering inside onEvent does not disturb this
        // loop. Events with no entry or an empty list are ignored.
        // Arguments keep their positions: one that is absent goes on as null, and receivers read
        // them by position with `as?` (e.g. 10052's cardId/videoId).
        @Suppress("UNCHECKED_CAST")
        val data = extraData as Array<out Any>
        listenersByEvent[what]?.let { it ->
            if (it.isEmpty()) return
            for (i in it.iterator()) {
                i.onEvent(what, *data)
            }
        }
    }

    /**
     * @param listener the receiver to receive this event
     * @param events the event they want to listen
     */
    fun register(listener: PlayerEventReceiver, vararg events: Int) {
        if (events.isEmpty()) {
            BLog.i(tag, "are you serious?")
            return
        }
        // A listener is stored at most once per event, so registering again changes nothing.
        events.forEach { event ->
            val listeners = listenersByEvent[event] ?: CopyOnWriteArrayList()
            if (!listeners.contains(listener)) {
                listeners.add(listener)
                listenersByEvent[event] = listeners
            }
        }
    }

    /**
     * @param events the event that want to receive
     */
    fun register(listener: PlayerEventReceiver, events: MutableList<Int>) {
        if (events.isEmpty()) {
            BLog.i(tag, "are you serious?")
            return
        }
        events.forEach { event ->
            val listeners = listenersByEvent[event] ?: CopyOnWriteArrayList()
            if (!listeners.contains(listener)) {
                listeners.add(listener)
                listenersByEvent[event] = listeners
            }
        }
    }

    /**
     * @param listener the receiver that want to unregister
     */
    fun unregister(listener: PlayerEventReceiver) {
        // ConcurrentHashMap allows removing keys through this iterator. Emptied events are dropped
        // so the map keeps no empty lists.
        val eventNeedRemove = listenersByEvent.keys.iterator()
        while (eventNeedRemove.hasNext()) {
            val next = eventNeedRemove.next()
            val listeners = listenersByEvent[next] ?: continue
            if (listeners.contains(listener)) {
                listeners.remove(listener)
                if (listeners.isEmpty()) {
                    eventNeedRemove.remove()
                }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = dest.dataPosition()
        try {
            // Serializing the map needs every listener to be serializable. On failure the partial
            // data is dropped and an empty bus is written instead.
            dest.writeSerializable(listenersByEvent)
        } catch (e: Exception) {
            BLog.e(tag, "writeToParcel: fail")
            dest.setDataPosition(start)
            dest.setDataSize(start)
            dest.writeSerializable(null)
        }
    }

    /**
     * 获取元素以静态内部类方式实现
     */
    companion object CREATOR : Parcelable.Creator<PlayerEventBus> {
        /**
         * 将Parcel中的数据创建成对应的实体对象
         */
        override fun createFromParcel(parcel: Parcel): PlayerEventBus {
            return PlayerEventBus(parcel)
        }

        /**
         * 生成指定长度的对象数组
         */
        override fun newArray(size: Int): Array<PlayerEventBus?> {
            return arrayOfNulls(size)
        }
    }
}
