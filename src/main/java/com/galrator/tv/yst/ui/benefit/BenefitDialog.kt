/*
 * Shows a full-screen benefit-pack popup listing prizes and lets the user redeem them. Launch
 * extras choose the scene: scene 1 carries the pack and popup config as JSON, and scene 2 carries
 * only a pack id, so both are fetched from the server. Either path ends in bindPopup, which fills
 * the texts, images and horizontal prize list and sends an exposure report. Redemption runs
 * through redeemPrizes, from the button click or, for one-time packs, the back key; each outcome
 * shows a toast, finishes the activity and sends a click report. While content loads, a
 * placeholder view holds focus until the first prize can take it.
 */
package com.galrator.tv.yst.ui.benefit

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.api.BiliConfig
import com.bilibili.api.utils.FastJsonUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.benefit.BenefitPack
import com.galrator.tv.yst.api.benefit.BenefitRedeemPopupResponseData
import com.galrator.tv.yst.api.benefit.PopupConfig
import com.galrator.tv.yst.api.benefit.Prize
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.ViewUtil
import tv.danmaku.android.log.BLog

/**
 * The activity is its own key and click listener, so events from the redeem button and the prize
 * list arrive in onKey and onClick below.
 */
class BenefitDialog : AppCompatActivity(), View.OnKeyListener, View.OnClickListener {
    private lateinit var topbarBgView: BiliImageView
    private lateinit var topbarIconView: BiliImageView
    private lateinit var titleView: TextView
    private lateinit var payTextView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var prizesRecyclerView: TvRecyclerView
    private lateinit var bottomTipView: TextView
    private lateinit var redeemButton: TextView
    private lateinit var fakeView: View
    private lateinit var loadingView: LoadingImageView
    private lateinit var contentLayout: ConstraintLayout
    /**
     * Set only in scene 2 and sent to the popup request. It is null when the extra is missing or
     * not numeric.
     */
    private var benefitPackId: Long? = null
    private var inputScene: Int? = null  //1-支付成功的回调弹窗，2-领取未领取权益弹窗
    /**
     * Taken from the extras in scene 1 or from the popup response in scene 2. The click handler,
     * the back-key handler and every report read it afterwards.
     */
    private var benefitPack: BenefitPack? = null
    private var popupConfig: PopupConfig? = null

    private var layoutManager: LinearLayoutManager? = null
    private var prizesAdapter: RvPrizesAdapter? = null
    /**
     * Set while a redeem request is in flight and cleared in both callbacks, so a back press and a
     * click cannot start two requests at once.
     */
    private var redeeming: Boolean = false

    /**
     * Pixel sizes read once when the activity object is built; the item decoration in bindPopup
     * uses them for the prize list's outer and inner gaps.
     */
    private val edgeSpacing = TvUtils.getDimensionPixelSize(R.dimen.px_41)
    private val itemSpacing = TvUtils.getDimensionPixelSize(R.dimen.px_22)

    /**
     * Both default to empty when the extra is absent. cashierStyle is only forwarded to reports;
     * payText is shown styled and its view is hidden when empty.
     */
    private var cashierStyle: String = ""
    private var payText: String = ""

    companion object {
        private const val TAG = "BenefitDialog"
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(R.layout.dialog_benefit)
        // Extras are read before the views are bound and the data is loaded, because initData
        // branches on inputScene and bindPopup writes into the bound views.
        readIntentArgs()
        bindViews()
        initData()
    }

    /**
     * Focusability is dropped and focus cleared before the view is gone, so the placeholder cannot
     * take focus back later.
     */
    private fun hideFakeView() {
        fakeView.isFocusable = false
        fakeView.clearFocus()
        ViewUtil.letGone(fakeView)
    }

