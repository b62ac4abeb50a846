/*
 * Builds a TV settings page from stacked sections inside a scroll view, where each section is a
 * LinearLayout whose child at index 1 is a list. onCreateView inflates the layout and reads the
 * play-switch flag, which onViewCreated then uses to keep or remove the autoplay section before
 * attaching a config recycler to every list. dispatchKeyEvent handles D-pad key-down events: when
 * no further focus target exists inside the current list, up and down jump to the neighbouring
 * section and right is consumed. isFocusAtRowStart reports whether the focused item starts a row,
 * and page views are tracked by visibility.
 */
package com.galrator.tv.yst.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import bl.AutoPlaySettingRecycler
import bl.ConfigRecyclerFactory
import bl.DebugSwitchSettingRecycler
import bl.FirstRowSettingRecycler
import bl.FormatSettingRecycler
import bl.FragmentFocusHandler
import bl.SecondRowSettingRecycler
import bl.SecondarySettingRecycler
import bl.SettingConfig
import bl.TertiarySettingRecycler
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.setting.config.BaseConfigRecycler
import com.galrator.tv.yst.ui.setting.config.MainSettingRecycler
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.vallevan.lib.util.orFalse

class BaseSettingFragment : BaseSideFragment(), IPvTracker, FragmentFocusHandler {
    companion object {
        fun create(): BaseSettingFragment {
            return BaseSettingFragment()
        }
    }

    private var firstColumnList: TvRecyclerView? = null
    private var secondColumnList: TvRecyclerView? = null
    private var thirdColumnList: TvRecyclerView? = null
    private var topList: TvRecyclerView? = null
    private var secondList: TvRecyclerView? = null
    private var formatList: TvRecyclerView? = null
    private var debugSwitchList: TvRecyclerView? = null
    private var debugLayout: LinearLayout? = null
    private var autoplayLayout: LinearLayout? = null
    private var autoplayList: TvRecyclerView? = null
    private var settingListContainer: ViewGroup? = null
    private var scrollContainer: ScrollView? = null
    /**
     * Only the main-column recycler is kept, so it alone receives forwarded activity results.
     */
    private var configRecycler: BaseConfigRecycler<SettingConfig>? = null

    /**
     * Read once in onCreateView. It decides whether the autoplay section stays in the container
     * and whether isFocusAtRowStart looks at the autoplay list.
     */
    private var playSwitchEnabled = false
    /**
     * Section jumps scroll to this step times the target section's index, so with index 3 the
     * scroll target is three steps from the top.
     */
    private var scrollStepPx = TvUtils.getDimension(R.dimen.px_206)

    // Moves focus to the first item of the next visible section and scrolls to it.
    private fun focusNextSection(currentGroup: ViewGroup): Boolean {
        return try {
            // The focused list's parent must be a LinearLayout that is a direct child of
            // settingListContainer, or the key is left unhandled.
            val parent = currentGroup.parent as? LinearLayout ?: return false
            val container = settingListContainer ?: return false
            val currentIndex = container.indexOfChild(parent)
            if (currentIndex == -1) return false
            val nextIndex = currentIndex + 1
            // At the last section the key is consumed, so focus stays put instead of leaving the
            // page.
            if (nextIndex >= settingListContainer!!.childCount) return true
            val nextGroup = settingListContainer?.get(nextIndex) as? ViewGroup
            val contentList = nextGroup?.get(1) as? RecyclerView
            val contentContainer = contentList?.parent as? ViewGroup
            // If the next section's list container is not visible, for example the hidden debug
            // section, the key is consumed and focus does not move. Later sections are not
            // searched.
            if (contentContainer?.visibility != View.VISIBLE) return true
            contentList!![0].requestFocus()
            scrollContainer?.smoothScrollTo(0, (scrollStepPx * nextIndex).toInt())
            true
        } catch (_: Exception) {
            false
        }
    }

