package app.core

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import java.util.Queue

/**
 * 在 Activity 的内容视图中查找 RecyclerView 的工具。
 *
 * 从 DecorView 的 [android.R.id.content] 开始广度优先扫描，返回找到的第一个 [RecyclerView]。
 * 该类不持有 Activity 引用。
 */
object RecyclerViewFinder {

    /**
     * 以给定 [container] 为根做 BFS，找到第一个 [RecyclerView] 实例后立即返回。
     * 仅扫描 [ViewGroup] 子树——普通 [android.view.View] 作为叶子，不再展开。
     */
    private fun searchRecyclerView(container: ViewGroup): RecyclerView? {
        // The root is only a starting point and is never returned itself, even if it is a
        // RecyclerView.
        val viewsQueue: Queue<ViewGroup> = LinkedList<ViewGroup>()
        viewsQueue.offer(container)
        while (viewsQueue.isNotEmpty()) {
            // The queue was just checked as non-empty, so continue is only a guard.
            val vp = viewsQueue.poll() ?: continue
            for (i in 0 until vp.childCount) {
                val child = vp.getChildAt(i)
                // All children of a level are checked before deeper levels, so the shallowest
                // match wins, and the lower child index breaks ties.
                if (child is RecyclerView) return child
                if (child is ViewGroup) viewsQueue.offer(child)
            }
        }
        return null
    }

    /**
     * 在 [activity] 的 [android.R.id.content] 子树中查找第一个 [RecyclerView] 实例。
     * 若整棵 content 子树都没有 [RecyclerView] 则返回 `null`。
     */
    fun findContentRecyclerView(activity: Activity): RecyclerView? {
        // The !! throws if no view with android.R.id.content exists.
        val root = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
        return searchRecyclerView(root)
    }

    /**
     * 以扩展形式调用的入口，等同于 [findContentRecyclerView]。
     */
    fun Activity.findRecyclerView(): RecyclerView? {
        return findContentRecyclerView(this)
    }
}
