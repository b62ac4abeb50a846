/*
 * Shows a player function widget with two text lines, a hint and a title, filled from a GcStats
 * configuration. The text is bound when the widget is shown and again whenever its configuration
 * is updated. The widget config makes it non-persistent and dismisses it when the activity stops,
 * the video changes or the video completes. The text views exist only between createContentView
 * and onRelease, and binding skips any view that is missing.
 */
package com.galrator.tv.yst.video.unite.serial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import app.core.R

import com.galrator.tv.yst.font.boldStyle

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * 下一集提示挂件：展示提示文案与标题。
 */
class BookingToggle(context: Context) : AbsFunctionWidget(context) {

    class GcStats(val hintText: String, val titleText: String) : AbsFunctionWidget.Configuration() {
        /**
         * Returns true for any other configuration, even one with equal texts, so every update is
         * reported as different.
         */
        override fun different(other: AbsFunctionWidget.Configuration): Boolean = true
    }

    override fun getTag(): String
        = "SerialNextEpTipWidget"

    private var hintView: TextView? = null
    private var titleView: TextView? = null

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {}

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig
        = FunctionWidgetConfig.Builder()
            .persistent(false)
            .dismissWhenActivityStop(true)
            .dismissWhenVideoChange(true)
            .dismissWhenVideoCompleted(true)
            .launchType(2)
            .setChronosLevel(2)
            .setPriority(1001)
            .build()

    override fun createContentView(context: Context): View {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_serial_next_ep_tip, null)
        hintView = root.findViewById(R.id.tv_next_ep_hint)
        // The bold style is applied once, at inflation; if the view is not found, apply is skipped
        // and titleView stays null.
        titleView = root.findViewById<TextView>(R.id.tv_next_ep_title)?.apply { boldStyle() }
        return root
    }

    override fun onWidgetShow(configuration: AbsFunctionWidget.Configuration?) {
        super.onWidgetShow(configuration)
        // The as? cast yields null for a null or foreign configuration, so bindText returns and
        // the previously bound text stays.
        bindText(configuration as? GcStats)
    }

    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        super.onConfigurationChanged(configuration)
        bindText(configuration as? GcStats)
    }

    /**
     * After this, bindText does nothing until createContentView runs again and assigns fresh
     * views.
     */
    override fun onRelease() {
        hintView = null
        titleView = null
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
    }

    private fun bindText(config: GcStats?) {
        if (config == null) return
        hintView?.text = config.hintText
        titleView?.text = config.titleText
    }
}
