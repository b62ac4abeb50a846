/*
 * Shows a two-row on/off switch for personalized content recommendation, saves the choice through
 * TvPreferenceHelper, and mirrors it in each row's selected state, check dot and text color.
 * onViewCreated binds the views, paints the stored state, wires the click and focus listeners, and
 * then calls loadConfig. loadConfig fetches the description and close-confirmation text from the
 * global config endpoint. Until that request succeeds, setDataLoaded keeps
 * isAllowFragmentRequestFocus false, and an error hides the scroll view behind the loading view's
 * error state. Turning the switch on takes effect at once, while turning it off goes through a
 * confirmation dialog whose text comes from the loaded config.
 */
package com.galrator.tv.yst.ui.settingsecondary

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.core.ColorRes5
import app.core.DimenRes2
import app.core.DrawableIds
import app.core.FocusHandler
import app.core.IdRes5
import app.core.LayoutRes6
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.config.SessionRefreshData
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.TvCommonDialog
import com.galrator.tv.yst.widget.base.BaseSideFragment

class AdvancedSettingFragment : BaseSideFragment(), FocusHandler {
    /**
     * Filled from feedIntroduce.close_confirm on a successful load. The dialog reads it when
     * shown, so it is empty if the dialog opens before the load finishes.
     */
    private var closeConfirmText: String = ""
    var scrollView: ScrollView? = null
        private set
    /**
     * Read when the view is created; after that, only the switch handlers change it.
     */
    private var individuationEnabled: Boolean = false
    /**
     * True only after a config load succeeds and false again after an error;
     * isAllowFragmentRequestFocus returns it.
     */
    private var allowRequestFocus: Boolean = false
    var openSwitchLayout: LinearLayout? = null
        private set
    var closeSwitchLayout: LinearLayout? = null
        private set
    var openText: TextView? = null
        private set
    var closeText: TextView? = null
        private set
    var openDot: ImageView? = null
        private set
    var closeDot: ImageView? = null
        private set
    var settingText: TextView? = null
        private set
    private var loadingView: LoadingImageView? = null
    private var dialogShown: Boolean = false

    override fun isEnabled(): Boolean {
        return true
    }


    /**
     * Only the open row holding focus counts as a trap; focus on the close row or the scroll view
     * returns false.
     */
    override fun hasFocusTrap(): Boolean = openSwitchLayout?.isFocused == true

    override fun isAllowFragmentRequestFocus(): Boolean = allowRequestFocus

    /**
     * Gives a check dot the selector background and a square size from the px_20 dimension. The
     * layout params are assigned back so the new size is applied. A null dot makes every step a
     * no-op.
     */
    private fun applyDotSize(dot: ImageView?) {
        dot?.setBackgroundResource(DrawableIds.selector_setting_item_gou)
        val size = TvUtils.getDimensionPixelSize(DimenRes2.px_20)
        val params = dot?.layoutParams
        params?.width = size
        params?.height = size
        dot?.layoutParams = params
    }

    private fun setViewSelected(selected: Boolean, target: View?) {
        target?.isSelected = selected
    }

    /**
     * GONE rather than INVISIBLE, so a hidden dot takes no space in its row.
     */
    private fun setDotVisible(visible: Boolean, dot: ImageView?) {
        if (visible) {
            dot?.visibility = View.VISIBLE
        } else {
            dot?.visibility = View.GONE
        }
    }

    /**
     * Needs a non-null top activity from ActivityStackManager, because of the !! unwrap. The
     * positive button only closes the dialog. The negative button saves false, clears the
     * in-memory flag and repaints both rows to the off state, greying the open text.
     */
    private fun showCloseDialog() {
        val topActivity = ActivityStackManager.getInstance().getTopActivity()
        val builder = TvCommonDialog.Builder(topActivity!!)
        builder.setTitle("关闭个性化内容推荐")
            .setContent(closeConfirmText)
            .setPositiveButton("保持现状") { dialog, _ ->
                dialog.dismiss()
                dialogShown = false
            }
            .setNegativeButton("关闭") { dialog, _ ->
                dialog.dismiss()
                dialogShown = false
                // Saving here means a later onViewCreated reads false and starts with the close
                // row selected.
                TvPreferenceHelper.setSettingIndividuationSwitch(getActivity(), false)
                individuationEnabled = false
                closeSwitchLayout?.isSelected = true
                openSwitchLayout?.isSelected = false
                openText?.setTextColor(resources.getColor(ColorRes5.grey_70))
                setDotVisible(true, this.closeDot)
                setViewSelected(true, this.closeDot)
                setViewSelected(true, this.closeText)
                setDotVisible(false, this.openDot)
                setViewSelected(false, this.openDot)
                setViewSelected(false, this.openText)
            }
        builder.create().show()
        dialogShown = true
    }

