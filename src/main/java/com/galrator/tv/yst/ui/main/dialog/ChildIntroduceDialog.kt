/*
 * Shows a full-screen dialog that pages through a list of images with dot indicators, then offers
 * two configurable options to switch to child mode or to close. afterStart checks the data, builds
 * the dots, loads the first image and wires the buttons. Each click on the ok button goes through
 * onNextClick until the last image, where updateButtons hides the ok button and shows the start
 * and cancel pair. Both options go through handleOption, which either dismisses or calls
 * enableChildMode. If login is required and missing, a login is started and onMessageEvent
 * finishes the switch when the login result event arrives.
 */
package com.galrator.tv.yst.ui.main.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.LoginResultEvent
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.firing.Button
import com.galrator.tv.yst.api.firing.ChildIntroduceData
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.setVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference

/**
 * afterStart dismisses when data.imgs is null or empty, and the click handlers are wired only
 * after that check. The later `!!` uses of imgs therefore run only with a non-empty list.
 */
class ChildIntroduceDialog(private val data: ChildIntroduceData) : FullScreenDialog(), View.OnFocusChangeListener {

    /**
     * Zero-based index of the image on screen. It starts at 0 and is only incremented in
     * onNextClick, so it also selects the highlighted dot.
     */
    private var currentIndex = 0
    /**
     * Read once at construction. Each dot gets this margin on both sides, so neighbouring dots are
     * 2 * indicatorMargin apart.
     */
    private val indicatorMargin = TvUtils.getDimensionPixelSize(R.dimen.px_5)
    private val indicatorWidth = TvUtils.getDimensionPixelSize(R.dimen.px_10) // 宽度
    private val indicatorHeight = TvUtils.getDimensionPixelSize(R.dimen.px_10) // 高度
    // 指示器列表
    private val indicators: ArrayList<ImageView> = ArrayList()

    /**
     * Looked up lazily from the fragment's root view. Kotlin's lazy caches its first result, even
     * null, so the first access must come after the view exists, as it does in afterStart.
     */
    private val indicatorLayout: LinearLayout? by lazy {
        view?.findViewById(R.id.linear_indicator)
    }

    private val productImage: BiliImageView? by lazy {
        view?.findViewById(R.id.iv_product)
    }

    private val okButton: TextView? by lazy {
        view?.findViewById(R.id.tv_ok)
    }
    private val startButton: TextView? by lazy {
        view?.findViewById(R.id.start)
    }
    private val cancelButton: TextView? by lazy {
        view?.findViewById(R.id.cancel)
    }

    companion object {

        /**
         * Commits with state loss allowed, so showing does not throw after the activity has saved
         * its state. The instance is returned so the caller can keep a reference.
         */
        fun show(activity: AppCompatActivity, data: ChildIntroduceData): ChildIntroduceDialog {
            val dialog = ChildIntroduceDialog(data)
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, "DemandProductDialog")
                .commitAllowingStateLoss()
            return dialog
        }

        /**
         * Example with three images: a click moves the index from 0 to 1, loads image 1, unselects
         * dot 0, selects dot 1 and reports exposure. The next click reaches index 2, which equals
         * size - 1, so the buttons switch. A further click would make the index 3, which is not
         * below the size, so the dialog dismisses.
         */
        private fun onNextClick(dialog: ChildIntroduceDialog, it: View?) {
            dialog.currentIndex++
            if (dialog.currentIndex < dialog.data.imgs!!.size) {
                BiliImageLoader.with(dialog)
                    .url(dialog.data.imgs!![dialog.currentIndex])
                    .into(dialog.productImage!!)
                dialog.indicators[dialog.currentIndex - 1].setImageResource(R.drawable.banner_indicator_unselected)
                dialog.indicators[dialog.currentIndex].setImageResource(R.drawable.banner_indicator_selected)
                dialog.reportImageExposure(dialog.data.imgs!![dialog.currentIndex])
            } else {
                dialog.dismissDialog()
                return
            }
            // 描述对应的进度自动切换
            if (dialog.currentIndex == dialog.data.imgs!!.size - 1) {
                dialog.updateButtons()
            }
        }

        private fun focusDefaultButton(startBtn: TextView) {
            startBtn.requestFocus()
        }

        private fun focusAlternateButton(zjxzText: TextView) {
            zjxzText.requestFocus()
        }

        private fun focusStartButton(dialog: ChildIntroduceDialog) {
            dialog.startButton?.requestFocus()
        }

        /**
         * If the list is empty, or the first button has a null event or mustLogin, the defaults
         * are event 1 (child mode) with login required.
         */
        private fun onFirstButtonClick(
            buttons: List<Button>?,
            dialog: ChildIntroduceDialog,
            it: View?
        ) {
            if (!buttons.isNullOrEmpty()) {
                dialog.handleOption(buttons[0].event ?: 1, buttons[0].mustLogin ?: true)
            } else {
                dialog.handleOption(1, true)
            }
        }

