/*
 * Base class for settings lists shown as a five-column focusable grid. attach stores the
 * RecyclerView, lets the subclass fill its data through initialize, then installs the layout
 * manager, a grid divider and an adapter. The adapter binds each element into a SettingItem row.
 * While binding, a ConfigContent element flagged isFocus becomes selectedItem and triggers
 * onItemSelected. Each row also gets a focus-driven scale effect and is tagged with settingType.
 * selectPosition lets subclasses move the isFocus flag before the list is rebound.
 */
package com.galrator.tv.yst.ui.settingsecondary.config

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ConfigContent
import app.core.Ids
import app.core.Layouts
import com.galrator.tv.yst.player.widget.base.BaseAdapter
import com.galrator.tv.yst.player.widget.base.BaseTVAdapter
import com.galrator.tv.yst.player.widget.base.RecyclerHolder
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.ui.settingsecondary.SettingItem

abstract class BaseConfigGridRecycler<E> : BaseAdapter.OnItemClickListener {

    var recyclerView: RecyclerView? = null
        private set
    /**
     * Holds the row view, not the data element, of the most recently bound element whose isFocus
     * was true.
     */
    protected var selectedItem: SettingItem? = null //记录选中对象
    /**
     * The JvmName annotations rename the generated Java accessors to getDataList/setDataList, so
     * they do not clash with the open getDatas() function on the JVM.
     */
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
    abstract val settingType: Any

    /**
     * 加载上下文环境
     * 加载选择器接管item焦点变化
     * 获取数据项
     * 构建布局管理器
     * 构建并初始化列表适配器
     */
    open fun attach(recyclerView: RecyclerView) {
        // Order matters here: the view is stored first so that initialize and the later adapter
        // and layout code can read its context.
        this.recyclerView = recyclerView
        initialize()
        setupRecyclerView()
    }

    /**
     * 配置RecyclerView，将Adapter应用到RecyclerView
     */
    open fun setupRecyclerView() {
        val recyclerView: RecyclerView = recyclerView ?: return
        recyclerView.setLayoutManager(createLayoutManager())
        // The divider is added only when the RecyclerView has no decoration yet, so calling attach
        // again on the same view does not stack spacing. An existing first decoration is kept even
        // if it is of another type.
        if (recyclerView.getItemDecorationCount() > 0) {
            val decoration = recyclerView.getItemDecorationAt(0)
            if (decoration == null) {
                recyclerView.addItemDecoration(createItemDecoration())
            }
        } else {
            recyclerView.addItemDecoration(createItemDecoration())
        }
        val adapter = createAdapter()
        // The adapter takes its rows from getDatas(), which subclasses may override, rather than
        // reading the datas field directly.
        adapter.setData(getDatas())
        recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(this)
    }

    open fun getDatas(): List<E> {
        return datas
    }

    /**
     * Item焦点变化监听
     *
     * @return 焦点变化监听器
     */
    private fun createFocusListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { v: View, hasFocus: Boolean -> ScaleUtils.onScaleViewWithFocus(v, hasFocus) }
    }

    /**
     * 使用 `SettingsGridItemDecoration`
     *
     * @return 列表分割线
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return SettingsGridItemDecoration()
    }

    /**
     * 构建布局管理器，默认采用每行5列的 `GridLayoutManager`
     * 子类需要使用不同的 `LayoutManager` 时,可以覆盖该方法
     *
     * @return 布局管理器
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        // The context is null only if this is called before attach has stored a RecyclerView.
        return GridLayoutManager(recyclerView?.context, 5)
    }

    /**
     * 生成列表数据适配器
     * @return 列表数据适配器
     */
    private fun createAdapter(): BaseTVAdapter<E> {
        // Every row inflates item_setting_normal. createAdapter is only reached from
        // setupRecyclerView after its null check, so the context here comes from a stored view.
        return object : BaseTVAdapter<E>(recyclerView?.context, Layouts.item_setting_normal) {
            override fun bindItem(holder: RecyclerHolder, position: Int, t: E) {

                // 处理item焦点
                holder.itemView.onFocusChangeListener = createFocusListener()
                // 绑定主数据后, 并返回item数据根布局
                val settingItem = bindSettingItem(holder, t)
                // 判断当前item数据是否需要被选中
                if (t is ConfigContent) {
                    val content = t as ConfigContent
                    if (content.isFocus) {
                        // This runs on every bind of a focused element, including rebinds while
                        // scrolling. If several elements carry isFocus, whichever bound last wins.
                        selectedItem = settingItem
                        onItemSelected()
                    }
                }
                // The tag stores settingType on the row view so that click handling can read the
                // list's type back from the view.
                holder.itemView.setTag(Ids.setting_type, settingType)
            }
        }
    }


    /**
     * 绑定原生数据到item中
     */
    private fun bindSettingItem(holder: RecyclerHolder, t: E): SettingItem {
        // The layout's player_menu_second view has to be a SettingItem, otherwise this cast
        // throws.
        val item = holder.getView<View>(Ids.player_menu_second) as SettingItem
        val textView = item.findViewById<TextView>(Ids.setting_item_text)

        if (t is ConfigContent) {
            val content = t as ConfigContent
            if (textView != null) {
                textView.text = content.title
            }
            // The selected state is set from isFocus on every bind, so a recycled row that was
            // selected before is cleared when it shows an unfocused element.
            item.setSelected(content.isFocus)
        }
        return item
    }

    /**
     * 获取上下文
     */
    val context: Context?
        get() = recyclerView?.context

    /**
     * 选定某个位置
     */
    protected fun selectPosition(datas: List<ConfigContent?>?, position: Int) {
        // A null or empty list returns early. Null elements are skipped. For example, with size 3
        // and position 1 the flags become false, true, false. With a position of -1 or 3, all
        // three become false.
        val size: Int = datas?.size ?: 0
        if (size == 0) return
        for (i in 0 until size) {
            val data: ConfigContent? = datas?.get(i)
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
}
