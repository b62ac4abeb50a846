/*
 * Watches loopers for stalls. A dedicated thread runs one runnable every TIMEOUT ms and increments
 * a shared tick. For each watched item it posts a tiny task to that item's looper to copy the
 * tick. If a looper falls MAX_TIMEOUT_COUNT ticks behind, its item is removed and its callback
 * fires on the watchdog thread. The loop stops rescheduling once the map is empty, and the next
 * startWatch starts it again.
 */
package tv.danmaku.videoplayer.coreV2

import android.os.Handler
import android.os.Looper
import com.bilibili.base.util.HandlerThreads
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import tv.danmaku.videoplayer.core.api.log.PlayerLog

object ThreadWatchDog {
    interface ITimeOutCallback {
        fun onTimeout(id: Long, name: String)
    }

    private val TAG: String = "ThreadWatchDog"
    private val TIMEOUT = 5 * 1000L // ms
    //如果start和end之间差了4个timeout，那么表示超时
    private val MAX_TIMEOUT_COUNT = 4L
    /**
     * This thread is created and started when the object is first used, and the code here never
     * quits it.
     */
    private val mHandler: Handler = Handler(android.os.HandlerThread("bili_watchdog").apply { start() }.looper)

    @Volatile
    private var mTick: Long = 0

    /**
     * tick holds the last mTick value that handler's looper managed to process.
     */
    private class WatchedItem(val handler: Handler, @Volatile var tick: Long, var callback: ITimeOutCallback)

    private val mWatchedThreadMap: ConcurrentHashMap<Looper, ConcurrentLinkedQueue<WatchedItem>> = ConcurrentHashMap()
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            val iterator = mWatchedThreadMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // The entry for a finished thread is dropped without calling its callbacks.
                if (entry.key.thread.state == Thread.State.TERMINATED) {
                    mWatchedThreadMap.remove(entry.key) //线程已结束则不再监听
                } else {
                    val itemIterator = entry.value.iterator()
                    while (itemIterator.hasNext()) {
                        val item = itemIterator.next()
                        // Example: item.tick 10 with mTick 14 gives 4 ≥ 4, which is a timeout. At
                        // 5 s per tick, that is about 20 s without the looper running a posted
                        // update.
                        if (mTick - item.tick >= MAX_TIMEOUT_COUNT) {
                            PlayerLog.i(TAG, "onTimeout(), mTick:" + mTick + ", tick:" + item.tick + ", thread:" + entry.key.thread.name)
                            // The item is removed before its callback runs, so each item reports
                            // at most once.
                            itemIterator.remove()
                            item.callback.onTimeout(entry.key.thread.id, entry.key.thread.name)
                        } else { //更新tick
                            // A new update is posted every round. A blocked looper builds up a
                            // queue of these, and they all apply once it drains.
                            item.handler.post {
                                item.tick = mTick
                            }
                        }
                    }
                    //可能出现全部timeout了，然后把looper对应的queue清空掉的情况
                }
            }
            //全部线程都停了，那么也停掉
            if (!mWatchedThreadMap.isEmpty()) {
                // Rescheduling only happens while something is watched. Once every entry is gone
                // the chain ends here.
                ++mTick
                // Clearing first keeps a single pending copy of the runnable even if startWatch
                // already posted one.
                mHandler.removeCallbacks(this)
                mHandler.postDelayed(this, TIMEOUT)
            }
        }
    }

    /**
     * 监听某个线程的activity状态
     * @param looper  被监听线程的looper
     * @param callback 超时后在watchdog线程触发此callback
     */
    fun startWatch(looper: Looper, callback: ITimeOutCallback) { //循环运行
        // The empty map here means no runnable chain is active, so this call starts one.
        if (mWatchedThreadMap.isEmpty()) {
            mHandler.removeCallbacks(mRunnable)
            mHandler.postDelayed(mRunnable, TIMEOUT)
        }
        if (!mWatchedThreadMap.containsKey(looper)) {
            // putIfAbsent keeps an existing queue if another thread inserted one after the
            // containsKey check.
            mWatchedThreadMap.putIfAbsent(looper, ConcurrentLinkedQueue())
        }
        // The new item starts at the current tick, so it has a full MAX_TIMEOUT_COUNT ticks before
        // it can time out.
        mWatchedThreadMap[looper]?.add(WatchedItem(Handler(looper), mTick, callback))
        PlayerLog.i(TAG, "startWatch(), mTick:" + mTick + ", thread:" + looper.thread?.name + ", size:" + mWatchedThreadMap.size)
    }

    /**
     * @param looper  被监听线程的looper
     * @param callback is null, just remove this looper watch
     * @param callback is not null, remove the exact watch callback
     */
    fun stopWatch(looper: Looper, callback: ITimeOutCallback?) {
        PlayerLog.i(TAG, "stopWatch(), thread: " + looper.thread?.name)
        if (mWatchedThreadMap.containsKey(looper)) {
            if (callback == null) {
                // A null callback drops every item for this looper.
                mWatchedThreadMap[looper]?.clear()
            } else {
                val iterator = (mWatchedThreadMap[looper] ?: return).iterator()
                while (iterator.hasNext()) {
                    // Every matching item is removed, not only the first one.
                    if (iterator.next().callback == callback) {
                        iterator.remove()
                    }
                }
            }
            //清空就移除吧
            if (mWatchedThreadMap[looper]?.isEmpty() == true) {
                PlayerLog.i(TAG, "stopWatch(), remove thread: " + looper.thread?.name)
                // Removing the empty queue lets the runnable stop once no loopers remain.
                mWatchedThreadMap.remove(looper)
            }
        }
    }
}
