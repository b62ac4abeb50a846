/*
 * Shows a full-screen QR page for connecting a phone to the TV, with a panel and up to four
 * feature rows. continueCreate binds the QR view to the presenter's fetcher and ttl. When a code
 * loads, the activity records the session in TvAssistantBindingFlow, starts waiting for a ping and
 * reports an exposure. When a load starts, it redraws the title, panel and features from the
 * presenter. The binding and account listeners are registered in onStart and removed in onStop. A
 * successful account operation shows a toast and closes the page, and releasing the D-pad center
 * key can trigger a QR retry.
 */
package com.galrator.tv.yst.tvassistant

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.core.DrawableIds
import app.core.LayoutIds
import app.core.NeuronReporter
import app.core.StringResIds
import app.core.ViewIds
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import tv.danmaku.android.log.BLog

/**
 * 电视连接手机二维码页。
 */
class TvAssistantActivity : BaseActivity() {

    companion object

    private lateinit var qrView: TvAssistantQrView
    private lateinit var sectionTitle: TextView
    /**
     * The "source" extra is parsed as an int and falls back to 1 when it is absent or not numeric;
     * for example, "abc" gives 1. The lazy presenter reads the intent only on first access.
     */
    private val viewModelLazy = lazy { TvAssistantQrPresenter(intent.getStringExtra("source")?.toIntOrNull() ?: 1) }
    private val viewModel by viewModelLazy

    override fun getContentLayoutId(): Int = LayoutIds.activity_tv_assistant

