/*
 * Shows a two-row on/off choice for the personalization preference read through
 * TvPreferenceHelper, with a loading overlay while the global config is fetched. onViewCreated
 * binds views, paints the selected row from the stored value, wires click and focus listeners,
 * then calls loadConfig, whose success fills the description and the body of the close
 * confirmation dialog. Turning on writes the preference at once, while turning off goes through
 * showCloseConfirmDialog and writes only from its close button. Each row's isSelected flag decides
 * the colors the focus handlers apply when focus leaves, so the click paths set it first. The
 * FragmentFocusHandler overrides let the host move focus in only after a successful load.
 */
package com.galrator.tv.yst.ui.setting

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
import bl.DimenIds
import bl.FragmentFocusHandler
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliUiApiService
import com.galrator.tv.yst.api.config.SessionRefreshData
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.TvCommonDialog
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.vallevan.lib.util.orFalse

class AdvancedSettingFragment : BaseSideFragment(), FragmentFocusHandler {
    /**
     * Overlay attached over the frame in onCreateView; every use goes through a safe call.
     */
    private var loadingView: LoadingImageView? = null
    var scrollView: ScrollView? = null
        private set

    var openLayout: LinearLayout? = null
        private set
    var closeLayout: LinearLayout? = null
        private set

    var openText: TextView? = null
        private set
    var closeText: TextView? = null
        private set

    var openDot: ImageView? = null
        private set
    var closeDot: ImageView? = null
        private set

    /**
     * False until a config request succeeds and reset to false on error; reported through
     * isAllowFragmentRequestFocus.
     */
    private var allowFragmentRequestFocus = false
    /**
     * Set true once the dialog is shown and back to false by either dialog button.
     */
    private var dialogShowing = false
    /**
     * Mirrors the stored preference; changed only by the open click and the dialog's close button.
     */
    private var individualizationSwitch = false
    var descriptionText: TextView? = null
        private set
    /**
     * Body text for the close dialog; stays empty until loadConfig succeeds, so a dialog opened
     * earlier has no body.
     */
    private var dialogContent = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated into this frame so the loading overlay can sit on top of it;
        // inflate with attachToRoot true returns the frame itself.
        val frameLayout = FrameLayout(inflater.context)
        frameLayout.id = R.id.advance_setting_frame
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val root = inflater.inflate(R.layout.fragment_advanced_setting, frameLayout, true)
        loadingView = LoadingImageView.attachTo(frameLayout, true)
        return root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden means not visible, so the flag is inverted before it reaches the tracker.
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    override fun onResume() {
        super.onResume()
        // Reports visibility on resume too, because onHiddenChanged fires only on hide and show
        // changes.
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Read before painting so the starting row matches the stored value; for example true
        // selects the open row and tints its text pink.
        individualizationSwitch = TvPreferenceHelper.getSettingIndividuationSwitch(activity)
        setCheckIconSize(openDot)
        setCheckIconSize(closeDot)
        if (individualizationSwitch) {
            openLayout?.isSelected = true
            closeLayout?.isSelected = false
            setViewVisible(true, openDot)
            openDot?.isSelected = true
            openText?.isSelected = true
            setViewVisible(false, closeDot)
            closeDot?.isSelected = false
            closeText?.isSelected = false
            openText?.setTextColor(resources.getColor(R.color.pink))
        } else {
            closeLayout?.isSelected = true
            openLayout?.isSelected = false
            setViewVisible(true,closeDot)
            closeDot?.isSelected = true
            closeText?.isSelected = true
            setViewVisible(false, openDot )
            openDot?.isSelected = false
            openText?.isSelected = false
            closeText?.setTextColor(resources.getColor(R.color.pink))
        }
        // Clicks come from the remote's center key; the focus listeners repaint colors as focus
        // moves between the rows.
        openLayout?.setOnClickListener { openSwitchClick(it) }
        closeLayout?.setOnClickListener { closeSwitchClick(it) }
        openLayout?.setOnFocusChangeListener{ view1, b ->
            onOpenFocusChange(view1,b)
        }
        closeLayout?.setOnFocusChangeListener { view1, b ->
            onCloseFocusChange(view1,b)
        }
        // Called last so every view it fills is already bound.
        loadConfig()
    }

