/*
 * Hosts the kid playlist screen. On first creation it puts a KidPlaylistContentFragment into the
 * container and passes it the from_spmid intent extra. It also reports a page-view event with mode
 * and source extras. A children-mode timer fetched through BLRouter is stopped on pause and
 * started on resume.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import android.os.Bundle

import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.tribe.IChildrenModeManager

class KidPlaylistActivity : BaseActivity(), IPvTracker {
  override fun continueCreate(savedInstanceState: Bundle?) {
    // Only on a fresh start: after recreation the fragment manager restores the existing fragment,
    // so it is not replaced by a new instance.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction().replace(R.id.kid_playlist_container, KidPlaylistContentFragment().apply {
        arguments = Bundle().apply {
          putString("from_spmid", intent.getStringExtra("from_spmid"))
        }
      }).commit()
    }
  }

  override fun getPvEventId(): String {
    return "ott-platform.kids-playlist-add.0.0.pv"
  }

  override fun getPvExtra(): Bundle {
    return Bundle().apply {
      putString("mode", "kid")
      putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
      // Unlike the fragment argument, missing extras become empty strings here.
      putString("from_spmid", intent.getStringExtra("from_spmid").orEmpty())
      putString("is_list", intent.getStringExtra("is_list").orEmpty())
    }
  }

  override fun getContentLayoutId(): Int = R.layout.activity_kid_playlist

  override fun onPause() {
    // The timer stops before super.onPause and starts after super.onResume, so it runs only while
    // the screen is resumed; the safe call skips it when no manager is registered.
    BLRouter.get(IChildrenModeManager::class.java)?.stopTimer()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    BLRouter.get(IChildrenModeManager::class.java)?.startTimer()
  }
}