    override fun onStart() {
        super.onStart()
        // The window is set to match-parent size and centered on every start. Assigning attributes
        // back to the window is what applies the edited values.
        this.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            this@TvAssistantActivity.window?.attributes = this
        }
        // Listeners are added here and removed in onStop, so they get events only between these
        // two callbacks.
        TvAssistantBindingFlow.addListener(bindingStateListener)
        TvAssistantAccountFlow.addListener(accountEventListener)
        qrView.refresh()
    }

    override fun onStop() {
        super.onStop()
        TvAssistantBindingFlow.removeListener(bindingStateListener)
        TvAssistantAccountFlow.removeListener(accountEventListener)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        qrView = findViewById(ViewIds.tv_assistant_qr_view)
        sectionTitle = findViewById(ViewIds.tv_assistant_section_title)
        sectionTitle.boldStyle()

        // This repeats the presenter's parsing, so the session, binding and exposure calls use the
        // same source value.
        val sourceType = intent.getStringExtra("source")?.toIntOrNull() ?: 1
        qrView.bind(viewModel.fetcher, { viewModel.ttl }, object : TvAssistantQrView.LoadCallback {
            override fun onLoaded(sessionId: String?) {
                BLog.i("TvAssistantActivity", "qr refreshed, sessionId=$sessionId")
                // The session is stored before waiting for a ping starts, and only then is the
                // exposure reported for that session.
                TvAssistantBindingFlow.setPongResult(sourceType, sessionId)
                TvAssistantBindingFlow.startWaitingPing()
                NeuronReporter.reportQrcodeExposure(sourceType, sessionId)
            }

            override fun onFailed(error: Throwable?) {
                BLog.w("TvAssistantActivity", "qr load failed", error)
            }

            // Content is redrawn from the presenter's current qrCodeData and isExpired at the
            // start of each load.
            override fun onStart() {
                refreshContent()
            }
        })
    }

    private fun refreshContent() {
        val data = viewModel.qrCodeData
        val expired = viewModel.isExpired
        qrView.bindPanel(data?.qrPanel, expired)

        // An expired code shows the fixed string title. Otherwise the server title is used, which
        // is empty when there is no data.
        val title = if (expired) {
            getString(StringResIds.tv_assistant_activity_section_title)
        } else {
            data?.title.orEmpty()
        }
        sectionTitle.text = title

        val modelFeatures = data?.features.orEmpty()
        // There are four slots. When expired, only slots 0 and 1 stay, with local titles and
        // icons, and slots 2 and 3 are GONE. When not expired, all four are visible, and slot i
        // shows features[i] or empty text when that feature is missing.
        val featureIds = intArrayOf(
            ViewIds.tv_assistant_feature_1,
            ViewIds.tv_assistant_feature_2,
            ViewIds.tv_assistant_feature_3,
            ViewIds.tv_assistant_feature_4
        )
        val displayTitles = intArrayOf(
            StringResIds.tv_assistant_feature_title_1,
            StringResIds.tv_assistant_feature_title_2
        )
        val displayIcons = intArrayOf(
            DrawableIds.ic_tv_assistant_feature_interaction,
            DrawableIds.ic_tv_assistant_feature_device
        )

        // Expired mode hides only i >= 2, so displayIndex equals i for every slot that reads
        // displayTitles or displayIcons, and it stays at 0 or 1.
        var displayIndex = 0
        for (i in featureIds.indices) {
            val view = findViewById<View?>(featureIds[i])
            val item = modelFeatures.getOrNull(i)

            if (expired && i >= 2) {
                view?.visibility = View.GONE
                continue
            }

            view?.visibility = View.VISIBLE
            view?.findViewById<TextView>(ViewIds.tv_assistant_feature_title)?.let {
                if (expired) {
                    it.setText(displayTitles[displayIndex])
                } else {
                    it.text = item?.title.orEmpty()
                }
            }
            view?.findViewById<TextView>(ViewIds.tv_assistant_feature_subtitle)?.text = if (expired) {
                ""
            } else {
                item?.subtitle.orEmpty()
            }
            val icon = view?.findViewById<BiliImageView>(ViewIds.tv_assistant_feature_icon)
            if (expired) {
                icon?.setImageResource(displayIcons[displayIndex])
                icon?.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's layout space when no icon URL is given.
                if (item?.iconUrl.isNullOrEmpty()) {
                    icon?.visibility = View.INVISIBLE
                } else {
                    icon?.visibility = View.VISIBLE
                    BiliImageLoader.with(this)
                        .url(item?.iconUrl)
                        .apply {
                            // The image is loaded into the icon only when the row actually
                            // contains the icon view.
                            icon?.let { into(it) }
                        }
                }
            }
            displayIndex += 1
        }
    }

    private val bindingStateListener = object : (TvAssistantState) -> Unit {
        override fun invoke(state: TvAssistantState) {
            // Only Unbound and Failed are logged; every other state is ignored.
            when (state) {
                is TvAssistantState.Unbound -> BLog.i(
                    "TvAssistantActivity",
                    "binding unbound by peer, stillBound=${TvAssistantBindingFlow.hasBoundSession()}"
                )
                is TvAssistantState.Failed -> BLog.w(
                    "TvAssistantActivity",
                    "binding failed reason=${state.reason}",
                    state.cause
                )
                else -> {}
            }
        }
    }

    private val accountEventListener = object : (TvAssistantAccountFlow.AccountOperationResult) -> Unit {
        override fun invoke(result: TvAssistantAccountFlow.AccountOperationResult) {
            // The when covers both operations, LOGIN and SWITCH_ACCOUNT, and picks the success or
            // failure message from result.success.
            val msgRes = when (result.operation) {
                com.galrator.tv.yst.tvassistant.TvAssistantAccountFlow.AccountOperation.LOGIN -> {
                    if (result.success) {
                        StringResIds.tv_assistant_login_success
                    } else {
                        StringResIds.tv_assistant_login_failed
                    }
                }
                com.galrator.tv.yst.tvassistant.TvAssistantAccountFlow.AccountOperation.SWITCH_ACCOUNT -> {
                    if (result.success) {
                        StringResIds.tv_assistant_switch_account_success
                    } else {
                        StringResIds.tv_assistant_switch_account_failed
                    }
                }
            }
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), msgRes)
            // A failure leaves the QR page open. The isFinishing check stops finish from running
            // again while the activity is already closing.
            if (result.success && !isFinishing) {
                finish()
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The transmitter sees every event before this activity's own handling.
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        // Only the release of D-pad center is checked. When retryIfShown handles it, the event is
        // consumed and not passed on.
        if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (qrView.retryIfShown()) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
