/*
 * RecyclerView adapter for teenager-mode buttons. setData stores a non-empty list and refreshes
 * the list. onCreateViewHolder inflates a row whose holder gets a weak reference to this adapter.
 * Each bind loads the icon, sets the title and subtitle, tags the row view with its button and
 * reports an exposure event.
 */
package com.galrator.tv.yst.activity

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.LayoutResources
import app.core.StateChangeListener

import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.personal.PersonalCenterMode
import com.galrator.tv.yst.report.NeuronReportHelper

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

class TeenagerHalfScreenAdapter(
  val listener: StateChangeListener
) : RecyclerView.Adapter<TeenagerViewHolder>() {

    private var buttons: ArrayList<PersonalCenterMode.Button>? = null

    override fun onBindViewHolder(holder: TeenagerViewHolder, position: Int) {
        val item = buttons?.get(position)
        item?.let {
            BiliImageLoader.with(holder.getModeIcon().context)
                .url(it.icon)
                .into(holder.getModeIcon())
            holder.getModeTitle().text = it.buttonTitle
            holder.subTitle.text = it.buttonSubtitle
            holder.itemView.tag = it
        }
        // The exposure is reported on every bind, even with no item, where the mode is an empty
        // string. A row that is bound again after scrolling reports again.
        val itemTitle = item?.buttonTitle ?: ""
        val map = mapOf("mode" to itemTitle)
        NeuronReportHelper.reportExposure("ott-platform.mode-selection.mine.window.show", map)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeenagerViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val itemView = inflater.inflate(
          LayoutResources.recycler_view_item_account_teenager_mod,
          parent,
          false
        )
        // Because the reference is weak, the holder alone does not keep the adapter reachable.
        val weakRef = WeakReference(this)
        return TeenagerViewHolder(itemView, weakRef)
    }

    override fun getItemCount(): Int {
        return if (buttons != null) buttons!!.size else 0
    }

    fun setData(buttons: ArrayList<PersonalCenterMode.Button>?) {
        // Null or empty input leaves the previous list and the display unchanged and only logs.
        if (buttons != null && buttons.size > 0) {
            this.buttons = buttons
            notifyDataSetChanged()
        } else {
            BLog.i("TeenagerHalfScreenActivity", "teenager Mode List is null or size < 0")
        }
    }
}