    private fun bindViews(view: View) {
        scrollView = view.findViewById(R.id.advance_setting_scroll_view)

        openLayout = view.findViewById(R.id.advanced_switch_open)
        closeLayout = view.findViewById(R.id.advanced_switch_close)

        descriptionText = view.findViewById(R.id.advance_setting_text)

        openText = view.findViewById(R.id.advanced_switch_open_text)
        closeText = view.findViewById(R.id.advanced_switch_close_text)

        openDot = view.findViewById(R.id.advanced_switch_open_dot)
        closeDot = view.findViewById(R.id.advanced_switch_close_dot)
    }

    /**
     * Applies the check selector and forces a square size from DimenIds.checkIconSize; a null view
     * changes nothing since every call is a safe call.
     */
    private fun setCheckIconSize(view: ImageView?) {
        view?.setBackgroundResource(R.drawable.selector_setting_item_gou)
        val size = TvUtils.getDimensionPixelSize(DimenIds.checkIconSize)
        val layoutParams = view?.layoutParams
        layoutParams?.width = size
        layoutParams?.height = size
        view?.layoutParams = layoutParams
    }

    private fun openSwitchClick(view: View) {
        // Turning on needs no confirmation: the preference is written before any view changes.
        TvPreferenceHelper.setSettingIndividuationSwitch(activity, true)
        individualizationSwitch = true
        view.isSelected = true
        closeLayout?.isSelected = false
        // Only the close text is recolored here; the open text's color is left to
        // onOpenFocusChange, which reads isSelected when focus leaves.
        closeText?.setTextColor(resources.getColor(R.color.grey_70))

        setViewVisible(true, openDot)
        openDot?.isSelected = true
        openText?.isSelected = true

        setViewVisible(false, closeDot)
        closeDot?.isSelected = false
        closeText?.isSelected = false
    }

    private fun setViewVisible(boolean: Boolean, view: ImageView?) {
        // GONE rather than INVISIBLE, so the hidden dot takes no layout space.
        if (boolean) view?.visibility = View.VISIBLE
        else view?.visibility = View.GONE
    }

    private fun closeSwitchClick(view: View) {
        // Clicking close while already off does nothing; when on, the preference is left unchanged
        // until the dialog's close button.
        if (individualizationSwitch) {
            showCloseConfirmDialog()
        }
    }

    private fun onOpenFocusChange(view: View, boolean: Boolean) {
        // Focus wins over selection: dark text on a white background whether or not the row is
        // selected.
        if (boolean) {
            openText?.setTextColor(resources.getColor(R.color.black_grey_100))
            openLayout?.setBackgroundResource(R.drawable.shape_rectangle_8corner_white)
            openDot?.setBackgroundResource(R.drawable.setting_item_unselected)
        } else {
            // Here boolean is already false, so only view.isSelected decides: a selected row gets
            // pink text, an unselected one grey; background and dot are the same in both cases.
            if (view.isSelected && !boolean) {
                openText?.setTextColor(resources.getColor(R.color.pink))
                openLayout?.setBackgroundResource(R.drawable.shape_rectangle_8corner_grey)
                openDot?.setBackgroundResource(R.drawable.menu_item_selected)
            } else {
                openText?.setTextColor(resources.getColor(R.color.grey_70))
                openLayout?.setBackgroundResource(R.drawable.shape_rectangle_8corner_grey)
                openDot?.setBackgroundResource(R.drawable.menu_item_selected)
            }
        }
    }

    /**
     * Same color rules as onOpenFocusChange, applied to the close row.
     */
    private fun onCloseFocusChange(view: View, boolean: Boolean) {
        if (boolean) {
            closeText?.setTextColor(resources.getColor(R.color.black_grey_100))
            closeLayout?.setBackgroundResource(R.drawable.shape_rectangle_8corner_white)
            closeDot?.setBackgroundResource(R.drawable.setting_item_unselected)
        } else {
            if (view.isSelected && !boolean) {
                closeText?.setTextColor(resources.getColor(R.color.pink))
                closeLayout?.setBackgroundResource(R.drawable.shape_rectangle_8corner_grey)
                closeDot?.setBackgroundResource(R.drawable.menu_item_selected)
            } else {
                closeText?.setTextColor(resources.getColor(R.color.grey_70))
                closeLayout?.setBackgroundResource(R.drawable.shape_rectangle_8corner_grey)
                closeDot?.setBackgroundResource(R.drawable.menu_item_selected)
            }
        }
    }

