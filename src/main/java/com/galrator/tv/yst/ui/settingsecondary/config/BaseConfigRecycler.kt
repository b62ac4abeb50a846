/*
 * Base class for settings lists shown as a horizontal row of fixed-width items. attachRecycler, or
 * attachRecyclerWithData when a list is handed in, fills the data and then calls
 * setupRecyclerView. setupRecyclerView installs the layout manager, a decoration and a stable-ID
 * adapter. Before each bind, onPreBind lets the subclass adjust the element. The row is then
 * resized and filled with its title and optional corner marker. A ConfigContent element flagged
 * isFocus becomes selectedItem and fires onItemSelected. selectPosition moves that flag, and
 * onActivityResult is an empty hook for subclasses.
 */
package com.galrator.tv.yst.ui.settingsecondary.config

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ConfigContent
import app.core.Dimens
import app.core.Ids
import app.core.Layouts
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.player.widget.base.BaseAdapter
import com.galrator.tv.yst.player.widget.base.BaseTVAdapter
import com.galrator.tv.yst.player.widget.base.RecyclerHolder
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent

abstract class BaseConfigRecycler<E> : BaseAdapter.OnItemClickListener {

    var recyclerView: RecyclerView? = null
        private set
    protected var selectedItem: SettingItem? = null //记录选中对象
    /**
     * Both sizes are read once per instance from dimension resources and truncated to whole
     * pixels. itemWidth sets each row's width and itemMargin is passed to the corner image loader.
     */
    private var itemWidth = TvUtils.getDimension(Dimens.px_337).toInt()
    private var itemMargin = TvUtils.getDimension(Dimens.px_28).toInt()
    @get:JvmName("getDataList") @set:JvmName("setDataList")
    protected var datas: MutableList<E> = ArrayList()

    /**
     * 初始化数据,在为RecyclerView设置适配器之前被调用
     */
    abstract fun initialize()

    /**
     * 获取配置RecyclerView类型类型，保存于Item Tag: { @see Ids.setting_type }
     *
     * @return 配置类型
     */
    abstract fun getSettingType(): Any

    private fun createAdapter(): BaseTVAdapter<E> {
        return object : BaseTVAdapter<E>(recyclerView?.context, Layouts.item_setting_normal) {
            override fun bindItem(holder: RecyclerHolder, position: Int, t: E) {
                // onPreBind runs before the row is filled, so any change the subclass makes to the
                // element, such as its isFocus flag, shows up in this same bind.
                onPreBind(t, position)
                // 绑定主数据后, 并返回item数据根布局
                val settingItem = bindSettingItem(holder, t)
                // 判断当前item数据是否需要被选中
                if (t is ConfigContent) {
                    val content = t as ConfigContent
                    if (content.isFocus) {
                        selectedItem = settingItem
                        onItemSelected()
                    }
                }
                holder.itemView.setTag(Ids.setting_type, getSettingType())
            }

            /**
             * Each ID is the row's position, so it identifies a slot in the list rather than a
             * particular element.
             */
            override fun getItemId(position: Int): Long {
                return position.toLong()
            }
        }
    }

    /**
     * 绑定原生数据到item中
     */
    private fun bindSettingItem(holder: RecyclerHolder, t: E): SettingItem {
        val item = holder.getView<View>(Ids.player_menu_second) as SettingItem
        val root = item.findViewById<ViewGroup>(Ids.setting_item_root)
        val textView = item.findViewById<TextView>(Ids.setting_item_text)
        val corner = item.findViewById<SimpleDraweeView>(Ids.setting_item_marker)

        //设置item宽度
        val lParams = root.layoutParams
        // Every row is forced to the same width whatever the layout declares. The layout must
        // contain setting_item_root, because its layoutParams are read without a null check.
        lParams.width = itemWidth
        root.layoutParams = lParams

        if (t is ConfigContent) {
            val content = t as ConfigContent
            if (textView != null) {
                textView.text = content.title
            }
            // The marker is shown and loaded only when corner is non-empty. Otherwise it is set to
            // GONE, so a recycled row does not keep an earlier element's marker.
            if (!content.corner.isNullOrEmpty()) {
                if (corner != null) {
                    corner.visibility = View.VISIBLE
                }
                if (corner != null) {
                    loadUrlWithWrapContent(corner, content.corner, itemMargin)
                }
            } else {
                if (corner != null) {
                    corner.visibility = View.GONE
                }
            }
            item.setSelected(content.isFocus)
        }
        return item
    }

