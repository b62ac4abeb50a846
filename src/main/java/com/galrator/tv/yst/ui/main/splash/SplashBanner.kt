/*
 * Shows splash pages as a horizontal, one-image-per-page list with one or two text buttons below,
 * and drives it entirely from remote-control keys. The styled `dialog` attribute picks the mode.
 * Dialog mode sizes the list from the screen width with rounded images and buttons shown at once.
 * Full-screen mode uses the whole screen and reveals the buttons once an image is set. setData
 * fills the list shared with the adapter, and updateButtons copies the current page's button
 * models onto the two text views. onKeyDown moves focus between them or runs the focused button's
 * action. A scroll listener tracks pageIndex and reports page changes to SplashCallback.
 */
package com.galrator.tv.yst.ui.main.splash

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image2.bean.ImageInfo
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.splash.SplashBannerBtn
import com.galrator.tv.yst.api.splash.SplashBannerItem
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.getActivityFromView
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.setBottomMargin
import com.vallevan.lib.util.setTopMargin
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class SplashBanner : FrameLayout {

    private var recyclerView: TvRecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MultiTypeAdapter? = null
    private var itemBinder: SplashBannerItemBinder? = null
    private var buttonLayout: RelativeLayout? = null
    private var leftBtnText: TextView? = null
    private var rightBtnText: TextView? = null
    /**
     * Page whose buttons key handling reads; updated only by the scroll listener, so it must stay
     * a valid index into bannerItemList.
     */
    private var pageIndex = 0

    /**
     * Read from the styleable attribute in initView; it decides sizing, when the buttons appear
     * and whether images get rounded corners.
     */
    private var isDialog: Boolean = false

    /**
     * Filled by updateLayoutSize before the item binder is built, because the binder takes them as
     * the fixed image size.
     */
    private var bannerWidth = 0
    private var bannerHeight = 0

    var splashCallback: SplashCallback? = null

    /**
     * The adapter holds this same list as its items; setData appends to it, so a second call adds
     * pages rather than replacing them.
     */
    private val bannerItemList = mutableListOf<SplashBannerItem>()

    internal val bannerItems: List<SplashBannerItem>?
        get() = bannerItemList

    enum class ButtonAction(var action: String) {
        NEXT("next"), JUMP("jump"), OK("confirm")
    }

    constructor(context: Context) : super(context) {
        initView(context, null, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    /**
     * Order matters: the attribute is read before inflation, the views are found before
     * updateLayoutSize uses them, and the sizes are computed before the binder receives them.
     */
    fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int?) {
        //是否为弹窗样式
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SplashBanner)

        isDialog = typedArray.getBoolean(R.styleable.SplashBanner_dialog, false)

        inflate(context, R.layout.view_splash_banner, this)
        recyclerView = findViewById(R.id.mSplashRv)
        leftBtnText = findViewById(R.id.bannerLeftBtnText)
        rightBtnText = findViewById(R.id.bannerRightBtnText)

        buttonLayout = findViewById(R.id.btnLayout)
        buttonLayout?.visibleOrHide(isDialog)

        recyclerView?.disableAllTouch()

        updateLayoutSize()

        adapter = MultiTypeAdapter()
        // The binder invokes this only for non-rounded (full-screen) binds, on every image set, so
        // the buttons reappear and the list background turns black whenever a cover finishes
        // loading.
        itemBinder = SplashBannerItemBinder(this.context, object : SplashBannerItemBinder.ImageReadyListener {
            override fun onImageReady(info: ImageInfo?) {
                if (!isDialog) {
                    buttonLayout?.visibleOrHide(true)
                    recyclerView?.setBackgroundResource(R.color.black)
                }
            }
        }, isDialog, bannerWidth, bannerHeight)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Safe to force because itemBinder was assigned just above.
        adapter?.register(SplashBannerItem::class.java, itemBinder!!)
        adapter?.items = bannerItemList
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
               // The first partly visible item decides the page: while scrolling from page 0 to 1,
               // pos stays 0 until page 0 has fully left the view, then becomes 1.
               val pos = layoutManager?.findFirstVisibleItemPosition() ?: 0
               if (pos != pageIndex) {
                   // Dialog mode loads the new page's buttons here; full-screen mode already did
                   // so in onButtonClick before scrolling and only re-shows the layout it hid
                   // there.
                   if (isDialog) {
                       updateButtons(bannerItems, pos)
                   } else {
                       buttonLayout?.visibleOrHide(true)
                   }
                   pageIndex = pos
                   splashCallback?.onPageSelected(pageIndex)
               }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        typedArray.recycle()
    }

    /**
     * Dialog example: a 1920 px wide screen gives a 1286 x 672 list (0.67 and 0.35 of width,
     * truncated), with fixed top and bottom margins.
     */
    private fun updateLayoutSize() {
        if (isDialog) {
            val screenWidth = TvUtils.getScreenWidth(WeakReference(getActivityFromView(this)))

            val layoutParams = recyclerView?.layoutParams
            bannerWidth = (screenWidth * 0.67f).toInt()
            bannerHeight = (screenWidth * 0.350f).toInt()
            layoutParams?.width = bannerWidth
            layoutParams?.height = bannerHeight
            recyclerView?.layoutParams = layoutParams
            recyclerView?.setBottomMargin(TvUtils.getDimensionPixelSize(R.dimen.px_210))
            recyclerView?.setTopMargin(TvUtils.getDimensionPixelSize(R.dimen.px_80))

            leftBtnText?.setBackgroundResource(R.drawable.selector_splash_banner_button_bg)
            rightBtnText?.setBackgroundResource(R.drawable.selector_splash_banner_button_bg)
        } else {
            bannerWidth = TvUtils.getScreenWidth(WeakReference(getActivityFromView(this)))
            bannerHeight = TvUtils.getScreenHeight(WeakReference(getActivityFromView(this)))

            setButtonTextColor(leftBtnText, R.color.black_grey_100)
            setButtonTextColor(rightBtnText, R.color.black_grey_100)

            buttonLayout?.setBottomMargin(TvUtils.getDimensionPixelSize(R.dimen.px_60))
        }
    }

    /**
     * Only ACTION_DOWN is handled. If neither button view has focus, the left one is focused
     * first, so the first key press can also act on it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        event?.apply {
            if (action != KeyEvent.ACTION_DOWN) return false

            val buttons = getButtonsForPage(pageIndex)

            if (!isButtonFocused(leftBtnText) && !isButtonFocused(rightBtnText)) {
                focusLeftButton()
            }

            return when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // With two buttons, pressing left on the first one shakes it as an edge hint,
                    // while pressing left from the right one moves focus left. With a single
                    // button every left press only shakes.
                    if ((buttons?.size ?: 0) > 1) {
                        //两个按钮
                        buttons?.forEachIndexed { index, it -> if (it.isFocus() && index == 0) ViewShakable.get().shake(leftBtnText, false) }
                    } else {
                        //一个按钮
                        ViewShakable.get().shake(rightBtnText, false)
                    }
                    if ((buttons?.size ?: 0) > 1 && isButtonFocused(rightBtnText)) {
                        focusLeftButton()
                    }
                    true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Mirror of the left case: pressing right on the second button shakes it, and
                    // pressing right from the left button moves focus right.
                    if ((buttons?.size ?: 0) > 1) {
                        //两个按钮
                        buttons?.forEachIndexed { index, it -> if (it.isFocus() && index == 1) ViewShakable.get().shake(rightBtnText, false) }
                    } else {
                        //一个按钮
                        ViewShakable.get().shake(rightBtnText, false)
                    }
                    if ((buttons?.size ?: 0) > 1 && isButtonFocused(leftBtnText)) {
                        focusRightButton()
                    }
                    true
                }

                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Up and down never move focus. They only shake whichever button is focused,
                    // passing true instead of false as the second shake argument.
                    if ((buttons?.size ?: 0) > 1) {
                        //两个按钮
                        buttons?.forEachIndexed { index, it -> if (it.isFocus()) if (index == 1) ViewShakable.get().shake(rightBtnText, true) else ViewShakable.get().shake(leftBtnText, true) }
                    } else {
                        //一个按钮
                        ViewShakable.get().shake(rightBtnText, true)
                    }
                    true
                }

                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    onButtonClick()
                    true
                }

                // Reports confirm but returns false, leaving the back key unconsumed for the
                // default handling.
                KeyEvent.KEYCODE_BACK -> {
                    onConfirmClick()
                    false
                }
                else -> false
            }
        }

        return false
    }

    /**
     * Acts on every button model marked focused, so it relies on focusButton and updateButtons
     * keeping those flags in step with view focus. Each acted-on button is reported with its text,
     * or an empty string.
     */
    private fun onButtonClick() {
        getButtonsForPage(pageIndex)?.apply {
            forEach { btn ->
                if (btn.isFocus()) {
                    if (btn.action == ButtonAction.NEXT.action) {
                        // `.also` belongs to the `if` body, so hiding the layout happens only in
                        // full-screen mode; the scroll listener shows it again once the next page
                        // becomes first visible.
                        if (!isDialog) updateButtons(bannerItems, pageIndex + 1).also {
                            //点击下一页隐藏掉按钮操作
                            buttonLayout?.visibleOrHide(false)
                        }
                        recyclerView?.smoothScrollToPosition(pageIndex + 1)
                    } else if (btn.action == ButtonAction.OK.action) {
                        onConfirmClick()
                    } else if (btn.action == ButtonAction.JUMP.action) {
                        // A null jump_url does nothing, but the button is still reported below.
                        btn.jump_url?.apply {
                            RouteHelper(getActivityFromView(this@SplashBanner)).handStrUrl(this)
                        }
                    }

                    splashCallback?.onButtonSelected(btn.text ?: "", pageIndex)
                }
            }
        }
    }

    /**
     * pageIndex must index into items. One button: the left view is gone and the right shows it,
     * takes focus and has its model marked focused. Two buttons: both texts are set, and focus
     * goes only to a view whose model is already focused. Any other count leaves the views
     * unchanged.
     */
    fun updateButtons(items: List<SplashBannerItem>?, pageIndex: Int) {
        BLog.e("SplashBanner", "updateButtons pageIndex=$pageIndex")
        items ?: return
        if (items.isEmpty()) return

        items[pageIndex].buttons?.apply {
            when (size) {
                1 -> {
                    leftBtnText?.visibleOrGone(false)
                    rightBtnText?.text = get(0).text
                    rightBtnText?.requestFocus()
                    get(0).focus(true)
                }

                2 -> {
                    leftBtnText?.visibleOrGone(true)
                    forEachIndexed { idx, item ->
                        if (idx == 0) {
                            leftBtnText?.text = item.text
                            if (item.isFocus()) {
                                leftBtnText?.requestFocus()
                            }
                        } else if (idx == 1) {
                            rightBtnText?.text = item.text
                            if (item.isFocus()) {
                                rightBtnText?.requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null is ignored. Otherwise the new items are appended, page 0's buttons are shown and the
     * current pageIndex (0 on a first call) is reported.
     */
    fun setData(items: List<SplashBannerItem>?) {
        if (items != null) {
            bannerItemList.addAll(items)
            adapter?.notifyDataSetChanged()
            updateButtons(bannerItems, 0)
            splashCallback?.onPageSelected(pageIndex)
        }
    }

    private fun onConfirmClick() {
        splashCallback?.onConfirm()
    }

    /**
     * Clears every model's focus flag and then sets only the one at index, so at most one model
     * stays focused before the view itself requests focus.
     */
    private fun focusButton(view: TextView?, index: Int) {
        getButtonsForPage(pageIndex)?.forEachIndexed { idx, btn ->
            btn.focus(false)
            if (index == idx) {
                btn.focus(true)
            }
        }
        view?.requestFocus()
    }

    private fun focusLeftButton() = focusButton(leftBtnText, 0)

    private fun focusRightButton() = focusButton(rightBtnText, 1)

    /**
     * Throws if pageIndex is outside the list, for example on a key press before setData supplied
     * any page.
     */
    private fun getButtonsForPage(pageIndex: Int): List<SplashBannerBtn>? =
            bannerItems?.get(pageIndex)?.buttons

    private fun isButtonFocused(view: TextView?) = view?.isFocused ?: false

    private fun setButtonTextColor(view: TextView?, @ColorRes color: Int) {
        view?.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * onPageSelected comes from setData and scroll changes, onButtonSelected after each focused
     * button click, and onConfirm from the OK action and the back key.
     */
    interface SplashCallback {
        fun onButtonSelected(text: String, pageIndex: Int)
        fun onConfirm()
        fun onPageSelected(pageIndex: Int)
    }

    companion object
}