    private fun readIntentArgs() {
        // Every extra is read as a string. A non-numeric or missing scene becomes null, and then
        // initData loads nothing.
        inputScene = BundleUtil.getString(intent.extras, "inputScene")?.toIntOrNull()
        cashierStyle = BundleUtil.getString(intent.extras, "cashierStyle", "")
        payText = BundleUtil.getString(intent.extras, "payText", "")
        if (inputScene == 1) {
            // Scene 1 receives the full pack and config as JSON, so no network call is needed.
            benefitPack = FastJsonUtils.parse(BundleUtil.getString(intent.extras, "benefitPack"), BenefitPack::class.java)
            popupConfig = FastJsonUtils.parse(BundleUtil.getString(intent.extras, "popupConfig"), PopupConfig::class.java)
        } else if (inputScene == 2) {
            benefitPackId = BundleUtil.getString(intent.extras, "benefitPackId")?.toLongOrNull()
        }
    }

    /**
     * Shows the spinner, hides the content and parks focus on the placeholder until the response
     * arrives.
     */
    private fun requestRedeemPopup() {
        loadingView.setRefreshing()
        ViewUtil.letGone(contentLayout)
        showFakeView()
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val mid = BiliAccount.get(FoundationAlias.getFapp()).mid()
        // Null when the tourist id is not numeric.
        val touristId = BiliConfig.touristId.toLongOrNull()
        service.benefitRedeemPopup(accessKey, mid, touristId, benefitPackId, 2).enqueueSafe(object : BiliApiDataCallback<BenefitRedeemPopupResponseData>() {
            override fun onDataSuccess(data: BenefitRedeemPopupResponseData?) {
                benefitPack = data?.benefitPack
                popupConfig = data?.popupConfig
                bindPopup(benefitPack, popupConfig)
                loadingView.setRefreshComplete()
                ViewUtil.letVisible(contentLayout)
                // Posted so the prize list has laid out its children before focusFirstPrize looks
                // up position 0. Focus moves to a prize before the placeholder is hidden, so focus
                // is never left without a holder.
                prizesRecyclerView.post {
                    focusFirstPrize()
                    hideFakeView()
                }
            }

            // Any failure closes the popup after a toast; no retry is offered.
            override fun onError(t: Throwable?) {
                BLog.e(TAG, "Failed to get redeem popup. ${t?.message}")
                TvToastHelper.showToastShort(FoundationAlias.getFapp(), "网络异常，请稍后重试")
                finish()
            }
        })
    }

    /**
     * Only scenes 1 and 2 are handled; for any other value the layout stays as inflated.
     */
    private fun initData() {
        if (inputScene == 1) {
            loadLocalBenefitPack()
        } else if (inputScene == 2) {
            requestRedeemPopup()
        }
    }

    /**
     * Data is already present, so the content is bound directly without the loading spinner.
     */
    private fun loadLocalBenefitPack() {
        bindPopup(benefitPack, popupConfig)
        prizesRecyclerView.post {
            focusFirstPrize()
            hideFakeView()
        }
    }

    private fun bindViews() {
        topbarBgView = findViewById(R.id.biv_topbar_bg)
        topbarIconView = findViewById(R.id.biv_topbar_icon)
        titleView = findViewById(R.id.tv_title)
        payTextView = findViewById(R.id.tv_1)
        subtitleView = findViewById(R.id.tv_2)
        prizesRecyclerView = findViewById(R.id.rv_prizes)
        bottomTipView = findViewById(R.id.tv_bottom_tip)
        redeemButton = findViewById(R.id.tv_btn_redeem)
        fakeView = findViewById(R.id.fake_view)
        loadingView = findViewById(R.id.loading_view)
        contentLayout = findViewById(R.id.cl_content)
        prizesRecyclerView.setOnKeyListener(this)
        redeemButton.setOnKeyListener(this)
        redeemButton.setOnClickListener(this)
    }

    /**
     * Gives focus a visible, focusable holder while the real content is hidden during loading.
     */
    private fun showFakeView() {
        ViewUtil.letVisible(fakeView)
        fakeView.isFocusable = true
        fakeView.requestFocus()
    }

