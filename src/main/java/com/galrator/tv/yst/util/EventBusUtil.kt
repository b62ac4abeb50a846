/*
 * Wraps the default EventBus instance. register and unregister check registration first, so a
 * second register or unregister of the same object is skipped, and sticky events stay stored until
 * removed.
 */
package com.galrator.tv.yst.util

import org.greenrobot.eventbus.EventBus

object EventBusUtil {

  fun register(obj: Any?) {
    if (!EventBus.getDefault().isRegistered(obj)) {
      EventBus.getDefault().register(obj)
    }
  }

  fun unregister(obj: Any?) {
    if (EventBus.getDefault().isRegistered(obj)) {
      EventBus.getDefault().unregister(obj)
    }
  }

  fun removeStickyEvent(event: Any?) {
    EventBus.getDefault().removeStickyEvent(event)
  }

  fun sendNormalEvent(event: Any?) {
    EventBus.getDefault().post(event)
  }

  fun sendStickyEvent(event: Any?) {
    EventBus.getDefault().postSticky(event)
  }

}
