/*
 * Shows a one-line key hint over the player and handles keys while it is up. Binding the player
 * container also binds TipService. On show the widget marks the current playable's display model
 * as showing a common tip, registers itself with TipService as a key listener and fills its two
 * text views from the TipState passed to setData; dismiss clears the flag and removes the
 * listener. Confirm on the fullscreen hint starts login for a signed-out user. A passport
 * observer, subscribed when the view is created and unsubscribed on release, sets a target quality
 * on sign-in.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.ui.widgets.PreviewTipWidget
import com.galrator.tv.yst.video.ui.widgets.RecommendOgvWidget
import com.galrator.tv.yst.video.ui.widgets.TicketTipWidget
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PlayerSingleLineKeyTipWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget {

    private lateinit var mPlayerContainer: PlayerContainer

    private lateinit var mRootView: View
    private var guideLayout: ConstraintLayout? = null
    private var topText: TextView? = null
    private var topTextLatter: TextView? = null
    private var topImage: ImageView? = null
    /**
     * Text source for onWidgetShow; while it is null because setData was never called, the text
     * views keep their inflated text.
     */
    private var config: TipState? = null
    private val requestCode = 10086
    /**
     * Captured on each show; onKey compares it with LANDSCAPE_FULLSCREEN to decide whether confirm
     * can start login.
     */
    private var mControlContainerType: ControlContainerType? = null

    /**
     * Created at most once in createContentView and kept so onRelease can unsubscribe the same
     * instance.
     */
    private var mObserver: LoginObserver? = null

    private var state: TipState = TipState()


    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {


        // Key-down and key-up both reach the branches, so BACK or 1 hides the widget on either
        // event and returns false, leaving the event unconsumed.
        if (event.action == KeyEvent.ACTION_UP || event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> {
                    mPlayerContainer.functionWidgetService.hideWidget(token)
                    return false
                }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    // On the fullscreen tip, confirm opens login when signed out and hides the tip
                    if (mRootView.visibility == View.VISIBLE
                        && mControlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN) {
                        // Login starts only on key-down, so one press opens it once, while the
                        // hide and the true result happen on both down and up, consuming the pair.
                        if (event.action == KeyEvent.ACTION_DOWN && !BiliAccount.get(mContext).isLogin) {
                            val extend = AccountHelper.buildLoginExtend(EVENT_ID)
                            NeuronReportHelper.reportClick(EVENT_ID)
                            // The cast requires mContext to be an Activity; any other context
                            // throws ClassCastException here.
                            AccountHelper.login(
                                    mContext as Activity,
                                    100,
                                    "5",
                                    "",
                                    extend,
                                    false
                            )
                        }
                        mPlayerContainer.functionWidgetService.hideWidget(token)
                        return true
                    } else {
                        // When the hint is not visible or the container is not fullscreen, confirm
                        // clears these three widgets' suppression flags, then falls through to
                        // return false so the key keeps propagating.
                        PreviewTipWidget.setSuppressed(false)
                        TicketTipWidget.setEnterControlContainerHide(false)
                        RecommendOgvWidget.setControlHidden(false)
                    }
                }
                else -> return false
            }
        }
        return false
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig = widgetConfig

    override fun onRelease() {
        // Unsubscribes the same three topics that createContentView subscribed; this is skipped
        // when no content view was ever created.
        if (mObserver != null && mContext != null) {
            BiliAccount.get(mContext).unsubscribe(
                    mObserver,
                    Topic.SIGN_IN,
                    Topic.ACCOUNT_INFO_UPDATE,
                    Topic.SIGN_OUT
            )
        }
    }

    override fun getTag(): String = TAG

    fun setData(data: TipState) {
        config = data
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
        // After this binding, mTipServiceClient.service can be reached on show and dismiss; the
        // safe calls there cover the case where it is still null.
        playerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java), mTipServiceClient)
    }

    override fun createContentView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        mRootView = inflater.inflate(LayoutRes3.player_unite_key_tip_single_line_layout, null)
        guideLayout = mRootView.findViewById(IdRes3.new_guide) as ConstraintLayout?
        topText = mRootView.findViewById(IdRes3.top_text_guide) as TextView?
        topTextLatter = mRootView.findViewById(IdRes3.top_text_guide_latter) as TextView?
        topImage = mRootView.findViewById(IdRes3.top_img_guide) as ImageView?

        if (mObserver == null) {
            // The null check stops a recreated content view from subscribing a second observer.
            mObserver = LoginObserver().apply {
                BiliAccount.get(mContext).subscribe(
                        this,
                        Topic.SIGN_IN,
                        Topic.ACCOUNT_INFO_UPDATE,
                        Topic.SIGN_OUT
                )
            }
        }

        return mRootView
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()

        // Undoes both steps of onWidgetShow, so onKey is only called between a show and the next
        // dismiss.
        playableParams?.extraInfoParam?.displayModel?.commonTip = false
        mTipServiceClient.service?.removeKeyListener(this)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        playableParams?.extraInfoParam?.displayModel?.commonTip = true
        // Read again on every show so onKey sees the container type in effect when this showing
        // began.
        mControlContainerType = mPlayerContainer.controlContainerType
        mTipServiceClient.service?.addKeyListener(this)

        config?.let {
            topText?.text = it.action
            topTextLatter?.text = it.message
        }

    }

    private val playableParams: TvPlayableParams?
        get() = mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams


    private val mTipServiceClient = PlayerServiceManager.Client<TipService>()

    companion object {
        private const val TAG = "PlayerSingleLineUniteKeyTipWidget"

        private const val EVENT_ID = " ott-platform.play-control.login-1080p.0.click"
    }

    /**
     * A single persistent config with priority 17 and a show length of 5000, returned by every
     * getFunctionWidgetConfig call.
     */
    private val widgetConfig: FunctionWidgetConfig = FunctionWidgetConfig.Builder()
            .persistent(true)
            .launchType(2)
            .setPriority(17)
            .setChronosLevel(0)
            .setShowTimeLength(5000)
            .build()

    /**
     * Acts only on SIGN_IN; ACCOUNT_INFO_UPDATE and SIGN_OUT are subscribed but change nothing.
     */
    private inner class LoginObserver : PassportObserver {
        override fun onChange(topic: Topic) {
            if (Topic.SIGN_IN === topic) {
                // Raise the target quality once the user has signed in
                playableParams?.targetQuality = 80
            }
        }
    }


}