    /**
     * Text between pairs of "##" markers is drawn bold and tinted. For example, "Save ##30## days"
     * splits into ["Save ", "30", " days"], and only index 1, which is odd, is styled. Text
     * without a marker splits into one part and is returned unchanged. "a##b" styles "b" through
     * the end.
     */
    private fun buildStyledText(text: String?): CharSequence {
        var result: CharSequence = text.orEmpty()
        if (text != null && text.split("##").size > 1) {
            result = text.split("##").let { texts ->
                SpannableStringBuilder().apply {
                    texts.forEachIndexed { index, part ->
                        if (index % 2 == 0) {
                            append(part)
                        } else {
                            val span = SpannableString(part)
                            span.setSpan(ForegroundColorSpan(Color.parseColor("#FF6186")), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            append(span)
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * 绑定弹窗内容，任一参数为空时提示并关闭
     */
    private fun bindPopup(benefitPack: BenefitPack?, popupConfig: PopupConfig?) {
        // Both call sites reach this point, so a failed parse in scene 1 or an empty response in
        // scene 2 ends here.
        if (benefitPack == null || popupConfig == null) {
            BLog.e(TAG, "readInitData() param null. benefitPack=$benefitPack, popupConfig=$popupConfig")
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), "权益包加载失败，可前往“我的资产-我的奖品”重新兑换")
            finish()
            return
        }

        BiliImageLoader.with(this).url(popupConfig.topbarLink).into(topbarBgView)
        BiliImageLoader.with(this).url(popupConfig.topbarIconLink).into(topbarIconView)
        // Server text wins. Otherwise scene 1 reads as a purchase success title and every other
        // scene as a generic redemption title.
        titleView.text = when {
            popupConfig.title.isNullOrEmpty().not() -> popupConfig.title
            inputScene == 1 -> "开通成功！"
            else -> "权益兑换"
        }
        payTextView.text = buildStyledText(payText)
        subtitleView.text = buildStyledText(popupConfig.subtitle)
        // Views with no text are hidden instead of left blank, so the layout can close up around
        // them.
        payTextView.isVisible = payText.isNotEmpty()
        subtitleView.isVisible = popupConfig.subtitle.isNullOrEmpty().not()
        // This reads the field rather than the parameter. At both call sites the two hold the same
        // pack.
        bottomTipView.text = when {
            popupConfig.bottomText.isNullOrEmpty().not() -> popupConfig.bottomText
            this.benefitPack?.isOnetime() == true -> "可在“我的资产-我的奖品”随时查看"
            else -> "可在“我的资产-我的奖品”随时查看并兑换"
        }
        // Without server text, only a one-time pack in scene 1 gets the acknowledgment label;
        // every other case gets the confirm-redeem label.
        redeemButton.text = when {
            popupConfig.buttonText.isNullOrEmpty().not() -> popupConfig.buttonText
            inputScene == 1 -> when (this.benefitPack?.isOnetime()) {
                true -> "我知道了"
                else -> "确认兑换"
            }
            else -> "确认兑换"
        }

        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        prizesRecyclerView.layoutManager = layoutManager
        // A missing prize list becomes empty, and a missing selection count becomes 0.
        prizesAdapter = RvPrizesAdapter(benefitPack.prizes.orEmpty(), benefitPack.selectPrizeNum ?: 0)
        prizesRecyclerView.adapter = prizesAdapter
        // For three items: item 0 gets edgeSpacing on the left, item 1 gets itemSpacing, and item
        // 2 gets itemSpacing on the left plus edgeSpacing on the right. A single item gets
        // edgeSpacing on both sides.
        prizesRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.left = edgeSpacing
                } else {
                    outRect.left = itemSpacing
                }
                if (position == parent.adapter?.itemCount?.minus(1)) {
                    outRect.right = edgeSpacing
                }
            }
        })

        // A one-time pack reports "1" and any other pack "2". The same mapping is used in the
        // redeem reports.
        val buttonState = when (benefitPack.isOnetime()) {
            true -> "1"
            false -> "2"
        }
        // A null inputScene is reported as the text "null".
        reportExposure(buttonState, benefitPack.benefitPackId.toString(), inputScene.toString(), cashierStyle, BiliConfig.getHomeModeStorage().toMode())
    }

    /**
     * The prize list is chosen by the caller: all prizes for one-time packs, or the adapter's
     * selection otherwise. The jump URL is opened only after success.
     */
    private fun redeemPrizes(prizes: List<Prize>, jumpUrl: String?) {
        if (redeeming) {
            BLog.w(TAG, "redeem already in progress, skip duplicate redeem request")
            return
        }
        BLog.d(TAG, "请求兑换${prizes.map { it.prizeName }}")
        // Set before the request is queued, so a second call arriving meanwhile returns at the
        // guard above.
        redeeming = true
        loadingView.setRefreshing()
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val mid = BiliAccount.get(FoundationAlias.getFapp()).mid()
        val touristId = BiliConfig.touristId.toLongOrNull()
        // Read from the pack, not the field set in scene 2, so scene 1 also sends an id.
        val benefitPackId = benefitPack?.benefitPackId
        val prizeIds = prizes.map { it.prizeId }
        service.benefitRedeem(accessKey, mid, touristId, benefitPackId, prizeIds).enqueueSafe(object : BiliApiDataCallback<Void?>() {
            override fun onDataSuccess(result: Void?) {
                redeeming = false
                loadingView.setRefreshComplete()
                showSuccessToast()
                when (inputScene) {
                    1 -> setResult(RESULT_OK)
                    else -> setResult(RESULT_OK)
                }
                // The popup closes before the jump URL is routed and before the report is sent.
                // Both later steps use values already captured in this callback.
                finish()
                jumpUrl?.let {
                    RouteHelper().handStrUrl(it)
                }
                val buttonState = when (benefitPack?.isOnetime()) {
                    true -> "1"
                    else -> "2"
                }
                val benefitPackId = benefitPack?.benefitPackId.toString()
                reportRedeemClick(buttonState, benefitPackId, inputScene.toString(), "1", prizes.map { it.prizeId }.toString(), cashierStyle, BiliConfig.getHomeModeStorage().toMode())
            }

            // Both callbacks clear the flag and stop the spinner. Only scenes 1 and 2 get a toast,
            // and the popup closes either way.
            override fun onError(t: Throwable?) {
                redeeming = false
                loadingView.setRefreshComplete()
                when (inputScene) {
                    1 -> TvToastHelper.showToastShort(FoundationAlias.getFapp(), "兑换失败，可前往“我的资产-我的奖品”重新兑换")
                    2 -> TvToastHelper.showToastShort(FoundationAlias.getFapp(), "兑换失败，请检查网络状况并稍后重试")
                }
                finish()
                val buttonState = when (benefitPack?.isOnetime()) {
                    true -> "1"
                    else -> "2"
                }
                val benefitPackId = benefitPack?.benefitPackId.toString()
                // Uses the same fields as the success report, but exchange_state is "2" instead of
                // "1".
                reportRedeemClick(buttonState, benefitPackId, inputScene.toString(), "2", prizes.map { it.prizeId }.toString(), cashierStyle, BiliConfig.getHomeModeStorage().toMode())
            }
        })
    }

    /**
     * Maps the stored home mode to a report label: 3 or 4 give "family", 5 gives "kid", and any
     * other value gives "default".
     */
    private fun Int.toMode(): String {
        return when (this) {
            3, 4 -> "family"
            5 -> "kid"
            else -> "default"
        }
    }

    /**
     * Builds a custom toast view. When the config is null or either text is null or empty, that
     * line falls back to the built-in success wording.
     */
    private fun showSuccessToast() {
        val toast = Toast(this)
        val toastView = LayoutInflater.from(this).inflate(R.layout.toast_benefit_redeem_success, null).apply {
            findViewById<TextView>(R.id.tv_title).apply {
                text = popupConfig?.toastTitle?.takeIf { it.isNotEmpty() } ?: "领取权益成功~"   //异常时兜底
            }
            findViewById<TextView>(R.id.tv_subtitle).apply {
                text = popupConfig?.toastSubtitle?.takeIf { it.isNotEmpty() } ?: "可前往“我的资产”查看"   //异常时兜底
            }
        }
        toast.view = toastView
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    /**
     * rewardId is the list's string form, such as "[11, 12]" for prize ids 11 and 12.
     */
    private fun reportRedeemClick(buttonState: String, benefitPackId: String, benefitPackScene: String, exchangeState: String, rewardId: String, cashierStyle: String, mode: String) {
        val extra = mutableMapOf<String, String>().apply {
            put("buy_window_type", buttonState)
            put("benefit_pack_id", benefitPackId)
            put("benefit_pack_scene", benefitPackScene)
            put("exchange_state", exchangeState)
            put("reward_id", rewardId)
            put("cashier_style", cashierStyle)
            put("mode", mode)
        }
        NeuronReportHelper.reportClick("ott-vip.vip-cashier-gift.pop-up.0.click", extra)
    }

    /**
     * Sent once per bind, from the end of bindPopup, after the views are filled.
     */
    private fun reportExposure(buttonState: String, benefitPackId: String, benefitPackScene: String, cashierStyle: String, mode: String) {
        val extra = mutableMapOf<String, String>().apply {
            put("buy_window_type", buttonState)
            put("benefit_pack_id", benefitPackId)
            put("benefit_pack_scene", benefitPackScene)
            put("cashier_style", cashierStyle)
            put("mode", mode)
        }
        NeuronReportHelper.reportExposure("ott-vip.vip-cashier-gift.pop-up.0.show", extra)
    }

    /**
     * If the first item is not laid out yet, findViewByPosition returns null and no focus is
     * requested. Errors are logged, not thrown.
     */
    private fun focusFirstPrize() {
        try {
            prizesRecyclerView.scrollToPosition(0)
            layoutManager?.findViewByPosition(0)?.requestFocus()
        } catch (e: Exception) {
            BLog.e(TAG, "Failed to focus first prize. ${e.message}")
        }
    }

    /**
     * Only the key-down of back or escape is intercepted. When a one-time pack has prizes, all of
     * them are redeemed instead of just closing, and returning true stops super from handling that
     * event. Every other key, and every non-one-time pack, gets the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK || event?.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event?.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
            if (benefitPack == null || benefitPack?.prizes == null) return super.dispatchKeyEvent(event)
            if (benefitPack!!.isOnetime()) { //单次性权益，直接领取所有奖品
                BLog.i(TAG, "onetime benefit pack auto redeem when user press back")
                val prizeList = benefitPack!!.prizes
                redeemPrizes(prizeList!!, null)
                return true //消耗事件
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Consuming left and right on the redeem button keeps D-pad focus from sliding sideways off
     * it. Every other key and view returns false, so normal handling continues.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (v) {
                redeemButton -> if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) return true
                else -> {}
            }
        }
        return false
    }

    /**
     * Does nothing until the pack, its prizes, the adapter and the selection count all exist. For
     * example, with selectPrizeNum 2: one selected prize shows the "finish selecting" toast, three
     * show the "limit reached" toast, and exactly two are redeemed.
     */
    override fun onClick(v: View?) {
        when (v) {
            redeemButton -> {
                if (benefitPack == null || benefitPack?.prizes == null) return
                val selectedPrizes = prizesAdapter?.getSelectedPrizes() ?: return
                val selectPrizeNum = benefitPack?.selectPrizeNum ?: return
                // A blank schema is treated as no jump at all.
                val jumpUrl = popupConfig?.buttonJumpSchema?.takeIf { it.isBlank().not() }
                if (benefitPack?.isOnetime() == true) {   //单次性权益，直接领取所有奖品并跳转
                    val prizeList = benefitPack?.prizes!!
                    redeemPrizes(prizeList, jumpUrl)
                } else {
                    if (selectedPrizes.size < selectPrizeNum) {
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "请先完成奖品选择后，再点击兑换")
                    } else if (selectedPrizes.size > selectPrizeNum) {
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "已达到可选奖品上限，请先取消部分奖品后再选择")
                    } else {
                        redeemPrizes(selectedPrizes, jumpUrl)
                    }
                }
            }
        }
    }

}
