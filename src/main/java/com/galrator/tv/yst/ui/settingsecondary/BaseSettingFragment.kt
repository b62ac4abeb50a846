/*
 * A TV settings side panel stacks setting sections inside a scroll view, where each section is a
 * LinearLayout wrapper whose second child is a TvRecyclerView. onCreateView inflates the layout
 * and keeps the section list and the scroll view. onViewCreated then looks up every list, attaches
 * a config recycler from ConfigRecyclerFactory2 to each one, and removes whole sections whose
 * feature checks fail. dispatchKeyEvent catches D-pad presses: when focus cannot move further up
 * or down inside the current list, it jumps to the neighbouring section and scrolls by a fixed
 * amount per section. hasFocusTrap reports whether the focused item is in the first column, and
 * the remaining overrides supply page-view tracking data.
 */
package com.galrator.tv.yst.ui.settingsecondary

import android.content.Intent
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView

import app.core.AudioFilterConfig
import app.core.CodecFormatRecycler
import app.core.ConfigContent
import app.core.ConfigRecyclerFactory2
import app.core.DecodeModeSettingRecycler
import app.core.DefinitionConfigRecycler
import app.core.DimenRes
import app.core.FocusHandler
import app.core.IdRes
import app.core.LayoutRes
import app.core.LongPressOkConfigRecycler
import app.core.P2PConfig
import app.core.P2pUploadRecycler
import app.core.PeopleNumDisplayRecycler
import app.core.SettingModeRecycler
import app.core.SkipTitlesConfigRecycler
import app.core.VideoRatioConfigRecycler

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.player.base.PlayerParamsHelper
import com.galrator.tv.yst.player.menu.MenuUtil
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler
import com.galrator.tv.yst.ui.settingsecondary.config.QualityRecycler
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.vallevan.lib.util.orFalse

class BaseSettingFragment : BaseSideFragment(), FocusHandler, IPvTracker {

    private var settingRv11: TvRecyclerView? = null
    private var settingRv12: TvRecyclerView? = null
    private var settingRv13: TvRecyclerView? = null
    private var settingRv1: TvRecyclerView? = null
    private var settingRv2: TvRecyclerView? = null
    private var settingFormatRv: TvRecyclerView? = null
    private var peopleNumRv: TvRecyclerView? = null
    private var debugSwitchRv: TvRecyclerView? = null
    private var debugLayout: LinearLayout? = null
    private var autoplayLayout: LinearLayout? = null
    private var autoplayRv13Layout: LinearLayout? = null
    private var peopleNumLayout: LinearLayout? = null
    private var p2pUploadLayout: LinearLayout? = null
    private var uploadText: TextView? = null
    private var p2pUploadRv: TvRecyclerView? = null
    private var longPressOkLayout: LinearLayout? = null
    private var longPressOkRv: TvRecyclerView? = null
    private var autoplayRv: TvRecyclerView? = null
    
    /**
     * Holds only the quality recycler attached to settingRv11, and it is the only recycler that
     * onActivityResult forwards results to.
     */
    private var configRecycler: BaseConfigRecycler<ConfigContent>? = null
    private var settingListContainer: ViewGroup? = null
    private var scrollContainer: ScrollView? = null

    /**
     * Read once in onCreateView, before onViewCreated uses it. It decides whether the autoplay
     * section is kept and whether autoplayRv counts in hasFocusTrap.
     */
    private var enablePlaySwitch = false

    /**
     * Scroll distance per section index: the section at index 2 is scrolled to 2 * itemOffset
     * pixels.
     */
    private val itemOffset = TvUtils.getDimension(DimenRes.px_206)

