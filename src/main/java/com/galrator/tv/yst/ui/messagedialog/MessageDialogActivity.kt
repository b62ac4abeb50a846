/*
 * Shows message dialogs, one activity per message, from a list fetched over the network or from
 * the fields of a push. The companion keeps at most one request in flight and optionally preloads
 * an H5 page or a cover image. It then starts this activity with the list and an index in the
 * intent. Each instance hands its item to a presenter from MessageDialogFactory, and finishing
 * starts the next index, so items follow one another. D-pad presses that find no next focus target
 * are passed to ViewShakable.
 */
package com.galrator.tv.yst.ui.messagedialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.core.AbsDialogHandle
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.ad.IAdBiz
import com.galrator.tv.yst.api.BiliUiApiService
import com.galrator.tv.yst.model.BtnItem
import com.galrator.tv.yst.util.IApplicationStateProvider
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.BundleUtil
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

class MessageDialogActivity : AppCompatActivity(), IPvTracker {


    companion object {

        /**
         * Process-wide flag. requestMessages sends needFullyPreload false only on its first call
         * in the process and true on every later call; requestMessageDialog ignores the flag.
         */
        private var firstLoad: Boolean = true

        private var pendingImage: String? = null

        /**
         * Shared by every caller. fetchMessages cancels this before starting a new request, so
         * only the newest request can still deliver messages.
         */
        private var currentCall: BiliCall<GeneralResponse<MessageRes>>? = null

        /**
         * Always asks with needFullyPreload true; the page listener below calls it with reason 1.
         */
        private fun requestMessageDialog(activity: WeakReference<Activity>, reason: Int) {
            activity.get()?.let {
                fetchMessages(activity, reason, BiliAccount.get(it).accessKey, true)
            }
        }

        /**
         * Example: the first call sends reason 2 with needFullyPreload false, and later calls send
         * true. A collected activity makes the call a no-op and leaves firstLoad unchanged.
         */
        fun requestMessages(activity: WeakReference<Activity>) {
            activity.get()?.let {
                fetchMessages(activity, 2, BiliAccount.get(it).accessKey, !firstLoad)
                firstLoad = false
            }
        }

        /**
         * Each selected page starts a new request and cancels any request still in flight, so fast
         * paging lets only the last request show a dialog.
         */
        fun bindPageChangeListener(viewPager: ViewPager, activity: WeakReference<Activity>) {
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    requestMessageDialog(activity, 1)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        fun handleMessages(
            messageItems: List<MessageItem>,
            needFullyPreload: Boolean,
            activity: WeakReference<Activity>,
            img: String? = null
        ) {
            pendingImage = img

            // only the first message with a live activity is handled
            for (i in messageItems.indices) {
                // A collected reference moves on to the next index. Once a live reference is
                // found, the loop stops even if that activity is destroyed or finishing, so
                // nothing is shown in that case.
                val ac = activity.get() ?: continue
                if (!ac.isDestroyed && !ac.isFinishing) {
                    showMessageAt(ac, messageItems, i)
                } else {
                    BLog.e("MessageDialogActivity", "handleMessage() called, isDestroyed=${ac.isDestroyed},isFinishing=${ac.isFinishing}")
                }
                break
            }
        }



        private fun showMessageAt(activity: Activity, messageItems: List<MessageItem>, index: Int) {
            // H5 path. It waits for the preload callback, then drops the popup if the preload took
            // too long or the scene no longer allows a forced popup.
            if (ForcePopupHelper.shouldPreloadH5(messageItems.getOrNull(index)) && activity is FragmentActivity) {
                val startTime = System.currentTimeMillis()
                ForcePopupHelper.preloadAndShow(messageItems.getOrNull(index), activity = activity) {
                    // The config value is read as seconds. The default "300" gives a limit of 300
                    // * 1000 = 300000 ms, which is compared with the measured cost in
                    // milliseconds.
                    val maxDelay = ConfigManager.config().get("yst.force_pop_fully_preload_timeout") ?: "300"
                    val cost = System.currentTimeMillis() - startTime
                    // 如果超过时间的话，就不弹窗了。
                    if (cost > maxDelay.toInt() * 1000) {
                        ForcePopupHelper.trackNoPopReason("8")
                    } else if (!ForcePopupHelper.canShowForcePopup()) {
                        BLog.i("MessageDialogActivity", "not the right scene, cancel popup.")
                    } else {
                        launchMessageActivity(activity, messageItems, index, true)
                    }
                }

                return
            }

            // Otherwise a non-empty cover image is preloaded first. Success launches with
            // preloaded true; failure still launches, but with false. Both outcomes are tracked
            // with their duration.
            val img = messageItems.getOrNull(index)?.img
            val imgExpireTime: Long? = messageItems.getOrNull(index)?.imgExpireTime
            if (activity is FragmentActivity && !img.isNullOrEmpty()) {
                val startTime = System.currentTimeMillis()
                ForcePopupHelper.preloadCover2(activity, img, imgExpireTime, messageItems.getOrNull(index)?.panel != null, success = {
                    trackPredownload(startTime, true, img)
                    launchMessageActivity(activity, messageItems, index, true)
                }, fail = {
                    trackPredownload(startTime, false, img)
                    launchMessageActivity(activity, messageItems, index, false)
                })
            } else {
                launchMessageActivity(activity, messageItems, index, false)
            }
        }

        /**
         * Cost is the number of milliseconds since startTime, sent as a string together with the
         * success flag and the image.
         */
        private fun trackPredownload(startTime: Long, success: Boolean, img: String) {
            Neurons.trackT(true, "yst.messagedialog.predownload", mapOf("cost" to (System.currentTimeMillis() - startTime).toString(), "success" to success.toString(), "img" to img))
        }

        private fun launchMessageActivity(activity: Activity, messageItems: List<MessageItem>, index: Int, preloaded: Boolean) {
            // The return inside the inline runCatching leaves launchMessageActivity when the app
            // isn't resumed. If the state check itself throws, the exception is swallowed and the
            // launch goes ahead.
            runCatching {
                if (!IApplicationStateProvider.create().isResumed()) {
                    BLog.i("MessageDialogActivity", "app is not in foreground, cancel popup.")
                    return
                }
            }
            BLog.i("MessageDialogActivity", "realLaunchMessageActivity() called with: activity = $activity, messageItems = $messageItems, index = $index")

            val intent = Intent(activity, MessageDialogActivity::class.java).apply {
                // The list is copied into a new ArrayList for the extra. The class loader is set
                // so the new screen can unparcel MessageItem.
                putParcelableArrayListExtra("message_data", ArrayList(messageItems))
                putExtra("message_index", index)
                putExtra("message_preload", preloaded)
                setExtrasClassLoader(MessageItem::class.java.classLoader)
            }
            activity.startActivity(intent)
        }

        private fun fetchMessages(activityRef: WeakReference<Activity>, reason: Int, accessKey: String?, needFullyPreload: Boolean) {
            currentCall?.cancel()
            val service = ServiceGenerator.createService(
                BiliUiApiService::class.java
            )

            val adBiz = IAdBiz.getInstance()
            // A null IAdBiz counts as no launch ad in this session. A null access key is sent as
            // an empty string.
            currentCall = service.messageDialog(
                adBiz != null && adBiz.haveLaunchAdInSession(),
                reason,
                accessKey ?: "",
                needFullyPreload
            )

            // requestCall pins this call. A late callback from a replaced request then leaves the
            // newer currentCall untouched.
            val requestCall = currentCall
            currentCall?.enqueue(object : Callback<GeneralResponse<MessageRes>> {
                override fun onResponse(
                    call: Call<GeneralResponse<MessageRes>>,
                    response: Response<GeneralResponse<MessageRes>>
                ) {
                    if (currentCall === requestCall) currentCall = null
                    // A missing body, data or items list ends the callback with no dialog. A
                    // failure only clears the tracked call.
                    val list = response.body()?.data?.items ?: return
                    handleMessages(list, !needFullyPreload, activityRef)
                }

                override fun onFailure(call: Call<GeneralResponse<MessageRes>>, t: Throwable) {
                    if (currentCall === requestCall) currentCall = null
                }
            })
        }

    }

    /**
     * These three belong to this screen. Each non-push onCreate sets them, and openNextMessage
     * reads them when this screen closes.
     */
    private var preloadEnabled = false

    /**
     * Filled only from the intent, so it stays null for push dialogs and isValidIndex then rejects
     * every index.
     */
    private var messageData: ArrayList<Parcelable>? = null

    private var messageIndex: Int = 0

    private var presenter: AbsDialogHandle? = null

    /**
     * The new intent carries no message_preload extra, so the following dialog starts with
     * preloadEnabled false. Past the last index nothing is started.
     */
    private fun openNextMessage() {
        if (isValidIndex(messageIndex + 1)) {
            val intent = Intent(this, MessageDialogActivity::class.java).apply {
                putParcelableArrayListExtra("message_data", messageData)
                putExtra("message_index", messageIndex + 1)
            }
            startActivity(intent)
        }
    }

    /**
     * False when the list is null; otherwise 0 <= index < size. For example, a size of 3 accepts
     * 0, 1 and 2.
     */
    private fun isValidIndex(index: Int): Boolean {
        // 只代表存在
        return messageData != null && index in messageData!!.indices
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // let the key event transmitter see the event first
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        // Only key-down D-pad presses are checked. Other keys map to null and skip the focus
        // search.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            val direction = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                else -> null
            }
            try {
                direction?.let {
                    // Searches within the focused view's parent. If nothing is focused, or the
                    // parent isn't a ViewGroup, the cast throws and the catch below drops the
                    // shake.
                    val next = FocusFinder.getInstance()
                        .findNextFocus(currentFocus?.parent as ViewGroup, currentFocus, it)
                    if (next == null) {
                        // The second argument is true for vertical moves, up or down.
                        ViewShakable.get().shake(currentFocus, it == View.FOCUS_DOWN || it == View.FOCUS_UP)
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
        }
        // The shake never consumes the key; the event always continues to normal dispatch.
        return super.dispatchKeyEvent(event)
    }


    /**
     * Closing any dialog, whether by a button, back or an early exit in onCreate, opens the next
     * item of this screen's list first (a push dialog has none). A list is therefore shown one dialog after another rather
     * than all at once.
     */
    override fun finish() {
        openNextMessage()
        super.finish()
    }

    override fun onBackPressed() {
        // By default super finishes the screen, which opens the next message before the close is
        // reported.
        super.onBackPressed()
        presenter?.reportClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.getBundleExtra(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        val isFromPush = data?.getBoolean("is_push") ?: false

        // Push dialogs rebuild a MessageItem from loose bundle fields. A null bundle yields an
        // item of nulls with style 0.
        val messageItem = if (isFromPush) {
            (MessageItem()).apply {
                id = data?.getString("id")
                style = data?.getInt("style") ?: 0
                img = data?.getString("img")
                // Bundle.getInt returns 0 for a missing key. A push without expire therefore gets
                // 0L, and the check below finishes the screen.
                expire = data?.getInt("expire")?.toLong()
                textTop = data?.getString("textTop")
                textBottom = data?.getString("textBottom")
                bottomText = data?.getString("bottomText")
                val list = data?.getParcelableArrayList<BtnItem>("btns")
                list?.let { btnItems ->
                    btnList = ArrayList()
                    btnItems.forEach {
                        btnList!!.add(Btn().apply {
                            text = it.text
                            url = it.url
                        })
                    }
                }
            }
        } else {
            messageData = intent.getParcelableArrayListExtra("message_data")
            messageIndex = intent.getIntExtra("message_index", 0)
            preloadEnabled = intent.getBooleanExtra("message_preload", false)

            // Finishing here still runs openNextMessage, which tries messageIndex + 1.
            if (!isValidIndex(messageIndex)) {
                finish()
                return
            }
            // An element that isn't a MessageItem gives null and is finished below.
            messageData?.get(messageIndex) as? MessageItem
        }
        if (messageItem == null || messageItem.expire == 0L) {
            finish()
        }
        else {
            // preloadEnabled stays false for push dialogs, since only the non-push branch sets it.
            presenter = MessageDialogFactory.create(
                WeakReference(this), messageItem, preloadEnabled
            )

            presenter?.show()
        }
    }

    override fun onDestroy() {
        // The presenter is destroyed before the framework's own teardown.
        presenter?.destroy()
        super.onDestroy()


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state is written after the framework's state; onCreate here passes
        // savedInstanceState only to super.
        presenter?.onSaveState(outState)
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is passed through Hooks.hookAttachContext before it is attached.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * The page-view tracking methods below delegate to PlayStateHelper and PvTrackerUtils; the
     * event id is fixed and no extra bundle is sent.
     */
    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun getPageSpmid(): String? {
        return PvTrackerUtils.getPageName(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.pop-up-screen.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return null
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }


}
