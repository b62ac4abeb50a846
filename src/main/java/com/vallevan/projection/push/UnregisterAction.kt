/*
 * Calls unCommonPush on a new TvMoss instance when invoked.
 */
package com.vallevan.projection.push

import com.fenrafen.bilibili.broadcast.message.tv.TvMoss

internal object UnregisterAction : Function0<Unit> {
  override fun invoke() {
    TvMoss().unCommonPush()
  }
}