    // Moves focus into the previous section; the first column list gets its fifth item focused.
    private fun focusPreviousSection(currentGroup: ViewGroup): Boolean {
        return try {
            val parent = currentGroup.parent as? LinearLayout ?: return false
            val container = settingListContainer ?: return false
            val currentIndex = container.indexOfChild(parent)
            if (currentIndex == -1) return false
            val prevIndex = currentIndex - 1
            // At the first section the key is consumed and focus stays.
            if (prevIndex < 0) return true
            val prevGroup = settingListContainer?.get(prevIndex) as? ViewGroup
            val targetList = prevGroup?.get(1) as? RecyclerView
            val targetFocus = if (targetList == firstColumnList) {
                firstColumnList?.get(4)
            } else {
                targetList?.get(0)
            }
            // If no target view exists, focus is unchanged but the scroll still runs and the key
            // still counts as handled.
            targetFocus?.requestFocus()
            scrollContainer?.smoothScrollTo(0, (scrollStepPx * prevIndex).toInt())
            true
        } catch (_: Exception) {
            false
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down events are examined. Key-up and other actions always return false.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            val currentFocus = activity?.currentFocus ?: return false
            // Only focus on a direct child of a RecyclerView is handled. Other focused views fall
            // through to default handling.
            val currentList = currentFocus.parent as? RecyclerView ?: return false
            val direction = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                else -> null
            }
            if (direction != null) {
                // The search is limited to the current list, so a null result means focus sits at
                // that list's edge in this direction.
                val nextFocus = FocusFinder.getInstance().findNextFocus(currentList, currentFocus, direction)
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> if (nextFocus == null) return focusPreviousSection(currentList)
                    // Right at the list edge is swallowed so focus cannot leave the list sideways.
                    // Left is not handled here and falls through.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> if (nextFocus == null) return true
                    KeyEvent.KEYCODE_DPAD_DOWN -> if (nextFocus == null) return focusNextSection(currentList)
                }
            }
        }
        return false
    }

    override fun getPvExtra(): Bundle? {
        // The player-setting marker is added only when a bundle was generated.
        val extras: Bundle? = NeuronAttributeUtil.generatePvBundle(null, "ott-platform.set.0.0")
        extras?.let {
            it.putString("playersetting", "1")
        }
        return extras
    }

    override fun isFocusAtRowStart(): Boolean {
        var focusPos = 0
        // Each later focused list overwrites focusPos, so the last list in this order that holds
        // focus decides the result. With nothing focused, focusPos stays 0 and the result is true.
        focusPos = topList?.focusedChild?.let { focusView -> topList?.getChildAdapterPosition(focusView) } ?: 0
        if (secondList?.focusedChild != null) {
            focusPos = secondList?.getChildAdapterPosition(secondList?.focusedChild!!) ?: 0
        }
        if (formatList?.focusedChild != null) {
            focusPos = formatList?.getChildAdapterPosition(formatList?.focusedChild!!) ?: 0
        }
        if (debugSwitchList?.focusedChild != null) {
            focusPos = debugSwitchList?.getChildAdapterPosition(debugSwitchList?.focusedChild!!) ?: 0
        }
        if (firstColumnList?.focusedChild != null) {
            // The first column is treated as rows of four: positions 0, 4 and 8 give 0 (true),
            // while position 5 gives 1 (false). Other lists count only position 0 as the row
            // start.
            focusPos = (firstColumnList?.getChildAdapterPosition(firstColumnList?.focusedChild!!) ?: 0) % 4
        }
        if (secondColumnList?.focusedChild != null) {
            focusPos = secondColumnList?.getChildAdapterPosition(secondColumnList?.focusedChild!!) ?: 0
        }
        if (thirdColumnList?.focusedChild != null) {
            focusPos = thirdColumnList?.getChildAdapterPosition(thirdColumnList?.focusedChild!!) ?: 0
        }
        // The autoplay list is checked only when its section was kept in onViewCreated.
        if (playSwitchEnabled) {
            if (autoplayList?.focusedChild != null) {
                focusPos = autoplayList?.getChildAdapterPosition(autoplayList?.focusedChild!!) ?: 0
            }
        }
        return focusPos == 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        configRecycler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be set before onViewCreated, which reads it to attach or remove the autoplay
        // section.
        playSwitchEnabled = TvUtils.getEnablePlaySwitch()
        return inflater.inflate(R.layout.activity_settings_new, container, false).also {
            settingListContainer = it.findViewById<View>(R.id.ll_setting_list) as? ViewGroup
            scrollContainer = it.findViewById<View>(R.id.scroll_setting_container) as? ScrollView
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // A visit is reported only when the page is shown, while page-view visibility is
            // updated on both show and hide.
            InfoEyesReportHelper.reportVisit("tv_base_setting_view")
        }
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firstColumnList = view.findViewById<TvRecyclerView>(R.id.setting_rv_11)
        secondColumnList = view.findViewById<TvRecyclerView>(R.id.setting_rv_12)
        thirdColumnList = view.findViewById<TvRecyclerView>(R.id.setting_rv_13)
        topList = view.findViewById<TvRecyclerView>(R.id.setting_rv_1)
        secondList = view.findViewById<TvRecyclerView>(R.id.setting_rv_2)
        formatList = view.findViewById<TvRecyclerView>(R.id.setting_format)
        debugSwitchList = view.findViewById<TvRecyclerView>(R.id.switch_debug)
        debugLayout = view.findViewById<LinearLayout>(R.id.debug_layout)
        autoplayLayout = view.findViewById<LinearLayout>(R.id.ll_setting_autoplay)
        autoplayList = view.findViewById<TvRecyclerView>(R.id.setting_rv_autoplay)
        // Only an AB value equal to true shows the debug section. A null or any other value hides
        // it.
        if (ConfigManager.ab().get("debug.enable_player_info") == true) {
            debugLayout?.visibility = View.VISIBLE
        } else {
            debugLayout?.visibility = View.GONE
        }
        // The non-null assertions throw if the layout lacks any of these lists.
        configRecycler = ConfigRecyclerFactory.getInstance().getRecycler<MainSettingRecycler>(MainSettingRecycler::class.java)?.attach(firstColumnList!!)
        if (playSwitchEnabled) {
            ConfigRecyclerFactory.getInstance().getRecycler<AutoPlaySettingRecycler>(AutoPlaySettingRecycler::class.java)?.attach(autoplayList!!)
        } else {
            // Removing the autoplay section shifts the child indices that the section-jump methods
            // and scroll offsets use.
            settingListContainer?.removeView(autoplayLayout)
        }
        ConfigRecyclerFactory.getInstance().getRecycler<SecondarySettingRecycler>(SecondarySettingRecycler::class.java)?.attach(secondColumnList!!)
        ConfigRecyclerFactory.getInstance().getRecycler<TertiarySettingRecycler>(TertiarySettingRecycler::class.java)?.attach(thirdColumnList!!)
        ConfigRecyclerFactory.getInstance().getRecycler<FirstRowSettingRecycler>(FirstRowSettingRecycler::class.java)?.attach(topList!!)
        ConfigRecyclerFactory.getInstance().getRecycler<SecondRowSettingRecycler>(SecondRowSettingRecycler::class.java)?.attach(secondList!!)
        ConfigRecyclerFactory.getInstance().getRecycler<FormatSettingRecycler>(FormatSettingRecycler::class.java)?.attach(formatList!!)
        ConfigRecyclerFactory.getInstance().getRecycler<DebugSwitchSettingRecycler>(DebugSwitchSettingRecycler::class.java)?.attach(debugSwitchList!!)
    }

    override fun requestDefaultFocus(): Boolean {
        // Resets the scroll to the top before focusing the first column. orFalse turns a missing
        // list into false.
        scrollContainer?.scrollTo(0, 0)
        return firstColumnList?.requestFocus().orFalse()
    }

    fun isFocusInFirstList(): Boolean {
        // True only when the focused view is a direct child of the first column list.
        return activity?.currentFocus?.parent == firstColumnList
    }

    override fun canReturnToParent(): Boolean = true

    override fun getPvEventId(): String = "ott-platform.set.0.0.pv"

    override fun isAllowFragmentRequestFocus(): Boolean = true

    override fun offsetFocusByNotifyDataChange() {
    }

    override fun reload() {
    }
}