    private fun showCloseConfirmDialog() {
        // The dialog is built on the top activity from ActivityStackManager; the !! throws if that
        // is null.
        val activity = ActivityStackManager.getInstance().topActivity
        val builder = TvCommonDialog.Builder(activity!!)
        // Title and button labels are fixed strings; the body is dialogContent from loadConfig.
        builder.setTitle("关闭个性化内容推荐")
            .setContent(dialogContent)
            .setPositiveButton("保持现状") { dialog, _ ->
                dialog.dismiss()
                // Keep-as-is button: only dismisses, leaving the preference and views as they are.
                dialogShowing = false
            }
            .setNegativeButton("关闭") { dialog, _ ->
                dialog.dismiss()
                dialogShowing = false
                // Only this button writes false, using the fragment's own activity rather than the
                // top activity the dialog was built on.
                TvPreferenceHelper.setSettingIndividuationSwitch(this@AdvancedSettingFragment.activity, false)
                individualizationSwitch = false
                // Repaints the same selected state that onViewCreated uses for the off case.
                closeLayout?.isSelected = true
                openLayout?.isSelected = false
                openText?.setTextColor(resources.getColor(R.color.grey_70))
                setViewVisible(true, closeDot)
                closeDot?.isSelected = true
                closeText?.isSelected = true
                setViewVisible(false, openDot)
                openDot?.isSelected = false
                openText?.isSelected = false

            }
        val dialog = builder.create()
        dialog.show()
        // Set after show returns; both buttons reset it.
        dialogShowing = true
    }

    fun loadConfig() {
        // The overlay shows its loading state until one of the callbacks below replaces it.
        loadingView?.setRefreshing()
        val service = ServiceGenerator.createService(BiliUiApiService::class.java)
        // The account's access key is sent with the config request, which runs asynchronously
        // through enqueue.
        val accessKey = BiliAccount.get(context).accessKey
        service.getGlobalConfig(accessKey).enqueue(object : BiliApiDataCallback<SessionRefreshData?>() {
            override fun onDataSuccess(data: SessionRefreshData?) {
                // Set before the finishing check, so focus is allowed even when the activity is
                // already going away.
                this@AdvancedSettingFragment.allowFragmentRequestFocus = true
                // Returns early when the activity is finishing or destroyed, leaving every view
                // untouched.
                if (activity?.isFinishing == true || TvUtils.isActivityDestroy(activity))
                    return
                loadingView?.setRefreshComplete()
                scrollView?.visibility = View.VISIBLE
                // A missing feedIntroduce or field falls back to an empty string for both texts.
                descriptionText?.text = data?.feedIntroduce?.desc ?: ""
                dialogContent = data?.feedIntroduce?.close_confirm ?: ""
                // Focus goes back to the host's left view only when the host is a SettingActivity;
                // otherwise the safe cast yields null and nothing happens.
                val activity = this@AdvancedSettingFragment.activity as? SettingActivity
                activity?.focusedLeftView?.requestFocus()
            }

            override fun onError(t: Throwable?) {
                if (activity?.isFinishing == true || TvUtils.isActivityDestroy(activity))
                    return
                // On failure the content is hidden, the overlay shows its error state and focus
                // requests are refused.
                scrollView?.visibility = View.GONE
                loadingView?.setRefreshError()
                this@AdvancedSettingFragment.allowFragmentRequestFocus = false
            }
        })
    }

    // Consume DPAD_UP while one of the top-most views holds focus.
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only the ACTION_DOWN of DPAD_UP is consumed, and only while the open row, close row or
        // scroll view has focus; its ACTION_UP and all other keys return false.
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return closeLayout?.isFocused == true || openLayout?.isFocused == true || scrollView?.isFocused == true
        }
        return false
    }
    override fun offsetFocusByNotifyDataChange() {
    }

    /**
     * The open row counts as the first item.
     */
    override fun isFirstItemFocused() = openLayout?.isFocused == true

    override fun hasFocusableContent() = true

    /**
     * Prefers the open row while it is visible, else the scroll view; orFalse turns a null result
     * from an unbound view into false.
     */
    override fun requestDefaultFocus(): Boolean {
        return if (openLayout?.visibility == View.VISIBLE) {
            openLayout?.requestFocus().orFalse()
        } else {
            scrollView?.requestFocus().orFalse()
        }
    }

    override fun reload() {
    }

    /**
     * Reflects the last loadConfig outcome unless setAllowFragmentRequestFocus has changed it
     * since.
     */
    override fun isAllowFragmentRequestFocus() = allowFragmentRequestFocus

    fun setAllowFragmentRequestFocus(b: Boolean) {
        allowFragmentRequestFocus = b
    }

    companion object {
        /**
         * Takes no arguments; state comes from preferences and the config request.
         */
        fun newInstance() = AdvancedSettingFragment()
    }
}
