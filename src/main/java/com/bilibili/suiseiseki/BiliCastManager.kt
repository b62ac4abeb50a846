/*
 * Singleton facade over one BiliCastAdapter that tracks a coarse cast state and filters calls by
 * it. init moves the state from idle through initializing to initialized, and only then installs
 * the inner listeners on the adapter. Adapter callbacks update currentState and currentDevice
 * before forwarding to the caller's custom listeners. Public commands return silently when the
 * state is too low, so callers must finish init, and connect before playback.
 */
package com.bilibili.suiseiseki

import android.content.Context
import androidx.annotation.Keep
import bl.BiliCastAdapterImpl
import com.bilibili.base.connectivity.ConnectivityMonitor

@Keep
class BiliCastManager private constructor() {

    companion object {
        private const val ENABLE_RESTORE_CONNECT_WHEN_NETWORK_CHANGE = false

        /**
         * States are compared with < and >=, so their numeric order matters: any value from
         * STATE_CONNECTED up counts as connected, including playing, stop and complete.
         */
        const val STATE_IDLE = 0
        const val STATE_INITIALIZING = 1
        const val STATE_INITIALIZED = 2
        const val STATE_CONNECTED = 3
        const val STATE_PLAYING = 4
        const val STATE_STOP = 5
        const val STATE_COMPLETE = 6

        const val CMD_EXECUTE_ERROR_NOT_INIT = 1
        const val CMD_EXECUTE_ERROR_UNKNOW_CMD = 2

        const val MEDIA_TYPE_VIDEO = 100
        const val MEDIA_TYPE_AUDIO = 101
        const val MEDIA_TYPE_IMAGE = 102

        const val INIT_ERROR_LOAD_PLUGIN = 1
        const val INIT_ERROR_INIT_LECAST = 2
        const val INIT_ERROR_UNKNOW = 3

        /**
         * Created once, under a lock, on the first getInstance call, so concurrent first calls
         * share one instance.
         */
        private val mInstance: BiliCastManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BiliCastManager() }

