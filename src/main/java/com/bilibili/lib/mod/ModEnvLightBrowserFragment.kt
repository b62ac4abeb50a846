/*
 * Shows a browsable list of the files under a root directory passed in the arguments. The fragment
 * is the adapter's listener: tapping a folder calls onStop to list its children, and the first
 * row, the up row, calls onPause to list the parent's children. Choosing delete in a long-press
 * menu calls onStart, which deletes the file on a background task and then removes the row on the
 * UI thread. Image files open in the image viewer and other files in the reader, each in a
 * single-fragment activity that gets the file's absolute path.
 */
package com.bilibili.lib.mod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BackPressHandler2
import app.core.ColorResources3
import app.core.DanmakuItemData
import app.core.DanmakuLifecycleListener
import app.core.FileKind
import app.core.IdRes8
import app.core.LayoutRes9
import app.core.MenuIds
import app.core.ResourceIds3
import app.core.StringResourceIds2
import bolts.Task
import com.bilibili.commons.io.FileUtils
import java.io.File
import java.util.concurrent.Callable

class ModEnvLightBrowserFragment : BaseToolbarFragment(), DanmakuLifecycleListener,
    BackPressHandler2 {
    private var adapter: FileAdapter? = null
    /**
     * Null when no rootPath argument was given, which leaves the list empty.
     */
    private var rootItem: DanmakuItemData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(StringResourceIds2.mod_file_browser_desc))

        val recyclerView = view.findViewById<RecyclerView>(IdRes8.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerDecoration(ColorResources3.br_gray_light))

        val rootPath = arguments?.getString("rootPath")
        rootItem = if (rootPath == null) {
            null
        } else {
            val f = File(rootPath)
            DanmakuItemData(f, f, FileKind.DIR)
        }
        // listChildren(true) is used only for the root listing; later directory changes call
        // listChildren() without the flag.
        adapter = FileAdapter(
            rootItem?.listChildren(true),
            this
        )
        recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutRes9.fragment_env_browser, container, false)
    }

    /**
     * Always returns false; moving between directories happens only through the up row.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Called when a directory row is tapped, and it replaces the whole list with that directory's
     * children.
     */
    override fun onStop(data: DanmakuItemData) {
        val children = data.listChildren()
        adapter?.setData(children)
    }

    /**
     * Called from the up row. At the top level it only shows a toast and keeps the current list;
     * otherwise it lists the parent's children, one level up.
     */
    override fun onPause(data: DanmakuItemData) {
        if (data.isTopLevel) {
            Toast.makeText(
                context,
                StringResourceIds2.mod_file_browser_top_toast,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val children = data.parent.listChildren()
            adapter?.setData(children)
        }
    }

    override fun onStart(data: DanmakuItemData) {
        // The delete runs off the main thread, and the continuation is posted to the UI thread
        // because it changes the adapter and shows a toast.
        Task.callInBackground(Callable { deleteFile(data) })
            .continueWith({ task -> showDeleteResult(data, task) }, Task.UI_THREAD_EXECUTOR)
    }

    private fun deleteFile(data: DanmakuItemData): Boolean {
        val f = data.file
        // The boolean result decides which toast showDeleteResult shows.
        return FileUtils.deleteQuietly(f)
    }

    private fun showDeleteResult(data: DanmakuItemData, task: Task<Boolean>): Toast {
        val result = task.getResult()
        val toast: Toast
        if (result) {
            // The row is removed only on success, so a failed delete leaves the list unchanged.
            adapter?.removeItem(data)
            toast = Toast.makeText(
                context,
                StringResourceIds2.mod_file_browser_delete_item_success,
                Toast.LENGTH_SHORT
            )
        } else {
            toast = Toast.makeText(
                context,
                StringResourceIds2.mod_file_browser_delete_item_fail,
                Toast.LENGTH_SHORT
            )
        }
        toast.show()
        return toast
    }

    /**
     * Holds the current directory listing, which may be null, and then shows no rows. Clicks reach
     * the fragment through callback, never through direct references.
     */
    private class FileAdapter(
        private var items: MutableList<DanmakuItemData>?,
        private val callback: DanmakuLifecycleListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        fun setData(items: MutableList<DanmakuItemData>?) {
            this.items = items
            notifyDataSetChanged()
        }

        fun removeItem(item: DanmakuItemData) {
            // indexOf relies on DanmakuItemData equality; the index is -1 when the list is null or
            // the item is absent, and then nothing changes.
            val index = if (items == null) -1 else items!!.indexOf(item)
            if (index >= 0) {
                if (items != null) {
                    items!!.removeAt(index)
                }
                // Notifying just the removed position lets RecyclerView animate the removal
                // instead of rebinding every row as setData does.
                notifyItemRangeRemoved(index, 1)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Type 1 (up row) is used for position 0 and type 2 (file row) for every other
            // position, whatever the item's kind.
            return if (position == 0) 1 else 2
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            when (viewType) {
                1 -> {
                    return UpViewHolder.createUpViewHolder(parent, callback)
                }

                2 -> {
                    return FileViewHolder.createFileViewHolder(parent, callback)
                }

                else -> throw IllegalAccessException("unexpected view type:$viewType")
            }
        }

        override fun getItemCount(): Int {
            return if (items == null) 0 else items!!.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = items!![position]
            // Both row types keep their item in the view tag. The click listeners set in the
            // holder factories read it back, which is how the up row gets its item without being
            // bound.
            holder.itemView.tag = data
            if (holder is FileViewHolder) {
                holder.bind(data)
            }
        }

        companion object
    }

    private class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: DanmakuItemData) {
            val filename = itemView.findViewById<TextView>(IdRes8.file_name)
            filename.text = data.file.name
            filename.setCompoundDrawablesWithIntrinsicBounds(
                if (data.kind === FileKind.DIR) ResourceIds3.dir_icon else ResourceIds3.file_icon,
                0,
                0,
                0
            )
            val filesize = itemView.findViewById<TextView>(IdRes8.file_size)
            if (data.file.isFile) {
                val size = data.file.length()
                // Sizes above 1 MiB show megabytes with two decimals and smaller ones show
                // kilobytes: 3,145,728 bytes gives "3.00" MB and 1,536 bytes gives "1.50" KB,
                // while exactly 1,048,576 bytes gives "1024.00" KB.
                filesize.text = if (size > 1024 * 1024)
                    itemView.getResources().getString(
                        StringResourceIds2.mod_file_browser_reader_mb_size,
                        String.format("%.2f", size / 1024f / 1024)
                    ) else
                    itemView.getResources().getString(
                        StringResourceIds2.mod_file_browser_reader_kb_size,
                        String.format("%.2f", size / 1024f)
                    )
            } else {
                // Directories show no size.
                filesize.text = ""
            }
        }

        companion object {
            fun createFileViewHolder(
                parent: ViewGroup,
                callback: DanmakuLifecycleListener,
            ): FileViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes9.fragment_env_browser_file_item, parent, false)
                // The listeners are set once per created view and find their item through the tag
                // at click time, so a recycled view acts on whatever item is bound to it now.
                view.setOnClickListener { view1: View? -> onItemClick(callback, view1!!) }
                view.setOnLongClickListener { view1: View -> onItemLongClick(callback, view1) }
                return FileViewHolder(view)
            }

            private fun onItemClick(callback: DanmakuLifecycleListener, view: View) {
                val tag = view.tag
                val data = if (tag is DanmakuItemData) tag else null
                if (data != null) {
                    when (data.kind) {
                        // Directories are browsed in place; IMG opens the image viewer and every
                        // other kind opens the reader, with the path under the rootPath key.
                        FileKind.DIR -> callback.onStop(data)
                        FileKind.IMG -> view.context.startActivity(
                            SignleFragmentActivity.launcher.createIntent(
                                view.context,
                                ModEnvLightImageViewerFragment::class.java,
                                Bundle().also { b ->
                                    b.putString("rootPath", data.file.absolutePath)
                                })
                        )

                        else -> view.context.startActivity(
                            SignleFragmentActivity.launcher.createIntent(
                                view.context,
                                ModEnvLightReaderFragment::class.java, Bundle().also { b ->
                                    b.putString("rootPath", data.file.absolutePath)
                                })
                        )
                    }
                }
            }

            private fun onItemLongClick(callback: DanmakuLifecycleListener, view: View): Boolean {
                val tag = view.tag
                val data = if (tag is DanmakuItemData) tag else null
                if (data != null) {
                    val pop = PopupMenu(view.context, view)
                    pop.menuInflater.inflate(MenuIds.menu_context, pop.menu)
                    pop.setOnMenuItemClickListener { item: MenuItem? ->
                        onMenuItemClick(
                            callback, data, item!!
                        )
                    }
                    pop.show()
                }
                // Returns true even when the view has no tagged item, so the long press is always
                // consumed.
                return true
            }

            private fun onMenuItemClick(
                callback: DanmakuLifecycleListener,
                fileItem: DanmakuItemData,
                item: MenuItem,
            ): Boolean {
                // Only the delete entry acts, but any other entry is still reported as handled.
                if (item.itemId == IdRes8.delete) {
                    callback.onStart(fileItem)
                }
                return true
            }
        }
    }

    private class UpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun createUpViewHolder(
                parent: ViewGroup,
                callback: DanmakuLifecycleListener,
            ): UpViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes9.fragment_env_browser_file_item, parent, false)

                val filename = view.findViewById<TextView>(IdRes8.file_name)
                // The up row reuses the file item layout with a fixed label and is never passed to
                // bind.
                filename.text =
                    view.resources.getText(StringResourceIds2.mod_file_browser_up_floor)

                view.setOnClickListener { v: View -> onUpClick(callback, v) }
                return UpViewHolder(view)
            }

            private fun onUpClick(callback: DanmakuLifecycleListener, view: View) {
                val tag = view.tag
                val data = if (tag is DanmakuItemData) tag else null
                if (data != null) {
                    callback.onPause(data)
                }
            }
        }
    }
}
