package app.core

import android.view.View
import com.vallevan.lib.key.focus.search.FocusSearchArgs

/**
 * 焦点搜索监听器
 */
interface FocusSearchListener {

    /**
     * 获取默认焦点 View
     *
     * @param focused   焦点的元素
     * @param direction 方向
     * @param args 当前焦点信息
     * @return 获取的焦点元素
     */
    fun getDefaultFocusView(focused: View?, direction: Int, args: FocusSearchArgs): View?

    /**
     * 焦点搜索——一般用于焦点跨容器获取焦点
     *
     * @param focused   焦点的元素
     * @param direction 方向
     * @param args 当前焦点信息
     * @return 获取的焦点元素
     */
    fun onFocusSearch(focused: View?, direction: Int, args: FocusSearchArgs): View?

    /**
     * 拦截焦点搜索
     *
     * @param focused   焦点的元素
     * @param direction 方向
     * @param args 当前焦点信息
     * @return true 拦截该次获取焦点
     */
    fun onInterceptFocusSearch(focused: View?, direction: Int, args: FocusSearchArgs): Boolean

    /**
     * 是否为多焦点容器
     *
     * @return true 多个子项内有焦点元素
     */
    fun isMultipleFocus(): Boolean
}
