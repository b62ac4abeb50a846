/*
 * Backs the settings list on the personal page, where every row is identified by an integer type
 * and clicking a row opens the matching screen. setItems maps each server item's label through
 * typeByLabel to a type, keeps the matching item at the same index in items, and records the
 * item's uri in routeUris; with no list, applyDefaultTypes supplies a fixed order instead.
 * onBindViewHolder draws a row from its type, using the server icon and title when it has them and
 * bundled resources otherwise, and tags the view with that type so onClick can branch on it.
 * upgradeFlag, checkEnabled, upgradeChecker and exposureReported carry state between binds and
 * clicks for the upgrade row and the tv assistant row.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.TvAssistantStrings
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.personal.PersonalCenterBean
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.personal.MainMyActivity
import com.galrator.tv.yst.ui.personal.MainMyFragment
import com.galrator.tv.yst.ui.upgrade.UpgradeManager
import com.galrator.tv.yst.ui.web.ScrollableWebViewActivity
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.ITvAssistantMainInit
import com.vallevan.lib.tvassistant.TvAssistantLauncher
import com.vallevan.lib.tvassistant.TvAssistantSupport
import com.vallevan.lib.util.YstSpanBuilder
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2String
import tv.danmaku.android.log.BLog

/**
 * The adapter is its own click listener, so one instance serves every row; the row type comes from
 * the view tag set during binding, not from the adapter position.
 */
class SettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Server items in the same order as visibleTypes. It stays null until setItems gets a non-null
     * list, and while it is null every row binds from bundled resources.
     */
    private var items: List<PersonalCenterBean.SettingItem>? = null
    /**
     * Only the value true turns on the bold "needs upgrade" prompt on the upgrade row; null and
     * false bind the same way.
     */
    private var upgradeFlag: Boolean? = null

    /**
     * Rebinds every row, because only the upgrade row reads the flag and the adapter does not
     * track that row's position.
     */
    fun setUpgradeFlag(flag: Boolean?) {
        this.upgradeFlag = flag
        notifyDataSetChanged()
    }

    /**
     * Taken from the parent in onCreateViewHolder and passed to the image loader while binding;
     * while it is null, rows fall back to their bundled icon and title.
     */
    private var context: Context? = null
    /**
     * Created on the first upgrade click and reused by later clicks.
     */
    private var upgradeChecker: UpgradeManager? = null
    /**
     * Limits the tv assistant exposure report to one per adapter instance, even though the row is
     * rebound on every notifyDataSetChanged.
     */
    private var exposureReported: Boolean = false

    /**
     * Posting defers the visibility check until the view has been attached and laid out. The flag
     * is checked here and again in reportExposure, because several posts can be queued before the
     * first one runs.
     */
    private fun reportExposureWhenShown(itemView: View) {
        if (exposureReported) return
        itemView.post {
            reportExposure(itemView)
        }
    }

    private fun reportExposure(itemView: View) {
        if (exposureReported) return
        // If the row is not on screen, the flag stays false, so a later bind of the row can try
        // again.
        if (!itemView.isShown) return
        exposureReported = true
        // The trace id is an empty string when no ITvAssistantMainInit service is registered or it
        // has no bound session.
        val traceId = BLRouter.get(ITvAssistantMainInit::class.java)?.boundSessionIdOrNull().orEmpty()
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-me.me-all.all.show",
            mapOf("option" to "38", "tv_assistant_trace_id" to traceId)
        )
    }

    // visibleTypes is still unassigned while this runs from its own initializer
    @Suppress("SENSELESS_COMPARISON")
    private fun defaultTypes(): List<Int> {
        // While the field initializer runs this returns an empty list. On later calls, such as
        // from refreshTypes, it returns the current visibleTypes unchanged.
        val list = ArrayList<Int>()
        if (visibleTypes == null) {
            return list
        }
        return visibleTypes
    }

    /**
     * Row types in display order. Its size is the item count, and each entry selects a branch in
     * both onBindViewHolder and onClick.
     */
    private var visibleTypes: List<Int> = defaultTypes()

    // item types used by onBindViewHolder and onClick
    private val typeByLabel: Map<String, Int> = mapOf(
        "privacy_settings" to 13,
        "notification_center" to 14,
        "setting" to 0,
        "change_mode" to 8,
        "help_feedback" to 11,
        "upgrade" to 1,
        "about" to 4,
        "net_diagnosis" to 5,
        "player_lab" to 6,
        "permission_info" to 7,
        "player_check" to 12,
        "proj_guide" to 15,
        "tv_assistant" to 16,
    )
    /**
     * Maps a row type to the uri of the server item with that label. Entries are only added or
     * overwritten, so a type missing from a later list keeps its earlier uri, and when two items
     * share a label the last one's uri wins.
     */
    private val routeUris: HashMap<Int, String> = HashMap()
    /**
     * Stops overlapping upgrade checks. A click clears it, and the check listener sets it again,
     * either at once or after 2000 ms.
     */
    private var checkEnabled = true

    /**
     * Since defaultTypes returns the current list, this keeps the same types and only redraws
     * every row, for example so the mode row re-reads the current mode.
     */
    fun refreshTypes() {
        visibleTypes = defaultTypes()
        notifyDataSetChanged()
    }

    /**
     * Example: labels setting, an unknown label, and tv_assistant on a device without tv assistant
     * support give visibleTypes [0] and items holding only the setting item. The unknown label is
     * logged as an error and the tv_assistant item is logged and skipped. A null list goes to
     * applyDefaultTypes instead.
     */
    fun setItems(items: List<PersonalCenterBean.SettingItem>?) {
        if (items != null) {
            val newTypes = ArrayList<Int>()
            val newItems = ArrayList<PersonalCenterBean.SettingItem>()
            // Support is checked once per call, not once per item.
            val tvAssistantSupported = TvAssistantSupport.isSupported()
            for (item in items) {
                val type = typeByLabel[item.label]
                if (type != null) {
                    // Type 16 is the only type filtered by device support; every other known label
                    // is kept.
                    if (type == 16 && !tvAssistantSupported) {
                        BLog.i("SettingAdapter", "tv assistant not supported, skip item")
                    } else {
                        newTypes.add(type)
                        newItems.add(item)
                        // The uri is stored even when it is empty; onClick then decides per type
                        // how to treat it.
                        routeUris[type] = item.uri
                    }
                } else {
                    BLog.e("SettingAdapter", "Don't add " + item.title + " to HERE!")
                }
            }
            // Both lists are replaced before the notify, so items[i] always belongs to
            // visibleTypes[i] when binding starts.
            this.items = newItems
            visibleTypes = newTypes.toList()
            notifyDataSetChanged()
        } else {
            // A null list leaves items and any existing types as they are.
            applyDefaultTypes()
        }
    }

    /**
     * Fills the list only when it is empty, so a list set by setItems is never replaced. If
     * setItems received only unknown labels, types and items are both empty; these defaults then
     * bind with getOrNull returning null, so every row uses bundled resources.
     */
    fun applyDefaultTypes() {
        if (visibleTypes.isEmpty()) {
            visibleTypes = when {
                // The new style puts 13 and 14 first, giving 12 rows instead of 10. Neither
                // default list contains 16.
                TvUtils.isMinePageNewStyle() -> arrayListOf(13, 14, 0, 8, 11, 1, 4, 5, 6, 7, 12, 15)
                else -> arrayListOf(0, 8, 11, 1, 4, 5, 6, 7, 12, 15)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * There is only one view type, so every row uses the same holder layout whatever its type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        return PersonalSettingViewHolder.create(parent)
    }

    /**
     * Clears the holder's icon, background and prompt before the switch, because holders are
     * recycled between rows of different types.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is PersonalSettingViewHolder) {
            // setItems keeps items and visibleTypes equal; a position past the end of items
            // falls back like a null list.
            val type = visibleTypes[position]
            // Gives null when items is null or shorter than visibleTypes, for example after
            // applyDefaultTypes, and the row then binds from resources.
            val settingItem = items?.getOrNull(position)
            // 清空 ImageView，防止复用时显示上一个item的图标
            viewHolder.imageView.setImageDrawable(null)
            // The background is cleared as well, because the fallback branches set the icon as a
            // background resource, not as a drawable; without this a recycled holder could show an
            // old icon behind a new one.
            viewHolder.imageView.setBackground(null)
            // Only types 1 and 8 set prompt text; for every other type it stays empty after this
            // reset.
            viewHolder.promptView.setText("")
            viewHolder.promptView.setBackground(null)
            when (type) {
                // Pattern used by every branch below: with both a context and a server item, load
                // the server icon into the image view and use the server title; otherwise use a
                // bundled selector background and a string resource.
                0 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_settings_icon)
                    viewHolder.titleView.setText(R.string.setting)
                }

                1 -> {
                    if (context != null && settingItem != null) {
                        // 清空 ImageView，防止复用时显示上一个item的图标
                        viewHolder.imageView.setImageDrawable(null)
                        BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                        viewHolder.titleView.setText(settingItem.title)
                    } else {
                        viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_upgrade_icon)
                        viewHolder.titleView.setText(R.string.setting_version)
                    }

                    val paint = viewHolder.promptView.getPaint()
                    // Set on every bind of this row, so the text goes back to normal weight as
                    // soon as the flag is no longer true.
                    paint?.isFakeBoldText = upgradeFlag == true

                    // The "needs upgrade" prompt needs upgradeFlag true. On the checked channel,
                    // matched here ignoring case, UpgradeManager.needsUpgrade(true) must also
                    // return true; on any channel not exactly equal to that string, the flag alone
                    // is enough. Example: checked channel, flag true, needsUpgrade false gives the
                    // "latest version" text.
                    val tcl: Boolean = "tcl".equals(ChannelHelper.getChannel(FoundationAlias.getFapp()), true)
                    val show = (tcl && UpgradeManager.needsUpgrade(true) == true && upgradeFlag == true)
                    if (show || (upgradeFlag == true && "tcl" != ChannelHelper.getChannel(FoundationAlias.getFapp()))) {
                        viewHolder.promptView.setText(
                            YstSpanBuilder(res2String(R.string.setting_need_upgrade))
                                .foregroundColorSpanFrom(color = res2Color(R.color.color_e9653a))
                                .styleSpanFrom(style = Typeface.BOLD).build()
                        )
                        viewHolder.promptView.setBackgroundResource(R.drawable.shape_e9653a_4radius)
                    } else {
                        viewHolder.promptView.setText(
                            YstSpanBuilder(res2String(R.string.setting_upgrade_newest))
                                .foregroundColorSpanFrom(color = res2Color(R.color.grey_40))
                                .build()
                        )
                        // Only this branch sets a plain text colour; the "needs upgrade" branch
                        // relies on the span colour alone.
                        viewHolder.promptView.setTextColor(TvUtils.getColor(R.color.white_text_40))
                        viewHolder.promptView.background = null
                    }
                }

                8 -> {
                    // Personal mode is checked before child mode, and any other state is shown as
                    // family mode.
                    val modeStr = when {
                        BiliConfig.isPersonalMode() -> "个人模式"
                        BiliConfig.isChildMode() -> "少儿模式"
                        else -> "家庭模式"
                    }

                    if (context != null && settingItem != null) {
                        // 清空 ImageView，防止复用时显示上一个item的图标
                        viewHolder.imageView.setImageDrawable(null)
                        BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                        viewHolder.titleView.setText(settingItem.title)
                    } else {
                        viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_change_mode)
                        viewHolder.titleView.setText(R.string.setting_mode_change)
                    }

                    // Unlike the upgrade row, the mode row always shows a prompt, with the current
                    // mode in grey.
                    viewHolder.promptView.setText(
                        YstSpanBuilder(modeStr)
                            .foregroundColorSpanFrom(color = res2Color(R.color.grey_40)).build()
                    )
                    viewHolder.promptView.setTextColor(TvUtils.getColor(R.color.white_text_40))
                    viewHolder.promptView.setBackground(null)
                }

                6 -> {
                    if (context != null && settingItem != null) {
                        // 清空 ImageView，防止复用时显示上一个item的图标
                        viewHolder.imageView.setImageDrawable(null)
                        BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                        viewHolder.titleView.setText(settingItem.title)
                    } else {
                        viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_player_lab_icon)
                        viewHolder.titleView.setText(R.string.setting_player_lab)
                    }
                }

                11 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_help_icon)
                    viewHolder.titleView.setText(R.string.setting_help_and_feedback)
                }

                12 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_playercheck_icon)
                    viewHolder.titleView.setText(R.string.setting_help_playercheck)
                }

                4 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_about_icon)
                    viewHolder.titleView.setText(R.string.setting_about)
                }

                5 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_diagnosis_icon)
                    viewHolder.titleView.setText(R.string.setting_network_diagnosis)
                }

                7 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_permission)
                    viewHolder.titleView.setText(R.string.setting_permission)
                }

                13 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_privacy_icon)
                    viewHolder.titleView.setText(R.string.setting_privacy_button)
                }

                14 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_information_icon)
                    viewHolder.titleView.setText(R.string.setting_information)
                }

                9 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_share_info_icon)
                    viewHolder.titleView.setText(R.string.setting_share_info)
                }

                10 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_collected_info_icon)
                    viewHolder.titleView.setText(R.string.setting_collected_info)
                }

                15 -> if (context != null && settingItem != null) {
                    // 清空 ImageView，防止复用时显示上一个item的图标
                    viewHolder.imageView.setImageDrawable(null)
                    BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                    viewHolder.titleView.setText(settingItem.title)
                } else {
                    viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_projection_icon)
                    // This fallback title is a fixed string, not a string resource.
                    viewHolder.titleView.setText("扫码投屏")
                }

                16 -> {
                    if (context != null && settingItem != null) {
                        viewHolder.imageView.setImageDrawable(null)
                        BiliImageLoader.with(context!!).url(settingItem.icon).into(viewHolder.imageView)
                        viewHolder.titleView.setText(settingItem.title)
                    } else {
                        viewHolder.imageView.setBackgroundResource(R.drawable.selector_main_my_setting_projection_icon)
                        viewHolder.titleView.setText(TvAssistantStrings.tv_assistant_entry_title)
                    }
                    // Every bind of this row asks for the exposure report, but exposureReported
                    // lets only the first visible one send it.
                    reportExposureWhenShown(viewHolder.itemView)
                }
            }

            // The tag lets onClick find the row type without an adapter position. The listeners
            // are set on every bind so a recycled holder always reports the type it currently
            // shows.
            viewHolder.itemView.setTag(type)
            viewHolder.itemView.setOnClickListener(this)
            viewHolder.itemView.setOnFocusChangeListener { view, hasFocus ->
                updateFocusAlpha(viewHolder, view, hasFocus)
            }
        }
    }

    override fun onClick(v: View) {
        // Rows open screens that need an activity, so a click does nothing when the view's context
        // does not resolve to one.
        val activity = TvUtils.getWrapperActivity(v.getContext())
        if (activity == null) return

        // A missing tag is treated as type 0, the settings row.
        val type = v.getTag() as Int? ?: 0

        // A new map is built for each click; each branch adds its own option before reporting.
        val params = HashMap<String, String>()

        when (type) {
            // Acts only inside MainMyActivity. The "checking" toast appears on every click, but
            // while a check is running the click returns early and sends no report.
            1 -> {
                if (activity is MainMyActivity) {
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), "检查中")
                    if (checkEnabled) {
                        checkEnabled = false
                        if (null == upgradeChecker) {
                            upgradeChecker = UpgradeManager()
                        }
                        // A false result turns the guard back on after 2000 ms, so repeated clicks
                        // are ignored for two seconds; a true result turns it on at once.
                        upgradeChecker?.checkUpgradeWithListener(
                            activity
                        ) { check ->
                            if (!check) {
                                val handler = HandlerThreads.getHandler(0)
                                handler.postDelayed(
                                    { setCheckEnabled(true) },
                                    2000
                                )
                            } else {
                                setCheckEnabled(true)
                            }
                        }
                    } else {
                        return
                    }

                    // These reports are sent only when a new check actually started.
                    InfoEyesReportHelper.reportGeneral("tv_me_click", "8")
                    params["option"] = "19"
                    NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
                }
            }

            4 -> {
                // Pattern for the routed rows: use the server uri from routeUris when present,
                // otherwise a built-in path. Unlike the others, this branch routes without passing
                // the activity.
                val route = routeUris[type]
                if (route != null) {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri(route)).build())
                } else {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/about")).build())
                }

                InfoEyesReportHelper.reportGeneral("tv_me_click", "13")
                params["option"] = "22"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
            }

            5 -> {
                val route = routeUris[type]
                if (route != null) {
                    // The fallbacks for types 5 and 6 pass bundle_position "0"; a server uri is
                    // used with no extras.
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri(route)).build(), activity)
                } else {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/net_diagnosis"))
                            .extras { put("bundle_position", "0") }
                            .build(),
                        activity
                    )
                }
                InfoEyesReportHelper.reportGeneral("tv_me_click", "24")
                params["option"] = "23"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
            }

            6 -> {
                val route = routeUris[type]
                if (route != null) {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri(route)).build(), activity)
                } else {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/player_lab"))
                            .extras { put("bundle_position", "0") }
                            .build(),
                        activity
                    )
                }
                InfoEyesReportHelper.reportGeneral("tv_me_click", "26")
                params["option"] = "24"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
            }

            7 -> {
                val route = routeUris[type]
                if (route != null) {
                    // Opens a web page, either the server uri or a built-in page. Types 7, 11 and
                    // 12 send no click report here.
                    ScrollableWebViewActivity.start(activity, route)
                } else {
                    ScrollableWebViewActivity.start(activity, "https://www.tv-portal.example/blackboard/tv/activity-upTFdsm9tL.html")
                }
            }

            11 -> {
                val route = routeUris[type]
                if (route != null) {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri(route)).build(), activity)
                } else {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/faq")).build(), activity)
                }
            }

            12 -> {
                val route = routeUris[type]
                if (route != null) {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri(route)).build(), activity)
                } else if (ConfigManager.ab().get("player.enable_lab") == true) {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/playerLab")).build(), activity)
                } else {
                    BLog.e("SettingAdapter", "Nope!")
                }
            }

            0 -> {
                // Acts only inside MainMyActivity. The fallback opens the settings screen with
                // bundle_position "0"; type 13 uses the same route with bundle_position "1".
                if (activity is MainMyActivity) {
                    val route = routeUris[type]
                    if (route != null) {
                        BLRouter.routeTo(RouteRequest.Builder(schemeUri(route)).build(), activity)
                    } else {
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/setting_activity"))
                                .extras {
                                    put("bundle_position", "0")
                                    put("region_management_from_spmid", "1")
                                }
                                .build(), activity
                        )
                    }
                    InfoEyesReportHelper.reportGeneral("tv_me_click", "10")
                    params["option"] = "17"
                    NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
                }
            }

            14 -> {
                BLog.d("SettingAdapter", "click information")
                val route = routeUris[type]
                // Routes with the view's own context and reports with a fixed map instead of
                // params.
                if (route != null) {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri(route)).build(),
                        v.getContext()
                    )
                } else {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/notification")).build(),
                        v.getContext()
                    )
                }
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", mapOf("option" to "28"))
            }

            // runCatching swallows any exception from the config lookup, the routing or the
            // report, so a failure before reportClick also skips the report.
            15 -> runCatching {
                BLog.i("SettingAdapter", "click scan cast")
                // An empty server uri counts as missing, so it moves on to the remote config value
                // and then to a built-in page.
                var url = routeUris[type] ?: ""
                if (url.isEmpty()) {
                    url = ConfigManager.config().get("webview.scan_cast_url") ?: "https://www.video-portal.example/blackboard/tv/activity-Zogxj2QQMw.html"
                }
                // The page url does not become the route; it is passed to the web route through
                // ScanCastExtras.
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/web_v2"))
                        .extras(ScanCastExtras(url))
                        .build()
                )
                NeuronReportHelper.reportClick(
                    "ott-platform.account.common-functions.scan-cast-entry.click",
                    mapOf("is_login" to if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "true" else "false",
                        "source_page" to "account_common_functions",
                        "entry_name" to "scan_cast_entry"
                    )
                )
            }

            16 -> {
                BLog.i("SettingAdapter", "click tv assistant")
                val routeUri = routeUris[type]
                // The server uri, which can be null, is passed straight to the launcher; the trace
                // id is found the same way as in the exposure report.
                TvAssistantLauncher.startActivity(v.context, routeUri, 1)
                val traceId = (BLRouter.get(ITvAssistantMainInit::class.java)?.boundSessionIdOrNull()).orEmpty()
                params["option"] = "38"
                params["tv_assistant_trace_id"] = traceId
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
            }

            8 -> {
                if (activity is MainMyActivity) {
                    // In the new page style in teenager mode, a verification dialog with
                    // teenager_action "3" opens instead of the direct fragment reset.
                    if (TvUtils.isMinePageNewStyle() && BiliConfig.isTeenagerMode()) {
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/teenager_verify_dialog"))
                                .extras { put("teenager_action", "3") }
                                .build(), v.getContext()
                        )
                    } else {
                        activity.resetFragment()
                    }
                }
            }

            9 -> {
                // Types 9 and 10 always open fixed pages and take no server uri.
                ScrollableWebViewActivity.start(activity, "https://www.tv-portal.example/blackboard/tv/Personal-Information-Shared.html")
                params["option"] = "35"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
            }

            10 -> {
                ScrollableWebViewActivity.start(activity, "https://www.tv-portal.example/blackboard/tv/Personal-Information-List.html")
                params["option"] = "36"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
            }

            13 -> {
                BLog.d("SettingAdapter", "click privacy")
                // Uses the view's context for routing; the fallback opens the settings screen at
                // bundle_position "1".
                val route = routeUris[type]
                if (route != null) {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri(route)).build(), v.context)
                } else {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/setting_activity"))
                            .extras {
                                put("bundle_position", "1")
                            }
                            .build(), v.context
                    )
                }
                // Reports through the shared MainMyFragment.options() map, not the local params.
                MainMyFragment.options().put("option", "30")
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", MainMyFragment.options())
            }

            else -> {
            }
        }
    }

    private fun updateFocusAlpha(viewHolder: RecyclerView.ViewHolder, view: View, hasFocus: Boolean) {
        // The focus listener is set only inside the PersonalSettingViewHolder branch of
        // onBindViewHolder, so this cast matches the holder it gets. A focused icon is fully
        // opaque and an unfocused one is drawn at 0.7 alpha.
        val personalSettingViewHolder = viewHolder as PersonalSettingViewHolder
        //刷新图标focus效果
        personalSettingViewHolder.imageView.setAlpha(if (hasFocus) 1f else 0.7f)
    }

    override fun getItemCount(): Int {
        // The count comes from visibleTypes, not items, so rows can exist with no server item
        // behind them.
        return visibleTypes.size
    }

    fun releaseUpgradeChecker() {
        // Does nothing before the first upgrade click, since the checker is created only then.
        upgradeChecker?.release()
    }

    fun setCheckEnabled(enabled: Boolean) {
        // Called by the upgrade check listener to allow the next check.
        this.checkEnabled = enabled
    }

    companion object

    /**
     * Extras callback for the web route: it adds the page url and a "from" value that names the
     * scan-cast click event.
     */
    private class ScanCastExtras(private val url: String) : Function1<MutableBundleLike, Unit> {
        override fun invoke(extras: MutableBundleLike) {
            extras.put("url", this.url)
            extras.put("from", "ott-platform.account.common-functions.scan-cast-entry.click")
        }
    }
}