    /**
     * Moves focus to the next section below that is visible and has items.
     */
    private fun moveFocusToNextSection(currentView: ViewGroup): Boolean {
        // Any exception makes the method return false, so the key event falls through to default
        // handling instead of being consumed.
        return try {
            // The section wrapper (LinearLayout) holding the current list
            val parentWrapper = currentView.parent
            // Only lists whose direct parent is a LinearLayout count as sections. For any other
            // list the method returns false and normal focus movement applies.
            if (parentWrapper !is LinearLayout) {
                return false
            }
            
            // indexOfChild gives -1 when the wrapper is not a direct child of the section list,
            // for example after the section has been removed.
            val currentIndex = settingListContainer?.indexOfChild(parentWrapper) ?: return false
            if (currentIndex == -1) {
                return false
            }
            
            // Look for the next visible section
            for (i in currentIndex + 1 until (settingListContainer?.childCount ?: 0)) {
                val wrapper = settingListContainer?.getChildAt(i) as? ViewGroup ?: continue
                // The list is read from child index 1 of each wrapper. Wrappers without a
                // RecyclerView at that index are skipped.
                val rv = wrapper.getChildAt(1) as? RecyclerView ?: continue
                
                // The container is the wrapper itself. Hidden wrappers and lists with no laid-out
                // children are skipped, so focus lands on the first section that can actually take
                // it.
                val container = rv.parent as? ViewGroup ?: continue
                if (
                    container.visibility == View.VISIBLE &&
                    rv.childCount > 0
                ) {
                    rv.getChildAt(0).requestFocus()
                    // The scroll target uses the index of the section that received focus, not the
                    // index of the section being left.
                    scrollContainer?.smoothScrollTo(0, (i * itemOffset).toInt())
                    // Returning true consumes the key, both here and when no section follows.
                    return true
                }
            }
            // No further section: focus stays where it is
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Moves focus to the section directly above the current one.
     */
    private fun moveFocusToPreviousSection(currentView: ViewGroup): Boolean {
        return try {
            // The section wrapper (LinearLayout) holding the current list
            val parentWrapper = currentView.parent
            if (parentWrapper !is LinearLayout) {
                return false
            }
            
            val currentIndex = settingListContainer?.indexOfChild(parentWrapper) ?: return false
            if (currentIndex == -1) {
                return false
            }
            
            // At index 0 there is no section above. The method returns true, so the UP key is
            // consumed and focus stays in the top list.
            val i = currentIndex - 1
            if (i < 0) {
                return true
            }
            // Unlike the downward search, this does not check visibility or item count. androidx
            // get(index) throws when the index is missing, and the catch then turns that into
            // false.
            val wrapper = settingListContainer?.get(i) as? ViewGroup
            val rv = wrapper?.get(1) as? RecyclerView

            when (rv) {
                // The when branch compares the list with settingRv11 by equality, so only that
                // exact view gets the special entry item.
                settingRv11 -> {
                    // This grid is entered at its fifth item
                    settingRv11?.get(4)?.requestFocus()
                }
                else -> {
                    rv?.get(0)?.requestFocus()
                }
            }
            // Scrolls to the previous section's index, so moving up from index 3 scrolls to 2 *
            // itemOffset.
            scrollContainer?.smoothScrollTo(0, (i * itemOffset).toInt())
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only key-down events are handled, and only when the focused view's direct parent is a
     * RecyclerView. Returning true consumes the event; returning false leaves it to the normal
     * framework handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return false
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val focus = activity?.currentFocus ?: return false
        val currentRecycler: RecyclerView = (focus.parent as? RecyclerView) ?: return false

        val direction = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> null
        }
        
        if (direction != null) {
            // The search is limited to currentRecycler, so null means there is no focusable item
            // in that direction inside the current list.
            val nextFocus = FocusFinder.getInstance().findNextFocus(currentRecycler, focus, direction)
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Nothing above inside this list: go to the previous section
                    if (nextFocus == null) {
                        return moveFocusToPreviousSection(currentRecycler)
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Nothing below inside this list: go to the next section
                    if (nextFocus == null) {
                        return moveFocusToNextSection(currentRecycler)
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // At the rightmost item the RIGHT key is consumed, so focus cannot leave the
                    // list sideways to the right.
                    if (nextFocus == null) return true
                }

            }
        }
        // LEFT presses, other keys, and UP or DOWN presses with a target inside the list all
        // return false and keep default focus movement.
        return false
    }

    override fun getPvExtra(): Bundle {
        // Account modes 1, 3, 4 and 5 are mapped to labels. Any other value reports an empty mode
        // string.
        val homeMode = HomeModeStorage.getInstance().currentAccountMode
        var mode = ""
        when (homeMode) {
            1 -> mode = "default"
            3, 4 -> mode = "family"
            5 -> mode = "kid"
        }
        return bundleOf(
            Pair("playersetting","1"),
            Pair("mode", mode)  // account mode
        )
    }


    // True when the focused item is at adapter position 0 (for the grid: column 0 of 4)
    override fun hasFocusTrap(): Boolean {
        // Each list is checked in turn and a later match overwrites an earlier one. If no list
        // holds focus, the value stays 0 and the method returns true.
        var clickPosition = 0;
        settingRv1?.focusedChild?.let {
            clickPosition = settingRv1?.getChildAdapterPosition(it) ?: 0
        }

        settingRv2?.focusedChild?.let {
            clickPosition = settingRv2?.getChildAdapterPosition(it) ?: 0
        }

        settingFormatRv?.focusedChild?.let {
            clickPosition = settingFormatRv?.getChildAdapterPosition(it) ?: 0
        }

        debugSwitchRv?.focusedChild?.let {
            clickPosition = debugSwitchRv?.getChildAdapterPosition(it) ?: 0
        }
        settingRv11?.focusedChild?.let {
            // settingRv11 is treated as a four-column grid: adapter position 4 gives 0, so it
            // counts as the first column, while position 5 gives 1. A NO_POSITION of -1 stays -1
            // after rem and yields false.
            clickPosition = settingRv11?.getChildAdapterPosition(it)?.rem(4) ?: 0
        }

        settingRv12?.focusedChild?.let {
            clickPosition = settingRv12?.getChildAdapterPosition(it) ?: 0
        }

        settingRv13?.focusedChild?.let {
            clickPosition = settingRv13?.getChildAdapterPosition(it) ?: 0
        }

        peopleNumRv?.focusedChild?.let {
            clickPosition = peopleNumRv?.getChildAdapterPosition(it) ?: 0
        }

        p2pUploadRv?.focusedChild?.let {
            clickPosition = p2pUploadRv?.getChildAdapterPosition(it) ?: 0
        }

        longPressOkRv?.focusedChild?.let {
            clickPosition = longPressOkRv?.getChildAdapterPosition(it) ?: 0
        }

        // The autoplay list is consulted only when that section was kept in onViewCreated.
        if (enablePlaySwitch) {
            autoplayRv?.focusedChild?.let {
                clickPosition = autoplayRv?.getChildAdapterPosition(it) ?: 0
            }
        }

        return clickPosition == 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the quality recycler receives activity results. Recyclers attached to the other
        // lists do not.
        configRecycler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        enablePlaySwitch = TvUtils.getEnablePlaySwitch()
        val view: View = inflater.inflate(LayoutRes.activity_settings_new, container, false)
        // Section list and scroll container, used for moving focus between sections
        settingListContainer = view.findViewById<View?>(IdRes.ll_setting_list) as? ViewGroup
        scrollContainer = view.findViewById<View?>(IdRes.scroll_setting_container) as? ScrollView
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The visit is reported only when the panel becomes visible, while the tracker is told
            // about every visibility change in both directions.
            InfoEyesReportHelper.reportVisit("tv_base_setting_view")
        }
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // View references
        settingRv11 = view.findViewById<TvRecyclerView>(IdRes.setting_rv_11)
        settingRv12 = view.findViewById<TvRecyclerView>(IdRes.setting_rv_12)
        settingRv13 = view.findViewById<TvRecyclerView>(IdRes.setting_rv_13)
        settingRv1 = view.findViewById<TvRecyclerView>(IdRes.setting_rv_1)
        settingRv2 = view.findViewById<TvRecyclerView>(IdRes.setting_rv_2)
        settingFormatRv = view.findViewById<TvRecyclerView>(IdRes.setting_format)
        peopleNumRv = view.findViewById<TvRecyclerView>(IdRes.rv_people_num_display)
        debugSwitchRv = view.findViewById<TvRecyclerView>(IdRes.switch_debug)
        debugLayout = view.findViewById<LinearLayout>(IdRes.debug_layout)
        autoplayLayout = view.findViewById<LinearLayout>(IdRes.ll_setting_autoplay)
        autoplayRv = view.findViewById<TvRecyclerView>(IdRes.setting_rv_autoplay)
        autoplayRv13Layout = view.findViewById<LinearLayout>(IdRes.setting_rv_13_autoplay)
        peopleNumLayout = view.findViewById<LinearLayout>(IdRes.ll_people_num_display)
        p2pUploadLayout = view.findViewById<LinearLayout>(IdRes.ll_p2p_upload)
        p2pUploadRv = view.findViewById<TvRecyclerView>(IdRes.rv_p2p_upload)
        uploadText = view.findViewById<TextView>(IdRes.tv_upload)
        longPressOkLayout = view.findViewById<LinearLayout>(IdRes.ll_long_press_ok)
        longPressOkRv = view.findViewById<TvRecyclerView>(IdRes.rv_long_press_ok)

        // Comparing with true treats a null or missing A/B value as disabled.
        if (ConfigManager.ab().get("debug.enable_player_info") == true) {
            debugLayout?.visibility = View.VISIBLE
        } else {
            debugLayout?.visibility = View.GONE
        }

        // Each section calls createRecycler() again and picks its recycler by class. findRecycler
        // may return null, and in that case the list simply gets no recycler attached.
        val configFactory = ConfigRecyclerFactory2
        
        // The !! throws if the layout has no setting_rv_11, the same as for the other lists
        // attached with !!.
        configRecycler = configFactory.createRecycler().findRecycler(QualityRecycler::class.java)?.attachRecycler(settingRv11!!)
        
        if (enablePlaySwitch) {
            configFactory.createRecycler().findRecycler(DefinitionConfigRecycler::class.java)?.attachRecycler(autoplayRv!!)
        } else {
            // Removing a section shifts the indices of every section below it. The move methods
            // and scroll offsets work from the current child indices, so they follow the removal.
            settingListContainer?.removeView(autoplayLayout)
        }
        
        configFactory.createRecycler().findRecycler(SkipTitlesConfigRecycler::class.java)?.attachRecycler(settingRv12!!)

        val enableAudioFilter = BLConfigManager.getBoolean("enable_audio_filter", true)
        // The audio filter section needs the remote flag, which defaults to true, and a play type
        // other than 1. Otherwise its wrapper is removed.
        if (enableAudioFilter && PlayerParamsHelper.getPlayType() != 1) {
            configFactory.createRecycler().findRecycler(AudioFilterConfig::class.java)?.attachRecycler(settingRv13!!)
        } else {
            settingListContainer?.removeView(autoplayRv13Layout)
        }
        
        configFactory.createRecycler().findRecycler(VideoRatioConfigRecycler::class.java)?.attachRecycler(settingRv1!!)
        configFactory.createRecycler().findRecycler(DecodeModeSettingRecycler::class.java)?.attachRecycler(settingRv2!!)
        configFactory.createRecycler().findRecycler(CodecFormatRecycler::class.java)?.attachRecycler(settingFormatRv!!)
        // People count display switch
        if (TvUtils.isShowPeopleNumDisplaySwitch()) {
            peopleNumRv?.let {
                configFactory.createRecycler().findRecycler(PeopleNumDisplayRecycler::class.java)?.attachRecycler(it)
            }
        } else {
            settingListContainer?.removeView(peopleNumLayout)
        }

        if (P2PConfig.shouldShowP2PSetting()) {
            uploadText?.text = P2PConfig.getButtonTitle()
            p2pUploadRv?.let {
                configFactory.createRecycler().findRecycler(P2pUploadRecycler::class.java)?.attachRecycler(it)
            }
        } else {
            settingListContainer?.removeView(p2pUploadLayout)
        }

        // Long press OK
        if ((PlayControl186Config.isUgcExpGroup2() || PlayControl186Config.isOgvExpGroup2() ) && MenuUtil.isDeviceSpeedCapable() && PlayControl186Config.longPressOkSetting.isNotEmpty()) {
            longPressOkRv?.let {
                configFactory.createRecycler().findRecycler(LongPressOkConfigRecycler::class.java)?.attachRecycler(it)
            }
        } else {
            settingListContainer?.removeView(longPressOkLayout)
        }

        // Debug switch
        configFactory.createRecycler().findRecycler(SettingModeRecycler::class.java)?.attachRecycler(debugSwitchRv!!)
    }

    /**
     * Scrolls the container back to the top and focuses the first section.
     */
    override fun requestDefaultFocus(): Boolean {
        // An immediate scrollTo puts the first section at the top before focus is requested,
        // unlike the smooth scrolls used while navigating.
        scrollContainer?.scrollTo(0, 0)
        // orFalse turns a null, for example when settingRv11 is missing, into false.
        return settingRv11?.requestFocus().orFalse()
    }

    override fun shouldReport(): Boolean {
        return true
    }

    override fun getPvEventId(): String {
        return "ott-platform.set.0.0.pv"
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        return true
    }

    fun isSettingsListFocused(): Boolean {
        // Only the direct parent is compared, so this is true just while an item of settingRv11
        // holds focus.
        val focusedRecyclerView = activity?.currentFocus?.parent
        return focusedRecyclerView == settingRv11
    }

    override fun offsetFocusByNotifyDataChange() {

    }

    override fun reload() {

    }

    companion object {

        /**
         * Returns a new fragment with no arguments. All of its state is built later in
         * onCreateView and onViewCreated.
         */
        fun create(): BaseSettingFragment {
            return BaseSettingFragment()
        }
    }
}