        @JvmStatic
        fun getInstance(): BiliCastManager = mInstance
        const val SUPPORT_INSTALL_APP = false
    }

    private val mBiliCastAdapter: BiliCastAdapter = BiliCastAdapterImpl()
    private val mCommandExecutor: CommandExecutor = DefaultCommandExecutor()
    /**
     * Set by onConnect and cleared by a disconnect of this same device or by release.
     */
    var currentDevice: DeviceInfo? = null
    var currentState = STATE_IDLE
    /**
     * Reset by each connect call and set when a disconnect arrives with reason 2, so it reflects
     * only the latest attempt.
     */
    var connectFailed = false

    private var mCustomPlayerListener: PlayerListener? = null
    private var mCustomBrowseListener: BrowseListener? = null
    private var mCustomConnectListener: ConnectListener? = null

    /**
     * The >= STATE_CONNECTED guards keep late playback events from raising the state after a
     * disconnect or release. For example, onStart while STATE_INITIALIZED leaves the state
     * unchanged but still notifies the custom listener.
     */
    private val mInnerPlayerListener = object : PlayerListener {
      override fun onStart() {
        if (currentState >= STATE_CONNECTED) {
          currentState = STATE_PLAYING
        }
        mCustomPlayerListener?.onStart()
      }

      override fun onPause() {
        if (currentState >= STATE_CONNECTED) {
          currentState = STATE_STOP
        }
        mCustomPlayerListener?.onPause()
      }

      override fun onCompletion() {
        if (currentState >= STATE_CONNECTED) {
          currentState = STATE_COMPLETE
        }
        mCustomPlayerListener?.onCompletion()
      }

      // An error drops back to STATE_CONNECTED, so pause, resume and seekTo are refused until
      // playback starts again.
      override fun onError(what: Int, extra: Int) {
        if (currentState >= STATE_CONNECTED) {
          currentState = STATE_CONNECTED
        }
        mCustomPlayerListener?.onError(what, extra)
      }

      override fun onStop() {
        if (currentState >= STATE_CONNECTED) {
          currentState = STATE_STOP
        }
        mCustomPlayerListener?.onStop()
      }

      override fun onPositionUpdate(position: Int, duration: Int) {
        mCustomPlayerListener?.onPositionUpdate(position, duration)
      }

      override fun onLoading() {
        mCustomPlayerListener?.onLoading()
      }

      override fun onVolumeChanged(volumeLevel: Float) {
        mCustomPlayerListener?.onVolumeChanged(volumeLevel)
      }

      override fun onSeekComplete(position: Int) {
        mCustomPlayerListener?.onSeekComplete(position)
      }
    }

    private var mInnerBrowseListener = object : BrowseListener {
        override fun onSuccess(deviceInfos: List<DeviceInfo>) {
            mCustomBrowseListener?.onSuccess(deviceInfos)
        }

        override fun onFailed() {
            mCustomBrowseListener?.onFailed()
        }
    }

    private val mInnerConnectListener = object : ConnectListener {
        // Before init completes, connection events are dropped completely, including for the
        // custom listener.
        override fun onConnect(deviceInfo: DeviceInfo, code: Int) {
            if (currentState >= STATE_INITIALIZED) {
                currentDevice = deviceInfo
                currentState = STATE_CONNECTED
                mCustomConnectListener?.onConnect(deviceInfo, code)
            }
        }

        override fun onDisconnect(deviceInfo: DeviceInfo, reason: Int, extra: Int) {
            if (currentState >= STATE_CONNECTED) {
                // Compared with ==, that is equals. A disconnect of another device is still
                // forwarded but keeps the current device and state.
                if (deviceInfo == currentDevice) {
                    currentDevice = null
                    currentState = STATE_INITIALIZED
                }
                // reason 2 marks a failed connection attempt
                if (reason == 2) {
                    connectFailed = true
                }
                mCustomConnectListener?.onDisconnect(deviceInfo, reason, extra)
            }
        }
    }

    private val mOnNetworkChangedListener = object : ConnectivityMonitor.OnNetworkChangedListener {
        override fun onChanged(networkType: Int) {

            if (networkType == 1) {
                if (currentState >= STATE_INITIALIZED) {
                    mBiliCastAdapter.restoreConnectState()
                }
            } else {
                if (currentState >= STATE_CONNECTED) {
                    mBiliCastAdapter.saveConnectState()
                }
            }
        }
    }

    /**
     * Repeat calls after success report success at once without touching the adapter. A call made
     * during STATE_INITIALIZING enters the adapter init again. On failure the state returns to
     * idle, so init can be retried.
     */
    fun init(context: Context, success: (() -> Unit)?, failed: ((code: Int) -> Unit)?) {
        if (currentState >= STATE_INITIALIZED) {
            success?.invoke()
            return
        }
        currentState = STATE_INITIALIZING

        // The inner listeners are installed only after the adapter reports success, so earlier
        // adapter events do not pass through this manager.
        mBiliCastAdapter.init(context, success = {
            currentState = STATE_INITIALIZED
            mBiliCastAdapter.setPlayerListener(mInnerPlayerListener)
            mBiliCastAdapter.setConnectListener(mInnerConnectListener)
            mBiliCastAdapter.setBrowseListener(mInnerBrowseListener)
            success?.invoke()
        }, failed = { code ->
            currentState = STATE_IDLE
            failed?.invoke(code)
        })
    }

    /**
     * Replaces both custom listeners without the init check used by setPlayerListener and
     * setConnectListener, so it also works before init. The browse listener is left unchanged.
     */
    fun attach(playerListener: PlayerListener?, connectListener: ConnectListener?) {
        mCustomPlayerListener = playerListener
        mCustomConnectListener = connectListener

    }

    fun detach() {
        mCustomPlayerListener = null
        mCustomConnectListener = null
    }

    fun browse() {
        if (currentState < STATE_INITIALIZED) {
            return
        }
        mBiliCastAdapter.browse()
    }

    fun stopBrowse() {
        if (currentState < STATE_INITIALIZED) {
            return
        }
        mBiliCastAdapter.stopBrowse()
    }

    fun connect(deviceInfo: DeviceInfo) {
        if (currentState < STATE_INITIALIZED) {
            return
        }
        // Cleared before each attempt so that a failure from an earlier attempt is not reported
        // for this one.
        connectFailed = false
        mBiliCastAdapter.connect(deviceInfo)
    }

    fun disconnect(deviceInfo: DeviceInfo) {
        if (currentState < STATE_CONNECTED) {
            return
        }
        mBiliCastAdapter.disconnect(deviceInfo)
    }

    fun play(url: String, type: Int) {
        if (currentState < STATE_CONNECTED) {
            return
        }
        mBiliCastAdapter.play(url, type)
    }

    /**
     * Pause works only from STATE_PLAYING, and resume only from STATE_STOP, which onPause and
     * onStop set. STATE_COMPLETE allows neither.
     */
    fun pause() {
        if (currentState != STATE_PLAYING) {
            return
        }
        mBiliCastAdapter.pause()
    }

    fun resume() {
        if (currentState != STATE_STOP) {
            return
        }
        mBiliCastAdapter.resume()
    }

    fun seekTo(p: Int) {
        // Uses <=, so seeking needs playing, stopped or complete, not merely a connection.
        if (currentState <= STATE_CONNECTED) {
            return
        }
        mBiliCastAdapter.seekTo(p)
    }

    fun setVolume(percent: Int) {
        if (currentState < STATE_CONNECTED) {
            return
        }
        mBiliCastAdapter.setVolume(percent)
    }

    fun volumeUp() {
        if (currentState < STATE_CONNECTED) {
            return
        }
        mBiliCastAdapter.volumeUp()
    }

    fun volumeDown() {
        if (currentState < STATE_CONNECTED) {
            return
        }
        mBiliCastAdapter.volumeDown()
    }

    /**
     * Calls made before init completes are dropped silently, so the listener must be set again
     * after init succeeds.
     */
    fun setBrowseListener(listener: BrowseListener?) {
        if (currentState < STATE_INITIALIZED) {
            return
        }
        mCustomBrowseListener = listener
    }

    fun setPlayerListener(listener: PlayerListener?) {
        if (currentState < STATE_INITIALIZED) {
            return
        }
        mCustomPlayerListener = listener
    }

    fun setConnectListener(listener: ConnectListener?) {
        if (currentState < STATE_INITIALIZED) {
            return
        }
        mCustomConnectListener = listener
    }

    /**
     * Clears all three custom listeners before releasing the adapter, then resets the state and
     * device so a later init starts from idle.
     */
    fun release() {
        mCustomBrowseListener = null
        detach()
        mBiliCastAdapter.release()
        currentState = STATE_IDLE
        currentDevice = null
    }

    /**
     * Unlike the other commands, a call before init reports CMD_EXECUTE_ERROR_NOT_INIT through
     * failed instead of returning silently. Otherwise DefaultCommandExecutor handles the command
     * and invokes the callbacks.
     */
    fun execute(command: String, params: String, device: DeviceInfo, success: ((data: Any) -> Unit)?, failed: ((code: Any) -> Unit)?) {
        if (currentState < STATE_INITIALIZED) {
            failed?.invoke(CMD_EXECUTE_ERROR_NOT_INIT)
            return
        }
        mCommandExecutor.execute(command, params, device, success, failed)
    }

}
