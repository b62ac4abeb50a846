/*
 * Shows a full-screen dialog that slides in from the right and lists the current account's
 * favorite folders in a three-column grid, reporting taps to an ItemClickListener. The companion
 * show methods create the dialog, set its layout style, image URL and shown callback, and add it
 * through the activity's fragment manager. Once started, afterStart binds the views, builds the
 * grid and its spacing, creates the adapter and starts the folder request. FolderCallback holds
 * the dialog weakly and passes results to updateFolders, which filters two folders out, fills the
 * adapter and moves focus to the first cell.
 */
package com.galrator.tv.yst.ui.favorite.revision

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes2
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.ResourceIds4
import app.core.StringRes2
import app.core.StyleRes3

import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.getSpanColorText
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.util.ViewUtil

import java.lang.ref.WeakReference
import java.util.LinkedList

import retrofit2.Callback

import tv.danmaku.android.log.BLog

class FavoriteRightDialog : FullScreenDialog() {
    var rightText: TextView? = null
    var favoriteRecycler: RecyclerView? = null
    private var outerStubView: View? = null
    private var bgAd: BiliImageView? = null

    var mAdapter: FavoriteRightAdapter? = null
    var itemClickListener: ItemClickListener? = null

    private var onDismissListener:
            DialogInterface.OnDismissListener? = null
    override fun getLayoutId(): Int {
        // menuStyle is set in show before the dialog is added, so it is already fixed when the
        // layout is chosen here.
        return if (menuStyle) LayoutRes3.ystlib_dialog_menu_favorite_dialog
        else LayoutRes3.ystlib_dialog_favorite_dialog
    }

    override fun getTagOfDialog(): String {
        return "FavoriteRightDialog"
    }