    /**
     * Must run before any other view access. Every later update goes through these nullable
     * fields, so a missing id leaves its field null and its updates do nothing.
     */
    private fun bindViews(root: View) {
        this.scrollView = root.findViewById(IdRes5.advance_setting_scroll_view)
        this.openSwitchLayout = root.findViewById(IdRes5.advanced_switch_open)
        this.closeSwitchLayout = root.findViewById(IdRes5.advanced_switch_close)
        this.settingText = root.findViewById(IdRes5.advance_setting_text)
        this.openText = root.findViewById(IdRes5.advanced_switch_open_text)
        this.closeText = root.findViewById(IdRes5.advanced_switch_close_text)
        this.openDot = root.findViewById(IdRes5.advanced_switch_open_dot)
        this.closeDot = root.findViewById(IdRes5.advanced_switch_close_dot)
    }

    override fun offsetFocusByNotifyDataChange() {
    }

    override fun reload() {
    }

    /**
     * Shows the loading spinner, then requests the global config with the signed-in account's
     * access key. The result arrives later in one of the two callbacks below.
     */
    fun loadConfig() {
        loadingView?.setRefreshing()
        val service = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        service.getGlobalConfig(BiliAccount.get(getContext()).getAccessKey()).enqueue(object : BiliApiDataCallback<SessionRefreshData>() {
            override fun onDataSuccess(data: SessionRefreshData?) {
                // Runs before the lifecycle checks, so focus requests become allowed even when the
                // activity is already finishing.
                this@AdvancedSettingFragment.setDataLoaded(true)
                val activity = getActivity()
                // Continues when there is no activity or it is not finishing, then checks
                // TvUtils.isActivityDestroy separately before touching any view.
                if (activity == null || !activity.isFinishing()) {
                    if (!TvUtils.isActivityDestroy(getActivity())) {
                        loadingView?.setRefreshComplete()
                        scrollView?.setVisibility(View.VISIBLE)
                        // A missing feedIntroduce or desc gives empty text, not an error.
                        settingText?.setText(data?.feedIntroduce?.desc ?: "")
                        closeConfirmText = data?.feedIntroduce?.close_confirm ?: ""
                        val currentActivity = getActivity()
                        // Focus goes back to the focused entry on SettingActivity's left side only
                        // when that activity hosts this fragment; any other host skips this step.
                        val settingActivity = if (currentActivity is SettingActivity) currentActivity else null
                        val findFocusedLeftView = settingActivity?.findFocusedLeftView()
                        findFocusedLeftView?.requestFocus()
                    }
                }
            }

            // Hides the content and shows the loading view's error state. allowRequestFocus is
            // cleared only when both activity checks pass.
            public override fun onError(t: Throwable?) {
                val activity = getActivity()
                if (activity == null || !activity.isFinishing()) {
                    if (!TvUtils.isActivityDestroy(getActivity())) {
                        scrollView?.setVisibility(View.GONE)
                        loadingView?.setRefreshError()
                        setDataLoaded(false)
                    }
                }
            }
        })
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Consume DPAD_UP key-down while a switch or the scroll view holds focus
        if (event?.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            // Example: a DPAD_UP key-down while closeSwitchLayout is focused returns true. The
            // matching key-up, and every other key, returns false.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && (closeSwitchLayout?.isFocused == true || openSwitchLayout?.isFocused == true || scrollView?.isFocused == true)) {
                return true
            }
        }
        return false
    }

    /**
     * Wraps the layout in a new FrameLayout so LoadingImageView can attach to the same frame.
     * Because inflate is called with attachToRoot true, it returns that FrameLayout, which becomes
     * the fragment's root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frameLayout = FrameLayout(inflater.getContext())
        frameLayout.setId(IdRes5.advance_setting_frame)
        frameLayout.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val inflate = inflater.inflate(LayoutRes6.fragment_advanced_setting, frameLayout, true)
        this.loadingView = LoadingImageView.attachTo(frameLayout, true)
        return inflate
    }

    public override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Visibility follows the hidden flag here, while onResume always reports visible, whatever
        // the hidden state.
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    public override fun onResume() {
        super.onResume()
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Read once per view creation; the stored value decides which row starts selected.
        this.individuationEnabled = TvPreferenceHelper.getSettingIndividuationSwitch(getActivity())
        applyDotSize(this.openDot)
        applyDotSize(this.closeDot)
        if (this.individuationEnabled) {
            this.openSwitchLayout?.isSelected = true
            this.closeSwitchLayout?.isSelected = false
            setDotVisible(true, this.openDot)
            setViewSelected(true, this.openDot)
            setViewSelected(true, this.openText)
            setDotVisible(false, this.closeDot)
            setViewSelected(false, this.closeDot)
            setViewSelected(false, this.closeText)
            // Only the selected row's text turns pink here; the other row's text keeps its layout
            // color until its focus changes.
            this.openText?.setTextColor(resources.getColor(ColorRes5.pink))
        } else {
            this.closeSwitchLayout?.isSelected = true
            this.openSwitchLayout?.isSelected = false
            setDotVisible(true, this.closeDot)
            setViewSelected(true, this.closeDot)
            setViewSelected(true, this.closeText)
            setDotVisible(false, this.openDot)
            setViewSelected(false, this.openDot)
            setViewSelected(false, this.openText)
            this.closeText?.setTextColor(resources.getColor(ColorRes5.pink))
        }
        // Turning on needs no confirmation. It saves true, repaints at once and greys the close
        // text. Clicking while already on repeats the same writes.
        this.openSwitchLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TvPreferenceHelper.setSettingIndividuationSwitch(this@AdvancedSettingFragment.getActivity(), true)
                individuationEnabled = true
                v?.isSelected = true
                closeSwitchLayout?.isSelected = false
                closeText?.setTextColor(resources.getColor(ColorRes5.grey_70))
                setDotVisible(true, openDot)
                setViewSelected(true, openDot)
                setViewSelected(true, openText)
                setDotVisible(false, closeDot)
                setViewSelected(false, closeDot)
                setViewSelected(false, closeText)
            }
        })
        this.closeSwitchLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When the switch is already off, clicking the close row does nothing and no
                // dialog appears.
                if (individuationEnabled) {
                    showCloseDialog()
                }
            }
        })
        // The focused row gets a white background, dark text and the unselected dot. When focus
        // leaves, a selected row goes back to pink text and an unselected one to grey_70, both on
        // a grey background with the selected-menu dot.
        this.openSwitchLayout?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    openText?.setTextColor(resources.getColor(ColorRes5.black_grey_100))
                    openSwitchLayout?.setBackgroundResource(DrawableIds.shape_rectangle_8corner_white)
                    openDot?.setBackgroundResource(DrawableIds.setting_item_unselected)
                } else if (v?.isSelected == true && !hasFocus) {
                    openText?.setTextColor(resources.getColor(ColorRes5.pink))
                    openSwitchLayout?.setBackgroundResource(DrawableIds.shape_rectangle_8corner_grey)
                    openDot?.setBackgroundResource(DrawableIds.menu_item_selected)
                } else {
                    openText?.setTextColor(resources.getColor(ColorRes5.grey_70))
                    openSwitchLayout?.setBackgroundResource(DrawableIds.shape_rectangle_8corner_grey)
                    openDot?.setBackgroundResource(DrawableIds.menu_item_selected)
                }
            }
        })
        // Same three-way styling as the open row, applied to the close row's views.
        this.closeSwitchLayout?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    closeText?.setTextColor(resources.getColor(ColorRes5.black_grey_100))
                    closeSwitchLayout?.setBackgroundResource(DrawableIds.shape_rectangle_8corner_white)
                    closeDot?.setBackgroundResource(DrawableIds.setting_item_unselected)
                } else if (v?.isSelected == true && !hasFocus) {
                    closeText?.setTextColor(resources.getColor(ColorRes5.pink))
                    closeSwitchLayout?.setBackgroundResource(DrawableIds.shape_rectangle_8corner_grey)
                    closeDot?.setBackgroundResource(DrawableIds.menu_item_selected)
                } else {
                    closeText?.setTextColor(resources.getColor(ColorRes5.grey_70))
                    closeSwitchLayout?.setBackgroundResource(DrawableIds.shape_rectangle_8corner_grey)
                    closeDot?.setBackgroundResource(DrawableIds.menu_item_selected)
                }
            }
        })
        // Starts the network load only after the listeners are set, so the rows can be used while
        // the config is still loading.
        loadConfig()
    }

    /**
     * The result reports whether the chosen view actually took focus.
     */
    override fun requestDefaultFocus(): Boolean {
        val visibility = this.openSwitchLayout?.getVisibility()
        val focused: Boolean
        // If the open switch is hidden, the scroll view takes focus instead.
        // The result is false when the view is null or refuses focus.
        if (visibility == View.VISIBLE) {
            focused = (this.openSwitchLayout?.requestFocus() == true)
        } else {
            focused = (this.scrollView?.requestFocus() == true)
        }
        return focused
    }

    /**
     * The only writer of allowRequestFocus: true from a successful load, false from an error.
     */
    fun setDataLoaded(loaded: Boolean) {
        this.allowRequestFocus = loaded
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its state from the saved preference and the
         * network.
         */
        fun createInstance(): AdvancedSettingFragment {
            return AdvancedSettingFragment()
        }
    }
}