    /**
     * 加载上下文环境
     * 加载选择器接管item焦点变化
     * 获取数据项
     * 构建布局管理器
     * 构建并初始化列表适配器
     */
    open fun attachRecycler(recyclerView: RecyclerView): BaseConfigRecycler<E> {
        // Returns this so that the call can be chained after construction.
        this.recyclerView = recyclerView
        initialize()
        setupRecyclerView()
        return this
    }

    open fun attachRecyclerWithData(recyclerView: RecyclerView, datas: List<ConfigContent>?) {
        this.recyclerView = recyclerView
        // A non-null list goes to onDatasReceived instead of initialize, while null falls back to
        // initialize. Since the base onDatasReceived does nothing, a subclass has to override it
        // for the passed list to reach datas.
        if (datas != null) {
            onDatasReceived(datas)
        } else {
            initialize()
        }
        setupRecyclerView()
    }

    open fun onDatasReceived(datas: List<ConfigContent>?) {
    }

    open fun getDatas(): List<E> {
        return datas
    }

    /**
     * 构建并初始化列表适配器
     */
    open fun setupRecyclerView() {
        val recyclerView: RecyclerView? = recyclerView
        if (recyclerView == null) {
            return
        }
        recyclerView.setLayoutManager(createLayoutManager())
        // A decoration is added on every call, with no check for an existing one.
        recyclerView.addItemDecoration(createItemDecoration())
        val adapter = createAdapter()
        // Stable IDs must be enabled before the adapter is set on the RecyclerView, and this order
        // does that.
        adapter.setHasStableIds(true)
        adapter.setData(getDatas())
        recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(this)
    }

    /**
     * 默认使用 `SettingsItemDecoration`
     * 子类需要使用不同的 `ItemDecoration` 时,可以覆盖该方法
     *
     * @return 列表分割线
     */
    open fun createItemDecoration(): RecyclerView.ItemDecoration {
        return SettingsItemDecoration()
    }

    /**
     * 构建布局管理器，默认采用水平方向的 `LinearLayoutManager`
     * 子类需要使用不同的 `LayoutManager` 时,可以覆盖该方法
     *
     * @return 布局管理器
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        val context: Context? = recyclerView?.context
        // Items run left to right, not reversed.
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /***
     * 响应数据未加载前调用，可在此调整数据
     * @param t
     * @param position
     */
    open fun onPreBind(t: E, position: Int) {}

    /**
     * 获取上下文
     */
    val context: Context?
        get() = recyclerView?.context

    /**
     * 选定某个位置
     */
    protected fun selectPosition(datas: List<ConfigContent>?, position: Int) {
        // Same rule as in the grid base class: a null or empty list is ignored, and only the
        // element at position keeps isFocus true.
        val size: Int = datas?.size ?: 0
        if (size == 0) return
        for (i in 0 until size) {
            val data = datas?.get(i)
            if (data != null) {
                data.isFocus = i == position
            }
        }
    }

    /**
     * 处理item点击事件
     * @param parent item父布局
     * @param view 被点击的item所属布局
     * @param position 被点击的item位置
     */
    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        val isIntType = view?.getTag(Ids.setting_type) is Int
    }

    /**
     * 配置项被选择
     */
    open fun onItemSelected() {
    }

    /**
     * 匹配Activity返回结果
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