        /**
         * Needs at least two buttons. Otherwise, and for null fields, the defaults are event 0
         * (dismiss) with no login.
         */
        private fun onSecondButtonClick(
            buttons: List<Button>?,
            dialog: ChildIntroduceDialog,
            it: View?
        ) {
            if (!buttons.isNullOrEmpty() && buttons.size >= 2) {
                dialog.handleOption(buttons[1].event ?: 0, buttons[1].mustLogin ?: false)
            } else {
                dialog.handleOption(0, false)
            }
        }
    }

    /**
     * Clears both the list and the layout before rebuilding one dot per image, so repeated calls
     * do not duplicate dots. Dot 0 starts selected to match the first image shown.
     */
    private fun refreshIndicators() {
        indicators.clear()
        indicatorLayout?.removeAllViews()
        for (i in 0 until data.imgs!!.size) {
            val indicatorView = ImageView(context)
            val lp = LinearLayout.LayoutParams(indicatorWidth, indicatorHeight)
            lp.rightMargin = indicatorMargin
            lp.leftMargin = indicatorMargin
            if (i == 0) {
                indicatorView.setImageResource(R.drawable.banner_indicator_selected)
            } else {
                indicatorView.setImageResource(R.drawable.banner_indicator_unselected)
            }
            indicators.add(indicatorView)
            indicatorLayout?.addView(indicatorView, lp)
            // With a single image, each dot is hidden because there is nothing to page through.
            if ((data.imgs?.size ?: 0) <= 1) {
                indicatorView.setVisible(false)
            }
        }
    }

    /**
     * 0 dismisses and 1 enables child mode; any other value changes nothing on screen. The click
     * is reported in every case, unknown values included.
     */
    fun handleOption(option: Int, mustLogin: Boolean) {
        when (option) {
            0 -> {
                dismissDialog()
            }

            1 -> {
                enableChildMode(mustLogin)
            }
        }
        reportOptionClick(option)
    }

    /**
     * If login is required and the account is logged out, this starts a login and leaves the
     * dialog open. Otherwise it switches to child mode at once, sets DialogManager.handled and
     * dismisses.
     */
    fun enableChildMode(mustLogin: Boolean) {
        BLog.d("dialog", "点击开启")
        if (mustLogin && !BiliAccount.get(fapp).isLogin) {
            val extend = AccountHelper.buildLoginExtend("ott-platform.pop-up.window.mode-selection.click")
            // requireActivity throws when the fragment is not attached, so a detached dialog skips
            // the login instead.
            if (!isAdded) {
                return
            }
            // 触发登录
            AccountHelper.login(requireActivity(), 2021, "5", null, extend, true)
        } else {
            // 切换成了儿童模式，隐藏dialog
            HomeModeStorage.switchToChildMode(null, null, WeakReference(context), 4, "",
                "ott-platform.pop-up.window.mode-selection.click")
            DialogManager.handled = true
            dismissDialog()
        }
    }

    /**
     * Hides ok and shows start and cancel. With at least two buttons, their texts replace the
     * layout's. Focus then goes to start if buttons[0].buttonDefault is true, otherwise to cancel;
     * a null flag counts as not default. With fewer than two buttons, the layout texts stay and
     * start gets focus. Focus requests are posted, so they run after this method returns.
     */
    fun updateButtons() {
        okButton?.let { it.setVisible(false) }

        startButton?.let {
            it.setVisible(true)
        }

        cancelButton?.let {
            it.setVisible(true)
        }

        val buttons = data.buttons

        BLog.d(TAG, "buttons = ${data.buttons}")
        if (!buttons.isNullOrEmpty() && buttons.size >= 2) {
            startButton?.text = buttons[0].text
            cancelButton?.text = buttons[1].text

            BLog.d(TAG, "2 default? ${buttons[1].buttonDefault} 1 default? ${buttons[0].buttonDefault}")
            if (buttons[0].buttonDefault == true) {
                (startButton)?.post {
                    startButton?.let { startBtn ->
                        focusDefaultButton(startBtn)
                    }
                }
            } else {
                (cancelButton)?.post {
                    cancelButton?.let { secondBtn ->
                        focusAlternateButton(secondBtn)
                    }
                }
            }
        } else {
            startButton?.post {
                focusStartButton(this)
            }
        }
    }

    /**
     * The option number is sent as a string parameter on the mode-selection click event.
     */
    fun reportOptionClick(option: Int) {
        val params = mapOf("option" to "$option")
        NeuronReportHelper.reportClick("ott-platform.pop-up.window.mode-selection.click", params)
    }

    /**
     * Called once per image shown: from afterStart for the first image and from onNextClick for
     * each later one.
     */
    fun reportImageExposure(url: String) {
        val params = mapOf("pic_url" to url)
        NeuronReportHelper.reportExposure("ott-platform.pop-up.window.mode-selection.show", params)
    }

    /**
     * Dismisses at once if there is no activity, no images or no image view, or if the app is
     * already in child mode.
     */
    override fun afterStart() {
        super.afterStart()
        BLog.d("dialog", "after dialog start, ")
        if (activity == null || data.imgs.isNullOrEmpty() || productImage == null || BiliConfig.isChildMode()) {
            BLog.d(
                "dialog",
                "dialog dismiss by activity = $activity, imgs = ${data.imgs} imageView = ${productImage}"
            )
            dismissDialog()
            return
        }
        refreshIndicators()
        if ((data.imgs?.size ?: 0) <= 0) {
            dismissDialog()
            return
        }
        BiliImageLoader.with(this)
            .url(data.imgs!![0])
            .into(productImage!!)
        reportImageExposure(data.imgs!![0])

        //配置默认样式
        if (currentIndex < data.imgs!!.size - 1) {
            okButton?.text = "下一个"
        } else {
            updateButtons()
        }

        // If updateButtons already ran, ok is hidden here. The focus request posted there then
        // moves focus to an option.
        okButton?.requestFocus()
        okButton?.setOnClickListener {
            onNextClick(this, it)
        }

        // The button list is captured once, and both option listeners read this same reference.
        val buttons: List<Button>? = data.buttons
        startButton?.setOnFocusChangeListener(this)
        cancelButton?.setOnFocusChangeListener(this)
        startButton?.setOnClickListener {
            onFirstButtonClick(buttons, this, it)
        }

        cancelButton?.setOnClickListener {
            onSecondButtonClick(buttons, this, it)
        }
    }

    /**
     * The isAdded guard makes a second call after removal return early. If building or committing
     * the transaction throws, dismissAllowingStateLoss is used instead and the error is logged.
     */
    fun dismissDialog() {
        if (!isAdded) {
            return
        }
        try {
            val fragmentManager = requireActivity().supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(this@ChildIntroduceDialog)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            dismissAllowingStateLoss()
            BLog.e(TAG, "dismiss child dialog error = $e")
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDestroyView, so login events arrive only
     * between those two points.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BLog.d("dialog", "on create")
        EventBus.getDefault().register(this)
        setOnKeyListener(object : FullScreenDialog.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only key-down events are handled. Up/down shakes the ok button when it has
                // focus, and left/right shakes it horizontally. When ok lacks focus, right moves
                // from start to cancel and left from cancel to start. Only those two moves consume
                // the key; every other case returns false so normal focus handling proceeds.
                if (event != null && event.action == KeyEvent.ACTION_DOWN){
                    when(keyCode){
                        KeyEvent.KEYCODE_DPAD_DOWN,KeyEvent.KEYCODE_DPAD_UP->{
                            okButton?.let {
                                if (it.hasFocus()) {
                                    ViewShakable.get().shake(it, true)
                                }
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT,KeyEvent.KEYCODE_DPAD_RIGHT->{
                            if (okButton?.hasFocus() == true) {
                                okButton?.let {
                                    ViewShakable.get().shake(it, false)
                                }
                            }else{
                                startButton?.let {
                                    if (it.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                                        cancelButton?.requestFocus()
                                        return true
                                    }
                                }
                                cancelButton?.let {
                                    if (it.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                                        startButton?.requestFocus()
                                        return true
                                    }
                                }
                            }
                        }
                    }

                }
                return false

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        BLog.d("dialog", "on destory")
    }

    override fun getTagOfDialog(): String = "ChildIntroduceDialog"

    override fun getLayoutId(): Int = R.layout.dialog_child_introduce

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Resources need an attached fragment, hence the isAdded guard. The focused option gets
     * black_grey_100 text and the unfocused one gets white_text_70.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!isAdded) {
            return
        }
        when (v?.id) {
            R.id.start -> {
                if (hasFocus) {
                    startButton?.setTextColor(resources.getColor(R.color.black_grey_100))
                } else {
                    startButton?.setTextColor(resources.getColor(R.color.white_text_70))
                }
            }

            R.id.cancel -> {
                if (hasFocus) {
                    cancelButton?.setTextColor(resources.getColor(R.color.black_grey_100))
                } else {
                    cancelButton?.setTextColor(resources.getColor(R.color.white_text_70))
                }
            }
        }
    }

    /**
     * Delivered on the main thread. It checks the account state rather than the event's contents.
     * When logged in, it does the same switch, flag and dismiss as the direct branch of
     * enableChildMode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(result: LoginResultEvent) {
        BLog.d(TAG, "dialog get event bus is login? ${BiliAccount.get(fapp).isLogin}")
        if (BiliAccount.get(fapp).isLogin) {
            HomeModeStorage.switchToChildMode(null, null, WeakReference(context), 4, "",
                "ott-platform.pop-up.window.mode-selection.click")
            DialogManager.handled = true
            dismissDialog()
        }
    }

}
