/*
 * Plays projected content and lets ProjectionManager control it through an IPlayController stub,
 * while ProjectionPlaybackListener reports playback events from PlaybackEventHub back to
 * ProjectionManager. onCreate wires the listener, the controller, a CloudCastReceiver for
 * play-control broadcasts and the manager registration, then sets started. stop and onDestroy undo
 * this wiring. The started flag decides whether position and duration queries reach the player,
 * and every control command is posted to the UI thread.
 */
package com.galrator.tv.yst.ui.projection

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import com.bilibili.lib.tribe.core.internal.ContextWrapHelper
import com.galrator.tv.yst.player.CloudCastReceiver
import com.galrator.tv.yst.player.NewPlayerActivity
import com.galrator.tv.yst.player.ProjectionActivity
import com.galrator.tv.yst.service.IPlayController
import com.galrator.tv.yst.service.ProjectionManager
import tv.danmaku.android.log.BLog

class ProjectionPlayerActivity : NewPlayerActivity(), ProjectionActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared again in stop and onDestroy so the hub stops calling into this activity.
        PlaybackEventHub.getInstance().setListener(ProjectionPlaybackListener())
        // Each command below is posted through runOnUiThread, so the player is only touched on the
        // UI thread.
        ProjectionManager.setPlayController(object : IPlayController.PlayControllerStub() {
            override fun getCurrentPosition(): Int {
                // Returns 0 before onCreate finishes, after stop clears started, or when there is
                // no player.
                return if (started) {
                    player?.getCurrentPosition() ?: 0
                } else {
                    0
                }
            }

            override fun getDuration(): Int {
                return if (started) {
                    player?.getDuration() ?: 0
                } else {
                    0
                }
            }

            override fun pause() {
                BLog.i(TAG, "ProjectionManager Pause")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        player?.pause()
                    }
                })
            }

            override fun resume() {
                BLog.i(TAG, "ProjectionManager Resume")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        player?.resume()
                    }
                })
            }

            override fun seek(position: Int) {
                BLog.i(TAG, "ProjectionManager seek position = $position")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // A seek is sent to the player as a named event that carries the position.
                        player?.sendEvent(BasePlayerEventSeekTo, position)
                    }
                })
            }

            override fun stop() {
                BLog.i(TAG, "ProjectionManager Stop")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // The qualifier calls the activity's stop, not this controller's own stop,
                        // which would call itself forever.
                        this@ProjectionPlayerActivity.stop()
                    }
                })
            }
        })
        // The guard stops a second receiver from being registered if one already exists.
        if (receiver == null) {
            val filter = IntentFilter("com.galrator.tv.yst.ACTION_PLAY_CONTROL")
            val player = player
            // Without a player, no receiver is created, so receiver stays null and onDestroy skips
            // unregistering it.
            if (player != null) {
                receiver = CloudCastReceiver(player)
                registerReceiver(receiver, filter)
            }
        }
        ProjectionManager.register(this)
        // started is set last, so position and duration queries return real values only after all
        // the wiring is done.
        started = true
    }

    override fun onDestroy() {
        // Detaches the listener and the manager registration before super.onDestroy.
        PlaybackEventHub.getInstance().setListener(null)
        ProjectionManager.unregister(this)
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
        super.onDestroy()
    }

    override fun stop() {
        BLog.i(TAG, "ProjectionManager Stop")
        runOnUiThread(object : Runnable {
            override fun run() {
                // Any exception in this teardown is printed, not rethrown, so a failure skips the
                // remaining steps instead of crashing.
                try {
                    started = false
                    player?.pause()
                    ProjectionManager.unregister(this@ProjectionPlayerActivity)
                    PlaybackEventHub.getInstance().setListener(null)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * True from the end of onCreate until stop runs.
     */
    private var started = false
    private var receiver: CloudCastReceiver? = null

    override fun attachBaseContext(context: Context) {
        // The base context is wrapped by ContextWrapHelper before the activity uses it.
        super.attachBaseContext(ContextWrapHelper.wrap(this, context))
    }

    /**
     * Passes each playback callback unchanged to the matching ProjectionManager method.
     */
    internal class ProjectionPlaybackListener : PlaybackEventHub.PlaybackListener {
        override fun onStop() {
            ProjectionManager.onStop()
        }

        override fun onPause() {
            ProjectionManager.onPause()
        }

        override fun onSeek(position: Int) {
            ProjectionManager.onSeek(position)
        }

        override fun onResume() {
            ProjectionManager.onResume()
        }

        override fun onPlayProgress(progress: Int) {
            ProjectionManager.onPlayProgress(progress)
        }
    }

    companion object {
        private val TAG = "ProjectionPlayerActivity"
        /**
         * The event name that seek sends through the player's sendEvent.
         */
        private val BasePlayerEventSeekTo = "BasePlayerEventSeekTo"
    }
}