    override fun afterStart() {
        super.afterStart()
        val rootView = mRootView
        rightText = rootView?.findViewById(IdRes3.text_right)
        favoriteRecycler = rootView?.findViewById(IdRes3.favorite_recycler)
        outerStubView = rootView?.findViewById(IdRes3.outer_stub_view)
        // Tapping the stub area outside the list closes the dialog.
        outerStubView?.setOnClickListener {
            dismiss()
        }
        val gridLayoutManager = object : GridLayoutManager(
            context,
            3
        ) {

        }
        favoriteRecycler?.layoutManager = gridLayoutManager

        //定义item间距
        val topOffset = TvUtils.getDimensionPixelSize(DimenRes2.px_18)
        val col0Offset = TvUtils.getDimensionPixelSize(DimenRes2.px_27)
        val col1Offset = TvUtils.getDimensionPixelSize(DimenRes2.px_15)
        val col2Offset = TvUtils.getDimensionPixelSize(DimenRes2.px_3)
        favoriteRecycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // If the recycler is gone, position falls back to 0 and the cell gets the first
                // column's offset.
                val position = favoriteRecycler?.getChildAdapterPosition(view) ?: 0
                //top间距
                outRect.top = topOffset

                //left 间距
                when (position % 3) {
                    0 -> {
                        outRect.left = col0Offset
                    }
                    1 -> {
                        outRect.left = col1Offset
                    }
                    else -> {
                        outRect.left = col2Offset
                    }
                }
            }
        })
        // The listener is read only once, here, so itemClickListener must be set before afterStart
        // runs or clicks go nowhere.
        mAdapter = FavoriteRightAdapter(itemClickListener)
        favoriteRecycler?.adapter = mAdapter

        val fourScreenHint =
            rootView?.resources?.getString(StringRes2.ystlib_enter_to_favorite)
        rightText?.text = fourScreenHint?.let { hint ->
            val keyColor =
                rootView?.resources?.getColor(ResourceIds4.favorite_title_ss)
                    ?: Color.RED
            // The colored range runs from the '[' to one past the ']', so both brackets fall
            // inside it.
            hint.getSpanColorText(
                keyColor,
                hint.indexOf("[", ignoreCase = false),
                hint.indexOf("]", ignoreCase = false) + 1
            )
        }

        // The request starts before the shown callback fires, so the list may still be empty when
        // that callback runs.
        loadFolders()
        dialog?.window?.setGravity(Gravity.RIGHT)

        shownCallback?.invoke()

        val bgAdVw = rootView?.findViewById<BiliImageView>(IdRes3.bg_ad)
        bgAd = bgAdVw
        // With no image URL or no bg_ad view, nothing is loaded and the view keeps the visibility
        // its layout gives it.
        if (bgAd != null && !TextUtils.isEmpty(imageUrl)) {
            BiliImageLoader.with(bgAdVw!!.context).url(imageUrl).into(bgAdVw)
            ViewUtil.letVisible(bgAdVw)
        }
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener is called only after the base class has handled the dismiss.
        onDismissListener?.onDismiss(dialog)
    }

    override fun setWindowAnimation(): Int {
        return StyleRes3.RightDialogAnim
    }

    /**
     * 是否使用菜单样式的布局
     */
    private var menuStyle = false

    private var imageUrl: String? = null
    private var shownCallback:(()->Unit)? = null
    companion object {
        fun show(
            activity: AppCompatActivity, secretImgUrl: String? = null,
            schemaShown: (() -> Unit)? = null
        ): FavoriteRightDialog {
            // This overload always uses the non-menu layout. The fields it sets after show can
            // still take effect, because commitAllowingStateLoss only schedules the add and does
            // not run it at once.
            return FavoriteRightDialog.show(activity, false).apply {
                imageUrl = secretImgUrl
                shownCallback = schemaShown
            }
        }

        fun show(activity: AppCompatActivity, isMenuStyle: Boolean): FavoriteRightDialog {
            val dialog = FavoriteRightDialog()
            dialog.menuStyle = isMenuStyle
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, "favorite_right")
                .commitAllowingStateLoss()
            return dialog
        }
    }

    private fun loadFolders() {
        // The folder list is requested with the signed-in account's access key.
        val call = ServiceGenerator.createService(BiliApiApiService::class.java)
            .getFolders(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                null,
                "0"
            )

        // The callback is typed for a non-null list, so it is cast to match the nullable type of
        // the call.
        @Suppress("UNCHECKED_CAST")
        call.enqueue(FolderCallback(WeakReference(this)) as Callback<GeneralResponse<List<FolderInfo>?>>)
    }

    /**
     * Only a weak reference to the dialog is kept, so a pending request does not keep a closed
     * dialog in memory. If the dialog is gone, its result is dropped.
     */
    class FolderCallback(private val wrDialog: WeakReference<FavoriteRightDialog>) :
        BiliApiCallback<GeneralResponse<List<FolderInfo>>>() {
        override fun onSuccess(response: GeneralResponse<List<FolderInfo>>?) {
            val dialog = wrDialog.get()
            // Results are applied only while the dialog is still showing, and a null body is
            // handed on as null.
            if (dialog != null && dialog.isShowing) {
                dialog.updateFolders(response?.data)
            }
        }

        override fun onError(t: Throwable?) {
            BLog.e("FavoriteRightDialog", t)
            val dialog = wrDialog.get()
            if (dialog != null && dialog.isShowing) {
                // The toast text includes the throwable's toString so the cause is visible.
                ToastHelper.showToastShort(dialog.context, "获取收藏夹列表失败:$t")
            }
        }
    }

    /**
     * The input list is copied, so removing folders never changes the list the caller passed in.
     */
    private fun updateFolders(list: List<FolderInfo>?) {
        val targetList = LinkedList<FolderInfo>()
        if (list != null) {
            targetList.addAll(list)
            // Only the first folder matching either the name or the fid is removed. For example,
            // [A, 稍后再看, B] becomes [A, B].
            val shiHou = targetList.firstOrNull {
                it.name == "稍后再看" || it.fid == (-8).toLong()
            }
            if (shiHou != null) {
                targetList.remove(shiHou)
            }
            val keting = targetList.firstOrNull {
                it.name == "课堂" || it.fid == (-128).toLong()
            }
            if (keting != null) targetList.remove(keting)
        }
        // A null or empty response still reaches the adapter as an empty list, which clears any
        // grid shown earlier.
        mAdapter?.setDatas(targetList)

        if (targetList.isNotEmpty())
            // Focus is requested through a post rather than at once, because findViewByPosition
            // returns null until the grid has laid out the new items.
            HandlerThreads.post(0) {
                favoriteRecycler?.layoutManager?.findViewByPosition(0)?.requestFocus()
            }
    }

    class FavoriteRightAdapter(private val clickListener: ItemClickListener?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var folders: List<FolderInfo>? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return FavoriteRightVH.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is FavoriteRightVH) {
                // Each cell shows the folder name, a 公开 or 私密 label with the eye icon for private
                // folders only, and a badge that is hidden when its icon URL is null or empty.
                folders?.get(position)?.let {
                    holder.folderNameText.text = it.name
                    if (it.isPublic) {
                        holder.authorityText.text = "公开"
                        holder.privateEyeView.visibility = View.GONE
                    } else {
                        holder.authorityText.text = "私密"
                        holder.privateEyeView.visibility = View.VISIBLE
                    }

                    val iconUrl = it.badge?.iconUrl
                    if (iconUrl.isNullOrEmpty()) {
                        holder.badgeImage.visibility = View.GONE
                    } else {
                        holder.badgeImage.visibility = View.VISIBLE
                        BiliImageLoader.with(holder.badgeImage.context)
                            .url(iconUrl).into(holder.badgeImage)
                    }
                }

                // The click handler passes the position the cell was bound at, and the adapter
                // looks up the folder there.
                holder.rootView.setOnClickListener {
                    dispatchItemClick(position, it)
                }
            }
        }

        private fun dispatchItemClick(position: Int, view: View) {
            clickListener?.onItemCLick(folders?.get(position))
        }

        /**
         * notifyDataSetChanged rebinds every cell, and the list reference is stored as passed, not
         * copied.
         */
        fun setDatas(datas: List<FolderInfo>?) {
            folders = datas
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // A null folder list counts as zero items.
            return folders?.size ?: 0
        }
    }

    interface ItemClickListener {
        fun onItemCLick(folderInfo: FolderInfo?)
    }

    class FavoriteRightVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
        val rootView: FrameLayout = itemView.findViewById(IdRes3.root)
        val folderNameText: TextView = itemView.findViewById(IdRes3.folder_name)
        val authorityText: TextView = itemView.findViewById(IdRes3.authority)
        val privateEyeView: View = itemView.findViewById(IdRes3.private_eye)
        val badgeImage: BiliImageView = itemView.findViewById(IdRes3.iv_folder_badge)

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
        }

        init {
            rootView.setOnFocusChangeListener(this)
        }

        companion object {
            /**
             * The item layout is inflated with attachToRoot false because the RecyclerView
             * attaches each cell itself.
             */
            fun create(parent: ViewGroup): FavoriteRightVH {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes3.ystlib_dialog_favorite_dialog_item, parent, false)
                return FavoriteRightVH(inflate)
            }
        }
    }

    /**
     * The stored listener is called from onDismiss, and each call here replaces the one set
     * before.
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = onDismissListener
    }
}
