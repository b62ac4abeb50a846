/*
 * Keeps a mailbox for each tag, where send queues bundles and register attaches a receiver.
 * Pending bundles for a tag are delivered as soon as both exist. Every mutation runs under one
 * fair write lock.
 */
package app.core

import android.os.Bundle
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

object BundleMessenger {

  private val pendingRecords: MutableMap<String, MutableList<Bundle>> = mutableMapOf()

  private val callbacks: MutableMap<String, BundleReceiver?> = mutableMapOf()

  private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock(true)

  fun send(tag: String?, data: Bundle) {
    if (tag == null) return
    lock.write {
      log("send from $tag")
      val records = pendingRecords[tag] ?: mutableListOf()
      records.add(data)
      pendingRecords[tag] = records
      // Delivery runs while the write lock is held, so onBundle is called inside the lock.
      deliverPending(tag)
    }
  }


  fun register(tag: String?, callback: BundleReceiver) {
    if (tag == null) return
    lock.write {
      log("register with $tag")
      callbacks[tag] = callback
      deliverPending(tag)
    }
  }

  fun unregister(tag: String?) {
    if (tag == null) return
    lock.write {
      log("unregister with $tag")
      // The entry is nulled rather than removed, and later sends queue until the tag is registered
      // again.
      callbacks[tag] = null
    }
  }

  private fun deliverPending(tag: String) {
    for ((k, v) in pendingRecords) {
      if (k == tag && callbacks[tag] != null) {
        v.forEach {
          callbacks[tag]!!.onBundle(it)
          log("deliver on $tag")
        }
        // The delivered list is replaced with an empty one, so each queued bundle reaches a
        // receiver once.
        pendingRecords[tag] = mutableListOf()
        break
      }
    }
  }

  // no-op
  private fun log(msg: String) {}
}
